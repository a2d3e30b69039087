/*
 * Supplies a three-page tab pager: page 0 is a home fragment, page 1 an all-categories fragment
 * and page 2 a favourites fragment, with titles taken by position from the array given to the
 * constructor. Each time the pager asks getItem for a page, a new fragment is built and kept in a
 * field. The refresh methods then call the loader of the most recently created home or categories
 * fragment. Until getItem has run for page 0 or 1, that field is null and the matching refresh
 * does nothing.
 */
package com.caldador.eg.Views.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldador.eg.Views.Fragments.AllCategoriesFragment;
import com.caldador.eg.Views.Fragments.FavouritesFragment;
import com.caldador.eg.Views.Fragments.HomeFragment;

public class PagerViewAdapter extends FragmentPagerAdapter {

    private HomeFragment homeFragment;
    private AllCategoriesFragment allCategoriesFragment;
    private FavouritesFragment mFavouritesFragment;

    String[] tabsNames;

    public PagerViewAdapter(String[] tabsNames, FragmentManager fm) {
        super(fm);
        this.tabsNames = tabsNames;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment mFragment = null;
        // Positions outside 0 to 2 fall through the switch and return null; getCount keeps the
        // pager within that range.
        switch (position) {
            case 0:
                setHomeFragment(new HomeFragment());
                mFragment = getHomeFragment();
                break;
            case 1:
                setAllCategoriesFragment(new AllCategoriesFragment());
                mFragment = getAllCategoriesFragment();
                break;
            case 2:
                mFavouritesFragment = new FavouritesFragment();
                mFragment = mFavouritesFragment;
                break;

        }
        return mFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabsNames needs at least three entries, one per page; a shorter array throws
        // ArrayIndexOutOfBoundsException for the missing titles.
        return tabsNames[position];
    }


    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public AllCategoriesFragment getAllCategoriesFragment() {
        return allCategoriesFragment;
    }

    public void setAllCategoriesFragment(AllCategoriesFragment allCategoriesFragment) {
        this.allCategoriesFragment = allCategoriesFragment;
    }

    public void refreshHomeCategories() {
        // Null until getItem(0) has run, so a refresh before the home page exists is skipped
        // silently.
        if (homeFragment != null) {
            homeFragment.loadHomeCategories();
        }

    }

    public void refreshAllCategories() {
        if (allCategoriesFragment != null) {
            allCategoriesFragment.loadAllCategories();
        }
    }
}
