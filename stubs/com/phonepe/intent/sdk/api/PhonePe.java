// Stand-in for the PhonePe Intent SDK: finds UPI apps, pays nothing.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Nothing here ever throws the declared PhonePeInitException; getUpiApps or getPackageSignature
 * called before init instead fail with a NullPointerException on the null context.
 */
public class PhonePe {
    private static final Intent UPI_PAY = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static List<UPIApplicationInfo> getUpiApps() throws PhonePeInitException {
        return context.getPackageManager().queryIntentActivities(UPI_PAY, 0).stream()
                .map(app -> new UPIApplicationInfo(app.activityInfo.packageName)).collect(Collectors.toList());
    }

    public static String getPackageSignature() throws PhonePeInitException {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null ? "" : signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Intent getImplicitIntent(Context caller, B2BPGRequest request, String packageName)
            throws PhonePeInitException {
        return new Intent(UPI_PAY).setPackage(packageName).putExtra("data", request.data)
                .putExtra("checksum", request.checksum).putExtra("url", request.url);
    }
}
