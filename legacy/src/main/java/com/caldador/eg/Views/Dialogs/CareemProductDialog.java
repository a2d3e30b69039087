/*
 * Supplies the Careem specifics that RideProductsDialog needs: the Careem rides held by the
 * hosting LandingPageActivity, the ServiceManager key of the ride service that places the request,
 * the icon drawn on each row, and the event log category and action recorded when a product is
 * picked.
 */
package com.caldador.eg.Views.Dialogs;

import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.LandingPageActivity;

/**
 * The Careem products estimated for the company page.
 */
public class CareemProductDialog extends RideProductsDialog {

    @Override
    protected Ride[] getRides(LandingPageActivity activity) {
        return activity.getAvailableCareemRides();
    }

    @Override
    protected String getRideServiceKey() {
        return ServiceManager.CAREEM_RIDE_SERVICE;
    }

    @Override
    protected int getProviderIcon() {
        return R.drawable.careem;
    }

    @Override
    protected EventLoggerCategoryType getCategory() {
        return EventLoggerCategoryType.CAREEM;
    }

    @Override
    protected EventLoggerActionType getSelectAction() {
        return EventLoggerActionType.SELECT_CAREEM_RIDE_PRODUCT;
    }
}
