/*
 * Walks the player to one fixed guild tile and mines the rocks next to it while the activity is
 * GUILD_IRON and the inventory has room. Each run() call does at most one step: walk toward the
 * tile, wait while animating, or click a nearby rock and pause. The static block builds the tile
 * and the two rock ids from constants, so initConstants has to run before those assignments. A
 * true result means the task acted this call; false means it did nothing, either because it does
 * not apply or because it is waiting.
 */
package mining.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Mining guild iron")
public class GuildIronMiningTask extends Task {
    private final SquireMinerConfig config;
    /**
     * The two rock object ids searched for, taken from constants slots 5 and 6 (11364 and 11365).
     */
    private static final int[] objectIds;
    private static String[] strings;
    /**
     * World point (3021, 9721) on plane 0, built from constants slots 3, 4 and 0; the player must
     * stand exactly here before mining.
     */
    private static final WorldPoint minePoint;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        // Needs initConstants to have run above, or constants would still be null here.
        minePoint = new WorldPoint(constants[0x3], constants[0x4], constants[0x0]);
        objectIds = new int[] {constants[0x5], constants[0x6]};
    }

    @Inject
    public GuildIronMiningTask(SquireMinerConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (config.activity() != MiningActivity.GUILD_IRON) {
            return false;
        }

        if (Inventory.isFull()) {
            // A full inventory yields false, leaving the turn to whatever task handles the full
            // inventory.
            return false;
        }

        // Compares exact tiles, so standing even one tile off triggers another walk rather than
        // mining.
        if (!minePoint.equals(Players.getLocal().getWorldLocation())) {
            // When shouldWalk is false the call still returns true, so the task keeps the turn
            // while the current walk proceeds.
            if (Movement.shouldWalk()) {
                Movement.walkTo(minePoint);
            }
            return true;
        }

        if (Players.getLocal().isAnimating()) {
            // While the mining animation plays the task returns false and clicks nothing, so an
            // ongoing swing is not interrupted.
            return false;
        }

        // Looks for the first object with either rock id within distance constants[2], which is 2,
        // around the fixed tile.
        TileObject object = TileObjects.getFirstSurrounding(minePoint, constants[0x2], objectIds);
        if (object == null) {
            return false;
        } else {
            object.interact(strings[constants[0x0]]);
            // Pauses with the same constant, 2, after the click before the next call.
            sleep(constants[0x2]);
        }

        return true;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder r = new StringBuilder();
        char[] k = key.toCharArray();
        // Key and data indexes start at constants[0], which is 0, and the key wraps through ki %
        // k.length.
        int ki = constants[0x0];
        char[] dStr;
        int i0 = (dStr = str.toCharArray()).length;
        int i = constants[0x0];
        while (i < i0) {
            char c = dStr[i];
            r.append((char) (c ^ k[ki % k.length]));
            ++ki;
            ++i;
        }
        return String.valueOf(r);
    }

    // Indices, the mining spot coordinates and the rock object ids
    private static void initConstants() {
        constants = new int[7];
        constants[0x0] = 0;
        constants[0x1] = 1;
        constants[0x2] = 2;
        constants[0x3] = 3021;
        constants[0x4] = 9721;
        constants[0x5] = 11364;
        constants[0x6] = 11365;
    }

    private static void initStrings() {
        strings = new String[constants[0x1]];
        // Stored at index 0 and later used as the interaction action passed to the rock.
        strings[constants[0x0]] = xorDecode("", "");
    }
}
