/*
 * Fixed set of event categories, each paired with the string sent as the category of a logged
 * event.
 */
package com.caldador.eg.Core.Utils;

/**
 * These values would be sent with logged events as Event Category
 */
public enum EventLoggerCategoryType {
    /**
     * The sent string can differ from the constant name: SETTINGS sends "Setting", and some values
     * contain spaces. Use getCategoryValue, not name(), to get the logged value.
     */
    APPLICATION("Application"),
    NOTIFICATION_TOKEN("Notification Token"),
    NOTIFICATION_REFUSED("Notification Refused"),
    COMPANY_DETAILS("CompanyDetails"),
    CALL_NUMBER("CallNumber"),
    SETTINGS("Setting"),
    FAVORITES("Favorites"),
    ADD_TO_CONTACTS("AddToContacts"),
    OPEN_GOOGLE_MAPS("OpenGoogleMaps"),
    SHARE_BY_SMS("ShareBySms"),
    SHARE_BY_EMAIL("ShareByEmail"),
    VIDEO("Video"),
    FACEBOOK("Facebook"),
    DOT_TEL("DotTel"),
    TWITTER("Twitter"),
    LINKED_IN("LinkedIn"),
    YOUTUBE_CHANNEL("YoutubeChannel"),
    WEBSITE("Website"),
    CONTACT_US("ContactUs"),
    SEARCH("Search"),
    ADS("Ads"),
    OPEN_SHARE_MENU("OpenShareMenu"),
    UBER("Uber"),
    VIEW_IMAGE("ViewImage"),
    GET_DIRECTIONS("GetDirections"),
    SHOW_REVIEWS("ShowReviews"),
    WRITE_REVIEW("WriteReview"),
    WORKING_HOURS("WorkingHours"),
    CAREEM("Careem");

    private String mCategoryValue;

    EventLoggerCategoryType(String value) {
        mCategoryValue = value;
    }

    /**
     * Returns the string given to the constant's constructor, unchanged.
     */
    public String getCategoryValue() {
        return mCategoryValue;
    }
}
