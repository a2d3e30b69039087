/*
 * Launch screen that asks the auto-complete update service to refresh its records when needed,
 * then hands over to MainActivity and closes itself.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.YellowApplication;

/**
 * The launcher: refreshes the auto-complete records when they have expired, then opens
 * MainActivity and leaves the back stack.
 */
public abstract class AbstractSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The update is requested before MainActivity starts; a missing service is only printed
        // and the launch goes on.
        try {
            ((AutoCompleteUpdateService) YellowApplication.mServiceManager.get(ServiceManager.AUTO_COMPLETE_UPDATE_SERVICE)).checkAndStartUpdate();
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so Back from MainActivity does not return here.
        finish();
    }
}
