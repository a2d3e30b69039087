/*
 * Declares what a social-network login provider must do: start and end login with progress
 * reported through an AuthenticationCallback, give the current access token, wire a login button
 * and receive activity results. Every method may throw ThirdPartyNotInitializedException, so an
 * implementation can refuse calls made before its SDK is set up.
 */
package com.caldador.eg.Core.Service.Interface;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;
import com.caldador.eg.Core.Listener.AuthenticationCallback;
import com.caldador.eg.Core.Utils.AuthAccessToken;

public interface SocialNetworkService {

    void LogIn(Activity activity, AuthenticationCallback authFlowCallback) throws ThirdPartyNotInitializedException;

    void LogOut(AuthenticationCallback authFlowCallback) throws ThirdPartyNotInitializedException;

    AuthAccessToken getAccessToken() throws ThirdPartyNotInitializedException;

    void registerLoginButton(Button loginButtonView, AuthenticationCallback authFlowCallback) throws ThirdPartyNotInitializedException;

    void onActivityResult(int requestCode, int responseCode, Intent data) throws ThirdPartyNotInitializedException;
}
