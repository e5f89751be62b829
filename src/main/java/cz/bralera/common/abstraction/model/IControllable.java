package cz.bralera.common.abstraction.model;

/**
 * A service or mechanic that a controller starts and stops.
 */
public interface IControllable {

    void initialize();

    void terminate();
}
