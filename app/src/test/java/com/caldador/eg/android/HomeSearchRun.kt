package com.caldador.eg.android

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.splash.SplashActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.kotlinplayservices.ShadowGeocoderBackend

/**
 * The app from its launcher against the backend stand-in, for the Home, Explore, Search and
 * search-result tests: starting it, waiting for the stub's answers, and what the screens show.
 */
abstract class HomeSearchRun : BackendRun() {
    lateinit var main: MainActivity

    @Before
    fun clearState() {
        Singleton.searchCriteria.resetData()
        // Settings() keeps the first test's application (androidx.startup initializes once per
        // class loader), so what an earlier test stored is still there
        LocalStorageManager().removeAllData()
        // a shadow named in robolectric.properties is not reset between tests
        ShadowGeocoderBackend.reset()
    }

    /** The device's position (platform location and its address, if the geocoder knows one), which the app reads once allowed. */
    fun placeDevice(latitude: Double, longitude: Double, address: String?) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
        if (address != null) ShadowGeocoderBackend.addPlace(Address(Locale.US).apply {
            this.latitude = latitude
            this.longitude = longitude
            setAddressLine(0, address)
            countryName = "Egypt"
        })
    }

    /** Launcher -> MainActivity (tutorial skipped before), then the Home location prompt is answered. */
    fun startApp(allowLocation: Boolean = false) {
        LocalStorageManager().saveSkipTutorial(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        answerLocationPrompt(allowLocation)
        waitForHome()
    }

    fun answerLocationPrompt(allow: Boolean) {
        ShadowDialog.getLatestDialog().findViewById<View>(if (allow) R.id.allow_button else R.id.deny_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun waitForHome() {
        waitFor("Home filled") {
            find<TextView>(R.id.category7_name_text_view).text.isNotEmpty() &&
                (list(R.id.nearby_recommended_recyclerview).adapter?.itemCount ?: 0) > 0 && (list(R.id.popular_brands_recyclerview).adapter?.itemCount ?: 0) > 0
        }
    }

    /** A tap on an item of the bottom navigation. */
    fun tab(id: Int) {
        main.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun type(id: Int, text: String, done: Boolean = false) {
        val field = find<EditText>(id)
        field.setText(text)
        if (done) field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
    }

    /** Lets the clock run on (the debounce timers), then waits for the stub's answers. */
    fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** A tap on the shown text (in the list with that id, or in the screen), through its nearest clickable parent. */
    fun tapText(text: String, listId: Int? = null, root: View = listId?.let { list(it) } ?: top().requireView()) {
        var view: View = all(root).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun click(id: Int, root: View = top().requireView()) {
        find<View>(id, root).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group ->
        (0 until group.childCount).flatMap { all(group.getChildAt(it)) }
    } ?: emptyList())

    /** The text of the snackbar shown, or null; the snackbar then runs out. */
    fun snackbar(): String? = (all(main.window.decorView).lastOrNull { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.toString()
        .also { letSnackbarRunOut() }

    /** The intent the app started last (dialer, maps, browser, another activity). */
    fun started(): Intent = shadowOf(main).nextStartedActivity

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what: not seen" }
            idle(10)
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The screen on top of the container. */
    fun top(): Fragment = main.supportFragmentManager.fragments.last { it.isVisible }

    fun <T : View> find(id: Int, root: View = top().requireView()): T = root.findViewById(id)

    fun list(id: Int, root: View = top().requireView()): RecyclerView = find<RecyclerView>(id, root).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, it.measuredHeight)
    }

    /** Each row's texts joined, once the list shows rows. */
    fun rows(id: Int): List<String> {
        waitFor("rows of ${main.resources.getResourceEntryName(id)}") { (list(id).adapter?.itemCount ?: 0) > 0 }
        val list = list(id)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
    }

    /** Waits for the stub's answer to show in the list. */
    fun assertRows(expected: List<String>, id: Int, row: (String) -> String = { it }) {
        runCatching { waitFor("rows") { rows(id).map(row) == expected } }
        assertEquals(expected, rows(id).map(row))
    }

    fun tapRow(id: Int, position: Int) {
        rows(id)
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
