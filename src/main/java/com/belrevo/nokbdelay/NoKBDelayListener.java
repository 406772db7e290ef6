/*
 * Speeds up how soon clients see knockback by adjusting the server's entity tracker. Knockback
 * events collect entity ids during a tick, and at tick end each level's tracked entities are
 * scanned for those ids. With a positive delay, the tracker's tick counter is shifted so its next
 * periodic update comes after that delay. With a delay of zero, the tracker is ticked and changes
 * are sent at once.
 */
package com.belrevo.nokbdelay;

import ca.spottedleaf.moonrise.common.list.ReferenceList;
import ca.spottedleaf.moonrise.patches.chunk_system.entity.ChunkSystemEntity;
import ca.spottedleaf.moonrise.patches.chunk_system.level.ChunkSystemServerLevel;
import ca.spottedleaf.moonrise.patches.chunk_system.level.entity.server.ServerEntityLookup;
import ca.spottedleaf.moonrise.patches.entity_tracker.EntityTrackerEntity;
import ca.spottedleaf.moonrise.patches.entity_tracker.EntityTrackerTrackedEntity;

import com.destroystokyo.paper.event.server.ServerTickEndEvent;

import io.papermc.paper.event.entity.EntityKnockbackEvent;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.logging.Logger;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class NoKBDelayListener implements Listener {
    /**
     * Holds the entity ids knocked back since the last tick end; onKnockback fills it and
     * onTickEnd reads and then clears it.
     */
    private final HashSet<Integer> entityIds = new HashSet<>();
    private final MinecraftServer server;
    private final Logger logger;
    /**
     * The command writes this and each tick end reads it: 0 selects the immediate-send branch, and
     * any higher value selects the counter shift.
     */
    private int knockbackDelay;

    public NoKBDelayListener(MinecraftServer server, Logger logger, int delay) {
        this.server = server;
        this.logger = logger;
        this.knockbackDelay = delay;
    }

    public void setDelay(int delay) {
        this.knockbackDelay = delay;
    }

    public int getDelay() {
        return knockbackDelay;
    }

    /**
     * Runs at MONITOR and skips cancelled events, so it records only knockback that actually goes
     * through.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onKnockback(EntityKnockbackEvent event) {
        entityIds.add(((CraftEntity) event.getEntity()).getHandle().getId());
    }

    @EventHandler
    public void onTickEnd(ServerTickEndEvent event) {
        for (Level level : server.getAllLevels()) {
            newTrackerTick(level);
        }
        // Clear only after every level has been processed
        entityIds.clear();
    }

    private void newTrackerTick(Level level) {
        ServerEntityLookup entityLookup = (ServerEntityLookup) ((ChunkSystemServerLevel) level).moonrise$getEntityLookup();

        ReferenceList<Entity> trackerEntities = entityLookup.trackerEntities;

        Entity[] trackerEntitiesRaw = trackerEntities.getRawDataUnchecked();
        // Get the tracker tick count field
        try {
            // The private ServerEntity fields are reached through reflection; if any lookup or
            // access fails, the catch logs it and the rest of this level is skipped for this tick.
            Field tickCount = ServerEntity.class.getDeclaredField("tickCount");
            Field teleportDelay = ServerEntity.class.getDeclaredField("teleportDelay");
            Field updateInterval = ServerEntity.class.getDeclaredField("updateInterval");
            tickCount.setAccessible(true);
            teleportDelay.setAccessible(true);
            updateInterval.setAccessible(true);
            int len = trackerEntities.size();
            for (int i = 0; i < len; ++i) {
                final Entity entity = trackerEntitiesRaw[i];
                if (this.entityIds.contains(entity.getId())) {
                    final ChunkMap.TrackedEntity tracker = ((EntityTrackerEntity) entity).moonrise$getTrackedEntity();
                    if (knockbackDelay > 0) {
                        int updateIntervalValue = (int) updateInterval.get(tracker.serverEntity);
                        int tickCountValue = (int) tickCount.get(tracker.serverEntity);
                        // The counter becomes count - mod + interval - delay, which is congruent
                        // to -delay modulo the interval. For example, interval 3, count 10, delay
                        // 1 gives mod 1 and a new count of 10 - (1 - 2) = 11, with 11 % 3 = 2.
                        int mod = tickCountValue % updateIntervalValue;
                        tickCount.set(tracker.serverEntity, tickCountValue - (mod - (updateIntervalValue - knockbackDelay)));
                    } else {
                        ((EntityTrackerTrackedEntity) tracker).moonrise$tick(((ChunkSystemEntity) entity).moonrise$getChunkData().nearbyPlayers);
                        // The tracker's viewers have just been refreshed from nearby players; an
                        // extra update is sent only if someone tracks the entity or its chunk is
                        // at least entity-ticking.
                        if (((EntityTrackerTrackedEntity) tracker).moonrise$hasPlayers() || ((ChunkSystemEntity) entity).moonrise$getChunkStatus().isOrAfter(FullChunkStatus.ENTITY_TICKING)) {
                            // Both counters are stepped back by one so that the extra sendChanges
                            // call, which advances them, leaves the regular update schedule
                            // unchanged.
                            tickCount.set(tracker.serverEntity, ((int) tickCount.get(tracker.serverEntity)) - 1);
                            teleportDelay.set(tracker.serverEntity, ((int) teleportDelay.get(tracker.serverEntity)) - 1);
                            // Flags the entity so that this send also carries its velocity, which
                            // is the knockback itself.
                            entity.hasImpulse = true;
                            tracker.serverEntity.sendChanges();
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.severe("Failed to fetch Tick Count.");
            logger.severe("That's not good 0.o");
        }
    }
}
