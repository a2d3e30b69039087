/*
 * Provides the shared base for the app's screens. During attachBaseContext and onCreate it fetches
 * the logger, device, language and location services from the application's service manager,
 * applies the stored language, and sets up location only when the permission check returns status
 * 3. Subclasses supply the drawer, connection, loading, main and error views through the abstract
 * getters, and this class switches their visibility. isInForegroundMode is set in onCreate and
 * onResume and cleared in onPause; back handling and the error-fragment commits read it. A network
 * receiver is registered in onResume and unregistered in onPause, and update() shows or hides the
 * no-connection view from a boolean.
 */
package com.caldador.eg.Views.Activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationRequestPermissionService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Domain.Entity.RequestPermissionDialog;
import com.caldador.eg.Domain.Listeners.ObserverListener;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Utils.NetworkStateReceiver;
import com.caldador.eg.Views.Fragments.ConnectionErrorFragment;
import com.caldador.eg.Views.Fragments.ServiceDownFragment;
import com.caldador.eg.YellowApplication;

public abstract class YellowActivity extends AppCompatActivity implements ObserverListener {

    protected LocationRequestPermissionService locationPermissionService;

    protected LanguageService mLanguageService;
    private AndroidDeviceService mAndroidDeviceService;
    protected LocationService mLocationService;
    protected LoggerService mLoggerService;
    /**
     * Language that was applied when this activity last loaded; onResume compares it with the
     * service's current language to detect a change made elsewhere.
     */
    protected Languages mCurrentLoadedLanguage;
    /**
     * True between onCreate/onResume and the next onPause; controls back navigation and whether
     * error fragments are committed.
     */
    public boolean isInForegroundMode;
    /**
     * Created once in onCreate with this activity passed in, then registered on every resume and
     * unregistered on every pause.
     */
    private NetworkStateReceiver mNetworkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNetworkStateReceiver = new NetworkStateReceiver(this);

        // The logger is fetched first so that the later lookups can report their own failures; a
        // failure here can only be printed.
        try {
            mLoggerService = ((LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE));
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }

        try {
            locationPermissionService = (LocationRequestPermissionService) YellowApplication.mServiceManager.get(ServiceManager.LOCATION_REQUEST_PERMISSION_SERVICE);
        } catch (ServiceNotFound e) {
            locationPermissionService = null;
            e.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        if (locationPermissionService != null) {
            // Only permission status 3 fetches and prepares the location service; any other status
            // leaves mLocationService null for the whole lifetime of this activity.
            if (locationPermissionService.checkPermissionStatus(this) == 3) {
                try {
                    mLocationService = (LocationService) YellowApplication.mServiceManager.get(ServiceManager.LOCATION_SERVICE);
                    // init runs only when the service reports it is not yet initialized, so
                    // repeated activity creation does not initialize it twice.
                    if (!mLocationService.isInitialized()) {
                        mLocationService.init(this);
                    }
                } catch (ServiceNotFound exc) {
                    exc.printStackTrace();
                    if (mLoggerService != null) {
                        mLoggerService.logException(new ExceptionLog(exc));
                    }
                }
            }
        }

        // attachBaseContext already fetched these two before the logger existed; fetching again
        // here lets a lookup failure be logged.
        gettingAndroidDeviceService();

        gettingLanguageService();

        mCurrentLoadedLanguage = mLanguageService.getApplicationLanguage();
        if (mAndroidDeviceService != null) {
            // Layout direction is applied only from API 17 (JELLY_BEAN_MR1), the level at which
            // right-to-left layout support exists.
            if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mLanguageService.changeLayoutDirection(this, mCurrentLoadedLanguage);
            }
        }

