/*
 * Declares the suspending company data operations. They cover listing by location, fetching
 * details, static pages, emergency numbers and search, plus four write actions that each return a
 * SuccessResponse.
 */
package com.caldador.eg.Company

import com.caldador.eg.models.ClaimBusinessWrapper
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CreateReviewWrapper
import com.caldador.eg.models.EmergencyNumber
import com.caldador.eg.models.ReportCompanyWrapper
import com.caldador.eg.models.RequestServiceWrapper
import com.caldador.eg.models.StaticPagesResponse
import com.caldador.eg.models.SuccessResponse

interface CompanyRepository {

    /**
     * Latitude and longitude are nullable strings rather than numbers, so the caller does any
     * number formatting.
     */
    suspend fun getCompanies(latitude: String?, longitude: String?): ArrayList<Company>
    suspend fun getCompanyDetails(companyId: String?): CompanyDetails
    suspend fun getContactUsData(): StaticPagesResponse
    suspend fun getAboutUsData(): StaticPagesResponse
    suspend fun getEmergencyNumbers(): ArrayList<EmergencyNumber>
    /**
     * Every filter is nullable, so callers can search by any subset of category, coordinates,
     * city, area, district, brand or free-text query. The result is the same CompanyDetails type
     * that a single-company lookup returns.
     */
    suspend fun searchForCompany(
        categoryId: String?,
        latitude: String?,
        longitude: String?,
        cityId: String?,
        areaId: String?,
        districtId: String?,
        brandId: String?,
        query: String?
    ): CompanyDetails

    /**
     * Each write action wraps its payload in a dedicated wrapper type.
     */
    suspend fun createReview(createReviewWrapper: CreateReviewWrapper): SuccessResponse
    suspend fun reportCompany(reportCompanyWrapper: ReportCompanyWrapper): SuccessResponse
    suspend fun claimBusiness(claimBusinessWrapper: ClaimBusinessWrapper): SuccessResponse
    suspend fun requestService(requestServiceWrapper: RequestServiceWrapper): SuccessResponse

}
