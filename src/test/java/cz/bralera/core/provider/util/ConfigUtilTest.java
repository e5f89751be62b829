/*
 * Pins ConfigUtil's fallbacks: a null value yields the default, material names match ignoring case
 * and spaces, an unknown name yields the fallback, and string lists come back as copies of the
 * value but as the default instance itself when the value is null.
 */
package cz.bralera.core.provider.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import cz.bralera.core.services.TestPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class ConfigUtilTest {

    private final TestPlugin plugin = new TestPlugin();

    @Test
    void materialNamesIgnoreCaseAndSpacesAndFallBackWhenUnknownOrNull() {
        assertEquals(Material.LIGHT_BLUE_WOOL, ConfigUtil.getMaterial(plugin, "config.yml", "icon", "light blue wool", Material.STONE));
        assertEquals(Material.STONE, ConfigUtil.getMaterial(plugin, "config.yml", "icon", "blue stone", Material.STONE));
        assertNull(ConfigUtil.getMaterial(plugin, "config.yml", "icon", null, null));
    }

    @Test
    void nullValuesFallBackAndListsAreCopied() {
        ArrayList<String> def = new ArrayList<>();
        assertEquals("def", ConfigUtil.getString(plugin, "config.yml", "name", null, "def"));
        // assertSame: with a null value the very default list is returned, not a copy.
        assertSame(def, ConfigUtil.getStringList(plugin, "config.yml", "lines", null, def));
        ArrayList<String> value = new ArrayList<>(List.of("a"));
        ArrayList<String> list = ConfigUtil.getStringList(plugin, "config.yml", "lines", value, def);
        // Adding to the result must leave value unchanged.
        list.add("b");
        assertEquals(List.of("a"), value);
        assertEquals(List.of("a", "b"), list);
    }
}
