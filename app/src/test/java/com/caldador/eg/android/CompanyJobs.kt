package com.caldador.eg.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Helpers for the company screens: the app's main shell against the backend stand-in,
 * with a stored location in Heliopolis (as the location prompt leaves it), and ways to drive and
 * read the screen on top.
 */
abstract class CompanyJobs : BackendRun() {
    protected lateinit var main: MainActivity
    private lateinit var screen: ActivityController<MainActivity>

    @Before
    fun prepareSettings() {
        // the store outlives a test (a static Settings): start and leave it empty
        LocalStorageManager().removeAllData()
        LocalStorageManager().saveLocationPermission(true)
        LocalStorageManager().saveUserLocation(30.087, 31.34)
    }

    @After
    fun clearSettings() = LocalStorageManager().removeAllData()

    protected fun signIn() = LocalStorageManager().saveUser(User("u1", "Mona", "mona-facebook-token", "facebook"))

    protected fun startMain() {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
    }

    /** Turns the device: Android rebuilds the activity and its fragments from their saved state; answers then still on their way arrive. */
    protected fun rotate() {
        main = screen.recreate().get()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** Starts the app's main shell and opens the company from Home's nearby list. */
    protected fun openFromHome(name: String): View {
        startMain()
        val nearby = main.findViewById<RecyclerView>(R.id.nearby_recommended_recyclerview)
        until { rows(nearby).any { it.startsWith(name) } }
        click((0 until nearby.childCount).map { nearby.getChildAt(it) }.first { texts(it)[0] == name })
        return shown(name)
    }

    /** The view of the screen on top, once it shows the text. */
    protected fun shown(text: String): View {
        until { texts(top().requireView()).contains(text) }
        return top().requireView()
    }

    protected fun top(): Fragment = main.supportFragmentManager.findFragmentById(R.id.container)!!

    protected fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    protected fun click(view: View) {
        assertTrue(view.performClick())
        ShadowLooper.idleMainLooper()
    }

    protected fun back() {
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
    }

    protected fun click(screen: View, id: Int) = click(screen.findViewById<View>(id))

    protected fun text(screen: View, id: Int) = screen.findViewById<TextView>(id).text.toString()

    protected fun string(id: Int) = main.getString(id)

    /** The last snackbar's message; the snackbar then runs out. */
    protected fun snackbar(): String = ShadowLooper.idleMainLooper().let {
        all(main.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }.last().let { (it as TextView).text.toString() }
    }.also { letSnackbarRunOut() }

    /** The outside activity the app asked for last. */
    protected fun started(): Intent = shadowOf(main).nextStartedActivity

    /** Picks the entry in the open call dialog (a phone, or a choice it offers). */
    protected fun pickInCallDialog(entry: String) {
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CallDialog>().last()
        val list = dialog.findViewById<RecyclerView>(R.id.phones_recycler_view)
        until { list.childCount > 0 }
        click((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf(entry) })
    }

    protected fun assertView(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW to url, intent.action to intent.dataString)
    }

    /** The texts of each row of a list, joined. */
    protected fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }

    /** The visible texts under a view, in layout order. */
    protected fun texts(view: View): List<String> = all(view).filter { it is TextView && it.text.isNotEmpty() && visible(it, view) }
        .map { (it as TextView).text.toString() }

    private fun visible(view: View, root: View): Boolean =
        view.visibility == View.VISIBLE && (view === root || visible(view.parent as View, root))

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
