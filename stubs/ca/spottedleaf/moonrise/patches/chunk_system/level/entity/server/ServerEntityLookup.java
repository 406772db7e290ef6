// Paper stand-in.
package ca.spottedleaf.moonrise.patches.chunk_system.level.entity.server;

import ca.spottedleaf.moonrise.common.list.ReferenceList;

import net.minecraft.world.entity.Entity;

public class ServerEntityLookup {
    public final ReferenceList<Entity> trackerEntities = new ReferenceList<>(new Entity[0]);
}
