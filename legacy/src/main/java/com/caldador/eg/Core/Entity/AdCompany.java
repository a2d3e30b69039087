/*
 * A Company subtype that adds no state; its parcel constructor defers entirely to Company.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;

public class AdCompany extends Company {

	public AdCompany() {
	}

	protected AdCompany(Parcel in) {
		super(in);
	}
}
