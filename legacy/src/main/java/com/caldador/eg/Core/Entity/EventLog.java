package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;

/**
 * An analytics event: category, action and an optional name (the label). It carries no value,
 * so getEventValue gives -1.
 */
public class EventLog extends AbstractEntity {

    private EventLoggerCategoryType mCategory;
    private EventLoggerActionType mAction;
    private String mName;

    public EventLog(EventLoggerCategoryType category, EventLoggerActionType action, String name) {
        mCategory = category;
        mAction = action;
        mName = name;
    }

    public String getEventCategory() {
        return mCategory.getCategoryValue();
    }

    public String getEventAction() {
        return mAction.getActionValue();
    }

    public String getEventName() {
        return mName;
    }

    public long getEventValue() {
        return -1L;
    }
}
