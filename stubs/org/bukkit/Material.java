// Stand-in for the Bukkit API (not served): a few of the server's materials.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, DIAMOND_SWORD, LIGHT_BLUE_WOOL
}
