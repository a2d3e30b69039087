/*
 * Shows the categories as a list split into sections by first character, with an A–Z letter strip
 * that scrolls to the matching section and a text filter that can be set from outside.
 * onCreateView binds every view, onActivityCreated asks the view model for data, and the list
 * comes back through onDataRetrieved. handleCategoriesArray stores it in categories, then
 * prepareDataForShow filters, sorts and groups it, installs a new adapter and rebinds the letter
 * listeners. categories and lastFilterText are shared by these steps, so a new data arrival and a
 * new filter text each rebuild the list from both. prepareDataForShow uses the lateinit views, so
 * it may only run after onCreateView.
 */
package com.caldador.eg.android.explore.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldador.eg.Categories.CategoriesInjector
import com.caldador.eg.Categories.CategoriesViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.android.explore.categories.adapters.CategoriesAdapter
import com.caldador.eg.android.main.MainActivity
import com.caldador.eg.models.Category

class CategoriesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var aLetterTextView: TextView
    private lateinit var bLetterTextView: TextView
    private lateinit var cLetterTextView: TextView
    private lateinit var dLetterTextView: TextView
    private lateinit var eLetterTextView: TextView
    private lateinit var fLetterTextView: TextView
    private lateinit var gLetterTextView: TextView
    private lateinit var hLetterTextView: TextView
    private lateinit var iLetterTextView: TextView
    private lateinit var jLetterTextView: TextView
    private lateinit var kLetterTextView: TextView
    private lateinit var lLetterTextView: TextView
    private lateinit var mLetterTextView: TextView
    private lateinit var nLetterTextView: TextView
    private lateinit var oLetterTextView: TextView
    private lateinit var pLetterTextView: TextView
    private lateinit var qLetterTextView: TextView
    private lateinit var rLetterTextView: TextView
    private lateinit var sLetterTextView: TextView
    private lateinit var tLetterTextView: TextView
    private lateinit var uLetterTextView: TextView
    private lateinit var vLetterTextView: TextView
    private lateinit var wLetterTextView: TextView
    private lateinit var xLetterTextView: TextView
    private lateinit var yLetterTextView: TextView
    private lateinit var zLetterTextView: TextView

    /**
     * The unfiltered list; filtering works on copies, so this keeps every category until a new
     * non-empty list replaces it.
     */
    var categories = ArrayList<Category>()

    /**
     * Built when the fragment is constructed, with this fragment passed to the injector.
     */
    private val viewModel: CategoriesViewModel =
        CategoriesInjector().provideCategoriesViewModel(this)
    /**
     * Kept so that data arriving after the user typed is shown already filtered by the same text.
     */
    var lastFilterText = ""

    companion object {
        @JvmStatic
        fun newInstance(): CategoriesFragment = CategoriesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view of the base class is not used; the layout below is the fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_categories, container, false)

        categoriesRecyclerView = view.findViewById(R.id.categories_recycler_view)
        aLetterTextView = view.findViewById(R.id.a_letter_text_view)
        bLetterTextView = view.findViewById(R.id.b_letter_text_view)
        cLetterTextView = view.findViewById(R.id.c_letter_text_view)
        dLetterTextView = view.findViewById(R.id.d_letter_text_view)
        eLetterTextView = view.findViewById(R.id.e_letter_text_view)
        fLetterTextView = view.findViewById(R.id.f_letter_text_view)
        gLetterTextView = view.findViewById(R.id.g_letter_text_view)
        hLetterTextView = view.findViewById(R.id.h_letter_text_view)
        iLetterTextView = view.findViewById(R.id.i_letter_text_view)
        jLetterTextView = view.findViewById(R.id.j_letter_text_view)
        kLetterTextView = view.findViewById(R.id.k_letter_text_view)
        lLetterTextView = view.findViewById(R.id.l_letter_text_view)
        mLetterTextView = view.findViewById(R.id.m_letter_text_view)
        nLetterTextView = view.findViewById(R.id.n_letter_text_view)
        oLetterTextView = view.findViewById(R.id.o_letter_text_view)
        pLetterTextView = view.findViewById(R.id.p_letter_text_view)
        qLetterTextView = view.findViewById(R.id.q_letter_text_view)
        rLetterTextView = view.findViewById(R.id.r_letter_text_view)
        sLetterTextView = view.findViewById(R.id.s_letter_text_view)
        tLetterTextView = view.findViewById(R.id.t_letter_text_view)
        uLetterTextView = view.findViewById(R.id.u_letter_text_view)
        vLetterTextView = view.findViewById(R.id.v_letter_text_view)
        wLetterTextView = view.findViewById(R.id.w_letter_text_view)
        xLetterTextView = view.findViewById(R.id.x_letter_text_view)
        yLetterTextView = view.findViewById(R.id.y_letter_text_view)
        zLetterTextView = view.findViewById(R.id.z_letter_text_view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list is consumed when it comes back through onDataRetrieved tagged CATEGORIES_ARRAY.
        viewModel.getCategories()
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        when (dataType) {
            // The cast is unchecked for the element type; any data that is not an ArrayList throws
            // ClassCastException, and every other data type is ignored.
            DataTypes.CATEGORIES_ARRAY -> handleCategoriesArray(data as ArrayList<Category>)
            else -> {}
        }
    }

    private fun handleCategoriesArray(categories: ArrayList<Category>) {
        // An empty result leaves the current list and screen as they are.
        if (categories.size > 0) {
            this.categories.clear()
            this.categories.addAll(categories)
            // Reapplies the filter the user last set, so a refresh does not drop it.
            prepareDataForShow(lastFilterText)
        }
    }

    fun filterDataByText(text: String) {
        lastFilterText = text
        prepareDataForShow(text)
    }

    private fun prepareDataForShow(text: String = "") {

        // Works on a copy so that filtering never removes anything from categories.
        val dataToShow = ArrayList<Category>()
        dataToShow.addAll(categories)

        // Matching is a case-insensitive substring test, so "art" matches "Smart Home"; a category
        // with a null name never matches a non-empty filter.
        if (text.isNotEmpty()) {
            dataToShow.clear()
            dataToShow.addAll(categories.filter { category ->
                category.name?.lowercase()?.contains(text.lowercase()) == true
            })
        }

        // The sort is case-sensitive and puts null names first, so "Zoo" comes before "apple".
        val sortedList =
            ArrayList(dataToShow.sortedBy { l -> (l.name) })

        // Group the sorted categories into sections sharing the same first character
        val dataForShow = ArrayList<ArrayList<Category>>()
        // Only neighbouring items are compared, which works because the list is sorted: Apple,
        // Art, Bus gives [[Apple, Art], [Bus]]. Since case matters, "apple" and "Art" land in
        // separate sections. A null name yields the string "null", so null-named items form their
        // own section, and an empty name makes first() throw NoSuchElementException.
        var lastLetter = ""
        sortedList.forEach {
            if (lastLetter != it.name?.first().toString()) {
                lastLetter = it.name?.first().toString()
                dataForShow.add(ArrayList())
            }
            // Each new section gets its item at once, so no section in dataForShow is ever empty.
            dataForShow.last().add(it)
        }

        // If the fragment has no context the adapter is null and the list shows nothing;
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not MainActivity.
        val adapter = context?.let {
            CategoriesAdapter(
                dataForShow,
                it,
                requireActivity() as MainActivity
            )
        }
        // A new layout manager and adapter are set on every call, so each filter change or data
        // arrival shows the list from the top.
        categoriesRecyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        categoriesRecyclerView.itemAnimator = DefaultItemAnimator()
        categoriesRecyclerView.adapter = adapter

        // Listeners are replaced on every call so each one holds the newest dataForShow; the
        // letter text comes from string resources and is compared exactly, case included.
        setClickListenersForLetters(
            aLetterTextView,
            resources.getString(R.string.a),
            dataForShow
        )
        setClickListenersForLetters(
            bLetterTextView,
            resources.getString(R.string.b),
            dataForShow
        )
        setClickListenersForLetters(
            cLetterTextView,
            resources.getString(R.string.c),
            dataForShow
        )
        setClickListenersForLetters(
            dLetterTextView,
            resources.getString(R.string.d),
            dataForShow
        )
        setClickListenersForLetters(
            eLetterTextView,
            resources.getString(R.string.e),
            dataForShow
        )
        setClickListenersForLetters(
            fLetterTextView,
            resources.getString(R.string.f),
            dataForShow
        )
        setClickListenersForLetters(
            gLetterTextView,
            resources.getString(R.string.g),
            dataForShow
        )
        setClickListenersForLetters(
            hLetterTextView,
            resources.getString(R.string.h),
            dataForShow
        )
        setClickListenersForLetters(
            iLetterTextView,
            resources.getString(R.string.i),
            dataForShow
        )
        setClickListenersForLetters(
            jLetterTextView,
            resources.getString(R.string.j),
            dataForShow
        )
        setClickListenersForLetters(
            kLetterTextView,
            resources.getString(R.string.k),
            dataForShow
        )
        setClickListenersForLetters(
            lLetterTextView,
            resources.getString(R.string.l),
            dataForShow
        )
        setClickListenersForLetters(
            mLetterTextView,
            resources.getString(R.string.m),
            dataForShow
        )
        setClickListenersForLetters(
            nLetterTextView,
            resources.getString(R.string.n),
            dataForShow
        )
        setClickListenersForLetters(
            oLetterTextView,
            resources.getString(R.string.o),
            dataForShow
        )
        setClickListenersForLetters(
            pLetterTextView,
            resources.getString(R.string.p),
            dataForShow
        )
        setClickListenersForLetters(
            qLetterTextView,
            resources.getString(R.string.q),
            dataForShow
        )
        setClickListenersForLetters(
            rLetterTextView,
            resources.getString(R.string.r),
            dataForShow
        )
        setClickListenersForLetters(
            sLetterTextView,
            resources.getString(R.string.s),
            dataForShow
        )
        setClickListenersForLetters(
            tLetterTextView,
            resources.getString(R.string.t),
            dataForShow
        )
        setClickListenersForLetters(
            uLetterTextView,
            resources.getString(R.string.u),
            dataForShow
        )
        setClickListenersForLetters(
            vLetterTextView,
            resources.getString(R.string.v),
            dataForShow
        )
        setClickListenersForLetters(
            wLetterTextView,
            resources.getString(R.string.w),
            dataForShow
        )
        setClickListenersForLetters(
            xLetterTextView,
            resources.getString(R.string.x),
            dataForShow
        )
        setClickListenersForLetters(
            yLetterTextView,
            resources.getString(R.string.y),
            dataForShow
        )
        setClickListenersForLetters(
            zLetterTextView,
            resources.getString(R.string.z),
            dataForShow
        )
    }

    /**
     * Scans the sections in order and scrolls to the index of the section whose first item starts
     * with comparableCharacter. Example: with sections for A, B and D, tapping D scrolls to
     * position 2. If no section starts with the letter, the tap does nothing. The section index is
     * passed straight to the RecyclerView as an adapter position.
     */
    private fun setClickListenersForLetters(
        textView: TextView,
        comparableCharacter: String,
        comparingLists: ArrayList<ArrayList<Category>>
    ) {
        textView.setOnClickListener {
            for (i in 0 until comparingLists.size) {
                // Because the list was sorted before grouping, each character heads at most one
                // section, so at most one scroll happens per tap.
                if (comparingLists[i].size > 0 && comparingLists[i][0].name?.first()
                        ?.toString() == comparableCharacter
                ) {
                    categoriesRecyclerView.smoothScrollToPosition(i)
                }
            }
        }
    }
}
