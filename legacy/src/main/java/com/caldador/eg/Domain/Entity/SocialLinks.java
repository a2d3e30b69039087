/*
 * Groups a company's web presence: website, Facebook, Twitter, LinkedIn and YouTube links plus a
 * landing page, each stored as a plain string.
 */
package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

/**
 * Unlike most entities here it does not extend Entity, but it must stay Serializable because a
 * Company carries it when serialized.
 */
public class SocialLinks implements Serializable {

    /**
     * Every link starts null, and the setters store whatever string is given without URL checks,
     * so a missing link is null rather than empty.
     */
    private String mWebSiteLink;
    private String mFacebookLink;
    private String mTwitterLink;
    private String mLinkedInLink;
    private String mYoutubeLink;
    private String mWebLandingPage;

    public String getWebSiteLink() {
        return mWebSiteLink;
    }

    public void setWebSiteLink(String webSiteLink) {
        mWebSiteLink = webSiteLink;
    }

    public String getFacebookLink() {
        return mFacebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        mFacebookLink = facebookLink;
    }

    public String getTwitterLink() {
        return mTwitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        mTwitterLink = twitterLink;
    }

    public String getLinkedInLink() {
        return mLinkedInLink;
    }

    public void setLinkedInLink(String linkedInLink) {
        mLinkedInLink = linkedInLink;
    }

    public String getYoutubeLink() {
        return mYoutubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        mYoutubeLink = youtubeLink;
    }

    public String getWebLandingPage() {
        return mWebLandingPage;
    }

    public void setWebLandingPage(String webLandingPage) {
        mWebLandingPage = webLandingPage;
    }
}
