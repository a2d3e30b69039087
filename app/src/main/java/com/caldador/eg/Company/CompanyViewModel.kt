/*
 * Forwards each screen request to a CompanyRepository inside a coroutine on mainScope and reports
 * the outcome to an optional DataObserver. Every request method follows the same order:
 * showLoader, launch, run the repository call under runCatching, then either deliver the result
 * with a DataTypes tag or take an error path, calling hideLoader on both branches. The error path
 * turns NotAuthorizedException into notAuthorizedUserDetected and shows the message of any other
 * exception. repository is lateinit and must be assigned before any request method runs.
 * getSearchType is the one synchronous method; it classifies a search row using the shared
 * Singleton search criteria.
 */
package com.caldador.eg.Company

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.norbelix.userandroid.shared.NetworkingManager.DataNotFoundException
import com.norbelix.userandroid.shared.NetworkingManager.NotAuthorizedException
import com.caldador.eg.BaseViewModel
import com.caldador.eg.DataObserver
import com.caldador.eg.DataTypes
import com.caldador.eg.SearchResultType
import com.caldador.eg.Singleton
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanyAddress
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CompanySearchResult
import com.caldador.eg.models.ClaimBusinessWrapper
import com.caldador.eg.models.CreateReviewWrapper
import com.caldador.eg.models.LatLng
import com.caldador.eg.models.ReportCompanyWrapper
import com.caldador.eg.models.RequestServiceWrapper

import kotlinx.coroutines.launch

class CompanyViewModel : BaseViewModel() {
    /**
     * Read only inside runCatching, so using it before assignment raises
     * UninitializedPropertyAccessException there; that goes to the onFailure branch and its
     * message is shown instead of crashing the caller.
     */
    lateinit var repository: CompanyRepository
    /**
     * Nullable, and every callback goes through a safe call, so with no observer attached the
     * requests still run but their results and errors reach no one.
     */
    var dataObserver: DataObserver? = null

