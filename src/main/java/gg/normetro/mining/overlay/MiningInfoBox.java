package gg.normetro.mining.overlay;

import com.google.inject.Inject;

import gg.normetro.mining.SquireMiner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.time.Duration;
import java.time.Instant;

import net.runelite.client.ui.overlay.Overlay;

// Shows how long the plug-in has run and how much it has gathered
public class MiningInfoBox extends Overlay {
    private static final Dimension SIZE = new Dimension(160, 40);

    private final SquireMiner plugin;

    @Inject
    public MiningInfoBox(SquireMiner plugin) {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // getStarted must be set before the first render, because Duration.between rejects a null
        // start.
        Duration runTime = Duration.between(plugin.getStarted(), Instant.now());
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, SIZE.width, SIZE.height);
        graphics.setColor(Color.WHITE);
        // Hours are not wrapped at 24, so a run of 26h 5m 9s shows 26:05:09. Minutes and seconds
        // stay within 0-59.
        graphics.drawString(String.format("Run time: %02d:%02d:%02d", runTime.toHours(), runTime.toMinutesPart(), runTime.toSecondsPart()), 6, 16);
        graphics.drawString("Gathered: " + plugin.getGatheredCount(), 6, 32);
        // The returned size equals the filled box, so the overlay takes exactly 160 by 40.
        return SIZE;
    }
}
