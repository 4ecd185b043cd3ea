/*
 * Bridges a Unity game to the PhonePe intent SDK: it reads payment extras from the launching
 * intent, then either reports the installed UPI apps or launches a PhonePe payment and reports its
 * outcome back to Unity. Control enters at onCreate; when the "gUpi" extra is true, it sends the
 * app list to the DepositManager object's OnShowUpi method and finishes at once. Otherwise it
 * builds a B2B payment request from the supplied checksum and base64 body and starts the chosen
 * UPI app for a result. onActivityResult then sends a LoadData JSON to OnDeposit, using the order
 * id kept in a field since onCreate.
 */
package com.example.phonepeunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.UPIApplicationInfo;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class CFUnityHelperActivity extends Activity {
    private static final String salt = "YOUR_SALT_KEY";
    private static final String saltIndex = "1";
    private static int B2B_PG_REQUEST_CODE = 777;
    private static int DEBIT_REQUEST_CODE = 777;
    String apiEndPoint = "/pg/v1/pay";
    String checksum = "";
    String base64Body = "";
    String upi = "";
    String cfOrderId = "";
    boolean getUpi = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // If the launching intent has no extras, the fields keep their empty-string defaults and
        // getUpi stays false, so the payment path runs.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            checksum = bundle.getString("checksum");
            base64Body = bundle.getString("base");
            upi = bundle.getString("upi");
            cfOrderId = bundle.getString("id");
            getUpi = bundle.getBoolean("gUpi");
            Log.e("extras", "Found----------------------------------->");
        }
        PhonePe.init(this);
        Upis upis = new Upis();

        upis.upiApps = new ArrayList<>();
        // A PhonePeInitException here leaves the list empty, so Unity would then receive an empty
        // upiApps array.
        try {
            upis.upiApps.addAll(PhonePe.getUpiApps());
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }
        Log.e("getUpi", "Found----------------------------------->" + getUpi);
        if(getUpi)
        {
            // Only report the installed UPI apps back to Unity
            Gson gson = new Gson();
            UnityPlayer.UnitySendMessage("DepositManager", "OnShowUpi", gson.toJson(upis));
            Log.e("upis", "-----------------"+gson.toJson(upis));
            finish();
            return;
        }
        Log.e("upi", ""+upi);
        for(UPIApplicationInfo item : upis.upiApps)
        {
            Log.e("item", "-----------------"+item.getPackageName());
            if(item.getPackageName().equalsIgnoreCase(upi))
            {
                break;
            }
        }
        Log.e("is found", ""+true);

        // The body and checksum come from the caller as they are; apiEndPoint is passed as the
        // request URL, and no checksum is computed in this class.
        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder().setData(base64Body).setChecksum(checksum).setUrl(apiEndPoint).build();

        try {
            Log.e("signature", ""+PhonePe.getPackageSignature());
            // upi is the package name of the target app; the result comes back to onActivityResult
            // under B2B_PG_REQUEST_CODE.
            Intent intent = PhonePe.getImplicitIntent(this, b2BPGRequest, upi);
            startActivityForResult(intent, B2B_PG_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            for(int i = 0; i<e.getStackTrace().length; i++){
                Log.e("error", ""+e.getStackTrace()[i]);
            }

        }

        Log.e("Done", "Completed---------------");
    }


    /**
     * Calls finish before killing the process; the Unity player runs in this same process, so
     * killing it ends the whole app.
     */
    private void killProcess() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("On payment success ", "result");
        super.onActivityResult(requestCode, resultCode, data);
        Gson gson = new Gson();
        Log.e("on activity result ", ""+requestCode);
        // status depends only on the request code: true when it matches B2B_PG_REQUEST_CODE, false
        // for any other. resultCode and data are not read.
        if (requestCode == B2B_PG_REQUEST_CODE) {

            LoadData ldObj = new LoadData();
            ldObj.status = true;
            ldObj.orderId = cfOrderId;
            UnityPlayer.UnitySendMessage("DepositManager", "OnDeposit", gson.toJson(ldObj));

        }
        else
        {
            LoadData ldObj = new LoadData();
            ldObj.status = false;
            ldObj.orderId = cfOrderId;
            UnityPlayer.UnitySendMessage("DepositManager", "OnDeposit", gson.toJson(ldObj));
        }

        finish();
    }






    /**
     * Wraps the list so that Gson writes a JSON object with an upiApps field instead of a bare
     * array.
     */
    public class Upis{
        public List<UPIApplicationInfo> upiApps;
    }


    public class DeviceContext{


        public void setDeviceOs(String os){
            this.deviceOs = os;
        }
        public String deviceOs;
    }


    public class PaymentInstrument{
        private String type;
        private String targetApp;

        public void setType(String type){
            this.type = type;
        }


        public void setTargetApp(String targetApp){
         this.targetApp = targetApp;
        }
    }


    /**
     * Payload sent to OnDeposit; message is never set here, so Gson's default null handling leaves
     * it out of the JSON.
     */
    public class LoadData{
        public boolean status;
        public String orderId;
        public String message;

    }
}
