/*
 * Turns config text into Adventure components and then into legacy section-sign strings for
 * players. getComponent chooses the parsing route: text containing both '<' and '>' goes through
 * ColorAPI.process after '&' codes are translated, and other text becomes a single plain
 * component. When a player is given and the PlaceholderAPI plugin is loaded, placeholders are
 * filled in first. componentToString then walks the component tree and writes color and decoration
 * codes before each piece of text. The class also generates random strings and checks whether one
 * string roughly contains another.
 */
package cz.bralera.core.provider.util.text;

import cz.bralera.common.providers.color.ColorAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TextUtil {

    public static void sendFormattedText(Player player, String text) {
        player.sendMessage(text(player, text));
    }

    public static void sendFormattedText(Player player, Component text) {
        // The component is flattened to a string and run through text() again, so any '<...>' tags
        // or placeholders in its plain text are parsed a second time before sending.
        player.sendMessage(text(player, TextUtil.componentToString(text)));
    }

    /**
     * Flattens a component tree into a legacy-coded string. Every component adds its own text,
     * depth-first in order, and children inherit the style they leave unset.
     */
    public static String componentToString(Component component) {
        StringBuilder builder = new StringBuilder();

        // Compacting simplifies the tree before the walk, so fewer pieces need their own codes.
        component = component.compact();
        List<Component> checking = new ArrayList<>();
        checking.add(component);

        while (!checking.isEmpty()) {
            // Children are pushed onto the front of the queue, so the walk is depth-first in
            // pre-order. For "a" with children "b" (which has child "d") and "c", the text comes
            // out as a, b, d, c.
            Component current = checking.remove(0);
            if (current.children().size() > 0) {
                // applyFallbackStyle fills each child's unset style fields from its parent, so an
                // uncolored child takes its parent's color.
                checking.addAll(0, current.children().stream().map(child -> child.applyFallbackStyle(current.style())).toList());
            }
            // The children are stripped before serializing, so only this node's own text is
            // written here. Each child adds its text when it is taken from the queue.
            String text = PlainTextComponentSerializer.plainText().serialize(current.children(List.of()));
            // Components with no text are skipped, so they add no stray color codes.
            if (text.isEmpty()) {
                continue;
            }
            // After earlier text, a component without a color resets the color and formatting.
            String color = builder.isEmpty() ? "" : "" + ChatColor.RESET;
            if (current.color() != null) {
                try {
                    // The lookup checks that ChatColor.of(String) exists. If the lookup or the
                    // hex-color call throws, the catch builds the code with ColorUtil.fromRGB from
                    // the same RGB values.
                    Class<?> clazz = Class.forName("net.md_5.bungee.api.ChatColor");
                    clazz.getMethod("of", String.class);
                    color = "" + ChatColor.of(new Color(current.color().red(),
                            current.color().green(),
                            current.color().blue()));
                } catch (Exception e) {
                    color = "" + ColorUtil.fromRGB(current.color().red(),
                            current.color().green(),
                            current.color().blue());
                }
            }
            // Decoration codes go after the color code because a legacy color code clears any
            // formatting written before it.
            if (current.style().hasDecoration(TextDecoration.BOLD)) {
                color += org.bukkit.ChatColor.BOLD;
            }
            if (current.style().hasDecoration(TextDecoration.ITALIC)) {
                color += org.bukkit.ChatColor.ITALIC;
            }
            if (current.style().hasDecoration(TextDecoration.UNDERLINED)) {
                color += org.bukkit.ChatColor.UNDERLINE;
            }
            if (current.style().hasDecoration(TextDecoration.STRIKETHROUGH)) {
                color += org.bukkit.ChatColor.STRIKETHROUGH;
            }
            if (current.style().hasDecoration(TextDecoration.OBFUSCATED)) {
                color += org.bukkit.ChatColor.MAGIC;
            }
            builder.append(color).append(text);
        }

        return builder.toString();
    }

    public static String text(String configText) {
        // Without a player, placeholders are never expanded.
        return text(null, configText);
    }

    public static String text(Player player, String configText) {
        Component component = getComponent(player, configText);
        return componentToString(component);
    }

    public static Component getComponent(Player player, String text) {
        Component component = null;
        if (player == null) return getComponent(text);
        // The check only needs both characters somewhere in the text, not a real tag. For example,
        // "a > b < c" is also sent through ColorAPI.
        if (text.contains("<") && text.contains(">")) {
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
                component = ColorAPI.process(org.bukkit.ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player, text)));
            } else {
                component = getComponent(text);
            }
        } else if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // Here the translated section-sign codes stay inside the text of one component.
            // componentToString then copies them out unchanged as ordinary text.
            component = Component.text(org.bukkit.ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player, text)));
        } else {
            component = getComponent(text);
        }
        return component;
    }

    public static Component getComponent(String text) {
        Component component = null;
        if (text.contains("<") && text.contains(">")) {
            component = ColorAPI.process(org.bukkit.ChatColor.translateAlternateColorCodes('&', text));
        } else {
            component = Component.text(org.bukkit.ChatColor.translateAlternateColorCodes('&', text));
        }
        return component;
    }

    /**
     * Each character is drawn from the 63-symbol alphabet by a new Random. A length of zero or
     * less gives "".
     */
    public static String rndString(int length) {
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_";
        int n = alphabet.length();
        StringBuilder result = new StringBuilder();
        Random r = new Random();
        for (int i = 0; i < length; i++)
            result.append(alphabet.charAt(r.nextInt(n)));
        return result.toString();
    }

    /**
     * Strings of at most 3 characters must match exactly, ignoring case. Longer ones pass if
     * oldString's prefix matches newString, with case, for at least length*matchRequirement
     * characters at a start offset below that same bound. For "xworld" and "world" at 0.5 the
     * bound is 3: offset 1 matches w, o, r, so the result is true.
     */
    public static boolean isStringSimilar(String newString, String oldString, float matchRequirement) {
        if (newString.length() <= 3) return newString.equalsIgnoreCase(oldString);
        for(int i = 0; i < (newString.length() * matchRequirement); i++) {
            int matchLength = 0;
            for(int j = 0; j < oldString.length(); j++) {
                // The inner loop stops at the end of newString or at the first differing
                // character, and counting starts again at the next offset.
                if(!(i + j < newString.length()) || (newString.charAt(i + j) != oldString.charAt(j))) break;
                if(++matchLength >= (newString.length() * matchRequirement)) return true;
            }
        }
        return false;
    }

}
