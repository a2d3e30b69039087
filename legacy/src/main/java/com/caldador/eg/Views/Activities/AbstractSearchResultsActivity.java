/*
 * Shows a paged list of companies found for a category or a free-text query, sorted either nearby
 * or by relevance through a spinner. onCreate reads the search parameters from the launching
 * intent or from saved state, wires the views and starts the first search. startNewSearch resets
 * paging and replaces the list adapter, while getNextPage appends further pages when scrolling
 * reaches the last item. Both requests and the scroll listener share mOffset and mCanLoadNextPage:
 * a request clears the flag, and a full page or a failure sets it again. A take-over company
 * returned as the last result of a page drives a floating banner, and both its view and its click
 * are logged.
 */
package com.caldador.eg.Views.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.BannerActionEventLog;
import com.caldador.eg.Core.Entity.BannerViewEventLog;
import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Exception.FindByLocationError;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.NetworkResponseNotFoundError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Listener.RequestPermissionCallback;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.LocationErrorType;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.Core.Utils.Sort.SortCriteria;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;
import com.caldador.eg.Domain.Entity.RequestPermissionDialog;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Adapters.SearchResultAdapter;
import com.caldador.eg.Views.Fragments.NavigationDrawerFragment;
import com.caldador.eg.YellowApplication;

/**
 * Declared abstract, so only subclasses are started. It supplies YellowActivity with the drawer,
 * the connection bar and the containers through the overrides below.
 */
public abstract class AbstractSearchResultsActivity extends YellowActivity  {

    // Keys for the bundle
    public static final String SEARCH_METHOD_KEY = "SearchBy";
    /**
     * Each key is written by onSaveInstanceState and goToSearchResultsActivity and read back by
     * onCreate and onNewIntent, so these names must stay in step across all four methods.
     */
    public static final String CATEGORY_ID_KEY = "CategoryId";
    public static final String CATEGORY_NAME_KEY = "CategoryName";
    public static final String SEARCH_TEXT_KEY = "QueryText";
    public static final String LOCATION_KEY = "Location";
    public static final String SORT_KEY = "SortBy";

    /**
     * Values stored under SEARCH_METHOD_KEY. For any other value neither the category branch nor
     * the text branch runs, so startNewSearch issues no request.
     */
    public static final int SEARCH_BY_CATEGORY = 0;
    public static final int SEARCH_BY_TEXT = 1;

    /**
     * The location to search around. When it is non-null, every request uses
     * SortCriteria.LOCATION, whatever the spinner shows.
     */
    protected LocationAutoSuggestRecord mLocationRecord;

    /**
     * Fetched from the service manager in onCreate. It stays null if that lookup throws
     * ServiceNotFound.
     */
    protected CompanyService mCompanyService;

    protected SearchResultAdapter mAdapter;

    /**
     * A positive id makes the banner view and click logs use the category form. Text searches set
     * it to 0.
     */
    protected int mCategoryId;
    protected String mCategoryName;
    /**
     * startNewSearch clears this to null for category searches.
     */
    protected String mQuery;
    protected int mSearchBy;

    /**
     * The take-over ad taken from the last result of a page. Each new search resets it to null,
     * and the banner image callback compares it by identity to drop a load that belongs to an
     * earlier search.
     */
    protected TakeOverAdCompany mTakeOverCompany;

    /**
     * Set to false while a request runs. It is set to true after a full page, after a failed
     * request, or when offline, and it is read by the scroll listener and by getNextPage.
     */
    protected boolean mCanLoadNextPage;
    /**
     * The paging window. Each successful page advances getStart by getEnd, so getStart is the
     * index of the next page to fetch.
     */
    protected Offset mOffset;

    protected NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Kept in a field so onNewIntent can detach it and attach it again around a programmatic
     * selection.
     */
    protected AdapterView.OnItemSelectedListener mOnTypeSpinnerItemSelectedListener;

    protected Boolean mFirstTime = true;

    /**
     * Calls goToSearchResultsActivity once the permission service reports success. It is passed to
     * that service in onResume and in onRequestPermissionsResult.
     */
    private RequestPermissionCallback requestPermissionCallback;

