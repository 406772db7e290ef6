// Paper stand-in.
package net.minecraft.server.level;

import ca.spottedleaf.moonrise.patches.entity_tracker.EntityTrackerTrackedEntity;

public class ChunkMap {
    public static class TrackedEntity implements EntityTrackerTrackedEntity {
        public ServerEntity serverEntity;
        private int seenBy;

        /**
         * Only records the count; Paper updates viewers.
         */
        @Override
        public void moonrise$tick(int nearbyPlayers) { seenBy = nearbyPlayers; }

        @Override
        public boolean moonrise$hasPlayers() { return seenBy > 0; }
    }
}
