/*
 * MainActivity shows five bottom-navigation tabs in one container and lays a login panel over
 * them, offering Facebook and Google sign-in. The Facebook path saves the access token and login
 * type, then either calls viewModel.login or updates the stored user directly. A USER_OBJECT that
 * reaches onDataRetrieved, and the stored-user branch, both hide the panel and send the
 * "login.action" broadcast. The activity's own receiver takes that broadcast and refreshes the
 * More tab or opens the Favorites tab, whichever is selected. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.caldador.eg.android.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.User.UserInjector
import com.caldador.eg.User.UserViewModel
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.base.BaseActivity
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.explore.ExploreFragment
import com.caldador.eg.android.favorites.FavoritesFragment
import com.caldador.eg.android.home.HomeFragment
import com.caldador.eg.android.more.MoreFragment
import com.caldador.eg.android.search.SearchFragment
import com.caldador.eg.models.User

import java.net.URLEncoder
import java.util.Locale

class MainActivity : BaseActivity() {

    lateinit var bottomNavigation : BottomNavigationView
    lateinit var loginCancelLayout: FrameLayout
    lateinit var loginLayout: ConstraintLayout

    private lateinit var facebookCardView: CardView
    private lateinit var googleCardView: CardView
    private lateinit var privacyPolicyTextView: TextView
    var callbackManager: CallbackManager? = null
    private val viewModel: UserViewModel = UserInjector().provideUserViewModel(this)
    /**
     * Holds the last tab the listener handled, so a blocked Favorites tap can go back to it; while
     * null, Home is used.
     */
    var lastSelectedItemId: Int? = null


    //Fragments instances
    private var homeFragment: HomeFragment = HomeFragment.newInstance()
    /**
     * Each tab fragment is created once and reused by every replace below, so switching tabs never
     * builds a new instance.
     */
    private var exploreFragment: ExploreFragment = ExploreFragment.newInstance()
    private var searchFragment: SearchFragment = SearchFragment.newInstance()
    private var favoritesFragment: FavoritesFragment = FavoritesFragment.newInstance()
    private var moreFragment: MoreFragment = MoreFragment.newInstance()

    /**
     * Marks the Google sign-in result in onActivityResult; results with any other request code go
     * to the Facebook callback manager.
     */
    private val RC_SIGN_IN = 109


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        registerReceiver(broadCastReceiver, IntentFilter("login.action"))

        bottomNavigation = findViewById(R.id.bottom_navigation)
        // With saving disabled, the navigation view does not restore its selected item after
        // recreation, which keeps it in step with the Home fragment opened below.
        bottomNavigation.isSaveEnabled = false
        loginCancelLayout = findViewById(R.id.login_cancel_layout)
        loginLayout = findViewById(R.id.login_layout)
        facebookCardView = findViewById(R.id.facebook_card_view)
        googleCardView = findViewById(R.id.google_card_view)
        privacyPolicyTextView = findViewById(R.id.privacy_policy_text_view)

        // Tapping the dimmed background closes the panel the same way hideLoginView does.
        loginCancelLayout.setOnClickListener{
            loginCancelLayout.visibility = View.GONE
            loginLayout.visibility = View.GONE
        }
        privacyPolicyTextView.setOnClickListener {
            Utils.openURL("https://www.listings.example/en/privacy-policy.html", this)
        }
        facebookCardView.setOnClickListener {
            // Initialize the Facebook SDK and log in unless a valid token exists
            FacebookSdk.sdkInitialize(applicationContext)
            // A new callback manager is made on each tap and kept in the field so onActivityResult
            // can pass the Facebook result to it.
            callbackManager = CallbackManager.Factory.create()
            val accessToken = AccessToken.getCurrentAccessToken()

            // Login starts only when there is no token or it has expired; a still-valid token goes
            // straight to getFacebookEmail.
            if (accessToken == null || accessToken.isExpired) {
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
                LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {

                        getFacebookEmail(loginResult.accessToken)
                    }
                    override fun onCancel() {
                        loginCancelLayout.visibility = View.GONE
                        loginLayout.visibility = View.GONE
                    }

                    override fun onError(exception: FacebookException?) {
                        // Falls back to a fixed message when the exception or its message is null.
                        showErrorMessage(loginLayout, exception?.localizedMessage ?: "Error happened while login")
                    }
                })
            }
            else {
                getFacebookEmail(accessToken)
            }
        }
        googleCardView.setOnClickListener {
            // The options ask for the email and a server auth code along with the default sign-in
            // data.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()

            val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            val signInIntent = mGoogleSignInClient.signInIntent
            // The result returns through onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        // A null tint list shows the menu icons in their own colours.
        bottomNavigation.itemIconTintList = null
        openBottomNavigationFragment(homeFragment)
        // Every tab except Search clears Singleton.searchCriteria, so criteria set elsewhere last
        // only while moving into Search; the listener always returns true.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when(item.itemId) {
                R.id.home -> {
                    Singleton.searchCriteria.resetData()
                    openBottomNavigationFragment(homeFragment)
                }
                R.id.explore -> {
                    Singleton.searchCriteria.resetData()
                    openBottomNavigationFragment(exploreFragment)
                }
                R.id.search -> {
                    openBottomNavigationFragment(searchFragment)
                }
                R.id.favorites -> {
                    Singleton.searchCriteria.resetData()
                    // Favorites needs a stored user. Without one, the panel is shown and the
                    // selection is set to the previous tab, which calls this listener again for
                    // that tab.
                    if (LocalStorageManager().user != null) {
                        openBottomNavigationFragment(favoritesFragment)
                    }
                    else {
                        showLoginView()
                        bottomNavigation.selectedItemId = lastSelectedItemId ?: R.id.home
                    }
                }
                R.id.more -> {
                    Singleton.searchCriteria.resetData()
                    openBottomNavigationFragment(moreFragment)
                }
            }

            // Recorded after the branch so the Favorites revert reads the previous tab, not the
            // current one.
            lastSelectedItemId = item.itemId
            true
        }
    }

    /**
     * Unlike a tab switch, this adds on top of the container and pushes a back stack entry, so
     * Back removes it.
     */
    fun openFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()

        ft.add(R.id.container, fragment)
        ft.addToBackStack(null)
        ft.commit()
    }

    /**
     * The token and login type that getFacebookEmail saved before the request are copied onto the
     * returned user before it is persisted.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        if (dataType == DataTypes.USER_OBJECT) {
            val user = data as User
            user.token = LocalStorageManager().authToken
            user.loginType = LocalStorageManager().loginType
            LocalStorageManager().saveUser(user)

            hideLoginView()
            sendLoginBroadcast()
        }
    }

    /**
     * Picked up by broadCastReceiver below, which is registered for this same action.
     */
    private fun sendLoginBroadcast() {
        Intent().also { intent ->
            intent.action = "login.action"
            sendBroadcast(intent)
        }
    }

    /**
     * Replaces the container content without a back stack entry, so Back does not undo tab
     * switches.
     */
    private fun openBottomNavigationFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()

        ft.replace(R.id.container, fragment)
        ft.commit()
    }

    /**
     * The token and type are saved first because onDataRetrieved reads them back. With no stored
     * user, the token is encrypted, URL-encoded and sent to viewModel.login; the !! throws if
     * encrypt returns null. With a stored user, nothing is requested and the user is updated in
     * place.
     */
    internal fun getFacebookEmail(accessToken: AccessToken) {
        LocalStorageManager().saveAuthToken(accessToken.token)
        LocalStorageManager().saveLoginType("facebook")
        if (LocalStorageManager().user == null) {
            viewModel.login(URLEncoder.encode(Utils.encrypt(accessToken.token)!!))
        }
        else {
            LocalStorageManager().user?.let { user ->
                user.token = accessToken.token
                user.loginType = "facebook"
                LocalStorageManager().saveUser(user)
                hideLoginView()

                sendLoginBroadcast()
            }
        }
    }

    /**
     * Reacts only to "login.action": it refreshes the More tab or reopens Favorites, depending on
     * the selected tab, and ignores every other tab.
     */
    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when(intent?.action) {
                "login.action" -> {
                    when (bottomNavigation.selectedItemId) {
                        R.id.more -> {
                            moreFragment.showData()
                        }
                        R.id.favorites -> {
                            openBottomNavigationFragment(favoritesFragment)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadCastReceiver)
    }

    /**
     * Stores the language, then applies it to the default locale and to this activity's resources
     * configuration; views already inflated are not redrawn by this method.
     */
    fun changeLanguage(language:String){
        LocalStorageManager().saveLanguage(language)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(locale)

            // Layout direction follows the locale only on API 17 and above, so right-to-left
            // languages flip the layout there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLayoutDirection(locale)
            }

        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun showLoginView() {
        loginCancelLayout.visibility = View.VISIBLE
        loginLayout.visibility = View.VISIBLE
    }

    fun hideLoginView() {
        loginCancelLayout.visibility = View.GONE
        loginLayout.visibility = View.GONE
    }

    override fun onBackPressed() {
        // With no added fragments on the back stack, Back closes the activity; otherwise it pops
        // the top entry pushed by openFragment.
        if (supportFragmentManager.backStackEntryCount < 1) {
            finish()
        }
        else {
            super.onBackPressed()
        }
    }


    override fun onPause() {
        // Any exception from the superclass pause is logged and swallowed so the lifecycle call
        // returns normally.
        try {
            super.onPause()
        } catch (e: Exception) {
            Log.d("HHHHHH", e.localizedMessage)
        }
    }

    override fun onStop() {
        try {
            // Same handling as onPause, for the stop step.
            super.onStop()
        } catch (e: Exception) {
            Log.d("HHHHHH", e.localizedMessage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                              data: Intent?) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
        else {
            // callbackManager stays null until the Facebook card is tapped, and in that case the
            // result is dropped.
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }


        // Runs after both branches so the superclass and fragments still see every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On success only the account email is logged; nothing is saved and the login panel stays as
     * it is.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            Log.d("HHHHHHHHHHH", "Logged in account is ${account?.email}")
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("HHHHHHHH", "signInResult:failed code=" + e.statusCode +" "+e.localizedMessage)
        }
    }

}
