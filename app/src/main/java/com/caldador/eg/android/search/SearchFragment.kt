/*
 * Runs a two-field search screen, one field for what to look for and one for where. Typing in
 * either field restarts a two-second countdown. When it finishes, doAfterTypingFinished asks the
 * view model for suggestions, and onDataRetrieved shows the results as headed sections in one
 * shared list, or shows the no-results card. Tapping a suggestion or pressing Done writes text and
 * ids into Singleton.searchCriteria, the shared state this screen fills before it opens
 * SearchResultsFragment. onResume refills the fields from criteria picked on another screen, and
 * the location card leads through a permission dialog to storing the last known position.
 */
package com.caldador.eg.android.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Search.SearchInjector
import com.caldador.eg.Search.SearchViewModel
import com.caldador.eg.Singleton
import com.caldador.eg.android.R
import com.caldador.eg.android.removeLastSpace
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionDialog
import com.caldador.eg.android.LocationPermissionDialog.LocationPermissionInterface
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.hideKeyboard
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.search.adapters.PlaceAutoSuggestionAdapter
import com.caldador.eg.android.search.adapters.WhereAutoSuggestionsAdapter
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.models.PlaceAutoSuggest
import com.caldador.eg.models.WhereAutoSuggest

class SearchFragment : BaseFragment(), LocationPermissionInterface {
    /**
     * The text watcher on this field clears categoryId, brandId and query on every change, so any
     * code that sets those ids must do so after it calls setText here.
     */
    private lateinit var searchWhatEditText: EditText
    /**
     * Tapping it opens LocationPermissionDialog with this fragment as the callback, which leads to
     * requestLocationPermission or denyLocationPermission.
     */
    private lateinit var locationCardView: CardView
    private lateinit var searchWhereEditText: EditText
    /**
     * Both the what and the where suggestion responses use this one list, so whichever response
     * arrives last replaces the adapter.
     */
    private lateinit var suggestionsRecyclerView: RecyclerView
    /**
     * Its visibility is switched together with suggestionsRecyclerView, so exactly one of the two
     * is shown after each response.
     */
    private lateinit var noResultsCardView: CardView

