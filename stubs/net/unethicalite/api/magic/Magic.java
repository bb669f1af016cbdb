// Stand-in for the Unethicalite API's Magic (the client is not served here).
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
    public static void cast(SpellBook.Lunar spell, int times, boolean wait) {
        Static.getClient().act("cast " + spell);
    }
}
