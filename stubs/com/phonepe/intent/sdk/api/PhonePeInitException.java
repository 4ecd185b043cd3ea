// Stand-in for the PhonePe Intent SDK.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
}
