/*
 * Screen where a user reports wrong data about one company. It shows the company name, lets the
 * user pick a problem type from a spinner and add a comment, then sends an IncorrectDataReport
 * through the IncorrectDataReportService taken from the application's ServiceManager. The company
 * id and name come from intent extras built by createBundle, or else from the state written in
 * onSaveInstanceState. A network listener disables submit and shows the progress bar around the
 * request. Result dialogs appear only while mIsRunning is true, which onResume sets and onPause
 * clears.
 */
package com.caldador.eg.Views.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.IncorrectDataReport;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.R;
import com.caldador.eg.YellowApplication;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportIncorrectDataActivity extends AppCompatActivity {

    /**
     * These keys are shared by createBundle, loadDataFromBundle and onSaveInstanceState, so any
     * caller's extras must use them.
     */
    public static final String COMPANY_ID_KEY = "company-id";
    public static final String COMPANY_NAME_KEY = "company-name";
    @InjectView(R.id.backArrowImageView) ImageView backArrowImageView;
    @InjectView(R.id.reasonSpinner) Spinner reasonSpinner;
    @InjectView(R.id.submitButton) Button submitButton;
    @InjectView(R.id.companyNameTextView) TextView companyNameTextView;
    @InjectView(R.id.commentEditText) EditText commentEditText;
    @InjectView(R.id.submitProgressBar) ProgressBar submitProgressBar;
    @InjectView(R.id.reasonTitle) TextView reasonTitle;
    @InjectView(R.id.cancelButton) Button cancelButton;
    private int mCompanyId;
    private String mCompanyName;
    /**
     * This flag is true between onResume and onPause, and showMessageDialog checks it before
     * building a dialog.
     */
    private boolean mIsRunning;
    /**
     * Maps each spinner label to the reason value sent to the server. As a LinkedHashMap, its
     * insertion order is the spinner's item order.
     */
    private Map<String, String> mReportReasonsMap;
    private IncorrectDataReportService mIncorrectReportService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_incorrect_data);
        ButterKnife.inject(this);

        // Extras are checked first, so saved state is read only when the intent carries none. With
        // neither, mCompanyId stays 0 and mCompanyName stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadDataFromBundle(extras);
        } else if (savedInstanceState != null) {
            loadDataFromBundle(savedInstanceState);
        }

        reasonTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        companyNameTextView.setText(mCompanyName);
        companyNameTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        commentEditText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        // The map must be filled before the adapter is built, because the adapter receives an
        // array copy of its keys.
        mReportReasonsMap = new LinkedHashMap<>();
        populateReasonsMap();

        ArrayAdapter<String> reasonSpinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.reason_spinner_item, mReportReasonsMap.keySet().toArray(new String[0]));
        reasonSpinner.setAdapter(reasonSpinnerAdapter);
        try {
            mIncorrectReportService = (IncorrectDataReportService) YellowApplication.mServiceManager.get(ServiceManager.INCORRECT_DATA_REPORT_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }

        // One listener serves both the back arrow and the cancel button, and each simply finishes
        // without sending anything.
        final View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        backArrowImageView.setOnClickListener(backClickListener);
        cancelButton.setOnClickListener(backClickListener);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt entry mapped to "None", so it counts as no choice and
                // only shows the selectProblemType message.
                if (reasonSpinner.getSelectedItemPosition() == 0) {
                    showMessageDialog(R.string.selectProblemType, null);
                } else {
                    // getSelectedItem returns the label string, which is the map key. For example,
                    // choosing the telephone label yields
                    // IncorrectDataReason.TELEPHONE.getValue().
                    String reason = mReportReasonsMap.get(reasonSpinner.getSelectedItem());
                    final NetworkResponseListener<IncorrectDataReport> networkResponseListener = new NetworkResponseListener<IncorrectDataReport>() {

                        @Override
                        public void onPreExecute() {
                            // Submit stays disabled while the request runs, so repeated taps
                            // cannot send the report twice. onPostExecute re-enables it.
                            submitButton.setEnabled(false);
                            submitProgressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(IncorrectDataReport incorrectDataReport) {
                            // After success, OK both finishes the activity and dismisses the
                            // dialog. After failure, OK only dismisses and the form stays open.
                            View.OnClickListener onCLickFinishActivity = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            };
                            showMessageDialog(R.string.errorReportSuccess, onCLickFinishActivity);
                        }

                        @Override
                        public void onFailure(NetworkResponseError networkResponseError) {
                            showMessageDialog(R.string.service_down_error_massage, null);
                        }

                        @Override
                        public void onPostExecute() {
                            submitButton.setEnabled(true);
                            submitProgressBar.setVisibility(View.GONE);
                        }
                    };
                    // The comment is sent exactly as typed and may be empty.
                    mIncorrectReportService.sendIncorrectDataReport(new IncorrectDataReport(mCompanyId, reason, commentEditText.getText().toString()), networkResponseListener);
                }
            }
        });
    }

    /**
     * Shows a one-button dialog with the given string resource, and does nothing while the
     * activity is paused, so a result arriving then is dropped. show() must come before
     * findViewById, since the dialog's content view is only created when shown. The null checks
     * skip any id the layout lacks.
     */
    private void showMessageDialog(int resourceId,final  View.OnClickListener onClickListener) {
        if (mIsRunning) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_ok)
                    .create();
            alertDialog.show();
            TextView messageTextView = (TextView) alertDialog.findViewById(R.id.messageTextView);
            Button okButton = (Button) alertDialog.findViewById(R.id.okButton);
            if (messageTextView != null) {
                messageTextView.setText(resourceId);
            }
            if (okButton != null) {
                View.OnClickListener onCLickDismiss = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's listener runs before the dismiss, and a null listener means
                        // OK only closes the dialog.
                        if(onClickListener != null){
                            onClickListener.onClick(v);
                        }
                        alertDialog.dismiss();
                    }
                };
                okButton.setOnClickListener(onCLickDismiss);
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        mIsRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsRunning = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current id and name under the same keys, so onCreate can restore them when the
        // intent has no extras.
        loadDataToBundle(outState, mCompanyId, mCompanyName);
    }

    protected void loadDataFromBundle(Bundle bundle) {
        mCompanyId = bundle.getInt(COMPANY_ID_KEY);
        mCompanyName = bundle.getString(COMPANY_NAME_KEY);
    }

    /**
     * The order of the puts sets the spinner order, and the first entry must stay the prompt that
     * the submit handler treats as nothing chosen. Because labels are keys, two reasons with
     * identical label text would collapse into one item.
     */
    protected void populateReasonsMap() {
        mReportReasonsMap.put(getString(R.string.problemTypeSpinnerItem), "None");
        mReportReasonsMap.put(getString(R.string.telephoneSpinnerItem), IncorrectDataReport.IncorrectDataReason.TELEPHONE.getValue());
        mReportReasonsMap.put(getString(R.string.addressSpinnerItem), IncorrectDataReport.IncorrectDataReason.ADDRESS.getValue());
        mReportReasonsMap.put(getString(R.string.companyNameSpinnerItem), IncorrectDataReport.IncorrectDataReason.NAME.getValue());
        mReportReasonsMap.put(getString(R.string.websiteSpinnerItem), IncorrectDataReport.IncorrectDataReason.WEBSITE.getValue());
        mReportReasonsMap.put(getString(R.string.mapSpinnerItem), IncorrectDataReport.IncorrectDataReason.MAP.getValue());
        mReportReasonsMap.put(getString(R.string.closedSpinnerItem), IncorrectDataReport.IncorrectDataReason.CLOSED.getValue());
        mReportReasonsMap.put(getString(R.string.otherSpinnerItem), IncorrectDataReport.IncorrectDataReason.OTHER.getValue());
    }

    private static void loadDataToBundle(Bundle bundle, int companyId, String companyName) {
        bundle.putInt(COMPANY_ID_KEY, companyId);
        bundle.putString(COMPANY_NAME_KEY, companyName);
    }

    /**
     * Builds the extras a caller passes to open this screen. For example, createBundle(7,
     * "Bakery") holds company-id 7 and company-name "Bakery".
     */
    public static Bundle createBundle(int companyId, String companyName) {
        Bundle bundle = new Bundle();
        loadDataToBundle(bundle, companyId, companyName);
        return bundle;
    }
}
