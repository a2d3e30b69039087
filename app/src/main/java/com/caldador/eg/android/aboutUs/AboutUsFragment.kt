/*
 * Shows an "about us" page: once the activity is created it wires the back icon and asks the
 * company view model for the page, and the HTML content that comes back through onDataRetrieved is
 * rendered in a WebView with JavaScript enabled.
 */
package com.caldador.eg.android.aboutUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.Company.CompanyViewModel
import com.caldador.eg.DataTypes
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.StaticPagesResponse
import kotlin.jvm.JvmStatic

class AboutUsFragment : BaseFragment() {

    /**
     * Built when the fragment is constructed, before any view exists, with the fragment itself
     * passed to the injector.
     */
    private var companiesViewModel: CompanyViewModel = CompanyInjector().provideCompanyViewModel(this)

    private lateinit var backIconImageView: ImageView
    lateinit var aboutUsWebView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val mView = inflater.inflate(R.layout.fragment_about_us, container, false)

        backIconImageView = mView.findViewById(R.id.back_icon_image_view)
        aboutUsWebView = mView.findViewById(R.id.about_us_web_view)

        return mView
    }

    /**
     * Runs after onCreateView, so the lateinit views used here are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backIconImageView.setOnClickListener { requireActivity().onBackPressed() }

        companiesViewModel.getAboutUs()
    }

    /**
     * Results of any other DataTypes value are ignored.
     */
    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        if (dataType == DataTypes.STATIC_PAGE_OBJECT) {
            // The cast throws if a STATIC_PAGE_OBJECT result is not a StaticPagesResponse.
            handleAboutUsData(data as StaticPagesResponse)
        }
    }

    private fun handleAboutUsData(staticPagesResponse: StaticPagesResponse) {
        aboutUsWebView.settings.javaScriptEnabled = true

        val mTitle = staticPagesResponse.pageContent
        // A null pageContent loads an empty page rather than failing.
        aboutUsWebView.loadData(mTitle ?: "", "text/html; charset=utf-8", "UTF-8")
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AboutUsFragment()
    }
}
