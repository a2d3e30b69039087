/*
 * Exercises SearchResultsActivity from its two entry paths: a text search typed in MainActivity's
 * overlay (searchFrom) and a Home category tile (category). Each path yields the search intent.
 * The tests open it, then drive the result rows, ad cards, banner, sort spinner, paging footer and
 * location permission, and check the intents started and the logs kept in YellowStandIn. The
 * device's answers to permission requests are played by calling the activity's lifecycle and
 * result callbacks directly. The last test checks SearchResultAdapter's filtering of ads across
 * pages with no activity involved.
 */
package com.caldador.eg.Views.Activities;

import static com.caldador.eg.Views.Screens.next;
import static com.caldador.eg.Views.Screens.online;
import static com.caldador.eg.Views.Screens.open;
import static com.caldador.eg.Views.Screens.startMain;
import static com.caldador.eg.Views.Screens.tap;
import static com.caldador.eg.Views.Screens.texts;
import static com.caldador.eg.Views.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.PriorityAdCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.SearchCompany;
import com.caldador.eg.Core.Entity.SponsorAdCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;
import com.caldador.eg.Views.Adapters.SearchResultAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubs.yellow.YellowStandIn;

/**
 * The search results screen: text and category searches, their ad rows and cards, the sort
 * spinner with the location permission and the device's place, paging with retry, and the
 * take-over banner.
 */
public class SearchResultsActivityTest extends ServiceTestCase {

    /** Searches the text from the screen's search overlay: the intent of the results. */
    private static Intent searchFrom(YellowActivity screen, String text) {
        // The overlay animates in, so the main looper runs a second of fake time before the field
        // is looked up and typed into.
        screen.findViewById(R.id.searchImageView).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView what = screen.findViewById(R.id.searchAutoSuggestTextView);
        type(what, text);
        // The keyboard's search action submits the typed text; the intent this starts is the one
        // returned.
        what.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(screen);
    }

    /**
     * Starts a fresh MainActivity and taps the named Home tile once the grid shows it. It then
     * builds the started SearchResultsActivity through create, start and resume. The controller is
     * returned so a test can later deliver a new intent to the same activity.
     */
    private static ActivityController<SearchResultsActivity> category(String name) throws Exception {
        MainActivity main = startMain().get();
        RecyclerView grid = main.findViewById(R.id.homeCategoriesRecyclerView);
        await(() -> texts(grid).contains(name));
        tap(grid, name);
        return Robolectric.buildActivity(SearchResultsActivity.class, next(main)).setup();
    }

    @Test
    public void textSearchShowsAnAdRowThatPlaysItsVideoBesideCallAndDirectionsCards() throws Exception {
        SearchResultsActivity results = open(SearchResultsActivity.class, searchFrom(startMain().get(), "pizza"));
        RecyclerView list = results.searchResultRecyclerView;
        await(() -> texts(list).contains("Two pizzas for one"));
        // Three rows: position 0 is a company, 1 is the ad row and 2 is another company, as the
        // taps below use them.
        assertEquals(3, list.getAdapter().getItemCount());

        View ad = list.findViewHolderForAdapterPosition(1).itemView;
        ad.findViewById(R.id.adYoutubePlayerImageView).performClick();
        // The video intent shows up only after the looper has run on, and two seconds of fake time
        // covers that.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent video = next(results);
        assertEquals("nilepizza01", video.getStringExtra("videoId"));
        assertTrue(texts(open(YouTubeVideoActivity.class, video).getWindow().getDecorView()).contains("nilepizza01"));
        ad.findViewById(R.id.adActionCardView).performClick();
        // The ad's action card dials the same number as the company's call card checked below.
        assertEquals("tel:02 2735 1101", next(results).getDataString());

        View company = list.findViewHolderForAdapterPosition(0).itemView;
        company.findViewById(R.id.searchResultCallCardView).performClick();
        assertEquals("tel:02 2735 1101", next(results).getDataString());
        // The list is copied before streaming because entries may still be added while await
        // repeats the check. The entry must carry both the PHONE_SEA event and the typed query.
        await(() -> new ArrayList<>(YellowStandIn.LOGS).stream().anyMatch(log -> log.toString().contains("\"eventCode\":\"PHONE_SEA\"")
                && log.toString().contains("\"searchQuery\":\"pizza\"")));
        company.findViewById(R.id.searchResultRedirectCardView).performClick();
        // Directions open a maps URL built from the company's coordinates and its name.
        assertEquals("http://maps.google.com/maps?q=loc:30.0626,31.2197 (Nile Pizza House)", next(results).getDataString());

        tap(list, 2);
        // A tap on the row itself, away from its cards, opens the company page with id 103.
        assertEquals(103, ((ProfileCompany) next(results).getParcelableExtra("company")).getId());
    }

