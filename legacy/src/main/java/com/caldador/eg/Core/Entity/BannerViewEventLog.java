/*
 * Event log for a banner view, built like the click log but always passing a null event code to
 * YellowEventLog with type BANNER_VIEW. Shorter overloads default the search query to null and the
 * category id to 0. For example, ("s", 7) becomes super(7, BANNER_VIEW, "s", null, null, 0).
 */
package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Utils.YellowServiceCode;

public class BannerViewEventLog extends YellowEventLog {

	public BannerViewEventLog(String serviceCode, int companyId,
			String searchQuery, int categoryId) {
		// Views carry no event code, so null is passed in its place.
		super(companyId, YellowEventLog.YellowEventType.BANNER_VIEW,
				serviceCode, null, searchQuery, categoryId);

	}

	public BannerViewEventLog(YellowServiceCode serviceCode, int companyId,
			String searchQuery, int categoryId) {
		super(companyId, YellowEventLog.YellowEventType.BANNER_VIEW,
				serviceCode, null, searchQuery, categoryId);
	}

	public BannerViewEventLog(String serviceCode, int companyId, int categoryId) {
		this(serviceCode, companyId, null, categoryId);
	}

	public BannerViewEventLog(YellowServiceCode serviceCode, int companyId,
			int categoryId) {
		this(serviceCode, companyId, null, categoryId);
	}

	public BannerViewEventLog(String serviceCode, int companyId,
			String searchQuery) {
		this(serviceCode, companyId, searchQuery, 0);
	}

	public BannerViewEventLog(YellowServiceCode serviceCode, int companyId,
			String searchQuery) {
		this(serviceCode, companyId, searchQuery, 0);
	}

	/**
	 * This overload fills in both defaults at once: no query and category 0.
	 */
	public BannerViewEventLog(String serviceCode, int companyId) {
		this(serviceCode, companyId, null, 0);
	}

	public BannerViewEventLog(YellowServiceCode serviceCode, int companyId) {
		this(serviceCode, companyId, null, 0);
	}

}
