/*
 * Shows the full list of categories fetched from the category web service, with a search box that
 * filters that list. The first load waits for two events in either order: onCreateView sets bit 1
 * and setUserVisibleHint sets bit 2 of mIsViewCreatedAndVisible. Only when both bits are set,
 * giving 3, does it load, or show the host's no-connection container if there is no network. The
 * request listener shows and hides the loading bar around the call. On success it installs a
 * filtering adapter; on failure it asks the host for the service-down screen. onDestroyView
 * cancels pending category requests.
 */
package com.caldador.eg.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Category;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.MainActivity;
import com.caldador.eg.Views.Activities.YellowActivity;
import com.caldador.eg.Views.Adapters.AllCategoriesRecyclerViewAdapter;
import com.caldador.eg.Views.YellowViews.SimpleDividerItemDecoration;
import com.caldador.eg.YellowApplication;

public class AllCategoriesFragment extends Fragment {
    @InjectView(R.id.lstCategories)
    RecyclerView categoriesRecyclerView;

    @InjectView(R.id.tbxSearch)
    EditText tbxSearchCategories;
    private LoggerService mLoggerService;
    private CategoryService mCategoryService;
    /**
     * Stays null until the first successful response; setUserVisibleHint uses the null value to
     * decide whether a first load is still needed.
     */
    private Category[] mCategories;
    private Context mContext;
    private AllCategoriesRecyclerViewAdapter allCategoriesRecyclerViewAdapter;

    /**
     * Bit 1 means the view was created and bit 2 means it became visible. For example, visible
     * first gives 2, then onCreateView gives 3 and the load starts. The shown code never clears
     * these bits.
     */
    private byte mIsViewCreatedAndVisible = 0;

    /**
     * The loading bar belongs to MainActivity, so under any other host, or before mContext is set
     * in onCreateView, nothing happens.
     */
    private void showLoadingBar() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showLoadingBar();
        }
    }

    private void hideLoadingBar() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).hideLoadingBar();
        }
    }

    private void loadAllCategoriesForTheFirstTime() {
        // Needs both bits. A call with only one event recorded (value 1 or 2) does nothing and
        // waits for the other event to call again.
        if (mIsViewCreatedAndVisible == 3) {
            if (NetworkConnection.networkConnectivity(this.getActivity())) {
                loadAllCategories();
            } else {
                if (getActivity() instanceof YellowActivity) {
                    ((YellowActivity) getActivity()).showNoConnectionContainer();
                }
            }
        }
    }

    public void loadAllCategories() {
        NetworkResponseListener<Category[]> listener = new NetworkResponseListener<Category[]>() {
            @Override
            public void onPreExecute() {
                showLoadingBar();
            }

            @Override
            public void onSuccess(Category[] categories) {
                // Setting this makes later visibility changes skip the first-load path in
                // setUserVisibleHint.
                mCategories = categories;

                allCategoriesRecyclerViewAdapter = new AllCategoriesRecyclerViewAdapter(getActivity(), mCategories);
                categoriesRecyclerView.setAdapter(allCategoriesRecyclerViewAdapter);

                // Each text change passes the whole current text to the adapter's filter, so the
                // list always matches the full search box contents.
                tbxSearchCategories.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        allCategoriesRecyclerViewAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void onFailure(NetworkResponseError error) {
                if (getActivity() instanceof YellowActivity) {
                    ((YellowActivity) getActivity()).displayServiceDownFragment();
                }
            }

            @Override
            public void onPostExecute() {
                hideLoadingBar();
            }
        };

        mCategoryService.getListOfAllCategories(listener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, including when the user leaves this page, so a bar
        // shown for this fragment is not left on screen.
        hideLoadingBar();

        // Visibility is recorded only while no categories have loaded. Once mCategories is set,
        // becoming visible again does not request the list again.
        if (isVisibleToUser && mCategories == null) {
            mIsViewCreatedAndVisible |= 2;
            loadAllCategoriesForTheFirstTime();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View allCategoriesFragmentView = inflater.inflate(R.layout.fragment_allcategories, container, false);
        // Must come before the recycler view is configured, because this call assigns
        // categoriesRecyclerView and tbxSearchCategories.
        ButterKnife.inject(this, allCategoriesFragmentView);

        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        categoriesRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this.getActivity()));
        mContext = getActivity();
        // A failed lookup leaves the field null. The logger is looked up first so that a failure
        // to find the category service can be logged.
        try {
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }
        try {
            mCategoryService = (CategoryService) YellowApplication.mServiceManager.get(ServiceManager.YELLOW_WEB_SERVICE_CATEGORY_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }

        // Set after the service lookups, so that a load started here already has mCategoryService.
        mIsViewCreatedAndVisible |= 1;
        loadAllCategoriesForTheFirstTime();

        return allCategoriesFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel all category requests when fragment is being destroyed.
        mCategoryService.cancelGettingAllCategories();
    }
}
