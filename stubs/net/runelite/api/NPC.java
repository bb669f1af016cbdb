// Stand-in for RuneLite's NPC (the client is not served here).
package net.runelite.api;

public class NPC extends Actor {
}
