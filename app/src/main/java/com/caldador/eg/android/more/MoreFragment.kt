/*
 * Shows a settings screen whose switches and rows are filled from LocalStorageManager and whose
 * listeners save preferences, open other fragments through MainActivity, or start and stop
 * AutoUpdateLocationService. Views are bound in onCreateView, then onActivityCreated calls
 * showData before attaching any listener, so the initial switch states do not trigger save or
 * service side effects. Turning on location auto-update checks a stored permission flag, shows
 * LocationPermissionDialog if it is not set, and continues through requestLocationPermission and
 * onRequestPermissionsResult, which share request code 1. The language row opens CallDialog, whose
 * selection comes back through phoneClicked and may restart the app at SplashActivity.
 */
package com.caldador.eg.android.more

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Singleton
import com.caldador.eg.android.CallDialog.CallDialog
import com.caldador.eg.android.CallDialog.CallDialogInterface
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionDialog
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionInterface
import com.caldador.eg.android.LocationService.AutoUpdateLocationService
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.DarkModeHandler
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.aboutUs.AboutUsFragment
import com.caldador.eg.android.addBusiness.AddBusinessFragment
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.contactUs.ContactUsFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.android.splash.SplashActivity

class MoreFragment : BaseFragment(), CallDialogInterface, LocationPermissionInterface {

    /**
     * Assigned only when the language row is clicked; phoneClicked dismisses it, so that callback
     * relies on this assignment having happened first.
     */
    lateinit var callDialog: CallDialog

    private lateinit var addBusinessCardView: CardView
    private lateinit var emergencyNumberLayout: ConstraintLayout
    private lateinit var aboutUsLayout: ConstraintLayout
    private lateinit var contactUsLayout: ConstraintLayout
    private lateinit var notificationsLayout: ConstraintLayout

