package gg.normetro.mining;

import mining.tasks.CraftMode;
import mining.tasks.FloorLevel;
import mining.tasks.MiningActivity;
import mining.tasks.MiningSpot;

import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Selection;

/**
 * Settings are stored under the "squireminer" group, and each keyName is the stored key. Renaming
 * a key loses what users saved under the old one.
 */
@ConfigGroup("squireminer")
public interface SquireMinerConfig {

    @ConfigItem(keyName = "activity", name = "Activity", description = "What to mine")
    default MiningActivity activity() {
        return MiningActivity.MOTHERLODE_MINE;
    }

    /**
     * The granite task only checks for waterskins when this is not 0, and it compares the count of
     * id 1823 against this number.
     */
    @ConfigItem(keyName = "waterskins", name = "Waterskins", description = "Full waterskins to carry in the desert; 0 leaves the water tasks off")
    default int waterskins() {
        return 0;
    }

    @ConfigItem(keyName = "deposit", name = "Deposit into grinder", description = "Deposit sandstone into the grinder when the inventory is full")
    default boolean deposit() {
        return true;
    }

    @ConfigItem(keyName = "depositUpstairs", name = "Upstairs hopper", description = "Use the hopper on the upper floor of the Motherlode Mine")
    default boolean depositUpstairs() {
        return false;
    }

    /**
     * The default floor's first point, 3741,5667, is where the player walks from outside the
     * veins.
     */
    @ConfigItem(keyName = "mlmArea", name = "Motherlode floor", description = "The floor of the Motherlode Mine to mine on")
    default FloorLevel mlmArea() {
        return FloorLevel.LOWER_FLOOR;
    }

    @ConfigItem(keyName = "humidify", name = "Humidify", description = "Cast Humidify to fill the waterskins")
    default boolean humidify() {
        return false;
    }

    @ConfigItem(keyName = "craft", name = "Chisel amethyst", description = "What to chisel the amethyst into")
    default CraftMode craft() {
        return CraftMode.DISABLE;
    }

    @ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds in the Motherlode Mine")
    default boolean hop() {
        return false;
    }

    @ConfigItem(keyName = "area", name = "Quarry spot", description = "Where to mine in the quarry")
    default MiningSpot area() {
        return MiningSpot.SOUTH_FOUR;
    }

    /**
     * With the default null selection the superheat run does nothing. A loadout maps item ids to
     * the counts to hold after withdrawing.
     */
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to withdraw for the superheat mine")
    default Selection bankLoadout() {
        return new Selection(null);
    }
}
