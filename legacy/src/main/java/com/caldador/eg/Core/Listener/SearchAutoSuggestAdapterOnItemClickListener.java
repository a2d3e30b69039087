/*
 * Turns a click on an auto-suggest search record into navigation. onItemClick passes the record to
 * performClickOnRecord. That method saves the record, and the location choice if there is one,
 * through AutoSuggestService, then chooses a target by the record's id and type: search results by
 * category, search results by keyword text, or a company landing page. The location and sort order
 * come from the LocationProvider at the moment of the click and travel as Intent extras. Every
 * Intent started here gets the same flags, fixed at construction.
 */
package com.caldador.eg.Core.Listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.Views.Activities.LandingPageActivity;
import com.caldador.eg.Views.Activities.SearchResultsActivity;

public class SearchAutoSuggestAdapterOnItemClickListener implements OnRecyclerItemClick<SearchAutoSuggestRecord> {

    /**
     * Supplies the location choice, read again on every click: a chosen location record or null,
     * plus whether near-me is selected.
     */
    public interface LocationProvider {
        LocationAutoSuggestRecord getLocationRecord();

        boolean isEveryWhere();

        boolean isNearMe();
    }

    /**
     * Set with setFlags on every Intent started here, replacing any flags the Intent had; it is 0
     * when the three-argument constructor is used.
     */
    private int mIntentFlags;
    private Context mContext;
    private AutoSuggestService mAutoSuggestService;
    private LocationProvider mLocationProvider;

    /**
     * Same as the four-argument constructor with Intent flags 0.
     */
    public SearchAutoSuggestAdapterOnItemClickListener(Context context, AutoSuggestService service , LocationProvider locationProvider) {
        this(context , 0 , service , locationProvider);
    }

    public SearchAutoSuggestAdapterOnItemClickListener(Context context, int intentFlags , AutoSuggestService service , LocationProvider locationProvider) {
        this.mContext = context;
        this.mIntentFlags = intentFlags;
        this.mAutoSuggestService = service;
        this.mLocationProvider = locationProvider;
    }

    /**
     * A null record is ignored entirely, so nothing is saved and nothing is opened.
     */
    protected void performClickOnRecord(SearchAutoSuggestRecord record) {
        if (record != null) {
            // Both inserts pass a null listener, so navigation starts without waiting for either
            // save to finish or fail.
            mAutoSuggestService.insertSearchRecord(record, null);

            LocationAutoSuggestRecord locationRecord = mLocationProvider.getLocationRecord();
            boolean isNearMe = mLocationProvider.isNearMe();
            if (locationRecord != null) {
                mAutoSuggestService.insertLocationRecord(locationRecord , null);
            }
            // An id of 0 means the record has no backing entity, so its label is searched as
            // keywords whatever its type. For example, id 0 with type CATEGORY and label "pizza"
            // gives a keyword search for "pizza". With a nonzero id, CATEGORY searches by id,
            // BRAND and KEYWORD search by label, COMPANY opens the landing page, and any other
            // type opens nothing.
            if(record.getId() != 0){
                switch (record.getType()) {
                    case CATEGORY:
                        searchByCategory(record.getId(), record.getLabel(), locationRecord, isNearMe);
                        break;
                    case BRAND:
                    case KEYWORD:
                        searchByKeyword(record.getLabel(), locationRecord, isNearMe);
                        break;
                    case COMPANY:
                        goToLandingPage(record.getId() , record.getLabel());
                }
            } else{
                searchByKeyword(record.getLabel(), locationRecord, isNearMe);
            }
        }
    }
    /**
     * An explicit location takes priority: it forces LOCATION sort and is stored under "Location".
     * Without one, near-me selects DISTANCE and otherwise RELEVANCE. For example, a null record
     * with isNearMe true puts SortBy DISTANCE and no Location key.
     */
    protected void addLocationAndSortToBundle(LocationAutoSuggestRecord record , Bundle bundle , boolean isNearMe){
        if(record == null){
            bundle.putSerializable("SortBy" , isNearMe ? Sort.SortCriteria.DISTANCE : Sort.SortCriteria.RELEVANCE);
        } else{
            bundle.putSerializable("SortBy" , Sort.SortCriteria.LOCATION);
            bundle.putParcelable("Location" , record);
        }
    }
    @Override
    public void onItemClick(SearchAutoSuggestRecord item, int position) {
        performClickOnRecord(item);
    }

    /**
     * Keyword mode is marked by SearchBy 1, with the text under QueryText, plus the location and
     * sort keys.
     */
    protected void searchByKeyword(String keywords, LocationAutoSuggestRecord locationRecord, boolean isNearBy) {
        Intent searchResultIntent = new Intent(mContext, SearchResultsActivity.class);
        searchResultIntent.setFlags(mIntentFlags);
        Bundle fromClickBundleArgs = new Bundle();
        fromClickBundleArgs.putInt("SearchBy" , 1);
        fromClickBundleArgs.putString("QueryText" , keywords);
        addLocationAndSortToBundle(locationRecord , fromClickBundleArgs , isNearBy);
        searchResultIntent.putExtras(fromClickBundleArgs);
        mContext.startActivity(searchResultIntent);
    }

    /**
     * Category mode is marked by SearchBy 0 and carries both the category id and its display name.
     */
    protected void searchByCategory(int categoryId, String categoryName, LocationAutoSuggestRecord locationRecord, boolean isNearBy) {
        Intent searchResultIntent = new Intent(mContext, SearchResultsActivity.class);
        searchResultIntent.setFlags(mIntentFlags);
        Bundle fromClickBundleArgs = new Bundle();
        fromClickBundleArgs.putInt("SearchBy" , 0);
        fromClickBundleArgs.putInt("CategoryId" , categoryId);
        fromClickBundleArgs.putString("CategoryName" , categoryName);
        addLocationAndSortToBundle(locationRecord , fromClickBundleArgs , isNearBy);
        searchResultIntent.putExtras(fromClickBundleArgs);
        mContext.startActivity(searchResultIntent);
    }

    /**
     * The landing page gets a ProfileCompany holding only the id and name, marked as a ride
     * provider; no location or sort keys are passed.
     */
    protected void goToLandingPage(int Id, String companyName) {
        Intent searchResultIntent = new Intent(mContext, LandingPageActivity.class);
        searchResultIntent.setFlags(mIntentFlags);
        Bundle getCompanyByIdSearchBundle = new Bundle();
        ProfileCompany profileCompany = new ProfileCompany();
        profileCompany.setId(Id);
        profileCompany.setName(companyName);
        profileCompany.setIsRideProvider(true);
        getCompanyByIdSearchBundle.putParcelable("company" , profileCompany);
        searchResultIntent.putExtras(getCompanyByIdSearchBundle);
        mContext.startActivity(searchResultIntent);
    }

}
