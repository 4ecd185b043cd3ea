package com.example.phonepeunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;

/** See README. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static void installUpiApps(String... packageNames) {
        for (String packageName : packageNames) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")),
                    ShadowResolveInfo.newResolveInfo(packageName, packageName));
        }
    }

    static CFUnityHelperActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so any work the activity
        // does on creation is done before this returns.
        return Robolectric.buildActivity(CFUnityHelperActivity.class, intent).setup().get();
    }

    @Test
    public void start() {
        if (System.getProperty("apps") != null) {
            // For example, -Dapps=a,b registers packages a and b.
            installUpiApps(System.getProperty("apps").split(","));
        }
        // Boolean.getBoolean is true only when the gUpi property equals "true", ignoring case.
        Intent intent = new Intent().putExtra("gUpi", Boolean.getBoolean("gUpi"));
        for (String extra : new String[] {"checksum", "base", "upi", "id"}) {
            // A property that is not set puts a null string extra.
            intent.putExtra(extra, System.getProperty(extra));
        }
        Activity activity = start(intent);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        if (payment != null) {
            // The payment is cancelled, so a manual run exercises the activity's result handling
            // without a real payment.
            shadowOf(activity).receiveResult(payment, Activity.RESULT_CANCELED, null);
        }
    }
}
