// Stand-in for the PhonePe Intent SDK.
package com.phonepe.intent.sdk.api;

public class B2BPGRequest {
    String data;
    String checksum;
    String url;
}
