package com.caldador.eg.Core.Utils;

/**
 * These values would be sent with logged events as Action Type
 *
 *
 */
public enum EventLoggerActionType {
    // user navigates to the app
    OPEN("Open"),
    // Will be used in app when user clicks
    CLICK("Click"),
    // Will be used for user add the company as favorite phrase
    ADD("Add"),
    // Will be used for text search with Location
    SEARCH_NEARBY("Text-NearBy"),
    // Will be used for text search without Location
    SEARCH_RELEVANCE("Text-Relevance"),
    // Will be used for Category listing with Location
    CATEGORY_NEARBY("Category-NearBy"),
    // Will be used for Category listing without Location
    CATEGORY_RELEVANCE("Category-Relevance"),
    // Will be used when user navigated to take over banner
    VIEW_BANNER("View-Takeover"),
    // Will be used when user navigated to any of Also recommended Places
    VIEW_ALSO_RECOMMENDED("View-AlsoRecommended"),
    // Will be used when user navigated one of place holder companies
    VIEW_PRIORITY_PLACEHOLDER("View_PriorityPlaceHolder"),
    // Will be used when user navigated to any of the ads companies by call
    VIEW_AD_CALL("View-CALL"),
    // Will be used when user navigated to any of the ads companies by url
    VIEW_AD_URL("View-URL"),
    // Will be used when user navigated to any of the Category Sponsor Company
    VIEW_CATEGORY_SPONSOR("View-CategorySponsor"),
    // Will be used when user navigated to any of the Keyword Sponsor Company
    VIEW_KEYWORD_SPONSOR("View-FeaturedCompany"),
    // Will be used when user Clicked on take over
    CLICK_BANNER("Click-Takeover"),
    // Will be used when user Clicked on any of Also recommended companies
    CLICK_ALSO_RECOMMENDED("Click-AlsoRecommended"),
    // Will be used when user Clicked on Category Sponsor company
    CLICK_CATEGORY_SPONSOR("Click-CategorySponsor"),
    // Will be used when user Clicked on Keyword Sponsor company
    CLICK_KEYWORD_SPONSOR("Click-FeaturedCompany"),
    // Will be used when user Clicked on Priority Placeholder Company
    CLICK_PRIORITY_PLACEHOLDER("Click_PriorityPlaceHolder"),
    // Will be used when user Clicked on any of the Ads companies by call
    CLICK_AD_CALL("Click-CALL"),
    // Will be used when user Clicked on any of the Ads companies by url
    CLICK_AD_URL("CLICK-URL"),
    // Will be used when user Clicked on any of the Ads companies
    CLICK_AD("Click-Image"),
    // Will be used when user changes the Language
    LANGUAGE("Language"),
    // Will be used when user Clicked on ride with Uber button
    CLICK_ON_UBER_RIDES_BUTTON("click-rides-with-uber-button"),
    // Will be used when user selects Uber ride product.
    SELECT_UBER_RIDE_PRODUCT("select-uber-rides-product"),
    // Will be used when user click on download uber button
    UBER_DOWNLOAD("Uber_Download"),
    // Will be used when user Clicked on ride with Careem button
    CLICK_ON_CAREEM_RIDES_BUTTON("click-rides-with-careem-button"),
    // Will be used when user selects Careem ride product.
    SELECT_CAREEM_RIDE_PRODUCT("select-careem-rides-product"),
    // Will be used when user click on download careem button
    CAREEM_DOWNLOAD("Careem_Download");
    /**
     * Each value is sent exactly as written. Its spelling, casing and separator ('-' or '_')
     * differ from value to value and must be kept, because changing any of them changes the action
     * name recorded for that event.
     */
    private String mActionType;

    /**
     * Values are fixed per constant, so the same constant always reports the same action string.
     */
    EventLoggerActionType(String value) {
        mActionType = value;
    }

    /**
     * Returns the string that is sent. The constant name itself is never sent.
     */
    public String getActionValue() {
        return mActionType;
    }
}
