package com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowWebServiceRepository;

import java.util.Map;

/**
 * <p>This class represents the definition (API) of a single (5 methods only) gateway to access repository pattern to
 * find categories entity.</p>
 */
public class CategoryRepository extends AbstractYellowWebServiceRepository<Category> {

    /**
     * The constructor used to initialize mMapperInstance field using Dependency injection approach.
     *
     * @param mapper Mapper object used by this Repository for find operation type.
     */
    public CategoryRepository(CategoryMapper mapper) {
        super(mapper);
    }

    /**
     * All operations forward their arguments unchanged to the mapper given to the constructor;
     * results arrive only through the listener, never as a return value.
     */
    @Override
    public void findById(int iid, Map<String, Object> parameters, NetworkResponseListener<Category> listener) {
        mMapperInstance.findById(iid, parameters, listener);
    }

    /**
     * Criteria searches report an array of categories, while findById, create, update and delete
     * each report a single Category.
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<Category[]> listener) {
        mMapperInstance.findBy(criteria, listener);
    }

    @Override
    public void create(Category entity, Map<String, Object> parameters, NetworkResponseListener<Category> listener) {
        mMapperInstance.create(entity, parameters, listener);
    }

    @Override
    public void update(int iid, Category entity, Map<String, Object> parameters, NetworkResponseListener<Category> listener) {
        mMapperInstance.update(iid, entity, parameters, listener);
    }

    @Override
    public void delete(int iid, Map<String, Object> parameters, NetworkResponseListener<Category> listener) {
        mMapperInstance.delete(iid, parameters, listener);
    }

    /**
     * This method cancels any findBy request that happened in mMapperInstance.
     */
    public void cancelFindBy() {
        // Cancels only requests tagged as criteria searches; findById requests need
        // cancelFindById, and this class has no cancel method for create, update or delete.
        mMapperInstance.cancelRequestByTag(CategoryMapper.REQUEST_FIND_CATEGORY_USING_CRITERIA);
    }

    /**
     * This method cancels any findById request that happened in mMapperInstance.
     */
    public void cancelFindById(){
        // Uses the findById tag, so criteria searches already in flight are left running.
        mMapperInstance.cancelRequestByTag(CategoryMapper.REQUEST_FIND_CATEGORY_USING_ID);
    }
}
