/*
 * Drives MainActivity's three pager pages through the Screens helpers and checks the intents each
 * tap starts. A Home tile starts a search carrying its category id and the DISTANCE sort. The All
 * Categories tile moves the pager to page 1, where taps on the list start RELEVANCE searches and
 * the filter box narrows the list. A favourite stored through the database service before start-up
 * opens its company page. Each test starts its own MainActivity and waits on the RecyclerViews,
 * since their rows fill in after start.
 */
package com.caldador.eg.Views.Activities;

import static com.caldador.eg.Views.Screens.next;
import static com.caldador.eg.Views.Screens.open;
import static com.caldador.eg.Views.Screens.startMain;
import static com.caldador.eg.Views.Screens.tap;
import static com.caldador.eg.Views.Screens.texts;
import static com.caldador.eg.Views.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;

import org.junit.Test;

/**
 * The main screen's tabs: the Home grid, all categories and the favourites.
 */
public class MainTabsTest extends ServiceTestCase {

    @Test
    public void homeTileSearchesItsCategoryAndTheLastTileOpensAllCategories() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView grid = main.findViewById(R.id.homeCategoriesRecyclerView);
        // The grid fills after start-up, so the tap below waits until the Restaurants tile shows;
        // tapping earlier would find no such row.
        await(() -> texts(grid).contains("Restaurants"));

        tap(grid, "Restaurants");
        Intent search = next(main);
        // Restaurants carries category id 1. The default of 0 makes a missing extra fail the
        // assertion instead of throwing.
        assertEquals(1, search.getIntExtra(AbstractSearchResultsActivity.CATEGORY_ID_KEY, 0));
        assertEquals(Sort.SortCriteria.DISTANCE, search.getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
        SearchResultsActivity results = open(SearchResultsActivity.class, search);
        await(() -> texts(results.searchResultRecyclerView).contains("Nile Pizza House"));

        // This tile in the same grid starts no search: it moves the pager to page 1, the
        // all-categories list.
        tap(grid, "All Categories");
        assertEquals(1, main.mViewPager.getCurrentItem());
        RecyclerView categories = main.findViewById(R.id.lstCategories);
        await(() -> categories.getAdapter() != null);
        // Rows picked from this list carry RELEVANCE, unlike the Home tiles' DISTANCE.
        tap(categories, 4);
        assertEquals(Sort.SortCriteria.RELEVANCE, next(main).getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
    }

    @Test
    public void allCategoriesFilterLeadsToResultsByCategory() throws Exception {
        MainActivity main = startMain().get();
        main.mViewPager.setCurrentItem(1);
        RecyclerView categories = main.findViewById(R.id.lstCategories);
        await(() -> categories.getAdapter() != null);
        // The upper-case "PHAR" leaves a single row, the Pharmacies category with id 2 that is
        // asserted below.
        type(main.findViewById(R.id.tbxSearch), "PHAR");
        assertEquals(1, categories.getAdapter().getItemCount());

        tap(categories, 0);
        Intent search = next(main);
        assertEquals(2, search.getIntExtra(AbstractSearchResultsActivity.CATEGORY_ID_KEY, 0));
        SearchResultsActivity results = open(SearchResultsActivity.class, search);
        await(() -> texts(results.searchResultRecyclerView).contains("Seif Pharmacy"));
        // The results toolbar shows the category's name where a company name would go.
        assertEquals("Pharmacies", results.companyNameToolBarTextView.getText().toString());
    }

    @Test
    public void favouriteOpensItsCompanyPage() throws Exception {
        // The favourite is stored before MainActivity starts, so the favourites page finds it when
        // it builds.
        FavouriteCompany favourite = new FavouriteCompany();
        favourite.setId(104);
        favourite.setName("Seif Pharmacy");
        ((FavouriteCompanyService) service(ServiceManager.DATABASE_FAVOURITE_SERVICE)).addToFavourites(favourite, new Result<>());

        MainActivity main = startMain().get();
        main.mViewPager.setCurrentItem(2);
        RecyclerView favourites = main.findViewById(R.id.favouritesRecyclerView);
        await(() -> texts(favourites).contains("Seif Pharmacy"));
        tap(favourites, 0);
        Intent page = next(main);
        // The company page intent carries the favourite as a ProfileCompany under "company" and
        // keeps the id 104 set above.
        assertEquals(104, ((ProfileCompany) page.getParcelableExtra("company")).getId());
        LandingPageActivity landing = open(LandingPageActivity.class, page);
        assertTrue(texts(landing.getWindow().getDecorView()).contains("Seif Pharmacy"));
    }
}
