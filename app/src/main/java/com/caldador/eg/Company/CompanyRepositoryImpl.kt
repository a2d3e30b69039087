/*
 * Implements the company repository by turning each call into one HTTP GET or POST against
 * ModuleConfig.BASE_URL through the shared APIManager client, with the response read into the
 * declared return type. Read calls add optional query parameters only for non-null arguments, and
 * write calls send a wrapper object as the request body and return a SuccessResponse. No state is
 * kept between calls, so the methods can run in any order.
 */
package com.caldador.eg.Company

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.models.ClaimBusinessWrapper
import com.caldador.eg.models.Company
import com.caldador.eg.models.CompanyDetails
import com.caldador.eg.models.CreateReviewWrapper
import com.caldador.eg.models.EmergencyNumber
import com.caldador.eg.models.ReportCompanyWrapper
import com.caldador.eg.models.RequestServiceWrapper
import com.caldador.eg.models.StaticPagesResponse
import com.caldador.eg.models.SuccessResponse

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post

class CompanyRepositoryImpl:CompanyRepository {
    override suspend fun getCompanies(
        latitude: String?,
        longitude: String?
    ): ArrayList<Company> {

        // The generic get takes its result type from the function's return type, so the response
        // body is read as ArrayList<Company>.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "company-v5") {
            // Latitude and longitude are added independently, so passing only one sends just lat
            // or just lng.
            latitude?.let {
                parameter("lat", it.toString())
            }
            longitude?.let {
                parameter("lng", it.toString())
            }

            // Every company list request carries this same fixed service_id, whatever the
            // location.
            parameter("service_id", "zRtzCGGUGRp6W8P/LIDZ8w==")
        }
    }

    override suspend fun searchForCompany(
        categoryId: String?,
        latitude: String?,
        longitude: String?,
        cityId: String?,
        areaId: String?,
        districtId: String?,
        brandId: String?,
        query: String?,
    ): CompanyDetails {
        // Each filter becomes a query parameter only when non-null, so with all arguments null the
        // endpoint is called with no parameters.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "advanced-search-mobile") {
            categoryId?.let {
                parameter("categoryId", it)
            }
            latitude?.let {
                parameter("lat", it)
            }
            longitude?.let {
                parameter("lng", it)
            }
            cityId?.let {
                parameter("cityId", it)
            }
            areaId?.let {
                parameter("areaId", it)
            }
            districtId?.let {
                parameter("districtId", it)
            }
            brandId?.let {
                parameter("brandId", it)
            }
            query?.let {
                parameter("query", it)
            }
        }
    }

    override suspend fun getCompanyDetails(companyId: String?): CompanyDetails {
        // The !! throws NullPointerException for a null companyId before any request is sent, and
        // slashes in the id are rewritten before it is appended to the path.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "company/" + companyId!!.replace("/", "2F")) {

        }
    }

    override suspend fun claimBusiness(claimBusinessWrapper: ClaimBusinessWrapper): SuccessResponse {

        return APIManager.httpClient.post(ModuleConfig.BASE_URL + "claim-business") {
            body = claimBusinessWrapper
        }
    }

    override suspend fun createReview(createReviewWrapper: CreateReviewWrapper): SuccessResponse {
        // A null companyId throws before the request, and the wrapper holding that id is also sent
        // as the body.
        return APIManager.httpClient.post(ModuleConfig.BASE_URL + "review/${createReviewWrapper.companyId!!}") {
            body = createReviewWrapper
        }

    }

    override suspend fun reportCompany(reportCompanyWrapper: ReportCompanyWrapper): SuccessResponse {
        return APIManager.httpClient.post(ModuleConfig.BASE_URL + "advanced-search-mobile/${reportCompanyWrapper.companyId!!}") {
            body = reportCompanyWrapper
        }
    }

    override suspend fun getAboutUsData(): StaticPagesResponse {
        // About Us and Contact Us use one endpoint and differ only by the fixed page identifier in
        // the path.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "static-pages-mobile/tAS5Ld4w8mY4j8QZwXRMBA==") {

        }
    }

    override suspend fun getContactUsData(): StaticPagesResponse {
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "static-pages-mobile/KtfJ+vzJ9qwFbdxUNflyBA==") {

        }
    }

    override suspend fun getEmergencyNumbers(): ArrayList<EmergencyNumber> {
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "emergency-number") {

        }
    }

    override suspend fun requestService(requestServiceWrapper: RequestServiceWrapper): SuccessResponse {
        return APIManager.httpClient.post(ModuleConfig.BASE_URL + "quota") {
            body = requestServiceWrapper
        }
    }

}
