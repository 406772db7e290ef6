// Paper stand-in.
package io.papermc.paper.event.entity;

import org.bukkit.craftbukkit.entity.CraftEntity;

/**
 * Holds only the entity, while Paper's event also carries the knockback vector and cause.
 */
public record EntityKnockbackEvent(CraftEntity getEntity) {
}
