package com.htc.htc600.htc600for4pda;

import android.os.Build;

import java.util.UUID;

/**
 * Stand-in for the com.htc DeviceID library, which no registry serves: an ID of this device made
 * from its build properties, the same on every call on one device.
 */
public final class DeviceID {

    public static String DevicecID() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return new UUID(hardware.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }
}
