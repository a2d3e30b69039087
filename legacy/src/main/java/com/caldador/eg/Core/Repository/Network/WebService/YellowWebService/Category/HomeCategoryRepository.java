package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category;

import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (5 methods only) gateway to access repository pattern to
 * find home categories entity.</p>
 */
public class HomeCategoryRepository extends AbstractYellowWebServiceRepository<HomeCategory> {
    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public HomeCategoryRepository(HomeCategoryMapper mapper) {
        super(mapper);
    }

    /**
     * Every operation is passed unchanged to the mapper injected through the constructor, and the
     * result reaches the caller only through the listener.
     */
    @Override
    public void findById(int iid, Map<String, Object> parameters, NetworkResponseListener<HomeCategory> listener) {
        mMapperInstance.findById(iid, parameters, listener);
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<HomeCategory[]> listener) {
        // Criteria searches report a HomeCategory array; the other operations each report a single
        // HomeCategory.
        mMapperInstance.findBy(criteria, listener);
    }

    @Override
    public void create(HomeCategory entity, Map<String, Object> parameters, NetworkResponseListener<HomeCategory> listener) {
        mMapperInstance.create(entity, parameters, listener);
    }

    @Override
    public void update(int iid, HomeCategory entity, Map<String, Object> parameters, NetworkResponseListener<HomeCategory> listener) {
        mMapperInstance.update(iid, entity, parameters, listener);
    }

    @Override
    public void delete(int iid, Map<String, Object> parameters, NetworkResponseListener<HomeCategory> listener) {
        mMapperInstance.delete(iid, parameters, listener);
    }

    /**
     * This method cancels any findBy home categories criteria request that happened in mMapperInstance.
     */
    public void cancelFindBy(){
        // Only criteria-search requests are cancelled; unlike CategoryRepository, this class has
        // no method to cancel a findById request by its tag.
        mMapperInstance.cancelRequestByTag(HomeCategoryMapper.REQUEST_FIND_HOME_CATEGORY_USING_CRITERIA);
    }
}
