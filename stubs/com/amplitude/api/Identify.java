// Stand-in for Amplitude's Identify: a list of user-property operations that AmplitudeClient.identify applies in memory.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;

public class Identify {
    private static final Object UNSET = new Object();
    /**
     * A repeated property replaces the earlier operation here; Amplitude ignores the repeat
     * instead.
     */
    private final Map<String, Object> operations = new LinkedHashMap<>();

    public Identify set(String property, String value) {
        operations.put(property, value);
        return this;
    }

    public Identify set(String property, JSONArray value) {
        operations.put(property, value);
        return this;
    }

    public Identify unset(String property) {
        operations.put(property, UNSET);
        return this;
    }

    void applyTo(Map<String, Object> properties) {
        for (Map.Entry<String, Object> e : operations.entrySet()) {
            if (e.getValue() == UNSET) properties.remove(e.getKey()); else properties.put(e.getKey(), e.getValue());
        }
    }
}
