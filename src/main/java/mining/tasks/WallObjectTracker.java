package mining.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class WallObjectTracker {
   private final Client client;
   private WorldPoint trackedLocation;
   private TileObject trackedObject;
   private int trackedId;
   // Set when the tracked object goes away; the tracking is cleared on the next tick
   private boolean objectPresent;
   private int lastDespawnTick;

   private boolean matchesTrackedObject(TileObject object) {
      return object.getId() == this.trackedId
         && object.getWorldLocation().equals(this.trackedLocation);
   }

   @Subscribe
   public void onWallObjectSpawned(WallObjectSpawned event) {
      WallObject spawned = event.getWallObject();
      if (this.matchesTrackedObject(spawned)) {
         this.trackedObject = spawned;
         this.objectPresent = false;
      }
   }

   @Subscribe
   public void onWallObjectDespawned(WallObjectDespawned event) {
      if (event.getWallObject() == this.trackedObject) {
         this.objectPresent = true;
      }
   }

   @Subscribe
   public void onGameObjectDespawned(GameObjectDespawned event) {
      if (event.getGameObject() == this.trackedObject) {
         this.trackedObject = null;
         this.lastDespawnTick = this.client.getTickCount();
      }
   }

   @Subscribe
   public void onGameStateChanged(GameStateChanged event) {
      this.objectPresent = true;
   }

   @Subscribe
   public void onGameTick(GameTick event) {
      if (this.objectPresent) {
         this.trackedObject = null;
         this.trackedLocation = null;
         this.trackedId = -1;
         this.objectPresent = false;
         this.lastDespawnTick = this.client.getTickCount();
      }
   }

   public TileObject getTrackedObject() {
      return this.trackedObject;
   }

   public void setTrackedObject(TileObject currentObject) {
      this.trackedObject = currentObject;
      if (currentObject == null) {
         this.trackedLocation = null;
         this.trackedId = -1;
      } else {
         this.trackedLocation = currentObject.getWorldLocation();
         this.trackedId = currentObject.getId();
      }
   }

   public int getLastDespawnTick() {
      return this.lastDespawnTick;
   }

   @Inject
   public WallObjectTracker(Client client) {
      this.client = client;
   }
}
