// Stand-in for RuneLite's GameObject (the client is not served here).
package net.runelite.api;

public class GameObject extends TileObject {
}
