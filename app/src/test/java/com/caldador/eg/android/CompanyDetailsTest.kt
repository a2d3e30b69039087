/*
 * Exercises a company opened from Home's nearby list: its details screen, the more-details screen
 * with its sections and links, and the review form. Navigation, waiting and reading all come from
 * CompanyJobs, whose setup empties the local store and stores a user location, so each test begins
 * signed out. Outside actions are checked as the intents the app recorded and are never run.
 * Screens are compared as the flat list of visible, non-empty TextView strings in layout order, so
 * any change to layout order or to the data served breaks the long expected lists.
 */
package com.caldador.eg.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Branches.AllBranchesFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.BusinessDesc.BusinessDescriptionFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyMoreDetailsFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu.AllMenusFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Reviews.ReviewsFragment
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.WriteReview.WriteReviewFragment
import com.caldador.eg.android.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** A company opened from Home, its more-details screen and writing a review. */
@RunWith(AppTestRunner::class)
class CompanyDetailsTest : CompanyJobs() {
    /**
     * The start point is the user location that CompanyJobs stores before each test; the details
     * and more-details screens must both produce this same directions link.
     */
    private val maps = "http://maps.google.com/maps?saddr=30.087,31.34&daddr=30.0561,31.3301"

    @Test
    fun detailsShowTheCompanyAndOpenPhotosCallDirectionsAndMore() {
        val details = openFromHome("Pizza Palace")
        // The opening-hours line depends on today's weekday, named in English. The company is
        // closed on Fridays, so on that day the expected text switches to Closed, and the test
        // therefore depends on the device clock.
        val today = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())
        assertEquals(listOf("Pizza Palace", "12 Main Street, Nasr City, Cairo", "Restaurants",
            if (today == "Friday") "Closed\nFriday" else "Open\n$today 09:00", "3 km\naway", "4.5 rating\n1 reviews",
            "Pizza Palace serves restaurants customers.", "More info", "Directions", "Call", "More",
            "Categories", "Restaurants", "Fast Food", "Additional information", "Parking"), texts(details))
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.company_photo_image_view).visibility)

        // The first page of the media pager opens the menu viewer, which must list exactly one
        // menu.
        click(details.findViewById<ViewPager>(R.id.media_view_pager).getChildAt(0))
        val viewer = top() as AllMenusFragment
        assertEquals(1, viewer.requireView().findViewById<RecyclerView>(R.id.menus_recycler_view).adapter!!.itemCount)
        back()

        // The call dialog lists the phones; picking one records a dial intent whose data is the
        // tel: URI of the picked number.
        click(details, R.id.call_linear_layout)
        pickInCallDialog("02 21111111")
        val dial = started()
        assertEquals(Intent.ACTION_DIAL to "tel:02 21111111", dial.action to dial.dataString)
        click(details, R.id.direction_linear_layout)
        assertView(maps, started())

        // More info leads to the more-details screen, recognised by a brand name in its ABOUT
        // section; More leads to the actions screen.
        click(details, R.id.more_info_text_view)
        assertTrue(texts(shown("ABOUT")).contains("Pizza Star"))
        back()
        click(details, R.id.more_linear_layout)
        shown("Claim this business")
    }

    @Test
    fun turningTheDeviceOnTheMenuViewerReopensHome() {
        // Recreating the activity while the menu viewer is on top lands back on Home rather than
        // restoring the viewer.
        click(openFromHome("Pizza Palace").findViewById<ViewPager>(R.id.media_view_pager).getChildAt(0))
        assertTrue(top() is AllMenusFragment)
        rotate()
        assertTrue(top() is HomeFragment)
    }

    @Test
    fun moreDetailsShowEverySectionAndLeadOn() {
        click(openFromHome("Pizza Palace"), R.id.more_info_text_view)
        val more = shown("Pizza Star")
        // The whole screen read top to bottom with hidden views excluded: with a single review,
        // the counts read 1, and the rating rows 5 down to 1 are all listed.
        assertEquals("Pizza Palace|3 km|4.5|ABOUT|ADDRESS|CONTACT|REVIEWS|Business description|Pizza Palace|" +
            "Categories|Restaurants|Fast Food|Additional information|Parking|Products and services(2)|Pizza|Pasta|" +
            "Brands(1)|Pizza Star|Menu|See all|Payment methods|Visa|MasterCard|Working hours|" +
            "Sunday|09:00 - 22:00|Monday|09:00 - 22:00|Tuesday|09:00 - 22:00|Wednesday|09:00 - 22:00|" +
            "Thursday|09:00 - 22:00|Friday|Closed|Saturday|09:00 - 22:00|Address|3 km|12 Main Street, Nasr City, Cairo|" +
            "Directions|Get a ride|Branches|See all|5 Merghany Street, Heliopolis, Cairo|Heliopolis, Cairo|" +
            "Get in touch|02 21111111|Website|WhatsApp|Facebook|4.5|1 ratings|5|4|3|2|1|1 reviews|See all|" +
            "Mona|4.5|Hot and fast|2024-01-10|Write a review", texts(more).joinToString("|"))

        // Selecting the second tab scrolls the nested scroll view to the address section.
        more.findViewById<TabLayout>(R.id.options_tab_layout).getTabAt(1)!!.select()
        // the scroll runs in the frames that follow: one frame a second later, on a canvas that holds the whole screen, ends it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        more.draw(Canvas(Bitmap.createBitmap(more.width, more.height, Bitmap.Config.ARGB_8888)))
        // The scroll must end exactly at the address title, so scrollY equals that title's top.
        assertEquals(more.findViewById<View>(R.id.address_title_text_view).top, more.findViewById<View>(R.id.nested_scroll_view).scrollY)

        // Each sub-screen is left with back, which returns to more-details, and the test keeps
        // clicking on the view it read before.
        click(more, R.id.business_desc_card_view)
        assertEquals("Pizza Palace", text((top() as BusinessDescriptionFragment).requireView(), R.id.business_desc_text_view))
        back()
        click(more, R.id.see_all_menu_text_view)
        assertEquals(1, (top() as AllMenusFragment).requireView().findViewById<RecyclerView>(R.id.menus_recycler_view).adapter!!.itemCount)
        back()
        // Every contact link is checked as a VIEW intent on its URL.
        click(more, R.id.direction_linear_layout)
        assertView(maps, started())
        click(more, R.id.website_linear_layout)
        assertView("https://pizza-palace.example", started())
        click(more, R.id.whats_linear_layout)
        assertView("https://api.whatsapp.com/send?phone=201001234567", started())
        click(more, R.id.facebook_linear_layout)
        assertView("https://facebook.example/pizzapalace", started())

        click(more, R.id.see_all_reviews_text_view)
        // The reviews load after their screen opens, so the test waits first for the fragment and
        // then for its single row.
        until { top() is ReviewsFragment }
        val reviews = top().requireView().findViewById<RecyclerView>(R.id.reviews_recycler_view)
        until { rows(reviews) == listOf("Mona | 4.5 | Hot and fast | 2024-01-10") }
        back()

        // a branch is a company of its own; a company that does not advertise gets recommendations
        click(more, R.id.see_all_branches_text_view)
        // One branch row; clicking it opens that branch as a company with its own details screen.
        val branches = (top() as AllBranchesFragment).requireView().findViewById<RecyclerView>(R.id.branches_recycler_view)
        until { branches.childCount == 1 }
        click(branches.getChildAt(0))
        click(shown("Pizza Palace Heliopolis"), R.id.more_info_text_view)
        val branch = top().requireView()
        val recommended = branch.findViewById<RecyclerView>(R.id.also_recommended_recycler_view)
        // The branch's more-details screen fills five recommended companies, and the first opens
        // its own details.
        until { recommended.childCount == 5 }
        assertEquals("Fresh Market", texts(recommended.getChildAt(0))[0])
        click(recommended.getChildAt(0))
        shown("Fresh Market")
    }

    @Test
    fun aSignedInUserReviewsAndTheReviewShowsWhenTheCompanyIsReadAgain() {
        val details = openFromHome("Pizza Palace")
        click(details, R.id.more_info_text_view)
        click(shown("Pizza Star"), R.id.write_review_linear_layout)
        // Signed out, the write-review action shows the login layout instead of the form.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_layout).visibility)

        // Storing the user is enough: the next tap on the same more-details screen opens the form.
        signIn()
        click(top().requireView(), R.id.write_review_linear_layout)
        val form = top() as WriteReviewFragment
        val view = form.requireView()
        assertEquals("Pizza Palace", text(view, R.id.company_name_text_view))
        // An empty form is refused with a snackbar, which is read and then left to run out so it
        // cannot be mistaken for the next one.
        click(view, R.id.write_review_button)
        assertEquals(string(R.string.rate_comment_empty_message), snackbar())

        view.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        view.findViewById<EditText>(R.id.comment_edit_text).setText("Great crust")
        click(view, R.id.write_review_button)
        // After posting, the form closes back to more-details and confirms with a snackbar.
        until { top() is CompanyMoreDetailsFragment }
        assertEquals(string(R.string.request_sent_success), snackbar())

        // Going back to details and opening more-details again reloads the company, which now
        // counts two reviews and lists the new one under the stored user's name with its rating
        // shown as 4.0.
        back()
        click(details, R.id.more_info_text_view)
        val again = shown("Great crust")
        assertEquals("2 reviews", text(again, R.id.reviews_title_text_view))
        assertTrue(rows(again.findViewById(R.id.reviews_recycler_view)).any { it.startsWith("Mona | 4.0 | Great crust") })
    }
}
