/*
 * Lets the user pick a place for a search by typing and choosing from grouped suggestions. Each
 * text change cancels and restarts a 2000 ms CountDownTimer, so a request goes out only after a
 * pause in typing or when the keyboard's Done action is pressed. The request sends the encrypted
 * text to the view model, and suggestion lists come back through onDataRetrieved. There they are
 * split into City, Area and District sections, each with a header row, and shown in the
 * RecyclerView. Choosing a suggestion, or the "anywhere" or "current location" rows, rewrites the
 * shared Singleton.searchCriteria and opens SearchResultsFragment.
 */
package com.caldador.eg.android.search

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldador.eg.DataTypes
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.Search.SearchInjector
import com.caldador.eg.Search.SearchViewModel
import com.caldador.eg.Singleton
import com.caldador.eg.android.R
import com.caldador.eg.android.Utils.Utils
import com.caldador.eg.android.Utils.hideKeyboard
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.android.search.adapters.PlaceAutoSuggestionAdapter
import com.caldador.eg.android.searchResults.SearchResultsFragment
import com.caldador.eg.models.PlaceAutoSuggest

class PlacesAutoSuggestionFragment : BaseFragment(){
    /**
     * Filled from the fragment arguments in onActivityCreated. Each stays null when newInstance
     * got no value for it, and they are copied into Singleton.searchCriteria when a choice is
     * made.
     */
    var searchText : String? = null
    var categoryId : String? = null
    var companyId : String? = null
    var brandId : String? = null

    /**
     * Built when the fragment object is constructed, with the fragment itself passed to the
     * injector, so it exists before any view does.
     */
    private val viewModel: SearchViewModel = SearchInjector().provideSearchViewModel(this)

