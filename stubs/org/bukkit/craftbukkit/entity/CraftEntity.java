// Paper stand-in.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.Entity;

public record CraftEntity(Entity getHandle) {
}
