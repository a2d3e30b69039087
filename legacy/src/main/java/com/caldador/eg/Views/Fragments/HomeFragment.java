/*
 * Displays popular categories fetched from the home category web service in a vertical list.
 * onCreateView binds the views, looks up the logger and category services and installs an empty
 * placeholder adapter. It then either starts the request or shows the host's no-connection
 * container. A successful response replaces the adapter with one holding the categories; a failure
 * asks the host for the service-down screen. onDestroyView cancels the pending request so no
 * response is delivered to a destroyed view.
 */
package com.caldador.eg.Views.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.YellowActivity;
import com.caldador.eg.Views.Adapters.HomeFragmentAdapter;
import com.caldador.eg.YellowApplication;

public class HomeFragment extends Fragment {

    @InjectView(R.id.homeCategoriesRecyclerView)
    RecyclerView recyclerView;

    private HomeCategoryService mHomeCategoryService;
    private LoggerService mLoggerService;
    /**
     * Holds the inflated root returned from onCreateView.
     */
    private View HomeFragmentView;

    /**
     * Builds a listener and hands it to the service. Its pre- and post-execute callbacks do
     * nothing, so no loading indicator is shown.
     */
    public void loadHomeCategories() {
        NetworkResponseListener<HomeCategory[]> listener = new NetworkResponseListener<HomeCategory[]>() {
            @Override
            public void onPreExecute() {
                // Called Before Every request

            }

            @Override
            public void onSuccess(HomeCategory[] response) {
                HomeFragmentAdapter HomeAdapter = new HomeFragmentAdapter(getActivity(), response);
                recyclerView.setAdapter(HomeAdapter);
                // Tells the RecyclerView that adapter content changes do not change its own size,
                // so it can skip re-measuring.
                recyclerView.setHasFixedSize(true);

            }

            @Override
            public void onFailure(NetworkResponseError exx) {
                if (getActivity() instanceof YellowActivity) {
                    ((YellowActivity) getActivity()).displayServiceDownFragment();
                }
            }

            @Override
            public void onPostExecute() {
                // Called After Every request

            }
        };

        mHomeCategoryService.getTopPopularCategories(listener);

    }

    @Override
    public void onStart() {
        super.onStart();

        ((YellowActivity) getActivity()).hideKeyboard(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        HomeFragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, HomeFragmentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Getting Both the logger service and the home category service from the service manager
        try {
            // Logger first, so a failed home category service lookup can be logged. Either failure
            // leaves its field null.
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }
        try {
            mHomeCategoryService = (HomeCategoryService) YellowApplication.mServiceManager.get(ServiceManager.YELLOW_WEB_SERVICE_HOME_CATEGORY_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();

            if (mLoggerService != null)
            mLoggerService.logException(new ExceptionLog(exc));
        }

        // Gives the list an adapter with null data before the response arrives; onSuccess later
        // replaces it.
        HomeFragmentAdapter HomeAdapter = new HomeFragmentAdapter(getActivity(), null);
        recyclerView.setAdapter(HomeAdapter);
        recyclerView.setHasFixedSize(true);

        // Call loadHome categories if there is internet connection
        // else don't call it.
        if (NetworkConnection.networkConnectivity(this.getActivity())) {
            loadHomeCategories();
        } else {
            if (getActivity() instanceof YellowActivity) {
                ((YellowActivity) getActivity()).showNoConnectionContainer();
            }
        }

        // The view is returned whether or not the request was started.
        return HomeFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel home category request
        mHomeCategoryService.cancelTopPopularCategoriesRequest();
    }
}
