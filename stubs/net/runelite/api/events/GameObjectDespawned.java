// Stand-in for RuneLite's GameObjectDespawned event (the client is not served here).
package net.runelite.api.events;

import net.runelite.api.GameObject;

public class GameObjectDespawned {
    private final GameObject gameObject;

    public GameObjectDespawned(GameObject gameObject) {
        this.gameObject = gameObject;
    }

    public GameObject getGameObject() {
        return gameObject;
    }
}
