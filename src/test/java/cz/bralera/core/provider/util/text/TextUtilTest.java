/*
 * Pins TextUtil's text conversion, the messages it sends to players, ColorUtil's nearest legacy
 * colour, string similarity and random strings. Each test gets a new Server that BeforeEach
 * installs in Bukkit's static slot, so PlaceholderAPI enabled in one test does not reach the
 * others.
 */
package cz.bralera.core.provider.util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.format.TextDecoration;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextUtilTest {

    private final Server server = new Server();
    private final Player player = new Player("Steve");

    @BeforeEach
    void setServer() {
        Bukkit.setServer(server);
    }

    @Test
    void legacyCodesOnlyAreTranslated() {
        // Text with only legacy codes keeps short codes such as §c; & becomes §.
        assertEquals("§cHello §lthere§r", TextUtil.text("&cHello &lthere§r"));
    }

    @Test
    void tagsAndLegacyCodesMixInheritAndGradient() {
        // Once a tag is present, colours come out as §x hex runs, &c as ff5555.
        assertEquals("§x§f§f§5§5§5§5Hello §x§0§0§f§f§0§0World", TextUtil.text("&cHello <#00ff00>World"));
        assertEquals("Plain §x§f§f§5§5§5§5red", TextUtil.text("Plain <red>red"));
        // A closing tag ends the colour with §r.
        assertEquals("§x§f§f§5§5§5§5Hi§r there", TextUtil.text("<red>Hi</red> there"));
        // &c drops the bold set by &l, while <i> keeps the colour and adds §o.
        assertEquals("§lBold §x§f§f§5§5§5§5red §x§f§f§5§5§5§5§oit", TextUtil.text("&lBold &cred <i>it"));
        // A colour tag inside <bold> keeps the bold, unlike a legacy code.
        assertEquals("§lBig §x§f§f§5§5§5§5§lred", TextUtil.text("<bold>Big <red>red"));
        // A two-letter gradient gives each letter one end colour.
        assertEquals("§x§f§f§0§0§0§0a§x§0§0§0§0§f§fb", TextUtil.text("<gradient:#ff0000:#0000ff>ab"));
    }

    @Test
    void placeholdersFilledOnlyWithPlaceholderApi() {
        assertEquals("Hi %player_name%", TextUtil.text(player, "Hi %player_name%"));
        server.getPluginManager().enablePlugin(new PlaceholderAPI());
        assertEquals("Hi Steve", TextUtil.text(player, "Hi %player_name%"));
        assertEquals("§x§f§f§5§5§5§5Steve", TextUtil.text(player, "<red>%player_name%"));
    }

    @Test
    void formattedTextReachesPlayer() {
        TextUtil.sendFormattedText(player, "&aHi <b>there");
        TextUtil.sendFormattedText(player, Component.text("Hi", NamedTextColor.RED));
        TextUtil.sendFormattedText(player, Component.text("Hi ", NamedTextColor.RED)
                .append(Component.text("Steve", Style.style(TextDecoration.BOLD)).append(Component.text("!", NamedTextColor.GREEN)))
                .append(Component.text(" bye", Style.style(TextDecoration.ITALIC))));
        // Child components inherit their parent's colour and decorations: "!" is green yet stays
        // bold from "Steve".
        assertEquals(List.of("§x§5§5§f§f§5§5Hi §x§5§5§f§f§5§5§lthere", "§x§f§f§5§5§5§5Hi",
                "§x§f§f§5§5§5§5Hi §x§f§f§5§5§5§5§lSteve§x§5§5§f§f§5§5§l!§x§f§f§5§5§5§5§o bye"), player.getMessages());
    }

    @Test
    void nearestLegacyColour() {
        // (250, 80, 90) is nearest RED and (0, 0, 150) nearest DARK_BLUE.
        assertEquals(ChatColor.RED, ColorUtil.fromRGB(250, 80, 90));
        assertEquals(ChatColor.DARK_BLUE, ColorUtil.fromRGB(0, 0, 150));
    }

    @Test
    void similarShortStringsMatchExactlyLongOnesFromAnOffsetBelowTheRequirement() {
        // By the test name, short strings must match exactly ignoring case; for abcdefgh, cdef
        // matches while cde, efgh at offset four and CDEF in upper case do not.
        assertTrue(TextUtil.isStringSimilar("abc", "ABC", 0.5f));
        assertFalse(TextUtil.isStringSimilar("abc", "ab", 0.5f));
        assertTrue(TextUtil.isStringSimilar("abcdefgh", "cdef", 0.5f));
        assertFalse(TextUtil.isStringSimilar("abcdefgh", "cde", 0.5f));
        assertFalse(TextUtil.isStringSimilar("abcdefgh", "efgh", 0.5f));
        assertFalse(TextUtil.isStringSimilar("abcdefgh", "CDEF", 0.5f));
    }

    @Test
    void randomStringHasLengthAndAlphabet() {
        assertTrue(TextUtil.rndString(300).matches("[0-9A-Za-z_]{300}"));
        // A negative length gives an empty string.
        assertEquals("", TextUtil.rndString(-1));
    }
}
