// Stand-in for RuneLite's World (the client is not served here).
package net.runelite.api;

public class World {
    public int id;
    public boolean members;
    public boolean normal = true;

    public int getId() {
        return id;
    }

    public boolean isMembers() {
        return members;
    }

    public boolean isNormal() {
        return normal;
    }
}
