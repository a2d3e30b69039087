/*
 * Gathers rides per product. Time estimates create one Ride per product id and set how many cost
 * responses to expect, and each cost response counts down and joins its Ride.
 * addCareemTimeEstimates must run first, since the other methods read mRides.
 */
package com.caldador.eg.Core.Entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

import java.util.HashMap;
import java.util.Map;

public class CareemRideContainer extends AbstractEntity {

    private int mRemainingRequests;
    private Map<Integer, Ride> mRides;

    public void addCareemTimeEstimates(@NonNull CareemTimeEstimate[] timeEstimates) {
        mRides = new HashMap<>();
        for (CareemTimeEstimate e : timeEstimates)
            mRides.put(e.getProductId(), new Ride(e));

        mRemainingRequests = timeEstimates.length;
    }

    public synchronized void addCareemCostEstimate(@Nullable CareemCostEstimate estimate) {
        // Counted before the checks, so null or unmatched responses still move isFinished toward
        // true.
        mRemainingRequests--;

        if (estimate == null)
            return;

        Ride r = mRides.get(estimate.getProductId());

        if (r == null)
            return;

        r.addCareemCostEstimate(estimate);

    }

    public synchronized boolean isFinished() {
        return mRemainingRequests == 0;
    }

    public Ride[] getRides() {
        return mRides.values().toArray(new Ride[mRides.size()]);
    }

}
