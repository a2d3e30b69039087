/*
 * Builds and drives the app's side navigation drawer. onCreateView inflates the drawer layout and
 * keeps it as the container view. setUp must run afterwards, while the fragment is attached to an
 * activity. It reads the language and logger services, builds six menu rows, binds them to a
 * RecyclerView found in the activity, places the drawer left or right, and installs a drawer
 * toggle. highlightAtPosition then moves the highlight, using mCurrentIndex, which it shares with
 * setUp, to know which row to clear.
 */
package com.caldador.eg.Views.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Domain.Entity.LeftMenu;
import com.caldador.eg.R;
import com.caldador.eg.Views.Adapters.NavigationDrawerRecyclerViewAdapter;
import com.caldador.eg.Views.YellowViews.SimpleDividerItemDecoration;
import com.caldador.eg.YellowApplication;

import java.util.ArrayList;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    
    /**
     * Created in setUp; until then it is null and highlightAtPosition does nothing.
     */
    NavigationDrawerRecyclerViewAdapter adapter;
    private ViewPager mViewPager;
    /**
     * Index of the row currently marked clicked. setUp sets it and highlightAtPosition updates it,
     * and a request for the same index is skipped.
     */
    private int mCurrentIndex;
    
    private RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    /**
     * setUp replaces this view's layout params, so onCreateView must have run before setUp.
     */
    private View containerView;

    private ActionBarDrawerToggle mDrawerToggle;

    public NavigationDrawerFragment() {
        
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // attachToRoot is false, so the fragment machinery attaches the view; container only
        // supplies layout parameters.
        setContainerView(inflater.inflate(R.layout.fragment_navigation_drawer, container, false));
        return getContainerView();
    }

    /**
     * positionClicked of 0, 1 or 2 highlights home, all categories or favourites; any other value
     * leaves every row unhighlighted but is still stored as the current index.
     */
    public void setUp(DrawerLayout drawerLayout, ViewPager viewPager, int positionClicked) {
    
        //get logger service
        LoggerService loggerService = null;
        try {
            // A failed logger lookup is only printed; loggerService stays null and the later
            // logging call checks for that.
            loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
        }
    
        // get language
        LanguageService languageService;
        Languages languages;
        try {
            languageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
            languages = languageService.getApplicationLanguage();
        } catch (ServiceNotFound serviceNotFound) {
            // Without the language service the drawer falls back to English and opens from the
            // left.
            languages = Languages.ENGLISH;
            serviceNotFound.printStackTrace();
            // log
            if (loggerService != null) {
                loggerService.logException(new ExceptionLog(serviceNotFound));
            }
        }

        mViewPager = viewPager;
        mCurrentIndex = positionClicked;
        
        ArrayList<LeftMenu> leftMenuData = new ArrayList<>();
        // Row order defines the indices used by positionClicked and highlightAtPosition; for
        // example, positionClicked 1 marks only this second row... the all-categories row, as
        // clicked.
        leftMenuData.add(new LeftMenu(positionClicked == 0, getActivity().getResources().getString(R.string.home), R.drawable.home_ic));
        leftMenuData.add(new LeftMenu(positionClicked == 1, getActivity().getResources().getString(R.string.allCats), R.drawable.categories_ic));
        leftMenuData.add(new LeftMenu(positionClicked == 2, getActivity().getResources().getString(R.string.favourites), R.drawable.favourites_left_ic));
        // The last three rows start unhighlighted whatever positionClicked is.
        leftMenuData.add(new LeftMenu(false, getActivity().getResources().getString(R.string.notification), R.drawable.notification_ic));
        leftMenuData.add(new LeftMenu(false, getActivity().getResources().getString(R.string.switchLang), R.drawable.switch_language));
        leftMenuData.add(new LeftMenu(false, getActivity().getResources().getString(R.string.shareApp), R.drawable.share_ic));
    
        // The view pager is handed to the adapter together with the rows.
        adapter = new NavigationDrawerRecyclerViewAdapter(getActivity(), leftMenuData, mViewPager);
    
        // Place the navigation drawer on the left for English and on the right otherwise.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
        // Any language other than ENGLISH, for example ARABIC, puts the drawer on the right edge;
        // width fills the parent and height wraps content.
        if(languages == Languages.ENGLISH){
            layoutParams.gravity = Gravity.LEFT;
        } else {
            layoutParams.gravity = Gravity.RIGHT;
        }
        getContainerView().setLayoutParams(layoutParams);
    
        // Set up the drawer list.
        setDrawerLayout(drawerLayout);
        // The list is looked up in the activity's view hierarchy, not in the container view, so
        // R.id.drawerList must be reachable from the activity.
        setRecyclerView((RecyclerView) getActivity().findViewById(R.id.drawerList));
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // setup dividers between rows
        getRecyclerView().addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    
        // ActionBarDrawerToggle ties together the the proper interactions between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    
                drawerLayout,                    
                null,
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            // Opening and closing invalidate the options menu so it is rebuilt for the new drawer
            // state.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu();
            }
    
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
    
            // Left empty, so the toggle's own slide handling, which animates its indicator, does
            // not run.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        };
    
        // register the drawer toggle as drawer listener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    
        // Defer code dependent on restoration of previous instance state.
        getDrawerLayout().post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the drawer layout has restored its open or closed state,
                // keeping the toggle in step with it.
                mDrawerToggle.syncState();
            }
        });
    }
    
    /**
     * With current index 0 and position 2, row 0 is cleared, row 2 is set, the list redraws and
     * the current index becomes 2. Indices not below the list size are skipped but still stored.
     */
    public void highlightAtPosition(int position) {
        
        if ((adapter != null)
                && (position != mCurrentIndex)) {
            
            // unhighlight current position
            ArrayList<LeftMenu> menuItems = adapter.getData();
            if (mCurrentIndex < menuItems.size()) {
                menuItems.get(mCurrentIndex).setClicked(false);
            }
    
            // highlight at new position
            if (position < menuItems.size()) {
                menuItems.get(position).setClicked(true);
            }
    
            // update data
            adapter.notifyDataSetChanged();
    
            //update current index
            mCurrentIndex = position;
        }
    }

    // getters and setters
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }
    
    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }
    
    public View getContainerView() {
        return containerView;
    }
    
    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }
    
    public RecyclerView getRecyclerView() {
        // Null until setUp has run.
        return recyclerView;
    }
    
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
