// Stand-in for AWS Pinpoint's endpoint profile: the endpoint id.
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

public class EndpointProfile {
    private final String endpointId;

    public EndpointProfile(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
