package mining.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Launcher;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each case gives the launcher a scenario in JSON and compares the actions it logs for a tick.
 * Each expected string takes an item's form from its stub toString, name#id.
 */
class QuarryTest {
    /**
     * Two rocks have id 11386 and four have 11387. The tests swap an id for 11385 to leave no rock
     * of that kind, and 3165,2909 holds one rock of each id.
     */
    private static final String ROCKS = "{id: 11386, at: [3165, 2909, 0]}, {id: 11386, at: [3170, 2915, 0]}, {id: 11387, at: [3165, 2908, 0]},"
            + " {id: 11387, at: [3165, 2909, 0]}, {id: 11387, at: [3165, 2910, 0]}, {id: 11387, at: [3167, 2911, 0]}";
    private static final String QUARRY = "[3169, 2912, 0]";
    // Past the pass, on the side of the waterskin trader; the quarry side is the mining area
    private static final String TRADER_SIDE = "[3185, 2845, 0]";
    private static final String WATERSKIN = "{id: 1823, name: Waterskin}";

    /**
     * The state text goes after the objects, so it can add keys such as inventory, runEnergy or
     * runEnabled. Object 26199 is given the name '', which shows as nothing before #26199.
     */
    private static String quarry(String settings, String at, String state) {
        return "{settings: {" + settings + "}, state: {tickCount: 100, localPlayer: {at: " + at + "}, objects: [" + ROCKS + ", "
                + "{id: 41326, at: [3190, 2848, 0]}, {id: 26199, name: '', at: [3152, 2909, 0]}], " + state + "}}";
    }

    /**
     * 28 copies of the item make a full inventory.
     */
    private static String full(String item) {
        return "inventory: [" + String.join(", ", java.util.Collections.nCopies(28, item)) + "]";
    }

    @Test
    void minesSandstoneInTheChosenSpotAndHandlesRunAndSurplusWaterskins() {
        List<String> actions = Game.firstTick(quarry("activity: SANDSTONE", "[3172, 2916, 0]", "runEnergy: 50"));
        assertEquals("toggle run", actions.get(0));
        // The action word is left open; only the target rock is fixed.
        assertTrue(actions.get(1).matches("interact .+ on null#11386@3165,2909,0"), actions.get(1));
        assertEquals(2, actions.size());

        // Only the first action is checked: with waterskins set to 1, the second waterskin comes
        // before any run toggle.
        actions = Game.firstTick(quarry("activity: SANDSTONE, waterskins: 1", "[3172, 2916, 0]", "runEnergy: 10, inventory: [" + WATERSKIN + ", " + WATERSKIN + "]"));
        assertTrue(actions.get(0).matches("interact .+ on Waterskin#1823"), actions.get(0));

        // With no sandstone rock left, the plugin walks to 3168,2912, which is not the player's
        // tile 3169,2912.
        String noRocks = quarry("activity: SANDSTONE", QUARRY, "runEnabled: true").replace("11386", "11385");
        assertEquals(List.of("walk to 3168,2912,0"), Game.firstTick(noRocks));
    }

    @Test
    void depositsIntoTheGrinderWhenFull() {
        String sandstone = full("{id: 6971, name: Sandstone}");
        // Both the action and the name are empty here, so two spaces stand between "interact" and
        // "on".
        assertEquals(List.of("interact  on #26199@3152,2909,0"), Game.firstTick(quarry("activity: SANDSTONE", QUARRY, sandstone)));
        assertEquals(List.of("toggle run"), Game.firstTick(quarry("activity: SANDSTONE", QUARRY, "runEnabled: true, " + sandstone)));
        assertEquals(List.of(), Game.firstTick(quarry("activity: SANDSTONE, deposit: false", QUARRY, sandstone)));
    }

