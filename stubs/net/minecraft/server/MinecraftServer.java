// Paper stand-in.
package net.minecraft.server;

import net.minecraft.world.level.Level;

public record MinecraftServer(Iterable<Level> getAllLevels) {
}
