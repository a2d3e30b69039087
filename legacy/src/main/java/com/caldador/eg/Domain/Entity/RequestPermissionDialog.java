package com.caldador.eg.Domain.Entity;

/**
 * Title and body of the rationale shown before a runtime permission is requested.
 */
public class RequestPermissionDialog {

    private String mTitle;
    private String mBody;

    public RequestPermissionDialog(String title, String body) {
        mTitle = title;
        mBody = body;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }
}
