/*
 * Fetches the home-screen categories through the inherited repository and wraps the caller's
 * listener so results can be checked and reordered before delivery. The wrapper forwards
 * onPreExecute, onFailure and onPostExecute unchanged. onSuccess turns a null array into a
 * NetworkServerError failure and otherwise passes on the array rebuilt by
 * reOrderHomeCategoriesList, which interleaves RIGHT and LEFT positioned categories.
 */
package com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category;

import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.NetworkServerError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowWebServiceService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class HomeCategoryService extends AbstractYellowWebServiceService {
    public HomeCategoryService(HomeCategoryRepository repository) {
        super(repository);
    }

    public void getTopPopularCategories(final NetworkResponseListener<HomeCategory[]> listener) {
        mRepositoryInstance.findBy(Collections.emptyMap(), new NetworkResponseListener<HomeCategory[]>() {
            @Override
            public void onPreExecute() {
                listener.onPreExecute();
            }

            @Override
            public void onSuccess(HomeCategory[] homeCategories) {
                // A null array is reported as a failure, so the caller's onSuccess never receives
                // null from this path.
                if (homeCategories == null) {
                    listener.onFailure(new NetworkServerError("HomeCategories Array is null"));
                } else {
                    listener.onSuccess(reOrderHomeCategoriesList(homeCategories));
                }
            }

            @Override
            public void onFailure(NetworkResponseError error) {
                listener.onFailure(error);
            }

            @Override
            public void onPostExecute() {
                listener.onPostExecute();
            }
        });
    }

    public void cancelTopPopularCategoriesRequest() {
        ((HomeCategoryRepository) mRepositoryInstance).cancelFindBy();
    }

    private HomeCategory[] reOrderHomeCategoriesList(HomeCategory[] homeCategories) {
        // FIFO queues keep each side's categories in their original order.
        Queue<HomeCategory> rightHomeCategoriesQueue = new LinkedList<>();
        Queue<HomeCategory> leftHomeCategoriesQueue = new LinkedList<>();

        for (HomeCategory category : homeCategories) {
            // The reorder relies on every category being RIGHT or LEFT. A category with any other
            // position is not queued, so the slots outnumber the queued entries and a later
            // remove() throws NoSuchElementException.
            switch (category.getPosition()) {
                case RIGHT:
                    rightHomeCategoriesQueue.add(category);
                    break;
                case LEFT:
                    leftHomeCategoriesQueue.add(category);
                    break;
            }
        }

        HomeCategory[] reOrderHomeCategories = new HomeCategory[homeCategories.length];

        // Right categories take every fifth slot while they last; left ones fill the rest.
        for (int counter = 0; counter < homeCategories.length; counter++) {
            // Example with 3 RIGHT and 7 LEFT: slot 0 gets R1, slots 1-4 get L1-L4, slot 5 gets
            // R2, slots 6-8 get L5-L7, and slot 9 gets R3 once the left queue is empty.
            if ((counter == 0 || counter % 5 == 0) && !rightHomeCategoriesQueue.isEmpty()) {
                reOrderHomeCategories[counter] = rightHomeCategoriesQueue.remove();
            } else {
                // When the left queue runs dry, leftover RIGHT categories fill the remaining slots
                // in order.
                reOrderHomeCategories[counter] = leftHomeCategoriesQueue.isEmpty() ?
                        rightHomeCategoriesQueue.remove() : leftHomeCategoriesQueue.remove();
            }
        }

        return reOrderHomeCategories;
    }
}
