/*
 * Drives the Explore tab: its popular searches, the letter-indexed category list with its filter,
 * and how a pick switches to the Search tab with the category filled in. Starting the app,
 * switching tabs, typing, tapping and reading rows are inherited helpers.
 */
package com.caldador.eg.android

import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.Singleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The Explore tab. */
@RunWith(AppTestRunner::class)
class ExploreTest : HomeSearchRun() {

    @Test
    fun categoriesAreFilteredIndexedAndAPickIsSearched() {
        startApp()
        tab(R.id.explore)
        assertEquals(listOf("Restaurants | 2 businesses", "Fast Food | 2 businesses", "Pharmacies | 1 businesses"),
            rows(R.id.popular_searches_recycler_view).take(3))

        // the letter index, on the screen's own layout: S is the last section
        val categories = find<RecyclerView>(R.id.categories_recycler_view)
        waitFor("categories") { categories.adapter != null }
        click(R.id.s_letter_text_view)
        idle(1000)
        // Jumping to S makes position 7 the last visible row; that depends on the categories
        // served and on the row height.
        assertEquals(7, (categories.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        type(R.id.filter_edit_text, "ph")
        assertRows(listOf("P | Pharmacies"), R.id.categories_recycler_view)
        tapText("Pharmacies", R.id.categories_recycler_view)
        assertEquals(R.id.search, main.bottomNavigation.selectedItemId)
        // Entering the filled text again with done submits the search.
        type(R.id.search_what_edit_text, find<EditText>(R.id.search_what_edit_text).text.toString(), done = true)
        assertRows(listOf("Nile Pharmacy"), R.id.companies_recycler_view) { it.substringBefore(" | ") }

        tab(R.id.explore)
        tapRow(R.id.popular_searches_recycler_view, 0)
        assertEquals(listOf("Restaurants", "c1"), listOf(find<EditText>(R.id.search_what_edit_text).text.toString(), Singleton.searchCriteria.categoryId))
    }
}
