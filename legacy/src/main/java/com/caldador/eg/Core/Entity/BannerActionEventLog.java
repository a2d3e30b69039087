/*
 * Event log for a banner click. Every constructor ends in one of two YellowEventLog super calls
 * with type BANNER_CLICK, and codes come either as strings or as YellowServiceCode/YellowEventCode
 * values. Shorter overloads fill a missing search query with null and a missing category id with
 * 0. For example, ("s", "e", 7) becomes super(7, BANNER_CLICK, "s", "e", null, 0).
 */
package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;

public class BannerActionEventLog extends YellowEventLog {

	public BannerActionEventLog(String serviceCode, String eventCode,
			int companyId, String searchQuery, int categoryId) {
		super(companyId, YellowEventLog.YellowEventType.BANNER_CLICK,
				serviceCode, eventCode, searchQuery, categoryId);
	}

	public BannerActionEventLog(YellowServiceCode serviceCode,
			YellowEventCode eventCode, int companyId, String searchQuery,
			int categoryId) {
		super(companyId, YellowEventLog.YellowEventType.BANNER_CLICK,
				serviceCode, eventCode, searchQuery, categoryId);
	}

	public BannerActionEventLog(String serviceCode, String eventCode,
			int companyId, int categoryId) {
		// A null literal still selects the String-typed overload, because the first two arguments
		// fix which family applies.
		this(serviceCode, eventCode, companyId, null, categoryId);
	}

	public BannerActionEventLog(YellowServiceCode serviceCode,
			YellowEventCode eventCode, int companyId, int categoryId) {
		this(serviceCode, eventCode, companyId, null, categoryId);
	}

	public BannerActionEventLog(String serviceCode, String eventCode,
			int companyId, String searchQuery) {
		// Category id 0 stands in when none is given.
		this(serviceCode, eventCode, companyId, searchQuery, 0);
	}

	public BannerActionEventLog(YellowServiceCode serviceCode,
			YellowEventCode eventCode, int companyId, String searchQuery) {
		this(serviceCode, eventCode, companyId, searchQuery, 0);
	}

	public BannerActionEventLog(String serviceCode, String eventCode,
			int companyId) {
		this(serviceCode, eventCode, companyId, null, 0);
	}

	public BannerActionEventLog(YellowServiceCode serviceCode,
			YellowEventCode eventCode, int companyId) {
		this(serviceCode, eventCode, companyId, null, 0);
	}
}
