/*
 * Static helpers for checking whether the Bluetooth adapter is on, asking the user to turn it on,
 * and checking whether location services are enabled. They are also exposed through a lazily built
 * singleton held by a nested holder class.
 */
package com.dorbevo.common.hardware.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class BluetoothHelper {
    private BluetoothHelper () {}

    public static BluetoothHelper getInstance() {
        return BluetoothHelperHolder.INSTANCE;
    }

    /**
     * Null on devices without Bluetooth; every check below treats that as off.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isBluetoothEnable() {
        return getBluetoothAdapter() != null && getBluetoothAdapter().isEnabled();
    }

    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isSupportLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Does nothing without an adapter or when Bluetooth is already on; otherwise the system
     * dialog's answer arrives in the activity's onActivityResult with requestCode.
     */
    public static void startBluetooth(Activity activity, int requestCode) {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * On Marshmallow and above, a missing LOCATION_MODE setting leaves the mode OFF and so yields
     * false; below Marshmallow the method returns true without checking.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        if (isMarshmallowOrAbove()) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e){}
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        return true;
    }

    /**
     * @return true if the device's version is marshmallow or higher false otherwise.
     */
    public static boolean isMarshmallowOrAbove()
    {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }


    /**
     * The instance is created only when getInstance first loads this holder class.
     */
    private static class BluetoothHelperHolder {
        public static final BluetoothHelper INSTANCE = new BluetoothHelper();
    }
}
