/*
 * Reapplies the application's chosen language whenever this receiver gets a broadcast, by fetching
 * the language service from the app-wide service manager.
 */
package com.caldador.eg.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.YellowApplication;

/**
 * Receives the device's locale changes and puts the application's own language back in place.
 */
public class LocalStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing service is only printed, so nothing is reapplied and the receiver returns
        // normally.
        try {
            ((LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE)).loadApplicationLanguage();
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
        }
    }
}
