/*
 * Defines a command through chained calls that store its handlers, aliases, argument layout,
 * permission and flags. register adds the command both to a shared CommandService list and to the
 * server's command map, and unregister removes it from both. setCommandService must be called
 * before either method, because both use the static service. The Bukkit commands created here only
 * pass execution on as a ServerCommandEvent carrying the label and the arguments. The actual
 * handling happens wherever that event is consumed.
 */
package cz.bralera.core.services.command;

import com.google.common.collect.Lists;

import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.core.services.ServersidePlugin;
import cz.bralera.core.services.command.interfaces.ICommandWrapper;
import cz.bralera.core.services.command.interfaces.handlers.ICommandConsoleHandler;
import cz.bralera.core.services.command.interfaces.handlers.ICommandExceptionHandler;
import cz.bralera.core.services.command.interfaces.handlers.ICommandExecuteHandler;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.event.server.ServerCommandEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Command implements ICommandWrapper {

    /**
     * One service is shared by every Command and stays null until setCommandService is called.
     */
    private static CommandService<? extends ServersidePlugin> commandService;

    private ICommandExecuteHandler executeHandler;
    private ICommandExceptionHandler exceptionHandler;
    private ICommandConsoleHandler consoleHandler;

    // Data
    private Class<? extends IControllable> registeredClass = null;
    private String requiredPermission = null;
    private boolean consoleSupport = false;
    /**
     * The aliases stay null until withAliases is called, and register and unregister loop over
     * them.
     */
    private String[] aliases;
    /**
     * withArguments replaces this list with the caller's own list, without copying it.
     */
    private List<List<Argument>> arguments = Lists.newArrayList();
    private boolean isEnabled = true;
    private boolean isHidden = false;

    @Override
    public Command setExecuteHandler(@NotNull ICommandExecuteHandler handler) {
        executeHandler = handler;
        return this;
    }

    @Override
    public ICommandWrapper setExceptionHandler(@NotNull ICommandExceptionHandler handler) {
        exceptionHandler = handler;
        return this;
    }

    @Override
    public ICommandWrapper setConsoleHandler(@NotNull ICommandConsoleHandler handler) {
        consoleHandler = handler;
        // Setting a console handler also turns console support on. setConsoleSupport can change
        // the flag again later.
        consoleSupport = true;
        return this;
    }

    @Override
    public ICommandWrapper withAliases(@NotNull String... aliases) {
        this.aliases = aliases;
        return this;
    }

    @Override
    public @NotNull String[] getAliases() {
        return aliases;
    }

    @Override
    public ICommandWrapper withArguments(@NotNull List<List<Argument>> arguments) {
        this.arguments = arguments;
        return this;
    }

    @Override
    public @NotNull List<List<Argument>> getArguments() {
        return arguments;
    }

    @Override
    public ICommandWrapper setRequiredPermission(@NotNull String permission) {
        requiredPermission = permission;
        return this;
    }

    @Override
    public @Nullable String getRequiredPermission() {
        return requiredPermission;
    }

    @Override
    public ICommandWrapper hideInTabComplete(boolean hide) {
        isHidden = hide;
        return this;
    }

    @Override
    public boolean isHiddenInTabComplete() {
        return isHidden;
    }

    @Override
    public ICommandWrapper setEnabled(boolean enabled) {
        isEnabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void register(Class<? extends IControllable> clazz) {
        registeredClass = clazz;
        commandService.getCommands().add(this);

        // Register commands in BukkitCommandMap
        try {
            // The command map is read by reflection from the server's field "commandMap". If that
            // fails, the exception is printed, and the command stays in the service list without
            // entries in the map.
            Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

            for (String alias : aliases) {
                // Construct command
                org.bukkit.command.Command command = new org.bukkit.command.Command(alias) {
                    @Override
                    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
                        // The event text is the label plus " " plus the arguments joined by
                        // spaces. With no arguments, "foo" becomes "foo " with a trailing space.
                        // Returning true means Bukkit never shows a usage message.
                        Bukkit.getPluginManager().callEvent(new ServerCommandEvent(sender, commandLabel +
                                " " + String.join(" ", args)));
                        return true;
                    }
                };
                // Set required permission and register
                command.setPermission(requiredPermission);
                // Each alias is registered in lower case, with "Ethernal" as the fallback prefix.
                commandMap.register(alias.toLowerCase(), "Ethernal", command);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregister() {
        // The command is removed from the service list before the map cleanup, so it leaves the
        // list even if the cleanup fails.
        commandService.getCommands().remove(this);

        // UnRegister commands in BukkitCommandMap
        try {
            Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

            for (String alias : aliases) {
                // Each alias is looked up as "Ethernal:" plus the alias and removed from the map
                // under every name. Any exception stops the loop and is printed.
                org.bukkit.command.Command command = commandMap.getCommand("Ethernal:" + alias);
                command.unregister(commandMap);
                // Removing every known-commands entry that points to this same instance drops
                // every key it was stored under, not just one name.
                commandMap.getKnownCommands().values().removeIf(known -> known == command);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The service is static, so replacing it changes the service for all Command instances.
     */
    public static void setCommandService(@NotNull CommandService<?> service) {
        commandService = service;
    }

    public ICommandExecuteHandler getExecuteHandler() {
        return executeHandler;
    }

    public ICommandExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public ICommandConsoleHandler getConsoleHandler() {
        return consoleHandler;
    }

    public boolean isConsoleSupport() {
        return consoleSupport;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public Class<? extends IControllable> getRegisteredClass() {
        return registeredClass;
    }

    public void setConsoleSupport(boolean consoleSupport) {
        this.consoleSupport = consoleSupport;
    }
}
