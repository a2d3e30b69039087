package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (5 methods only) gateway to access repository pattern to
 * find companies entity.</p>
 */
public class CompanyRepository extends AbstractYellowWebServiceRepository<Company> {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public CompanyRepository(CompanyMapper mapper) {
        super(mapper);
    }

    /**
     * Each operation forwards its arguments unchanged to the injected mapper; the outcome is
     * delivered through the listener rather than as a return value.
     */
    @Override
    public void findById(int iid, Map<String, Object> parameters, NetworkResponseListener<Company> listener) {
        mMapperInstance.findById(iid, parameters, listener);
    }

    @Override
    public void findBy(Map<String, Object> parameters, NetworkResponseListener<Company[]> listener) {
        // The map is named parameters here but is passed to the mapper's criteria search; the
        // listener receives a Company array.
        mMapperInstance.findBy(parameters, listener);
    }

    @Override
    public void create(Company entity, Map<String, Object> parameters, NetworkResponseListener<Company> listener) {
        mMapperInstance.create(entity, parameters, listener);
    }

    @Override
    public void update(int iid, Company entity, Map<String, Object> parameters, NetworkResponseListener<Company> listener) {
        mMapperInstance.update(iid, entity, parameters, listener);
    }

    @Override
    public void delete(int iid, Map<String, Object> parameters, NetworkResponseListener<Company> listener) {
        mMapperInstance.delete(iid, parameters, listener);
    }

    /**
     * This method cancels any findBy request that happened in mMapperInstance.
     */
    public void cancelFindByRequest() {
        // Cancels only requests tagged as criteria searches, leaving findById, create, update and
        // delete requests running.
        mMapperInstance.cancelRequestByTag(CompanyMapper.REQUEST_FIND_COMPANY_USING_CRITERIA);
    }

    /**
     * This method cancels any findById request that happened in mMapperInstance.
     */
    public void cancelFindById(){
        // Cancels only requests carrying the findById tag; criteria searches are not affected.
        mMapperInstance.cancelRequestByTag(CompanyMapper.REQUEST_FIND_COMPANY_USING_ID);
    }
}
