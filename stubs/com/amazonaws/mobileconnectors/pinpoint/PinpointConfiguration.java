// Stand-in for AWS Pinpoint's configuration: the context, credentials and configuration of a PinpointManager.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
    final Context context;

    /**
     * Drops credentials and configuration, unlike Pinpoint's.
     */
    public PinpointConfiguration(Context context, AWSCredentialsProvider credentialsProvider, AWSConfiguration configuration) {
        this.context = context;
    }
}
