/*
 * Static pass-through to the referrer value MyBroadcastReceiver keeps.
 */
package com.jalronia.custombroadcastreceiver;

public class ReferrerReceiver {
    public static String testGetReferrer() {
        return MyBroadcastReceiver.getReferrer();
    }
}
