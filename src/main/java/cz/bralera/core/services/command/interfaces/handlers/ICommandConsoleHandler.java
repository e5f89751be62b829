/*
 * Runs a command for a non-player sender with console support on.
 */
package cz.bralera.core.services.command.interfaces.handlers;

import org.bukkit.command.CommandSender;

public interface ICommandConsoleHandler {

    void execute(CommandSender sender, String[] args) throws Exception;
}
