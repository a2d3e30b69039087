/*
 * Opens a company's more-actions screen from Home and checks each action: outside actions as
 * recorded intents, the favourite toggle against the local store, and the request, claim, report
 * and email forms. Forms are checked field by field: each submit with a missing or malformed field
 * is refused with a snackbar, and the next field is filled only after that refusal is read. Posted
 * forms are read back from what the backend recorded under a path name. Activity results are
 * delivered by hand through Robolectric, as a gallery pick or the contacts app would return them.
 */
package com.caldador.eg.android

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.home.HomeFragment
import com.caldador.eg.android.moreActions.CompanyMoreActionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The more-actions screen of a company opened from Home, its outside actions and its forms. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyMoreActionsTest : CompanyJobs() {
    /**
     * Opens the company, then its More action; the screen is ready once its claim entry shows.
     */
    private fun openActions(): View {
        click(openFromHome("Pizza Palace"), R.id.more_linear_layout)
        return shown("Claim this business")
    }

    /**
     * Sets the text directly, with no key events, so only text watchers see the change.
     */
    private fun type(screen: View, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** Submits the form and returns the message it refuses with. */
    private fun refused(screen: View): String {
        // Meant for a form with some field still invalid; the message read is the last snackbar
        // shown.
        click(screen, R.id.submit_button)
        return snackbar()
    }

    @Test
    fun actionsStartTheirIntentsAndToggleTheFavourite() {
        val actions = openActions()
        // Every action label in layout order, hidden ones excluded.
        assertEquals(listOf("More", "Claim this business", "Report incorrect data", "Call", "Visit website", "Directions",
            "Request a booking", "Request a quote", "Email us", "Leave a review", "Share listing", "Add to favourites",
            "Add to contacts"), texts(actions))

        click(actions, R.id.call_layout)
        pickInCallDialog("02 21111111")
        assertEquals("tel:02 21111111", started().dataString)
        click(actions, R.id.visit_website_layout)
        assertView("https://pizza-palace.example", started())
        click(actions, R.id.directions_layout)
        assertView("http://maps.google.com/maps?saddr=30.087,31.34&daddr=30.0561,31.3301", started())
        click(actions, R.id.share_listing_layout)
        // Sharing goes through a chooser, so the recorded intent wraps the send intent in
        // EXTRA_INTENT.
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "https://m.listings.example/co1"),
            listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_TEXT)))

        click(actions, R.id.add_to_contacts_layout)
        // Add to contacts starts an insert for a result; the name travels in the NAME extra and
        // the phone in the first DATA row.
        val contact = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_TYPE, "Pizza Palace", "02 21111111"),
            listOf(contact.action, contact.type, contact.getStringExtra(ContactsContract.Intents.Insert.NAME),
                contact.getParcelableArrayListExtra<ContentValues>(ContactsContract.Intents.Insert.DATA)!![0]
                    .getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)))
        // Returning RESULT_OK by hand makes the app confirm with a snackbar.
        shadowOf(main).receiveResult(contact, Activity.RESULT_OK, null)
        assertEquals(string(R.string.added_to_contacts), snackbar())

        // the favourite is local and needs a stored user
        click(actions, R.id.add_to_favourites_layout)
        // Without a stored user, the tap shows the login layout.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_layout).visibility)
        signIn()
        click(actions, R.id.add_to_favourites_layout)
        // Each tap switches the stored favourites between holding the company id and being empty,
        // and the label follows.
        assertEquals(string(R.string.remove_from_favourites) to listOf("co1"), text(actions, R.id.add_to_favorites_text_view) to LocalStorageManager().favourites)
        click(actions, R.id.add_to_favourites_layout)
        assertEquals(string(R.string.add_to_favourites) to listOf<String>(), text(actions, R.id.add_to_favorites_text_view) to LocalStorageManager().favourites)
    }

    @Test
    fun turningTheDeviceOnTheActionsScreenReopensHome() {
        openActions()
        rotate()
        // As with the menu viewer, recreating the activity on this screen returns to Home.
        assertTrue(top() is HomeFragment)
    }

    @Test
    fun aServiceRequestIsCheckedAndPostedWithPhotosFromTheGallery() {
        click(openActions(), R.id.request_booking_layout)
        val form = top().requireView()
        // The title shows which request the form was opened for.
        assertEquals(string(R.string.request_booking), text(form, R.id.screen_title_text_view))
        // Name, then email, then email format are checked in that order, and each refusal names
        // only the first failing field.
        assertEquals(string(R.string.enter_your_name), refused(form))
        type(form, R.id.user_name_edit_text, "Ali")
        assertEquals(string(R.string.enter_your_email), refused(form))
        type(form, R.id.email_edit_text, "ali@mail")
        // A domain without a suffix is refused as invalid; one with a suffix passes.
        assertEquals(string(R.string.enter_valid_email), refused(form))
        type(form, R.id.email_edit_text, "ali@mail.example")

        // The permission is granted first, so the photo card goes straight to the gallery pick
        // checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(form, R.id.add_photos_card_view)
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK to MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.action to pick.data)
        // A real 4 by 4 PNG in a temp file, so the app can decode the file URI returned to it.
        val photo = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val photos = form.findViewById<RecyclerView>(R.id.added_photos_recycler_view)
        // The photo appears in the added-photos list once it is decoded.
        until { photos.childCount == 1 }

        click(form, R.id.submit_button)
        // Posting is asynchronous, so the test waits until the backend has recorded one body under
        // quota; the compared JSON holds the form fields and request type but not the photo.
        until { backend.posted("quota").size() == 1 }
        assertEquals("""{"companyId":"co1","name":"Ali","email":"ali@mail.example","requestType":"Booking"}""",
            backend.posted("quota")[0].toString())
    }

    @Test
    fun claimReportAndEmailFormsCheckTheirFieldsAndPost() {
        val actions = openActions()
        click(actions, R.id.claim_business_layout)
        val claim = top().requireView()
        // The claim form checks six things in order: name, email, email format, job title, mobile
        // number and its validity.
        assertEquals(string(R.string.enter_your_name), refused(claim))
        type(claim, R.id.user_name_edit_text, "Sara")
        assertEquals(string(R.string.enter_your_email), refused(claim))
        type(claim, R.id.email_edit_text, "sara")
        assertEquals(string(R.string.enter_valid_email), refused(claim))
        type(claim, R.id.email_edit_text, "sara@mail.example")
        assertEquals(string(R.string.enter_job_title), refused(claim))
        type(claim, R.id.job_title_edit_text, "Manager")
        assertEquals(string(R.string.enter_mobile_number), refused(claim))
        type(claim, R.id.mobile_number_edit_text, "x")
        assertEquals(string(R.string.enter_valid_mobile_number), refused(claim))
        type(claim, R.id.mobile_number_edit_text, "01000000000")
        // With every check passing, the form posts and returns to the actions screen, so the
        // actions view read earlier still serves the next click.
        click(claim, R.id.submit_button)
        until { top() is CompanyMoreActionsFragment }
        assertEquals(string(R.string.request_sent_success), snackbar())
        // The claim body carries the job title under position and the mobile number under phone.
        assertEquals("""{"companyId":"co1","name":"Sara","email":"sara@mail.example","phone":"01000000000","position":"Manager"}""",
            backend.posted("claim-business")[0].toString())

        click(actions, R.id.report_incorrect_data_layout)
        val report = top().requireView()
        // The report needs a problem type first; its choices open in the same call dialog as the
        // phones, so pickInCallDialog picks one.
        assertEquals(string(R.string.choose_problem_type), refused(report))
        click(report, R.id.problem_type_card_view)
        pickInCallDialog("Wrong address")
        assertEquals("Wrong address", text(report, R.id.problem_type_text_view))
        type(report, R.id.message_edit_text, "It moved to Heliopolis")
        click(report, R.id.submit_button)
        until { top() is CompanyMoreActionsFragment }
        // Only three fields of the posted body are compared, so further fields do not fail the
        // test.
        assertEquals(listOf("co1", "Wrong address", "It moved to Heliopolis"), backend.posted("advanced-search-mobile")[0].asJsonObject
            .let { r -> listOf("companyId", "reason", "comment").map { r[it].asString } })

        // the email form only checks its fields
        click(actions, R.id.email_us_layout)
        val email = top().requireView()
        assertEquals(string(R.string.enter_your_name), refused(email))
        type(email, R.id.user_name_edit_text, "Ali")
        assertEquals(string(R.string.enter_your_email), refused(email))
        type(email, R.id.email_edit_text, "ali@")
        assertEquals(string(R.string.enter_valid_email), refused(email))
        type(email, R.id.email_edit_text, "ali@mail.example")
        // The sequence ends with the message check, the fourth after name, email and email format.
        assertEquals(string(R.string.enter_message), refused(email))
    }
}
