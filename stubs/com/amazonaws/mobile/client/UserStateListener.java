// Stand-in for AWS Mobile's UserStateListener: told of each change of the user state.
package com.amazonaws.mobile.client;

public interface UserStateListener {
    void onUserStateChanged(UserStateDetails details);
}
