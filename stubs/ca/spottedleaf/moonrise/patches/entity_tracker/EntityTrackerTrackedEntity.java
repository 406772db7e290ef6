// Paper stand-in.
package ca.spottedleaf.moonrise.patches.entity_tracker;

public interface EntityTrackerTrackedEntity {
    void moonrise$tick(int nearbyPlayers);

    boolean moonrise$hasPlayers();
}
