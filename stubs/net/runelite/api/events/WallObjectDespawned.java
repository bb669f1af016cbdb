// Stand-in for RuneLite's WallObjectDespawned event (the client is not served here).
package net.runelite.api.events;

import net.runelite.api.WallObject;

public class WallObjectDespawned {
    private final WallObject wallObject;

    public WallObjectDespawned(WallObject wallObject) {
        this.wallObject = wallObject;
    }

    public WallObject getWallObject() {
        return wallObject;
    }
}
