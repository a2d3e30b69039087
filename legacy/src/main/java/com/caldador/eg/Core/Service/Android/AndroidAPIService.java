/*
 * Thin helper over Android calls. Two public startActivity overloads build an Intent, one from an
 * action and a data URI and one from an explicit activity class. Both pass it to a private
 * overload that adds the optional extras and launches from the given activity. It also exposes the
 * application context and named shared preferences.
 */
package com.caldador.eg.Core.Service.Android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.caldador.eg.Core.Service.Abstract.AbstractService;

public class AndroidAPIService extends AbstractService {
    private Context mApplicationContext;

    public AndroidAPIService(Context context) {

        mApplicationContext = context;
    }

    public Context getApplicationContext(){

        // Returns the application-wide context of whatever context was stored, not the stored
        // context itself.
        return this.mApplicationContext.getApplicationContext();
    }

    public void startActivity(Activity activityInstance, Bundle activityBundle, String activityIntentAction, Uri activityIntentUri) {

        Intent activityIntent = new Intent(activityIntentAction);
        activityIntent.setData(activityIntentUri);
        startActivity(activityInstance, activityBundle, activityIntent);
    }

    public void startActivity(Activity activityInstance, Bundle activityBundle, Class<? extends Activity> targetActivity) {

        Intent activityIntent = new Intent(activityInstance, targetActivity);
        startActivity(activityInstance, activityBundle, activityIntent);
    }

    public SharedPreferences getSharedPreference(String xmlPreferenceFile,int xmlPreferenceMode){

        return mApplicationContext.getSharedPreferences(xmlPreferenceFile, xmlPreferenceMode);
    }

    private void startActivity(Activity activityInstance, Bundle activityBundle, Intent activityIntent) {

        // A null bundle launches the intent without extras.
        if (activityBundle != null) {
            activityIntent.putExtras(activityBundle);
        }
        activityInstance.startActivity(activityIntent);
    }
}
