// Stand-in for the client's selection setting (the client is not served here): the chosen entry of a
// list, kept as JSON, such as a bank loadout.
package net.runelite.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class Selection {
    private final JsonObject value;

    public Selection(String json) {
        this.value = json == null ? null : new Gson().fromJson(json, JsonObject.class);
    }

    /** The chosen entry's name, or null when none is chosen. */
    public String getSelected() {
        return value == null || !value.has("name") ? null : value.get("name").getAsString();
    }

    public <T> T selected(Class<T> type) {
        return new Gson().fromJson(value, type);
    }
}
