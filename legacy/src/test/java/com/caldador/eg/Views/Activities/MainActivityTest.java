/*
 * Starts the main screen through the Screens helpers and checks its drawer rows, the offline
 * banner and error screens, the one-time location prompt and the language switch. Drawer rows are
 * tapped by position. Where a row starts another activity, the test reads that intent with next().
 * Where a row acts on the main screen itself, as the favourites and language rows do, the result
 * is read from the same activity controller.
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caldador.eg.Core.Utils.Sort;

import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The main screen: its drawer, connectivity banner, error screens, first-launch prompt and
 * language switch.
 */
public class MainActivityTest extends ServiceTestCase {

    @Test
    public void drawerRowsOpenTheTabsTheInboxAndTheShareChooser() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        main.hmbrgrImageView.performClick();
        RecyclerView rows = main.findViewById(R.id.drawerList);

        // Row 2 starts MainActivity again, and delivering that intent through newIntent is what
        // moves the pager to tab 2.
        tap(rows, 2);
        Intent favourites = next(main);
        assertEquals(MainActivity.class.getName(), favourites.getComponent().getClassName());
        controller.newIntent(favourites);
        assertEquals(2, main.mViewPager.getCurrentItem());

        tap(rows, 3);
        // Row 3 starts the inbox activity; it is built from the started intent and shows its empty
        // message.
        assertTrue(texts(open(FakeNetmeraPushInboxActivity.class, next(main)).getWindow().getDecorView()).contains("No notifications yet"));

        tap(rows, 5);
        // Row 5's started intent wraps the share intent under EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.caldador.eg"));
    }

    @Test
    public void connectivityBannerAndTheConnectionAndServiceErrorScreens() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView grid = main.findViewById(R.id.homeCategoriesRecyclerView);
        // Waits for the category grid to load, so the later tap can find the Restaurants tile.
        await(() -> texts(grid).contains("Restaurants"));

        // Going offline shows the banner at once. A tap then shows the connection error screen in
        // place of the main layout, and back brings the main layout back.
        online(false);
        assertEquals(View.VISIBLE, main.noConnectionBar.getVisibility());
        tap(grid, "Restaurants");
        assertTrue(texts(main.errorFragmentContainer).contains("No internet connection"));
        assertFalse(main.mainLayoutContainer.isShown());
        main.onBackPressed();
        assertTrue(main.mainLayoutContainer.isShown());

        String yellow = System.getProperty("yellow.url");
        // A suffixed yellow.url makes the requests sent after coming back online fail, so the
        // service error screen appears. The finally block restores the property so that later
        // tests reach the working server.
        System.setProperty("yellow.url", yellow + "-down");
        try {
            online(true);
            assertEquals(View.GONE, main.noConnectionBar.getVisibility());
            await(() -> texts(main.errorFragmentContainer).contains("The service is not available now, please try later"));
        } finally {
            System.setProperty("yellow.url", yellow);
        }
    }

    @Test
    public void firstLaunchAsksOnceForTheLocation() throws Exception {
        MainActivity main = startMain().get();
        // The prompt's positive button leads to a request for fine location.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location access", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        ShadowAlertDialog.reset();
        // A second start within the same test shows no prompt, so the first launch's answer is
        // remembered.
        startMain();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void languageRowTurnsTheAppArabicAndRightToLeft() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        main.hmbrgrImageView.performClick();
        // Row 4 switches the language, and the screen is read back from the controller after the
        // switch.
        tap((RecyclerView) main.findViewById(R.id.drawerList), 4);

        MainActivity arabic = controller.get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        RecyclerView grid = arabic.findViewById(R.id.homeCategoriesRecyclerView);
        // The Arabic category names come back from the loaded grid, the tab title changes, and the
        // drawer moves to the right edge.
        await(() -> texts(grid).contains("مطاعم"));
        assertTrue(texts(arabic.mTabLayout).contains("الرئيسية"));
        assertEquals(Gravity.RIGHT, ((DrawerLayout.LayoutParams) arabic.getNavigationDrawerFragment().getView().getLayoutParams()).gravity);
        // A search near me sorts by distance in both languages.
        assertEquals(Sort.SortCriteria.DISTANCE, searchNearMe(arabic));

        arabic.hmbrgrImageView.performClick();
        tap((RecyclerView) arabic.findViewById(R.id.drawerList), 4);
        assertEquals(View.LAYOUT_DIRECTION_LTR, controller.get().getWindow().getDecorView().getLayoutDirection());
        assertTrue(texts(controller.get().mTabLayout).contains("Home"));
        assertEquals(Sort.SortCriteria.DISTANCE, searchNearMe(controller.get()));
    }

    /** A search typed into the overlay, its place left as it shows (near me): the sort it goes out with. */
    private static Object searchNearMe(MainActivity main) {
        main.findViewById(R.id.searchImageView).performClick();
        // Advancing the clock one second lets the search overlay open before any text is typed
        // into it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView what = main.findViewById(R.id.searchAutoSuggestTextView);
        type(what, "pharmacy");
        what.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns the sort carried by the intent that the search action started.
        return next(main).getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY);
    }
}
