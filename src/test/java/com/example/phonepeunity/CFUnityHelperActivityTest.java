package com.example.phonepeunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CFUnityHelperActivityTest {
    /**
     * The index counts messages in the order the current test sent them, so 0 is the first.
     */
    private static String sentToGame(int index) {
        return ShadowLog.getLogsForTag("UnityPlayer").get(index).msg;
    }

    @Test
    public void listsTheUpiApps() {
        Start.installUpiApps("a", "b");
        // With gUpi set, the activity lists the installed apps in the order they were registered
        // and is finishing once setup returns.
        assertTrue(Start.start(new Intent().putExtra("gUpi", true)).isFinishing());
        assertEquals("DepositManager OnShowUpi {\"upiApps\":[{\"packageName\":\"a\"},{\"packageName\":\"b\"}]}",
                sentToGame(0));
    }

    @Test
    public void paysThroughTheChosenAppAndReportsByRequestCode() {
        Start.installUpiApps("a");
        CFUnityHelperActivity activity = Start.start(new Intent().putExtra("upi", "a").putExtra("id", "o7")
                .putExtra("base", "b64").putExtra("checksum", "sum"));
        Intent payment = shadowOf(activity).getNextStartedActivity();
        // The payment intent goes to the chosen package. Its extras carry the base extra as data,
        // the checksum, and a fixed url.
        assertEquals("a Bundle[{url=/pg/v1/pay, data=b64, checksum=sum}]",
                payment.getPackage() + " " + payment.getExtras());
        // A result for the payment intent that was started reports success with the order id taken
        // from the id extra.
        shadowOf(activity).receiveResult(payment, Activity.RESULT_OK, null);
        assertEquals("DepositManager OnDeposit {\"status\":true,\"orderId\":\"o7\"}", sentToGame(0));
        assertTrue(activity.isFinishing());
        // Calling onActivityResult directly with request code 1 still reports status false, even
        // with RESULT_OK. So the reported status depends on the request code and not only on the
        // result code.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("DepositManager OnDeposit {\"status\":false,\"orderId\":\"o7\"}", sentToGame(1));
    }
}
