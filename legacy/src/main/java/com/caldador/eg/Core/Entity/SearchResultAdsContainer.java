/*
 * Gson target for the ads block of a search response, holding display ads keyed by an integer,
 * plus sponsor, take-over and priority ad lists. Each getter returns a fresh empty collection when
 * its field is null. Because that fallback is never stored, changes made to it are lost.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

import java.util.HashMap;

public class SearchResultAdsContainer extends AbstractEntity {

    @SerializedName("displayAd")
    private HashMap<Integer, DisplayAdCompany> mDisplayAds;
    @SerializedName("sponsor")
    private SponsorAdCompany[] mSponsors;
    @SerializedName("takeOver")
    private TakeOverAdCompany[] mTakeOvers;
    @SerializedName("pp")
    private PriorityAdCompany[] mPriorityCompanies;

    public HashMap<Integer, DisplayAdCompany> getDisplayAds() {
        // Returns a new empty map when none was parsed. Entries put into that map do not reach
        // mDisplayAds, so additions must go through setDisplayAds.
        return mDisplayAds == null ? new HashMap<>() : mDisplayAds;
    }

    public void setDisplayAds(HashMap<Integer, DisplayAdCompany> displayAds) {
        this.mDisplayAds = displayAds;
    }

    public SponsorAdCompany[] getSponsors() {
        return mSponsors == null ? new SponsorAdCompany[0] : mSponsors;
    }

    public void setSponsors(SponsorAdCompany[] sponsors) {
        this.mSponsors = sponsors;
    }

    public TakeOverAdCompany[] getTakeOvers() {
        return mTakeOvers == null ? new TakeOverAdCompany[0] : mTakeOvers;
    }

    public void setTakeOvers(TakeOverAdCompany[] takeOvers) {
        this.mTakeOvers = takeOvers;
    }

    public PriorityAdCompany[] getPriorityCompanies() {
        // Arrays follow the same rule as the map: a null field gives a new empty array on every
        // call, and the field itself stays null.
        return mPriorityCompanies == null ? new PriorityAdCompany[0] : mPriorityCompanies;
    }

    public void setPriorityCompanies(PriorityAdCompany[] priorityCompanies) {
        this.mPriorityCompanies = priorityCompanies;
    }
}
