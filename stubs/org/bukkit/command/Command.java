// Stand-in for the Bukkit API (not served): a command known to the server's command map.
package org.bukkit.command;

public abstract class Command {

    private final String name;
    private String permission;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /** Removes this command from the map under every name it is kept by. */
    public boolean unregister(CommandMap commandMap) {
        return commandMap.getKnownCommands().values().removeIf(command -> command == this);
    }
}
