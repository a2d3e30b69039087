package com.caldador.eg;

import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.NetworkRequestQueue;
import com.caldador.eg.Core.Utils.OrmliteDatabaseHelper;
import com.android.volley.RequestQueue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;
import java.lang.reflect.Field;

import stubs.yellow.StandIns;

/**
 * Runs a test in the legacy app as started by YellowApplication, against the stand-in servers.
 * The app keeps its services in static singletons, which live on between tests in Robolectric's
 * one class loader: each test ends by dropping them, so the next starts as a new process would.
 */
@RunWith(ServiceTestCase.Runner.class)
@Config(application = YellowApplication.class)
public abstract class ServiceTestCase {

    /**
     * Robolectric loads the test classes anew for each sandbox (one per SDK and graphics mode); the
     * stand-ins and the Gson they answer with stay outside, so all tests see one set of the
     * stand-ins' records.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubs.yellow").doNotAcquirePackage("com.google.gson").build();
        }
    }

    static {
        try {
            StandIns.point(StandIns.start(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void dropSingletons() throws Exception {
        Object queue = clear(NetworkRequestQueue.class, "mNetworkRequestQueueInstance");
        if (queue != null) {
            ((RequestQueue) field(NetworkRequestQueue.class, "mVolleyRequestQueue").get(queue)).stop();
        }
        Object database = clear(OrmliteDatabaseHelper.class, "mSingletonInstance");
        if (database != null) {
            ((OrmliteDatabaseHelper) database).close();
        }
        clear(ServiceManager.class, "mServiceManagerInstance");
        clear(LanguageService.class, "sLanguageServiceInstance");
        clear(LocationService.class, "instance");
        clear(AESEncryptionService.class, "sAesEncryptionServiceInstance");
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object clear(Class<?> type, String name) throws Exception {
        Object value = field(type, name).get(null);
        field(type, name).set(null, null);
        return value;
    }

    /**
     * Puts the device at a place with location on and allowed, and starts the location service
     * as the app's activities do.
     */
    protected static void deviceAt(double latitude, double longitude) throws Exception {
        allowLocationAt(latitude, longitude);
        ((LocationService) service(ServiceManager.LOCATION_SERVICE)).init(Robolectric.setupActivity(Activity.class));
    }

    /** The device allows location and is at this place, as the user and the system set it. */
    protected static void allowLocationAt(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T service(String key) throws Exception {
        return (T) YellowApplication.mServiceManager.get(key);
    }

    /**
     * Runs the main looper until the condition holds (at most 10 s).
     */
    protected static void await(Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out");
        }
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Records what a service answers; get() waits for it and fails on an error.
     */
    public static class Result<T> implements NetworkResponseListener<T>, DatabaseResponseListener<T> {
        private volatile boolean mDone;
        private T mValue;
        private Exception mError;

        @Override
        public void onSuccess(T response) {
            mValue = response;
            mDone = true;
        }

        @Override
        public void onFailure(NetworkResponseError e) {
            onFailure((Exception) e);
        }

        @Override
        public void onFailure(Exception e) {
            mError = e;
            mDone = true;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute() {
        }

        public T get() throws Exception {
            await(() -> mDone);
            if (mError != null) {
                throw new AssertionError("failed", mError);
            }
            return mValue;
        }

        public Exception error() throws Exception {
            await(() -> mDone);
            return mError;
        }
    }
}
