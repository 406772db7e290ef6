// Paper stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerEntity {
    private final Entity entity;
    private final int updateInterval;
    private int tickCount;
    private int teleportDelay;

    public ServerEntity(Entity entity, int updateInterval) {
        this.entity = entity;
        this.updateInterval = updateInterval;
    }

    public void sendChanges() {
        if (++tickCount % updateInterval == 0 || entity.hasImpulse) {
            ++teleportDelay;
            entity.hasImpulse = false;
            // Prints a line in place of sending packets to players.
            System.out.println("update of entity " + entity.getId());
        }
    }
}
