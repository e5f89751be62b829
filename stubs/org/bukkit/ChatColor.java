// Stand-in for the Bukkit API (not served): the format codes that TextUtil appends, handed on to
// bungeecord-chat's ChatColor.
package org.bukkit;

public enum ChatColor {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, MAGIC;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
