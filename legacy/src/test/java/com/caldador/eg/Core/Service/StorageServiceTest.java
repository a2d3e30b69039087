/*
 * Tests the storage-backed services fetched from ServiceManager through ServiceTestCase. It covers
 * adding, listing and removing a favourite; moving favourites out of an older database on first
 * use and seeding the autocomplete table; refreshing autocomplete through the update service; and
 * the search history kept by AutoSuggestService and its merge with web suggestions. Steps that
 * finish later are waited on with the inherited await and a condition, while the rest read their
 * Result or listener output directly.
 */
package com.caldador.eg.Core.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldador.eg.Core.Entity.Address;
import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Entity.AutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.Database.DBAdapter;
import com.caldador.eg.Database.Favourite;
import com.caldador.eg.ServiceTestCase;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs on the app's own database: favourites, the first-run migration and seed, the
 * autocomplete refresh and the auto-suggest history.
 */
public class StorageServiceTest extends ServiceTestCase {

    /**
     * Keeps the array order, so the keyword test can compare an exact ordered list of strings.
     */
    private static List<String> values(AutoCompleteRecord[] records) {
        List<String> values = new ArrayList<>();
        for (AutoCompleteRecord record : records) {
            values.add(record.getValue());
        }
        return values;
    }

    @Test
    public void keepsAndForgetsFavourites() throws Exception {
        FavouriteCompanyService favourites = service(ServiceManager.DATABASE_FAVOURITE_SERVICE);
        FavouriteCompany company = new FavouriteCompany();
        company.setId(101);
        company.setName("Nile Pizza House");
        Address address = new Address();
        address.setFullAddress("12 Abu El Feda St.");
        company.setAddress(address);
        LatLng location = new LatLng();
        location.setLatitude(30.0626);
        location.setLongitude(31.2197);
        company.setLocation(location);
        // The Result passed here is never read, so only the listing below proves that the insert
        // worked.
        favourites.addToFavourites(company, new Result<FavouriteCompany>());

        Result<FavouriteCompany[]> all = new Result<>();
        favourites.getAllFavouriteCompanies(all);
        assertEquals(1, all.get().length);
        // The displayable address is expected to equal the full address set above.
        assertEquals("12 Abu El Feda St.", all.get()[0].getDisplayableAddress());
        assertEquals(31.2197, all.get()[0].getLocation().getLongitude(), 0);

        // After removal, getCompany for id 101 delivers null rather than the stored company.
        favourites.removeCompany(101, new Result<FavouriteCompany>());
        Result<FavouriteCompany> removed = new Result<>();
        favourites.getCompany(101, removed);
        assertEquals(null, removed.get());
    }

    @Test
    public void firstRunMovesOldFavouritesAndSeedsAutocomplete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the old database with a Favourite table and one row before any storage service is
        // fetched, so that the first service call finds data to move.
        DBAdapter oldDatabase = new DBAdapter(context);
        TableUtils.createTable(oldDatabase.getConnectionSource(), Favourite.class);
        // Company 7 with a five-part address; its last part, Zamalek, Cairo, is what the moved
        // favourite shows as its displayable address.
        oldDatabase.getDao(Favourite.class).create(new Favourite(new com.caldador.eg.Domain.Entity.Company(7, "Old Bakery",
                new com.caldador.eg.Domain.Entity.Address("Cairo", "Zamalek", "3 Hassan Sabry", "", "Zamalek, Cairo")), true));
        // Closed before the services are used, so the old connection is released first.
        oldDatabase.close();

        Result<FavouriteCompany[]> favourites = new Result<>();
        ((FavouriteCompanyService) service(ServiceManager.DATABASE_FAVOURITE_SERVICE)).getAllFavouriteCompanies(favourites);
        assertEquals(1, favourites.get().length);
        assertEquals("Old Bakery", favourites.get()[0].getName());
        assertEquals("Zamalek, Cairo", favourites.get()[0].getDisplayableAddress());
        // After the move, no database file named dalili may remain at the app's database path.
        assertFalse(context.getDatabasePath("dalili").exists());

