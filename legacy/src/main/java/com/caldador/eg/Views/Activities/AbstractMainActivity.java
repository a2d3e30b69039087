/*
 * Base main screen with tabs, a navigation drawer, a toolbar, and loading, no-connection and error
 * views, which it switches between on back presses and connectivity changes. onCreate inflates the
 * layout and binds the views, so every method that touches a view field needs it to have run
 * first. The pager and the drawer fragment stay in step: each selected page is highlighted in the
 * drawer, and onStart repeats this. mIsSearchByRelevance is set only by switchToAllCategories and
 * cleared when a page other than 1 is selected. When the connection returns, the adapter reloads
 * data for the current tab.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.Domain.Entity.RequestPermissionDialog;
import com.caldador.eg.R;
import com.caldador.eg.Views.Adapters.PagerViewAdapter;
import com.caldador.eg.Views.Fragments.NavigationDrawerFragment;

public abstract class AbstractMainActivity extends YellowActivity
{
    private PagerViewAdapter mAdapter;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Tab titles loaded from R.array.tabs; the pager adapter is built from them.
     */
    private String[] mTabs;
    private boolean mPushMessageHasDisplayed;
    /**
     * Becomes true after switchToAllCategories and stays true while page 1 remains selected.
     */
    private boolean mIsSearchByRelevance;

    @InjectView(R.id.connectionErrorContainer)  LinearLayout noConnectionBar;
	@InjectView(R.id.appToolbar)                Toolbar mToolbar;
    @InjectView(R.id.loadingView)               public RelativeLayout loadingView;
    @InjectView(R.id.drawerLayout)              DrawerLayout mDrawerLayout;
    @InjectView(R.id.pager)                     ViewPager mViewPager;
    @InjectView(R.id.companyNameToolBarTextView)TextView companyNameToolBarTextView;
    @InjectView(R.id.tabs)                      TabLayout mTabLayout;
    @InjectView(R.id.fragment_container)        FrameLayout errorFragmentContainer;
    @InjectView(R.id.mainLayoutContainer)       CoordinatorLayout mainLayoutContainer;
    @InjectView(R.id.hmbrgrImageView)           ImageView hmbrgrImageView;
    @InjectView(R.id.searchImageView)           ImageView searchImageView;
    @InjectView(R.id.prgLoading)                ProgressBar mProgressBar;

    /**
     * Name of the preferences file that records whether the app has run before; FIRST_LAUNCH_KEY
     * is the boolean stored in it.
     */
    private static final String FIRST_TIME_APPLICATION_RUN = "FIRST_TIME_APPLICATION_RUN";
    private static final String FIRST_LAUNCH_KEY = "FIRST_LAUNCH_OF_APPLICATION";
	
    public AbstractMainActivity ()
	{
		this.mPushMessageHasDisplayed = false;
	}

    
    /****************************************************************
     * 					Activity Life Cycle Methods 				*
	 ****************************************************************/

	/**
	 * Called when the activity is first created
	 */
    @Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        // Must follow setContentView because the bound views come from the inflated layout, and
        // every line below uses them.
        ButterKnife.inject(this);

        mIsSearchByRelevance = false;
        // The error container starts hidden, so isErrorFragmentContainerVisible is false and back
        // presses don't try to restore the main layout.
        errorFragmentContainer.setVisibility(View.GONE);//make it invisible.
        companyNameToolBarTextView.setText("");
        mTabs = getResources().getStringArray(R.array.tabs);
        mAdapter = new PagerViewAdapter(mTabs, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive rather than recreating
        // them when the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        setSupportActionBar(mToolbar);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
            @Override
            public void onPageSelected(int position)
            {
                // Moving to any tab except index 1 cancels relevance search; landing on 1 leaves
                // the flag as it is.
                if (position != 1)
                    mIsSearchByRelevance = false;

                // mNavigationDrawerFragment is only assigned below, but the TAB_INDEX selection in
                // onCreate runs after that assignment.
                mNavigationDrawerFragment.highlightAtPosition(position);
            }
            @Override
            public void onPageScrollStateChanged(int state){}
        });

        hmbrgrImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openDrawer();
            }
        });
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentNavigationDrawer);
        // Hands the drawer fragment the drawer and the pager, so its selection can drive the tabs.
        mNavigationDrawerFragment.setUp(mDrawerLayout, mViewPager, 8);

        // A TAB_INDEX extra opens that tab. onNewIntent does the same when this activity receives
        // a new intent.
        Bundle b = getIntent().getExtras();

        if (b != null && b.containsKey("TAB_INDEX")) {
            mViewPager.setCurrentItem(b.getInt("TAB_INDEX"));
        }

        // Mode 0 is MODE_PRIVATE. The key defaults to true, so a fresh install counts as a first
        // launch. The flag is written false right after, so later launches skip the permission
        // request.
        SharedPreferences prefs = getSharedPreferences(FIRST_TIME_APPLICATION_RUN, 0);
        Boolean firstLaunch = prefs.getBoolean(FIRST_LAUNCH_KEY, true);

        if (firstLaunch)
        {
            // locationPermissionService comes from the superclass. When it is null, the request is
            // skipped, but the first-launch flag is still cleared.
            if (locationPermissionService != null)
                locationPermissionService.requestPermission(this, getRequestPermissionDialog(), true);

            SharedPreferences.Editor editor = getSharedPreferences(FIRST_TIME_APPLICATION_RUN, 0).edit();
            editor.putBoolean(FIRST_LAUNCH_KEY, false).apply();
        }
    }

    @Override
	protected void onNewIntent (Intent intent)
	{
		super.onNewIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null && b.containsKey("TAB_INDEX")) {
            mViewPager.setCurrentItem(b.getInt("TAB_INDEX"));
        }
	}

    @Override
    protected void onStart()
    {
        super.onStart(); //Always call the superclass method first
        // Re-syncs the drawer highlight with the visible tab when the activity comes back into
        // view.
        if (mViewPager != null && mNavigationDrawerFragment != null)
            mNavigationDrawerFragment.highlightAtPosition(mViewPager.getCurrentItem());
    }

    @Override
    protected RequestPermissionDialog getRequestPermissionDialog()
    {
        return new RequestPermissionDialog
                (
                        getResources().getString(R.string.locationMessageTitle),
                        getResources().getString(R.string.locationMessageBody)
                );
    }

    public NavigationDrawerFragment getNavigationDrawerFragment()
    {
        return mNavigationDrawerFragment;
    }

    @Override
    public void onBackPressed()
    {
        // Handles the press in order. If closeDrawer returns true, nothing else happens.
        // Otherwise, an error shown over a hidden main layout is swapped back to the main layout.
        // Failing that, a visible loading view is hidden. Only when none of these apply does the
        // press go to the superclass.
        if(!closeDrawer())
        {
            if ( isErrorFragmentContainerVisible() && !isMainLayoutContainerVisible() )
            {
                showMainLayoutContainer();
                hideErrorFragmentContainer();
            }
            else
            {
                if(loadingView.getVisibility() == View.VISIBLE)
                    hideLoadingView();
                else
                    super.onBackPressed();
            }
        }
    }

    @Override
    protected DrawerLayout getDrawer()
    {
        return mDrawerLayout;
    }

    public PagerViewAdapter getAdapter()
    {
        return mAdapter;
    }

    public void setAdapter( PagerViewAdapter adapter )
    {
        this.mAdapter = adapter;
    }

    @Override
    public boolean isErrorFragmentContainerVisible()
    {
        return errorFragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected ViewGroup getLoadingView()
    {
        return loadingView;
    }

    @Override
    protected ViewGroup getConnectionView()
    {
        return noConnectionBar;
    }

    @Override
    protected ViewGroup getMainLayoutContainer()
    {
        return mainLayoutContainer;
    }

    @Override
    protected ViewGroup getErrorFragmentContainer()
    {
        return errorFragmentContainer;
    }

    /**
     * show No Connection Container
     */
    @Override
    public void showNoConnectionContainer()
    {
        noConnectionBar.setVisibility(View.VISIBLE);
    }

    /**
     * hide No Connection Container
     */
    @Override
    public void hideNoConnectionContainer()
    {
        noConnectionBar.setVisibility(View.GONE);
    }

    @Override
    public void update(boolean internetConnectionExist)
    {
        if (internetConnectionExist)
        {
            hideNoConnectionContainer();
            // Only tabs 0 and 1 reload their data on reconnect; on any other tab, the
            // no-connection bar is simply hidden.
            switch (mViewPager.getCurrentItem())
            {
                case 0:
                    if (mAdapter != null)
                        mAdapter.refreshHomeCategories();
                    break;
                case 1:
                    mAdapter.refreshAllCategories();
                    break;
                default:
                    break;
            }
        }
        else
        {
            // Without a connection, the bar is shown and no tab data is reloaded.
            this.showNoConnectionContainer();
        }
    }

    /**
     * Switch to All Categories tab and search by relevance
     */
    public void switchToAllCategories()
    {
        // Scrolls smoothly to tab 1, then sets the flag. onPageSelected only clears the flag for
        // other positions, so arriving at 1 leaves it true.
        mViewPager.setCurrentItem(1, true);
        mIsSearchByRelevance = true;
    }

    public boolean isSearchByRelevance()
    {
        return mIsSearchByRelevance;
    }

    /**
     * Builds extras of SearchBy = 1, QueryText = the given value and SortBy = DISTANCE, then
     * starts SearchResultsActivity with them.
     */
    protected void goToSearchResultsActivity(String queryOrCompanyId)
    {
    	Intent i = new Intent(getApplicationContext(), SearchResultsActivity.class);
    	
    	Bundle b = new Bundle();
    	b.putInt  ("SearchBy",  1);
    	b.putString("QueryText", queryOrCompanyId);
    	b.putSerializable("SortBy", Sort.SortCriteria.DISTANCE);
    	i.putExtras(b);
    	
    	startActivity(i);
    }

    /**
     * Make ProgressBar visible
     */
    public void showLoadingBar()
    {
        // Toggles only the toolbar progress bar; the separate loadingView is what onBackPressed
        // checks and hides.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Make ProgressBar Gone
     */
    public void hideLoadingBar()
    {
        mProgressBar.setVisibility(View.GONE);
    }
}
