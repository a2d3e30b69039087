/*
 * Drives a first launch from SplashActivity through the tutorial, a location dialog and the main
 * shell's Home tab, then checks that a second launch skips the tutorial. Each hand-off is read
 * from the intent the previous activity recorded, checked for its target class and only then built
 * with Robolectric, so activities are created in the order a user meets them. Home fills
 * asynchronously, so the test idles the main looper in a polling loop until its lists, its seventh
 * category label and every picture are present. Screens are saved as PNG files along the way, and
 * Home's contents are printed before they are asserted.
 */
package com.caldador.eg.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.splash.SplashActivity
import com.caldador.eg.android.tutorial.TutorialActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start from its launcher against the backend stand-in: the tutorial (skip), then the
 * main shell's Home tab. Also the README's start command: it saves a PNG of each screen it passes
 * under target/screens/ and prints what the Home lists hold.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : BackendRun() {

    @Test
    fun firstStartGoesThroughTheTutorialToHomeFilledFromTheStub() {
        // SplashActivity picks the next screen by starting an activity; on a first start it must
        // be the tutorial, which start() asserts before building it.
        val tutorial = start(next(Robolectric.buildActivity(SplashActivity::class.java).setup().get()), TutorialActivity::class.java)
        shoot("1-tutorial", tutorial.window.decorView)
        // Skipping leads on to MainActivity; the flag read back at the end of the test is expected
        // to be set on this path.
        tutorial.findViewById<View>(R.id.skip_button).performClick()

        val main = start(next(tutorial), MainActivity::class.java)
        // The latest dialog is taken to be the location prompt; it is pictured, then denied, which
        // leaves the Home tab underneath.
        val prompt = ShadowDialog.getLatestDialog()
        shoot("2-location-prompt", prompt.window!!.decorView)
        prompt.findViewById<View>(R.id.deny_button).performClick()

        val home = main.findViewById<View>(R.id.container)
        val nearby = home.findViewById<RecyclerView>(R.id.nearby_recommended_recyclerview)
        val brands = home.findViewById<RecyclerView>(R.id.popular_brands_recyclerview)
        val category7 = home.findViewById<TextView>(R.id.category7_name_text_view)
        // the top categories' icons and the brands' logos, drawn by the stand-in
        val pictures = { (1..7).map { home.findViewById<ImageView>(resId("category${it}_photo_image_view")) } +
            (0 until brands.childCount).map { brands.getChildAt(it).findViewById<ImageView>(R.id.brand_photo_image_view) } }
        // Data arrives asynchronously and is posted to the main looper, so each pass runs what was
        // posted and sleeps briefly. The pictures lambda is evaluated again on every pass because
        // brand rows exist only once the brands list is laid out. If anything is still missing
        // after ten seconds, check throws IllegalStateException with its message.
        val end = System.currentTimeMillis() + 10_000
        while ((nearby.adapter?.itemCount ?: 0) == 0 || brands.childCount == 0 || category7.text.isEmpty() || pictures().any { it.drawable == null }) {
            check(System.currentTimeMillis() < end) { "Home was not filled with its pictures" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // One more idle runs whatever the last change posted before the first screenshot.
        ShadowLooper.idleMainLooper()
        shoot("3-home", main.window.decorView)
        // Asks the window to scroll until the whole brands list is on screen; the idle lets the
        // scroll happen before the second capture.
        brands.requestRectangleOnScreen(Rect(0, 0, brands.width, brands.height), true)
        ShadowLooper.idleMainLooper()
        shoot("4-home-brands", main.window.decorView)

        val categories = (1..7).map { home.findViewById<TextView>(resId("category${it}_name_text_view")).text.toString() }
        val companies = rows(nearby)
        println("Home top categories: $categories")
        println("Home ${home.findViewById<TextView>(R.id.explore_recommended_title_text_view).text}:")
        companies.forEach { println("  $it") }
        println("Home popular brands: ${brands.adapter?.itemCount} logos")
        // Five nearby rows are counted from laid-out children, while the four brands come from the
        // adapter, which can hold more items than are laid out.
        assertEquals("Restaurants", categories[0])
        assertEquals(5, companies.size)
        assertEquals(4, brands.adapter?.itemCount)

        // a second start goes straight to the main shell
        assertTrue(LocalStorageManager().getSkipTutorial())
        // The second Splash sees the stored flag and targets MainActivity; its recorded intent is
        // only compared, never launched.
        assertEquals(MainActivity::class.java.name, next(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).component?.className)
    }

    /**
     * Returns the most recently recorded intent; Robolectric records started activities instead of
     * launching them, and each call removes one.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Fails if the intent targets another class, then creates, starts and resumes the activity
     * with that intent so its extras reach it.
     */
    private fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the id by field name from the generated R.id class, so numbered views can be addressed
     * from a loop index; a wrong name throws NoSuchFieldException.
     */
    private fun resId(name: String) = R.id::class.java.getField(name).getInt(null)

    /** The texts of each row of a list, joined. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }

    /**
     * Walks the tree depth first: a hidden view drops its whole subtree, and empty TextViews are
     * left out. Buttons and EditTexts are TextViews, so their text counts too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view must be laid out, since a zero width or height makes createBitmap throw. NATIVE
     * graphics mode makes draw produce real pixels; the file path is relative to the working
     * directory and is overwritten on each run.
     */
    private fun shoot(name: String, view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
