/*
 * Drives the Search tab through the HomeSearchRun helpers and checks three behaviours: picked what
 * and where suggestions fill the shared Singleton.searchCriteria and open the results list,
 * suggestions appear only after two seconds without typing, and the keyboard's done action
 * searches at once only for two or more non-blank letters. Each test calls startApp and then
 * switches to the search tab. The idle calls give the suggestion timer its two seconds. Recent
 * searches are read back through LocalStorageManager, so each assertion on them also checks what
 * the app stored.
 */
package com.caldador.eg.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.android.search.PlacesAutoSuggestionFragment
import com.caldador.eg.android.search.SearchFragment
import com.caldador.eg.android.searchResults.SearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Search tab, its what / where suggestions and the places picker. */
@RunWith(AppTestRunner::class)
class SearchTest : HomeSearchRun() {

    /**
     * Reads the six search fields in a fixed order, so assertions compare by position:
     * listOf("Burger Corner", null, null, null, "hel", null) means query Burger Corner and area id
     * hel, with no category, brand, city or district.
     */
    private fun criteria() = Singleton.searchCriteria.run { listOf(query, categoryId, brandId, cityId, areaId, districtId) }

    @Test
    fun suggestionsArePickedIntoResultsAndTheCurrentLocationOpensThePlacesPicker() {
        placeDevice(30.0870, 31.3400, "12 Main Street, Heliopolis, Cairo")
        startApp()
        tab(R.id.search)
        type(R.id.search_what_edit_text, "bur")
        idle(2000)
        assertRows(listOf("Keyword | burger", "Company | Burger Corner", "Brand | Burger Town"), R.id.suggestions_recycler_view)
        // The typed text becomes a recent search only when its suggestions arrive; the debounce
        // test shows the list still empty just before that.
        assertEquals(listOf("bur"), LocalStorageManager().getSearchResults())
        // a brand picked, then another suggestion: the brand goes
        tapText("Burger Town", R.id.suggestions_recycler_view)
        tapText("Burger Corner", R.id.suggestions_recycler_view)
        // Choosing a company moves the cursor on to the where field, ready for a place.
        assertTrue(find<EditText>(R.id.search_where_edit_text).hasFocus())
        idle(2000)

        type(R.id.search_where_edit_text, "he")
        idle(2000)
        assertRows(listOf("Area | Heliopolis"), R.id.suggestions_recycler_view)
        tapText("Heliopolis", R.id.suggestions_recycler_view)
        assertTrue(top() is SearchResultsFragment)
        assertEquals(listOf("Burger Corner", null, null, null, "hel", null), criteria())
        // Only the text before " | " in each row is compared, so the header and the company name
        // are checked without their details.
        assertRows(listOf("Featured company", "Burger Corner"), R.id.companies_recycler_view) { it.substringBefore(" | ") }
        main.onBackPressed()

        // a city picked after the area takes its place
        type(R.id.search_where_edit_text, "ca")
        idle(2000)
        assertRows(listOf("City | Cairo"), R.id.suggestions_recycler_view)
        tapText("Cairo", R.id.suggestions_recycler_view)
        // The query survives going back, and the city id "cai" now fills position four while
        // areaId returns to null.
        assertEquals(listOf("Burger Corner", null, null, "cai", null, null), criteria())
        main.onBackPressed()

        // the current location: the prompt, then the places picker for the typed text
        click(R.id.location_card_view)
        answerLocationPrompt(allow = true)
        waitFor("places picker") { top() is PlacesAutoSuggestionFragment }
        assertEquals(30.087, LocalStorageManager().userLocation.first)
        assertEquals("Anywhere in Egypt", find<TextView>(R.id.any_where_text_view).text.toString())
        // In the places picker, done shows suggestions with no two-second wait, since no idle
        // comes before the row check.
        type(R.id.search_edit_text, "ca", done = true)
        assertRows(listOf("City | Cairo"), R.id.suggestions_recycler_view)
        tapText("Cairo", R.id.suggestions_recycler_view)
        assertEquals(listOf("Burger Corner", null, null, "cai", null, null), criteria())
        assertRows(listOf("Featured company", "Burger Corner"), R.id.companies_recycler_view) { it.substringBefore(" | ") }
    }

    @Test
    fun suggestionsWaitForTwoSecondsWithoutTyping() {
        startApp()
        tab(R.id.search)
        type(R.id.search_what_edit_text, "bu")
        // After 1500 ms a new letter restarts the wait, so 1900 ms later nothing is shown and "bu"
        // is never stored; 100 ms more completes the two seconds.
        idle(1500)
        type(R.id.search_what_edit_text, "bur")
        idle(1900)
        assertNull(list(R.id.suggestions_recycler_view).adapter)
        assertEquals(emptyList<String>(), LocalStorageManager().getSearchResults())
        idle(100)
        assertRows(listOf("Keyword | burger", "Company | Burger Corner", "Brand | Burger Town"), R.id.suggestions_recycler_view)
        assertEquals(listOf("bur"), LocalStorageManager().getSearchResults())

        // nothing suggested: the no-results card
        type(R.id.search_where_edit_text, "zz")
        idle(2000)
        waitFor("no suggestions") { find<View>(R.id.no_results_view).visibility == View.VISIBLE }
    }

    @Test
    fun doneSearchesAtOnceWithTwoLettersOrMore() {
        startApp()
        tab(R.id.search)
        // An empty, an all-space and a one-letter query each give the same snackbar, so spaces do
        // not count towards the two letters.
        for (text in listOf("", "  ", "p")) {
            type(R.id.search_what_edit_text, text, done = true)
            assertEquals("Please type at least 2 characters", snackbar())
            assertTrue(top() is SearchFragment)
        }
        // the where field, with nothing to search for
        type(R.id.search_what_edit_text, "")
        // With the what field empty, done in the where field opens no results: one letter does
        // nothing visible, and two letters list place suggestions instead.
        type(R.id.search_where_edit_text, "c", done = true)
        assertTrue(top() is SearchFragment)
        type(R.id.search_where_edit_text, "ca", done = true)
        assertRows(listOf("City | Cairo"), R.id.suggestions_recycler_view)

        type(R.id.search_what_edit_text, "pi", done = true)
        assertTrue(top() is SearchResultsFragment)
        assertEquals(listOf("pi"), LocalStorageManager().getSearchResults())
        // The where text "ca" travels with the query as the selected location name.
        assertEquals("pi" to "ca", Singleton.searchCriteria.query to Singleton.searchCriteria.selectedLocationName)
    }
}
