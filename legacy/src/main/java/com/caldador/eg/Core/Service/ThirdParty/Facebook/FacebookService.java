/*
 * Wraps the Facebook SDK for login, logout, access-token lookup and app event logging behind the
 * SocialNetworkService interface. init must run first: it starts the SDK, creates the login
 * manager and event logger, and sets the inherited initialized flag that each throwing method
 * checks before using those objects. Login results are not returned directly. The host activity
 * must pass its onActivityResult calls to this service, which hands them to the CallbackManager
 * given at construction. That manager then calls the listener registered by LogIn or
 * registerLoginButton.
 */
package com.caldador.eg.Core.Service.ThirdParty.Facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;
import com.caldador.eg.Core.Listener.AuthenticationCallback;
import com.caldador.eg.Core.Service.Abstract.AbstractThirdPartyService;
import com.caldador.eg.Core.Service.Interface.SocialNetworkService;
import com.caldador.eg.Core.Utils.AuthAccessToken;

import java.util.Arrays;
import java.util.List;

/**
 * This class is used to deal with Facebook (Login, event logging).
 * A Note: All Methods in this class that throw an exception with type "ThirdPartyNotInitializedException" must validate
 * the third party initialization as first line of code.
 *
 */
public class FacebookService extends AbstractThirdPartyService implements SocialNetworkService {

    /**
     * Shared by LogIn, registerLoginButton and onActivityResult; it is the link that routes
     * activity results to the registered login callbacks.
     */
    private CallbackManager mFacebookCallbackManager;
    private LoginManager mFacebookLoginManager;
    private AppEventsLogger mFacebookAppEventsLogger;
    /**
     * Login asks only for the email read permission, for both the manager flow and the button.
     */
    private List<String> readPermissionsList = Arrays.asList(new String[]{"email"});
    private Application mYellowApplication;
    private Context mBaseContext;

    public FacebookService(@NonNull Application yellowApplication, @NonNull Context baseContext, @NonNull CallbackManager callbackManager)  {
        mYellowApplication = yellowApplication;
        mBaseContext = baseContext;
        mFacebookCallbackManager = callbackManager;
    }

    @Override
    public void init() {
        // The flag makes repeated calls harmless: only the first call starts the SDK and builds
        // the manager and logger.
        if (!mThirdPartyInitialized) {
            FacebookSdk.sdkInitialize(mBaseContext);
            AppEventsLogger.activateApp(mYellowApplication);
            mFacebookLoginManager = LoginManager.getInstance();
            mFacebookAppEventsLogger = AppEventsLogger.newLogger(mBaseContext);
            mThirdPartyInitialized = true;
        }
    }

    @Override
    public void LogIn(@NonNull Activity loginActivity, @NonNull final AuthenticationCallback callback) throws ThirdPartyNotInitializedException {
        validateThirdPartyInitialization();
        // Starts the login flow from the given activity. The outcome arrives later through
        // onActivityResult, so the callback registered next is in place before a result can be
        // delivered.
        mFacebookLoginManager.logInWithReadPermissions(loginActivity, readPermissionsList);
        mFacebookLoginManager.registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                callback.onSuccess(loginResult);
            }

            // On cancel the caller's callback gets neither onSuccess nor onFailure, so it must not
            // wait for one.
            @Override
            public void onCancel() {
                // Cancellation is ignored
            }

            @Override
            public void onError(FacebookException error) {
                callback.onFailure(error);
            }
        });
    }


    @Override
    public void LogOut(AuthenticationCallback callback) throws ThirdPartyNotInitializedException {
        validateThirdPartyInitialization();
        mFacebookLoginManager.logOut();
        // The callback is optional; when one is given, it receives onSuccess with a null result,
        // since logout yields no data.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void registerLoginButton(@NonNull Button loginButton, @NonNull final AuthenticationCallback callback) throws ThirdPartyNotInitializedException {
        validateThirdPartyInitialization();
        // The cast needs a Facebook LoginButton; any other Button fails here with a
        // ClassCastException.
        LoginButton facebookLoginButton = (LoginButton) loginButton;
        facebookLoginButton.setReadPermissions(readPermissionsList);
        facebookLoginButton.registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                callback.onSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                // Cancellation is ignored
            }

            @Override
            public void onError(FacebookException error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) throws ThirdPartyNotInitializedException {
        validateThirdPartyInitialization();
        // Passes every activity result to the shared callback manager, which dispatches Facebook
        // login results to the callbacks registered above.
        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AuthAccessToken getAccessToken() throws ThirdPartyNotInitializedException {
        validateThirdPartyInitialization();
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Returns null when no user is logged in. Otherwise it wraps the token current at call
        // time, and the wrapper reads the token, expiry and user id from that captured object.
        if (accessToken != null) {
            return new AuthAccessToken() {
                @Override
                public String getToken() {
                    return accessToken.getToken();
                }

                @Override
                public boolean isExpired() {
                    return accessToken.isExpired();
                }

                @Override
                public String getUserId() {
                    return accessToken.getUserId();
                }
            };
        }

        return null;
    }

    /**
     * Needs init to have run first, since the logger is created there; unlike the other methods it
     * does not check the flag. The action goes in as the description parameter and the category
     * becomes the event name.
     */
    public void logEvent(EventLog eventLog) {
        Bundle eventLoggerParameter = new Bundle();
        eventLoggerParameter.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, eventLog.getEventAction());
        if (eventLog.getEventName() != null) {
            eventLoggerParameter.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, eventLog.getEventName());
        }
        // -1 marks an event without value
        if (eventLog.getEventValue() != -1L) {
            // Example: a value of 5 is logged as the event's value to sum, while -1 takes the else
            // branch and logs the event with its parameters only.
            mFacebookAppEventsLogger.logEvent(eventLog.getEventCategory(), eventLog.getEventValue(), eventLoggerParameter);
        } else {
            mFacebookAppEventsLogger.logEvent(eventLog.getEventCategory(), eventLoggerParameter);
        }
    }

    @Override
    protected String getThirdPartyNotInitializedExceptionMessage() {
        // Text of the exception raised when a checked method runs before init.
        return "You must Initialize Facebook Sdk before used it";
    }
}
