package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;
import com.caldador.eg.YellowApplication;

/**
 * Represents event log to be sent
 */
public class YellowEventLog extends AbstractEntity implements NetworkEntity
{
    /**
     * Types of supported Log Event types
     */
    public enum YellowEventType
    {
        /**
         * ICON_VISIT manual tracking of icon click
         */
        @SerializedName("ICON_VISIT")
        ICON_VISIT,
        /**
         * BANNER_VIEW tracking of banner sponsored banner views
         */
        @SerializedName("BANNER_VIEW")
        BANNER_VIEW,
        /**
         * BANNER_CLICK tracking of banner sponsored banner clicks
         */
        @SerializedName("BANNER_CLICK")
        BANNER_CLICK
    }

    /**
     * Service code
     */
    @SerializedName("serviceCode")
    protected String mServiceCode;
    /** EventCode */
    @SerializedName("eventCode")
    protected String mEventCode;
    /** Search query  */
    @SerializedName("searchQuery")
    protected String mSearchQuery;
    /** Category Id */
    @SerializedName("categoryId")
    protected int mCategoryId;
    /** Company Id */
    @SerializedName("companyId")
    protected int mCompanyId;
    /** Event type */
    @SerializedName("logType")
    protected YellowEventType mType;
    /** User Unique ID */
    @SerializedName("udid")
    protected String mUserId;
    /** Operating System */
    @SerializedName("os")
    protected String mOperatingSystem;
    /** Screen resolution */
    @SerializedName("screenResolution")
    protected String mScreenResolution;
    /** Device Model */
    @SerializedName("mobileModel")
    protected String mDeviceModel;
    /** Language */
    @SerializedName("language")
    protected String mLanguage;

    /**
     * Constructor
     *
     * @param logType constructor with event type and its fields
     * @param serviceCode service code
     * @param eventCode event code
     * @param searchQuery search query
     */
    public YellowEventLog(final int companyId, final YellowEventType logType, final String serviceCode, final String eventCode, final String searchQuery, final int categoryId)
    {
        // Arguments are stored first. populateUnSetFields then fills in language and device data,
        // so those fields never come from the caller.
        mServiceCode = serviceCode;
        mEventCode = eventCode;
        mSearchQuery = searchQuery;
        mCategoryId = categoryId;
        mCompanyId = companyId;
        mType = logType;
        // Because this runs from the constructor, an override in a subclass runs before that
        // subclass's own field initializers.
        populateUnSetFields();
    }

    /**
     * Constructor
     *
     * @param logType constructor with event type and its fields
     * @param serviceCode service code
     * @param eventCode event code
     * @param searchQuery search query
     */
    public YellowEventLog(final int companyId, final YellowEventType logType, final YellowServiceCode serviceCode, final YellowEventCode eventCode, final String searchQuery, final int categoryId)
    {
        // A null service code or event code becomes a null string instead of throwing.
        this(companyId, logType, serviceCode != null ? serviceCode.getServiceCode() : null, eventCode != null ? eventCode.getEventCode() : null, searchQuery, categoryId);
    }


    /**
     * Set not filled fields
     */
    protected void populateUnSetFields()
    {
        // Both services start as null, so a failed lookup leaves them null and the checks below
        // skip the fields that depend on them.
        LanguageService langService = null;
        AndroidDeviceService deviceService = null;

        /** Initialize all requested services */
        try
        {
            // If the language lookup throws ServiceNotFound, the device lookup is never tried. The
            // device fields then stay null even when that service exists.
            langService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
            deviceService = (AndroidDeviceService) YellowApplication.mServiceManager.get(ServiceManager.ANDROID_DEVICE_SERVICE);
        }
        catch (final ServiceNotFound exc)
        {
            // The failure is only printed and construction goes on with the affected fields left
            // null.
            exc.printStackTrace();
        }

        /** Set language and device data */
        if(langService != null)
        {
            mLanguage = langService.getApplicationLanguage().getLanguage();
        }
        if(deviceService != null)
        {
            mUserId = deviceService.getUniqueDeviceID();
            // The OS string is the fixed prefix plus the version. The resolution is width, then
            // "x", then height; for example, 1080 and 1920 give "1080x1920".
            mOperatingSystem = "Android, " + deviceService.getOsVersion();
            mScreenResolution = deviceService.getScreenWidth() + "x" + deviceService.getScreenHeight();
            mDeviceModel = deviceService.getFormattedDeviceType();
        }
    }

    /**
     * @return company Id
     */
    public int getCompanyId()
    {
        return mCompanyId;
    }

    /**
     * @return category Id
     */
    public int getCategoryId()
    {
        return mCategoryId;
    }

    /**
     * @return serviceCode
     */
    public String getServiceCode()
    {
        return mServiceCode;
    }

    /**
     * @return event code
     */
    public String getEventCode()
    {
        return mEventCode;
    }

    /**
     * @return search query
     */
    public String getSearchQuery()
    {
        return mSearchQuery;
    }

    /**
     * @return event type
     */
    public YellowEventType getEventType()
    {
        return mType;
    }

    /**
     * @return user id
     */
    public String getUserId()
    {
        return mUserId;
    }
    /**
     * @return user OS
     */
    public String getOperatingSystem()
    {
        return mOperatingSystem;
    }
    /**
     * @return user Screen resolution
     */
    public String getScreenResolution()
    {
        return mScreenResolution;
    }

    /**
     * @return user Device Model
     */
    public String getDeviceModel()
    {
        return mDeviceModel;
    }

    /**
     * @return user language
     */
    public String getLanguage()
    {
        return mLanguage;
    }
}