    private lateinit var backImageView: ImageView
    private lateinit var searchEditText: EditText
    private lateinit var suggestionsRecyclerView: RecyclerView
    private lateinit var myCurrentLocationLinearLayout : LinearLayout
    private lateinit var anyWhereLinearLayout : LinearLayout
    private lateinit var anyWhereTextView : TextView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_places_auto_suggestion, container, false)

        backImageView = rootView.findViewById(R.id.back_icon_image_view)
        searchEditText = rootView.findViewById(R.id.search_edit_text)
        myCurrentLocationLinearLayout = rootView.findViewById(R.id.my_current_location_linear_layout)
        anyWhereLinearLayout = rootView.findViewById(R.id.any_where_linear_layout)
        anyWhereTextView = rootView.findViewById(R.id.any_where_text_view)
        suggestionsRecyclerView = rootView.findViewById(R.id.suggestions_recycler_view)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backImageView.setOnClickListener { activity?.onBackPressed() }

        arguments?.let {
            searchText = it.getString(ARG_SEARCH_TEXT)
            categoryId = it.getString(ARG_CATEGORY_ID)
            companyId = it.getString(ARG_COMPANY_ID)
            brandId = it.getString(ARG_BRAND_ID)
        }

        // Prefills the previously chosen location. The TextWatcher is added only afterwards, so
        // this setText does not start the timer.
        Singleton.searchCriteria.selectedLocationName?.let {
            searchEditText.setText(it)
        }


        // Debounce: onTextChanged cancels any running countdown and afterTextChanged restarts it.
        // Typing "Ca" and then pausing sends one request, 2 s after the "a".
        searchEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                timer.start()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                timer.cancel()
            }
        } )

            searchEditText.setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Cancelling first stops the pending countdown from sending the same request a
                    // second time.
                    timer.cancel()
                    doAfterTypingFinished()
                }
                // Returning true consumes every editor action, not only Done.
                true
            }

        anyWhereLinearLayout.setOnClickListener {
            // Clears all earlier location ids and keeps only the typed query, so the results carry
            // no place filter.
            Singleton.searchCriteria.resetData()
            Singleton.searchCriteria.query = searchText

            (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
        }

        myCurrentLocationLinearLayout.setOnClickListener {
            // Same as the "anywhere" row, except that the category from the arguments is kept as
            // well.
            Singleton.searchCriteria.resetData()
            Singleton.searchCriteria.query = searchText
            Singleton.searchCriteria.categoryId = categoryId

            (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())
        }
        // Label text followed by the country kept by LocalStorageManager.
        anyWhereTextView.text = "${resources.getString(R.string.any_where_in)} ${LocalStorageManager().getUserCountry()}"

    }

    override fun onDestroyView() {
        // Stops a pending countdown from calling doAfterTypingFinished after the views are gone.
        timer.cancel()
        super.onDestroyView()
    }

    // Waits for a pause in typing before requesting suggestions
    val timer =  object: CountDownTimer(2000, 1000) {
        // Ticks are ignored; only the end of the countdown matters.
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            doAfterTypingFinished()
        }
    }

    /**
     * Shared by the timer's onFinish and the Done action. It reads the current field text at call
     * time, not at the time of the keystroke.
     */
    private fun doAfterTypingFinished(){
        viewModel.getAutoSuggestionPlaces(Utils.encrypt(searchEditText.text.toString()))
        hideKeyboard()
    }

    companion object {
        @JvmStatic
        fun newInstance(searchText : String? = null, categoryId : String? = null, companyId : String? = null , brandId : String? = null) =
                PlacesAutoSuggestionFragment().apply {
                    // Keys come from PlacesAutoSuggestionFragmentKt. Null values are stored too
                    // and read back as null.
                    arguments = Bundle().apply {
                        putString(ARG_SEARCH_TEXT, searchText)
                        putString(ARG_CATEGORY_ID, categoryId)
                        putString(ARG_COMPANY_ID, companyId)
                        putString(ARG_BRAND_ID, brandId)
                    }
                }
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        when(dataType) {
            // Only place suggestions are handled; other data types fall through the when without
            // effect. The cast assumes the payload for this type is a PlaceAutoSuggest list.
            DataTypes.WHERE_AUTO_SUGGEST_ARRAY -> handlePlacesAutoSuggestionsArray(data as ArrayList<PlaceAutoSuggest>)
        }
    }

    private fun handlePlacesAutoSuggestionsArray(placesAutoSuggestionsArray : ArrayList<PlaceAutoSuggest>){
        if (placesAutoSuggestionsArray.size > 0){
            val placeAutoSuggestsSections = ArrayList<ArrayList<PlaceAutoSuggest>>()

            // Matching on exact type strings drops items of any other type. Sections always come
            // out in the order City, Area, District, whatever the input order.
            val cityArrayList = ArrayList(placesAutoSuggestionsArray.filter { item -> item.type == "City"})
            val areaArrayList = ArrayList(placesAutoSuggestionsArray.filter { item -> item.type == "Area"})
            val districtArrayList = ArrayList(placesAutoSuggestionsArray.filter { item -> item.type == "District"})

            if (cityArrayList.isNotEmpty()){
                // Header row with id "-1" at index 0. For example, [City A, Area B, City C]
                // becomes [[City header, A, C], [Area header, B]].
                cityArrayList.add(0, PlaceAutoSuggest("-1", resources.getString(R.string.city)))
                placeAutoSuggestsSections.add(cityArrayList)
            }
            if (areaArrayList.isNotEmpty()){
                areaArrayList.add(0, PlaceAutoSuggest("-1", resources.getString(R.string.area)))
                placeAutoSuggestsSections.add(areaArrayList)
            }
            if (districtArrayList.isNotEmpty()){
                districtArrayList.add(0, PlaceAutoSuggest("-1", resources.getString(R.string.district)))
                placeAutoSuggestsSections.add(districtArrayList)
            }

            // The adapter is null while the fragment has no context, which leaves the list without
            // an adapter.
            val adapter = context?.let { it1 ->
                PlaceAutoSuggestionAdapter(placeAutoSuggestsSections , it1,  onItemClick = {
                    searchEditText.setText(it.label?:"")

                    when(it.type) {
                        "City" -> {
                            // Resetting first stops ids from an earlier choice from carrying over.
                            // Only the id field that matches the tapped type is set.
                            Singleton.searchCriteria.resetData()
                            Singleton.searchCriteria.categoryId = this.categoryId
                            Singleton.searchCriteria.query = this.searchText
                            Singleton.searchCriteria.brandId = brandId
                            Singleton.searchCriteria.selectedLocationName = it.label
                            Singleton.searchCriteria.cityId = it.placeId
                        }

                        "Area" -> {
                            // Same steps as City, but the place id goes to areaId.
                            Singleton.searchCriteria.resetData()
                            Singleton.searchCriteria.categoryId = this.categoryId
                            Singleton.searchCriteria.query = this.searchText
                            Singleton.searchCriteria.brandId = brandId
                            Singleton.searchCriteria.selectedLocationName = it.label
                            Singleton.searchCriteria.areaId = it.placeId
                        }

                        "District" -> {
                            // Same steps as City, but the place id goes to districtId.
                            Singleton.searchCriteria.resetData()
                            Singleton.searchCriteria.categoryId = this.categoryId
                            Singleton.searchCriteria.query = this.searchText
                            Singleton.searchCriteria.brandId = brandId
                            Singleton.searchCriteria.selectedLocationName = it.label
                            Singleton.searchCriteria.districtId = it.placeId
                        }
                    }

                    timer.cancel()
                    (activity as MainActivity).openFragment(SearchResultsFragment.newInstance())

                } )
            }

            // A new layout manager and adapter are attached for every result, replacing the
            // previous list.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            suggestionsRecyclerView.layoutManager = layoutManager
            suggestionsRecyclerView.itemAnimator = DefaultItemAnimator()
            suggestionsRecyclerView.adapter = adapter
        }else {
            // An empty adapter with no click handler clears the old suggestions when nothing
            // matches.
            val adapter = context?.let { PlaceAutoSuggestionAdapter(ArrayList(), it, null) }
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            suggestionsRecyclerView.layoutManager = layoutManager
            suggestionsRecyclerView.itemAnimator = DefaultItemAnimator()
            suggestionsRecyclerView.adapter = adapter
        }

    }

}
