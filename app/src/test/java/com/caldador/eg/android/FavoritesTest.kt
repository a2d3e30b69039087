/*
 * Checks the Favorites tab for a signed-in user. Two stored favourites show as rows with name,
 * rating, category, address, description and a Delete action. Opening a row leads to a company
 * page whose more-actions screen offers removal from favourites. Deleting a row asks for
 * confirmation: the negative button leaves storage as it was, and the positive one drops that id
 * and its row.
 */
package com.caldador.eg.android

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.favorites.FavoritesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog

/** The Favorites tab of a signed-in user lists the stored favourites from the stub. */
@RunWith(AppTestRunner::class)
class FavoritesTest : CompanyJobs() {
    @Test
    fun favouritesAreReadOpenedAndDeletedAfterConfirmation() {
        signIn()
        // Both ids are stored before the main screen starts, so they are already there when the
        // tab first reads them.
        LocalStorageManager().addToFavourites("co1")
        LocalStorageManager().addToFavourites("co3")
        startMain()
        click(main.findViewById<View>(R.id.favorites))
        val list = (top() as FavoritesFragment).requireView().findViewById<RecyclerView>(R.id.favourites_recycler_view)
        // Rows arrive asynchronously, and row() below only searches children that exist, so both
        // rows must be present first.
        until { list.childCount == 2 }
        // Matches on a row's first visible text, the company name; first{} throws
        // NoSuchElementException when no row has that name.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it)[0] == name }
        assertEquals(listOf("Nile Pharmacy", "3.8", "Pharmacies", "12 Main Street, Nasr City, Cairo",
            "Nile Pharmacy serves pharmacies customers.", "Delete"), texts(row("Nile Pharmacy")))

        // opened from here, its more actions know it is a favourite
        click(row("Nile Pharmacy"))
        click(shown("Nile Pharmacy"), R.id.more_linear_layout)
        // Waits for the top screen's texts to drop "Request a quote" before the favourite label is
        // read from it.
        until { !texts(top().requireView()).contains("Request a quote") }
        assertEquals(string(R.string.remove_from_favourites), text(top().requireView(), R.id.add_to_favorites_text_view))
        back()
        back()

        click(row("Pizza Palace").findViewById(R.id.delete_linear_layout))
        // The negative button closes the dialog without deleting, so both ids stay stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf("co1", "co3"), LocalStorageManager().favourites)
        click(row("Pizza Palace").findViewById(R.id.delete_linear_layout))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive button co1 is gone, so Pizza Palace is co1 and the row left is Nile
        // Pharmacy, co3.
        until { list.childCount == 1 }
        assertEquals(listOf("co3"), LocalStorageManager().favourites)
        assertEquals("Nile Pharmacy", texts(list.getChildAt(0))[0])
    }
}
