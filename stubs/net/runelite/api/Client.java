// Stand-in for RuneLite's Client (the client and the game are not served here): the game state as the
// client sees it, read by the static API, and the log of every game action the plug-in takes.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Client {
    public int tickCount;
    public int[] mapRegions = {};
    public Player localPlayer;
    public List<Player> players = new ArrayList<>();
    public List<NPC> npcs = new ArrayList<>();
    public List<TileObject> objects = new ArrayList<>();
    public List<Item> inventory = new ArrayList<>();
    public List<Item> equipment = new ArrayList<>();
    public List<Item> bank = new ArrayList<>();
    public Map<Integer, Integer> varbits = new HashMap<>();
    public List<World> worlds = new ArrayList<>();
    public int world;
    /** The open interface: bank, depositBox, shop, production, dialog, or null. */
    public String open;
    /** The open shop's stock by item id. */
    public Map<Integer, Integer> shop = new HashMap<>();
    public boolean runEnabled;
    public int runEnergy = 100;
    public final transient List<String> actions = new ArrayList<>();

    public int getTickCount() {
        return tickCount;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isOpen(String screen) {
        return screen.equals(open);
    }

    /** Records a game action; the game's answer comes from the scenario, so no state changes. */
    public void act(String action) {
        actions.add(action);
    }
}
