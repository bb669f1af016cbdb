// Stand-in for RuneLite's ChatMessageType (the client is not served here).
package net.runelite.api;

/**
 * RuneLite has many more chat types; this stub has two.
 */
public enum ChatMessageType {
    GAMEMESSAGE,
    PUBLICCHAT
}