    /**
     * These fields are filled by ButterKnife.inject in onCreate, so none of them may be used
     * before setContentView and inject have run.
     */
    @InjectView(R.id.searchTypeSpinner) public Spinner searchTypeSpinner;
    @InjectView(R.id.mainLayoutContainer) CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.appToolbar)        Toolbar     mToolbar;
    @InjectView(R.id.connectionErrorContainer)
    LinearLayout        noConnectionBar;
    @InjectView(R.id.SearchResultDrawerLayout)
    DrawerLayout        mDrawerLayout;
    @InjectView(R.id.companyNameToolBarTextView)
    TextView companyNameToolBarTextView;
    @InjectView(R.id.fragment_container)
    FrameLayout    searchResultErrorFragmentContainer;
    @InjectView(R.id.hmbrgrImageView)
    ImageView hmbrgrImageView;
    @InjectView(R.id.searchImageView)
    ImageView searchImageView;
    @InjectView(R.id.searchResultRecyclerView)
    RecyclerView        searchResultRecyclerView;
    @InjectView(R.id.loadingViewWhileScrolling)
    LinearLayout footerContainer;
    @InjectView(R.id.loadingMoreResults)
    TextView      footerTextView;
    @InjectView(R.id.retryButton)
    Button footerButton;
    @InjectView(R.id.searchResultFloatingBannerImage)
    ImageView    floatingBannerImage;
    @InjectView(R.id.noResultsTextView)
    TextView              noResultsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On success the screen is relaunched with the current search and distance sort. Failure
        // leaves everything as it is.
        requestPermissionCallback = new RequestPermissionCallback() {
            @Override
            public void Success() {
                goToSearchResultsActivity();
            }

            @Override
            public void Failed() {
            }
        };
        // The layout must be set before inject, which looks up every annotated id in it.
        setContentView(R.layout.activity_search_results);
        ButterKnife.inject(this);


        Bundle extras;
        // A fresh start reads the launching intent. After recreation, the bundle written by
        // onSaveInstanceState carries the same keys, including a sort taken from the spinner.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }

        // getInt returns 0 when the key is missing, so absent extras are treated as
        // SEARCH_BY_CATEGORY.
        mSearchBy = extras.getInt(SEARCH_METHOD_KEY);
        // The category name or the query text becomes the toolbar title, depending on the search
        // method.
        if (mSearchBy == SEARCH_BY_CATEGORY) {
            mCategoryId = extras.getInt(CATEGORY_ID_KEY);
            mCategoryName = extras.getString(CATEGORY_NAME_KEY);
            companyNameToolBarTextView.setText(mCategoryName);
        } else if (mSearchBy == SEARCH_BY_TEXT) {
            // Text searches clear the category state so that banner logging takes the query
            // branch.
            mCategoryId = 0;
            mCategoryName = null;
            mQuery = extras.getString(SEARCH_TEXT_KEY);
            companyNameToolBarTextView.setText(mQuery);
        }

        mLocationRecord = extras.getParcelable(LOCATION_KEY);
        // Null when the caller passed no sort.
        SortCriteria sort = (SortCriteria) extras.getSerializable(SORT_KEY);

        // Building the view of the spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.SearchTypeArray, R.layout.spinner_search_results_item);
        // The spinner entries come from R.array.SearchTypeArray. Their order must match positions
        // 0 (nearby) and 1 (relevance), which the listener, onSaveInstanceState and startNewSearch
        // all rely on.
        adapter.setDropDownViewResource(R.layout.spinner_search_results_dropdown_item);
        searchTypeSpinner.setAdapter(adapter);
        searchTypeSpinner.setSelected(false);

        // The initial location check runs only on a fresh start. After recreation, the saved sort
        // alone picks the spinner position.
        boolean cantSearchByDistance = false;
        if (savedInstanceState == null) {
            // With a permission service, a missing location service or disabled settings both rule
            // out distance search. Without one, only the settings are checked.
            if (locationPermissionService != null) {
                if (mLocationService == null || !mLocationService.areSettingsEnabled()) {
                    cantSearchByDistance = true;
                }
            } else {
                if(!mLocationService.areSettingsEnabled()) {
                    cantSearchByDistance = true;
                }
            }
        }

        // Example: with settings off, position 1 (relevance) is chosen even if the intent asked
        // for distance. With settings on, a null, DISTANCE or LOCATION sort gives position 0.
        if (cantSearchByDistance || (sort != null && sort == SortCriteria.RELEVANCE)) {
            searchTypeSpinner.setSelection(1);
        } else {
            searchTypeSpinner.setSelection(0);
        }

        // If the lookup fails, the exception is printed and logged when a logger exists, and
        // mCompanyService stays null.
        try {
            mCompanyService = (CompanyService) YellowApplication.mServiceManager
                .get(ServiceManager.YELLOW_WEB_SERVICE_COMPANY_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
            if (mLoggerService != null)
                mLoggerService.logException(new ExceptionLog(e));
        }

        // Kept final so the scroll listener below can ask it for the last completely visible
        // position.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchResultRecyclerView.setLayoutManager(linearLayoutManager);

        // The banner stays hidden until its image loads in loadFloatingAdBanner and the company is
        // still current.
        floatingBannerImage.setVisibility(View.GONE);
        floatingBannerImage.setBackgroundColor(getResources().getColor(R.color.color_background_transparent));

        floatingBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing without a take-over company. An ad URL opens through ACTION_VIEW;
                // otherwise LandingPageActivity opens with a ProfileCompany built from the ad's
                // fields under the "company" key.
                if (mTakeOverCompany != null) {
                    String adUrl = mTakeOverCompany.getUrl();
                    if (adUrl != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(adUrl));
                        startActivity(i);
                    } else {
                        Intent landingPageIntent = new Intent(getApplicationContext(), LandingPageActivity.class);
                        Bundle args = new Bundle();
                        ProfileCompany profileCompany = new ProfileCompany();
                        profileCompany.setId(mTakeOverCompany.getId());
                        profileCompany.setName(mTakeOverCompany.getName());
                        profileCompany.setAddress(mTakeOverCompany.getAddress());
                        profileCompany.setIsRideProvider(mTakeOverCompany.isRideProvider());
                        args.putParcelable("company", profileCompany);
                        landingPageIntent.putExtras(args);
                        startActivity(landingPageIntent);
                    }

                    // The log uses the category form when mCategoryId is positive and the query
                    // form otherwise, the same split as the view log in loadFloatingAdBanner.
                    if (mLoggerService != null) {
                        BannerActionEventLog actionLog;
                        if (mCategoryId > 0) {
                            actionLog = new BannerActionEventLog(
                                    YellowServiceCode.TAKEOVER_AD,
                                    YellowEventCode.CLICK_TAKEOVER_CAT,
                                    mTakeOverCompany.getId(),
                                    mCategoryId);
                        } else {
                            actionLog = new BannerActionEventLog(
                                    YellowServiceCode.TAKEOVER_AD,
                                    YellowEventCode.CLICK_TAKEOVER_SRP,
                                    mTakeOverCompany.getId(),
                                    mQuery);
                        }

                        mLoggerService.logEvent(
                                new EventLog(EventLoggerCategoryType.ADS,
                                        EventLoggerActionType.CLICK_BANNER,
                                        mTakeOverCompany.getName()),
                                actionLog);
                    }
                }
            }
        });

        // Aligns the toolbar title to the start, vertically centered
        companyNameToolBarTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // When first created there is no error fragment
        searchResultErrorFragmentContainer.setVisibility(View.GONE);

        // For opening the navigation drawer
        hmbrgrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        // The drawer fragment must be present in the inflated layout, because setUp is called on
        // it directly.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.SearchResultNavigationDrawerFragment);
        mNavigationDrawerFragment.setUp(mDrawerLayout, null, View.GONE);
        // End of navigation drawer configuration method

        mOnTypeSpinnerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 runs a distance search and position 1 a relevance search. Each branch
                // first checks connectivity.
                switch (position) {
                    case 0: // Nearby

                        // Checking for internet connectivity
                        if(NetworkConnection.networkConnectivity((AbstractSearchResultsActivity.this))){
                            // Asks for location permission and then reads the status at once. Only
                            // a status of 3 starts the search; any other status selects position
                            // 1, which runs this listener again as a relevance search. Without a
                            // permission service, the search starts at once.
                            if (locationPermissionService != null) {
                                locationPermissionService.requestPermission(AbstractSearchResultsActivity.this, getRequestPermissionDialog());
                                int permissionStatus = locationPermissionService.checkPermissionStatus(AbstractSearchResultsActivity.this);
                                if(permissionStatus == 3){
                                   startNewSearch();
                                }else{
                                    searchTypeSpinner.setSelection(1);
                                }
                            } else {
                                startNewSearch();
                            }
                        }else{
                            displayConnectionErrorFragment();

                            // For just triggering the onItemSelected method
                            searchTypeSpinner.setSelection(1);
                        }
                        break;
                    case 1: // Relevance

                        // Checking for internet connectivity
                        if(NetworkConnection.networkConnectivity((AbstractSearchResultsActivity.this))){
                            startNewSearch();
                        }else{
                            displayConnectionErrorFragment();

                            // For just triggering the onItemSelected method
                            searchTypeSpinner.setSelection(0);
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        searchTypeSpinner.setOnItemSelectedListener(mOnTypeSpinnerItemSelectedListener);

        // Adds scroll listeners
        searchResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mCanLoadNextPage) {
                    // Fetches more once the last completely visible position plus one equals the
                    // item count, meaning the final item is fully on screen. For example, with 20
                    // items and last visible position 19, the sum is 20 and getNextPage runs. The
                    // flag check keeps this from firing again while a page is pending.
                    int firstVisibleIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (firstVisibleIndex == mAdapter.getItemCount()) {
                        getNextPage();
                    }
                }
            }
        });

        // Retry continues paging when mOffset.getStart() is positive, meaning at least one page
        // has loaded, and otherwise repeats the first search. When offline, it only shows the
        // connection error bar again.
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkConnection.networkConnectivity(AbstractSearchResultsActivity.this)) {
                    footerButton.setVisibility(View.GONE);
                    if(mOffset.getStart() > 0) {
                        getNextPage();
                    }
                    else {
                        startNewSearch();
                    }
                    showLoadingBar();
                }
                else{
                    showConnectionErrorBar();
                }
            }
        });

        // Starts working on loading
        startLoadingAnimation();
        // startLoadingAnimation has just installed an adapter with no results. The first response
        // replaces it in both the success path and the not-found path.
        startNewSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the shared callback to the permission service on every resume, so a grant it
        // detects there can relaunch the search through goToSearchResultsActivity.
        if (locationPermissionService != null) {
            locationPermissionService.onResume(this, requestPermissionCallback);
        }
    }

    /**
     * These overrides give YellowActivity the views it shows and hides. getLoadingView returns
     * null, so no separate loading view is supplied.
     */
    @Override
    protected DrawerLayout getDrawer() {
        return mDrawerLayout;
    }

    @Override
    protected ViewGroup getLoadingView() {
        return null;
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
    public void onBackPressed() {
        // First trying to close the drawer
        if (!closeDrawer()) {
            // closeDrawer returning false lets the later steps run. An error fragment covering a
            // hidden main layout is swapped back first, and only after that does the activity
            // handle back as usual.
            if (isErrorFragmentContainerVisible() && !isMainLayoutContainerVisible()) {
                // Return to main layout
                showMainLayoutContainer();
                hideErrorFragmentContainer();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // To save all information in case of device rotation
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same keys that onCreate reads. The sort saved reflects the current spinner
        // position rather than the original intent, and a position other than 0 or 1 saves no
        // sort.
        savedInstanceState.putInt(SEARCH_METHOD_KEY, mSearchBy);
        savedInstanceState.putParcelable(LOCATION_KEY, mLocationRecord);
        if (mSearchBy == SEARCH_BY_CATEGORY) {
            savedInstanceState.putInt(CATEGORY_ID_KEY, mCategoryId);
            savedInstanceState.putString(CATEGORY_NAME_KEY, mCategoryName);
        } else if (mSearchBy == SEARCH_BY_TEXT) {
            savedInstanceState.putString(SEARCH_TEXT_KEY, mQuery);
        }

        if (searchTypeSpinner.getSelectedItemPosition() == 0) {
            savedInstanceState.putSerializable(SORT_KEY, SortCriteria.DISTANCE);
        } else if (searchTypeSpinner.getSelectedItemPosition() == 1) {
            savedInstanceState.putSerializable(SORT_KEY, SortCriteria.RELEVANCE);
        }
    }

    @Override
    public void showNoConnectionContainer() {
        // bringToFront raises the bar above its siblings in the parent so it is not hidden behind
        // the list.
        noConnectionBar.setVisibility(View.VISIBLE);
        noConnectionBar.bringToFront();
    }

    @Override
    public void hideNoConnectionContainer() {
        noConnectionBar.setVisibility(View.GONE);
    }

    /**
     * Shows the footer with the retry button and the offline message. The footer button's handler
     * then retries the search.
     */
    public void showConnectionErrorBar() {
        footerContainer.setVisibility(View.VISIBLE);
        footerButton.setVisibility(View.VISIBLE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(getResources().getString(R.string.connection_error_massage));
    }

    /**
     * Uses the same footer layout as the connection error bar but shows the server-error message
     * for scrolling.
     */
    public void showServerErrorBar() {
        footerContainer.setVisibility(View.VISIBLE);
        footerButton.setVisibility(View.VISIBLE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(getResources().getString(R.string.connection_error_massage_scrolling));
    }

    // For the footer that shows that it is loading more results while scrolling
    public void showLoadingBar() {
        // Leaves the text's visibility unchanged, so it stays visible only if an earlier error bar
        // or the layout default made it so.
        footerContainer.setVisibility(View.VISIBLE);
        footerButton.setVisibility(View.GONE);
        footerTextView.setText(getResources().getString(R.string.loadingOnScroll));
    }

    public void hideLoadingBar() {
        footerContainer.setVisibility(View.GONE);
    }

    // To temporarily display a loading bar whl loading the new search
    public void startLoadingAnimation() {
        // Swaps the list to an adapter built with null results, using the mCategoryId and mQuery
        // values current at the time of the call.
        mAdapter = new SearchResultAdapter(this, null, mCategoryId, mQuery);
        searchResultRecyclerView.setAdapter(mAdapter);

        searchResultRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result with the shared callback, so a grant here can also
        // relaunch the search.
        if (locationPermissionService != null) {
             locationPermissionService.onRequestPermissionsResult(requestCode, permissions, grantResults, requestPermissionCallback);
        }
    }

    protected void loadFloatingAdBanner() {
        if (mTakeOverCompany != null) {
            // Captures the company current at call time, so the image callback can tell whether a
            // newer search has replaced it.
            final TakeOverAdCompany takeOverCompany = mTakeOverCompany;
            ImageLoaderService imageLoaderService = null;
            try {
                imageLoaderService = (ImageLoaderService) YellowApplication.mServiceManager
                    .get(ServiceManager.IMAGE_LOADER_SERVICE);
            } catch (ServiceNotFound e) {
                e.printStackTrace();
                if (mLoggerService != null)
                    mLoggerService.logException(new ExceptionLog(e));
            }

            // Without an image loader, the banner stays GONE and no view is logged.
            if (imageLoaderService != null) {
                ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onPreLoading() {
                        // Nothing to do
                    }

                    @Override
                    public void onLoadingSuccess(@Nullable Bitmap result) {
                        // The identity check drops a stale success. startNewSearch sets the field
                        // to null and a later search may set another company, and in either case
                        // that banner must not appear or be logged.
                        if (mTakeOverCompany != takeOverCompany) {
                            return;
                        }
                        floatingBannerImage.setVisibility(View.VISIBLE);

                        if (mLoggerService != null) {
                            BannerViewEventLog viewBannerEvent;
                            if (mCategoryId > 0) {
                                viewBannerEvent = new BannerViewEventLog(YellowServiceCode.TAKEOVER_AD,
                                    mTakeOverCompany.getId(),
                                    mCategoryId);
                            } else {
                                viewBannerEvent = new BannerViewEventLog(YellowServiceCode.TAKEOVER_AD,
                                    mTakeOverCompany.getId(),
                                    mQuery);
                            }
                            mLoggerService.logEvent(
                                    new EventLog(EventLoggerCategoryType.ADS,
                                            EventLoggerActionType.VIEW_BANNER,
                                            mTakeOverCompany.getName()),
                                    viewBannerEvent);
                        }
                    }

                    @Override
                    public void onLoadingFailed(ImageLoadingException ex) {
                        // Nothing to do
                    }

                    @Override
                    public void onPostLoading() {
                        // Nothing to do
                    }
                };
                // Only a successful load shows the banner. On failure it stays GONE.
                imageLoaderService.loadImageIntoImageView(mTakeOverCompany.getBanner(), floatingBannerImage,
                        null, imageLoadingListener);
            }
        }
    }

    // Will do a new search with the current parameters
    protected void startNewSearch() {
        // Any pending company search is cancelled first. The "no results" text and the previous
        // banner are then cleared before paging restarts.
        mCompanyService.cancelCompanySearchRequest();

        // Hides the "no results" message and the previous search's take-over banner
        noResultsTextView.setVisibility(View.GONE);
        mTakeOverCompany = null;
        floatingBannerImage.setVisibility(View.GONE);

        // A fresh Offset restarts paging. getNextPage later advances this same object after each
        // page.
        mOffset = new Offset();

        // Checking for internet connectivity
        if (NetworkConnection.networkConnectivity(this)) {
            // Reset the variable for first search
            mCanLoadNextPage = false;
            // Listener for the first page. onPreExecute installs an empty adapter, onSuccess
            // replaces it with the results, and onFailure handles errors.
            NetworkResponseListener<Company[]> listener = new NetworkResponseListener<Company[]>() {
                @Override
                public void onPreExecute() {
                    startLoadingAnimation();
                }

                @Override
                public void onSuccess(Company[] result) {
                    // Only allows loading another page when a full page was returned
                    if (result.length >= mOffset.getEnd()) {
                        mCanLoadNextPage = true;
                    }
                    // Example: if getEnd() is 20, a first page of 20 results re-enables paging and
                    // moves start from 0 to 20. A page of 12 leaves mCanLoadNextPage false, so
                    // scrolling fetches nothing more.
                    mOffset.setStart(mOffset.getStart()+mOffset.getEnd());

                    mAdapter = new SearchResultAdapter(
                            AbstractSearchResultsActivity.this, result, mCategoryId, mQuery);
                    searchResultRecyclerView.setAdapter(mAdapter);
                    hideLoadingBar();

                    // The last element of a page counts as the take-over ad when it is a
                    // TakeOverAdCompany, and it also stays in the adapter's data. An empty page
                    // shows the "no results" text instead.
                    if (result.length > 0) {
                        Company lastResult = result[result.length - 1];
                        if (lastResult instanceof TakeOverAdCompany) {
                            mTakeOverCompany = (TakeOverAdCompany) lastResult;
                            loadFloatingAdBanner();
                        }
                    } else {
                        noResultsTextView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(NetworkResponseError e) {
                    // Not-found and location errors are treated as an empty result, and location
                    // errors also open a dialog that offers relevance sort. Other errors show the
                    // service-down fragment and the footer retry, and they re-enable paging so
                    // that reaching the end tries again.
                    if (e instanceof NetworkResponseNotFoundError || e instanceof FindByLocationError) {
                        mAdapter = new SearchResultAdapter(AbstractSearchResultsActivity.this,
                                new Company[0], mCategoryId, mQuery);
                        searchResultRecyclerView.setAdapter(mAdapter);
                        hideLoadingBar();
                        noResultsTextView.setVisibility(View.VISIBLE);
                        if (e instanceof FindByLocationError) {
                            LocationErrorType locationError = ((FindByLocationError) e).getErrorType();
                            showLocationErrorDialog(locationError);
                        }
                    } else {
                        displayServiceDownFragment();
                        showServerErrorBar();
                        mCanLoadNextPage = true;
                    }
                }

                @Override
                public void onPostExecute() {
                    //Nothing to do
                }
            };

            // Set the sort depending on the location and selection
            Sort sort;
            // A location record takes precedence and forces LOCATION. Otherwise position 0 gives
            // DISTANCE and any other position gives RELEVANCE.
            if (mLocationRecord != null) {
                sort = new Sort(SortCriteria.LOCATION);
            } else if (searchTypeSpinner.getSelectedItemPosition() == 0) {
                sort = new Sort(SortCriteria.DISTANCE);
            } else {
                sort = new Sort(SortCriteria.RELEVANCE);
            }

            // Category searches clear mQuery and text searches zero mCategoryId, so the banner
            // logs that read them later take the branch of the active search.
            if (mSearchBy == SEARCH_BY_CATEGORY) {
                mQuery = null;
                mCompanyService.getCompaniesUnderCategory(
                    mCategoryId, mLocationRecord, sort, mOffset, listener);
            } else if (mSearchBy == SEARCH_BY_TEXT) {
                mCategoryId = 0;

                mCompanyService.getCompaniesByQuery(
                    mQuery, mLocationRecord, sort, mOffset, listener);
            }
        } else {
            // No request is made when offline. The error fragment and the footer retry appear, and
            // the flag is set so that reaching the end of the list calls getNextPage again.
            displayConnectionErrorFragment();
            showConnectionErrorBar();
            mCanLoadNextPage = true;
        }
    }

    // For fetching another page when scrolling
    protected void getNextPage() {
        // A pending search is cancelled, and the "no results" text is hidden even when no request
        // follows.
        mCompanyService.cancelCompanySearchRequest();
        if (noResultsTextView.getVisibility() == View.VISIBLE) {
            noResultsTextView.setVisibility(View.GONE);
        }
        // Only fetches when another page may exist
        if (mCanLoadNextPage) {
            // Checking for internet connectivity
            if (NetworkConnection.networkConnectivity(this)) {
                // Reset the variable for next search
                mCanLoadNextPage = false;

                // Unlike the first-page listener, this one appends results to the existing adapter
                // instead of replacing it.
                NetworkResponseListener<Company[]> listener = new NetworkResponseListener<Company[]>() {

                    @Override
                    public void onPreExecute() {
                        showLoadingBar();
                    }

                    @Override
                    public void onSuccess(Company[] result) {
                        // Applies the same full-page rule as the first search. With getEnd() of
                        // 20, a page of 20 results re-enables paging and moves start from 20 to
                        // 40; a page of 7 ends paging.
                        if (result.length >= mOffset.getEnd()) {
                            mCanLoadNextPage = true;
                        }
                        hideLoadingBar();

                        mAdapter.add(result);
                        mOffset.setStart(mOffset.getStart() + mOffset.getEnd());

                        if (result.length > 0) {
                            Company lastResult = result[result.length - 1];
                            if (lastResult instanceof TakeOverAdCompany) {
                                // The banner comes from the first page that supplied one. Later
                                // take-over results are ignored until a new search clears the
                                // field.
                                if (mTakeOverCompany == null) {
                                    mTakeOverCompany = (TakeOverAdCompany) lastResult;
                                    loadFloatingAdBanner();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetworkResponseError e) {
                        // A not-found result leaves the flag false, which ends paging. The "no
                        // results" text appears only if the list is still empty. Other errors
                        // re-enable paging and show the retry footer.
                        if (e instanceof NetworkResponseNotFoundError) {
                            mAdapter.add(new Company[0]);
                            hideLoadingBar();
                            if (mAdapter.getItemCount() == 0) {
                                noResultsTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            displayServiceDownFragment();
                            showServerErrorBar();
                            mCanLoadNextPage = true;
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        //Nothing to do
                    }
                };

                // Set the sort depending on the location and selection
                Sort sort;
                if (mLocationRecord != null) {
                    sort = new Sort(SortCriteria.LOCATION);
                } else if (searchTypeSpinner.getSelectedItemPosition() == 0) {
                    sort = new Sort(SortCriteria.DISTANCE);
                } else {
                    sort = new Sort(SortCriteria.RELEVANCE);
                }

                // Falls back to a fresh offset if none exists yet, which fetches from the default
                // start.
                if (mOffset == null) {
                    mOffset = new Offset();
                }

                if (mSearchBy == SEARCH_BY_CATEGORY) {
                    mCompanyService.getCompaniesUnderCategory(
                        mCategoryId, mLocationRecord, sort, mOffset, listener);
                } else if (mSearchBy == SEARCH_BY_TEXT) {
                    mCompanyService.getCompaniesByQuery(
                        mQuery, mLocationRecord, sort, mOffset, listener);
                }
            } else {
                // The flag was not cleared on this path, so the next scroll to the end tries
                // again.
                showConnectionErrorBar();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failed service lookup in onCreate.
        if (mCompanyService != null) {
            mCompanyService.cancelCompanySearchRequest();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for a new search. mLocationRecord is replaced even when the new
        // extras carry none, and a LOCATION sort or a missing sort leaves the spinner position
        // unchanged.
        if (intent != null && intent.getExtras() != null) {
            isInForegroundMode = true;
            Bundle extras = intent.getExtras();
            mSearchBy = extras.getInt(SEARCH_METHOD_KEY);
            mLocationRecord = extras.getParcelable(LOCATION_KEY);
            SortCriteria sort = (SortCriteria) extras.getSerializable(SORT_KEY);
            if (sort != null && sort != SortCriteria.LOCATION) {
                // The listener is removed around the selection and restored afterwards. The search
                // itself is started once, by startNewSearch below.
                searchTypeSpinner.setOnItemSelectedListener(null);
                if (sort == SortCriteria.RELEVANCE) {
                    searchTypeSpinner.setSelection(1);
                } else if (sort == SortCriteria.DISTANCE) {
                    searchTypeSpinner.setSelection(0);
                }
                searchTypeSpinner.setOnItemSelectedListener(mOnTypeSpinnerItemSelectedListener);
            }
            // Unlike onCreate, a text search here keeps the old mCategoryId and a category search
            // keeps the old mQuery. startNewSearch then zeroes or clears the other key.
            if (mSearchBy == SEARCH_BY_CATEGORY) {
                mCategoryId = extras.getInt(CATEGORY_ID_KEY);
                mCategoryName = extras.getString(CATEGORY_NAME_KEY);
                companyNameToolBarTextView.setText(mCategoryName);
            } else if (mSearchBy == SEARCH_BY_TEXT) {
                mQuery = extras.getString(SEARCH_TEXT_KEY);
                companyNameToolBarTextView.setText(mQuery);
            }
            startNewSearch();
        }
    }

    protected void showLocationErrorDialog(LocationErrorType err) {
        int id;
        // Maps the error type to a message id. LOCATION_SERVICE_NOT_INITIALIZED has no break, so
        // after logging it falls through to the default unavailable-location text.
        switch(err) {
            case PLAY_SERVICES_UNAVAILABLE:
                id = R.string.play_service;
                break;
            case USER_SETTINGS:
                id = R.string.location_settings;
                break;
            case LOCATION_SERVICE_NOT_INITIALIZED:
                mLoggerService.logException(new ExceptionLog(new IllegalStateException(
                        "SearchResultActivity the LocationService is not initialized")));
            default:
                id = R.string.unavailable_location;
                break;
        }
        // The positive button selects position 1, which runs the spinner listener and starts a
        // relevance search when online.
        DialogInterface.OnClickListener relevanceListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSortToRelevance();
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        AlertDialog locationSettingsDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.cannot_search_nearby)
            .setPositiveButton(R.string.searchByRelevance, relevanceListener)
            .setNegativeButton(R.string.cancel, cancelListener)
            .setMessage(id)
            .show();
        // The button text style is changed after show, because AlertDialog.getButton returns the
        // buttons only once the dialog is shown.
        locationSettingsDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        locationSettingsDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        locationSettingsDialog.show();
    }

    protected void setSortToRelevance() {
        searchTypeSpinner.setSelection(1);
    }

    @Override
    protected RequestPermissionDialog getRequestPermissionDialog() {
        // The title and body are passed to the permission service when onItemSelected asks for
        // location access.
        return new RequestPermissionDialog(getResources().getString(R.string.locationMessageTitle),
                getResources().getString(R.string.locationMessageBody));
    }


    /**
     * Relaunches with a copy of the current intent, carrying the same search and DISTANCE sort. A
     * category search puts its name under CATEGORY_NAME_KEY along with its id. A text search puts
     * the query under SEARCH_TEXT_KEY with id 0.
     */
    private void goToSearchResultsActivity() {
        String key = "";
        int searchBy = 0;
        int id = 0;
        SortCriteria sortCriteria = SortCriteria.DISTANCE;
        String query = "";
        if (mSearchBy == SEARCH_BY_CATEGORY) {
            key = CATEGORY_NAME_KEY;
            query = mCategoryName;
            id = mCategoryId;
            searchBy = SEARCH_BY_CATEGORY;
        } else if(mSearchBy == SEARCH_BY_TEXT){
            key = SEARCH_TEXT_KEY;
            query = mQuery;
            searchBy = SEARCH_BY_TEXT;
        }
        // putExtras merges into the copied extras, so other keys from the original intent, such as
        // LOCATION_KEY, are carried over unchanged.
        Intent searchIntent = new Intent(getIntent());
        Bundle extras = new Bundle();
        extras.putInt(SEARCH_METHOD_KEY, searchBy);
        extras.putInt(CATEGORY_ID_KEY, id);
        extras.putString(key, query);
        extras.putSerializable(SORT_KEY, sortCriteria);
        searchIntent.putExtras(extras);
        startActivity(searchIntent);
    }

}
