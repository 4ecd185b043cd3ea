// Stand-in for the PhonePe Intent SDK.
package com.phonepe.intent.sdk.api;

public class B2BPGRequestBuilder extends B2BPGRequest {
    public B2BPGRequestBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public B2BPGRequestBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public B2BPGRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public B2BPGRequest build() {
        return this;
    }
}
