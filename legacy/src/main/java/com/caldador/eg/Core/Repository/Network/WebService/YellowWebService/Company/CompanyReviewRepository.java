package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (5 methods only) gateway to access repository pattern to
 * find reviews of companies entity.</p>
 */
public class CompanyReviewRepository extends AbstractYellowWebServiceRepository<CompanyReview> {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public CompanyReviewRepository(CompanyReviewMapper mapper) {
        super(mapper);
    }

    /**
     * All five operations forward their arguments unchanged to the injected mapper, with results
     * delivered only through the listener.
     */
    @Override
    public void findById(int iid, Map<String, Object> parameters, NetworkResponseListener<CompanyReview> listener) {
        mMapperInstance.findById(iid, parameters, listener);
    }

    @Override
    public void findBy(Map<String, Object> parameters, NetworkResponseListener<CompanyReview[]> listener) {
        // As in CompanyRepository, the parameters map serves as the search criteria and the
        // listener receives an array of reviews.
        mMapperInstance.findBy(parameters, listener);
    }

    @Override
    public void create(CompanyReview entity, Map<String, Object> parameters, NetworkResponseListener<CompanyReview> listener) {
        mMapperInstance.create(entity, parameters, listener);
    }

    @Override
    public void update(int iid, CompanyReview entity, Map<String, Object> parameters, NetworkResponseListener<CompanyReview> listener) {
        mMapperInstance.update(iid, entity, parameters, listener);
    }

    @Override
    public void delete(int iid, Map<String, Object> parameters, NetworkResponseListener<CompanyReview> listener) {
        // Unlike CompanyRepository, this class exposes no cancel method for any of its requests.
        mMapperInstance.delete(iid, parameters, listener);
    }
}
