package mining.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.Launcher;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ActivitiesTest {
    /**
     * Scenario at tick 100 with run on, on world 302. The only hop target is members world 330.
     */
    private static String scene(String settings, String at, String state) {
        return "{settings: {" + settings + "}, state: {tickCount: 100, runEnabled: true, localPlayer: {name: Me, at: " + at + "}, "
                + "worlds: [{id: 330, members: true}], world: 302, " + state + "}}";
    }

    private static String full(String item) {
        // 28 copies fill every inventory slot.
        return "inventory: [" + String.join(", ", Collections.nCopies(28, item)) + "]";
    }

    @Test
    void minesAmethystAwayFromOtherMinersChiselsItAndBanks() {
        String rocks = "objects: [{id: 11388, at: [3008, 9712, 0]}, {id: 11389, at: [3010, 9712, 0]}, {id: 11389, at: [3027, 9705, 0]}], "
                + "players: [{name: Other, animation: 624, at: [3008, 9713, 0]}]";
        // With varbit 4465 at 1 the nearer 3010,9712 rock is picked. Without it, the far 3027,9705
        // rock is picked over both near the other miner.
        assertEquals(List.of("interact  on null#11389@3010,9712,0"), Game.firstTick(scene("activity: AMETHYST", "[3015, 9710, 0]", rocks + ", varbits: {4465: 1}")));
        assertEquals(List.of("interact  on null#11389@3027,9705,0"), Game.firstTick(scene("activity: AMETHYST", "[3015, 9710, 0]", rocks)));

        String settings = "activity: AMETHYST, craft: ARROWTIPS";
        String chisel = "{id: 1755, name: Chisel}", amethyst = ", {id: 21347, name: Amethyst}";
        // One chisel plus 27 amethyst fills all 28 slots.
        String full = "inventory: [" + chisel + amethyst.repeat(27) + "]";
        assertEquals(List.of("use Chisel#1755 on Amethyst#21347"), Game.firstTick(scene(settings, "[3015, 9710, 0]", rocks + ", " + full)));
        assertEquals(List.of("choose production option 2"), Game.firstTick(scene(settings, "[3015, 9710, 0]", full + ", open: production")));
        // The events shrink the amethyst on ticks 2 and 3. Chiselling goes on while any amethyst
        // is left, then mining resumes.
        Launcher launcher = Game.start("{events: [{tick: 2, type: inventory, items: [" + chisel + amethyst + ", {id: 21350}]}, "
                + "{tick: 3, type: inventory, items: [" + chisel + ", {id: 21350}]}], " + scene(settings, "[3015, 9710, 0]", rocks + ", " + full).substring(1));
        assertEquals(List.of("use Chisel#1755 on Amethyst#21347"), launcher.tick());
        assertEquals(List.of("use Chisel#1755 on Amethyst#21347"), launcher.tick());
        assertEquals(List.of("interact  on null#11389@3027,9705,0"), launcher.tick());
        // With room left (7 slots used), it mines instead of chiselling.
        assertEquals(List.of("interact  on null#11389@3027,9705,0"),
                Game.firstTick(scene(settings, "[3015, 9710, 0]", rocks + ", inventory: [" + chisel + amethyst.repeat(6) + "]")));
        // A full inventory with no amethyst leads to no action.
        assertEquals(List.of(), Game.firstTick(scene(settings, "[3015, 9710, 0]", "inventory: [" + chisel + ", {id: 1623}".repeat(27) + "]")));

        // Without a craft mode, full amethyst goes straight to the bank.
        assertEquals(List.of("open the nearest bank"), Game.firstTick(scene("activity: AMETHYST", "[3015, 9710, 0]", full)));
    }

    @Test
    void minesGuildIronFromItsSpotAndBanks() {
        String rocks = "objects: [{id: 11364, at: [3025, 9721, 0]}, {id: 11365, at: [3022, 9722, 0]}]";
        // From afar it walks to 3021,9721. There, 11365 is mined and 11364 is left.
        assertEquals(List.of("walk to 3021,9721,0"), Game.firstTick(scene("activity: GUILD_IRON", "[3030, 9730, 0]", rocks)));
        Launcher launcher = Game.start(scene("activity: GUILD_IRON", "[3021, 9721, 0]", rocks));
        assertEquals(List.of("interact  on null#11365@3022,9722,0"), launcher.tick());
        // The tick after the click does nothing.
        assertEquals(List.of(), launcher.tick());
        assertEquals(List.of("open the nearest bank"), Game.firstTick(scene("activity: GUILD_IRON", "[3021, 9721, 0]", full("{id: 440, name: 'Iron ore'}"))));
    }

    @Test
    void minesGemRocksWhileThereIsRoomThenDepositsTheGems() {
        String rocks = "objects: [{id: 11380, name: 'Gem rocks', actions: [Mine], at: [2824, 2999, 0]}]";
        assertEquals(List.of("interact Mine on Gem rocks#11380@2824,2999,0"), Game.firstTick(scene("activity: GEM_ROCKS", "[2822, 2999, 0]", rocks)));
        // 25 of 1625, one 1621 and a chisel fill 28 slots. Each gem id is deposited once after
        // "all" is chosen, and the chisel stays.
        String gems = "open: depositBox, inventory: [{id: 1625}, {id: 1625}, {id: 1621}, {id: 1755}" + ", {id: 1625}".repeat(24) + "]";
        String deposit = "interact " + Game.hidden(GemRockBanker.class, "STRINGS", 0) + " on widget item ";
        assertEquals(List.of("select quantity all", deposit + 1625, deposit + 1621), Game.firstTick(scene("activity: GEM_ROCKS", "[2822, 2999, 0]", rocks + ", " + gems)));
    }

    @Test
    void minesVolcanicAshAndHopsAwayFromAnotherMiner() {
        String ash = "objects: [{id: 30985, at: [3790, 3770, 0]}], runEnabled: false, runEnergy: 40";
        // At 40 energy with run off, run is turned on and the ash is mined in the same tick.
        assertEquals(List.of("toggle run", "interact null on null#30985@3790,3770,0"), Game.firstTick(scene("activity: VOLCANIC_ASH", "[3788, 3770, 0]", ash)));
        // A player with animation 7139 next to the ash leads to a hop to 330. Animation 898 does
        // not.
        Launcher launcher = Game.start(scene("activity: VOLCANIC_ASH", "[3788, 3770, 0]", ash + ", players: [{name: Other, animation: 7139, at: [3791, 3770, 0]}]"));
        assertEquals(List.of("hop to world 330"), launcher.tick());
        assertEquals(List.of(), launcher.tick());
        assertEquals(List.of("toggle run", "interact null on null#30985@3790,3770,0"),
                Game.firstTick(scene("activity: VOLCANIC_ASH", "[3788, 3770, 0]", ash + ", players: [{name: Other, animation: 898, at: [3791, 3770, 0]}]")));
    }

    @Test
    void withdrawsTheBankLoadoutAtArdougneForTheSuperheatMine() {
        String settings = "activity: SUPERHEAT_MINE, bankLoadout: {name: Iron, items: {561: 27, 1387: 1}}";
        // Holding 3 of 561, the loadout of 27 needs 24 more, and the 27 of 2351 are deposited.
        String bars = "inventory: [{id: 561, quantity: 3}" + ", {id: 2351}".repeat(27) + "]";
        // Away from the bank it walks to 2652,3283, and beside it, it opens the bank.
        assertEquals(List.of("walk to 2652,3283,0"), Game.firstTick(scene(settings, "[2700, 3300, 0]", bars)));
        assertEquals(List.of("open the nearest bank"), Game.firstTick(scene(settings, "[2653, 3284, 0]", bars)));
        String bank = ", open: bank, bank: [{id: 561, quantity: 500}, {id: 1387}]";
        assertEquals(List.of("deposit all of 2351", "withdraw 24 of 561", "withdraw 1 of 1387", "open the nearest bank"),
                Game.firstTick(scene(settings, "[2653, 3284, 0]", bars + bank)));
        // With 1387 missing from the bank, the deposit and withdraw are tried five times in one
        // tick.
        List<String> retries = Game.firstTick(scene(settings, "[2653, 3284, 0]", bars + bank.replace(", {id: 1387}", "")));
        assertEquals(Collections.nCopies(5, List.of("deposit all of 2351", "withdraw 24 of 561")).stream().flatMap(List::stream).toList(), retries);
        // Without a loadout nothing is done.
        assertEquals(List.of(), Game.firstTick(scene("activity: SUPERHEAT_MINE", "[2653, 3284, 0]", bars)));
    }

    @Test
    void boneShardRocksAreLeftAloneWhileTheirNameStaysHiddenAndTheRunGoesOn() {
        // Rocks named "Rock" are not mined on either tick, even with hopping on.
        Launcher launcher = Game.start(scene("activity: BONE_SHARDS, hop: true", "[1500, 9900, 0]", "objects: [{id: 41525, name: Rock, actions: [Mine], at: [1501, 9900, 0]}]"));
        assertEquals(List.of(), launcher.tick());
        assertEquals(List.of(), launcher.tick());
    }

    @Test
    void minesTheActiveDaeyaltEssence() {
        // 39094 is the depleted rock and 39095 the active one.
        String rocks = "objects: [{id: 39094, at: [3631, 3401, 0]}, {id: 39095, at: [3633, 3406, 0]}]";
        Launcher launcher = Game.start(scene("activity: DAEYALT", "[3630, 3400, 0]", rocks));
        assertEquals(List.of("interact null on null#39095@3633,3406,0"), launcher.tick());
        // After the click, ticks 2 to 5 do nothing, and tick 6 clicks again.
        for (int tick = 2; tick <= 5; tick++) {
            assertEquals(List.of(), launcher.tick());
        }
        assertEquals(List.of("interact null on null#39095@3633,3406,0"), launcher.tick());
        // With only depleted rocks, nothing is done.
        assertEquals(List.of(), Game.firstTick(scene("activity: DAEYALT", "[3630, 3400, 0]", rocks.replace("39095", "39094"))));
    }

    @Test
    void minesEssenceLeavesThroughThePortalAndBanksIt() {
        String mine = "objects: [{id: 34773, name: Essence, actions: [Mine], at: [2910, 4832, 0]}, {id: 34779, name: Portal, actions: [Use], at: [2900, 4820, 0]}]";
        assertEquals(List.of("interact Mine on Essence#34773@2910,4832,0"), Game.firstTick(scene("activity: ESSENCE", "[2905, 4830, 0]", mine)));
        String essence = full("{id: 7936, name: 'Pure essence'}");
        assertEquals(List.of("interact Use on Portal#34779@2900,4820,0"), Game.firstTick(scene("activity: ESSENCE", "[2905, 4830, 0]", mine + ", " + essence)));
        // At 3253,3420 no portal is in view, so banking takes over.
        assertEquals(List.of("open the nearest bank"), Game.firstTick(scene("activity: ESSENCE", "[3253, 3420, 0]", essence)));
        assertEquals(List.of("deposit all of 7936"), Game.firstTick(scene("activity: ESSENCE", "[3253, 3420, 0]", essence + ", open: bank")));
    }

    @Test
    void minesShaleWhileThereIsRoom() {
        String rocks = "objects: [{id: 53074, name: 'Shale rocks', actions: [Mine], at: [1300, 3300, 0]}]";
        assertEquals(List.of("interact Mine on Shale rocks#53074@1300,3300,0"), Game.firstTick(scene("activity: SHALE", "[1301, 3301, 0]", rocks)));
        // A full inventory of any item stops shale mining.
        assertEquals(List.of(), Game.firstTick(scene("activity: SHALE", "[1301, 3301, 0]", rocks + ", " + full("{id: 1}"))));
    }
}
