/*
 * Drives the Home tab from a device placed in Heliopolis with its location allowed. After the
 * prompt, the test checks the stored location, address and country, and the nearby list ordered by
 * distance. It then follows where the category shortcut, a nearby row, See all, a popular brand, a
 * previous search and More each lead. A second test places the device where the geocoder knows no
 * address. A third calls Utils.getDistance directly to pin its text for metres and whole
 * kilometres.
 */
package com.caldador.eg.android

import android.widget.EditText
import android.widget.TextView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.CompanyDetailsFragment
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.models.CompanySearchResult
import com.caldador.eg.models.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The Home tab. */
@RunWith(AppTestRunner::class)
class HomeTest : HomeSearchRun() {

    @Test
    fun homeLeadsFromTheLocationPromptToSearchesAndCompanies() {
        // The address is registered with the geocoder for this position, and placeDevice sets its
        // country to Egypt, so both can be stored once the prompt is allowed.
        placeDevice(30.0870, 31.3400, "12 Main Street, Heliopolis, Cairo")
        // Saved before start, so the previous-searches list on Home later holds exactly this one
        // entry.
        LocalStorageManager().saveNewSearchResult("burger")
        startApp(allowLocation = true)
        val storage = LocalStorageManager()
        // 30.0870 and 30.087 are the same Double, so the stored values compare equal to the
        // literals in this list of Any?.
        assertEquals(listOf<Any?>(30.087, 31.34, "12 Main Street, Heliopolis, Cairo", "Egypt"),
            listOf(storage.userLocation.first, storage.userLocation.second, storage.getUserAddress(), storage.getUserCountry()))
        assertEquals("Explore nearby", find<TextView>(R.id.explore_recommended_title_text_view).text.toString())
        // Only name and distance, the first two joined texts, are compared, so the row's other
        // texts don't affect the result.
        assertRows(listOf("Fresh Market | 0 m", "Burger Corner | 1 km", "Delta Hospital | 1 km", "Nile Pharmacy | 2 km", "Pizza Palace | 3 km"),
            R.id.nearby_recommended_recyclerview) { it.split(" | ").take(2).joinToString(" | ") }

        click(R.id.category1_photo_image_view)
        // The category shortcut writes both its id and its name into the shared search criteria.
        assertEquals(listOf("c1", "Restaurants"), listOf(Singleton.searchCriteria.categoryId, Singleton.searchCriteria.query))
        // near me first, as a location is stored
        assertRows(listOf("Fresh Market", "Pizza Palace"), R.id.companies_recycler_view) { it.substringBefore(" | ") }
        main.onBackPressed()

        tapRow(R.id.nearby_recommended_recyclerview, 0)
        // The first nearby row, Fresh Market, passes its id co8 to the company page as the
        // companyId argument.
        assertEquals("co8", (top() as CompanyDetailsFragment).requireArguments().getString("companyId"))
        waitFor("company page") { texts(top().requireView()).contains("Fresh Market") }
        main.onBackPressed()

        click(R.id.see_all_button)
        assertEquals("Fresh Market", rows(R.id.companies_recycler_view)[0].substringBefore(" | "))
        main.onBackPressed()

        tapRow(R.id.popular_brands_recyclerview, 0)
        // A brand row switches the bottom navigation to Search and fills the search box with the
        // brand's name.
        assertEquals(listOf(R.id.search, "b1", "Pizza Star"),
            listOf(main.bottomNavigation.selectedItemId, Singleton.searchCriteria.brandId, find<EditText>(R.id.search_what_edit_text).text.toString()))

        tab(R.id.home)
        waitForHome()
        assertRows(listOf("burger"), R.id.previous_searches_recyclerview)
        tapRow(R.id.previous_searches_recyclerview, 0)
        assertEquals(R.id.search to "burger", main.bottomNavigation.selectedItemId to find<EditText>(R.id.search_what_edit_text).text.toString())

        tab(R.id.home)
        waitForHome()
        click(R.id.more_linear_layout)
        // More on Home selects the Explore tab.
        assertEquals(R.id.explore, main.bottomNavigation.selectedItemId)
    }

    @Test
    fun homeLoadsNearbyWhereTheGeocoderKnowsNoAddress() {
        // With a null address no place is added, yet the location itself is still stored and Home
        // still shows its nearby section.
        placeDevice(30.0870, 31.3400, address = null)
        startApp(allowLocation = true)
        assertEquals(30.087 to 31.34, LocalStorageManager().userLocation)
        assertEquals("Explore nearby", find<TextView>(R.id.explore_recommended_title_text_view).text.toString())
    }

    @Test
    fun distanceTextIsInMetresOrWholeKilometres() {
        val context = RuntimeEnvironment.getApplication()
        // Builds a result that carries only coordinates, as strings, so only getDistance's parsing
        // and formatting are exercised.
        fun distanceTo(latitude: String?, longitude: String?) =
            Utils.getDistance(CompanySearchResult(latLng = LatLng(latitude = latitude, longitude = longitude)), context)

        // No user location is stored yet, so even a valid company position gives N/A.
        assertEquals("N/A", distanceTo("30.0", "31.0"))
        LocalStorageManager().saveUserLocation(30.0, 31.0)
        // A missing company latitude also gives N/A, once a user location exists.
        assertEquals("N/A", distanceTo(null, "31.0"))
        assertEquals("0 m", distanceTo("30.0", "31.0"))
        // a thousandth of a degree of latitude is 111 m, a tenth 11.1 km
        assertEquals("111 m", distanceTo("30.001", "31.0"))
        assertEquals("11 km", distanceTo("30.1", "31.0"))
        // One degree of longitude at latitude 30 is about 111.3 km times cos 30°, roughly 96.4 km,
        // shown as 96 km.
        assertEquals("96 km", distanceTo("30.0", "32.0"))
    }
}
