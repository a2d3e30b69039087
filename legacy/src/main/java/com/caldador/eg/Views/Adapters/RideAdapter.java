/*
 * Lists rides from a fixed array. Each ride is shown by a RideViewHolder built with the provider
 * icon resource and displayed in the application language. The constructor reads that language
 * once from the language service, falls back to English when the service is missing, and logs the
 * failure if a logger could be obtained. A click listener set through setOnItemClickListener is
 * attached at bind time and reports the ride together with its position. The fields are protected
 * so that subclasses can use them.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.R;
import com.caldador.eg.Views.ViewHolders.RideViewHolder;
import com.caldador.eg.YellowApplication;

public class RideAdapter extends RecyclerView.Adapter<RideViewHolder> {

    protected Ride[] mRides;

    protected LayoutInflater mInflater;
    protected Context mContext;

    protected int mRideProviderIconResource;

    protected Languages mCurrentLanguage;

    protected OnRecyclerItemClick<Ride> mOnItemClick;

    public RideAdapter(Context context, Ride[] rides, int providerIcon) {
        mRides = rides;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRideProviderIconResource = providerIcon;

        // The logger is fetched only to log a failed language lookup below; if it is missing, that
        // failure is only printed.
        LoggerService logger = null;
        try {
            logger = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            logger = null;
            serviceNotFound.printStackTrace();
        }

        try {
            LanguageService languageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
            // mCurrentLanguage is read once here and reused for every bind.
            mCurrentLanguage = languageService.getApplicationLanguage();
        } catch (ServiceNotFound serviceNotFound) {
            mCurrentLanguage = Languages.ENGLISH;
            serviceNotFound.printStackTrace();
            if (logger != null) {
                logger.logException(new ExceptionLog(serviceNotFound));
            }
        }
    }

    /**
     * Only rows bound after this call get the listener, because it is attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnRecyclerItemClick<Ride> listener) {
        this.mOnItemClick = listener;
    }

    @Override
    public RideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ride_item, parent, false);
        RideViewHolder holder = new RideViewHolder(view, mContext.getResources(), mRideProviderIconResource);
        return holder;
    }

    @Override
    public void onBindViewHolder(RideViewHolder rideHolder, int pos) {
        final Ride ride = this.mRides[pos];
        // pos is copied into a final local so the click listener reports the position the row had
        // at bind time; the row bound at 4 reports index 4.
        final int index = pos;
        rideHolder.displayRide(ride, mCurrentLanguage);
        if (mOnItemClick != null) {
            rideHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onItemClick(ride, index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mRides.length;
    }


}
