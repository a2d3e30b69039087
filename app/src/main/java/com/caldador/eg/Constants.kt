package com.caldador.eg

/**
 * Groups the app's fixed strings into nested namespaces: relative API paths, local storage key
 * names, query parameter names, web addresses and HTTP header names. Each group is an interface
 * used only as a container, with its constants in a companion object so they read as
 * Constants.Group.NAME. The values are wire or storage names, so changing one changes what is sent
 * or which saved entry is read.
 */
public interface Constants {
    /**
     * Relative paths with no leading slash; TOP_CATEGORIES is a sub-path under the CATEGORIES
     * path.
     */
    public interface EndPoints {
        companion object {
            const val CATEGORIES: String = "category"
            const val BRAND: String = "brand"
            const val CLAIM_BUSINESS: String = "claim-business"
            const val REVIEW_COMPANY: String = "review"
            const val QUOTA: String = "quota"
            const val TOP_CATEGORIES: String = "category/top-categories"
            const val WHERE_AUTO_SUGGEST: String = "autosuggest"
            const val PLACE_AUTO_SUGGEST: String = "autosuggest-place"
            /**
             * COMPANY and COMPANY_DETAILS are separate paths, not aliases of each other.
             */
            const val COMPANY: String = "company-v5"
            const val COMPANY_DETAILS = "company"
            const val COMPANY_SEARCH: String = "advanced-search-mobile"
            const val ABOUT_US: String = "static-pages-mobile/tAS5Ld4w8mY4j8QZwXRMBA=="
            const val CONTACT_US: String = "static-pages-mobile/KtfJ+vzJ9qwFbdxUNflyBA=="
            const val EMERGENCY_NUMBERS: String = "emergency-number"
            const val USER: String = "user"
        }
    }

    /**
     * Stored key names read by LocalStorageManager; renaming a value leaves entries saved under
     * the old name unreachable.
     */
    interface LocalStorageKeys {
        companion object {
            const val FCM_TOKEN: String = "fcmToken"
            const val USER: String = "user"
            const val ADDRESS: String = "address"
            const val SEARCH_RESULT: String = "SEARCH_RESULT"
            /**
             * The stored key spelling differs from the constant name; keep the value as it is.
             */
            const val FAVORITES: String = "favourites"
            const val COUNTRY: String = "country"
            const val LANG: String = "lang"
            const val LATITUDE: String = "latitude"
            const val LONGITUDE: String = "longitude"
            const val AUTH_TOKEN: String = "authToken"
            const val LOGIN_TYPE: String = "loginType"
            const val SKIP_TUTORIAL: String = "SKIP_TUTORIAL"
            const val LOCATION_AUTO_UPDATES: String = "LOCATION_AUTO_UPDATES"
            const val DARK_MODE: String = "DARK_MODE"
            const val ENABLE_NOTIFICATIONS: String = "ENABLE_NOTIFICATIONS"
            const val LOCATION_PERMISSION: String = "LOCATION_PERMISSION"
        }
    }

    /**
     * LAT/LONG and LATITUDE/LONGITUDE are different parameter names on the wire, not
     * interchangeable.
     */
    public interface QueryParam {
        companion object {
            const val LAT: String = "lat"
            const val LONG: String = "lng"
            const val LATITUDE: String = "latitude"
            const val LONGITUDE: String = "longitude"
            const val QUERY: String = "query"
            const val AREA_ID: String = "areaId"
            const val DISTRICT_ID: String = "districtId"
            const val CITY_ID: String = "cityId"
            const val PAGE: String = "page"
            const val SERVICE_ID = "service_id"
            const val CATEGORY_ID = "categoryId"
            const val BRAND_ID = "brandId"
        }
    }

    public interface URLS {
        companion object {
            /**
             * Ends with a slash so a relative upload path can be appended directly.
             */
            const val MEDIA_BASE_URL: String = "https://cdn.listings.example/uploads/"
            const val PRIVACY_POLICY_URL: String = "https://www.listings.example/en/privacy-policy.html"
        }
    }

    interface HeaderKeys {
        companion object {
            const val AUTHORIZATION = "Authorization"
            const val LANGUAGE = "language"
            const val ENCRYPTION = "encryption"
            const val USERNAME = "username"
            const val PASSWORD = "password"
        }
    }
}