        Result<AutoCompleteRecord[]> seed = new Result<>();
        ((DatabaseAutoCompleteService) service(ServiceManager.DATABASE_AUTO_COMPLETE_SERVICE)).getAllAutoComplete(seed);
        // The first-run seed holds exactly 16 autocomplete entries, and Laboratories is one of
        // them.
        assertEquals(16, seed.get().length);
        assertTrue(values(seed.get()).contains("Laboratories"));
    }

    @Test
    public void refreshesAutocompleteFromTheWebServiceOnceExpired() throws Exception {
        final DatabaseAutoCompleteService database = service(ServiceManager.DATABASE_AUTO_COMPLETE_SERVICE);
        ((AutoCompleteUpdateService) service(ServiceManager.AUTO_COMPLETE_UPDATE_SERVICE)).checkAndStartUpdate();
        // checkAndStartUpdate returns before the refresh completes, so the test polls the whole
        // table until Rooftop appears.
        await(() -> {
            Result<AutoCompleteRecord[]> records = new Result<>();
            database.getAllAutoComplete(records);
            return values(records.get()).contains("Rooftop");
        });
        Result<AutoCompleteRecord[]> records = new Result<>();
        database.getAutoCompleteForAKeyWord("pharm", records);
        // The keyword lookup for pharm must return exactly these two values, in this order.
        assertEquals(Arrays.asList("Pharmacies", "Pharmacy 24 hours"), values(records.get()));
    }

    @Test
    public void mergesSuggestionHistoryWithTheWebServiceAndKeepsTheLatestTen() throws Exception {
        AutoSuggestService suggestions = service(ServiceManager.AUTO_SUGGEST_SERVICE);
        // Stores twelve keyword records, the last labelled pizza oven, so the history overflows
        // its limit of ten.
        for (int i = 1; i <= 12; i++) {
            SearchAutoSuggestRecord record = new SearchAutoSuggestRecord();
            record.setLabel(i == 12 ? "pizza oven" : "search " + i);
            record.setType(SearchAutoSuggestRecord.AutoSuggestType.KEYWORD);
            suggestions.insertSearchRecord(record, null);
            // Each record's key is the time it was stored.
            Thread.sleep(2);
        }
        final List<CacheSearchAutoSuggestRecord[]> history = new ArrayList<>();
        // history is read right after this call, with no await, so getSearchCache must deliver its
        // cache before it returns.
        suggestions.getSearchCache(new AutoSuggestService.CacheRetrieveListener<CacheSearchAutoSuggestRecord>() {
            @Override
            public void onCacheReceived(CacheSearchAutoSuggestRecord[] data) {
                history.add(data);
            }

            @Override
            public void onCacheFailure(Exception e) {
            }
        });
        // Of twelve records only ten remain, with search 1 and search 2 gone; the first entry
        // being search 3 shows the history is kept newest and listed oldest first.
        assertEquals(10, history.get(0).length);
        assertEquals("search 3", history.get(0)[0].getLabel());

        final List<AutoSuggestRecord[]> merged = new ArrayList<>();
        // The listener gets the cached matches and the web results through separate callbacks;
        // both are added to merged, and the test waits until it holds two arrays.
        suggestions.getAutoSuggestSearchLike("pizza", new AutoSuggestService.DataRetrieveListener<CacheSearchAutoSuggestRecord, SearchAutoSuggestRecord>() {
            @Override
            public void onDataReceived(SearchAutoSuggestRecord[] data) {
                merged.add(data);
            }

            @Override
            public void onDataFailure(Exception e) {
            }

            @Override
            public void onCacheReceived(CacheSearchAutoSuggestRecord[] data) {
                merged.add(data);
            }

            @Override
            public void onCacheFailure(Exception e) {
            }
        });
        await(() -> merged.size() == 2);
        // The first array is the cache: pizza oven is the only history label that matches pizza.
        assertEquals(1, merged.get(0).length);
        // The second array is the merged one: cached pizza oven first, then the company Nile Pizza
        // House, and the typed keyword pizza at index 3; index 2 is not checked.
        SearchAutoSuggestRecord[] data = (SearchAutoSuggestRecord[]) merged.get(1);
        assertEquals("pizza oven", data[0].getLabel());
        assertEquals("Nile Pizza House", data[1].getLabel());
        assertEquals(SearchAutoSuggestRecord.AutoSuggestType.COMPANY, data[1].getType());
        assertEquals("pizza", data[3].getLabel());
        assertEquals(SearchAutoSuggestRecord.AutoSuggestType.KEYWORD, data[3].getType());
    }
}
