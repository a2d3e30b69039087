/*
 * Shows one company's profile page: the activity gets a company from a deep link, from saved state
 * or from the launching intent, fills the views from it, then fetches the full record and fills
 * them again. onCreate looks up the company, favourites and image services and hands over to init.
 * init wires the click handlers, picks the company source, renders the partial data through
 * viewBasicData and starts callCompanyService, whose success replaces mCompany and runs
 * viewAllData. Most set... methods read the shared mCompany and either show and bind one card or
 * hide it. onDestroy cancels pending image and company requests and detaches the layout listener.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Address;
import com.caldador.eg.Core.Entity.AlsoRecommendedCompany;
import com.caldador.eg.Core.Entity.BannerActionEventLog;
import com.caldador.eg.Core.Entity.BannerViewEventLog;
import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Entity.CompanyUrls;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.Phone;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Entity.User;
import com.caldador.eg.Core.Entity.WorkingHours;
import com.caldador.eg.Core.Entity.WorkingTimeInterval;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Listener.RequestPermissionCallback;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Utils.AuthAccessToken;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;
import com.caldador.eg.Domain.Entity.RequestPermissionDialog;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Utils.NumberUtils;
import com.caldador.eg.Views.Adapters.PhotoGalleryRecyclerViewAdapter;
import com.caldador.eg.Views.Adapters.VideosRecyclerViewAdapter;
import com.caldador.eg.Views.Fragments.NavigationDrawerFragment;
import com.caldador.eg.Views.YellowViews.BranchView;
import com.caldador.eg.Views.YellowViews.PhoneView;
import com.caldador.eg.Views.YellowViews.RecommendedCompanyView;
import com.caldador.eg.Views.YellowViews.RelatedCategoryView;
import com.caldador.eg.Views.YellowViews.WorkingHourView;
import com.caldador.eg.Views.YellowViews.YellowNestedScrollView;
import com.caldador.eg.YellowApplication;

public abstract class AbstractLandingPageActivity extends YellowActivity{


    /**
     * Public bundle key constant; nothing in this class reads or writes it.
     */
    public static final String META_DATA_KEY = "meta-data";

    /**
     * Bundle key under which a ProfileCompany parcelable travels. It is used both in the intent
     * extras that open this screen and in the saved instance state, so both paths can be read with
     * the same key.
     */
    public static final String COMPANY_KEY = "company";
    /**
     * The company shown on this page and the one state every renderer and click handler reads.
     * init sets it from one of three sources, and the fetch listener replaces it with the full
     * record. Handlers read the field when they are clicked, so after a refresh they see the
     * newest object.
     */
    protected ProfileCompany mCompany;
    protected CompanyService mCompanyService;
    protected ImageLoaderService mImageLoaderService;
    protected FavouriteCompanyService mFavouriteService;
    /**
     * A fresh Object used only as an identity tag. Every image request from this page is loaded
     * under it, and onDestroy cancels them all in one call through cancelByTag. Adapters can reach
     * it through getImageLoadingTag.
     */
    protected Object mActivityImageLoadingTag;
    protected NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Runs setupBottomFakeView on every global layout pass of the container. It is kept in a field
     * so onDestroy can detach the same instance it attached.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Tracks whether the shown company is stored as a favourite, and decides whether a tap on the
     * favourites layout adds or removes it. Only the favourites database callbacks write it; it
     * starts false until the lookup in setAddToFavouritesView answers.
     */
    protected boolean mIsFavouriteCompany;

    /**
     * The launching intent's extras, captured only when there is no saved state and the page was
     * not opened through a deep link.
     */
    Bundle extras;

    /**
     * Day selector for working hours, created in init. setWorkingHoursView binds its seven day
     * cards and clicks one of them to choose the day shown first.
     */
    protected  WorkingHourView mWorkingHourView ;


    @InjectView(R.id.landingToolbar)
    Toolbar mLandingToolbar;

    @InjectView(R.id.submitReviewButton)
    Button submitReviewButton;

    @InjectView(R.id.hmbrgrImageView)
    ImageView hmbrgrImageView;

    @InjectView(R.id.landingPageFloatingBannerImage)
    ImageView floatingBannerImage;

    @InjectView(R.id.quickRating)
    RatingBar quickkRatingBar;

    @InjectView(R.id.quickRatingLabel)
    TextView quickRatingLabel;

    @InjectView(R.id.container)
    LinearLayout container;

    /**
     * Spacer at the bottom of the scroll content. setupBottomFakeView shows it only when a
     * take-over banner floats over a page whose content does not need to scroll.
     */
    @InjectView(R.id.fakeView)
    RelativeLayout fakeView;

    @InjectView(R.id.nestedScrollView)
    YellowNestedScrollView nestedScrollView;

    @InjectView(R.id.companyGetDirectionCardView)
    CardView companyGetDirectionCardView;

    @InjectView(R.id.companyPhotoGalleryRecyclerView)
    RecyclerView companyPhotoGalleryRecyclerView;

    @InjectView(R.id.companyVideosRecyclerView)
    RecyclerView companyVideosRecyclerView;

    @InjectView(R.id.shareLayout)
    LinearLayout shareLayout;

    @InjectView(R.id.addToContactsLayout)
    LinearLayout addToContactsLayout;

    @InjectView(R.id.addToFavouritesLayout)
    LinearLayout addToFavouritesLayout;
    @InjectView(R.id.videoCardView)
    CardView videoCardView;


    @InjectView(R.id.NumberOfReviews)
    TextView numberOfReviews;

    @InjectView(R.id.addReviewTextView)
    TextView writeyourOwnReviewTextView;

    @InjectView(R.id.photosCardView)
    CardView photosCardView;

    @InjectView(R.id.workingHoursCardView)
    CardView workingHoursCardView;

    @InjectView(R.id.workingDaysLinearLayout)
    LinearLayout workingDaysLinearLayout;

    @InjectView(R.id.workingHoursTextView)
    TextView workingHoursTextView;

    @InjectView(R.id.openAllTimeTextView)
    TextView openAllTimeTextView;

    @InjectView(R.id.branchesTitleTextView)
    TextView branchesTitleTextView;

    @InjectView(R.id.socialLinksCardView)
    CardView socialLinksCardView;

    @InjectView(R.id.twitterImageView)
    ImageView twitterImageView;

    @InjectView(R.id.facebookImageView)
    ImageView facebookImageView;

    @InjectView(R.id.favouritesImageView)
    ImageView favouritesImageView;

    @InjectView(R.id.linkedInImageView)
    ImageView linkedInImageView;

    @InjectView(R.id.branchesCardView)
    CardView branchesCardView;

    @InjectView(R.id.branchesLinearLayout)
    LinearLayout branchesLinearLayout;

    @InjectView(R.id.youtubeImageView)
    ImageView youtubeImageView;

    @InjectView(R.id.relatedCategoriesCardView)
    CardView relatedCategoriesCardView;

    @InjectView(R.id.phoneNumbersLinearLayout)
    LinearLayout phoneNumbersLinearLayout;

    @InjectView(R.id.companyNumberCardView)
    CardView companyNumberCardView;

    @InjectView(R.id.relatedCategoriesLinearLayout)
    LinearLayout relatedCategoriesLinearLayout;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @InjectView(R.id.companyCoverPhotoImageView)
    ImageView companyCoverPhotoImageView;
    @InjectView(R.id.companyLogoImageView)
    ImageView companyLogoImageView;

    @InjectView(R.id.companyNameAndAddressContainer)
    protected LinearLayout mCompanyNameAndAddressContainer;

    @InjectView(R.id.companyNameToolBarTextView)
    TextView companyNameToolBarTextView;

    @InjectView(R.id.companyNameTextView)
    TextView companyNameTextView;

    @InjectView(R.id.companyAddressTextView)
    TextView companyAddressTextView;

    @InjectView(R.id.companyRatingBar)
    RatingBar companyRatingBar;

    @InjectView(R.id.companyDescriptionCrdView)
    CardView companyDescriptionCrdView;

    @InjectView(R.id.mainCoordinatorLayoutContainer)
    CoordinatorLayout coordinatorLayout;

    @InjectView(R.id.RatingBarContainer)
    protected LinearLayout mRatingBarContainer;

    @InjectView(R.id.aboutCompanyTextView)
    TextView aboutCompanyTextView;

    @InjectView(R.id.recommendedCompaniesCardView)
    CardView recommendedCompaniesCardView;

    @InjectView(R.id.recommendedCompaniesLinearLayout)
    LinearLayout recommendedCompaniesLinearLayout;

    @InjectView(R.id.addReviewContainer)
    protected LinearLayout mAddReviewContainer;

    @InjectView(R.id.companyWebSiteCardView)
    CardView companyWebSiteCardView;

    @InjectView(R.id.SearchResultdrawerLayout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.favouriteOption)
    TextView favouriteOptionTextView;

    @InjectView(R.id.fragment_container)
    FrameLayout searchResultErrorFragmentContainer;

    @InjectView(R.id.connectionErrorContainer)
    LinearLayout noConnectionBar;

    @InjectView(R.id.mainSpinner1)
    ProgressBar progressBar;

    @InjectView(R.id.prgLoading)
    ProgressBar progressBarforReview;

    @InjectView(R.id.loadingView)
    RelativeLayout loadingView;

    /**
     * Built in init and handed to the location permission service; a granted permission calls
     * reload and a refusal does nothing.
     */
    private RequestPermissionCallback requestPermissionCallback;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class must run first, because the null checks on mLoggerService below and the
        // later use of mLanguageService rely on state it may set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        // Must come after setContentView, since the injected views are looked up in the layout set
        // just before.
        ButterKnife.inject(this);

        mActivityImageLoadingTag = new Object();

        try {
            // Each service lookup is wrapped on its own, so a missing service leaves only its
            // field null and lets the others and init still run. A page without the company
            // service cannot fetch its data.
            mCompanyService = (CompanyService) YellowApplication.mServiceManager.get(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        try {
            mFavouriteService = (FavouriteCompanyService) YellowApplication.mServiceManager.get(ServiceManager.DATABASE_FAVOURITE_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        try {
            mImageLoaderService = (ImageLoaderService) YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        // init runs only after all three lookups, because it starts the company fetch and the
        // renderers that use these services.
        init(savedInstanceState);
    }

    @Override
    protected RequestPermissionDialog getRequestPermissionDialog() {
        // The text shown when location permission is asked for, taken from the location title and
        // body string resources.
        return new RequestPermissionDialog(getResources().getString(R.string.locationMessageTitle), getResources().getString(R.string.locationMessageBody));
    }

    /**
     * Wires every handler, then resolves mCompany in one of three ways. A deep link gives only an
     * id. Saved state or intent extras give a parcelled company that is drawn at once. Without a
     * company the activity finishes before any fetch; otherwise it attaches the layout listener
     * and starts callCompanyService. Handlers read mCompany only when clicked, so wiring them
     * first is safe.
     */
    protected void init(Bundle savedState) {

        // On success the whole activity restarts through reload, so the page is rebuilt with the
        // permission in place.
        requestPermissionCallback = new RequestPermissionCallback() {
            @Override
            public void Success() {
                reload();
            }

            @Override
            public void Failed() {

            }
        };
        mWorkingHourView= new WorkingHourView(this);

        // Turns off nested scrolling for both horizontal lists, so vertical drags go to the page's
        // own scroll view instead of being taken by the lists.
        companyPhotoGalleryRecyclerView.setNestedScrollingEnabled(false);
        companyVideosRecyclerView.setNestedScrollingEnabled(false);
        // The spinner shows from the start; the fetch listener's onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The write-a-review link stays hidden until setReviews finds at least one review.
        writeyourOwnReviewTextView.setVisibility(View.GONE);
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setupBottomFakeView();
            }
        };

        // The banner stays hidden until setFloatingBanner has loaded its image, so a tap cannot
        // reach it before a take-over exists.
        floatingBannerImage.setVisibility(View.GONE);
        floatingBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A take-over with a URL opens that URL in a viewer. One without a URL opens a new
                // landing page for the advertised company, built from only its id, name, address
                // and ride-provider flag; that page then fetches the rest itself. Either way the
                // click is logged against the take-over name and the current company's id.
                final TakeOverAdCompany takeOverAdCompany = mCompany.getTakeOver();
                if (takeOverAdCompany != null) {
                    if (takeOverAdCompany.getUrl() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(takeOverAdCompany.getUrl()));
                        startActivity(intent);
                    } else {
                        ProfileCompany profileCompany = new ProfileCompany();
                        profileCompany.setId(takeOverAdCompany.getId());
                        profileCompany.setName(takeOverAdCompany.getName());
                        profileCompany.setAddress(takeOverAdCompany.getAddress());
                        profileCompany.setIsRideProvider(takeOverAdCompany.isRideProvider());

                        Intent searchResultIntent = new Intent(getApplicationContext(), LandingPageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(COMPANY_KEY, profileCompany);
                        searchResultIntent.putExtras(bundle);
                        startActivity(searchResultIntent);
                    }

                    if (mLoggerService != null) {
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_BANNER, takeOverAdCompany.getName()),
                                new BannerActionEventLog(YellowServiceCode.TAKEOVER_AD, YellowEventCode.CLICK_TAKEOVER_PRO,mCompany.getId()));
                    }
                }
            }
        });

        hmbrgrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();

            }
        });
        // The drawer fragment must already sit in the layout under this id. setUp links it to
        // mDrawerLayout, and the other two arguments are passed through unchanged.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.SearchResultNavigationDrawerFragment);

        mNavigationDrawerFragment.setUp(mDrawerLayout, null, 8);

        // Opens the review screen in list mode (view-type 1) with the whole current company
        // parcelled. The write-a-review handler below sends view-type 0 instead.
        numberOfReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.OPEN_REVIEWS_PRO,mCompany.getId()));
                Intent i = new Intent(AbstractLandingPageActivity.this, AddReviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(COMPANY_KEY, mCompany);
                bundle.putInt("view-type", 1);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        writeyourOwnReviewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AbstractLandingPageActivity.this, AddReviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(COMPANY_KEY, mCompany);
                bundle.putInt("view-type", 0);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        // Any change of the quick rating, whether by the user or not, swaps the hint label for the
        // submit button.
        quickkRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                quickRatingLabel.setVisibility(View.GONE);
                submitReviewButton.setVisibility(View.VISIBLE);
            }
        });

        submitReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 means the user has not picked any stars, so only a toast is shown
                // and nothing is sent.
                if(quickkRatingBar.getRating()==0)
                {
                    Toast.makeText(AbstractLandingPageActivity.this,getApplicationContext().getResources().getString(R.string.pleaseRateFirst),Toast.LENGTH_LONG).show();
                }
                else
                {

                    // The review needs a Facebook access token. If the service is absent, not
                    // initialised or has no token, accessToken stays null and the user is sent to
                    // LoginActivity instead.
                    AuthAccessToken accessToken=null;
                    try {
                        FacebookService facebookService = (FacebookService) YellowApplication.mServiceManager.get(ServiceManager.FACEBOOK_SERVICE);
                        try {
                            accessToken = facebookService.getAccessToken();
                        } catch (ThirdPartyNotInitializedException e) {
                            e.printStackTrace();
                            if (mLoggerService != null) {
                                mLoggerService.logException(new ExceptionLog(e));
                            }
                        }
                    } catch (ServiceNotFound e) {
                        e.printStackTrace();
                        if (mLoggerService != null) {
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }

                    if (accessToken == null) {
                        Intent i = new Intent(AbstractLandingPageActivity.this, LoginActivity.class);
                        startActivity(i);
                    } else {
                        try {
                            CompanyReviewService companyReviewService = (CompanyReviewService) YellowApplication.mServiceManager.get(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE);

                            // The quick review carries the star rating, an empty comment, the
                            // token-only user and the app language's code, such as "en". The
                            // progress bar around the call is shown in onPreExecute and hidden in
                            // onPostExecute, whatever the result.
                            CompanyReview review = new CompanyReview();

                            User user = new User();
                            user.setToken(accessToken.getToken());

                            review.setCompanyId(mCompany.getId());
                            review.setRating(quickkRatingBar.getRating());
                            review.setUser(user);
                            review.setComment("");
                            review.setLanguage(mLanguageService.getApplicationLanguage().getLanguage());

                            companyReviewService.createReview(mCompany.getId(), review, new NetworkResponseListener<CompanyReview>() {
                                @Override
                                public void onPreExecute() {
                                    progressBarforReview.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onSuccess(CompanyReview companyReview) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.ThanksForRating), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFailure(NetworkResponseError error) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error_massage), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onPostExecute() {
                                    progressBarforReview.setVisibility(View.GONE);
                                }
                            });
                        } catch (ServiceNotFound e) {
                            e.printStackTrace();
                            if (mLoggerService != null) {
                                mLoggerService.logException(new ExceptionLog(e));
                            }
                        }
                    }
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Sharing needs the company's web landing page URL. Without it the tap does
                // nothing, and setShareCompanyView already hides the layout in that case. The
                // shared text is the name, a line break, then the URL.
                if (mCompany.getUrls() != null && mCompany.getUrls().getLandingPageWeb() != null) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mCompany.getName() + " \n " + mCompany.getUrls().getLandingPageWeb());
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.shareTo)));
                    if (mLoggerService != null) {
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.OPEN_SHARE_MENU, EventLoggerActionType.CLICK, mCompany.getName()),
                                new IconVisitEventLog(YellowEventCode.CLICK_SHARE_PRO, mCompany.getId()));
                    }
                }
            }
        });

        addToContactsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addContact();
                if (mLoggerService != null) {
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADD_TO_CONTACTS, EventLoggerActionType.CLICK, mCompany.getName()),
                            new IconVisitEventLog(YellowEventCode.CLICK_ADD_CONTACT_PRO, mCompany.getId()));
                }
            }
        });

        addToFavouritesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the current flag. The flag only changes inside the database
                // callbacks, so a second tap before a callback returns repeats the same action.
                if (mIsFavouriteCompany) {
                    removeFromFavourites();
                } else {
                    addToFavourites();
                }
            }
        });
        // Deep-link branch. The URI's second path segment must equal "profile" in any case, and
        // the last segment must be a numeric company id. For segments [x, profile, 42], the page
        // starts with a company that holds only id 42, and the reviews link and rating bar stay
        // disabled until setReviews runs.
        if (isYellowAppOpenedByIntentFilter()) {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {

                Uri uri = intent.getData();
                if (uri.getPathSegments().get(1).equalsIgnoreCase("profile")) {
                    numberOfReviews.setVisibility(View.INVISIBLE);
                    quickkRatingBar.setEnabled(false);
                    int companyId = Integer.parseInt(uri.getLastPathSegment());

                    mCompany = new ProfileCompany();
                    mCompany.setId(companyId);

                    AndroidDeviceService androidDeviceService = null;
                    try {
                        androidDeviceService = (AndroidDeviceService) YellowApplication.mServiceManager.get(ServiceManager.ANDROID_DEVICE_SERVICE);
                    } catch (ServiceNotFound e) {
                        e.printStackTrace();
                        if (mLoggerService != null) {
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }

                    // A deep link counts as an application open, logged with the device's unique
                    // id when both services are present.
                    if (mLoggerService != null && androidDeviceService != null) {
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.APPLICATION, EventLoggerActionType.OPEN, androidDeviceService.getUniqueDeviceID()));
                    }
                }
            }
        } else {
            // Saved state wins over intent extras, so a recreated activity keeps the company saved
            // in onSaveInstanceState.
            if (savedState != null) {
                mCompany = savedState.getParcelable(COMPANY_KEY);
            } else {
                extras = getIntent().getExtras();
                mCompany = extras.getParcelable(COMPANY_KEY);
            }

            if (mCompany != null) {
                if (mLoggerService != null) {
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.COMPANY_DETAILS, EventLoggerActionType.OPEN, mCompany.getName()));
                }
                // Draws what the parcelled company already holds at once; reviews, branches, media
                // and ads wait for the full fetch.
                viewBasicData();
            }
        }
        // No company could be found, so the activity ends here, before the layout listener or the
        // fetch is set up.
        if (mCompany == null) {
            finish();
            return;
        }
        // Attached only after mCompany is known non-null, because setupBottomFakeView reads it on
        // every layout pass.
        container.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        callCompanyService();
    }

    /**
     * Subclass hook for the fetch itself: asks the company service for the record with mCompany's
     * id and reports to the given listener.
     */
    protected void callCompanyService(NetworkResponseListener<Company> listener) {
        mCompanyService.getCompanyById(mCompany.getId(), listener);
    }

    /**
     * Offline, it shows the connection error fragment and fetches nothing. Online, a result
     * replaces mCompany and redraws every card only when it is a ProfileCompany; any other type is
     * ignored. A failure shows the service-down fragment, and the spinner is hidden after either
     * outcome.
     */
    protected void callCompanyService() {

        if (NetworkConnection.networkConnectivity(this)) {
            NetworkResponseListener<Company> listener = new NetworkResponseListener<Company>() {
                @Override
                public void onPreExecute() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Company company) {
                    if (company instanceof ProfileCompany) {
                        mCompany = (ProfileCompany) company;
                        viewAllData();
                    }
                }

                @Override
                public void onFailure(NetworkResponseError error) {
                    displayServiceDownFragment();
                }

                @Override
                public void onPostExecute() {
                    progressBar.setVisibility(View.GONE);
                }
            };

            callCompanyService(listener);
        } else {
            displayConnectionErrorFragment();
        }
    }

    protected void setAlsoRecommendedView() {
        // Advertisers never show this card, and an empty list hides it. Each recommended company
        // gets a view and a banner-view log as it is added. The layout is not cleared first;
        // within this class only viewAllData calls this.
        if (!mCompany.isAdvertiser() && (mCompany.getAlsoRecommendedCompanies().length != 0)) {
            recommendedCompaniesCardView.setVisibility(View.VISIBLE);
            for (final AlsoRecommendedCompany recommendedCompany : mCompany.getAlsoRecommendedCompanies()) {
                RecommendedCompanyView recommendedCompanyView = new RecommendedCompanyView(this, recommendedCompany, mImageLoaderService);
                recommendedCompaniesLinearLayout.addView(recommendedCompanyView.getRecommendedCompanyView());
                if (mLoggerService != null) {
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_ALSO_RECOMMENDED,recommendedCompany.getName()),
                            new BannerViewEventLog(YellowServiceCode.ALSO_RECOMMENDED_AD,recommendedCompany.getId()));
                }
            }
        } else {
            recommendedCompaniesCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the phone list before refilling it, since both viewBasicData and viewAllData call
     * this. Each phone is followed by a 2-pixel divider in the related-categories colour. Tapping
     * the card shows or hides the list.
     */
    protected void setCompanyPhones() {
        if (mCompany.getPhones().length > 0) {
            companyNumberCardView.setVisibility(View.VISIBLE);
            phoneNumbersLinearLayout.removeAllViews();

            for (Phone phone : mCompany.getPhones()) {
                View divider = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.relatedCategoriesColor));

                PhoneView phoneView = new PhoneView(this, phone.getDisplayPhone(), phone.getLabel(), mCompany.getName(), mCompany.getId());
                phoneNumbersLinearLayout.addView(phoneView.getPhoneView());
                phoneNumbersLinearLayout.addView(divider);
            }

            companyNumberCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneNumbersLinearLayout.getVisibility() == View.VISIBLE) {
                        hidePhonesView();
                    } else {
                        showPhonesView();
                    }
                }
            });

        } else {
            companyNumberCardView.setVisibility(View.GONE);
        }
    }

    protected void setCompanyGetDirectionView() {
        // The directions card only appears when the company has a location, because openMap reads
        // latitude and longitude from it.
        if (mCompany.getLocation() != null) {
            companyGetDirectionCardView.setVisibility(View.VISIBLE);
            companyGetDirectionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMap();
                }
            });
        } else {
            companyGetDirectionCardView.setVisibility(View.GONE);
        }
    }

    /**
     * A null name leaves both name views unchanged. A rating of exactly 0 hides the bar, so a
     * company with no ratings shows no stars.
     */
    protected void setCompanyNameAndAddressDetailsAndRating() {
        if (mCompany.getName() != null) {
            companyNameToolBarTextView.setText(mCompany.getName());
            companyNameTextView.setText(mCompany.getName());
        }

        if (mCompany.getDisplayableAddress() != null) {
            companyAddressTextView.setVisibility(View.VISIBLE);
            companyAddressTextView.setText(mCompany.getDisplayableAddress());
        } else {
            companyAddressTextView.setVisibility(View.GONE);
        }

        if (mCompany.getRating() != 0.0f) {
            companyRatingBar.setVisibility(View.VISIBLE);
            companyRatingBar.setRating(mCompany.getRating());
        } else {
            companyRatingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the cover in priority order: the company's own cover photo, then a static map of its
     * location, then nothing (invisible, click cleared). For a cover photo, the logging click
     * handler is installed only when the view already has a listener. The map version always opens
     * the map on tap.
     */
    protected void setCompanyCover() {
        String coverPhoto = null;

        if (mCompany.getCoverPhoto() != null) {
            coverPhoto = mCompany.getCoverPhoto();
            companyCoverPhotoImageView.setVisibility(View.VISIBLE);
            if (companyCoverPhotoImageView.hasOnClickListeners()) {
                companyCoverPhotoImageView.setOnClickListener(null);
                companyCoverPhotoImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_COVER_PHOTO_PRO,mCompany.getId()));
                    }
                });
            }
        } else if (mCompany.getLocation() != null) {
            coverPhoto = getGoogleMapsScreenshotUrl();
            companyCoverPhotoImageView.setVisibility(View.VISIBLE);
            companyCoverPhotoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_COVER_MAP_PRO,mCompany.getId()));
                    openMap();
                }
            });
        } else {
            companyCoverPhotoImageView.setVisibility(View.INVISIBLE);
            if (companyCoverPhotoImageView.hasOnClickListeners()) {
                companyCoverPhotoImageView.setOnClickListener(null);
            }
        }

        // A failed load hides the cover and drops its click handler, so the blank area does not
        // react to taps.
        if (coverPhoto != null) {

            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onPreLoading() {

                }

                @Override
                public void onLoadingSuccess(@Nullable Bitmap bitmap) {

                }

                @Override
                public void onLoadingFailed(ImageLoadingException imageLoadingException) {
                    companyCoverPhotoImageView.setVisibility(View.INVISIBLE);
                    companyCoverPhotoImageView.setOnClickListener(null);
                }

                @Override
                public void onPostLoading() {

                }
            };

            mImageLoaderService.loadImageIntoImageView(coverPhoto, companyCoverPhotoImageView, mActivityImageLoadingTag, imageLoadingListener);
        }
    }

    protected void setCompanyLogo() {
        if (mCompany.getLogo() != null) {
            companyLogoImageView.setVisibility(View.VISIBLE);
            ImageLoadingListener imageLoadingListener;

            // If the logo view's background is a frame animation, it runs while the logo loads and
            // stops on success or failure. The other branch does the same work without it.
            if (companyLogoImageView.getBackground() instanceof AnimationDrawable) {

                final AnimationDrawable imgLogoBackgroundDrawable = (AnimationDrawable) companyLogoImageView.getBackground();
                imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onPreLoading() {
                        imgLogoBackgroundDrawable.start();
                    }

                    @Override
                    public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                        imgLogoBackgroundDrawable.stop();
                        // A successful load resizes the view to 90 density-independent pixels; at
                        // a density of 3.0 that gives (int) (3.0 * 90) = 270 pixels per side. It
                        // also sets a white background behind the logo.
                        companyLogoImageView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().density * 90);
                        companyLogoImageView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 90);
                        companyLogoImageView.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onLoadingFailed(ImageLoadingException imageLoadingException) {
                        imgLogoBackgroundDrawable.stop();
                        companyLogoImageView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onPostLoading() {

                    }
                };
            } else {
                imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onPreLoading() {

                    }

                    @Override
                    public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                        companyLogoImageView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().density * 90);
                        companyLogoImageView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 90);
                        companyLogoImageView.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onLoadingFailed(ImageLoadingException imageLoadingException) {
                        companyLogoImageView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onPostLoading() {

                    }
                };
            }

            mImageLoaderService.loadImageIntoImageView(mCompany.getLogo(), companyLogoImageView, mActivityImageLoadingTag, imageLoadingListener);

            companyLogoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_LOGO_PRO,mCompany.getId()));
                }
            });

        } else {
            companyLogoImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The card is shown when the raw short description is non-null, but the text comes from the
     * displayable short description. The click listener is cleared before a new one is set, so
     * repeated renders keep a single handler.
     */
    protected void setAboutUsView() {
        if (mCompany.getShortDescription() != null) {
            companyDescriptionCrdView.setVisibility(View.VISIBLE);
            aboutCompanyTextView.setText(mCompany.getDisplayableShortDescription());
            companyDescriptionCrdView.setOnClickListener(null);
            companyDescriptionCrdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_DESCRIPTION_PRO,mCompany.getId()));
                }
            });
        } else {
            companyDescriptionCrdView.setVisibility(View.GONE);
        }
    }

    protected void setAddToFavouritesView() {
        // A company needs a non-zero id and a name to be saved as a favourite. The database lookup
        // runs only while the layout is still GONE. After it is made visible here, later calls
        // such as viewAllData after viewBasicData skip the lookup and keep the known state.
        if (mCompany.getId() != 0 && mCompany.getName() != null) {
            if (addToFavouritesLayout.getVisibility() == View.GONE) {
                addToFavouritesLayout.setVisibility(View.VISIBLE);
                DatabaseResponseListener<FavouriteCompany> listener = new DatabaseResponseListener<FavouriteCompany>() {
                    @Override
                    public void onSuccess(FavouriteCompany company) {
                        // The lookup returns null for a company not in favourites, and a failed
                        // lookup is treated the same way. Either case leaves the add option and a
                        // false flag.
                        if (company == null) {
                            favouriteOptionTextView.setText(R.string.addToFav);
                            mIsFavouriteCompany = false;
                        } else {
                            favouriteOptionTextView.setText(R.string.removeFav);
                            mIsFavouriteCompany = true;
                        }
                    }

                    @Override
                    public void onFailure(Exception exc) {
                        favouriteOptionTextView.setText(R.string.addToFav);
                        mIsFavouriteCompany = false;
                    }
                };

                mFavouriteService.getCompany(mCompany.getId(), listener);
            }
        } else {
            addToFavouritesLayout.setVisibility(View.GONE);
        }
    }

    protected void setShareCompanyView() {
        // INVISIBLE rather than GONE, so the row keeps its space when sharing is not possible.
        if (mCompany.getName() == null || mCompany.getUrls() == null || mCompany.getUrls().getLandingPageWeb() == null) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The website card is handled apart from the social card and does not count toward it. The
     * social card is hidden only when all four social links are null, which the hideSocialLinks
     * flag tracks. Each link opens through a chooser and logs its own event code.
     */
    protected void setSocialLinks() {
        if (mCompany.getUrls() != null) {
            final CompanyUrls urls = mCompany.getUrls();

            socialLinksCardView.setVisibility(View.VISIBLE);

            if (urls.getWebSite() != null) {
                companyWebSiteCardView.setVisibility(View.VISIBLE);
                companyWebSiteCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls.getWebSite()));
                        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.chooserTitle));
                        startActivity(chooser);
                        if (mLoggerService != null) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.WEBSITE, EventLoggerActionType.CLICK, mCompany.getName()),
                                    new IconVisitEventLog(YellowEventCode.CLICK_WEBSITE_PRO,mCompany.getId()));
                        }
                    }
                });
            } else {
                companyWebSiteCardView.setVisibility(View.GONE);
            }

            boolean hideSocialLinks = true;

            if (urls.getFacebook() != null) {
                hideSocialLinks = false;
                facebookImageView.setVisibility(View.VISIBLE);
                facebookImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls.getFacebook()));
                        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.chooserTitle));
                        startActivity(chooser);
                        if (mLoggerService != null) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.FACEBOOK, EventLoggerActionType.CLICK, mCompany.getName()),
                                    new IconVisitEventLog(YellowEventCode.CLICK_FACEBOOK_PRO,mCompany.getId()));
                        }
                    }
                });
            } else {
                facebookImageView.setVisibility(View.GONE);
            }

            if (urls.getTwitter() != null) {
                hideSocialLinks = false;
                twitterImageView.setVisibility(View.VISIBLE);
                twitterImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls.getTwitter()));
                        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.chooserTitle));
                        startActivity(chooser);
                        if (mLoggerService != null) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.TWITTER, EventLoggerActionType.CLICK, mCompany.getName()),
                                    new IconVisitEventLog(YellowEventCode.CLICK_TWITTER_PRO,mCompany.getId()));
                        }
                    }
                });
            } else {
                twitterImageView.setVisibility(View.GONE);
            }

            if (urls.getLinkedIn() != null) {
                hideSocialLinks = false;
                linkedInImageView.setVisibility(View.VISIBLE);
                linkedInImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls.getLinkedIn()));
                        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.chooserTitle));
                        startActivity(chooser);
                        if (mLoggerService != null) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.LINKED_IN, EventLoggerActionType.CLICK, mCompany.getName()),
                                    new IconVisitEventLog(YellowEventCode.CLICK_LINKED_IN_PRO,mCompany.getId()));
                        }
                    }
                });
            } else {
                linkedInImageView.setVisibility(View.GONE);
            }

            if (urls.getYoutube() != null) {
                hideSocialLinks = false;
                youtubeImageView.setVisibility(View.VISIBLE);
                youtubeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls.getYoutube()));
                        Intent chooser = Intent.createChooser(intent, getResources().getString(R.string.chooserTitle));
                        startActivity(chooser);
                        if (mLoggerService != null) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.YOUTUBE_CHANNEL, EventLoggerActionType.CLICK, mCompany.getName()),
                                    new IconVisitEventLog(YellowEventCode.CLICK_YOUTUBE_PRO,mCompany.getId()));
                        }
                    }
                });
            } else {
                youtubeImageView.setVisibility(View.GONE);
            }

            if (hideSocialLinks == true) {
                socialLinksCardView.setVisibility(View.GONE);
            }
        } else {
            companyWebSiteCardView.setVisibility(View.GONE);
            socialLinksCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the categories out two per row. For 5 categories, i takes 0, 2 and 4, giving rows
     * (0,1), (2,3) and (4, null); the last view receives null as its second category. The layout
     * is cleared first because both renders call this.
     */
    protected void setRelatedCategoriesView() {
        if (mCompany.getCategories().length > 0) {
            relatedCategoriesCardView.setVisibility(View.VISIBLE);
            relatedCategoriesLinearLayout.removeAllViews();
            int categoriesSize = mCompany.getCategories().length;
            Category[] categories = mCompany.getCategories();
            for (int i = 0; i < categoriesSize; i += 2) {
                Category category1 = categories[i];
                Category category = i + 1 < categoriesSize ? categories[i + 1] : null;
                RelatedCategoryView relatedCategoryView = new RelatedCategoryView(this, category1, category);
                relatedCategoriesLinearLayout.addView(relatedCategoryView.getRelatedCategoriesView());
            }
        } else {
            relatedCategoriesCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Open-all-time companies show only that label. Otherwise each day with hours gets a click
     * handler that writes that day's formatted hours and highlights its card, and days without
     * hours are hidden. One day is then clicked in code so a day's hours are shown from the start.
     */
    protected void setWorkingHoursView() {
        if (mCompany.getWorkingHours() != null) {
            workingHoursCardView.setVisibility(View.VISIBLE);
            if (mCompany.getWorkingHours().isOpenAllTime()) {
                openAllTimeTextView.setVisibility(View.VISIBLE);
                workingHoursTextView.setVisibility(View.GONE);
                mWorkingHourView.setVisibility(View.GONE);
            } else {
                final WorkingHours workingHours = mCompany.getWorkingHours();

                openAllTimeTextView.setVisibility(View.GONE);
                mWorkingHourView.setVisibility(View.VISIBLE);
                workingHoursTextView.setVisibility(View.VISIBLE);
                // Unlike the other days, the Sunday handler reads the interval from workingHours
                // at click time instead of capturing it beforehand; the result is the same as long
                // as the object is not changed.
                if (workingHours.getSun() != null) {
                    mWorkingHourView.getSundayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WorkingTimeInterval sunday = workingHours.getSun();
                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(sunday.getStartTime(), sunday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getSundayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getSundayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getMon() != null) {
                    final WorkingTimeInterval monday = workingHours.getMon();
                    mWorkingHourView.getMondayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(monday.getStartTime(), monday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getMondayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getMondayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getTue() != null) {
                    final WorkingTimeInterval tuesday = workingHours.getTue();
                    mWorkingHourView.getTuesdayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(tuesday.getStartTime(), tuesday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getTuesdayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getTuesdayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getWed() != null) {
                    final WorkingTimeInterval wednesday = workingHours.getWed();
                    mWorkingHourView.getWednesdayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(wednesday.getStartTime(), wednesday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getWednesdayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getWednesdayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getThu() != null) {
                    final WorkingTimeInterval thursday = workingHours.getThu();
                    mWorkingHourView.getThursdayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(thursday.getStartTime(), thursday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getThursdayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getThursdayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getFri() != null) {
                    final WorkingTimeInterval friday = workingHours.getFri();
                    mWorkingHourView.getFridayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(friday.getStartTime(), friday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getFridayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getFridayCardView().setVisibility(View.GONE);
                }

                if (workingHours.getSat() != null) {

                    final WorkingTimeInterval saturday = workingHours.getSat();
                    mWorkingHourView.getSaturdayCardView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            workingHoursTextView.setText(Html.fromHtml(mWorkingHourView.calculateWorkTime(saturday.getStartTime(), saturday.getEndTime())));
                            mWorkingHourView.changeColors(mWorkingHourView.getSaturdayCardView());
                        }
                    });
                } else {
                    mWorkingHourView.getSaturdayCardView().setVisibility(View.GONE);
                }

                TableRow tableRow = mWorkingHourView.getWorkingDaysTableRow();

                // Any language other than English selects the last child of the day row, and
                // English or an absent language service selects the first. This suits a row that
                // is read from the other side in right-to-left languages.
                if(mLanguageService!=null&&!mLanguageService.getApplicationLanguage().equals(Languages.ENGLISH)) {
                    tableRow.getChildAt(tableRow.getChildCount()-1).performClick();
                }
                else {
                    tableRow.getChildAt(0).performClick();
                }
           }
        } else {
            workingHoursCardView.setVisibility(View.GONE);
        }
    }

    /**
     * The title shows the branch count, such as "Branches (3)" when the string resource reads
     * Branches. Each branch row opens a new landing page for that branch and is followed by a
     * 2-pixel divider. The layout is not cleared first; within this class only viewAllData calls
     * this.
     */
    protected void setBranchesView() {
        if (mCompany.getBranches().length > 0) {
            branchesCardView.setVisibility(View.VISIBLE);
            branchesTitleTextView.setText(getResources().getString(R.string.branches) + " (" + mCompany.getBranches().length + ")");
            for (final Company branch : mCompany.getBranches()) {
                BranchView branchView = new BranchView(this, branch.getDisplayableAddress());
                branchView.getBranchView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_BRANCH_PRO,mCompany.getId()));
                        goToLandingPageActivity(branch);
                    }
                });

                View divider = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.relatedCategoriesColor));

                branchesLinearLayout.addView(branchView.getBranchView());
                branchesLinearLayout.addView(divider);
            }
        } else {
            branchesCardView.setVisibility(View.GONE);
        }
    }

    protected void setVideosView() {

        if (mCompany.getYoutubeVideos().length > 0) {
            videoCardView.setVisibility(View.VISIBLE);
            VideosRecyclerViewAdapter adapter = new VideosRecyclerViewAdapter(this, mCompany.getName(), mCompany.getId(), mCompany.getYoutubeVideos());
            companyVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            companyVideosRecyclerView.setAdapter(adapter);

            // While a finger moves inside the list, the parent is asked not to intercept, so
            // horizontal swipes stay with the list. Returning false lets the list handle the event
            // itself as usual.
            companyVideosRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });

        } else {
            videoCardView.setVisibility(View.GONE);
        }
    }

    protected void setPhotoGallery() {
        if (mCompany.getPhotos().length > 0) {
            photosCardView.setVisibility(View.VISIBLE);
            PhotoGalleryRecyclerViewAdapter adapter = new PhotoGalleryRecyclerViewAdapter(this, mCompany.getPhotos(), getSupportFragmentManager(), mCompany.getId());
            companyPhotoGalleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            companyPhotoGalleryRecyclerView.setAdapter(adapter);
            // Same touch handling as the videos list: moves inside the gallery stop the parent
            // from intercepting, and the gallery keeps its own event handling.
            companyPhotoGalleryRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        } else {
            photosCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables the reviews link and quick rating that a deep link disabled. With zero reviews it
     * shows the no-reviews text and leaves the write-a-review link hidden. Otherwise it shows the
     * count in accent colour, for example "(12) Reviews" in English, or the count converted to
     * Arabic digits inside the Arabic label.
     */
    protected void setReviews() {
        numberOfReviews.setVisibility(View.VISIBLE);
        quickkRatingBar.setEnabled(true);
        if (mCompany.getReviewCount() == 0) {
            numberOfReviews.setText(getResources().getString(R.string.NoReviews));
        } else {
            writeyourOwnReviewTextView.setVisibility(View.VISIBLE);
            numberOfReviews.setTextColor(getApplicationContext().getResources().getColor(R.color.accentColor));
            if(mLanguageService==null || mLanguageService.getApplicationLanguage().equals(Languages.ENGLISH)) {
                numberOfReviews.setText("(" + mCompany.getReviewCount() + ") Reviews");
            }
            else {
                String ArabicNumbers= NumberUtils.convertNumberToArabicNumber(String.valueOf(mCompany.getReviewCount()));
                numberOfReviews.setText("عدد المشاركات ("+ArabicNumbers+")");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // The base class handles the result first; then the location permission service gets it
        // together with the callback that reloads the page on success.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(locationPermissionService!=null) {
            locationPermissionService.onRequestPermissionsResult(requestCode,permissions,grantResults, requestPermissionCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(locationPermissionService!=null) {
            // Resuming also gives the location permission service a chance to report, through the
            // same callback, for example after the user returns from settings.
            locationPermissionService.onResume(this,requestPermissionCallback);
        }
    }
    /**
     * Restarts the page with the intent it was opened with, so a fresh instance loads everything
     * again.
     */
    private void reload() {
        finish();
        startActivity(getIntent());
        }

    protected void openMap()
    {
        LatLng location = mCompany.getLocation();
        String lat =  String.valueOf(location.getLatitude());
        String lng=  String.valueOf(location.getLongitude());

        String name;
        if(mLanguageService==null) {
            name = mCompany.getName();
        }
        else if (mLanguageService.getApplicationLanguage().equals(Languages.ARABIC))
        {
            // In Arabic the name is prefixed with the Unicode left-to-right mark, which sets the
            // label's starting text direction in the maps URL.
            String LTRMarkerString = "\u200E";
            name= LTRMarkerString+ mCompany.getName();
        }
        else {
            name= mCompany.getName();
        }

        String uri = "http://maps.google.com/maps?q=loc:" + lat +"," + lng +" (" + name + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);

        if (mLoggerService != null) {
            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.OPEN_GOOGLE_MAPS, EventLoggerActionType.CLICK, mCompany.getName()),
                    new IconVisitEventLog(YellowEventCode.DIRECTIONS_PRO,mCompany.getId()));
        }
     }

    @Override
    public void onBackPressed() {

        // The back key closes an open drawer first. Then, if an error fragment is covering the
        // page, it restores the main layout. Only after both checks does it leave the activity.
        boolean dismissed = closeDrawer();
        if(dismissed)
            return;

        if (this.isErrorFragmentContainerVisible() && !this.isMainLayoutContainerVisible()) {
            this.showMainLayoutContainer();
            this.hideErrorFragmentContainer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passes only id, name, address and ride-provider flag; the new page fills the rest through
     * its own company fetch.
     */
    protected void goToLandingPageActivity(Company company) {
        Intent intent = new Intent(this, LandingPageActivity.class);
        Bundle bundle = new Bundle();
        ProfileCompany profileCompany = new ProfileCompany();

        profileCompany.setId(company.getId());
        profileCompany.setName(company.getName());
        profileCompany.setAddress(company.getAddress());
        profileCompany.setIsRideProvider(company.isRideProvider());

        bundle.putParcelable(COMPANY_KEY, profileCompany);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected ViewGroup getLoadingView() {
        return loadingView;
    }

    @Override
    protected ViewGroup getConnectionView() {
        return noConnectionBar;
    }

    @Override
    protected ViewGroup getMainLayoutContainer() {
        return coordinatorLayout;
    }

    @Override
    protected ViewGroup getErrorFragmentContainer() {
        return searchResultErrorFragmentContainer;
    }

    @Override
    protected void onDestroy() {
        // Pending image loads under this page's tag and the company request are cancelled, so
        // their callbacks do not touch the views of a destroyed activity.
        super.onDestroy();

        mImageLoaderService.cancelByTag(mActivityImageLoadingTag);

        mCompanyService.cancelCompanyRetrieval();

        // Stop the listener
        container.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    public void showNoConnectionContainer() {
        // bringToFront keeps the offline bar above sibling views that were added or raised later.
        noConnectionBar.setVisibility(View.VISIBLE);
        noConnectionBar.bringToFront();
    }

    @Override
    public void hideNoConnectionContainer() {
        noConnectionBar.setVisibility(View.GONE);
    }

    public Object getImageLoadingTag() {
        return mActivityImageLoadingTag;
    }

    protected void showPhonesView() {

        phoneNumbersLinearLayout.setVisibility(View.VISIBLE);
    }

    protected void hidePhonesView() {

        phoneNumbersLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the system insert-contact screen with the name and up to three phones, typed as work,
     * home and other in that order; a fourth phone and beyond are dropped. A company with no
     * phones gets a toast instead.
     */
    private void addContact() {

        if (mCompany.getPhones().length > 0) {
            int sizeOfPhonesList = mCompany.getPhones().length ;
            String shortAddress = null;
            String street = null;
            String city = null;
            String email = mCompany.getEmail();

            Phone[] phones = mCompany.getPhones();

            if (mCompany.getAddress() != null) {
                Address address = mCompany.getAddress();
                shortAddress = address.getFullAddress();
                street = address.getBuildingAndStreetNumber();
                if (address.getCity() != null) {
                    city = address.getCity().getName();
                }
            }

            // Creates a new Intent to insert a contact
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, mCompany.getName());

            if (sizeOfPhonesList > 0) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phones[0].getDisplayPhone());
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            }

            if (sizeOfPhonesList > 1) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phones[1].getDisplayPhone());
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
            }

            if (sizeOfPhonesList > 2) {
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, phones[2].getDisplayPhone());
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
            }

            // Street and city are joined as "street, city" only when both are non-empty. A
            // non-null full address written next under the same POSTAL key replaces that value,
            // because a later putExtra with the same key wins.
            if (street != null && city != null && !street.equals("") && !city.equals("")) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, street + ", " + city);
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
            }

            if (shortAddress != null) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, shortAddress);
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
            }

            if (email != null) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }

            // Sends the Intent to the Contacts app, starting the Activity
            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoNumbers), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * True only when the launching intent carries data whose scheme is https or the custom app
     * scheme in any case; a missing intent, data or scheme gives false.
     */
    protected Boolean isYellowAppOpenedByIntentFilter() {
        Intent intent = getIntent();
        Uri uri;
        String scheme;
        if (intent != null) {
            uri = intent.getData();
            if (uri != null) {
                scheme = uri.getScheme();
                if ("https".equalsIgnoreCase(scheme) || "nmiphone-yellow-eg".equalsIgnoreCase(scheme)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a static-map URL sized in density-independent pixels: each pixel size is multiplied
     * by 160 and divided by the screen's dpi, with integer truncation. A 1080-pixel-wide screen at
     * 480 dpi gives width 1080 * 160 / 480 = 360, and a 600-pixel cover height gives 200. Returns
     * null when there is no location.
     */
    protected String getGoogleMapsScreenshotUrl() {

        String url = null;

        if (mCompany.getLocation() != null) {

            Resources res = getResources();

            // Width and density come from the system display metrics, while the height is the
            // cover dimension resolved by this app's resources.
            DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();

            int originalWidth = displaymetrics.widthPixels;
            int originalHeight = (int) res.getDimension(R.dimen.company_cover_photo_height);

            int newWidth = originalWidth * DisplayMetrics.DENSITY_DEFAULT / displaymetrics.densityDpi;
            int newHeight = originalHeight * DisplayMetrics.DENSITY_DEFAULT / displaymetrics.densityDpi;

            url = "https://maps.googleapis.com/maps/api/staticmap?size=" + newWidth + "x" + newHeight +
                    "&maptype=roadmap" +
                    "&markers=" + mCompany.getLocation().getLatitude() + "," + mCompany.getLocation().getLongitude();
        }

        return url;
    }

    @Override
    protected DrawerLayout getDrawer() {
        return mDrawerLayout;
    }

    @Override
    protected void onSaveInstanceState(Bundle outBundle) {

        super.onSaveInstanceState(outBundle);
        // Saves the current company, full or partial, so init can restore it on recreation instead
        // of reading the intent again.
        outBundle.putParcelable(COMPANY_KEY, mCompany);
    }

    protected void setFloatingBanner() {

        // Advertisers never show the take-over banner. The image view becomes visible, and a
        // banner view is logged, only after the image loads successfully; a failed load leaves it
        // hidden.
        if (mCompany.getTakeOver() != null && !mCompany.isAdvertiser()) {
            final TakeOverAdCompany takeOverAdCompany = mCompany.getTakeOver();
            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onPreLoading() {

                }

                @Override
                public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                    floatingBannerImage.setVisibility(View.VISIBLE);
                    if (mLoggerService != null) {
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_BANNER, takeOverAdCompany.getName()),
                                new BannerViewEventLog(YellowServiceCode.TAKEOVER_AD, takeOverAdCompany.getId()));
                    }
                }

                @Override
                public void onLoadingFailed(ImageLoadingException imageLoadingException) {

                }

                @Override
                public void onPostLoading() {
                }
            };
            mImageLoaderService.loadImageIntoImageView(takeOverAdCompany.getBanner(), floatingBannerImage, mActivityImageLoadingTag, imageLoadingListener);
        }
    }

    /**
     * Shows the spacer only when the content fits without scrolling and a take-over banner exists
     * for a non-advertiser. The spacer's own height is subtracted so it cannot make the page look
     * scrollable. With a scroll view of 1000, no padding, a container of 1100 and a visible 200
     * spacer, 1000 < 900 is false, so the spacer stays.
     */
    protected void setupBottomFakeView() {
        int childHeight = container.getHeight();

        int fakeViewHeight = 0;

        if (fakeView.getVisibility() == View.VISIBLE) {
            fakeViewHeight = fakeView.getHeight();
        }

        boolean isScrollable = (nestedScrollView.getHeight() < nestedScrollView.getPaddingTop() + childHeight +
                nestedScrollView.getPaddingBottom() - fakeViewHeight);

        if (isScrollable || mCompany.getTakeOver() == null || mCompany.isAdvertiser()) {
            fakeView.setVisibility(View.GONE);
        } else {
            fakeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The render for a partial company: it leaves out reviews, branches, photos, videos,
     * recommendations and the floating banner, which need the fetched record.
     */
    protected void viewBasicData() {
        setCompanyCover();
        setCompanyLogo();
        setCompanyNameAndAddressDetailsAndRating();
        setAboutUsView();
        setCompanyGetDirectionView();
        setCompanyPhones();
        setSocialLinks();
        setAddToFavouritesView();
        setShareCompanyView();
        setWorkingHoursView();
        setRelatedCategoriesView();
    }

    /**
     * Full render after a successful fetch. Methods that clear their layouts can run twice safely,
     * while branches and recommendations only append, so they run only here.
     */
    protected void viewAllData() {
        setCompanyCover();
        setCompanyLogo();
        setCompanyNameAndAddressDetailsAndRating();
        setAboutUsView();
        setReviews();
        setCompanyGetDirectionView();
        setCompanyPhones();
        setSocialLinks();
        setAddToFavouritesView();
        setShareCompanyView();
        setWorkingHoursView();
        setRelatedCategoriesView();
        setBranchesView();
        setPhotoGallery();
        setVideosView();
        setAlsoRecommendedView();
        setFloatingBanner();
    }

    /**
     * Stores a snapshot of the company: id, name, logo, address, ride-provider flag, location and
     * the first category's name when it has any. The text, flag and favourite log change only in
     * onSuccess; a failure shows a toast and changes nothing.
     */
    protected void addToFavourites() {
        DatabaseResponseListener<FavouriteCompany> listener = new DatabaseResponseListener<FavouriteCompany>() {
            @Override
            public void onSuccess(FavouriteCompany company) {
                favouriteOptionTextView.setText(getResources().getString(R.string.removeFav));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.favouriteSuccess), Toast.LENGTH_LONG).show();
                mIsFavouriteCompany = true;
                if (mLoggerService != null) {
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.FAVORITES, EventLoggerActionType.ADD, mCompany.getName()),
                            new IconVisitEventLog(YellowEventCode.CLICK_ADD_FAVORITE_PRO,mCompany.getId()));
                }
            }

            @Override
            public void onFailure(Exception exc) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.favouriteError), Toast.LENGTH_LONG).show();
            }
        };

        FavouriteCompany favouriteCompany = new FavouriteCompany();
        favouriteCompany.setId(mCompany.getId());
        favouriteCompany.setName(mCompany.getName());
        favouriteCompany.setLogo(mCompany.getLogo());
        favouriteCompany.setAddress(mCompany.getAddress());
        favouriteCompany.setIsRideProvider(mCompany.isRideProvider());
        favouriteCompany.setLocation(mCompany.getLocation());

        if (mCompany.getCategories().length > 0) {
            favouriteCompany.setCategoryName(mCompany.getCategories()[0].getName());
        }

        mFavouriteService.addToFavourites(favouriteCompany, listener);
    }

    /**
     * Deletes by company id. Only onSuccess flips the text and flag back to add and logs the
     * removal; a failure leaves the page unchanged.
     */
    protected void removeFromFavourites() {
        DatabaseResponseListener<FavouriteCompany> listener = new DatabaseResponseListener<FavouriteCompany>() {
            @Override
            public void onSuccess(FavouriteCompany company) {
                favouriteOptionTextView.setText(getResources().getString(R.string.addToFav));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.favouriteDeleteSuccess), Toast.LENGTH_LONG).show();
                mIsFavouriteCompany = false;
                if (mLoggerService != null) {
                    mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_REM_FAVORITE_PRO,mCompany.getId()));
                }
            }

            @Override
            public void onFailure(Exception exc) {

            }
        };

        mFavouriteService.removeCompany(mCompany.getId(), listener);
    }

}
