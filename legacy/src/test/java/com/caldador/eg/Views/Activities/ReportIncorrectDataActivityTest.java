/*
 * Opens the gym's company page, follows its report card into ReportIncorrectDataActivity and
 * checks both submit paths. With no reason chosen, a dialog asks for one and YellowStandIn.REPORTS
 * does not grow. With a reason and a comment, one report is sent and confirmed by a dialog, and
 * closing that dialog finishes the screen.
 */
package com.caldador.eg.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldador.eg.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.yellow.YellowStandIn;

/**
 * Reporting a company's wrong data (ReportIncorrectDataActivity) from its page.
 */
public class ReportIncorrectDataActivityTest extends CompanyPageTestCase {

    @Test
    public void sendsTheReportOnceAReasonIsChosen() throws Exception {
        LandingPageActivity page = openCompanyPage(GYM);
        page.findViewById(R.id.reportIncorrectDataCardView).performClick();
        ReportIncorrectDataActivity report = Robolectric.buildActivity(ReportIncorrectDataActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Gezira Gym", ((TextView) report.findViewById(R.id.companyNameTextView)).getText().toString());
        // The count before submitting is the index the new report will take, and it shows that the
        // first submit sent nothing.
        int before = YellowStandIn.REPORTS.size();
        report.findViewById(R.id.submitButton).performClick();
        assertEquals("Please choose a problem type", message(ShadowDialog.getLatestDialog()));
        assertEquals(before, YellowStandIn.REPORTS.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        ((Spinner) report.findViewById(R.id.reasonSpinner)).setSelection(2);
        ((EditText) report.findViewById(R.id.commentEditText)).setText("Moved to Road 9");
        // Spinner position 2 is the reason sent as "address", as the joined fields below show.
        report.findViewById(R.id.submitButton).performClick();
        await(() -> "Thank you, your report was sent".equals(message(ShadowDialog.getLatestDialog())));
        JsonObject sent = YellowStandIn.REPORTS.get(before);
        // Joining companyId, reason and comment checks all three fields in one assertion; 301 is
        // the gym's id.
        assertEquals("301 address Moved to Road 9", sent.get("companyId").getAsString() + " " + sent.get("reason").getAsString() + " " + sent.get("comment").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(report.isFinishing());
    }

    /**
     * Reads messageTextView from the dialog, which both the warning and the thank-you message use
     * here.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString();
    }
}
