/*
 * Plug-in for the tests that appends each hook's name to calls and returns whatever controllers
 * the tests assign to its public fields. Both fields start null, which the null-controllers test
 * relies on, and must be set before onEnable.
 */
package cz.bralera.core.services;

import cz.bralera.common.abstraction.controller.Controller;
import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.common.storagelib.AuxStorage;
import cz.bralera.common.storagelib.store.AStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** A plug-in for the tests: it records its hooks, and the tests set its controllers. */
public class TestPlugin extends ServersidePlugin {

    /**
     * Shared with the controllables the tests build, so one list shows hooks and controller steps
     * in order.
     */
    public final List<String> calls = new ArrayList<>();
    public Controller services;
    public Controller mechanics;

    /** An IControllable that runs the given actions. */
    public static IControllable controllable(Runnable initialize, Runnable terminate) {
        // Adapts two Runnables to IControllable, so a test writes each step as a lambda.
        return new IControllable() {
            @Override
            public void initialize() {
                initialize.run();
            }

            @Override
            public void terminate() {
                terminate.run();
            }
        };
    }

    @Override
    public void load() {
        calls.add("load");
    }

    @Override
    public void enable() {
        calls.add("enable");
    }

    @Override
    public void disable() {
        calls.add("disable");
    }

    @Override
    public AuxStorage getStorage() {
        return null;
    }

    @Override
    public Optional<AStore> getConfiguration() {
        return Optional.empty();
    }

    @Override
    public Logger getPluginLogger() {
        return LogManager.getLogger(TestPlugin.class);
    }

    @Override
    public Controller getServicesController() {
        return services;
    }

    @Override
    public Controller getMechanicsController() {
        return mechanics;
    }
}
