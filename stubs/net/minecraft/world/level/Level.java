// Paper stand-in.
package net.minecraft.world.level;

import ca.spottedleaf.moonrise.patches.chunk_system.level.ChunkSystemServerLevel;

public interface Level extends ChunkSystemServerLevel {
}
