package com.caldador.eg.Views.Activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;
import com.facebook.AccessToken;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the legacy app on a company's page as a link to it does: the manifest resolves the link,
 * with the device in Zamalek and location allowed, unless a test refuses it.
 */
public abstract class CompanyPageTestCase extends ServiceTestCase {

    /** Gezira Gym: every section of a company page, with a branch and a takeover (data.json). */
    static final int GYM = 301;
    static final int GYM_BRANCH = 302;

    @After
    public void signOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** A Facebook sign-in as the SDK keeps it. */
    static AccessToken facebookToken() {
        return new AccessToken("stand-in-token", RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id), "1001",
                null, null, null, null, null, null);
    }

    static LandingPageActivity openCompanyPage(int companyId) throws Exception {
        return openCompanyPage(companyId, true);
    }

    /** The page opened from its link, by a visitor who allowed location or refused it. */
    static LandingPageActivity openCompanyPage(int companyId, boolean locationAllowed) throws Exception {
        if (locationAllowed) {
            deviceAt(30.0611, 31.2240);
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.caldador.com.eg/en/profile/" + companyId));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        Class<? extends Activity> page = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        LandingPageActivity activity = (LandingPageActivity) Robolectric.buildActivity(page, link).setup().get();
        await(() -> activity.findViewById(R.id.mainSpinner1).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Waits for images from the stand-in: the image loader hands its results over after a delay
     * on the clock, so the clock runs on while waiting (at most 10 s of it).
     */
    static void awaitImages(Condition condition) throws Exception {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("images shown", condition.holds());
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
