// Stand-in for AWS Mobile's AWSMobileClient: initializes at once as a signed-out user and tells its listeners.
package com.amazonaws.mobile.client;

import android.content.Context;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AWSMobileClient implements AWSCredentialsProvider {
    private static AWSMobileClient instance;

    private final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();
    private AWSConfiguration configuration;
    private UserStateDetails details = new UserStateDetails(UserState.UNKNOWN, Collections.<String, String>emptyMap());

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) instance = new AWSMobileClient();
        return instance;
    }

    /**
     * Always reports SIGNED_OUT and answers before returning; the AWS SDK restores a stored
     * sign-in instead.
     */
    public void initialize(Context context, Callback<UserStateDetails> callback) {
        configuration = new AWSConfiguration(context);
        details = new UserStateDetails(UserState.SIGNED_OUT, Collections.<String, String>emptyMap());
        for (UserStateListener listener : listeners) listener.onUserStateChanged(details);
        callback.onResult(details);
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    public UserState currentUserState() {
        return details.getUserState();
    }

    public void addUserStateListener(UserStateListener listener) {
        listeners.add(listener);
    }
}
