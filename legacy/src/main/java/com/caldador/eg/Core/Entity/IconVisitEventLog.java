package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;

/**
 * A tap on one of a company's icons (call, map, website...). It has no service code; the search
 * query or category it came from is optional.
 */
public class IconVisitEventLog extends YellowEventLog {

    public IconVisitEventLog(YellowEventCode eventCode, int companyId, String searchQuery, int categoryId) {
        super(companyId, YellowEventType.ICON_VISIT, (YellowServiceCode) null, eventCode, searchQuery, categoryId);
    }

    public IconVisitEventLog(YellowEventCode eventCode, int companyId) {
        this(eventCode, companyId, null, 0);
    }

    public IconVisitEventLog(YellowEventCode eventCode, int companyId, int categoryId) {
        this(eventCode, companyId, null, categoryId);
    }

    public IconVisitEventLog(YellowEventCode eventCode, int companyId, String searchQuery) {
        this(eventCode, companyId, searchQuery, 0);
    }
}
