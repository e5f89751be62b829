/*
 * Wires one command into a plug-in and drives it from main. enable puts a CommandService in the
 * services controller and GreetMechanic in the mechanics controller, so the service is listening
 * before the mechanic registers /greet. main enables PlaceholderAPI, loads and enables the
 * plug-in, runs /greet as a player and as the console, fires a tab event, then disables the
 * plug-in.
 */
package cz.bralera.core.example;

import cz.bralera.common.abstraction.controller.Controller;
import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.common.storagelib.AuxStorage;
import cz.bralera.common.storagelib.store.AStore;
import cz.bralera.core.provider.util.ConfigUtil;
import cz.bralera.core.provider.util.text.TextUtil;
import cz.bralera.core.services.ServersidePlugin;
import cz.bralera.core.services.command.Argument;
import cz.bralera.core.services.command.Command;
import cz.bralera.core.services.command.CommandService;

import java.util.List;
import java.util.Optional;

import me.clip.placeholderapi.PlaceholderAPI;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.server.TabCompleteEvent;

/**
 * An example plug-in with one command, /greet. Its main plays the server's part on the stand-in
 * server in stubs/.
 */
public class ExamplePlugin extends ServersidePlugin {

    private final Logger logger = LogManager.getLogger(ExamplePlugin.class);
    private Controller servicesController;
    private Controller mechanicsController;
    /**
     * Set in load and read each time a handler runs, so load must come before the command is used.
     */
    private String greeting;

    public static void main(String[] args) {
        Configurator.setRootLevel(Level.INFO);
        Server server = new Server();
        Bukkit.setServer(server);
        // Enabled first so the greeting's %player_name% is filled; TextUtilTest shows it stays as
        // written otherwise.
        server.getPluginManager().enablePlugin(new PlaceholderAPI());
        ExamplePlugin plugin = new ExamplePlugin();
        // onLoad runs load, as ServersidePluginTest records, so greeting has its value before
        // enabling.
        plugin.onLoad();
        server.getPluginManager().enablePlugin(plugin);

        Player steve = new Player("Steve");
        server.dispatchCommand(steve, "greet");
        // The console uses the prefixed second alias; it reaches the console handler because
        // /greet sets one.
        server.dispatchCommand(new ConsoleCommandSender(), "ethernal:hi");
        // Position 0 with "l" typed leaves only "loud" of loud and quiet.
        TabCompleteEvent tab = new TabCompleteEvent(steve, "/greet l", List.of());
        server.getPluginManager().callEvent(tab);
        plugin.logger.info("Steve pressed tab on '/greet l': {}", tab.getCompletions());

        server.getPluginManager().disablePlugin(plugin);
    }

    @Override
    public void load() {
        // The values as a config.yml would hold them; "icon" names no material.
        greeting = ConfigUtil.getString(this, "config.yml", "greeting", "&aHello <bold>%player_name%</bold>!", "Hello!");
        // Its result is dropped; ConfigUtilTest expects the fallback, Material.STONE, for this
        // name.
        ConfigUtil.getMaterial(this, "config.yml", "icon", "blue stone", Material.STONE);
    }

    @Override
    public void enable() {
        servicesController = new Controller(new CommandService<>(this));
        mechanicsController = new Controller(new GreetMechanic());
    }

    /**
     * Nothing to do here: the controllers terminate the service and the mechanic after this hook.
     */
    @Override
    public void disable() {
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
        return logger;
    }

    @Override
    public Controller getServicesController() {
        return servicesController;
    }

    @Override
    public Controller getMechanicsController() {
        return mechanicsController;
    }

    /** Registers /greet; the command service unregisters it when the plug-in is disabled. */
    private class GreetMechanic implements IControllable {

        @Override
        public void initialize() {
            new Command().setExecuteHandler((player, args) -> TextUtil.sendFormattedText(player, greeting))
                    .setConsoleHandler((sender, args) -> sender.sendMessage(TextUtil.text(greeting)))
                    .withAliases("greet", "hi")
                    .withArguments(List.of(List.of(new Argument("loud", "quiet"))))
                    .register(GreetMechanic.class);
        }

        @Override
        public void terminate() {
        }
    }
}
