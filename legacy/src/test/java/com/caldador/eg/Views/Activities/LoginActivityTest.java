/*
 * Follows a quick four-star rating on the branch page through the sign-in it requires. The login
 * screen starts the SDK's FacebookActivity for a result, and the test builds that activity itself
 * and passes its result back to the login screen by hand. After sign-in, the same submit button on
 * the page posts the rating, which is then read back through the review service.
 */
package com.caldador.eg.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.R;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The Facebook sign-in (LoginActivity) a rating asks for, against the sign-in stand-in.
 */
public class LoginActivityTest extends CompanyPageTestCase {

    @Test
    public void aQuickRatingAsksForTheFacebookSignInThenReachesTheReviews() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM_BRANCH);
        ((RatingBar) page.findViewById(R.id.quickRating)).setRating(4);
        page.findViewById(R.id.submitReviewButton).performClick();
        // The page starts the login screen because no access token is set; the base class clears
        // the token after every test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        login.findViewById(R.id.facebookLoginButton).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, signIn.intent);
        // Naming the login screen as the calling activity lets FacebookActivity set its result.
        // That result code and intent are then delivered to the login screen through
        // receiveResult.
        shadowOf(facebook.get()).setCallingActivity(login.getComponentName());
        facebook.setup();
        Intent answer = shadowOf(facebook.get()).getResultIntent();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(facebook.get()).getResultCode(), answer);
        // The login screen finishes once sign-in succeeds, and the Facebook service then holds the
        // token for user 1001.
        assertTrue(login.isFinishing());
        assertEquals("1001", ((FacebookService) service(ServiceManager.FACEBOOK_SERVICE)).getAccessToken().getUserId());

        page.findViewById(R.id.submitReviewButton).performClick();
        await(() -> "Thanks for your rating".equals(ShadowToast.getTextOfLatestToast()));
        // Offset(0, 10) reads up to ten of the branch's reviews, and the first one is expected to
        // be this new rating.
        Result<CompanyReview[]> reviews = new Result<>();
        ((CompanyReviewService) service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE)).findReviews(GYM_BRANCH, new Offset(0, 10), reviews);
        assertEquals(4f, reviews.get()[0].getRating(), 0f);
    }
}
