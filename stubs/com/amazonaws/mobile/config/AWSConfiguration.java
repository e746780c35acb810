// Stand-in for AWS Mobile's AWSConfiguration: the (empty) configuration of the stand-in mobile client.
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {
    public AWSConfiguration(Context context) {
    }
}