    /**
     * Assigned only after fine location is granted in onRequestPermissionsResult, so reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // ViewModel
    private val viewModel: SearchViewModel = SearchInjector().provideSearchViewModel(this)

    /**
     * Debounce for the where field: 2000 ms in total with 1000 ms ticks that do nothing. The
     * watcher cancels it in onTextChanged and restarts it in afterTextChanged, so onFinish fires
     * two seconds after the last edit. For example, keystrokes at 0 s and 1.5 s give one fetch at
     * 3.5 s.
     */
    val whereTimer = object: CountDownTimer(2000, 1000) {
        override fun onFinish() {
            // isSaveSearch is passed as true, but the where branch of doAfterTypingFinished
            // ignores it.
            doAfterTypingFinished(isWhat = false, isSaveSearch = true)
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }
    /**
     * Same debounce for the what field; when it finishes, the what text is also saved as a
     * previous search.
     */
    val whatTimer = object: CountDownTimer(2000, 1000) {
        override fun onFinish() {
            doAfterTypingFinished(isWhat = true, isSaveSearch = true)
        }

        override fun onTick(millisUntilFinished: Long) {

        }

    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SearchFragment()
    }


    /**
     * Only inflates the layout and binds the views. The listeners are attached in
     * onActivityCreated, which runs after this, so every lateinit view is set before any listener
     * reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // SET BINDING
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        searchWhatEditText = view.findViewById(R.id.search_what_edit_text)
        locationCardView = view.findViewById(R.id.location_card_view)
        searchWhereEditText = view.findViewById(R.id.search_where_edit_text)
        // A restored old text would run the watchers and clear the criteria that onResume fills in
        searchWhatEditText.isSaveEnabled = false
        searchWhereEditText.isSaveEnabled = false
        suggestionsRecyclerView = view.findViewById(R.id.suggestions_recycler_view)
        noResultsCardView = view.findViewById(R.id.no_results_view)
        return view
    }

    /**
     * Wires the location card, the text watchers and the Done actions for both fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // SET LISTENERS
        locationCardView.setOnClickListener { LocationPermissionDialog(requireContext(), this).show() }
        // For one edit, onTextChanged runs before afterTextChanged, so the timer is cancelled and
        // then started again.
        searchWhatEditText.addTextChangedListener(object : TextWatcher {
            // Runs on every change, including setText from a suggestion tap or onResume. It clears
            // categoryId, brandId and query, so any chosen category or brand is dropped as soon as
            // the text changes.
            override fun afterTextChanged(s: Editable) {
                // Each change pushes the suggestion fetch back to two seconds after this edit.
                whatTimer.start()
                Singleton.searchCriteria.categoryId = null
                Singleton.searchCriteria.brandId = null
                Singleton.searchCriteria.query = null

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stops a pending fetch while text is still changing.
                whatTimer.cancel()
            }
        })

        // ADD ON EDITOR ACTION
        searchWhatEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // If search what is empty, show an error
                if (searchWhatEditText.text.toString().count() == 0) {
                    // Empty what field: no search is made.
                    showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                }
                // If string is empty or only white spaces, show an error
                else if (searchWhatEditText.text.toString().isBlank() || searchWhatEditText.text.toString().isEmpty()) {
                    // Catches text made only of whitespace. For example, "  " has a count of 2 and
                    // passes the first check, but it is blank.
                    showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                } else if (searchWhatEditText.text.toString().count() < 2) {
                    // Non-blank text shorter than two characters, for example "a", is rejected
                    // too.
                    showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                } else {
                    // Fetches suggestions and saves the search at once instead of waiting for the
                    // timer.
                    doAfterTypingFinished(isWhat = true, isSaveSearch = true)

                    // selectedLocationName is taken from the where field only when that field
                    // holds non-whitespace text. Otherwise the value already in the criteria is
                    // left unchanged.
                    if((searchWhereEditText.text.toString().count() > 0) && !searchWhereEditText.text.toString().isBlank()) {
                        // query holds the raw field text, while the suggestion and save calls use
                        // a lowercased copy passed through removeLastSpace.
                        Singleton.searchCriteria.query = searchWhatEditText.text.toString()
                        Singleton.searchCriteria.selectedLocationName = searchWhereEditText.text.toString()
                    } else {
                        Singleton.searchCriteria.query = searchWhatEditText.text.toString()
                    }

                    (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
                }
                // Runs for every Done press, on the error paths too, so an edit made just before
                // Done does not start a later fetch or save.
                whatTimer.cancel()
            }

            // Return true if you have consumed the action, else false.
            true
        })

        // Unlike the what watcher, this one does not touch the criteria, so city, area and
        // district ids stay set until a place suggestion replaces them.
        searchWhereEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                whereTimer.start()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                whereTimer.cancel()
            }
        })

        // The first branch tests only the what field, so a non-blank what text starts a search
        // even when the where field is empty. The where checks below run only when the what field
        // is empty or blank.
        searchWhereEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                when {
                    // Example: what "shoes" with where "" sets only query and opens the results.
                    searchWhatEditText.text.toString().count() > 0 && !searchWhatEditText.text.toString().isBlank() -> {
                        if((searchWhereEditText.text.toString().count() > 0) && !searchWhereEditText.text.toString().isBlank()) {
                            Singleton.searchCriteria.query = searchWhatEditText.text.toString()
                            Singleton.searchCriteria.selectedLocationName = searchWhereEditText.text.toString()
                        } else {
                            Singleton.searchCriteria.query = searchWhatEditText.text.toString()
                        }

                        (activity as MainActivity).openFragment(SearchResultsFragment.newInstance()) // move to SearchResultsFragment
                    }
                    // Reached with an empty what field; an empty where field gives the error.
                    searchWhereEditText.text.toString().count() == 0 -> {
                        // If search where is empty, show an error
                        showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                    }
                    // Only whitespace in the where field, for example " ", gives the error.
                    searchWhereEditText.text.toString().isBlank() || searchWhereEditText.text.toString().isEmpty() -> {
                        // If string is empty or only white spaces, show an error
                        showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                    }
                    // A single where character gives the error.
                    searchWhereEditText.text.toString().count() < 2 -> {
                        showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                    }
                    else -> {
                        // The what field is empty and the where field has at least two non-blank
                        // characters, so place suggestions are fetched now instead of opening
                        // results.
                        doAfterTypingFinished(isWhat = false, isSaveSearch = true)
                    }
                }
                // Cancels the debounce that the last edit started, so the fetch does not run again
                // two seconds later.
                whereTimer.cancel()
            }

            // Return true if you have consumed the action, else false.
            true
        })
    }

    /**
     * Fills the fields only when another screen has set isFromCategories.
     */
    override fun onResume() {
        super.onResume()

        // The flag is nullable; null counts as false.
        if (Singleton.searchCriteria.isFromCategories == true) {
            // The what watcher clears the category, brand and query, so the picked ones are put back
            val picked = Singleton.searchCriteria.copy()
            // setText runs the what watcher on the spot, which clears categoryId, brandId and
            // query. That is why the snapshot is taken first and restored after.
            if (Singleton.searchCriteria.query != null && Singleton.searchCriteria.query!!.isNotEmpty()) {
                Singleton.searchCriteria.query?.let {
                    searchWhatEditText.setText(it)
                }
            } else {
                // Clearing the field also runs the watcher and starts whatTimer; the timer's fetch
                // does nothing while the text is empty.
                searchWhatEditText.setText("")
            }
            // Must come after setText; moved above it, these values would be wiped. The restarted
            // whatTimer will still fetch and save suggestions for the restored text two seconds
            // later.
            Singleton.searchCriteria.categoryId = picked.categoryId
            Singleton.searchCriteria.brandId = picked.brandId
            Singleton.searchCriteria.query = picked.query

            // Starts whereTimer, so place suggestions for this name are fetched two seconds later;
            // the where watcher leaves the criteria alone, so nothing needs restoring.
            Singleton.searchCriteria.selectedLocationName?.let {
                searchWhereEditText.setText(it)
            }

            // Reset so that later resumes, such as coming back from results, do not overwrite what
            // the user has typed since.
            Singleton.searchCriteria.isFromCategories = false
        }
    }


    /**
     * The parameter order differs from the one the callers write, so every call uses named
     * arguments. Both branches lowercase the text, pass it through removeLastSpace and then
     * Utils.encrypt before sending it. Only what-field text is ever saved as a previous search.
     */
    private fun doAfterTypingFinished(isSaveSearch: Boolean, isWhat: Boolean) {
        if (isWhat) {
            // Need to fetch autocomplete search items in the auto suggestions
            if (searchWhatEditText.text != null && searchWhatEditText.text.isNotEmpty()) {
                // For the what field the request goes to getWhereAutoSuggestions; its response
                // comes back as WHAT_AUTO_SUGGEST_ARRAY.
                viewModel.getWhereAutoSuggestions(
                    Utils.encrypt(searchWhatEditText.text.toString().lowercase()
                        .removeLastSpace())
                )
                if (isSaveSearch) {
                    viewModel.savePreviousSearch(searchWhatEditText.text.toString().lowercase()
                        .removeLastSpace())
                }
                // Hides the keyboard only when a request was sent. After typing stops, this
                // happens about two seconds later.
                hideKeyboard()
            }
        } else {
            // There is no emptiness check on this branch, so clearing the where field still sends
            // a request with empty text.
            viewModel.getAutoSuggestionPlaces(
                Utils.encrypt(searchWhereEditText.text.toString().lowercase()
                    .removeLastSpace())
            )
            hideKeyboard()
        }
    }

    /**
     * Routes each response by its type; any other type is ignored.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        when (dataType) {
            DataTypes.WHAT_AUTO_SUGGEST_ARRAY -> {
                handleWhatAutoSuggestionsArray(data as ArrayList<WhereAutoSuggest>)
            }
            DataTypes.WHERE_AUTO_SUGGEST_ARRAY -> {
                handleWhereAutoSuggestionsArray(data as ArrayList<PlaceAutoSuggest>)
            }
            else -> { }
        }
    }

    /**
     * Splits the what suggestions by type into four lists, each with a header, in the order
     * category, keyword, company, brand, whatever the response order. Items of any other type are
     * dropped. If every item has an unknown type, the list is shown empty and the no-results card
     * stays hidden. Example: [company A, category B, keyword C] gives three sections: [Category
     * header, B], [Keyword header, C] and [Company header, A].
     */
    private fun handleWhatAutoSuggestionsArray(whereAutoSuggestions: ArrayList<WhereAutoSuggest>) {
        if (whereAutoSuggestions.size > 0) {

            suggestionsRecyclerView.visibility = View.VISIBLE
            noResultsCardView.visibility = View.GONE

            val whereAutoSuggestionSections = ArrayList<ArrayList<WhereAutoSuggest>>()

            // filter returns a read-only List; wrapping it in ArrayList allows the header to be
            // added at index 0.
            val companiesSuggestions = ArrayList(whereAutoSuggestions.filter { whereAutoSuggest -> whereAutoSuggest.type == "company" })
            val categoriesSuggestions = ArrayList(whereAutoSuggestions.filter { whereAutoSuggest -> whereAutoSuggest.type == "category" })
            val brandsSuggestions = ArrayList(whereAutoSuggestions.filter { whereAutoSuggest -> whereAutoSuggest.type == "brand" })
            val keywordSuggestions = ArrayList(whereAutoSuggestions.filter { whereAutoSuggest -> whereAutoSuggest.type == "keyword" })

            // Each section starts with a header item whose id is "-1"
            if (categoriesSuggestions.isNotEmpty()) {
                categoriesSuggestions.add(
                    0,
                    WhereAutoSuggest(
                        "-1",
                        resources.getString(R.string.category)
                    )
                )
                whereAutoSuggestionSections.add(categoriesSuggestions)
            }

            if (keywordSuggestions.isNotEmpty()) {
                keywordSuggestions.add(
                    0,
                    WhereAutoSuggest(
                        "-1",
                        resources.getString(R.string.keyword)
                    )
                )
                whereAutoSuggestionSections.add(keywordSuggestions)
            }

            if (companiesSuggestions.isNotEmpty()) {
                companiesSuggestions.add(
                    0,
                    WhereAutoSuggest(
                        "-1",
                        resources.getString(R.string.company)
                    )
                )
                whereAutoSuggestionSections.add(companiesSuggestions)
            }

            if (brandsSuggestions.isNotEmpty()) {
                brandsSuggestions.add(
                    0,
                    WhereAutoSuggest(
                        "-1",
                        resources.getString(R.string.brand)
                    )
                )
                whereAutoSuggestionSections.add(brandsSuggestions)
            }

            // The adapter is built only while the fragment has a context; otherwise the list is
            // given a null adapter.
            val mAdapter = context?.let {
                WhereAutoSuggestionsAdapter(whereAutoSuggestionSections,
                    it
                ) { whereAutoSuggest: WhereAutoSuggest ->
                    when (whereAutoSuggest.type) {
                        "category" -> {
                            // setText runs the what watcher, which clears the ids and restarts
                            // whatTimer. categoryId is set after it, so it survives; brandId stays
                            // cleared.
                            searchWhatEditText.setText(whereAutoSuggest.label ?: "")
                            Singleton.searchCriteria.categoryId = whereAutoSuggest.id

                            // query is read back from the field, so it equals the label, or ""
                            // when the label is null.
                            Singleton.searchCriteria.query = searchWhatEditText.text.toString()

                            // Needs only one non-blank where character to open the results.
                            if ((searchWhereEditText.text.count() > 0) && !searchWhereEditText.text.isBlank()) {
                                // Stops the fetch that setText started, so no suggestions are
                                // fetched or saved after leaving the screen.
                                whatTimer.cancel()
                                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
                            } else {
                                // whatTimer keeps running, so two seconds later suggestions for
                                // the label are fetched and the label is saved as a search.
                                searchWhereEditText.requestFocus()
                            }
                        }
                        "brand" -> {
                            // Here too the watcher clears categoryId, so a brand pick leaves only
                            // brandId and query set.
                            searchWhatEditText.setText(whereAutoSuggest.label ?: "")
                            Singleton.searchCriteria.query = searchWhatEditText.text.toString()
                            Singleton.searchCriteria.brandId = whereAutoSuggest.id

                            if ((searchWhereEditText.text.count() > 0) && !searchWhereEditText.text.isBlank()) {
                                whatTimer.cancel()
                                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
                            } else {
                                searchWhereEditText.requestFocus()
                            }
                        }
                        else -> {
                            // Keyword, company and any other type set only query; no id is stored.
                            searchWhatEditText.setText(whereAutoSuggest.label ?: "")
                            Singleton.searchCriteria.query = searchWhatEditText.text.toString()

                            // This branch needs at least two where characters, unlike category and
                            // brand. Example: with where "a", a category tap opens the results but
                            // a keyword tap only moves focus.
                            if ((searchWhereEditText.text.count() > 0) && !searchWhereEditText.text.isBlank()
                                && searchWhereEditText.text.toString().count() > 1) {
                                whatTimer.cancel()
                                (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
                            } else {
                                searchWhereEditText.requestFocus()
                            }
                        }
                    }
                }
            }

            // A new layout manager and animator are set on every response, along with the adapter
            // built above.
            val mLayoutManager = LinearLayoutManager(context)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            suggestionsRecyclerView.layoutManager = mLayoutManager
            suggestionsRecyclerView.itemAnimator = DefaultItemAnimator()
            suggestionsRecyclerView.adapter = mAdapter
        } else {
            // No results found
            suggestionsRecyclerView.visibility = View.GONE
            noResultsCardView.visibility = View.VISIBLE
        }
    }

    /**
     * Builds place sections in the order City, Area, District. Type names must match that exact
     * case; other types are dropped.
     */
    private fun handleWhereAutoSuggestionsArray(placeAutoSuggestions: ArrayList<PlaceAutoSuggest>) {

        if (placeAutoSuggestions.size > 0) {

            suggestionsRecyclerView.visibility = View.VISIBLE
            noResultsCardView.visibility = View.GONE

            val placeAutoSuggestsSections = ArrayList<ArrayList<PlaceAutoSuggest>>()
            val cities = ArrayList(placeAutoSuggestions.filter { placeAutoSuggest ->  placeAutoSuggest.type == "City"})
            val areas = ArrayList(placeAutoSuggestions.filter { placeAutoSuggest ->  placeAutoSuggest.type == "Area"})

            val districts = ArrayList(placeAutoSuggestions.filter { placeAutoSuggest ->  placeAutoSuggest.type == "District"})

            // Each section starts with a header item whose id is "-1"
            if (cities.isNotEmpty()) {
                cities.add(
                    0,
                    PlaceAutoSuggest(
                        "-1",
                        resources.getString(R.string.city)
                    )
                )
                placeAutoSuggestsSections.add(cities)
            }

            if (areas.isNotEmpty()) {
                areas.add(
                    0,
                    PlaceAutoSuggest(
                        "-1",
                        resources.getString(R.string.area)
                    )
                )
                placeAutoSuggestsSections.add(areas)
            }

            if (districts.isNotEmpty()) {
                districts.add(
                    0,
                    PlaceAutoSuggest(
                        "-1",
                        resources.getString(R.string.district)
                    )
                )
                placeAutoSuggestsSections.add(districts)
            }

            val mAdapter = context?.let {
                PlaceAutoSuggestionAdapter(placeAutoSuggestsSections,
                    it
                ) { placeAutoSuggest: PlaceAutoSuggest ->
                    searchWhereEditText.setText(placeAutoSuggest.label ?: "")

                    // Needs a non-blank what text of at least two characters. With "a", the error
                    // is shown and the lambda returns before query or any location is stored.
                    if ((searchWhatEditText.text.count() > 0) && !searchWhatEditText.text.isBlank()) {
                        if(searchWhatEditText.text.toString().count() < 2) {
                            return@PlaceAutoSuggestionAdapter showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                        }
                        Singleton.searchCriteria.query = searchWhatEditText.text.toString()

                        // The matching id is set and the other location ids are cleared. For
                        // an unknown type, query is set but the location is not.
                        when {
                            (placeAutoSuggest.type == "District") -> {
                                // The label becomes selectedLocationName and placeId fills the
                                // single id for that type.
                                Singleton.searchCriteria.selectedLocationName = placeAutoSuggest.label
                                Singleton.searchCriteria.districtId = placeAutoSuggest.placeId
                                Singleton.searchCriteria.cityId = null
                                Singleton.searchCriteria.areaId = null
                            }
                            (placeAutoSuggest.type == "City") -> {
                                Singleton.searchCriteria.selectedLocationName = placeAutoSuggest.label
                                Singleton.searchCriteria.cityId = placeAutoSuggest.placeId
                                Singleton.searchCriteria.districtId = null
                                Singleton.searchCriteria.areaId = null
                            }
                            (placeAutoSuggest.type == "Area") -> {
                                Singleton.searchCriteria.selectedLocationName = placeAutoSuggest.label
                                Singleton.searchCriteria.areaId = placeAutoSuggest.placeId
                                Singleton.searchCriteria.cityId = null
                                Singleton.searchCriteria.districtId = null
                            }
                        }

                        // Cancels the place fetch started by setText before opening the results.
                        whereTimer.cancel()
                        (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
                    } else {
                        // Reached when the what field is empty or blank; nothing is written to the
                        // criteria.
                        searchWhereEditText.requestFocus()
                    }
                }
            }

            val mLayoutManager = LinearLayoutManager(context)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            suggestionsRecyclerView.layoutManager = mLayoutManager
            suggestionsRecyclerView.itemAnimator = DefaultItemAnimator()
            suggestionsRecyclerView.adapter = mAdapter
        } else {
            // No results found
            suggestionsRecyclerView.visibility = View.GONE
            noResultsCardView.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the permission dialog. Whether or not a rationale is suggested, the same request
     * with code 1 is made. If the permission is already held, it calls onRequestPermissionsResult
     * directly with a granted result, so both cases share one path.
     */
    override fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1)
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1)
            }
        } else {
            onRequestPermissionsResult(1,
                arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
    }

    /**
     * Stores that location use is turned off.
     */
    override fun denyLocationPermission() {
        val localStorageManager = LocalStorageManager()
        localStorageManager.saveLocationPermission(isEnabled = false)
    }

    /**
     * Handles only request code 1 and reads only the first result. An empty result array, as from
     * a cancelled request, is treated as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            if ((grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                // The permission is checked again before the location call, so the granted path
                // also holds when it is reached directly from requestLocationPermission.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED) {

                    val localStorageManager = LocalStorageManager()
                    localStorageManager.saveLocationPermission(isEnabled = true)

                    // Find last know location.
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.requireActivity())
                    // The listeners run asynchronously and call requireActivity and
                    // requireContext, so the fragment must still be attached when the task
                    // completes. A null last location does nothing further, and the stored
                    // permission stays true.
                    fusedLocationClient.lastLocation.addOnSuccessListener { lastLocation ->
                        if (lastLocation != null) {

                            // Save new location.
                            val localStorageManager = LocalStorageManager()
                            // Stores the coordinates, then Utils.saveAddressAt receives the same
                            // pair along with the context.
                            localStorageManager.saveUserLocation(lastLocation.latitude, lastLocation.longitude)

                            Utils.saveAddressAt(lastLocation.latitude, lastLocation.longitude, requireContext())

                            // Go to places auto suggestion fragment where you pick your location from the auto suggestions
                            if (searchWhatEditText.text.toString().count() > 1) {
                                val mActivity = requireActivity() as MainActivity
                                mActivity.openFragment(PlacesAutoSuggestionFragment.newInstance(searchWhatEditText.text.toString()))
                            } else {
                                showErrorMessage(resources.getString(R.string.search_char_count_error_message))
                            }
                        }
                    }.addOnFailureListener { e ->
                        // Save prefered current location is false.
                        val localStorageManager = LocalStorageManager()
                        // A failed lookup stores the permission as off even though it was granted.
                        localStorageManager.saveLocationPermission(isEnabled = false)
                    }
                }
            } else {
                // Save prefered current location is false.
                val localStorageManager = LocalStorageManager()
                // A denied or cancelled request stores the permission as off.
                localStorageManager.saveLocationPermission(isEnabled = false)
            }
        }
    }
}
