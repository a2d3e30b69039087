/*
 * Exception for a location lookup that failed. Its message is the name of the LocationErrorType
 * constant, and getErrorType returns that constant.
 */
package com.caldador.eg.Core.Exception;

import com.caldador.eg.Core.Utils.LocationErrorType;

public class FindByLocationError extends NetworkResponseError {
    private LocationErrorType mLocationError;

    public FindByLocationError(LocationErrorType err) {
        super(err.name());
        mLocationError = err;
    }

    public LocationErrorType getErrorType(){
        return this.mLocationError;
    }
}
