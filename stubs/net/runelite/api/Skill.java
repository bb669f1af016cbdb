// Stand-in for RuneLite's Skill (the client is not served here).
package net.runelite.api;

/**
 * RuneLite lists every skill; this stub has only MINING.
 */
public enum Skill {
    MINING
}
