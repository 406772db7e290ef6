/*
 * Handles /setkbdelay by checking for a single integer argument. A valid value goes into the
 * shared listener, which uses it from the next tick end, and into the in-memory config, which the
 * plugin saves on disable. Every path returns true, so Bukkit never shows its own usage text.
 */
package com.belrevo.nokbdelay;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.NotNull;

public class NoKBDelayCommand implements CommandExecutor {

    private final NoKBDelayListener listener;
    private final FileConfiguration config;

    public NoKBDelayCommand(NoKBDelayListener listener, FileConfiguration config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String @NotNull [] args) {
        // With zero arguments, or more than one, it reports usage and the current delay and
        // changes nothing.
        if (args.length != 1) {
            commandSender.sendMessage(Component.text("Usage: /setkbdelay <ticks>", NamedTextColor.RED));
            commandSender.sendMessage(Component.text("Current Value: " + listener.getDelay(), NamedTextColor.RED));
            return true;
        }

        try {
            int newDelay = Integer.parseInt(args[0]);
            // Negative values are rejected before anything is stored.
            if (newDelay < 0) {
                commandSender.sendMessage(Component.text("Delay must be a non-negative integer.", NamedTextColor.RED));
                return true;
            } else if (newDelay > 2) {
                commandSender.sendMessage(Component.text("Warning: " +
                        "Values higher than an entities update interval (Usually 3, 2 for players) will function" +
                        " as the value mod the entities update interval.", NamedTextColor.YELLOW));
            }
            listener.setDelay(newDelay);
            // Only the in-memory config changes here; the file is written when the plugin is
            // disabled.
            config.set("delay", newDelay);
            commandSender.sendMessage(Component.text("Knockback delay set to " + newDelay + " ticks.", NamedTextColor.GREEN));
        } catch (NumberFormatException e) {
            commandSender.sendMessage(Component.text("Invalid number format. Please enter a valid integer.", NamedTextColor.RED));
        }

        return true;
    }
}
