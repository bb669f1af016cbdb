package mining.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

// Quarry spots: the rocks they hold and the tile in their middle
public enum MiningSpot {
    /**
     * The area covers x 3165-3167 and y 2908-2911, and the middle tile 3166,2909 is where the
     * granite idle check measures from.
     */
    SOUTH_FOUR(new RectangularArea(3165, 2908, 3167, 2911), new WorldPoint(3166, 2909, 0));

    private final RectangularArea area;
    private final WorldPoint location;

    MiningSpot(RectangularArea area, WorldPoint location) {
        this.area = area;
        this.location = location;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public boolean contains(WorldPoint point) {
        return area.contains(point);
    }
}
