package mining.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

// The floors of the Motherlode Mine; the first point is where the veins are walked to
public enum FloorLevel {
    UPPER_FLOOR(new RectangularArea(3747, 5673, 3760, 5685), new WorldPoint(3755, 5676, 0)),
    LOWER_FLOOR(new RectangularArea(3740, 5672, 3759, 5660), new WorldPoint(3741, 5667, 0));

    private final RectangularArea area;
    private final WorldPoint[] points;

    /**
     * Varargs lets a floor hold several points, but each floor now gives one.
     */
    FloorLevel(RectangularArea area, WorldPoint... points) {
        this.area = area;
        this.points = points;
    }

    public RectangularArea getArea() {
        return area;
    }

    /**
     * This returns the enum's own array, so writing into it changes the points for every user.
     */
    public WorldPoint[] getPoints() {
        return points;
    }
}