        isInForegroundMode = true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same status check as onCreate, where mLocationService is assigned; it stays
        // null when the permission was granted after onCreate.
        if (locationPermissionService != null && mLocationService != null) {
            if (locationPermissionService.checkPermissionStatus(this) == 3) {
                mLocationService.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While paused, back finishes the activity directly instead of going through the normal
        // back-stack handling.
        if (isInForegroundMode) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Returns true when a start or end drawer was open and was asked to close, false when neither
     * was open, so a caller can tell whether back consumed anything.
     */
    protected boolean closeDrawer() {
        boolean result = true;
        DrawerLayout drawer = getDrawer();
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            result = false;
        }
        return result;
    }

    public void openDrawer() {
        DrawerLayout drawer = getDrawer();
        drawer.openDrawer(Gravity.START);
    }

    /**
     * List items
     * 0 => search
     * 1 => categories
     * 2 => favorites
     * 3 => Netmera Inbox
     * 4 => Change language
     * 5 => Share the app
     */
    public void onMenuItemClick(int index) {
        // The application context is used to build intents and to read the share chooser title.
        Context context = getApplicationContext();
        // An index outside 0 to 5 matches no case and does nothing.
        switch (index) {
            // Search
            case 0:
                // Categories
            case 1:
                // Favourites
            case 2: {
                // Close the drawer and navigate to the selected tab of the main activity
                Intent searchIntent = new Intent(context, MainActivity.class);
                // Clear the stack of the current activities
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The menu index is passed unchanged as TAB_INDEX, so picking favourites sends 2
                // to MainActivity; CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity
                // instead of stacking a new one.
                Bundle extra = new Bundle();
                extra.putInt("TAB_INDEX", index);
                searchIntent.putExtras(extra);
                startActivity(searchIntent);
                closeDrawer();
                break;
            }
            // Unlike the other items, this one leaves the drawer open.
            case 3: {
                // Navigate to the notifications Activity
                Intent fakeNotificationPushInboxIntent = new Intent(context, FakeNetmeraPushInboxActivity.class);
                startActivity(fakeNotificationPushInboxIntent);
                break;
            }
            case 4: {
                // Change Language
                if (mLanguageService != null) {
                    Languages currentLoaded = mLanguageService.getApplicationLanguage();
                    // Only toggles between Arabic and English; with any other language nothing
                    // changes, yet the activity is still recreated.
                    if (currentLoaded == Languages.ARABIC) {
                        mLanguageService.changeApplicationLanguage(Languages.ENGLISH);
                    } else if (currentLoaded == Languages.ENGLISH) {
                        mLanguageService.changeApplicationLanguage(Languages.ARABIC);
                    }
                }
                closeDrawer();
                // Recreating runs attachBaseContext and onCreate again, which reapply the language
                // and the layout direction.
                recreate();
                break;
            }
            case 5: {
                // Handle the action of sharing the application
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.caldador.eg&hl=en");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app receives the plain-text share, with a
                // localized title.
                startActivity(Intent.createChooser(sendIntent, context
                        .getResources().getString(R.string.shareTo)));
                closeDrawer();
                break;
            }
        }
    }

    @Override
    public void update(boolean internetConnectionExist) {
        // Callback of ObserverListener: true hides the no-connection view, false shows it.
        if (internetConnectionExist) {
            hideNoConnectionContainer();
        } else {
            showNoConnectionContainer();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        isInForegroundMode = true;

        // The connection view is set on every resume, since network changes while paused are not
        // received once the receiver is unregistered.
        if (!NetworkConnection.networkConnectivity(this)) {
            showNoConnectionContainer();
        } else {
            hideNoConnectionContainer();
        }

        // Catches a language change made on another screen while this one was in the background:
        // for example Arabic was loaded here, the menu switched to English elsewhere, and on
        // return the mismatch reloads the language and recreates.
        if (mLanguageService != null && mCurrentLoadedLanguage != mLanguageService.getApplicationLanguage()) {
            mCurrentLoadedLanguage = mLanguageService.getApplicationLanguage();
            mLanguageService.loadApplicationLanguage();
            recreate();
        }
        // Paired with the unregister in onPause, so the receiver is registered at most while the
        // activity is resumed.
        registerReceiver(mNetworkStateReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForegroundMode = false;
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is ignored.
            unregisterReceiver(mNetworkStateReceiver);
        } catch (IllegalArgumentException exc) {

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = newBase;

        // Android calls attachBaseContext before onCreate, so mLoggerService is still null here
        // and lookup failures are only printed.
        gettingAndroidDeviceService();

        gettingLanguageService();

        if (mAndroidDeviceService != null) {
            // From Android 8.0 (O) the base context is replaced by a wrapper around the context
            // returned by loadApplicationLanguage; on older versions or without the services,
            // newBase is used unchanged.
            if (mAndroidDeviceService.getOsVersion() >= Build.VERSION_CODES.O) {
                if (mLanguageService != null) {
                    context = new ContextWrapper(mLanguageService.loadApplicationLanguage());
                }
            }
        }
        super.attachBaseContext(context);
    }

    public void hideLoadingView() {
        // getLoadingView may return null, so this is the only view helper with a null check.
        if (getLoadingView() != null) {
            getLoadingView().setVisibility(View.GONE);
        }
    }

    public void showNoConnectionContainer() {
        getConnectionView().setVisibility(View.VISIBLE);
        // bringToFront draws the no-connection view above its siblings in the same parent.
        getConnectionView().bringToFront();
    }

    public boolean hideKeyboard(View container) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Returns whatever the input method manager reports, i.e. whether the keyboard was
        // actually hidden for that view's window.
        return imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    public void hideNoConnectionContainer() {
        getConnectionView().setVisibility(View.GONE);
    }

    public void showMainLayoutContainer() {
        getMainLayoutContainer().setVisibility(View.VISIBLE);
    }

    public void hideMainLayoutContainer() {
        getMainLayoutContainer().setVisibility(View.GONE);
    }

    public boolean isMainLayoutContainerVisible() {
        return getMainLayoutContainer().getVisibility() == View.VISIBLE;
    }

    public void showErrorFragmentContainer() {
        getErrorFragmentContainer().setVisibility(View.VISIBLE);
    }

    public void hideErrorFragmentContainer() {
        getErrorFragmentContainer().setVisibility(View.GONE);
    }

    public boolean isErrorFragmentContainerVisible() {
        return getErrorFragmentContainer().getVisibility() == View.VISIBLE;
    }

    private void gettingAndroidDeviceService() {
        try {
            mAndroidDeviceService = (AndroidDeviceService) YellowApplication.mServiceManager.get(ServiceManager.ANDROID_DEVICE_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            mAndroidDeviceService = null;

            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }
    }

    private void gettingLanguageService() {
        try {
            mLanguageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }
    }

    /**
     * Hides the main layout and the loading view, puts a ConnectionErrorFragment into
     * fragment_container under its tag and adds it to the back stack so back pops it.
     */
    public void displayConnectionErrorFragment() {
        hideMainLayoutContainer();
        hideLoadingView();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new ConnectionErrorFragment(), ConnectionErrorFragment.TAG);
        transaction.addToBackStack(ConnectionErrorFragment.TAG);
        // commitAllowingStateLoss avoids the exception a normal commit raises after the state is
        // saved; while paused the transaction is not committed at all.
        if (isInForegroundMode) {
            transaction.commitAllowingStateLoss();
        }

        showErrorFragmentContainer();
    }

    /**
     * Same sequence as displayConnectionErrorFragment, with a ServiceDownFragment in the
     * container.
     */
    public void displayServiceDownFragment() {
        hideMainLayoutContainer();
        hideLoadingView();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new ServiceDownFragment(), ServiceDownFragment.TAG);
        transaction.addToBackStack(ServiceDownFragment.TAG);
        if (isInForegroundMode) {
            transaction.commitAllowingStateLoss();
        }

        showErrorFragmentContainer();
    }

    /**
     * Views supplied by each subclass; apart from getLoadingView they are used without null
     * checks, so they must exist whenever their helpers are called.
     */
    protected abstract DrawerLayout getDrawer();

    protected abstract ViewGroup getConnectionView();

    protected abstract ViewGroup getLoadingView();

    protected abstract ViewGroup getMainLayoutContainer();

    protected abstract RequestPermissionDialog getRequestPermissionDialog();

    protected abstract ViewGroup getErrorFragmentContainer();

}
