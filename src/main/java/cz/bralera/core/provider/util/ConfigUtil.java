/*
 * Turns raw configuration values into typed results with fallbacks. Each getter returns the given
 * value, or a parsed or copied form of it, when one is present; otherwise it logs a warning and
 * returns the caller's default. All warnings go through printError, which writes the config name,
 * key, value and an extra hint as one line to the plugin's own logger.
 */
package cz.bralera.core.provider.util;

import cz.bralera.core.services.ServersidePlugin;

import java.util.ArrayList;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigUtil {

    /**
     * Matching ignores case and treats spaces as underscores, so "diamond sword" resolves to
     * DIAMOND_SWORD. A null or unknown name logs a warning and returns def, which may itself be
     * null.
     */
    public static Material getMaterial(@NotNull ServersidePlugin plugin, @NotNull String config, @NotNull String name,
                                       @Nullable String materialValue, @Nullable Material def) {
        Material material = def;
        if (materialValue == null) {
            printError(plugin, config, name, materialValue, "Do you have '" + name + "' in your config?");
            return material;
        }
        try {
            material = Material.valueOf(materialValue.toUpperCase().replaceAll(" ", "_"));
        } catch (Exception ex) {
            printError(plugin, config, name, materialValue, "Material " + materialValue + " doesn't exist!" +
                    (material != null ? " Using default value: " + material.name() : ""));
        }
        return material;
    }

    public static String getString(@NotNull ServersidePlugin plugin, @NotNull String config, @NotNull String name,
                                   @Nullable String stringValue, @Nullable String def) {
        if (stringValue == null) {
            printError(plugin, config, name, stringValue, "Do you have '" + name + "' in your config?");
            return def;
        }
        return stringValue;
    }

    public static ArrayList<String> getStringList(@NotNull ServersidePlugin plugin, @NotNull String config, @NotNull String name,
                                                  @Nullable ArrayList<String> stringListValue, @Nullable ArrayList<String> def) {
        if (stringListValue == null) {
            printError(plugin, config, name, "null", "Do you have '" + name + "' in your config?");
            return def;
        }

        // The caller gets a new list, so changing the result leaves the input list as it was. The
        // def list is returned as is.
        return new ArrayList<>(stringListValue);
    }

    /**
     * The value is written with string concatenation, so a null value shows as the text "null".
     */
    public static void printError(ServersidePlugin plugin, String config, String key, String value, String additionalInfo) {
        plugin.getPluginLogger().warn("Error while getting '" + config + "' data! Key '" +
                key + "' has invalid value '" + value + "'! " + additionalInfo);
    }

}
