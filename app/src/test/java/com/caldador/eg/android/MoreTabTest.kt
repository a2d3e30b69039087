/*
 * Exercises the More tab. Its rows open the business form, emergency numbers, and the About and
 * Contact pages. Other tests cover login and logout, the notification switch, clear data and
 * share, the dark mode switch, the language picker, and the location switch with the service it
 * starts. Each test clears stored settings and starts through startMain. The private helpers tap,
 * go back or confirm a dialog, then idle the main looper so the next assertion sees settled state.
 */
package com.caldador.eg.android

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.android.LocationService.AutoUpdateLocationService
import com.caldador.eg.android.aboutUs.AboutUsFragment
import com.caldador.eg.android.addBusiness.AddBusinessFragment
import com.caldador.eg.android.contactUs.ContactUsFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.android.splash.SplashActivity
import java.lang.ref.WeakReference
import java.util.Locale
import stubs.kotlinplayservices.ShadowGeocoderBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class MoreTabTest : BackendRun() {
    @Before
    fun clearSettings() = LocalStorageManager().removeAllData()

    /**
     * Starts MainActivity and taps More, keeping the controller so the dark mode test can reach
     * the recreated activity through it.
     */
    private fun moreTab() = startMain().apply { get().tap(R.id.more) }

    /** Night mode recreates every activity whose AppCompat delegate is kept, earlier tests' too; a new process has only this one. */
    @Suppress("UNCHECKED_CAST")
    private fun toggleDarkMode(screen: ActivityController<MainActivity>): MainActivity {
        // Reads AppCompatDelegate's private static set of active delegates by reflection, then
        // keeps only the current activity's entry, so the night mode change recreates just this
        // screen.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActiveDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== screen.get().delegate }
        screen.get().tap(R.id.dark_mode_switch)
        // The controller now holds the recreated activity, on which More is tapped again before it
        // is returned.
        return screen.get().apply { tap(R.id.more) }
    }

    /**
     * The last fragment added, the screen pushed on top, unlike tab(), which reads the container.
     */
    private fun MainActivity.pushed() = supportFragmentManager.fragments.last()

    private fun MainActivity.back() {
        onBackPressed()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Confirms the latest dialog; it must be an android.app.AlertDialog or the cast throws
     * ClassCastException.
     */
    private fun answerYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Null while one snackbar gives way to the next. */
    private fun MainActivity.snackbar() = findViewById<TextView?>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun rowsOpenTheFormEmergencyNumbersAndTheStubsPages() {
        val main = moreTab().get()
        main.tap(R.id.add_business_card_view)
        // Signed out, Add business shows the login overlay instead of the form.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_layout).visibility)
        main.loginWithFacebook("mona-facebook-token")

        main.tap(R.id.add_business_card_view)
        assertTrue(main.pushed() is AddBusinessFragment)
        main.tap(R.id.submit_button)
        // An empty form is rejected on the name first.
        assertEquals(main.getString(R.string.enter_your_name), main.snackbar())
        letSnackbarRunOut()
        // Every field is filled except for a malformed email, so the email check is the one that
        // fails.
        mapOf(R.id.name_edit_text to "Mona", R.id.mobile_number_edit_text to "01000000000", R.id.company_name_edit_text to "Nile Pharmacy",
            R.id.business_activity_edit_text to "Pharmacy", R.id.city_edit_text to "Cairo", R.id.area_edit_text to "Heliopolis",
            R.id.address_edit_text to "12 Main Street", R.id.email_edit_text to "mona@").forEach { (id, text) ->
            main.findViewById<EditText>(id).setText(text)
        }
        main.tap(R.id.submit_button)
        // Polled, because the earlier snackbar may still be giving way when the new one is queued.
        waitFor("email check") { main.snackbar() == main.getString(R.string.enter_valid_email) }
        main.back()

        main.tap(R.id.emergency_numbers_layout)
        // Emergency numbers opens search results with the emergency flag set in the shared search
        // criteria.
        assertTrue(main.pushed() is SearchResultsFragment && Singleton.searchCriteria.isEmergency == true)
        main.back()

        for ((row, page) in listOf(R.id.about_us_layout to "<h1>About us</h1>", R.id.contact_us_layout to "<h1>Contact us</h1>")) {
            main.tap(row)
            // Which web view to read depends on which of the two fragments was pushed.
            val web = main.pushed().requireView().findViewById<WebView>(if (main.pushed() is AboutUsFragment) R.id.about_us_web_view else R.id.contact_us_web_view)
            // The page's HTML arrives asynchronously, so the web view's last loaded data is polled
            // until it starts with the expected heading.
            waitFor("page") { shadowOf(web).lastLoadData?.data?.startsWith(page) == true }
            main.back()
        }
        // Going back removed both pages from the fragment manager.
        assertTrue(main.supportFragmentManager.fragments.none { it is AboutUsFragment || it is ContactUsFragment })
    }

    @Test
    fun loginLogoutSwitchesClearDataAndShare() {
        val main = moreTab().get()
        val label = main.findViewById<TextView>(R.id.login_logout_text_view)
        assertEquals("Login", label.text)
        // Tapping Login opens the overlay, whose Facebook card then signs in.
        main.tap(R.id.login_logout_layout)
        main.loginWithFacebook("mona-facebook-token")
        assertEquals("Logout", label.text)

        main.tap(R.id.enable_notifications_switch)
        // The switch starts on, so one tap stores false.
        assertEquals(false, LocalStorageManager().getEnableNotifications())

        LocalStorageManager().addToFavourites("co3")
        main.tap(R.id.clear_data_layout)
        answerYes()
        // Clear data empties favourites but keeps the signed-in user u1.
        assertEquals(emptyList<String>() to "u1", LocalStorageManager().favourites to LocalStorageManager().user?.id)
        // Clear data also turns notifications back on.
        assertEquals(true, LocalStorageManager().getEnableNotifications())

        main.tap(R.id.share_app_layout)
        // Share starts a chooser, whose EXTRA_INTENT holds the actual send intent with the store
        // link.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.caldador.eg", share.getStringExtra(Intent.EXTRA_TEXT))

        main.tap(R.id.login_logout_layout)
        answerYes()
        assertEquals(null, LocalStorageManager().user)
        // Logout after confirmation removes the stored user and returns to Home.
        assertEquals(R.id.home, main.bottomNavigation.selectedItemId)
    }

    @Test
    fun darkModeSwitchRecreatesTheScreenInNightModeAndBack() {
        val screen = moreTab()
        val day = screen.get()
        val night = toggleDarkMode(screen)
        // The first activity is destroyed and a new instance takes its place.
        assertTrue(night !== day && day.isDestroyed)
        // Both the stored flag and AppCompat's default night mode follow the switch.
        assertEquals(true to AppCompatDelegate.MODE_NIGHT_YES, LocalStorageManager().darkMode to AppCompatDelegate.getDefaultNightMode())
        assertTrue(night.findViewById<SwitchCompat>(R.id.dark_mode_switch).isChecked)
        toggleDarkMode(screen)
        // A second toggle turns both back to day.
        assertEquals(false to AppCompatDelegate.MODE_NIGHT_NO, LocalStorageManager().darkMode to AppCompatDelegate.getDefaultNightMode())
    }

    /** Picks a row of the language picker; the app restarts through the splash into the main screen. */
    private fun pickLanguage(main: MainActivity, row: Int): MainActivity {
        main.tap(R.id.more)
        main.tap(R.id.switch_language_layout)
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.phones_recycler_view)
        // Idling lets the picker lay out its rows before getChildAt reads one.
        ShadowLooper.idleMainLooper()
        picker.getChildAt(row).performClick()
        // Picking a row finishes MainActivity and starts the splash.
        assertTrue(main.isFinishing)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Both activities are built from the intents started along the way, so the new
        // MainActivity reads the stored language.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test
    fun languagePickerRestartsThroughTheSplashInTheChosenLanguage() {
        // Row 1 of the picker picks Arabic; row 0 picks English.
        val arabic = pickLanguage(startMain().get(), 1)
        assertEquals("ar", LocalStorageManager().language)
        // Arabic gives the new activity a right-to-left layout direction.
        assertEquals("ar" to View.LAYOUT_DIRECTION_RTL, arabic.resources.configuration.let { it.locales[0].language to it.layoutDirection })

        val english = pickLanguage(arabic, 0)
        assertEquals("en", LocalStorageManager().language)
        assertEquals("en" to View.LAYOUT_DIRECTION_LTR, english.resources.configuration.let { it.locales[0].language to it.layoutDirection })
    }

    @Test
    fun locationSwitchStartsTheServiceThatStoresLocationCountryAndAddress() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = moreTab().get()
        main.tap(R.id.location_update_switch)
        // Allowing the prompt starts the service and stores both the permission flag and the
        // auto-update flag.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow_button).performClick()
        val started = shadowOf(main).nextStartedService
        assertEquals(AutoUpdateLocationService::class.java.name, started.component?.className)
        assertEquals(true to true, LocalStorageManager().locationPermission to LocalStorageManager().getLocationAutoUpdate())

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.21; longitude = 29.95; time = System.currentTimeMillis() })
        // The place is registered at 31.2, 29.9 rather than at the fix itself, yet its country and
        // address end up stored.
        ShadowGeocoderBackend.addPlace(Address(Locale.ENGLISH).apply {
            latitude = 31.2; longitude = 29.9; countryName = "Egypt"; setAddressLine(0, "Smouha, Alexandria") })
        // Runs the service by hand with the intent MainActivity started, as Robolectric does not
        // run started services on its own.
        Robolectric.buildIntentService(AutoUpdateLocationService::class.java, started).create().handleIntent()
        ShadowLooper.idleMainLooper()
        assertEquals(31.21 to 29.95, LocalStorageManager().userLocation)
        // The stored location is the exact fix, while country and address come from the geocoder's
        // place.
        assertEquals("Egypt" to "Smouha, Alexandria", LocalStorageManager().getUserCountry() to LocalStorageManager().getUserAddress())
    }
}
