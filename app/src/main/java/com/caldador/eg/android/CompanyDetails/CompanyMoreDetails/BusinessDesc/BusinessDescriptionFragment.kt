package com.caldador.eg.android.CompanyDetails.CompanyMoreDetails.BusinessDesc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 * Use the [BusinessDescriptionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BusinessDescriptionFragment : BaseFragment() {
    private var businessDesc: String? = null
    lateinit var businessDescTextView: TextView
    lateinit var backIconImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments businessDesc stays null, and the text view then shows nothing.
        arguments?.let {
            businessDesc = it.getString(ARG_DESC)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.fragment_business_description, container, false)
        backIconImageView = layout.findViewById(R.id.back_icon_image_view)
        businessDescTextView = layout.findViewById(R.id.business_desc_text_view)
        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        businessDescTextView.text = businessDesc
        backIconImageView.setOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment BusinessDescriptionFragment.
         */
        @JvmStatic
        fun newInstance(businessDesc: String)=BusinessDescriptionFragment().apply {
                // Stored in the arguments Bundle, which the fragment manager restores on
                // recreation, so onCreate reads it again.
                arguments = Bundle().apply {
                    putString(ARG_DESC, businessDesc)
                }
            }
    }
}