    private lateinit var loginLogoutLayout: ConstraintLayout
    private lateinit var loginLogoutTextView: TextView
    private lateinit var locationAutoUpdateSwitch: SwitchCompat
    private lateinit var enableNotificationsSwitch: SwitchCompat
    private lateinit var switchLanguageLayout: ConstraintLayout
    private lateinit var languageTextView: TextView
    private lateinit var darkModeSwitch: SwitchCompat
    private lateinit var clearDataLayout: ConstraintLayout
    private lateinit var shareAppLayout: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_more, container, false)

        addBusinessCardView = view.findViewById(R.id.add_business_card_view)
        emergencyNumberLayout = view.findViewById(R.id.emergency_numbers_layout)
        aboutUsLayout = view.findViewById(R.id.about_us_layout)
        contactUsLayout = view.findViewById(R.id.contact_us_layout)
        notificationsLayout = view.findViewById(R.id.notifications_layout)
        loginLogoutLayout = view.findViewById(R.id.login_logout_layout)
        loginLogoutTextView = view.findViewById(R.id.login_logout_text_view)
        locationAutoUpdateSwitch = view.findViewById(R.id.location_update_switch)
        enableNotificationsSwitch = view.findViewById(R.id.enable_notifications_switch)
        switchLanguageLayout = view.findViewById(R.id.switch_language_layout)
        languageTextView = view.findViewById(R.id.language_text_view)
        darkModeSwitch = view.findViewById(R.id.dark_mode_switch)
        clearDataLayout = view.findViewById(R.id.clear_data_layout)
        shareAppLayout = view.findViewById(R.id.share_app_layout)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs before any listener below is set, so assigning isChecked here changes only what is
        // displayed.
        showData()

        //add business
        addBusinessCardView.setOnClickListener{
            // A null stored user means nobody is logged in, so the login view is shown instead of
            // the add-business screen.
            val localStorageManager = LocalStorageManager()
            if (localStorageManager.user == null){
                val mainActivity = requireActivity() as MainActivity
                mainActivity.showLoginView()
            }else{
                val addBusinessFragment = AddBusinessFragment.newInstance()
                val mainActivity = requireActivity() as MainActivity
                mainActivity.openFragment(addBusinessFragment)
            }
        }

        //emergency numbers
        emergencyNumberLayout.setOnClickListener{
            // The shared Singleton criteria are reset first so that earlier filters do not carry
            // over, leaving only the emergency flag set here.
            Singleton.searchCriteria.resetData()
            Singleton.searchCriteria.isEmergency = true
            val searchResultsFragment = SearchResultsFragment.newInstance()
            val mainActivity = requireActivity() as MainActivity
            mainActivity.openFragment(searchResultsFragment)
        }

        //about us
        aboutUsLayout.setOnClickListener{
            val aboutUsFragment = AboutUsFragment.newInstance()
            val mainActivity = requireActivity() as MainActivity
            mainActivity.openFragment(aboutUsFragment)
        }

        //contact us
        contactUsLayout.setOnClickListener{
            val contactUsFragment = ContactUsFragment.newInstance()
            val mainActivity = requireActivity() as MainActivity
            mainActivity.openFragment(contactUsFragment)
        }

        //notifications
        notificationsLayout.setOnClickListener {

        }

        //login or logout
        loginLogoutLayout.setOnClickListener{
            val localStorageManager = LocalStorageManager()
            if (localStorageManager.user == null){
                val mainActivity = requireActivity() as MainActivity
                mainActivity.showLoginView()
            }else{
                // The yes/no callback ignores both of its arguments and runs only the logout path.
                Utils.showYesNoDialog(resources.getString(R.string.logout), resources.getString(R.string.logout_message), requireContext()){ _, _ ->
                    val localStorageManager = LocalStorageManager()
                    localStorageManager.logout()

                    val mainActivity = requireActivity() as MainActivity
                    // After logout, selecting the home tab in the bottom navigation moves the user
                    // away from this screen.
                    mainActivity.bottomNavigation.selectedItemId = R.id.home
                }
            }
        }

        //location auto update
        locationAutoUpdateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val mainIntent = Intent(requireActivity(), AutoUpdateLocationService::class.java)
            if (isChecked) {
                val localStorageManager = LocalStorageManager()
                // This reads the saved flag, not the live system permission; the flag is written
                // by requestLocationPermission, denyLocationPermission and
                // onRequestPermissionsResult.
                if (localStorageManager.locationPermission){
                    localStorageManager.saveLocationAutoUpdate(isChecked)
                    requireActivity().startService(mainIntent)
                }
                else {
                    // Here the switch stays checked and auto-update is not saved yet; both are
                    // settled later by the dialog callbacks.
                    LocationPermissionDialog(requireContext(), this).show()
                }
            } else {
                val localStorageManager = LocalStorageManager()
                // Reached either by the user or by code setting the switch to false (for example
                // after a denial), so the service is stopped in both cases.
                localStorageManager.saveLocationAutoUpdate(isChecked)
                requireActivity().stopService(mainIntent)
            }
        }

        //enable notification
        enableNotificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val localStorageManager = LocalStorageManager()
            localStorageManager.saveEnableNotifications(isChecked)
        }

        //switch language
        switchLanguageLayout.setOnClickListener{
            val data = ArrayList<String>()
            data.add(resources.getString(R.string.english))
            data.add(resources.getString(R.string.arabic))

            // The two entries are localized strings, and phoneClicked compares the chosen text
            // against the English one.
            callDialog = CallDialog(requireContext(), resources.getString(R.string.switch_language), data, this)
            callDialog.show()
        }

        //handle dark mode switch
        darkModeSwitch.setOnCheckedChangeListener{ buttonView, isChecked ->
            val localStorageManager = LocalStorageManager()
            // The preference is saved before the theme is switched.
            localStorageManager.saveDarkMode(isChecked)

            if (isChecked){
                DarkModeHandler.enableDarkMode()
            }
            else{
                DarkModeHandler.disableDarkMode()
            }
        }

        //clear data
        clearDataLayout.setOnClickListener{
            Utils.showYesNoDialog(resources.getString(R.string.clear_data), resources.getString(R.string.clear_data_message), requireContext()){ _, _ ->
                val localStorageManager = LocalStorageManager()
                // Once refreshed, any switch whose stored value differs from its shown state fires
                // its listener, because listeners are attached by now. For example, dark mode
                // going from on to off also calls disableDarkMode.
                localStorageManager.clearAppDataExceptLoggedInUser()
                showData()
            }
        }

        //share app
        shareAppLayout.setOnClickListener{
            Utils.share("https://play.google.com/store/apps/details?id=com.caldador.eg", requireContext(), "")
        }
    }

    fun showData() {
        val localStorageManager = LocalStorageManager()

        loginLogoutTextView.text = if (localStorageManager.user == null){
            resources.getString(R.string.login)
        }else{
            resources.getString(R.string.logout)
        }

        locationAutoUpdateSwitch.isChecked = localStorageManager.getLocationAutoUpdate()
        enableNotificationsSwitch.isChecked = localStorageManager.getEnableNotifications()

        // A missing language counts as English; any stored value other than "en" is shown as
        // Arabic.
        val lang = localStorageManager.language?:"en"
        languageTextView.text = if (lang == "en"){
            resources.getString(R.string.english)
        }else{
            resources.getString(R.string.arabic)
        }

        darkModeSwitch.isChecked = localStorageManager.darkMode
    }

    //region factory
    companion object {
        @JvmStatic
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }
    //endregion

    //region handle location permission
    override fun requestLocationPermission() {
        // Request code 1 is what onRequestPermissionsResult matches. If permission is already
        // granted, no system prompt appears and the service starts straight away.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
        }else {
            // This mirrors the granted branch of onRequestPermissionsResult: save the flag, start
            // the service, then record auto-update as on.
            val localStorageManager = LocalStorageManager()
            localStorageManager.saveLocationPermission(true)

            val mainIntent = Intent(requireActivity(), AutoUpdateLocationService::class.java)
            requireActivity().startService(mainIntent)
            localStorageManager.saveLocationAutoUpdate(true)
        }
    }

    /**
     * Called when the user declines in LocationPermissionDialog. Unchecking a checked switch runs
     * its listener, which saves auto-update as off and stops the service.
     */
    override fun denyLocationPermission() {
        val localStorageManager = LocalStorageManager()
        localStorageManager.saveLocationPermission(false)
        locationAutoUpdateSwitch.isChecked = false
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored.
        if (requestCode == 1) {
            // An empty grantResults array, which occurs when the request is interrupted, falls
            // into the else branch and is handled like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is checked again with ContextCompat before anything is saved or
                // started.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    val localStorageManager = LocalStorageManager()
                    localStorageManager.saveLocationPermission(true)

                    val mainIntent = Intent(requireActivity(), AutoUpdateLocationService::class.java)
                    requireActivity().startService(mainIntent)
                    localStorageManager.saveLocationAutoUpdate(true)
                }
            } else {
                // The stored flag is cleared and the switch is unchecked, which runs its listener.
                val localStorageManager = LocalStorageManager()
                localStorageManager.saveLocationPermission(false)
                locationAutoUpdateSwitch.isChecked = false
            }
        }
    }
    //endregion

    //region handle switch language
    override fun phoneClicked(phone: String) {
        // The dialog is closed before the selection is handled, whichever entry was picked.
        callDialog.dismiss()

        // Choosing English restarts the app only when the stored language is "ar". With a null
        // language, English is already what showData displays, so nothing happens.
        if (phone == resources.getString(R.string.english)){
            if (LocalStorageManager().language == "ar"){
                val mainActivity = requireActivity() as MainActivity
                mainActivity.changeLanguage("en")

                // A fresh SplashActivity is started and MainActivity is finished, so the app
                // continues from the splash screen after the language change.
                val intent = Intent(requireContext(), SplashActivity::class.java)
                mainActivity.startActivity(intent)
                mainActivity.finish()
            }
        }else{
            // A null language is treated like "en" here. Choosing Arabic when nothing is stored
            // still triggers the change and the restart.
            if (LocalStorageManager().language == "en" || LocalStorageManager().language == null){
                val mainActivity = requireActivity() as MainActivity
                mainActivity.changeLanguage("ar")

                val intent = Intent(requireContext(), SplashActivity::class.java)
                mainActivity.startActivity(intent)
                mainActivity.finish()
            }
        }
    }
    //endregion
}
