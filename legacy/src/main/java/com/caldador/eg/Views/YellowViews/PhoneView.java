/*
 * Builds a tappable phone row: it inflates the layout, binds the number and label views, and shows
 * the number with an optional label. A tap dials the number and then logs a call event through the
 * logger service.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.R;
import com.caldador.eg.Utils.Contact;
import com.caldador.eg.YellowApplication;

public class PhoneView {

    @InjectView(R.id.phoneNumberTextView) TextView phoneTextView;
    @InjectView(R.id.phoneLabelTextView) TextView phoneLabelTextView;

    private View phoneView;

    /**
     * With no label, the label view is set to GONE instead of being left empty, so it takes no
     * space.
     */
    public PhoneView(Context context, String phoneNumber, String companyName, int companyId){
        this(context, phoneNumber, null, companyName, companyId);
    }

    public PhoneView(final Context context, final String phoneNumber, String label, final String companyName, final int companyId){
        phoneView = LayoutInflater.from(context).inflate(R.layout.phone_item, null);
        ButterKnife.inject(this, phoneView);

        phoneTextView.setText(phoneNumber);

        if(label != null)
            phoneLabelTextView.setText(label);
        else
            phoneLabelTextView.setVisibility(View.GONE);

        // The call starts before logging. If the logger service is missing, the stack trace is
        // printed and no event is logged, but the call has already been made.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Contact.makeCall(context, phoneNumber);

                try {
                    LoggerService loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
                    // Logs a general call-number click event named by company and a visit event
                    // carrying the company id.
                    loggerService.logEvent(
                            new EventLog(EventLoggerCategoryType.CALL_NUMBER, EventLoggerActionType.CLICK, companyName),
                            new IconVisitEventLog(YellowEventCode.CALL_PRO, companyId));
                } catch (ServiceNotFound serviceNotFound) {
                    serviceNotFound.printStackTrace();
                }
            }
        });

        // Loads the typeface from assets again for every row that is built; it applies only to the
        // number, not the label.
        Typeface txtTypeface = Typeface.createFromAsset(context.getAssets(),"roboto_regular.ttf");
        phoneTextView.setTypeface(txtTypeface);
    }

    public View getPhoneView(){
        return phoneView;
    }
}
