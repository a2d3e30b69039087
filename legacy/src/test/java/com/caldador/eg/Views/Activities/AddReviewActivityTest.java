/*
 * Drives the reviews screen reached from the gym's page. Scrolling the list to its end brings the
 * gym's eleventh review in after the first ten. The form posts only once a Facebook access token
 * exists, and each posted review is checked by reading the company's first review back through the
 * review service. The second test checks that the form refuses a submission with neither a rating
 * nor a comment.
 */
package com.caldador.eg.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.R;
import com.facebook.AccessToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A company's reviews (AddReviewActivity), opened from its page: the list page by page and the
 * review form.
 */
public class AddReviewActivityTest extends CompanyPageTestCase {

    @Test
    public void listsTheReviewsPageByPageAndSendsOneWithTheFacebookSignIn() throws Exception {
        AddReviewActivity reviews = openReviews();
        RecyclerView list = reviews.findViewById(R.id.reviewsList);
        // The first page holds ten reviews, so scrolling to the last row, index 9, must bring in
        // the eleventh. The count reaches 11 only after that request answers, which is why it is
        // awaited rather than asserted.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 11);

        reviews.findViewById(R.id.addReviewButton).performClick();
        ((RatingBar) reviews.findViewById(R.id.ratingBar)).setRating(5);
        EditText comment = reviews.findViewById(R.id.reviewContent);
        comment.setText("Great pool");
        reviews.findViewById(R.id.reviewSubmitButton).performClick();
        // No access token is set, because signOut in the base class clears it after every test, so
        // submitting starts the sign-in screen instead of posting. The token set next is what lets
        // the same click post the review.
        assertEquals(LoginActivity.class.getName(), shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());
        AccessToken.setCurrentAccessToken(facebookToken());
        reviews.findViewById(R.id.reviewSubmitButton).performClick();
        await(() -> "Thanks for your review".equals(ShadowToast.getTextOfLatestToast()));
        // The comment field is emptied once a review has been sent.
        assertEquals(0, comment.length());
        // Offset(0, 1) reads a single review from the start; the assertions rely on that first
        // review being the one just sent.
        Result<CompanyReview[]> latest = new Result<>();
        ((CompanyReviewService) service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE)).findReviews(GYM, new Offset(0, 1), latest);
        assertEquals("Great pool", latest.get()[0].getComment());
        assertEquals(5f, latest.get()[0].getRating(), 0f);

        // a comment without stars is a review too
        comment.setText("Clean lockers");
        // Dropping the earlier thank-you toast means the wait below passes only on the toast from
        // this second submission.
        ShadowToast.reset();
        reviews.findViewById(R.id.reviewSubmitButton).performClick();
        await(() -> "Thanks for your review".equals(ShadowToast.getTextOfLatestToast()));
        Result<CompanyReview[]> commentOnly = new Result<>();
        ((CompanyReviewService) service(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE)).findReviews(GYM, new Offset(0, 1), commentOnly);
        assertEquals("Clean lockers", commentOnly.get()[0].getComment());
    }

    @Test
    public void refusesAReviewWithNeitherRatingNorComment() throws Exception {
        AddReviewActivity reviews = openReviews();
        reviews.findViewById(R.id.addReviewButton).performClick();
        reviews.findViewById(R.id.reviewSubmitButton).performClick();
        assertEquals("Please add a rating or a comment first", ShadowToast.getTextOfLatestToast());
        // No activity was started, so an empty form never reaches the sign-in step.
        assertNull(shadowOf(reviews).getNextStartedActivity());
    }

    /**
     * Opens the gym's page with location allowed, taps its review count and builds the reviews
     * screen from the intent that tap started. Idling the main looper lets the screen's queued
     * work run before the tests read the list.
     */
    private static AddReviewActivity openReviews() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM);
        page.findViewById(R.id.NumberOfReviews).performClick();
        AddReviewActivity reviews = Robolectric.buildActivity(AddReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return reviews;
    }
}
