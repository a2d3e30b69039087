/*
 * Drives a working-hours panel that has one card per weekday: it formats opening and closing times
 * for display and highlights the card the user picked. The constructor binds every view by
 * searching the activity's content view, so the activity must already have set the layout that
 * holds these ids. Callers reach the cards and labels through the getters, fill them in and hide
 * days as needed. changeColors then marks one card with the accent color and resets each other
 * visible card. Strings and colors come from the application context, not the activity.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.AbstractLandingPageActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkingHourView {

    /**
     * Outer container, shown or hidden as a whole through setVisibility.
     */
    @InjectView(R.id.custom_working_hours_view)
    LinearLayout customeWorkingHoursView;

    /**
     * Day labels. changeColors switches each one to white on the selected card and to the primary
     * text color on the others.
     */
    @InjectView(R.id.sundayTextView)
    TextView sundayTextView;

    @InjectView(R.id.mondayTextView)
    TextView mondayTextView;

    @InjectView(R.id.tuesdayTextView)
    TextView tuesdayTextView;

    @InjectView(R.id.wednesdayTextView)
    TextView wednesdayTextView;

    @InjectView(R.id.thursdayTextView)
    TextView thursdayTextView;

    @InjectView(R.id.fridayTextView)
    TextView fridayTextView;

    @InjectView(R.id.saturdayTextView)
    TextView saturdayTextView;

    /**
     * Day cards. changeColors compares them by reference, so a highlight only happens when the
     * argument is one of these exact instances.
     */
    @InjectView(R.id.sundayCardView)
    CardView sundayCardView;

    @InjectView(R.id.mondayCardView)
    CardView mondayCardView;

    @InjectView(R.id.tuesdayCardView)
    CardView tuesdayCardView;

    @InjectView(R.id.wednesdayCardView)
    CardView wednesdayCardView;

    @InjectView(R.id.thursdayCardView)
    CardView thursdayCardView;

    @InjectView(R.id.fridayCardView)
    CardView fridayCardView;

    @InjectView(R.id.saturdayCardView)
    CardView saturdayCardView;


    /**
     * Only reachable through its getter; nothing in this class changes it.
     */
    @InjectView(R.id.workingDaysTableRow)
    TableRow workingDaysTableRow;

    /**
     * Application context, used only to look up strings and colors.
     */
    private Context mContext;
    /**
     * Activity whose view tree is searched for every injected view.
     */
    private AbstractLandingPageActivity mActivity;

    /**
     * Injecting with an activity searches that activity's views. If this runs before the activity
     * has set a layout containing these ids, the required lookups throw.
     */
    public WorkingHourView(AbstractLandingPageActivity activity) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        ButterKnife.inject(this, mActivity);
    }

    /**
     * Converts two HH:mm times to 12-hour form and wraps each one in a black font tag, after the
     * "from" and "to" strings. For example, with an English default locale, "13:30" and "22:00"
     * become "01:30 PM" and "10:00 PM". The result is HTML markup, so the tags show as literal
     * text unless it is rendered as HTML.
     */
    public String calculateWorkTime(String from24Hours, String to24Hours) {

        // Both formats use the default locale, so the AM/PM marker and the digits follow the
        // device language.
        SimpleDateFormat _24HourSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat _12HourSdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        // The working copies start as the raw inputs, which is exactly what is returned if parsing
        // fails.
        String _24HourTime = from24Hours;
        String _24HourToTime = to24Hours;
        // Both parses run before either format, so if either time fails, both come back unchanged
        // rather than one converted and one raw. Parsing is lenient and stops at the first
        // unmatched character: "09:00:00" reads as 09:00, and "25:00" rolls over to "01:00 AM".
        try {
            // A null input throws NullPointerException rather than ParseException, so the catch
            // below does not handle it.
            Date _24HourDt = _24HourSdf.parse(_24HourTime);
            Date _24HourDttto = _24HourSdf.parse(_24HourToTime);
            _24HourTime = _12HourSdf.format(_24HourDt);
            _24HourToTime = _12HourSdf.format(_24HourDttto);
        } catch (ParseException e) {
            // unparsable times are shown as given
        }

        // The resource strings are looked up on every call. The spaces around the font tags keep
        // the words apart once rendered.
        return mContext.getResources().getString(R.string.from) + " <font color=\"black\">" + _24HourTime + "</font> " + mContext.getResources().getString(R.string.to) + " <font color=\"black\">" + _24HourToTime + "</font>";
    }

    /**
     * Highlights the given card and resets the others; if the argument is none of the seven day
     * cards, including null, nothing changes. A card that is not VISIBLE keeps whatever colors it
     * had, so a day hidden after being highlighted still carries the accent. Each branch colors
     * the selected card first, then handles the other six in week order starting from Sunday.
     */
    public void changeColors(CardView cardView) {

        // For example, tapping Sunday while Wednesday is selected gives Sunday the accent
        // background with white text. Wednesday goes back to the related-categories background
        // with primary-colored text.
        if (cardView == sundayCardView) {
            sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            sundayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            // A card that is INVISIBLE or GONE fails this check, so its colors stay as they were.
            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }

        // Monday branch: Monday gets the accent and the six other days are reset only if visible.
        if (cardView == mondayCardView) {
            mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            mondayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            // Sunday is reset here because only the selected day is left out of the reset list.
            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }

        // Tuesday branch. The branches are separate if statements, but one card reference can
        // match only one of them, so the later comparisons simply fail.
        if (cardView == tuesdayCardView) {
            tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }

        // Wednesday branch: resets Sunday through Tuesday and Thursday through Saturday.
        if (cardView == wednesdayCardView) {
            wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

        }

        // Thursday branch. The reset colors must match those in the other branches, or switching
        // days would leave cards in mixed styles.
        if (cardView == thursdayCardView) {
            thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }

        // Friday branch. For example, with only Friday and Saturday visible, selecting Friday
        // changes just those two cards.
        if (cardView == fridayCardView) {
            fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            fridayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (saturdayCardView.getVisibility() == View.VISIBLE) {
                saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }

        // Saturday branch, the last one checked; Saturday's card fails all six earlier comparisons
        // before it gets here.
        if (cardView == saturdayCardView) {
            saturdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.accentColor));
            saturdayTextView.setTextColor(mContext.getResources().getColor(R.color.white));

            if (sundayCardView.getVisibility() == View.VISIBLE) {
                sundayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                sundayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (mondayCardView.getVisibility() == View.VISIBLE) {
                mondayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                mondayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (tuesdayCardView.getVisibility() == View.VISIBLE) {
                tuesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                tuesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (wednesdayCardView.getVisibility() == View.VISIBLE) {
                wednesdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                wednesdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (thursdayCardView.getVisibility() == View.VISIBLE) {
                thursdayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                thursdayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }

            if (fridayCardView.getVisibility() == View.VISIBLE) {
                fridayCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.relatedCategoriesColor));
                fridayTextView.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            }
        }
    }

    /**
     * Shows or hides the whole panel and takes View.VISIBLE, INVISIBLE or GONE. Each day card
     * keeps its own visibility, which is what changeColors checks.
     */
    public void setVisibility(int visibility) {
        customeWorkingHoursView.setVisibility(visibility);
    }

    /**
     * These getters return the injected views themselves, so callers can set day texts and hide
     * cards. Those visibility changes decide which cards changeColors resets.
     */
    public TextView getSaturdayTextView() {
        return saturdayTextView;
    }

    public TextView getSundayTextView() {
        return sundayTextView;
    }

    public TextView getMondayTextView() {
        return mondayTextView;
    }

    public TextView getTuesdayTextView() {
        return tuesdayTextView;
    }

    public TextView getWednesdayTextView() {
        return wednesdayTextView;
    }

    public TextView getThursdayTextView() {
        return thursdayTextView;
    }

    public TextView getFridayTextView() {
        return fridayTextView;
    }

    /**
     * These getters return the exact references changeColors compares against; for example,
     * passing getMondayCardView() highlights Monday.
     */
    public CardView getSaturdayCardView() {
        return saturdayCardView;
    }

    public CardView getSundayCardView() {
        return sundayCardView;
    }

    public CardView getMondayCardView() {
        return mondayCardView;
    }

    public CardView getTuesdayCardView() {
        return tuesdayCardView;
    }

    public CardView getWednesdayCardView() {
        return wednesdayCardView;
    }

    public CardView getThursdayCardView() {
        return thursdayCardView;
    }

    public CardView getFridayCardView() {
        return fridayCardView;
    }

    /**
     * Exposes the working days row so callers can adjust it.
     */
    public TableRow getWorkingDaysTableRow() {
        return workingDaysTableRow;
    }
}
