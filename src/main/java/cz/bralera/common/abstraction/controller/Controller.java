package cz.bralera.common.abstraction.controller;

import cz.bralera.common.abstraction.model.IControllable;

import java.util.List;

/**
 * Starts and stops its controllables, both in the order they were given.
 */
public class Controller {

    private final List<IControllable> controllables;

    public Controller(IControllable... controllables) {
        this.controllables = List.of(controllables);
    }

    public void initializeAll() {
        controllables.forEach(IControllable::initialize);
    }

    public void terminateAll() {
        controllables.forEach(IControllable::terminate);
    }
}
