// Stand-in for the Bukkit API (not served): what the server loads, enables and disables.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onLoad();

    void onEnable();

    void onDisable();
}
