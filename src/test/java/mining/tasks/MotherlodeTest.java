package mining.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Launcher;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

class MotherlodeTest {
    /**
     * Veins are wall objects with an empty name, placed at x and y.
     */
    private static final String VEIN = "{id: 26661, name: '', wall: true, at: [%d, %d, 0]}";
    private static final String MINE = Game.hidden(MineOreVeinTask.class, "strings", 0);
    private static final String HOPPER = "{id: 26674, name: Hopper, at: [3748, 5672, 0]}";

    private static String mine(String settings, int x, int y, String objects, String inventory, String varbits, String events) {
        // Region 14936 marks the mine. World 330 is members and 301 is not.
        return "{settings: {" + settings + "}, state: {tickCount: 100, mapRegions: [14936], runEnabled: true,"
                + " localPlayer: {name: Miner, at: [" + x + ", " + y + ", 0]}, worlds: [{id: 330, members: true}, {id: 301}], world: 302,"
                + " objects: [" + objects + "], inventory: [" + inventory + "], varbits: {" + varbits + "}}, events: [" + events + "]}";
    }

    private static String payDirt(int slots) {
        return String.join(", ", java.util.Collections.nCopies(slots, "{id: 12011, name: Pay-dirt}"));
    }

    @Test
    void walksToTheVeinsOfTheChosenFloor() {
        assertEquals(List.of("walk to 3741,5667,0"), Game.firstTick(mine("", 3700, 5700, VEIN.formatted(3747, 5666), "", "", "")));
        // On the upper floor it interacts with 19044 at 3750,5672.
        assertEquals(List.of("interact null on null#19044@3750,5672,0"),
                Game.firstTick(mine("mlmArea: UPPER_FLOOR", 3745, 5665, "{id: 19044, at: [3750, 5672, 0]}", "", "", "")));
    }

    @Test
    void minesAVeinAndKeepsItUntilItDespawnsOrThePlayerIdles() {
        String objects = VEIN.formatted(3747, 5666) + ", " + VEIN.formatted(3752, 5669).replace("26661", "26662");
        // Mining starts on tick 2, the first vein despawns on tick 4 and the animation ends on
        // tick 6.
        Launcher launcher = Game.start(mine("", 3745, 5665, objects, "", "",
                "{tick: 2, type: animation, animation: 6752}, {tick: 4, type: wallDespawned, object: {id: 26661, at: [3747, 5666, 0]}},"
                        + " {tick: 6, type: animation, animation: -1}"));
        assertEquals(List.of("interact " + MINE + " on #26661@3747,5666,0"), launcher.tick());
        for (int tick = 2; tick <= 3; tick++) {
            assertEquals(List.of(), launcher.tick());
        }
        // The despawn moves mining to the other vein on the same tick.
        assertEquals(List.of("interact " + MINE + " on #26662@3752,5669,0"), launcher.tick());
        // After the animation ends on tick 6, the next click comes on tick 12.
        for (int tick = 5; tick <= 11; tick++) {
            assertEquals(List.of(), launcher.tick());
        }
        assertEquals(List.of("interact " + MINE + " on #26662@3752,5669,0"), launcher.tick());
    }

    @Test
    void wallObjectTrackerFollowsARespawnedVeinAndDropsOneThatIsGone() {
        // A despawn and respawn on one tile in the same tick: the tracker takes the new object at
        // the same spot.
        String respawn = "{tick: 2, type: wallDespawned, object: {id: 26661, at: [3747, 5666, 0]}},"
                + " {tick: 2, type: wallSpawned, object: {id: 26661, name: '', wall: true, at: [3747, 5666, 0]}}";
        Launcher launcher = Game.start(mine("", 3745, 5665, VEIN.formatted(3747, 5666), "", "", respawn));
        WallObjectTracker tracker = launcher.injector.getInstance(WallObjectTracker.class);
        launcher.tick();
        TileObject mined = tracker.getTrackedObject();
        launcher.tick();
        assertNotSame(mined, tracker.getTrackedObject());
        assertEquals(mined.getWorldLocation(), tracker.getTrackedObject().getWorldLocation());
        launcher.eventBus.post(new GameStateChanged());
        launcher.tick();
        // After a game state change, the next tick records tick 103.
        assertEquals(103, tracker.getLastDespawnTick());

        // A non-wall object that despawns is dropped, and tick 102 is recorded.
        launcher = Game.start(mine("", 3745, 5665, "{id: 26661, name: '', at: [3747, 5666, 0]}", "", "",
                "{tick: 2, type: objectDespawned, object: {id: 26661, at: [3747, 5666, 0]}}"));
        tracker = launcher.injector.getInstance(WallObjectTracker.class);
        launcher.tick();
        launcher.tick();
        assertNull(tracker.getTrackedObject());
        assertEquals(102, tracker.getLastDespawnTick());
    }

