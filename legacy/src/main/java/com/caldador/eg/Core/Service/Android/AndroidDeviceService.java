/*
 * Reads device facts from Android on each call, with nothing cached: the ANDROID_ID secure
 * setting, the SDK level, the display metrics of the held context's resources, and the build's
 * maker and model.
 */
package com.caldador.eg.Core.Service.Android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

/**
 * Facts about the device: its id, Android version, screen size and model.
 */
public class AndroidDeviceService extends AbstractService {

    private Context mApplicationContext;
    private LoggerService mLoggerService;

    public AndroidDeviceService(Context context, LoggerService loggerService) {
        mApplicationContext = context;
        mLoggerService = loggerService;
    }

    /**
     * ANDROID_ID can change after a factory reset, and from Android 8 it differs per app signing
     * key, so it identifies this install context rather than the hardware.
     */
    public String getUniqueDeviceID() {
        return Settings.Secure.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Pixels of the current display metrics, so width and height swap when the orientation
     * changes.
     */
    public int getScreenWidth() {
        return mApplicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return mApplicationContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The maker and model, e.g. "Samsung SM-G930F".
     */
    public String getFormattedDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
