// Stand-in for AWS Pinpoint's targeting client: one endpoint per installation, its id kept in the app's preferences.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import java.util.UUID;

public class TargetingClient {
    private final EndpointProfile endpoint;

    public TargetingClient(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pinpoint_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("endpoint_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("endpoint_id", id).apply();
        }
        endpoint = new EndpointProfile(id);
    }

    public EndpointProfile currentEndpoint() {
        return endpoint;
    }
}
