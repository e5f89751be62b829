/*
 * Contract for building a command fluently: each setter returns the wrapper so calls chain up to
 * register, as ExamplePlugin's greet command does. The command service reads the aliases,
 * arguments, permission and the hidden and enabled flags back when it runs or completes a command.
 */
package cz.bralera.core.services.command.interfaces;

import cz.bralera.common.abstraction.model.IControllable;
import cz.bralera.core.services.command.Argument;
import cz.bralera.core.services.command.interfaces.handlers.ICommandConsoleHandler;
import cz.bralera.core.services.command.interfaces.handlers.ICommandExceptionHandler;
import cz.bralera.core.services.command.interfaces.handlers.ICommandExecuteHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICommandWrapper {

    ICommandWrapper setExecuteHandler(@NotNull ICommandExecuteHandler handler);

    ICommandWrapper setExceptionHandler(@NotNull ICommandExceptionHandler handler);

    ICommandWrapper setConsoleHandler(@NotNull ICommandConsoleHandler handler);

    ICommandWrapper withAliases(@NotNull String... aliases);

    @NotNull String[] getAliases();

    /** Position i holds the arguments that tab complete offers for the i-th argument. */
    ICommandWrapper withArguments(@NotNull List<List<Argument>> arguments);

    @NotNull List<List<Argument>> getArguments();

    ICommandWrapper setRequiredPermission(@NotNull String permission);

    /**
     * Null means the command service checks no permission before running.
     */
    @Nullable String getRequiredPermission();

    ICommandWrapper hideInTabComplete(boolean hide);

    boolean isHiddenInTabComplete();

    ICommandWrapper setEnabled(boolean enabled);

    boolean isEnabled();

    /** Adds the command to the command service and to the server's command map. */
    void register(Class<? extends IControllable> clazz);

    /**
     * The command service calls this for each of its commands when it terminates.
     */
    void unregister();
}
