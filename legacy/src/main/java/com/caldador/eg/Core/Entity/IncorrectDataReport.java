/*
 * Request body built on the device, which Gson sends under the keys companyId, reason and comment.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * A user's report that a company's data is wrong: which part (a reason value) and a comment.
 */
public class IncorrectDataReport extends AbstractEntity implements NetworkEntity {

    /**
     * Each constant carries the lowercase string that goes into the report. The constructor takes
     * a plain string, so getValue() is the bridge: WEBSITE gives "website".
     */
    public enum IncorrectDataReason {
        TELEPHONE("telephone"),
        ADDRESS("address"),
        NAME("name"),
        WEBSITE("website"),
        MAP("map"),
        CLOSED("closed"),
        OTHER("other");

        private String mValue;

        IncorrectDataReason(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    @SerializedName("companyId")
    private int mCompanyId;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("comment")
    private String mComment;

    /**
     * The reason is not checked against the enum, so any string given here is sent as it is.
     */
    public IncorrectDataReport(int companyId, String reason, String comment) {
        mCompanyId = companyId;
        mReason = reason;
        mComment = comment;
    }

    public int getCompanyId() {
        return mCompanyId;
    }
}
