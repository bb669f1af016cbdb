// Stand-in for RuneLite's GameStateChanged event (the client is not served here).
package net.runelite.api.events;

/**
 * Carries no game state here, unlike the client's event, which holds the new state.
 */
public class GameStateChanged {
}
