/*
 * Shows a contact page as HTML in a WebView, with the HTML coming from a StaticPagesResponse. The
 * view model is built when the fragment is constructed. onCreateView binds the views, and
 * onActivityCreated wires the back button and asks the view model for the contact content. Data
 * reaches the fragment through onDataRetrieved, which checks the type tag before casting, so the
 * WebView is filled only when a matching response comes in.
 */
package com.caldador.eg.android.contactUs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.caldador.eg.Company.CompanyInjector
import com.caldador.eg.DataTypes
import com.caldador.eg.android.R
import com.caldador.eg.android.base.BaseFragment
import com.caldador.eg.models.StaticPagesResponse

class ContactUsFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ContactUsFragment()
    }

    /**
     * Created during construction with this fragment passed in, so it exists before any lifecycle
     * callback runs.
     */
    private val companiesViewModel = CompanyInjector().provideCompanyViewModel(this)

    lateinit var backIconImageView: ImageView
    lateinit var contactUsWebView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_contact_us, container, false)

        backIconImageView = view.findViewById(R.id.back_icon_image_view)
        contactUsWebView = view.findViewById(R.id.contact_us_web_view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backIconImageView.setOnClickListener { requireActivity().onBackPressed() }
        // Runs after onCreateView has assigned contactUsWebView, which any later response handling
        // writes to.
        companiesViewModel.getContactUs()
    }

    override fun onDataRetrieved(data: Any, dataType: DataTypes) {
        // Any other type tag is ignored. For STATIC_PAGE_OBJECT, the cast throws
        // ClassCastException if data is not a StaticPagesResponse.
        if (dataType == DataTypes.STATIC_PAGE_OBJECT) {
            handleAboutUsData(data as StaticPagesResponse)
        }
    }

    private fun handleAboutUsData(staticPagesResponse: StaticPagesResponse) {
        contactUsWebView.settings.javaScriptEnabled = true
        val pageContent = staticPagesResponse.pageContent
        // A null pageContent loads an empty string, which leaves the page blank. The MIME type
        // states the UTF-8 charset as well as the encoding argument.
        contactUsWebView.loadData(pageContent ?: "", "text/html; charset=utf-8", "UTF-8")
    }

}
