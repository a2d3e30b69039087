/*
 * Wraps a Gson-parsed search response made of a company list and an ads section. It also exposes
 * the ads section's sponsor, takeover, display and priority lists directly. Each list accessor
 * substitutes a new empty array or map when the field it reads is null. getAds can return null.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

import java.util.HashMap;

/**
 * Holds results of doing a search request.
 *
 */
public class SearchResultContainer extends AbstractEntity {
    @SerializedName("companies")
    private SearchCompany[] mCompanies;
    @SerializedName("ads")
    private SearchResultAdsContainer mAds;

    public SearchCompany[] getCompanies() {
        return mCompanies==null ? new SearchCompany[0] : mCompanies;
    }

    public void setCompanies(SearchCompany[] companies) {
        mCompanies = companies;
    }

    public SearchResultAdsContainer getAds() {
        return mAds;
    }

    public void setAds(SearchResultAdsContainer ads) {
        mAds = ads;
    }

    public HashMap<Integer, DisplayAdCompany> getDisplayAds(){
        return mAds==null ? new HashMap<Integer, DisplayAdCompany>() : mAds.getDisplayAds();
    }

    public SponsorAdCompany[] getSponsors(){
        return mAds==null ? new SponsorAdCompany[0] : mAds.getSponsors();
    }

    public TakeOverAdCompany[] getTakeOvers(){
        return mAds==null ? new TakeOverAdCompany[0] : mAds.getTakeOvers();
    }

    public SponsorAdCompany getSponsorCompany(){
        // Returns the first sponsor, or null when the list is empty; with several sponsors, this
        // returns only index 0.
        return getSponsors().length>0 ? getSponsors()[0] : null;
    }

    public TakeOverAdCompany getTakeOverCompany(){
        return getTakeOvers().length>0 ? getTakeOvers()[0] : null;
    }

    public PriorityAdCompany[] getPriorityAdCompanies() {
        return mAds==null ? new PriorityAdCompany[0] : mAds.getPriorityCompanies();
    }
}
