/*
 * Provides the top-level helpers shared by other tests, along with the MainShellTest cases. The
 * helpers start MainActivity through the splash, pump the main looper until a condition holds, tap
 * views, and sign in through the Facebook card. The cases check four flows: the tutorial pages
 * through to MainActivity and records that it was seen, Favorites asks for login and opens after a
 * Facebook login, the Google card starts sign-in and logs the account it gets back, and the
 * privacy policy link opens the browser.
 */
package com.caldador.eg.android

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.android.favorites.FavoritesFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.more.MoreFragment
import com.caldador.eg.android.splash.SplashActivity
import com.caldador.eg.android.tutorial.TutorialActivity
import com.caldador.eg.stubs.signin.GoogleSignInStandIn
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app from its launcher with the tutorial already skipped, against the backend stand-in. */
fun startMain(): ActivityController<MainActivity> {
    // With the skip flag set, the splash starts MainActivity instead of the tutorial, and
    // MainActivity is built from that started intent.
    LocalStorageManager().saveSkipTutorial(true)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // Returns the controller rather than the activity, so callers can keep reading the current
    // instance after a recreation.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
}

/** Runs the main looper until the condition holds (answers of the stand-in server arrive on it). */
fun waitFor(what: String, condition: () -> Boolean) {
    // A ten-second wall-clock limit; on timeout check throws IllegalStateException naming what was
    // awaited.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        ShadowLooper.idleMainLooper()
        // The short sleep gives work on other threads time to post its results before the next
        // idle.
        Thread.sleep(5)
    }
}

/**
 * Runs the clock past a shown snackbar's LENGTH_LONG, so that it is gone before the next one shows: Material's
 * SnackbarManager holds a snackbar that waits behind a shown one only weakly, and a GC before its turn loses it.
 */
fun letSnackbarRunOut() = ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)

/**
 * The fragment in the container, which is the tab shown; null if the container is empty.
 */
fun MainActivity.tab() = supportFragmentManager.findFragmentById(R.id.container)

fun MainActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    // Idling lets fragment transactions and posted work settle before the caller asserts.
    ShadowLooper.idleMainLooper()
}

/** Signs in through the login overlay's Facebook card with a token the Facebook SDK holds. */
fun MainActivity.loginWithFacebook(token: String) {
    // The SDK must be initialised before getApplicationId can supply the token's application id.
    FacebookSdk.sdkInitialize(applicationContext)
    // The user id is "fb-" plus the token; the remaining optional fields of the token are left
    // null.
    AccessToken.setCurrentAccessToken(AccessToken(token, FacebookSdk.getApplicationId(), "fb-$token",
        null, null, null, null, null, null, null))
    tap(R.id.facebook_card_view)
    // Login counts as done once a user is stored; the extra idle lets the screens react to it.
    waitFor("login") { LocalStorageManager().user != null }
    ShadowLooper.idleMainLooper()
}

@RunWith(AppTestRunner::class)
class MainShellTest : BackendRun() {
    @Before
    fun clearSettings() {
        // the settings outlive a test (one store per test JVM)
        LocalStorageManager().removeAllData()
    }

    @Test
    fun tutorialNextPagesThroughThreePagesIntoMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Without the skip flag, the splash's next intent starts the tutorial.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, tutorial.findViewById<TabLayout>(R.id.tab_dots).tabCount)
        // Two Next taps move from page 0 to page 2, the last of three, without leaving the
        // tutorial.
        repeat(2) { tutorial.findViewById<View>(R.id.next_button).performClick() }
        assertEquals(2, pager.currentItem)
        // The skip flag stays false until Next is pressed on the last page.
        assertEquals(false, LocalStorageManager().getSkipTutorial())

        tutorial.findViewById<View>(R.id.next_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component?.className)
        // Next on the last page starts MainActivity, finishes the tutorial and stores the skip
        // flag.
        assertTrue(tutorial.isFinishing && LocalStorageManager().getSkipTutorial())
    }

    @Test
    fun favoritesTabAsksForLoginAndOpensAfterFacebookLogin() {
        val main = startMain().get()
        main.tap(R.id.more)
        assertTrue(main.tab() is MoreFragment)

        main.tap(R.id.favorites)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_layout).visibility)
        // Signed out, Favorites shows the login overlay and leaves More in the container.
        assertTrue(main.tab() is MoreFragment)

        main.loginWithFacebook("mona-facebook-token")
        val user = LocalStorageManager().user!!
        // The stored token is the Facebook token passed in, and the login type is recorded as
        // facebook.
        assertEquals(listOf("u1", "mona-facebook-token", "facebook"), listOf(user.id, user.token, user.loginType))
        assertEquals(View.GONE, main.findViewById<View>(R.id.login_layout).visibility)
        // After login, the Favorites tab that was asked for opens without another tap.
        assertTrue(main.tab() is FavoritesFragment)
    }

    @Test
    fun googleCardStartsTheSignInIntentAndHandlesItsAnswer() {
        val main = startMain().get()
        main.tap(R.id.google_card_view)
        val signIn = shadowOf(main).nextStartedActivityForResult
        // The sign-in screen is started for a result, so its answer comes back through the result
        // path fed below.
        assertEquals(109, signIn.requestCode)

        // Clearing the log first makes single() fail if the account is logged any number of times
        // other than once.
        ShadowLog.clear()
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, GoogleSignInStandIn.answer("mona@mail.example"))
        assertEquals("Logged in account is mona@mail.example", ShadowLog.getLogsForTag("HHHHHHHHHHH").single().msg)
    }

    @Test
    fun privacyPolicyLinkOpensTheBrowser() {
        val main = startMain().get()
        main.tap(R.id.privacy_policy_text_view)
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.listings.example/en/privacy-policy.html", browser.action to browser.dataString)
    }
}
