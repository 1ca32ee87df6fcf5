/*
 * Receives a broadcast carrying a "referrer" extra, stores it in a static field, splits it into
 * key/value pairs with Utility.getHashMapFromQuery and prints five known campaign keys to standard
 * output. Because the field is static, getReferrer returns the value from the latest broadcast
 * handled in this process.
 */
package com.jalronia.custombroadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class MyBroadcastReceiver extends BroadcastReceiver {
    // Last referrer value received, kept for getReferrer()
    private static String referrer;

//    Reads the install referrer from the intent extras
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras returns null when the intent has no extras, and the read below then throws a
        // NullPointerException, caught in the first handler.
        Bundle extras = intent.getExtras();
        System.out.println("CUSTOM_DEBUG::Starting BroadcastReceiver.onReceive");

        try {
            // Overwrites the shared value on every broadcast; a missing key stores null.
            referrer = extras.getString("referrer");

            System.out.println("CUSTOM_DEBUG::Referrer value : " + referrer);

            HashMap<String, String> params = Utility.getHashMapFromQuery(referrer);
            // A null map skips all key lookups.
            if (params != null) {

                // Getting the value against known keys
                String utmSource = params.get("utm_source");
                System.out.println("CUSTOM_DEBUG::Value against 'utm_source' = " + utmSource);
                String utmMedium = params.get("utm_medium");
                System.out.println("CUSTOM_DEBUG::Value against 'utm_medium' = " + utmMedium);
                String utmContent = params.get("utm_content");
                System.out.println("CUSTOM_DEBUG::Value against 'utm_content' = " + utmContent);
                String utmCampaign = params.get("utm_campaign");
                System.out.println("CUSTOM_DEBUG::Value against 'utm_campaign' = " + utmCampaign);
                String customAttribute = params.get("custom_attribute");
                System.out.println("CUSTOM_DEBUG::Value against 'custom_attribute' = " + customAttribute);

                String testString = ReferrerReceiver.testGetReferrer();
                System.out.println("CUSTOM_DEBUG::Referrer Receiver value = " + testString);
            } else {
                System.out.println("CUSTOM_DEBUG::_No params defined");
            }
        } catch (NullPointerException npException) {
            // This handler must stay before the general Exception one, or Java rejects it as
            // unreachable.
            System.out.println("CUSTOM_DEBUG::Null Pointed exception in MyBroadcastReceiver.OnReceive():: " + npException.toString());
        } catch (Exception e) {
            System.out.println("CUSTOM_DEBUG::Exception caught in MyBroadcastReceiver.OnReceive(): " + e.toString());
        }
    }

    public static String getReferrer(){
        // Returns null until a broadcast has been handled in this process.
        return referrer;
    }
}
