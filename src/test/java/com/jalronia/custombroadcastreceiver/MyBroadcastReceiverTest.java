/*
 * Robolectric tests that send INSTALL_REFERRER broadcasts and check both the printed output and
 * the referrer that MyBroadcastReceiver keeps in static state.
 */
package com.jalronia.custombroadcastreceiver;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MyBroadcastReceiverTest {
    /**
     * A null name sends the intent with no extras at all; returns whatever was printed while the
     * broadcast was delivered.
     */
    private static String send(String name, String value) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        if (name != null) intent.putExtra(name, value);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued delivery on the main looper so the receiver has printed before stdout is
        // restored.
        ShadowLooper.idleMainLooper();
        System.setOut(stdout);
        stdout.print(out);
        return out.toString();
    }

    @Test
    public void broadcastParsesAndKeepsReferrer() {
        // Covers a value holding '=', a percent-escaped space and a name with no '='.
        String referrer = "utm_source=ads&utm_content=a=b&utm_campaign=winter%20deals&custom_attribute";
        String out = send("referrer", referrer);
        for (String line : new String[] {"'utm_source' = ads", "'utm_content' = a=b",
                "'utm_campaign' = winter deals", "'custom_attribute' = \n", "Receiver value = " + referrer}) {
            assertTrue(line, out.contains(line));
        }
        assertEquals(referrer, MyBroadcastReceiver.getReferrer());
        assertEquals(referrer, ReferrerReceiver.testGetReferrer());
    }

    @Test
    public void missingExtrasKeepOrClearReferrer() {
        send("referrer", "utm_source=ads");
        // An intent with no extras leaves the earlier referrer in place, while extras without a
        // referrer key print the no-params line and clear it to null.
        send(null, null);
        assertEquals("utm_source=ads", MyBroadcastReceiver.getReferrer());
        assertTrue(send("other", "x").contains("_No params defined"));
        assertNull(MyBroadcastReceiver.getReferrer());
    }
}
