/*
 * Checks ServersidePlugin's hook order: load, enable, services up, mechanics up, then disable
 * before services and mechanics go down, with null controllers skipped.
 */
package cz.bralera.core.services;

import static cz.bralera.core.services.TestPlugin.controllable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.bralera.common.abstraction.controller.Controller;

import java.util.List;

import org.junit.jupiter.api.Test;

class ServersidePluginTest {

    private final TestPlugin plugin = new TestPlugin();

    @Test
    void hooksRunBeforeServicesThenMechanics() {
        // The service records isPluginIsLoaded while it starts: false, so the flag is set only
        // after the controllers are up.
        plugin.services = new Controller(controllable(() -> plugin.calls.add("service up " + plugin.isPluginIsLoaded()),
                () -> plugin.calls.add("service down")));
        plugin.mechanics = new Controller(controllable(() -> plugin.calls.add("mechanic up"),
                () -> plugin.calls.add("mechanic down")));
        plugin.onLoad();
        plugin.onEnable();
        assertTrue(plugin.isPluginIsLoaded());
        plugin.onDisable();
        assertEquals(List.of("load", "enable", "service up false", "mechanic up", "disable", "service down",
                "mechanic down"), plugin.calls);
    }

    @Test
    void nullControllersAreSkipped() {
        // Without onLoad there is no load entry, yet onEnable still marks the plug-in loaded.
        plugin.onEnable();
        plugin.onDisable();
        assertEquals(List.of("enable", "disable"), plugin.calls);
        assertTrue(plugin.isPluginIsLoaded());
    }
}
