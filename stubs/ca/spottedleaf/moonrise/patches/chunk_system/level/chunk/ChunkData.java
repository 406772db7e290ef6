// Paper stand-in.
package ca.spottedleaf.moonrise.patches.chunk_system.level.chunk;

public class ChunkData {
    public int nearbyPlayers;
}
