/*
 * Receives whatever a command's execute or console handler throws.
 */
package cz.bralera.core.services.command.interfaces.handlers;

import org.bukkit.command.CommandSender;

public interface ICommandExceptionHandler {

    void handle(CommandSender sender, Exception exception);
}