    @Test
    void minesGraniteAtTheSouthRocks() {
        Launcher launcher = Game.start(quarry("activity: GRANITE", "[3166, 2908, 0]", "runEnabled: true"));
        assertEquals(List.of("interact null on null#11387@3165,2909,0"), launcher.tick());
        // Ticks 2 to 6 must give no action, though the rock is still there.
        for (int tick = 2; tick <= 6; tick++) {
            assertEquals(List.of(), launcher.tick());
        }
        // The text replaced must match ROCKS exactly, leading space and comma included. A miss
        // leaves the rock in place without any error, and the assert then fails on the wrong tile.
        String rockGone = quarry("activity: GRANITE", "[3166, 2908, 0]", "runEnabled: true").replace(" {id: 11387, at: [3165, 2909, 0]},", "");
        // With that rock gone, the next 11387 chosen is the one at 3165,2908.
        assertEquals(List.of("interact null on null#11387@3165,2908,0"), Game.firstTick(rockGone));
        assertEquals(List.of("walk to 3168,2912,0"),
                Game.firstTick(quarry("activity: GRANITE", QUARRY, "runEnabled: true").replace("11387", "11385")));
    }

    @Test
    void getsWaterBeforeMiningInTheDesert() {
        String trader = "npcs: [{id: 10634, name: Trader, at: [3184, 2846, 0]}]";
        String settings = "activity: SANDSTONE, waterskins: 2";
        assertEquals(List.of("interact null on Trader#10634@3184,2846,0"), Game.firstTick(quarry(settings, TRADER_SIDE, trader)));
        String pass = ", inventory: [{id: 1854, name: 'Shantay pass'}], open: shop";
        assertEquals(List.of("buy 50 of 1823"), Game.firstTick(quarry(settings, TRADER_SIDE, trader + pass)));
        // The replace adds item 1831 to the inventory, since pass has a single "}]". Holding it
        // turns the buy into a sell.
        assertEquals(List.of("sell 50 of 1831"), Game.firstTick(quarry(settings, TRADER_SIDE, trader + pass.replace("}]", "}, {id: 1831}]"))));

        String runes = "inventory: [{id: 9075, quantity: 1}, {id: 555, quantity: 3}, {id: 554, quantity: 1}]";
        assertEquals(List.of("cast HUMIDIFY"), Game.firstTick(quarry(settings + ", humidify: true", QUARRY, runes)));
        // With 2 of item 555 instead of 3, there is no cast, and object 41326 is used instead.
        assertEquals(List.of("interact null on null#41326@3190,2848,0"), Game.firstTick(quarry(settings + ", humidify: true", QUARRY, runes.replace("3}", "2}"))));

        assertEquals(List.of("interact  on null#41326@3190,2848,0"), Game.firstTick(quarry(settings, TRADER_SIDE, "inventory: [" + WATERSKIN + "]")));
        String noPass = quarry(settings, QUARRY, "runEnabled: true").replace("41326", "41327").replace("11386", "11385");
        assertEquals(List.of("walk to 3198,2843,0"), Game.firstTick(noPass));
        // The first replace marks the player as moving; the second adds item 1831. Together they
        // turn the walk into a drop.
        assertEquals(List.of("drop null#1831"), Game.firstTick(noPass.replace(QUARRY + "}", QUARRY + ", moving: true}").replace("runEnabled", "inventory: [{id: 1831}], runEnabled")));
    }

    @Test
    void theWaterTasksWaitBehindTheActivityWaterskinsCircletAndArea() {
        String runes = "inventory: [{id: 9075, quantity: 1}, {id: 555, quantity: 3}, {id: 554, quantity: 1}]";
        // Granite casts as sandstone does, but amethyst gives nothing.
        assertEquals(List.of("cast HUMIDIFY"), Game.firstTick(quarry("activity: GRANITE, waterskins: 2, humidify: true", QUARRY, runes)));
        assertEquals(List.of(), Game.firstTick(quarry("activity: AMETHYST, waterskins: 2, humidify: true", QUARRY, runes)));
        // None of these may cast or touch 41326: the first has no waterskins setting, the second
        // wears item 26969, and the third already holds a waterskin.
        for (String held : List.of(quarry("activity: SANDSTONE, humidify: true", QUARRY, runes),
                quarry("activity: SANDSTONE, humidify: true, waterskins: 2", QUARRY, runes + ", equipment: [{id: 26969}]"),
                quarry("activity: SANDSTONE, humidify: true, waterskins: 2", QUARRY, runes.replace("[", "[" + WATERSKIN + ", ")))) {
            assertTrue(Game.firstTick(held).stream().noneMatch(action -> action.startsWith("cast") || action.contains("41326")));
        }
    }
}
