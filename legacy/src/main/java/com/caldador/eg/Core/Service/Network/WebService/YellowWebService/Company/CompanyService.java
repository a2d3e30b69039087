/*
 * Searches companies and fetches single companies through the inherited repository. Both public
 * search methods build a criteria map and add location criteria from an optional
 * LocationAutoSuggestRecord. They then route through getCompanies, which adds offset and sort only
 * when given and issues findBy. Lookups by id can turn search metadata into the criteria map, and
 * two cancel methods stop searches and id lookups separately.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company;

import android.support.annotation.Nullable;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;
import com.caldador.eg.Core.Utils.CompanySearchMetaData;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.Core.Utils.Sort;

import java.util.HashMap;
import java.util.Map;

public class CompanyService extends AbstractYellowWebServiceService {
    public CompanyService(CompanyRepository repository) {
        super(repository);
    }

    private void getCompanies(Offset offset, Sort sort, Map<String, Object> criteria,
                              NetworkResponseListener<Company[]> listener) {
        // Mutates the caller's criteria map; a null offset or sort leaves the key absent rather
        // than mapping it to null.
        if (offset != null) {
            criteria.put("offset", offset);
        }

        if (sort != null) {
            criteria.put("sort", sort);
        }

        mRepositoryInstance.findBy(criteria, listener);
    }

    public void getCompanyById(int companyId, CompanySearchMetaData metaData,
                               NetworkResponseListener<Company> listener) {
        // Without metadata the repository gets null instead of a map.
        mRepositoryInstance.findById(companyId, (metaData == null) ? null : metaData.createMap(), listener);
    }

    public void getCompanyById(int companyId, NetworkResponseListener<Company> listener) {
        getCompanyById(companyId, null, listener);
    }

    public void getCompaniesUnderCategory(int categoryId, @Nullable LocationAutoSuggestRecord where,
                                          Sort sort, Offset offset, NetworkResponseListener<Company[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        // categoryId goes in as a boxed Integer, while locationId is converted to a string.
        criteria.put("categoryId", categoryId);

        if (where != null) {
            // A record with an id takes precedence: its full location id is sent and the label is
            // ignored. Only an id-less record with a non-null label falls back to a free-text
            // whereQuery, and a record with neither adds nothing.
            if (where.hasId()) {
                criteria.put("locationId", String.valueOf(where.getFullLocationId()));
            } else if (where.getLabel() != null) {
                criteria.put("whereQuery", where.getLabel());
            }
        }

        getCompanies(offset, sort, criteria, listener);
    }

    public void getCompaniesByQuery(String what, @Nullable LocationAutoSuggestRecord where,
                                    Sort sort, Offset offset, NetworkResponseListener<Company[]> listener) {
        Map<String, Object> criteria = new HashMap<>();

        // A null what leaves out the query key, so the search can run on location, sort and offset
        // alone.
        if (what != null) {
            criteria.put("query", what);
        }

        if (where != null) {
            if (where.hasId()) {
                criteria.put("locationId", String.valueOf(where.getFullLocationId()));
            } else if (where.getLabel() != null) {
                criteria.put("whereQuery", where.getLabel());
            }
        }

        getCompanies(offset, sort, criteria, listener);
    }

    public void cancelCompanySearchRequest() {
        ((CompanyRepository) mRepositoryInstance).cancelFindByRequest();
    }

    public void cancelCompanyRetrieval() {
        ((CompanyRepository) mRepositoryInstance).cancelFindById();
    }
}
