// Stand-in for the Unethicalite API's BankLocation (the client is not served here).
package net.unethicalite.api.movement.pathfinder.model;

import net.unethicalite.api.coords.RectangularArea;

public enum BankLocation {
    ARDOUGNE_SOUTH_BANK(new RectangularArea(2649, 3280, 2655, 3287));

    private final RectangularArea area;

    BankLocation(RectangularArea area) {
        this.area = area;
    }

    public RectangularArea getArea() {
        return area;
    }
}
