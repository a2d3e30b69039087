/*
 * Lists the user's favourite companies read through the local database service, or shows a "no
 * favourites" text when there are none or the read fails. Three bits in mFragmentStats record that
 * the view is created, visible to the user and resumed. A read starts only when all three are set,
 * checked after onResume and after each visibility change. onPause and a hidden hint clear their
 * bits, so each return to the fully active state reads the list again. The visibility path checks
 * network connectivity first; the resume path does not.
 */
package com.caldador.eg.Views.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.YellowActivity;
import com.caldador.eg.Views.Adapters.FavouritesRecyclerViewAdapter;
import com.caldador.eg.YellowApplication;

public class FavouritesFragment extends Fragment {
    private final byte STATS_CREATED = 1;
    private final byte STATS_VISIBLE = 2;
    private final byte STATS_RUNNING = 4;
    /**
     * Equals 7, with all three state bits set.
     */
    private final byte STATS_OK = STATS_CREATED | STATS_VISIBLE | STATS_RUNNING;
    @InjectView(R.id.favouritesRecyclerView)
    RecyclerView favouritesRecyclerView;
    @InjectView(R.id.noFavouritesTextView)
    TextView noFavouritesTextView;
    private FavouriteCompanyService mFavouriteService;
    private LoggerService mLoggerService;
    /**
     * For example, created (1), then resumed (5), then visible (7) starts a read. Pausing clears
     * bit 4, leaving 3.
     */
    private byte mFragmentStats = 0;
    private Activity mActivity;

    public void callDatabaseService() {
        DatabaseResponseListener<FavouriteCompany[]> dbListener =
                new DatabaseResponseListener<FavouriteCompany[]>() {

                    @Override
                    public void onSuccess(FavouriteCompany[] data) {
                        // show the favourite list

                        if (data == null || data.length == 0) {
                            // Null and empty results are treated alike: the placeholder text is
                            // shown and any previous adapter is removed.
                            noFavouritesTextView.setVisibility(View.VISIBLE);
                            favouritesRecyclerView.setAdapter(null);
                            return;
                        }

                        noFavouritesTextView.setVisibility(View.GONE);
                        FavouritesRecyclerViewAdapter favAdapter = new FavouritesRecyclerViewAdapter(mActivity, data);
                        favouritesRecyclerView.setAdapter(favAdapter);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        noFavouritesTextView.setVisibility(View.VISIBLE);
                        // On failure the list is emptied both by removing its child views and by
                        // dropping the adapter.
                        favouritesRecyclerView.removeAllViews();
                        favouritesRecyclerView.setAdapter(null);

                        // Log the exception
                        if (mLoggerService != null)
                        mLoggerService.logException(new ExceptionLog(e));
                    }
                };

        // Retrieve the List of Favourite Biz from the DB.
        mFavouriteService.getAllFavouriteCompanies(dbListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((YellowActivity) getActivity()).hideKeyboard(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.inject(this, fragmentView);

        favouritesRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        // Kept for the adapter built in onSuccess, which runs after the read completes.
        mActivity = FavouritesFragment.this.getActivity();
        try {
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }
        try {
            mFavouriteService = (FavouriteCompanyService) YellowApplication.mServiceManager.get(ServiceManager.DATABASE_FAVOURITE_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (mLoggerService != null)
            mLoggerService.logException(new ExceptionLog(exc));
        }

        // Marked as created only after the views are bound and the services looked up, so a later
        // read can use them.
        mFragmentStats |= STATS_CREATED;

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentStats |= STATS_RUNNING;
        // Exact equality works because only the three state bits are ever set, so 7 means all of
        // them are set.
        if (mFragmentStats == STATS_OK) {
            callDatabaseService();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears only the running bit, keeping created and visible. The next onResume can then
        // reach 7 again.
        mFragmentStats &= ~STATS_RUNNING;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mFragmentStats |= STATS_VISIBLE;
        } else {
            mFragmentStats &= ~STATS_VISIBLE;
        }
        // Here a missing network connection shows the host's no-connection container instead of
        // reading the database.
        if (mFragmentStats == STATS_OK) {
            if (NetworkConnection.networkConnectivity(this.getActivity())) {
                callDatabaseService();
            } else {
                if (getActivity() instanceof YellowActivity) {
                    ((YellowActivity) getActivity()).showNoConnectionContainer();
                }
            }
        }
    }
}
