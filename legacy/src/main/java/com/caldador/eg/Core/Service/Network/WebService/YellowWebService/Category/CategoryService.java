/*
 * Fetches categories through the inherited repository, one by id or all at once. Separate cancel
 * methods cast the repository to CategoryRepository to stop each kind of request.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

import java.util.Collections;

public class CategoryService extends AbstractYellowWebServiceService {
    public CategoryService(CategoryRepository repository) {
        super(repository);
    }

    public void getCategoryById(int id, NetworkResponseListener<Category> listener) {
        // Collections.emptyMap() gives an immutable empty map, so no extra criteria go with the
        // id, and any put on it downstream would throw UnsupportedOperationException.
        mRepositoryInstance.findById(id, Collections.emptyMap(), listener);
    }

    public void getListOfAllCategories(NetworkResponseListener<Category[]> listener) {
        mRepositoryInstance.findBy(Collections.emptyMap(), listener);
    }

    public void cancelGettingAllCategories() {
        ((CategoryRepository) mRepositoryInstance).cancelFindBy();
    }

    public void cancelGettingCategoryById() {
        ((CategoryRepository) mRepositoryInstance).cancelFindById();
    }
}