    /**
     * Home screen variant of getAllCompanies: it uses the same repository call but delivers raw
     * Company entries as COMPANIES_ARRAY, trimmed to at most five.
     */
    fun getHomeCompanies(latitude: String?, longitude: String?)
    {
        dataObserver?.showLoader()
        mainScope.launch {

            runCatching {
                repository.getCompanies(latitude, longitude)
            }.onSuccess {

                val companyArray = arrayListOf<Company>()

                // Short lists pass through unchanged, duplicates included. For example, 3
                // companies are delivered as is, while 8 companies with 2 duplicates become 6
                // after distinct and then 5 after take.
                if (it.size <= 5)
                    dataObserver?.onDataRetrieved(it, DataTypes.COMPANIES_ARRAY)
                else
                {
                    // at most five distinct companies are shown on the home screen
                    var it = it.distinct().take(5)
                    // The shadowed `it` is a plain List, so copying it into companyArray delivers
                    // an ArrayList, the same type the other branch passes.
                    it.toCollection(companyArray)
                    dataObserver?.onDataRetrieved(companyArray, DataTypes.COMPANIES_ARRAY)
                }

                dataObserver?.hideLoader()
            }.onFailure {
                // Only NotAuthorizedException is singled out here; every other failure, including
                // DataNotFoundException, is shown by its message.
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {

                        // An exception with a null message shows nothing to the user, but the
                        // loader is still hidden on the next step.
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Converts the companies into a CompanyDetails and tags the result COMPANY_DETAILS_OBJECT, so
     * the observer gets the same shape and tag as from searchForCompany and getCompanyDetails.
     */
    fun getAllCompanies(latitude: String?, longitude: String?) {

        dataObserver?.showLoader()
        mainScope.launch {

            runCatching {
                repository.getCompanies(latitude, longitude)
            }.onSuccess {

                dataObserver?.onDataRetrieved(convertCompaniesToSearchResultCompanies(it), DataTypes.COMPANY_DETAILS_OBJECT)

                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {

                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Maps each Company onto the wider CompanySearchResult. Only the id, name, categories,
     * address, description, coordinates, email and rating are copied, and every other field is set
     * to null.
     */
    private fun convertCompaniesToSearchResultCompanies(companyList: ArrayList<Company>): CompanyDetails {

        val companies = ArrayList<CompanySearchResult>()

        // Produces one result per company in input order; an empty list yields a CompanyDetails
        // holding an empty list.
        for (group in companyList) {

            val categories = group.categories
            // The constructor is called positionally, so this argument order must match
            // CompanySearchResult's parameter order exactly.
            val companyDetails = CompanySearchResult(
                group.companyId,
                group.companyName,
                categories,
                null,
                null,
                CompanyAddress(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    group.address,
                    group.address
                ),
                group.description,
                null,
                LatLng(group.latitude, group.longitude),
                null,
                group.emailId,
                null,
                null,
                null,
                null,
                group.rating,
            )
            companies.add(companyDetails)
        }

        return CompanyDetails(companies)
    }


    /**
     * Each filter is passed to the repository unchanged and in this order, nulls included; this
     * method neither validates nor drops any filter.
     */
    fun searchForCompany(categoryId: String?,
                         latitude: String?,
                         longitude: String?,
                         cityId: String?,
                         areaId: String?,
                         districtId: String?,
                         brandId: String?,
                         query: String?)
    {

        dataObserver?.showLoader()

        mainScope.launch {

            runCatching {
                repository.searchForCompany(categoryId, latitude, longitude, cityId, areaId, districtId, brandId, query)
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.COMPANY_DETAILS_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> dataObserver?.notAuthorizedUserDetected()
                    is DataNotFoundException -> {
                        // When no company matches, the error body in the response content is
                        // parsed through APIManager.getError. A null response or a parsed error
                        // without a message falls back to the fixed "Company not found" text.
                        val error =
                            APIManager.getError(
                                it.response?.content
                            )

                        dataObserver?.showErrorMessage(error.message ?: "Company not found")
                    }
                    else -> {

                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Fetches a single company and tags it with the same COMPANY_DETAILS_OBJECT tag used for
     * search results, so the tag alone does not tell the observer which request produced the data.
     */
    fun getCompanyDetails(companyId: String?)
    {
        dataObserver?.showLoader()
        mainScope.launch {

            runCatching {
                repository.getCompanyDetails(companyId)
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.COMPANY_DETAILS_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Packs the form fields into a ClaimBusinessWrapper positionally. The success tag
     * SUCCESS_RESPONSE_OBJECT is shared with createReview, reportCompany and requestService.
     */
    fun claimBusiness(companyId: String?, name: String?, email: String?, phone: String?, jobTitle: String?) {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.claimBusiness(ClaimBusinessWrapper(companyId, name, email, phone, jobTitle))
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.SUCCESS_RESPONSE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * All nine arguments go into CreateReviewWrapper positionally, so swapping two String
     * parameters here or in the wrapper still compiles but sends the wrong values.
     */
    fun createReview(token: String?, loggedInWith: String?, ratingNumber: String?, title: String?, comment: String?, reviewedOn: String?, language: String?, companyId: String?, userId: String?) {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.createReview(CreateReviewWrapper(token, loggedInWith, ratingNumber, title, comment, reviewedOn, language, companyId, userId))
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.SUCCESS_RESPONSE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Same flow as claimBusiness, building a ReportCompanyWrapper from the six report fields in
     * order.
     */
    fun reportCompany(companyId: String?, problemType: String?, message: String?, object_type: String?, name: String?, phoneNumber: String?) {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.reportCompany(ReportCompanyWrapper(companyId, problemType, message, object_type, name, phoneNumber))
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.SUCCESS_RESPONSE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Static page content is tagged STATIC_PAGE_OBJECT; getContactUs uses the same tag, so the
     * observer has to know which of the two it asked for.
     */
    fun getAboutUs() {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.getAboutUsData()
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.STATIC_PAGE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * Identical to getAboutUs except for the repository method it calls.
     */
    fun getContactUs() {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.getContactUsData()
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.STATIC_PAGE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }

    /**
     * The result is delivered as EMERGENCY_NUMBERS_ARRAY and no filtering is applied to it here.
     */
    fun getEmergencyNumbers()
    {
        dataObserver?.showLoader()
        mainScope.launch {

            runCatching {
                repository.getEmergencyNumbers()
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.EMERGENCY_NUMBERS_ARRAY)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }

    }

    /**
     * serviceType is the only non-null parameter. It is passed by name as requestType, while the
     * first three values fill the wrapper's leading parameters positionally.
     */
    fun requestService(companyId: String?, name: String?, email: String?, serviceType: String) {
        dataObserver?.showLoader()
        mainScope.launch {
            runCatching {
                repository.requestService(RequestServiceWrapper(companyId, name, email, requestType = serviceType))
            }.onSuccess {
                dataObserver?.onDataRetrieved(it, DataTypes.SUCCESS_RESPONSE_OBJECT)
                dataObserver?.hideLoader()
            }.onFailure {
                when (it) {
                    is NotAuthorizedException -> {
                        dataObserver?.notAuthorizedUserDetected()
                    }
                    else -> {
                        it.message?.let {
                            dataObserver?.showErrorMessage(it)
                        }
                    }
                }
                dataObserver?.hideLoader()
            }
        }
    }


    /**
     * Checks are ordered by precedence and the first match wins. The global emergency flag
     * overrides everything. After that, row 0 is a sponsor whenever any sponsors exist, then a
     * non-null adInfo, then isAdvertiser. For example, position 0 with sponsorCompaniesSize 3
     * gives SPONSOR_TYPE even if adInfo is set, while position 1 with adInfo set gives AD_TYPE.
     */
    fun getSearchType(company: CompanySearchResult, position: Int, sponsorCompaniesSize: Int): SearchResultType {

        // Compared with true so that a null isEmergency counts as false; the isAdvertiser check
        // below treats null the same way.
        return if (Singleton.searchCriteria.isEmergency == true) {
            SearchResultType.EMERGENCY_TYPE
        } else if (position == 0 && sponsorCompaniesSize > 0) {
            SearchResultType.SPONSOR_TYPE
        } else if (company.adInfo  != null) {
            SearchResultType.AD_TYPE
        } else if (company.isAdvertiser == true) {
            SearchResultType.ADVERTISER_TYPE
        } else {
            SearchResultType.NORMAL_TYPE
        }
    }

}