    @Test
    void walksToTheHopperWhenFullAndDepositsThere() {
        // With a full sack of pay-dirt it walks to the hopper, then uses it when next to it.
        assertEquals(List.of("walk to 3748,5672,0"), Game.firstTick(mine("", 3741, 5662, HOPPER, payDirt(28), "", "")));
        assertEquals(List.of("interact null on Hopper#26674@3748,5672,0"), Game.firstTick(mine("", 3748, 5671, HOPPER, payDirt(28), "", "")));
        // With depositUpstairs set, the hopper at 3755,5676 is used instead.
        assertEquals(List.of("interact null on Hopper#26674@3755,5676,0"),
                Game.firstTick(mine("depositUpstairs: true", 3755, 5677, HOPPER + ", {id: 26674, name: Hopper, at: [3755, 5676, 0]}", payDirt(28), "", "")));
    }

    @Test
    void oreTrackerReachesCapacityAfterTheHopperDepositAndNotBefore() {
        // Varbit 5558 at 97 plus 10 pay-dirt gives 107 of 108, leaving 1.
        Launcher launcher = Game.start(mine("", 3748, 5671, HOPPER, payDirt(10), "5558: 97",
                "{tick: 1, type: inventory, items: [" + payDirt(11) + "]}, {tick: 2, type: animation, animation: 832}, {tick: 2, type: inventory, items: []}"));
        OreTracker oreTracker = launcher.injector.getInstance(OreTracker.class);
        assertEquals(108, oreTracker.getCapacity());
        assertEquals(1, oreTracker.getSpaceLeft());
        assertFalse(oreTracker.shouldBank());
        // 11 pay-dirt exceeds the 1 space left, so banking is asked for before the deposit.
        launcher.tick();
        assertTrue(oreTracker.shouldBank());
        assertFalse(oreTracker.isCapacityReached());
        // The deposit (animation 832, empty inventory) adds 11, making 97 + 11 = 108, which
        // reaches capacity.
        launcher.tick();
        assertEquals(11, oreTracker.getLastGain());
        assertTrue(oreTracker.isCapacityReached());
        assertFalse(oreTracker.shouldBank());

        // With varbit 5556 at 1 the capacity is 189, so 190 is over it.
        launcher.client.varbits.put(5556, 1);
        launcher.client.varbits.put(5558, 190);
        assertEquals(189, oreTracker.getCapacity());
        assertTrue(oreTracker.isOverCapacity());
    }

    @Test
    void motherlodeTasksIdleOutsideTheMineRegions() {
        // Adding region 12850 makes the tasks idle.
        assertEquals(List.of(), Game.firstTick(mine("", 3700, 5700, VEIN.formatted(3747, 5666), "", "", "").replace("14936", "14936, 12850")));
    }

