/*
 * Routes typed command lines and tab completions to the Command objects in its list. initialize
 * hands this service to Command through a static setter and subscribes it to server events. Both
 * handlers look a command up by its first word and check its flags and permissions before acting,
 * and terminate unregisters every listed command.
 */
package cz.bralera.core.services.command;

import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.core.services.ServersidePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.TabCompleteEvent;

/**
 * Runs the handlers of the registered commands when one is typed, and completes their arguments
 * on tab. It must sit in the services controller, so it starts before the mechanics register
 * their commands.
 */
public class CommandService<T extends ServersidePlugin> implements IControllable, Listener {

    private final T plugin;
    private final List<Command> commands = new ArrayList<>();

    public CommandService(T plugin) {
        this.plugin = plugin;
    }

    @Override
    public void initialize() {
        Command.setCommandService(this);
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public void terminate() {
        // Iterates a copy because unregistering takes the command out of this list, which the
        // tests check is empty afterwards.
        new ArrayList<>(commands).forEach(Command::unregister);
    }

    public List<Command> getCommands() {
        return commands;
    }

    @EventHandler
    public void onCommand(ServerCommandEvent event) {
        String[] words = event.getCommand().split(" ");
        Command command = getCommand(words[0]);
        CommandSender sender = event.getSender();
        if (command == null || !command.isEnabled() || (command.getRequiredPermission() != null
                && !sender.hasPermission(command.getRequiredPermission()))) {
            // An unknown label, a disabled command or a missing required permission ends here
            // without any message.
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            // Players go to the execute handler; other senders reach the console handler only with
            // console support, else nothing runs.
            if (sender instanceof Player player) {
                command.getExecuteHandler().execute(player, args);
            } else if (command.isConsoleSupport()) {
                command.getConsoleHandler().execute(sender, args);
            }
        } catch (Exception e) {
            // Any exception a handler throws goes to the exception handler, or to the stack trace
            // when none is set.
            if (command.getExceptionHandler() == null) {
                e.printStackTrace();
            } else {
                command.getExceptionHandler().handle(sender, e);
            }
        }
    }

    /**
     * Offers the words of the arguments at the position being typed that the sender may use and
     * whose before-arguments, if any, hold the previous word.
     */
    @EventHandler
    public void onTabComplete(TabCompleteEvent event) {
        // The limit -1 keeps a trailing empty word, so "/warp " splits into [/warp, ""] and
        // completes the first argument from an empty prefix.
        String[] words = event.getBuffer().split(" ", -1);
        Command command = getCommand(words[0]);
        if (words.length < 2 || command == null || !command.isEnabled() || command.isHiddenInTabComplete()) {
            return;
        }
        // Words [go, spawn, n] give position 1, previous spawn and typed n; at position 0 previous
        // is the label itself.
        int position = words.length - 2;
        String previous = words[words.length - 2];
        String typed = words[words.length - 1].toLowerCase();
        List<String> completions = new ArrayList<>();
        if (position < command.getArguments().size()) {
            for (Argument argument : command.getArguments().get(position)) {
                if ((argument.getPermission() == null || event.getSender().hasPermission(argument.getPermission()))
                        && (argument.getBeforeArgument().isEmpty()
                        || argument.getBeforeArgument().stream().anyMatch(previous::equalsIgnoreCase))) {
                    argument.getArguments().stream().filter(word -> word.toLowerCase().startsWith(typed))
                            .forEach(completions::add);
                }
            }
        }
        // A position past the configured arguments sets an empty list, replacing what the server
        // offered.
        event.setCompletions(completions);
    }

    /** A leading '/' and a "prefix:" before the label are dropped; aliases match ignoring case. */
    private Command getCommand(String label) {
        // indexOf gives -1 without a colon, so the whole label is kept; "/ethernal:GO" yields GO.
        // The first command with a matching alias wins.
        String alias = label.substring(label.indexOf(':') + 1).replaceFirst("^/", "");
        return commands.stream().filter(command -> Arrays.stream(command.getAliases()).anyMatch(alias::equalsIgnoreCase))
                .findFirst().orElse(null);
    }
}
