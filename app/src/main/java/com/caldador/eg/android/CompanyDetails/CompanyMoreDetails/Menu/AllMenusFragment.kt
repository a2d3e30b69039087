/*
 * Shows one menu image large above a horizontal strip of all the menu images, and swaps the large
 * image when an entry in the strip is chosen. The URL list and the starting index arrive in the
 * arguments Bundle built by newInstance. onCreate reads them, and they then drive both the Glide
 * load and CompanyMenuAdapter. Views are bound in onCreateView and wired in onActivityCreated, so
 * the lateinit fields can only be used from that point on.
 */
package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.Menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.adapters.CompanyMenuAdapter
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment

private const val ARG_MENUS = "menus"
private const val ARG_SELECTED_INDEX = "selectedIndex"

class AllMenusFragment : BaseFragment(), OnMenuClick {
    private lateinit var backIconImageView: ImageView
    lateinit var selectedPhotoImageView: ImageView
    lateinit var photosRecyclerView: RecyclerView
    /**
     * Filled once from arguments. The same list object is given to the adapter, so an index
     * reported by the strip points into this list.
     */
    private var menus = ArrayList<String>()
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list becomes empty through orEmpty, and getInt gives 0 when the index key
            // is absent.
            menus.addAll(it.getStringArrayList(ARG_MENUS).orEmpty())
            selectedIndex = it.getInt(ARG_SELECTED_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_all_menus, container, false)
        backIconImageView = view.findViewById(R.id.back_icon_image_view)
        selectedPhotoImageView = view.findViewById(R.id.selected_photo_image_view)
        photosRecyclerView = view.findViewById(R.id.menus_recycler_view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        backIconImageView.setOnClickListener { requireActivity().onBackPressed() }
        // menus[selectedIndex] throws IndexOutOfBoundsException when the list is empty or the
        // index is past its end, so callers must pass a non-empty list and an index inside it; for
        // example, 3 URLs allow 0 to 2.
        Glide.with(this).load(menus[selectedIndex]).into(selectedPhotoImageView)
        val adapter = CompanyMenuAdapter(menus, requireContext(), this)
        photosRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        photosRecyclerView.itemAnimator = DefaultItemAnimator()
        photosRecyclerView.adapter = adapter
    }

    override fun onMenuClick(index: Int) {
        // This fragment was handed to the adapter as its OnMenuClick, so index is read against the
        // shared menus list.
        selectedIndex = index
        Glide.with(this).load(menus[selectedIndex]).into(selectedPhotoImageView)
    }

    companion object {
        @JvmStatic
        fun newInstance(menus: ArrayList<String>, preSelectedIndex: Int = 0) = AllMenusFragment().apply {
            // The list and index travel in arguments, which a recreated fragment keeps.
            arguments = Bundle().apply {
                putStringArrayList(ARG_MENUS, menus)
                putInt(ARG_SELECTED_INDEX, preSelectedIndex)
            }
        }
    }
}
