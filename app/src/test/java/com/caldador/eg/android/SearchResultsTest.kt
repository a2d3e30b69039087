/*
 * Tests the search results screen after a pizza search from the Search tab. It covers row kinds
 * and order, the near-me and relevance toggles, and the no-results card. It also covers emergency
 * numbers and the See all list, the map page with a marker per company and its card actions, and
 * the ad row's video and actions. A last test, apart from any screen, checks how the list adapter
 * places ads among companies. The UI tests start through startApp and check dialer, maps, browser
 * and player launches from the intents the app started.
 */
package com.caldador.eg.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.android.moreActions.CompanyMoreActionsFragment
import com.caldador.eg.android.search.SearchFragment
import com.caldador.eg.android.searchResults.listView.SearchResultsListViewAdapter
import com.caldador.eg.android.searchResults.listView.SearchResultsListViewFragment
import com.caldador.eg.android.searchResults.mapView.SearchResultsMapViewFragment
import com.caldador.eg.android.youtubePlayer.YoutubePlayerActivity
import com.caldador.eg.models.CompanyAdInfo
import com.caldador.eg.models.CompanySearchResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import stubs.kotlinplayservices.ShadowGoogleMap
import stubs.kotlinplayservices.ShadowSupportMapFragment

/** The search results list and its modes, the results map, the ad rows. */
@RunWith(AppTestRunner::class)
class SearchResultsTest : HomeSearchRun() {
    /**
     * A row's first joined text, which is the name for these rows.
     */
    private val names = { row: String -> row.substringBefore(" | ") }

    private fun searchPizza() {
        tab(R.id.search)
        type(R.id.search_what_edit_text, "pizza", done = true)
        // Searching via the keyboard's Done action; assertRows keeps re-reading the rows until the
        // answer matches or the wait runs out.
        assertRows(listOf("Featured company", "Pizza Palace", "Pizza Oven", "Pizza Garden", "Pizza Corner", "Two for one", "Pizza Stone", "Pizza Town"),
            R.id.companies_recycler_view, names)
    }

