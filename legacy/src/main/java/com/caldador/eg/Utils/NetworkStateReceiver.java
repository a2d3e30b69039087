package com.caldador.eg.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldador.eg.Views.Activities.YellowActivity;

/**
 * NetworkStateReceiver receive network connection state and check network is connecting or not
 */
public class NetworkStateReceiver extends BroadcastReceiver
{
    protected YellowActivity mYellowActivity;
    protected boolean mLastState;

    /**
     * @param yellowActivity,activity notified when network state change
     */
    public NetworkStateReceiver(YellowActivity yellowActivity)
    {
        mYellowActivity = yellowActivity;
        // Starting as connected means a first broadcast that reports a connection does not notify
        // the activity.
        mLastState = true;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean newState = isConnectedToANetwork();
        // The activity is told only when the state flips, so repeated broadcasts with the same
        // state are ignored.
        if (newState != mLastState)
        {
            mLastState = newState;
            mYellowActivity.update(newState);
        }
    }

    /**
     * check if application is connect into network or not
     *
     * @return true if is connect to network else false
     */
    private boolean isConnectedToANetwork()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) mYellowActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all counts as disconnected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
