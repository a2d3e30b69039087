/*
 * Shows one provider's rides in a list built in code. When a row is tapped, it asks that
 * provider's ride service to request the product, logs the choice and dismisses itself. Subclasses
 * supply five values: onCreateView calls getRides and getProviderIcon once, and the click handler
 * calls getRideServiceKey, getCategory and getSelectAction on every tap. The host must be a
 * LandingPageActivity, and the arguments bundle must hold coordinates, location_name and
 * location_address before any row is tapped.
 */
package com.caldador.eg.Views.Dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Abstract.AbstractRideService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.Views.Activities.LandingPageActivity;
import com.caldador.eg.Views.Adapters.RideAdapter;
import com.caldador.eg.YellowApplication;

/**
 * Lists the rides the company page fetched from one provider. Picking one requests that product
 * from the "coordinates" argument, named "location_name" at "location_address".
 */
public abstract class RideProductsDialog extends DialogFragment {

    /**
     * May return null; onCreateView then shows an empty list.
     */
    protected abstract Ride[] getRides(LandingPageActivity activity);

    /**
     * Key looked up in the application-wide ServiceManager; the object found there is cast to
     * AbstractRideService.
     */
    protected abstract String getRideServiceKey();

    protected abstract int getProviderIcon();

    protected abstract EventLoggerCategoryType getCategory();

    protected abstract EventLoggerActionType getSelectAction();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the dialog is shown from any other activity.
        final LandingPageActivity activity = (LandingPageActivity) getActivity();
        Ride[] rides = getRides(activity);
        // A null rides array is replaced by an empty one, so the adapter is always given an array,
        // and a provider with no rides shows no rows.
        RideAdapter adapter = new RideAdapter(activity, rides == null ? new Ride[0] : rides, getProviderIcon());
        adapter.setOnItemClickListener(new OnRecyclerItemClick<Ride>() {
            @Override
            public void onItemClick(Ride ride, int position) {
                // The arguments are read at tap time, not when the view is built, so they only
                // need to be set before the first tap.
                Bundle args = getArguments();
                try {
                    // A key missing from ServiceManager throws ServiceNotFound, which skips both
                    // the ride request and the log entry.
                    AbstractRideService rideService = (AbstractRideService) YellowApplication.mServiceManager.get(getRideServiceKey());
                    // The event is logged only after requestRide returns, so if the logger lookup
                    // throws ServiceNotFound, the ride has still been requested.
                    rideService.requestRide(activity, ride.getProductId(), (LatLng) args.getParcelable("coordinates"),
                            args.getString("location_name"), args.getString("location_address"));
                    ((LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE))
                            .logEvent(new EventLog(getCategory(), getSelectAction(), ride.getProductName()));
                } catch (ServiceNotFound exc) {
                    // The failure is only printed; the dialog is still dismissed below, so a tap
                    // with no matching service closes the list and does nothing else.
                    exc.printStackTrace();
                }
                // Dismisses even if the activity has already saved its state, when a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        // The RecyclerView itself is the whole dialog view; no layout is inflated, and the
        // LinearLayoutManager lays the rows out vertically.
        RecyclerView ridesList = new RecyclerView(activity);
        ridesList.setLayoutManager(new LinearLayoutManager(activity));
        ridesList.setAdapter(adapter);
        return ridesList;
    }
}
