/*
 * Starts the plugin by reading the stored knockback delay and building one listener that holds it.
 * The same listener goes to the /setkbdelay executor, so command changes reach the per-tick logic
 * directly.
 */
package com.belrevo.nokbdelay;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public final class NoKBDelay extends JavaPlugin {

    @Override
    public void onEnable() {
        // On a server that is not a CraftServer nothing is registered, so the plugin stays loaded
        // but does nothing.
        if (!(Bukkit.getServer() instanceof CraftServer craftServer)) return;
        final MinecraftServer nmsServer = craftServer.getServer();

        saveDefaultConfig();
        int delay = getConfig().getInt("delay", 0);
        NoKBDelayListener listener = new NoKBDelayListener(nmsServer, getLogger(), delay);

        // requireNonNull throws here if the plugin has no command registered under this name.
        Objects.requireNonNull(getCommand("setkbdelay")).setExecutor(new NoKBDelayCommand(listener, getConfig()));
        getServer().getPluginManager().registerEvents(listener, this);

        getLogger().info("NoKBDelay has been enabled with a delay of: " + delay + " ticks.");
    }

    @Override
    public void onDisable() {
        // Writes out the delay that the command stores only in memory.
        saveConfig();
    }
}
