/*
 * Runs a command typed by a player, given the words after the label.
 */
package cz.bralera.core.services.command.interfaces.handlers;

import org.bukkit.entity.Player;

public interface ICommandExecuteHandler {

    void execute(Player player, String[] args) throws Exception;
}
