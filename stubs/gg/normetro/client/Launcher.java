// The start (the client is not served here): plays the client's part on a scenario file. It loads the
// plug-in through Guice as the client does, starts it, posts each tick's events and a GameTick, prints
// the game actions of each tick, renders the overlays into a PNG and stops the plug-in.
package gg.normetro.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.mining.SquireMiner;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.client.Static;

public class Launcher {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(WorldPoint.class, (JsonDeserializer<WorldPoint>) (json, type, context) -> {
                JsonArray tile = json.getAsJsonArray();
                return new WorldPoint(tile.get(0).getAsInt(), tile.get(1).getAsInt(), tile.size() > 2 ? tile.get(2).getAsInt() : 0);
            })
            .registerTypeAdapter(TileObject.class, (JsonDeserializer<TileObject>) (json, type, context) ->
                    context.deserialize(json, json.getAsJsonObject().has("wall") ? WallObject.class : GameObject.class))
            .create();

    /** The scenario file: settings by key name, the game state, the ticks to run and the game's events. */
    private static class Scenario {
        Map<String, JsonElement> settings = Map.of();
        Client state = new Client();
        int ticks = 1;
        List<Event> events = List.of();
    }

    /** An event the game posts at a tick: chat, animation, inventory, xp, wallSpawned, wallDespawned or objectDespawned. */
    private static class Event {
        int tick;
        String type;
        String message;
        ChatMessageType chatType = ChatMessageType.GAMEMESSAGE;
        String actor;
        int animation = -1;
        List<Item> items;
        Skill skill = Skill.MINING;
        TileObject object;
    }

    private final Scenario scenario;
    private int tick;
    public final Client client;
    public final EventBus eventBus = new EventBus();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireMiner plugin = new SquireMiner();
    public final Injector injector;

    public Launcher(String scenarioJson) {
        scenario = GSON.fromJson(scenarioJson, Scenario.class);
        client = scenario.state;
        Static.setClient(client);
        ConfigManager configManager = new ConfigManager();
        scenario.settings.forEach((key, value) -> configManager.setConfiguration(key, value.isJsonPrimitive() ? value.getAsString() : value.toString()));
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ConfigManager.class).toInstance(configManager);
        }).createChildInjector(binder -> {
            binder.bind(SquireMiner.class).toInstance(plugin);
            binder.install(plugin);
        });
    }

    public void start() {
        plugin.startUp();
        eventBus.register(plugin);
    }

    /** Runs one tick: its events, then a GameTick; returns the game actions the plug-in took. */
    public List<String> tick() {
        tick++;
        client.tickCount++;
        client.actions.clear();
        for (Event event : scenario.events) {
            if (event.tick == tick) {
                eventBus.post(toGameEvent(event));
            }
        }
        eventBus.post(new GameTick());
        return List.copyOf(client.actions);
    }

    public void stop() {
        plugin.shutDown();
        eventBus.unregister(plugin);
    }

    public void render(File png) throws IOException {
        BufferedImage image = new BufferedImage(220, 60, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : overlayManager.getOverlays()) {
            graphics.translate(0, overlay.render(graphics).height);
        }
        graphics.dispose();
        ImageIO.write(image, "png", png);
    }

    /** Applies the event's change to the game state, as the game would, and gives the event to post. */
    private Object toGameEvent(Event event) {
        switch (event.type) {
            case "chat":
                return new ChatMessage(event.chatType, event.message);
            case "animation":
                Actor actor = event.actor == null ? client.localPlayer
                        : client.players.stream().filter(player -> event.actor.equals(player.getName())).findFirst().orElseThrow();
                actor.animation = event.animation;
                return new AnimationChanged(actor);
            case "inventory":
                client.inventory = event.items;
                return new ItemContainerChanged(InventoryID.INVENTORY.getId());
            case "xp":
                return new ExperienceGained(event.skill);
            case "wallSpawned":
                client.objects.add(event.object);
                return new WallObjectSpawned((WallObject) event.object);
            case "wallDespawned":
                return new WallObjectDespawned((WallObject) remove(event.object));
            case "objectDespawned":
                return new GameObjectDespawned((GameObject) remove(event.object));
            default:
                throw new IllegalArgumentException("unknown event " + event.type);
        }
    }

    private TileObject remove(TileObject gone) {
        TileObject object = client.objects.stream()
                .filter(candidate -> candidate.getId() == gone.getId() && candidate.getWorldLocation().equals(gone.getWorldLocation()))
                .findFirst().orElseThrow();
        client.objects.remove(object);
        return object;
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher = new Launcher(Files.readString(Path.of(args[0])));
        launcher.start();
        for (int i = 1; i <= launcher.scenario.ticks; i++) {
            System.out.println("tick " + i);
            launcher.tick().forEach(action -> System.out.println("  " + action));
        }
        File png = new File(args.length > 1 ? args[1] : "infobox.png");
        launcher.render(png);
        System.out.println("info box written to " + png);
        launcher.stop();
    }
}
