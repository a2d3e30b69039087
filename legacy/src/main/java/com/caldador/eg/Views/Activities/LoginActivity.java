/*
 * Hosts a login screen with a login button, an info text and a cancel button. onCreate looks up
 * the login service, registers the button with a callback that finishes the activity on success
 * and shows an error text on failure, and wires cancel to finish. onActivityResult forwards
 * results to the same service so the login flow started by the button can reach that callback.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;
import com.caldador.eg.Core.Listener.AuthenticationCallback;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.R;
import com.caldador.eg.YellowApplication;

public class LoginActivity extends AppCompatActivity {

	private LoginButton mFacebookLoginButton;
	private TextView mInfoTextView;
	private Button mCancelButton;

	private FacebookService mFacebookService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		mInfoTextView = (TextView) findViewById(R.id.infofb);
		mCancelButton = (Button) findViewById(R.id.cancelLoginButton);
		mFacebookLoginButton = (LoginButton) findViewById(R.id.facebookLoginButton);
		// A missing service leaves mFacebookService null. Registration is then skipped, so the
		// button does nothing and the screen can only be cancelled.
		try {
			mFacebookService = (FacebookService) YellowApplication.mServiceManager.get(ServiceManager.FACEBOOK_SERVICE);
		} catch (ServiceNotFound notFound) {
			mFacebookService = null;
		}


		if (mFacebookService != null) {
			try {
				mFacebookService.registerLoginButton(mFacebookLoginButton, new AuthenticationCallback<LoginResult, FacebookException>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						finish();
					}

					@Override
					public void onFailure(FacebookException exception) {
						mInfoTextView.setText(getApplicationContext().getResources().getString(R.string.LoginError));
					}
				});
			} catch (ThirdPartyNotInitializedException notInitializedException) {
				mInfoTextView.setText(getApplicationContext().getResources().getString(R.string.LoginError));
			}
		}

		mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Skipped when the service was not found in onCreate.
		if (mFacebookService != null) {
			try {
				mFacebookService.onActivityResult(requestCode, resultCode, data);
			} catch (ThirdPartyNotInitializedException notInitializedException) {
				mInfoTextView.setText(getApplicationContext().getResources().getString(R.string.LoginError));
			}
		}
	}

}
