// Paper stand-in.
package net.minecraft.world.entity;

import ca.spottedleaf.moonrise.patches.chunk_system.entity.ChunkSystemEntity;
import ca.spottedleaf.moonrise.patches.chunk_system.level.chunk.ChunkData;
import ca.spottedleaf.moonrise.patches.entity_tracker.EntityTrackerEntity;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerEntity;

public class Entity implements ChunkSystemEntity, EntityTrackerEntity {
    public boolean hasImpulse;
    private final int id;
    private final FullChunkStatus chunkStatus;
    private final ChunkData chunkData = new ChunkData();
    private final ChunkMap.TrackedEntity trackedEntity = new ChunkMap.TrackedEntity();

    /**
     * Unlike Minecraft's Entity, built from an id, an update interval, a player count and a chunk
     * status instead of a type and level.
     */
    public Entity(int id, int updateInterval, int nearbyPlayers, FullChunkStatus chunkStatus) {
        this.id = id;
        this.chunkStatus = chunkStatus;
        chunkData.nearbyPlayers = nearbyPlayers;
        trackedEntity.serverEntity = new ServerEntity(this, updateInterval);
    }

    public int getId() { return id; }

    @Override
    public ChunkData moonrise$getChunkData() { return chunkData; }

    @Override
    public FullChunkStatus moonrise$getChunkStatus() { return chunkStatus; }

    @Override
    public ChunkMap.TrackedEntity moonrise$getTrackedEntity() { return trackedEntity; }
}
