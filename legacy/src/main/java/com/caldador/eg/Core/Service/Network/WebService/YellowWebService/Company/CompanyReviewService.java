/*
 * Reads and posts reviews for one company through the inherited repository. Both calls key the
 * company by its id as a string under "company-id" and pass the caller's listener straight
 * through.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;
import com.caldador.eg.Core.Utils.Offset;

import java.util.HashMap;
import java.util.Map;

public class CompanyReviewService extends AbstractYellowWebServiceService {
    public CompanyReviewService(CompanyReviewRepository repository) {
        super(repository);
    }

    public void findReviews(int companyId, Offset offset, NetworkResponseListener<CompanyReview[]> listener) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("company-id", String.valueOf(companyId));
        // The Offset object itself goes into the map, unlike the id, which is converted to a
        // string, e.g. company 42 becomes "42".
        criteria.put("offset", offset);

        mRepositoryInstance.findBy(criteria, listener);
    }

    public void createReview(int companyId, CompanyReview entity, NetworkResponseListener<CompanyReview> listener) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("company-id", String.valueOf(companyId));

        // The review entity is passed apart from the criteria, which only identify the company.
        mRepositoryInstance.create(entity, criteria, listener);
    }
}
