// Stand-in for RuneLite's WallObjectSpawned event (the client is not served here).
package net.runelite.api.events;

import net.runelite.api.WallObject;

public class WallObjectSpawned {
    private final WallObject wallObject;

    public WallObjectSpawned(WallObject wallObject) {
        this.wallObject = wallObject;
    }

    public WallObject getWallObject() {
        return wallObject;
    }
}
