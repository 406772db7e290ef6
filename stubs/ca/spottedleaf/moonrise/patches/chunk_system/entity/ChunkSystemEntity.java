// Paper stand-in.
package ca.spottedleaf.moonrise.patches.chunk_system.entity;

import ca.spottedleaf.moonrise.patches.chunk_system.level.chunk.ChunkData;

import net.minecraft.server.level.FullChunkStatus;

public interface ChunkSystemEntity {
    ChunkData moonrise$getChunkData();

    FullChunkStatus moonrise$getChunkStatus();
}