    @Test
    public void categorySearchShowsItsSponsorAndTakeOverBannerUntilTheNextSearch() throws Exception {
        // The controller is kept so that newIntent can later send a second search to this same
        // activity.
        ActivityController<SearchResultsActivity> controller = category("Restaurants");
        SearchResultsActivity results = controller.get();
        // Picasso hands a loaded image on after a short delay: the clock moves on while waiting.
        await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return results.floatingBannerImage.isShown();
        });
        // The sponsor's row is in the list while the banner floats above it.
        assertTrue(texts(results.searchResultRecyclerView).toString().contains("Category sponsor"));
        results.floatingBannerImage.performClick();
        assertEquals("http://maadigrill.example/offer", next(results).getDataString());

        // A new text search delivered to the same activity replaces the category results. The
        // assertions below then expect the take-over banner to be hidden.
        controller.newIntent(searchFrom(results, "pizza"));
        await(() -> texts(results.searchResultRecyclerView).contains("Two pizzas for one"));
        assertFalse(results.floatingBannerImage.isShown());
    }

    @Test
    public void scrollingLoadsTheNextPageAndRetriesAfterAFailure() throws Exception {
        SearchResultsActivity results = category("Banks").get();
        RecyclerView list = results.searchResultRecyclerView;
        // The first page holds 20 rows. Also waiting on a bank's name makes sure the rows are
        // bound and not only counted.
        await(() -> list.getAdapter().getItemCount() == 20 && texts(list).contains("Smouha Bank Branch"));

        // With the connection down, scrolling to the last row asks for the next page. That request
        // fails and the footer shows the message.
        online(false);
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        assertEquals("No internet connection", results.footerTextView.getText().toString());
        online(true);
        // Once online again, the footer button retries, and one more bank arrives: 20 + 1 = 21
        // rows.
        results.footerButton.performClick();
        await(() -> list.getAdapter().getItemCount() == 21);
    }


    @Test
    public void allowedLocationSortsNearbyByDistanceAndRelevanceDropsIt() throws Exception {
        MainActivity main = startMain().get();
        // MainActivity asks about location at start; confirming starts the system permission
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(main).hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Grants location and places the device at these coordinates, so each result shows a
        // distance.
        allowLocationAt(30.0600, 31.2200);
        RecyclerView grid = main.findViewById(R.id.homeCategoriesRecyclerView);
        await(() -> texts(grid).contains("Restaurants"));
        tap(grid, "Restaurants");
        SearchResultsActivity results = open(SearchResultsActivity.class, next(main));
        RecyclerView list = results.searchResultRecyclerView;
        await(() -> texts(list).contains("291 m"));
        // Spinner position 0 is the nearby sort, matching the DISTANCE the Restaurants tile asked
        // for.
        assertEquals(0, results.searchTypeSpinner.getSelectedItemPosition());
        // Nearer companies come first: the row at 291 m is listed before the one at 426 m.
        assertTrue(texts(list).indexOf("291 m") < texts(list).indexOf("426 m"));

        results.searchTypeSpinner.setSelection(1);
        // Position 1 is relevance. Its rows carry no distance, so the 291 m text goes away while
        // the companies stay.
        await(() -> texts(list).contains("Nile Pizza House") && !texts(list).contains("291 m"));
    }

    @Test
    public void nearbyWithoutPermissionLeadsToTheSettingsAndThenSearchesByDistance() throws Exception {
        SearchResultsActivity results = category("Pharmacies").get();
        // Without the location permission this search starts on relevance, spinner position 1.
        assertEquals(1, results.searchTypeSpinner.getSelectedItemPosition());
        results.searchTypeSpinner.setSelection(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Choosing nearby without the permission springs back to relevance and offers a Settings
        // button.
        assertEquals(1, results.searchTypeSpinner.getSelectedItemPosition());
        tap(results.getWindow().getDecorView(), "Settings");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(results).getAction());

        allowLocationAt(29.9600, 31.2600);
        // Pausing and then resuming plays the return from the settings screen. With location now
        // granted, resume starts a fresh DISTANCE search.
        results.onPause();
        results.onResume();
        Intent nearby = next(results);
        assertEquals(Sort.SortCriteria.DISTANCE, nearby.getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
        RecyclerView list = open(SearchResultsActivity.class, nearby).searchResultRecyclerView;
        await(() -> texts(list).contains("Maadi Pharmacy"));
        // The 147 m text comes after Maadi Pharmacy's name, and Seif Pharmacy's last mention comes
        // after Maadi's, so Seif is listed further down.
        assertTrue(texts(list).indexOf("147 m") > texts(list).indexOf("Maadi Pharmacy"));
        assertTrue(texts(list).lastIndexOf("Seif Pharmacy") > texts(list).indexOf("Maadi Pharmacy"));
    }

    @Test
    public void refusedPermissionIsAskedForAgainThenResultsComeByDistance() throws Exception {
        // With the rationale flag set, choosing nearby shows the app's dialog, whose positive
        // button asks the system again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        SearchResultsActivity results = category("Pharmacies").get();
        results.searchTypeSpinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(results).hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        allowLocationAt(29.9600, 31.2600);
        // The system's answer is delivered by calling the callback directly; once it is granted,
        // the activity starts a DISTANCE search.
        results.onRequestPermissionsResult(99, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Sort.SortCriteria.DISTANCE, next(results).getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
    }

    @Test
    public void laterPagesDropTheirRepeatedSponsorsAndTakeOver() throws Exception {
        // From the first array, the sponsor and the company become rows and the take-over does
        // not, giving 2.
        SearchResultAdapter adapter = new SearchResultAdapter(RuntimeEnvironment.getApplication(),
                new Company[]{new SponsorAdCompany(), new SearchCompany(), new TakeOverAdCompany()}, 1, null);
        assertEquals(2, adapter.getItemCount());
        // Of these five entries only one becomes a row (2 + 1 = 3), so the repeated sponsor and
        // take-over are not added again.
        adapter.add(new Company[]{new SponsorAdCompany(), new PriorityAdCompany(), new PriorityAdCompany(), new SearchCompany(), new TakeOverAdCompany()});
        assertEquals(3, adapter.getItemCount());
    }
}
