package com.caldador.eg.Views.Dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldador.eg.R;

/**
 * Asks to install a ride provider's app. The "titleResource" and "messageResource" arguments are
 * string resources; the caller's download listener decides what the button does.
 */
public class AppInstallDialog extends DialogFragment {

    private View.OnClickListener mOnDownloadClick;

    public void setOnDownloadClick(View.OnClickListener onDownloadClick) {
        mOnDownloadClick = onDownloadClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_install, container, false);
        ((TextView) view.findViewById(R.id.installTitleTextView)).setText(getArguments().getInt("titleResource"));
        ((TextView) view.findViewById(R.id.installMessageTextView)).setText(getArguments().getInt("messageResource"));
        view.findViewById(R.id.downloadButton).setOnClickListener(mOnDownloadClick);
        return view;
    }
}
