// Stand-in for the AWS SDK's Regions: the region the app names.
package com.amazonaws.regions;

public enum Regions {
    /**
     * Only one region here; the SDK's enum lists many.
     */
    AP_NORTHEAST_1("ap-northeast-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