    @Test
    void emptiesTheSackOnceFullThenDepositsTheOresAndMinesAgain() {
        String objects = "{id: 26688, name: Sack, at: [3748, 5659, 0]}, {id: 25937, name: 'Bank deposit box', at: [3758, 5664, 0]}, " + VEIN.formatted(3747, 5661);
        String full = "{tick: 1, type: animation, animation: 832}, {tick: 1, type: inventory, items: []}";
        // 100 in the sack plus a deposit reaches capacity. Next to the sack it is emptied, and
        // from afar it walks to 3749,5659.
        Launcher launcher = Game.start(mine("", 3750, 5660, objects, payDirt(10), "5558: 100", full));
        assertEquals(List.of("interact  on Sack#26688@3748,5659,0"), launcher.tick());

        launcher = Game.start(mine("", 3740, 5671, objects, payDirt(10), "5558: 100", full));
        assertEquals(List.of("walk to 3749,5659,0"), launcher.tick());

        String ores = ", {tick: 2, type: inventory, items: [{id: 447, name: 'Mithril ore'}, {id: 447, name: 'Mithril ore'}]}";
        launcher = Game.start(mine("", 3757, 5664, objects, payDirt(10), "5558: 100", full + ores));
        launcher.tick();
        // The sack reads 0 after emptying, so the ores go to the deposit box and are deposited by
        // the listed ids.
        launcher.client.varbits.put(5558, 0);
        assertEquals(List.of("interact  on Bank deposit box#25937@3758,5664,0"), launcher.tick());
        launcher.client.open = "depositBox";
        assertEquals(List.of("deposit all of [453, 12012, 444, 447, 449, 451, 1623, 1621, 1619, 1617, 1631]"), launcher.tick());

        launcher.client.inventory = List.of();
        launcher.client.open = null;
        // With an empty inventory mining resumes and the capacity flag clears.
        assertEquals(List.of("interact " + MINE + " on #26661@3747,5661,0"), launcher.tick());
        assertFalse(launcher.injector.getInstance(OreTracker.class).isCapacityReached());
    }

    @Test
    void fetchesAHammerFromTheCrateThenRepairsTheStruts() {
        // Two broken struts (26670) and a crate (357). Without a hammer it walks to the crate,
        // then uses it.
        String struts = "{id: 26670, at: [3742, 5668, 0]}, {id: 26670, at: [3743, 5666, 0]}, {id: 357, at: [3752, 5673, 0]}";
        String deposited = "{tick: 1, type: animation, animation: 832}";
        assertEquals(List.of("walk to 3752,5673,0"), Game.firstTick(mine("", 3745, 5665, struts, payDirt(3), "", deposited)));
        assertEquals(List.of("interact  on null#357@3752,5673,0"), Game.firstTick(mine("", 3752, 5672, struts, payDirt(3), "", deposited)));
        // With a full inventory, a pay-dirt is dropped before taking the hammer.
        assertEquals(List.of("drop Pay-dirt#12011"), Game.firstTick(mine("", 3752, 5672, struts, payDirt(28), "", deposited)));
        // With a hammer, the nearer strut at 3743,5666 is repaired.
        assertEquals(List.of("interact  on null#26670@3743,5666,0"),
                Game.firstTick(mine("", 3745, 5665, struts, payDirt(3) + ", {id: 2347, name: Hammer}", "", deposited)));
        // Without the deposit animation, a full inventory goes to the hopper ahead of the struts.
        assertEquals(List.of("walk to 3748,5672,0"), Game.firstTick(mine("", 3741, 5662, struts + ", " + HOPPER, payDirt(28), "", "")));
    }

    @Test
    void hopsToAnotherMembersWorldAfterEnoughMessages() {
        ChatMessage message = new ChatMessage(ChatMessageType.GAMEMESSAGE, Game.hidden(WorldHopTask.class, "strings", 0));

        Launcher launcher = Game.start(mine("hop: true", 3700, 5700, "", "", "", "").replace("14936", "12850"));
        // Four game messages plus one public chat with the same text: the chat is not counted, so
        // there is no hop yet.
        for (int count = 1; count < 5; count++) {
            launcher.eventBus.post(message);
        }
        launcher.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, message.getMessage()));
        assertFalse(launcher.tick().contains("hop to world 330"));
        // The fifth game message hops once, to members world 330 and never to 301.
        launcher.eventBus.post(message);
        assertEquals(List.of("hop to world 330"), launcher.tick());
        assertFalse(launcher.tick().contains("hop to world 330"));

        // With hopping off, five messages lead to no hop.
        launcher = Game.start(mine("", 3700, 5700, "", "", "", "").replace("14936", "12850"));
        for (int count = 0; count < 5; count++) {
            launcher.eventBus.post(message);
        }
        assertFalse(launcher.tick().contains("hop to world 330"));
    }
}
