/*
 * Supplies the Uber specifics that RideProductsDialog needs: the Uber rides held by the hosting
 * LandingPageActivity, the ServiceManager key of the Uber web ride service that places the
 * request, the icon drawn on each row, and the event log category and action recorded when a
 * product is picked.
 */
package com.caldador.eg.Views.Dialogs;

import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.LandingPageActivity;

/**
 * The Uber products estimated for the company page.
 */
public class UberProductsDialog extends RideProductsDialog {

    @Override
    protected Ride[] getRides(LandingPageActivity activity) {
        return activity.getAvailableUberRides();
    }

    @Override
    protected String getRideServiceKey() {
        return ServiceManager.UBER_WEB_SERVICE_RIDE_SERVICE;
    }

    @Override
    protected int getProviderIcon() {
        return R.drawable.uber;
    }

    @Override
    protected EventLoggerCategoryType getCategory() {
        return EventLoggerCategoryType.UBER;
    }

    @Override
    protected EventLoggerActionType getSelectAction() {
        return EventLoggerActionType.SELECT_UBER_RIDE_PRODUCT;
    }
}
