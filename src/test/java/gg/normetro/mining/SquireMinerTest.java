package gg.normetro.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Launcher;
import gg.normetro.mining.overlay.MiningInfoBox;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import mining.tasks.OreTracker;

import net.runelite.api.ChatMessageType;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ItemContainerChanged;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One launcher runs the whole lifecycle, from start through counting to stop.
 */
class SquireMinerTest {
    @Test
    void startShowsTheInfoBoxCountsWhatIsGatheredAndStopRemovesIt(@TempDir File dir) throws Exception {
        Launcher launcher = new Launcher("{state: {localPlayer: {at: [3200, 3200, 0]}}}");
        launcher.start();
        assertInstanceOf(MiningInfoBox.class, launcher.overlayManager.getOverlays().get(0));
        assertTrue(launcher.plugin.getStarted() != null);

        // Any game message counts as one gathered item here.
        launcher.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "some message"));
        assertEquals(1, launcher.plugin.getGatheredCount());

        OreTracker oreTracker = launcher.injector.getInstance(OreTracker.class);
        Item payDirt = new Item();
        payDirt.id = 12011;
        // One pay-dirt (12011) in the inventory gives an ore count of 1.
        launcher.client.inventory = List.of(payDirt);
        launcher.eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
        assertEquals(1, oreTracker.getOreCount());

        File png = new File(dir, "infobox.png");
        launcher.render(png);
        // A non-zero alpha at 10,10 shows the box was drawn, since its fill has alpha 160.
        assertTrue(ImageIO.read(png).getRGB(10, 10) >>> 24 != 0);

        launcher.stop();
        assertTrue(launcher.overlayManager.getOverlays().isEmpty());
        // After stop, two pay-dirt leave the count at 1, so the tracker no longer reacts.
        launcher.client.inventory = List.of(payDirt, payDirt);
        launcher.eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
        assertEquals(1, oreTracker.getOreCount());
    }
}
