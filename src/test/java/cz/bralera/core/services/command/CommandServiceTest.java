/*
 * Drives CommandService through the server: each test gets a fresh server, plugin, service and
 * command, then dispatches lines or fires tab events and checks what the handlers recorded.
 * BeforeEach puts the service in the services controller and the command's registration in the
 * mechanics controller, so the service starts before the command registers.
 */
package cz.bralera.core.services.command;

import static cz.bralera.core.services.TestPlugin.controllable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.bralera.common.abstraction.controller.Controller;
import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.core.services.TestPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.server.TabCompleteEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandServiceTest {

    private final Server server = new Server();
    private final TestPlugin plugin = new TestPlugin();
    private final CommandService<TestPlugin> service = new CommandService<>(plugin);
    private final Command command = new Command();
    private final List<String> calls = new ArrayList<>();
    /**
     * Steve holds warp.use but not warp.admin.
     */
    private final Player player = new Player("Steve", "warp.use");

    @BeforeEach
    void enablePlugin() {
        Bukkit.setServer(server);
        // Records the sender name and the comma-joined args. Position 0 offers spawn and shop to
        // all and admin only with warp.admin; position 1 offers now and Next only after spawn, and
        // later after any word.
        command.setExecuteHandler((sender, args) -> calls.add(sender.getName() + " " + String.join(",", args)))
                .withAliases("warp", "Go")
                .withArguments(List.of(
                        List.of(new Argument("spawn", "shop"), new Argument("admin").setPermission("warp.admin")),
                        List.of(new Argument("now", "Next").addBeforeArgument("SPAWN"), new Argument("later"))));
        plugin.services = new Controller(service);
        plugin.mechanics = new Controller(controllable(() -> command.register(IControllable.class), () -> { }));
        server.getPluginManager().enablePlugin(plugin);
    }

    @Test
    void playerCommandReachesExecuteHandlerByAliasAndPrefixedName() {
        server.dispatchCommand(player, "warp spawn now");
        // A prefixed label with the alias in another case still reaches the command.
        server.dispatchCommand(player, "ethernal:GO shop");
        assertEquals(List.of("Steve spawn,now", "Steve shop"), calls);
    }

    @Test
    void consoleRunsOnlyWithConsoleSupport() {
        CommandSender console = new ConsoleCommandSender();
        server.dispatchCommand(console, "warp a");
        // Only after a console handler is set does a console line run.
        command.setConsoleHandler((sender, args) -> calls.add("console " + args[0]));
        server.dispatchCommand(console, "warp b");
        assertEquals(List.of("console b"), calls);
    }

    @Test
    void missingPermissionOrDisabledCommandRunsNothing() {
        command.setRequiredPermission("warp.use");
        // Alex lacks warp.use, so nothing runs; Steve runs with no args, giving "Steve ".
        server.dispatchCommand(new Player("Alex"), "warp");
        server.dispatchCommand(player, "warp");
        command.setEnabled(false);
        server.dispatchCommand(player, "warp");
        assertEquals(List.of("Steve "), calls);
    }

    @Test
    void exceptionGoesToExceptionHandler() {
        command.setExecuteHandler((sender, args) -> {
            throw new IllegalStateException("no such warp");
        }).setExceptionHandler((sender, exception) -> calls.add(sender.getName() + ": " + exception.getMessage()));
        server.dispatchCommand(player, "warp");
        assertEquals(List.of("Steve: no such warp"), calls);
    }

    @Test
    void disablingThePluginUnregistersItsCommands() {
        server.getPluginManager().disablePlugin(plugin);
        // false means the server no longer knows the label, plain or prefixed.
        assertFalse(server.dispatchCommand(player, "warp"));
        assertFalse(server.dispatchCommand(player, "ethernal:go"));
        assertTrue(service.getCommands().isEmpty());
    }

    @Test
    void tabCompletesByPositionBeforeArgumentAndPermission() {
        // The slash is dropped and the trailing space starts position 0 with nothing typed; admin
        // needs a permission Steve lacks.
        assertEquals(List.of("spawn", "shop"), tab(player, "/warp "));
        // Typed A is compared lower-cased, so only admin matches.
        assertEquals(List.of("admin"), tab(new Player("Op", "warp.admin"), "warp A"));
        // The previous word spawn matches the before-argument SPAWN ignoring case; suggestions
        // keep their own case.
        assertEquals(List.of("now", "Next"), tab(player, "go spawn n"));
        assertEquals(List.of("later"), tab(player, "warp shop "));
        // Position 2 is past both configured positions, so the list is emptied.
        assertEquals(List.of(), tab(player, "warp spawn now "));
    }

    @Test
    void hiddenOrUnfinishedLabelIsNotCompleted() {
        // Without a space the label is still being typed, so completions stay as they were.
        assertEquals(List.of("unchanged"), tab(player, "warp"));
        command.hideInTabComplete(true);
        assertEquals(List.of("unchanged"), tab(player, "warp "));
    }

    private List<String> tab(CommandSender sender, String buffer) {
        // Starts from "unchanged" so a test can see whether the service replaced the completions.
        TabCompleteEvent event = new TabCompleteEvent(sender, buffer, List.of("unchanged"));
        server.getPluginManager().callEvent(event);
        return event.getCompletions();
    }
}
