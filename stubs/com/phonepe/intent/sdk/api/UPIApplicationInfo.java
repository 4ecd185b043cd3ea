// Stand-in for the PhonePe Intent SDK.
package com.phonepe.intent.sdk.api;

public class UPIApplicationInfo {
    private final String packageName;

    UPIApplicationInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
