package mining.tasks;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

// Finds the one Daeyalt essence rock that can be mined now; the depleted ones stand under another id
public class DaeyaltEssenceLocator {
    private static final int ACTIVE_ESSENCE_ID = 39095;

    /**
     * Returns null when no active rock is loaded, and the caller then does nothing that tick.
     */
    public static TileObject findEssence() {
        return TileObjects.getNearest(ACTIVE_ESSENCE_ID);
    }
}
