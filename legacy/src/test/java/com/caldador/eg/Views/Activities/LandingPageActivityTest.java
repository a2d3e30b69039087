/*
 * Opens the gym's company page from its web link and checks what it shows and where its taps lead.
 * Most taps are checked by reading the next intent the page started through its shadow, without
 * launching the target. Texts are gathered with texts(), which keeps only shown, non-empty text
 * views, so a section that fails to load drops its strings from the list. dialog() finds a
 * fragment that a tap showed, chosen() unwraps a chooser to the intent inside it, and the
 * event-log test compares the server's recorded logs from before and after the page opens.
 */
package com.caldador.eg.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.R;
import com.caldador.eg.Views.Dialogs.AppInstallDialog;
import com.caldador.eg.Views.Dialogs.UberProductsDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.yellow.YellowStandIn;

/**
 * The company page (LandingPageActivity) opened from a link to it, against the Yellow stand-in.
 */
public class LandingPageActivityTest extends CompanyPageTestCase {

    @Test
    @Config(qualifiers = "420dpi")
    public void showsEverySectionOfTheCompanyOpenedFromItsLink() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM);
        List<String> texts = texts(page.findViewById(R.id.container));
        // Each expected string must equal the whole text of one shown view, because contains
        // compares whole strings. The branch's address and name and the related category's name
        // are read from the same page.
        for (String text : new String[]{"Gezira Gym", "4 Hassan Sabri St., Zamalek, Cairo", "Weights, pool and classes.", "02 2736 3011",
                "0100 301 3014", "From 06:00 AM to 10:00 PM", "(11) Reviews", "Branches (1)", "15 Road 9, Maadi, Cairo", "Gyms", "Gezira Gym Maadi"}) {
            assertTrue(text, texts.contains(text));
        }
        // Three photos and two videos, as listed in the gym's record on the server the tests use.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.companyPhotoGalleryRecyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.companyVideosRecyclerView)).getAdapter().getItemCount());
        View banner = page.findViewById(R.id.landingPageFloatingBannerImage);
        ImageView logo = page.findViewById(R.id.companyLogoImageView);
        // Waits until the banner is shown and the logo has a drawable. awaitImages advances the
        // clock while waiting, since the image loader hands its results over after a delay.
        awaitImages(() -> banner.isShown() && logo.getDrawable() != null);
        // This is the width in pixels at the 420dpi qualifier set on this test; another density
        // would give another number.
        assertEquals(236, logo.getLayoutParams().width);

        ((ViewGroup) page.findViewById(R.id.branchesLinearLayout)).getChildAt(0).performClick();
        // The first row under the branches layout is the gym's only branch. Tapping it starts a
        // page for that branch, with the branch passed as a ProfileCompany extra.
        ProfileCompany branch = shadowOf(page).getNextStartedActivity().getParcelableExtra(AbstractLandingPageActivity.COMPANY_KEY);
        assertEquals(GYM_BRANCH, branch.getId());
        page.findViewById(R.id.leftRelatedCategoryCardView).performClick();
        Intent category = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), category.getComponent().getClassName());
        // The default value of 0 would show up if the category id extra were missing.
        assertEquals(10, category.getIntExtra(AbstractSearchResultsActivity.CATEGORY_ID_KEY, 0));
        ((RecyclerView) page.findViewById(R.id.companyVideosRecyclerView)).getChildAt(1).findViewById(R.id.videoPlayImageView).performClick();
        // The play button on the second video row, index 1, starts the player with that video's
        // id.
        assertEquals("geziragym02", shadowOf(page).getNextStartedActivity().getStringExtra("videoId"));
        page.findViewById(R.id.twitterImageView).performClick();
        // The social link opens through a chooser, and chosen() asserts the chooser action before
        // returning the intent inside it.
        assertEquals("https://twitter.example/geziragym", chosen(page).getDataString());
        banner.performClick();
        // The banner starts its link directly, with no chooser in between.
        assertEquals("http://geziragym.example/offer", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheCompanyToAVisitorWhoRefusedLocation() throws Exception {
        // Passing false skips deviceAt, so no permission or location is ever set, yet the phone,
        // hours and review count must still show.
        List<String> texts = texts(openCompanyPage(GYM, false).findViewById(R.id.container));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("02 2736 3011", "From 06:00 AM to 10:00 PM", "(11) Reviews")));
    }

    @Test
    public void closesOnALinkWhoseSecondSegmentIsNotProfile() throws Exception {
        // This link uses the app's own scheme, and its second path segment is categories rather
        // than profile.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nmiphone-yellow-eg://www.caldador.com.eg/en/categories"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The manifest still routes this link to the page activity, so the close must come from
        // the activity itself.
        assertEquals(LandingPageActivity.class.getName(), target.activityInfo.name);
        // The activity is already finishing right after setup, so it closed itself while being
        // created.
        assertTrue(Robolectric.buildActivity(LandingPageActivity.class, link).setup().get().isFinishing());
    }

    @Test
    public void keepsSharesAndReportsTheCompanyAndShowsTheWay() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM);
        TextView favourite = page.findViewById(R.id.favouriteOption);
        FavouriteCompanyService favourites = service(ServiceManager.DATABASE_FAVOURITE_SERVICE);
        page.findViewById(R.id.addToFavouritesLayout).performClick();
        // The favourite write answers asynchronously, so the label change is awaited; the database
        // is then read directly to confirm that the record was stored.
        await(() -> favourite.getText().toString().equals("Remove from favourites"));
        Result<FavouriteCompany> kept = new Result<>();
        favourites.getCompany(GYM, kept);
        assertEquals("Gyms", kept.get().getCategoryName());
        page.findViewById(R.id.addToFavouritesLayout).performClick();
        await(() -> favourite.getText().toString().equals("Add to favourites"));
        Result<FavouriteCompany> dropped = new Result<>();
        favourites.getCompany(GYM, dropped);
        // After the second tap the lookup succeeds with null instead of failing, since Result.get
        // throws only when an error was recorded.
        assertNull(dropped.get());

        page.findViewById(R.id.addToContactsLayout).performClick();
        Intent contact = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("Gezira Gym", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The contact's tertiary phone is the number ending 3013, which is neither of the two
        // numbers the page lists (3011 and 3014).
        assertEquals("0100 301 3013", contact.getStringExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE));
        assertEquals("hello@geziragym.example", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        page.findViewById(R.id.shareLayout).performClick();
        // The shared text is the company name, a space, a newline, a space and the profile link
        // built from id 301.
        assertEquals("Gezira Gym \n https://www.caldador.com.eg/en/profile/301", chosen(page).getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.companyGetDirectionCardView).performClick();
        // Directions use the company's own coordinates, not the device's position in Zamalek that
        // openCompanyPage sets.
        assertEquals("http://maps.google.com/maps?q=loc:30.059,31.221 (Gezira Gym)", shadowOf(page).getNextStartedActivity().getDataString());

        page.findViewById(R.id.reportIncorrectDataCardView).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportIncorrectDataActivity.class.getName(), report.getComponent().getClassName());
        // The default of 0 would show a missing company id extra.
        assertEquals(GYM, report.getIntExtra(ReportIncorrectDataActivity.COMPANY_ID_KEY, 0));
    }

    @Test
    public void offersTheUberRidesEstimatedToTheCompanyAndCareemsAppToInstall() throws Exception {
        // Registers the ride app's package with the shadow package manager before the page opens.
        PackageInfo uber = new PackageInfo();
        uber.packageName = "com.ubercab";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(uber);
        LandingPageActivity page = openCompanyPage(GYM);
        // Ride estimates arrive after the page has loaded, so the test waits for them before
        // tapping the ride option.
        await(() -> page.getAvailableUberRides() != null);
        page.findViewById(R.id.UberRideMainContainer).performClick();
        // Idling the looper lets the dialog fragment be added, so that dialog() can find it.
        ShadowLooper.idleMainLooper();
        RecyclerView rides = (RecyclerView) dialog(page, UberProductsDialog.class).getView();
        // The rows show each product's name, pickup time and price range, plus the 1.4x figure
        // shown on the second product.
        assertTrue(texts(rides).containsAll(Arrays.asList("uberX", "3 min away", "EGP 13.0 - 17.0", "uberSELECT", "1.4x")));
        rides.getChildAt(0).performClick();
        Uri request = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("uber", request.getScheme());
        // The first row's product id and the company name as the pickup nickname travel as query
        // parameters of the uber URI.
        assertEquals("a1111c8c-c720-46c3-8534-2fcdd730040d", request.getQueryParameter("product_id"));
        assertEquals("Gezira Gym", request.getQueryParameter("pickup[nickname]"));

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.careem.acma"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        // Gives the store link an activity to resolve to, so the install dialog's button has a
        // target for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        page.findViewById(R.id.CareemRideMainContainer).performClick();
        ShadowLooper.idleMainLooper();
        AppInstallDialog install = dialog(page, AppInstallDialog.class);
        assertTrue(texts(install.getView()).contains("Install Careem"));
        install.getView().findViewById(R.id.downloadButton).performClick();
        // The download button's intent is read from the application's shadow, not the page's,
        // because that is where it was recorded.
        assertEquals(store.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void opensThePhotoGalleryAtTheTappedPhoto() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM);
        RecyclerView photos = page.findViewById(R.id.companyPhotoGalleryRecyclerView);
        photos.getChildAt(1).performClick();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Tapping the photo at index 1 opens the gallery on that same index, out of three pages.
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertEquals(3, gallery.viewPager.getAdapter().getCount());
        awaitImages(() -> {
            for (int i = 0; i < gallery.viewPager.getChildCount(); i++) {
                // Every pager child must hold an image before the wait can end.
                if (((ImageView) gallery.viewPager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            // The child count is checked as well: with fewer than three children the loop above
            // would pass without checking every photo.
            return gallery.viewPager.getChildCount() == 3;
        });
    }

    @Test
    public void sendsWhatTheVisitorSeesAndTapsToTheYellowEventLog() throws Exception {
        // LOGS lives in a package kept outside the sandbox class loader, so it carries entries
        // from earlier tests. Only the entries added after this point are checked.
        int before = YellowStandIn.LOGS.size();
        LandingPageActivity page = openCompanyPage(GYM);
        awaitImages(() -> page.findViewById(R.id.landingPageFloatingBannerImage).isShown());
        page.findViewById(R.id.shareLayout).performClick();
        // At least three new entries are awaited: two banner views and the share tap.
        await(() -> YellowStandIn.LOGS.size() >= before + 3);
        List<String> events = new ArrayList<>();
        for (JsonObject log : YellowStandIn.LOGS.subList(before, YellowStandIn.LOGS.size())) {
            // Each entry has either an eventCode or a serviceCode, and is reduced to "logType code
            // companyId" for comparison.
            events.add(log.get("logType").getAsString() + " " + (log.has("eventCode") ? log.get("eventCode") : log.get("serviceCode")).getAsString()
                    + " " + log.get("companyId").getAsString());
        }
        // The banner views are logged against the branch, 302, while the share tap is logged
        // against the gym, 301.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("BANNER_VIEW MAR 302", "BANNER_VIEW MPBB 302", "ICON_VISIT SHARE_PRO 301")));
        // get(3) is the fourth message under the GoogleAnalytics tag, so any earlier hit added or
        // removed would shift this index.
        assertEquals("hit {&ea=Click, &ec=OpenShareMenu, &el=Gezira Gym, &t=event} (advertising id)",
                ShadowLog.getLogsForTag("GoogleAnalytics").get(3).msg);
    }

    /**
     * Fails the test with the dialog's class name when no fragment of that type is attached.
     */
    private static <T extends DialogFragment> T dialog(LandingPageActivity page, Class<T> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Consumes the next started intent, so the tap must come first, and a started intent that is
     * not a chooser fails the assertion.
     */
    private static Intent chosen(LandingPageActivity page) {
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
