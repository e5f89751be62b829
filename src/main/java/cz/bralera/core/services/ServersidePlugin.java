/*
 * Abstract base for server plugins that wraps the Bukkit lifecycle callbacks. onLoad, onEnable and
 * onDisable each run the subclass hook (load, enable, disable) and log how many milliseconds it
 * took. On enable, the subclass hook runs first, then the services controller and then the
 * mechanics controller are initialized if they exist. On disable, the subclass hook runs first,
 * then both controllers are terminated in that same order. Subclasses supply the storage, the
 * configuration and the logger.
 */
package cz.bralera.core.services;

import cz.bralera.common.CommonPlugin;
import cz.bralera.common.storagelib.AuxStorage;
import cz.bralera.common.storagelib.store.AStore;

import java.io.InputStream;
import java.util.Optional;

import org.apache.logging.log4j.Logger;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ServersidePlugin extends JavaPlugin implements CommonPlugin {

    /**
     * This flag is set only at the end of onEnable, and onDisable never clears it.
     */
    private boolean pluginIsLoaded = false;

    @Override
    public void onLoad() {
        long curTime = System.currentTimeMillis();
        // ANSI escapes turn the console line cyan. The reset code is attached to the class name,
        // so only the prefix and the name are colored.
        getPluginLogger().info("\u001b[36m{} loading...", this.getClass().getSimpleName() + "\u001b[0m");
        load();
        getPluginLogger().info("\u001b[36m{} loaded in {}ms", this.getClass().getSimpleName() + "\u001b[0m", System.currentTimeMillis() - curTime);
    }

    @Override
    public void onEnable() {
        long curTime = System.currentTimeMillis();
        getPluginLogger().info("{} initializing...", this.getClass().getSimpleName());
        enable();
        // The null checks let a plugin without one of these controllers skip that step.
        if (getServicesController() != null) {
            getServicesController().initializeAll();
        }
        if (getMechanicsController() != null) {
            getMechanicsController().initializeAll();
        }
        getPluginLogger().info("{} initialized in {}ms", this.getClass().getSimpleName(), System.currentTimeMillis() - curTime);
        // The flag is set after both controllers are initialized, so an exception earlier in
        // onEnable leaves it false.
        pluginIsLoaded = true;
    }

    @Override
    public void onDisable() {
        long curTime = System.currentTimeMillis();
        getPluginLogger().info("\u001b[31m{} disabling...", this.getClass().getSimpleName() + "\u001b[0m");
        disable();
        if (getServicesController() != null) {
            getServicesController().terminateAll();
        }
        if (getMechanicsController() != null) {
            getMechanicsController().terminateAll();
        }
        getPluginLogger().info("\u001b[31m{} disabled in {}ms", this.getClass().getSimpleName() + "\u001b[0m", System.currentTimeMillis() - curTime);
    }

    public abstract void load();

    public abstract void enable();

    public abstract void disable();

    public abstract AuxStorage getStorage();

    public abstract Optional<AStore> getConfiguration();

    public abstract Logger getPluginLogger();

    @Override
    public @Nullable InputStream getResourceAsStream(@NotNull String name) {
        // Resources are looked up through the ServersidePlugin class and its class loader, not the
        // subclass. A name without a leading '/' is resolved against this class's package.
        return ServersidePlugin.class.getResourceAsStream(name);
    }

    public boolean isPluginIsLoaded() {
        return pluginIsLoaded;
    }
}
