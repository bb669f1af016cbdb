// Stand-in for the Unethicalite API's SpellBook (the client is not served here): the spells the plug-in
// casts, each with the runes it takes.
package net.unethicalite.api.magic;

import net.unethicalite.api.items.Inventory;

public class SpellBook {
    public enum Lunar {
        // astral, water and fire runes
        HUMIDIFY(9075, 1, 555, 3, 554, 1);

        private final int[] runes;

        Lunar(int... runes) {
            this.runes = runes;
        }

        /** True while the inventory holds every rune the spell takes, in the amounts it takes. */
        public boolean canCast() {
            for (int i = 0; i < runes.length; i += 2) {
                if (Inventory.getCount(runes[i]) < runes[i + 1]) {
                    return false;
                }
            }
            return true;
        }
    }
}
