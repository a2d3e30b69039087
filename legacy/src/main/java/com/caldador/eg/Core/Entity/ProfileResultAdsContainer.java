/*
 * Gson target for the ads block of a profile response, holding recommended companies and take-over
 * ads. Each getter returns a new empty array when its field is null, so readers never need a null
 * check.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

public class ProfileResultAdsContainer extends AbstractEntity {

    @SerializedName("alsoRecommended")
    private AlsoRecommendedCompany[] mRecommendedCompanies;
    @SerializedName("takeOver")
    private TakeOverAdCompany[] mTakeOvers;

    public AlsoRecommendedCompany[] getRecommendedCompanies() {
        // The empty fallback is created on every call and never stored, so nothing written into it
        // is kept.
        return mRecommendedCompanies == null ? new AlsoRecommendedCompany[0] : mRecommendedCompanies;
    }

    public void setRecommendedCompanies(AlsoRecommendedCompany[] recommendedCompanies) {
        this.mRecommendedCompanies = recommendedCompanies;
    }

    public TakeOverAdCompany[] getTakeOvers() {
        return mTakeOvers == null ? new TakeOverAdCompany[0] : mTakeOvers;
    }

    public void setTakeOvers(TakeOverAdCompany[] takeOvers) {
        this.mTakeOvers = takeOvers;
    }
}