    /**
     * list() lays the rows out first; without that, findViewHolderForAdapterPosition gives null
     * and !! throws.
     */
    private fun row(position: Int): View = list(R.id.companies_recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Compares action and data of the next started intent, which nextStartedActivity also takes
     * off the queue.
     */
    private fun assertStarted(action: String, data: String) = started().let { assertEquals(action to data, it.action to it.dataString) }

    @Test
    fun resultsListRowsAndTheNearMeToggle() {
        placeDevice(25.7070, 32.6510, "5 Nile Street, Luxor")
        startApp()
        searchPizza()
        // the sponsor carousel, the advertiser, normal rows and the ad in the fifth company place
        val list = list(R.id.companies_recycler_view)
        assertEquals(listOf(1, 2, 4, 4, 4, 3, 4, 4), (0 until 8).map { list.adapter!!.getItemViewType(it) })

        click(R.id.my_current_location_linear_layout)
        answerLocationPrompt(allow = true)
        // Once location is allowed, the rows reorder by distance from the device, with Pizza Town
        // at 0 m first.
        assertRows(listOf("Featured company", "Pizza Town", "Pizza Stone", "Pizza Corner", "Pizza Garden", "Two for one", "Pizza Oven", "Pizza Palace"),
            R.id.companies_recycler_view, names)
        assertEquals("Pizza Town | 3.0 | 0 m", rows(R.id.companies_recycler_view)[1].split(" | ").take(3).joinToString(" | "))
        // Relevance brings back the first order.
        click(R.id.relevance_linear_layout)
        assertRows(listOf("Featured company", "Pizza Palace", "Pizza Oven", "Pizza Garden", "Pizza Corner", "Two for one", "Pizza Stone", "Pizza Town"),
            R.id.companies_recycler_view, names)

        click(R.id.search_text_view)
        assertTrue(top() is SearchFragment)
        type(R.id.search_what_edit_text, "xq", done = true)
        // A query with no matches leaves the search screen for results that show the no-results
        // card.
        waitFor("the no-results card") { top() !is SearchFragment && find<View>(R.id.no_results_view).isShown }
    }

    @Test
    fun emergencyNumbersAndAllNearbyCompanies() {
        startApp()
        tab(R.id.more)
        click(R.id.emergency_numbers_layout)
        assertRows(listOf("Ambulance", "Police", "Fire"), R.id.companies_recycler_view, names)
        tapRow(R.id.companies_recycler_view, 0)
        // Tapping the Ambulance row dials its number directly.
        assertStarted(Intent.ACTION_DIAL, "tel:123")
        click(R.id.call_linear_layout, row(1))
        // The Police row's call button opens a dialog of numbers, and tapping 122 dials that one.
        tapText("122", root = ShadowDialog.getLatestDialog().window!!.decorView)
        assertStarted(Intent.ACTION_DIAL, "tel:122")

        tab(R.id.home)
        // Coming back to Home shows the location prompt; denying it means See all lists companies
        // without a position.
        answerLocationPrompt(allow = false)
        waitForHome()
        click(R.id.see_all_button)
        // the ten the stub gives without a location: advertisers, then the best rated
        val all = rows(R.id.companies_recycler_view).map(names)
        assertEquals(listOf(10, "Pizza Palace", "Smile Dental Clinic"), listOf(all.size, all[0], all[1]))
    }

    @Test
    fun mapShowsAMarkerPerCompanyWithItsCard() {
        placeDevice(25.7070, 32.6510, "5 Nile Street, Luxor")
        startApp()
        searchPizza()
        // Tab 1 is the map page, a child fragment of the results screen.
        find<TabLayout>(R.id.search_results_tab_layout).getTabAt(1)!!.select()
        val page = top().childFragmentManager.fragments.filterIsInstance<SearchResultsMapViewFragment>().single()
        // The GoogleMap comes from the map fragment's shadow, and the map's own shadow then
        // exposes markers and camera.
        val map = Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowSupportMapFragment>(
            page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map as GoogleMap)
        val markers = { map.markers.map { it as Marker } }
        val names = { markers().map { (it.tag as CompanySearchResult).companyName } }
        // Six markers for eight rows: the carousel and the ad row get none.
        assertEquals(listOf("Pizza Palace", "Pizza Oven", "Pizza Garden", "Pizza Corner", "Pizza Stone", "Pizza Town"), names())
        assertEquals(LatLng(25.696, 32.639), markers()[1].position)
        // The camera is centred on 30.0561, 31.3301, Pizza Palace's position in the ad row's
        // directions below, not on the device in Luxor.
        assertEquals(LatLng(30.0561, 31.3301), (map.cameraPosition as CameraPosition).target)

        // refreshed results (near me) take the place of the markers shown before
        click(R.id.my_current_location_linear_layout)
        answerLocationPrompt(allow = true)
        // Waits for Pizza Palace, the farthest company, to become the last marker, which shows the
        // refreshed set has replaced the earlier one.
        waitFor("the near-me markers") { names().lastOrNull() == "Pizza Palace" }
        assertEquals(listOf("Pizza Town", "Pizza Stone", "Pizza Corner", "Pizza Garden", "Pizza Oven", "Pizza Palace"), names())

        // Index 4 in the near-me order is Pizza Oven, whose card then fills the page.
        assertTrue(map.clickMarker(markers()[4]))
        val card = page.requireView()
        assertEquals(listOf("Pizza Oven", "1 Nile Street, Luxor"), listOf(R.id.company_name_text_view, R.id.address_text_view).map { find<TextView>(it, card).text.toString() })
        click(R.id.call_linear_layout, card)
        assertStarted(Intent.ACTION_DIAL, "tel:095 2300009")
        click(R.id.direction_linear_layout, card)
        // The route runs from the device at 25.707, 32.651 to Pizza Oven at 25.696, 32.639, the
        // position marker 1 had in relevance order.
        assertStarted(Intent.ACTION_VIEW, "http://maps.google.com/maps?saddr=25.707,32.651&daddr=25.696,32.639")
        click(R.id.more_linear_layout, card)
        assertTrue(top() is CompanyMoreActionsFragment)
    }

    @Test
    fun adRowPlaysItsVideoAndRunsItsActions() {
        startApp()
        searchPizza()
        // Row 5 is the ad row, Two for one.
        click(R.id.play_video_image_view, row(5))
        val video = started()
        assertEquals(YoutubePlayerActivity::class.java.name to "https://www.youtube.com/watch?v=abc123", video.component?.className to video.getStringExtra("video_url"))
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, video).setup().get()
        // The player receives the full watch URL and shows only the id after v=.
        assertEquals("abc123", player.findViewById<TextView>(R.id.video_view).text.toString())

        click(R.id.call_linear_layout, row(5))
        // The ad's call button opens a number dialog, and tapping the number dials it.
        tapText("0221111111", root = ShadowDialog.getLatestDialog().window!!.decorView)
        assertStarted(Intent.ACTION_DIAL, "tel:0221111111")
        click(R.id.view_website_linear_layout, row(5))
        assertStarted(Intent.ACTION_VIEW, "https://pizza-palace.example")
        click(R.id.direction_linear_layout, row(5))
        // With no device position placed, directions show the company's location by name rather
        // than a route from the device.
        assertStarted(Intent.ACTION_VIEW, "http://maps.google.com/maps?q=loc:30.0561,31.3301 (Pizza Palace)")
    }

    @Test
    fun adsTakeEveryFifthPlaceWhileThereAreAds() {
        val companies = ArrayList((1..12).map { CompanySearchResult(companyId = "c$it") })
        val ads = ArrayList((1..3).map { CompanySearchResult(companyId = "ad$it", adInfo = CompanyAdInfo()) })
        val screen = SearchResultsListViewFragment()
        // The constructor inserts the ads into the companies list it is given, which is the list
        // the assertion reads.
        SearchResultsListViewAdapter(ArrayList(), companies, ads, RuntimeEnvironment.getApplication(),
            Robolectric.buildActivity(FragmentActivity::class.java).get().supportFragmentManager, false, screen, screen, screen,
            CompanyInjector().provideCompanyViewModel())
        // ad1 and ad2 land at indices 4 and 9; ad3 would go at index 14, past the last of the 14
        // entries, so it is left out.
        assertEquals(listOf("c1", "c2", "c3", "c4", "ad1", "c5", "c6", "c7", "c8", "ad2", "c9", "c10", "c11", "c12"), companies.map { it.companyId })
    }
}
