package cz.bralera.core.provider.util.text;

import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.md_5.bungee.api.ChatColor;

public class ColorUtil {

    /**
     * The nearest of the 16 legacy colours, for servers whose ChatColor has no hex colours.
     */
    public static ChatColor fromRGB(int red, int green, int blue) {
        return ChatColor.valueOf(NamedTextColor.nearestTo(TextColor.color(red, green, blue)).toString().toUpperCase());
    }
}
