// Stand-in for the Bukkit API (not served): the server's commands by lower-cased name.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> knownCommands = new HashMap<>();

    /** Keeps the command under label and under fallbackPrefix:label, both lower-cased. */
    public boolean register(String label, String fallbackPrefix, Command command) {
        knownCommands.put(label.toLowerCase(), command);
        knownCommands.put((fallbackPrefix + ":" + label).toLowerCase(), command);
        return true;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    public Map<String, Command> getKnownCommands() {
        return knownCommands;
    }
}
