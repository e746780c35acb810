// Stand-in for AWS Cognito's caching credentials provider: holds the identity pool and region; fetches nothing.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    public final String identityPoolId;
    public final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
