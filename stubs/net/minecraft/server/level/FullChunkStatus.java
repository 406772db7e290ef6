// Paper stand-in.
package net.minecraft.server.level;

public enum FullChunkStatus {
    /**
     * Lacks Minecraft's INACCESSIBLE level below FULL.
     */
    FULL, BLOCK_TICKING, ENTITY_TICKING;

    public boolean isOrAfter(FullChunkStatus status) { return compareTo(status) >= 0; }
}
