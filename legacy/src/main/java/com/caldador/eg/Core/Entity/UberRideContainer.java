/*
 * Merges three separately loaded Uber responses, products, cost estimates and time estimates, into
 * one Ride per product id. Each add method marks its own bit in a load mask, creates a Ride for
 * any product id not yet seen and fills that response's fields. It then reports whether all three
 * have arrived, so the calls may come in any order and the caller acts once one returns true.
 */
package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds all needed data to create an Uber {@link Ride} from products, cost estimates and time estimates provided by {@link UberProduct}, {@link UberCostEstimate} and {@link UberTimeEstimate} respectively
 *
 */
public class UberRideContainer extends AbstractEntity {

    /**
     * Insertion order sets the order that getRides returns, so the first response to mention a
     * product fixes its position.
     */
    private Map<String, Ride> mRides = new LinkedHashMap<>();

    /**
     * Bit mask of delivered responses: 1 is products, 2 is cost estimates, 4 is time estimates;
     * all three together give 7.
     */
    private byte mLoaded = 0;

    public boolean isFinished() {
        return mLoaded == 7;
    }

    public boolean addProducts(UberProduct[] products) {
        // The bit is set before the null check, so a null response still counts as delivered.
        mLoaded |= 1;
        if (products == null)
            return isFinished();
        for (int i = 0; i < products.length; i++) {
            UberProduct p = products[i];
            String rid = p.getId();
            Ride r = mRides.get(rid);
            if (r == null) {
                r = new Ride(rid, p.getDisplayName());
                mRides.put(rid, r);
            }
        }
        return isFinished();
    }

    public boolean addCostEstimates(UberCostEstimate[] costEstimates) {
        mLoaded |= 2;
        if (costEstimates == null)
            return isFinished();
        for (int i = 0; i < costEstimates.length; i++) {
            UberCostEstimate c = costEstimates[i];
            String rid = c.getProductId();
            Ride r = mRides.get(rid);
            if (r == null) {
                r = new Ride(rid, c.getDisplayName());
                mRides.put(rid, r);
            }
            // A later entry with the same product id overwrites these values.
            r.setHighCostEstimate(c.getHighEstimate());
            r.setLowCostEstimate(c.getLowWEstimate());
            r.setSurgeMultiplier(c.getSurgeMultiplier());
            r.setCurrencyCode(c.getCurrencyCode());
        }
        return isFinished();
    }

    public boolean addTimeEstimates(UberTimeEstimate[] timeEstimates) {
        mLoaded |= 4;
        if (timeEstimates == null)
            return isFinished();
        for (int i = 0; i < timeEstimates.length; i++) {
            UberTimeEstimate t = timeEstimates[i];
            String rid = t.getProductId();
            Ride r = mRides.get(rid);
            if (r == null) {
                r = new Ride(rid, t.getDisplayName());
                mRides.put(rid, r);
            }
            // Converts seconds to minutes; for example, 600 seconds become 10.
            r.setTimeEstimateInMinutes(t.getEstimateInSeconds() / 60);
        }
        return isFinished();
    }

    public Ride[] getRides() {
        return mRides.values().toArray(new Ride[mRides.size()]);
    }
}
