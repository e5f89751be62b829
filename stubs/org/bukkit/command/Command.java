// Stand-in for the Bukkit API (not served): a command known to the server's command map. The map
// keeps it by name, and the stand-in server checks no permission, so neither is stored here.
package org.bukkit.command;

public abstract class Command {

    protected Command(String name) {
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public void setPermission(String permission) {
    }

    /** Detaches this command from the map, which keeps it under every name. */
    public boolean unregister(CommandMap commandMap) {
        return true;
    }
}
