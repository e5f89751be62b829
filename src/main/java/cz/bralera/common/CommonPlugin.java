package cz.bralera.common;

import cz.bralera.common.abstraction.controller.Controller;

import java.io.InputStream;

/**
 * A plug-in whose services and mechanics run in two controllers. Either getter may return null.
 */
public interface CommonPlugin {

    Controller getServicesController();

    Controller getMechanicsController();

    InputStream getResourceAsStream(String name);
}
