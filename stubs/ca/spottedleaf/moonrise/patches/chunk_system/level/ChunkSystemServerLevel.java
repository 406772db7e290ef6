// Paper stand-in.
package ca.spottedleaf.moonrise.patches.chunk_system.level;

import ca.spottedleaf.moonrise.patches.chunk_system.level.entity.server.ServerEntityLookup;

public interface ChunkSystemServerLevel {
    ServerEntityLookup moonrise$getEntityLookup();
}
