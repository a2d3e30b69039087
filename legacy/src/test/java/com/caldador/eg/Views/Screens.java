/*
 * Helpers that run the app's activities under Robolectric and act on their views, then idle the
 * main looper so posted work has run before the test reads the screen. startMain sets up the
 * splash activity from the package's launcher intent and builds MainActivity from the intent the
 * splash started, which it reads through next. The tap, type and online helpers each end by idling
 * the main looper. texts and find walk the view tree depth first, reading only TextViews that are
 * shown.
 */
package com.caldador.eg.Views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldador.eg.Views.Activities.MainActivity;
import com.caldador.eg.Views.Activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the legacy app's screens as a user does: from the launcher, by tapping and typing.
 */
public final class Screens {

    private Screens() {
    }

    /** The launcher as Android starts it, and the MainActivity it opens. */
    public static ActivityController<MainActivity> startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash is fully set up (created, started, resumed), and the intent it has started by
        // then becomes MainActivity's launch intent, so any extras the splash put on it reach
        // MainActivity.
        return Robolectric.buildActivity(MainActivity.class, next(Robolectric.buildActivity(SplashActivity.class, launch).setup().get())).setup();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the activity started last, once the taps before it have run. */
    public static Intent next(Activity activity) {
        // Idling first runs the startActivity calls posted to the main looper;
        // getNextStartedActivity also takes the intent off the shadow's queue, so a second call
        // gives the one after it, or null.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void tap(RecyclerView list, int position) {
        // Scrolling and then idling lets layout bind a holder for the position; without it
        // findViewHolderForAdapterPosition gives null for a row off screen and the click throws.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view that shows the text (the nearest one that takes clicks). */
    public static void tap(View root, String text) {
        // When no shown TextView under root holds exactly this text, find gives null and the loop
        // below throws NullPointerException.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Turns the network off or on, as the system announces it. */
    public static void online(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        // No connection is an active network of null; connected gives a Wi-Fi network in the
        // CONNECTED state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        // The broadcast reaches the receivers registered for connectivity changes, and the idle
        // below delivers it before the method returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or empty TextViews add nothing; groups add their children's texts in child order,
        // depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View find(View view, String text) {
        // The whole text must match, and the first match in depth-first child order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
