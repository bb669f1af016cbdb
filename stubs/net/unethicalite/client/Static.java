// Stand-in for the Unethicalite client's Static (the client is not served here): where the static API
// finds the game state.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client current) {
        client = current;
    }
}
