/*
 * Shows one company's reviews and a form for adding a review, switching between the two panels in
 * place. onCreate reads the company and the starting panel from the intent extras, fills the list
 * with the reviews the company already carries, and wires the buttons. Submitting posts a review
 * through the review web service only when the Facebook service yields an unexpired token;
 * otherwise it opens login or shows a service-down notice. Further reviews load page by page: the
 * scroll listener calls loadNextPage when the last row shows, and the shared canLoadNextPage flag
 * and mOffset window decide whether and from where the next request starts.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.User;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.NetworkResponseNotFoundError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Utils.AuthAccessToken;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Adapters.ReviewsAdapter;
import com.caldador.eg.YellowApplication;

public class AddReviewActivity extends AppCompatActivity {
    /**
     * Paging gate: it is true only while the initial list or the last fetched page was full (at
     * least mOffset.getEnd() items) and no page request is running. loadNextPage's callbacks flip
     * it.
     */
    private boolean canLoadNextPage;
    /**
     * Values of the VIEW_TYPE_KEY extra. onCreate compares against the literals 0 and 1, so these
     * constants must keep those values; any other value leaves both panels at their layout
     * defaults.
     */
    public static final int ADD_REVIEW = 0;
    public static final int VIEW_REVIEWS = 1;
    /**
     * Extra keys read in onCreate: COMPANY_KEY holds a parcelable ProfileCompany and VIEW_TYPE_KEY
     * holds an int.
     */
    public static final String COMPANY_KEY = "company";
    public static final String VIEW_TYPE_KEY = "view-type";
    /**
     * These fields are assigned directly by the view injector during ButterKnife.inject, so they
     * must not be private.
     */
    @InjectView(R.id.loadingViewWhileScrolling)
    LinearLayout footerContainer;
    @InjectView(R.id.loadingMoreResults)
    TextView footerTextView;
    @InjectView(R.id.retryButton)
    Button footerButton;
    @InjectView(R.id.reviewSubmitButton)
    Button submitButton;
    @InjectView(R.id.reviewContent)
    EditText commentEditText;
    @InjectView(R.id.ratingBar)
    RatingBar reviewRatingBar;
    @InjectView(R.id.reviewcompanyName)
    TextView companyName;
    @InjectView(R.id.reviewcompanyAddress)
    TextView companyAddress;
    @InjectView(R.id.prgLoading)
    ProgressBar progressBar;
    @InjectView(R.id.addreviewBackButton)
    ImageView backImageView;
    @InjectView(R.id.addReviewButton)
    Button addReview;
    @InjectView(R.id.addReviewContainer)
    LinearLayout addViewContainer;
    @InjectView(R.id.reviewsList)
    RecyclerView reviewsRecyclerView;
    @InjectView(R.id.reviewsTitleTextView)
    TextView reviewsTitleTextView;
    private String mReadReviewsTitle;
    private String mAddReviewsTitle;
    private LoggerService mLoggerService;
    private ProfileCompany mCompany;
    private CompanyReviewService mCompanyReviewService;
    /**
     * Paging window: end serves as the page size (10), and start is the index of the next review
     * to request.
     */
    private Offset mOffset;
    /**
     * Stays null when the company arrives with no reviews. Paging only reads it once
     * canLoadNextPage is true, and that is set only in the branch that creates the adapter.
     */
    private ReviewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        // inject has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.inject(this);

        // The logger is fetched first so that a failed review-service lookup can be reported
        // through it. If either service is missing, its field stays null.
        try {
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        }catch (ServiceNotFound exc){
            exc.printStackTrace();
        }

        try {
            mCompanyReviewService = (CompanyReviewService) YellowApplication.mServiceManager.get(
                    ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if(mLoggerService != null){
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }

        // Titles are read once so the toggle handler and the view-type branch can swap them
        // without further resource lookups.
        mReadReviewsTitle = getString(R.string.readReviewsTitle);
        mAddReviewsTitle = getString(R.string.addReviewTitle);

        backImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                AddReviewActivity.this.finish();
            }
        });

        // The launching intent must carry both extras, since the bundle and the company are used
        // without null checks. A missing view type reads as 0, which selects the add-review panel.
        Bundle bundle = getIntent().getExtras();
        mCompany = bundle.getParcelable(COMPANY_KEY);
        int action = bundle.getInt(VIEW_TYPE_KEY);

        CompanyReview[] reviews = mCompany.getReviews();

        // Example: a company arriving with 10 reviews gives start 10 and end 10, and since 10 >=
        // 10 paging is enabled below. With 7 reviews start becomes 7, but paging stays off.
        mOffset = new Offset();
        mOffset.setEnd(10);
        mOffset.setStart(reviews.length);
        canLoadNextPage = false;

        // Kept final so the scroll listener can ask it for the last visible row.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reviewsRecyclerView.setLayoutManager(linearLayoutManager);

        // 1 (VIEW_REVIEWS) shows the list and hides the form, with the toggle labelled to switch
        // to adding. 0 (ADD_REVIEW) does the reverse.
        if(action == 1){
            reviewsRecyclerView.setVisibility(View.VISIBLE);
            addViewContainer.setVisibility(View.GONE);
            addReview.setText(getApplicationContext().getResources().getString(R.string.addReview));
            reviewsTitleTextView.setText(mReadReviewsTitle);
        } else if(action == 0) {
            reviewsRecyclerView.setVisibility(View.GONE);
            addViewContainer.setVisibility(View.VISIBLE);
            addReview.setText(getApplicationContext().getResources().getString(R.string.viewReviews));
            reviewsTitleTextView.setText(mAddReviewsTitle);
        }

        // With no reviews there is nothing to switch to, so the toggle is hidden and only the form
        // shows, whatever view type was requested.
        if (reviews.length > 0) {
            mAdapter = new ReviewsAdapter(this, reviews);
            reviewsRecyclerView.setAdapter(mAdapter);
            if (reviews.length >= mOffset.getEnd()) {
                canLoadNextPage = true;
            }
            addReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decides from the form container's visibility, so each press flips both
                    // panels, the toggle label and the title together.
                    if(addViewContainer.getVisibility() == View.GONE){
                        reviewsRecyclerView.setVisibility(View.GONE);
                        addViewContainer.setVisibility(View.VISIBLE);
                        addReview.setText(getApplicationContext().getResources().getString(R.string.viewReviews));
                        reviewsTitleTextView.setText(mAddReviewsTitle);
                    } else {
                        reviewsRecyclerView.setVisibility(View.VISIBLE);
                        addViewContainer.setVisibility(View.GONE);
                        addReview.setText(getApplicationContext().getResources().getString(R.string.addReview));
                        reviewsTitleTextView.setText(mReadReviewsTitle);
                    }
                }
            });
        } else {
            addReview.setVisibility(View.GONE);
            reviewsRecyclerView.setVisibility(View.GONE);
            addViewContainer.setVisibility(View.VISIBLE);
            reviewsTitleTextView.setText(mAddReviewsTitle);
        }



        companyName.setText(mCompany.getName());
        // A null displayable address hides the address line rather than showing empty text.
        if(mCompany.getDisplayableAddress() != null){
            companyAddress.setText(mCompany.getDisplayableAddress());
        } else {
            companyAddress.setVisibility(View.GONE);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is refused only when both the rating and the comment are empty. A
                // 3-star rating with no text passes, and so does text with zero stars.
                if (reviewRatingBar.getRating() == 0.0f && commentEditText.getText().toString().isEmpty()) {
                    String noticeMessage = getApplicationContext().getResources().getString(R.string.pleaseRateAndReviewFirst);
                    Toast.makeText(AddReviewActivity.this, noticeMessage, Toast.LENGTH_LONG).show();

                } else {
                    // Three outcomes follow. A usable token posts the review. An initialized SDK
                    // without a valid token opens LoginActivity. A missing Facebook service or an
                    // uninitialized SDK shows the service-down notice. The flag turns true only
                    // when getAccessToken returns without throwing.
                    boolean facebookSdkHasBeenInitialized = false;
                    AuthAccessToken fbToken = null;

                    FacebookService facebookService = null;
                    try {
                        facebookService = (FacebookService) YellowApplication.mServiceManager.get(ServiceManager.FACEBOOK_SERVICE);
                    } catch (ServiceNotFound ignored){}

                    if(facebookService != null) {
                        try {
                            fbToken = facebookService.getAccessToken();
                            facebookSdkHasBeenInitialized = true;
                        } catch (ThirdPartyNotInitializedException ignored) {
                        }
                    }

                    if (fbToken != null && !fbToken.isExpired() && facebookSdkHasBeenInitialized) {
                        CompanyReview companyReview = new CompanyReview();
                        // The review carries the company ID, a user holding only the Facebook
                        // token, the comment text and the star rating.
                        companyReview.setCompanyId(mCompany.getId());
                        User user = new User();
                        user.setToken(fbToken.getToken());
                        companyReview.setUser(user);
                        companyReview.setComment(commentEditText.getText().toString());
                        companyReview.setRating(reviewRatingBar.getRating());
                        // If the language service is missing, the review is still sent, just
                        // without a language.
                        try {
                            LanguageService languageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
                            companyReview.setLanguage(languageService.getApplicationLanguage().getLanguage());
                        }catch (ServiceNotFound exc){
                            exc.printStackTrace();
                            if(mLoggerService != null){
                                mLoggerService.logException(new ExceptionLog(exc));
                            }
                        }

                        // The progress bar shows from onPreExecute until onPostExecute. Success
                        // clears the form and thanks the user, but does not add the new review to
                        // the list.
                        NetworkResponseListener<CompanyReview> listener = new NetworkResponseListener<CompanyReview>() {

                            @Override
                            public void onPreExecute() {
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(CompanyReview review) {
                                commentEditText.setText("");
                                reviewRatingBar.setRating(0);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ThanksForReview), Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onFailure(NetworkResponseError e) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error_massage), Toast.LENGTH_LONG).show();



                            }

                            @Override
                            public void onPostExecute() {
                                progressBar.setVisibility(View.GONE);

                            }
                        };
                        mCompanyReviewService.createReview(mCompany.getId(), companyReview, listener);

                    }
                    else if(facebookSdkHasBeenInitialized){

                        Intent i = new Intent(AddReviewActivity.this , LoginActivity.class);
                        startActivity(i);

                    }  else {
                        String noticeMessage = getApplicationContext().getResources().getString(R.string.service_down_error_massage);
                        Toast.makeText(AddReviewActivity.this, noticeMessage, Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

        reviewsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(canLoadNextPage){
                    // Positions are zero-based, so adding one gives the number of rows up to the
                    // last visible one. Example: with 10 items and row 9 visible, 10 equals
                    // getItemCount(), and the next page is requested if a connection exists.
                    int lastInScreen = linearLayoutManager.findLastVisibleItemPosition() + 1;
                    if ((lastInScreen == mAdapter.getItemCount())
                            && NetworkConnection.networkConnectivity(AddReviewActivity.this)) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Requests the review window described by mOffset for the current company and appends whatever
     * arrives to the adapter.
     */
    public void loadNextPage(){
        NetworkResponseListener<CompanyReview[]> listener = new NetworkResponseListener<CompanyReview[]>() {

            @Override
            public void onPreExecute() {
                // Clearing the flag before the request stops further scroll events from starting
                // duplicate requests while this one runs.
                canLoadNextPage = false;
                showLoadingBar();
            }

            @Override
            public void onSuccess(CompanyReview[] companyReviews) {
                mAdapter.add(companyReviews);
                // Only a full page advances the window and re-enables paging. Example: start 10,
                // end 10 and 10 reviews returned moves start to 20, while 4 returned leaves paging
                // off.
                if(companyReviews.length >= mOffset.getEnd()){
                    canLoadNextPage = true;
                    mOffset.setStart(mOffset.getStart() + mOffset.getEnd());
                }
            }

            @Override
            public void onFailure(NetworkResponseError e) {
                // A not-found error leaves paging off with no message. Any other error re-enables
                // paging, so the next scroll to the bottom retries the same window, and shows the
                // service-down notice.
                if (!(e instanceof NetworkResponseNotFoundError)) {
                    canLoadNextPage = true;
                    String noticeMessage = getApplicationContext().getResources().getString(R.string.service_down_error_massage);
                    Toast.makeText(AddReviewActivity.this, noticeMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPostExecute() {
                hideLoadingBar();
            }
        };

        mCompanyReviewService.findReviews(mCompany.getId(), mOffset, listener);
    }

    /**
     * Puts the footer in its loading state: the container is visible, the retry button hidden, and
     * the loading text set.
     */
    public void showLoadingBar(){
        footerContainer.setVisibility(View.VISIBLE);
        footerButton.setVisibility(View.GONE);
        footerTextView.setText(getResources().getString(R.string.loadingOnScroll));
    }

    /**
     * Hides the whole footer container, including its text and button; it is called from
     * loadNextPage's onPostExecute.
     */
    public void hideLoadingBar(){
        footerContainer.setVisibility(View.GONE);
    }
}
