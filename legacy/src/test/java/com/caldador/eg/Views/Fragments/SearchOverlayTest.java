/*
 * Opens AnimatedAutoSuggestFragment from MainActivity's search icon and drives its what and where
 * fields, checking the intents each action starts. The sort follows from the where field. Left
 * empty with a keyboard search, it gives DISTANCE. A picked place gives LOCATION plus that place,
 * and the typed label EVERYWHERE gives RELEVANCE with no place. The tests share mMain and
 * mOverlay. openOverlay needs mMain set first and is called again before each further search.
 */
package com.caldador.eg.Views.Fragments;

import static com.caldador.eg.Views.Screens.next;
import static com.caldador.eg.Views.Screens.open;
import static com.caldador.eg.Views.Screens.startMain;
import static com.caldador.eg.Views.Screens.tap;
import static com.caldador.eg.Views.Screens.texts;
import static com.caldador.eg.Views.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;
import com.caldador.eg.Views.Activities.AbstractSearchResultsActivity;
import com.caldador.eg.Views.Activities.MainActivity;
import com.caldador.eg.Views.Activities.SearchResultsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The search overlay over the main screen: suggestions for what and where, history, picks and
 * voice search.
 */
public class SearchOverlayTest extends ServiceTestCase {

    /**
     * Set by each test from startMain before openOverlay uses it.
     */
    private MainActivity mMain;
    /**
     * Reassigned on each openOverlay call to the fragment then held in R.id.searchFragment.
     */
    private AnimatedAutoSuggestFragment mOverlay;

    private void openOverlay() {
        mMain.findViewById(R.id.searchImageView).performClick();
        // The overlay animates in; a second of fake time lets the fragment attach before it is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mOverlay = (AnimatedAutoSuggestFragment) mMain.getSupportFragmentManager().findFragmentById(R.id.searchFragment);
    }

    @Test
    public void suggestionsHistoryAndPicksLeadToACompanyOrToResultsInAPlace() throws Exception {
        mMain = startMain().get();
        openOverlay();
        assertTrue(mOverlay.mSearchCardView.isShown());
        type(mOverlay.mSearchAutoSuggestTextView, "piz");
        await(() -> texts(mOverlay.mAutoSuggestRecyclerView).contains("Nile Pizza House"));
        tap(mOverlay.mAutoSuggestRecyclerView, "Nile Pizza House");
        // Picking a company suggestion opens its page, id 101, directly and not a results screen.
        assertEquals(101, ((ProfileCompany) next(mMain).getParcelableExtra("company")).getId());

        openOverlay();
        type(mOverlay.mSearchAutoSuggestTextView, "pharmacy");
        // With the where field empty, the keyboard search looks near the device: DISTANCE sort.
        mOverlay.mSearchAutoSuggestTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent nearMe = next(mMain);
        assertEquals("pharmacy", nearMe.getStringExtra(AbstractSearchResultsActivity.SEARCH_TEXT_KEY));
        assertEquals(Sort.SortCriteria.DISTANCE, nearMe.getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));

        openOverlay();
        // An empty what field lists history: both the search just made and the company picked
        // earlier show.
        type(mOverlay.mSearchAutoSuggestTextView, "");
        await(() -> texts(mOverlay.mAutoSuggestRecyclerView).contains("pharmacy"));
        assertTrue(texts(mOverlay.mAutoSuggestRecyclerView).contains("Nile Pizza House"));

        type(mOverlay.mSearchAutoSuggestTextView, "pharmacy");
        // Typing in the where field turns the shared suggestion list into place suggestions.
        type(mOverlay.mLocationAutoSuggestTextView, "maa");
        await(() -> texts(mOverlay.mAutoSuggestRecyclerView).contains("Maadi, Cairo"));
        tap(mOverlay.mAutoSuggestRecyclerView, "Maadi, Cairo");
        Intent inPlace = next(mMain);
        assertEquals(Sort.SortCriteria.LOCATION, inPlace.getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
        // The picked place travels as a LocationAutoSuggestRecord whose full id is cairo-maadi.
        assertEquals("cairo-maadi", ((LocationAutoSuggestRecord) inPlace.getParcelableExtra(AbstractSearchResultsActivity.LOCATION_KEY)).getFullLocationId());
        SearchResultsActivity results = open(SearchResultsActivity.class, inPlace);
        await(() -> texts(results.findViewById(R.id.searchResultRecyclerView)).contains("Maadi Pharmacy"));
        // Only Maadi Pharmacy is found in that place: one row.
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.searchResultRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void typedPlaceLabelsPickTheSortAndThePlace() throws Exception {
        mMain = startMain().get();
        openOverlay();
        type(mOverlay.mSearchAutoSuggestTextView, "pizza");
        // The typed label EVERYWHERE is taken as no place, giving RELEVANCE and a null location.
        type(mOverlay.mLocationAutoSuggestTextView, "EVERYWHERE");
        mOverlay.mLocationAutoSuggestTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent everywhere = next(mMain);
        assertEquals(Sort.SortCriteria.RELEVANCE, everywhere.getSerializableExtra(AbstractSearchResultsActivity.SORT_KEY));
        assertEquals(null, everywhere.getParcelableExtra(AbstractSearchResultsActivity.LOCATION_KEY));

        openOverlay();
        // Only the where field is typed here, and the search is submitted from the what field. The
        // results hold two rows, one of them Nile Pizza House.
        type(mOverlay.mLocationAutoSuggestTextView, "zamalek");
        mOverlay.mSearchAutoSuggestTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = open(SearchResultsActivity.class, next(mMain)).findViewById(R.id.searchResultRecyclerView);
        await(() -> texts(list).contains("Nile Pizza House"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void voiceSearchSearchesTheSpokenWordsAfterLocationWasAllowed() throws Exception {
        mMain = startMain().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(mMain); // the system's permission request, which the user allows
        // Granting on the application stands for the user allowing the system request started
        // above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openOverlay();
        int[] field = new int[2];
        mOverlay.mSearchAutoSuggestTextView.getLocationOnScreen(field);
        // An ACTION_UP one pixel inside the field's right edge reaches the touch spot that starts
        // speech recognition.
        mOverlay.mSearchAutoSuggestTextView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                field[0] + mOverlay.mSearchAutoSuggestTextView.getWidth() - 1, field[1] + 1, 0));
        ShadowActivity.IntentForResult speech = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // Recognition is requested in English.
        assertEquals("en", speech.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // The recognizer's answer returns through the activity's result path, and the spoken
        // phrase becomes the search text.
        shadowOf(mMain).receiveResult(speech.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("pizza"))));
        assertEquals("pizza", next(mMain).getStringExtra(AbstractSearchResultsActivity.SEARCH_TEXT_KEY));
    }
}
