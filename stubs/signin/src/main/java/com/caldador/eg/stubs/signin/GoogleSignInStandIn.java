/*
 * Stand-in for Google Play services' sign-in screen, which on a device answers the Google sign-in
 * intent (a sign-in service, not rebuilt). It answers as Play services does: the result intent
 * carries the signed-in account, made here by play-services-auth's own parser of a stored account
 * from the email a run gives.
 */
package com.caldador.eg.stubs.signin;

import android.content.Intent;
import android.os.Parcelable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GoogleSignInStandIn {
    private static final String ACCOUNT = "com.google.android.gms.auth.api.signin.GoogleSignInAccount";

    private GoogleSignInStandIn() {
    }

    /** The result of the sign-in intent when the user picks the account of this email. */
    public static Intent answer(String email) throws Exception {
        JSONObject account = new JSONObject()
                .put("id", Integer.toHexString(email.hashCode()))
                .put("email", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", email)
                .put("grantedScopes", new JSONArray().put("email"));
        Object signedIn = Class.forName(ACCOUNT).getMethod("zaa", String.class).invoke(null, account.toString());
        return new Intent().putExtra("googleSignInAccount", (Parcelable) signedIn);
    }
}
