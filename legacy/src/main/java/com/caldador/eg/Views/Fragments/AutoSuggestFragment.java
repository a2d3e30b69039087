/*
 * Drives a two-box search screen: a keyword box and a location box share one RecyclerView, which
 * shows the list of whichever box has focus. Text watchers switch each list between cached
 * entries, for texts at or below a length threshold, and service lookups for longer texts. The
 * enter key, fixed location choices, picked location suggestions and spoken search text call
 * searchByKeyword, while tapped search suggestions go through
 * SearchAutoSuggestAdapterOnItemClickListener with a location provider. The meaning of the
 * location box is kept in mLocationState, and both search paths read it to choose the sort order
 * and the location passed on. onCreateView looks up the services and builds the adapters, so it
 * must run before any other method.
 */
package com.caldador.eg.Views.Fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.LocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.SearchAutoSuggestAdapterOnItemClickListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.Domain.Listeners.OnRecyclerItemClick;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.SearchResultsActivity;
import com.caldador.eg.Views.Adapters.LocationAutoSuggestAdapter;
import com.caldador.eg.Views.Adapters.SearchAutoSuggestAdapter;
import com.caldador.eg.Views.YellowView.YellowAutoSuggestTextView;
import com.caldador.eg.Views.YellowViews.SimpleDividerItemDecoration;
import com.caldador.eg.YellowApplication;

import java.util.ArrayList;

public class AutoSuggestFragment extends Fragment {
    /**
     * Default for both thresholds; with 2, texts of 0 to 2 characters show cached entries and
     * texts of 3 or more start a lookup, since the watchers compare with <=.
     */
    private static final int DEFAULT_AUTO_SUGGEST_THRESHOLD = 2;
    /**
     * QUERY means the location box holds free text, OBJECT that a suggestion record was picked,
     * and NEAR_ME and EVERY_WHERE are the two fixed choices; searchByKeyword maps each value to a
     * sort order.
     */
    public enum LocationState {QUERY, OBJECT, NEAR_ME, EVERY_WHERE}

    /**
     * The four view fields are filled by ButterKnife.inject in onCreateView and are null before
     * that call.
     */
    @InjectView(R.id.searchAutoSuggestTextView)
    YellowAutoSuggestTextView mSearchAutoSuggestTextView;
    @InjectView(R.id.locationAutoSuggestTextView)
    YellowAutoSuggestTextView mLocationAutoSuggestTextView;
    @InjectView(R.id.searchCardView)
    CardView mSearchCardView;
    @InjectView(R.id.autoSuggestRecyclerView)
    RecyclerView mAutoSuggestRecyclerView;

    protected LanguageService mLanguageService;
    protected  LinearLayout mRootView;
    /**
     * Passed to launchSpeechRecognition and matched again in onActivityResult to decide which box
     * receives the spoken text.
     */
    protected  final int SEARCH_SPEECH_RECOGNITION_REQUEST_CODE = 19002;
    protected final int LOCATION_SPEECH_RECOGNITION_REQUEST_CODE = 19003;
    protected AutoSuggestService mAutoSuggestService;
    protected LocationState mLocationState;
    protected LocationAutoSuggestAdapter mLocationAdapter;
    protected SearchAutoSuggestAdapter mSearchAdapter;
    /**
     * Set when a location suggestion is picked or when setLastLocation gets a record with an id;
     * it is read only while the state is OBJECT.
     */
    protected LocationAutoSuggestRecord mLastLocationRecord;
    protected int mAccentColor;
    /**
     * Upper-cased labels of the fixed choices, which the location watcher compares against the
     * typed text.
     */
    protected String mEveryWhereString;
    protected String mNearMeString;
    protected String mLastLocationQuery;
    /**
     * Colour that the location box has before the accent colour is first applied; it is restored
     * for short texts and for texts that match neither fixed choice.
     */
    protected int mDefaultLocationTextColor;
    protected String mLastSearchQuery;
    /**
     * Texts at or below this length show the cache instead of querying the service; the value can
     * be changed through setSearchAutoSuggestThreshold.
     */
    protected int mSearchAutoCompleteThreshold = DEFAULT_AUTO_SUGGEST_THRESHOLD;
    /**
     * The two mic flags let the show and hide methods change the end drawable only when its state
     * actually changes.
     */
    private boolean mSearchMicShown;
    protected int mLocationAutoCompleteThreshold = DEFAULT_AUTO_SUGGEST_THRESHOLD;
    private boolean mLocationMicShown;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflating and injecting must come first, because every step below uses the injected
        // views.
        mRootView = (LinearLayout) inflater.inflate(R.layout.fragment_auto_suggest,
                container, false);
        ButterKnife.inject(this, mRootView);

        // Both services are looked up by key from the application's service manager; if one is
        // missing, a ServiceNotFound is printed and setup goes on.
        try {

            mLanguageService = (LanguageService) YellowApplication.mServiceManager
                    .get(ServiceManager.LANGUAGE_SERVICE);
            mAutoSuggestService = (AutoSuggestService) YellowApplication.mServiceManager.get(
                    ServiceManager.AUTO_SUGGEST_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
        }

        this.mLocationState = LocationState.NEAR_ME;

        Resources resources = getContext().getResources();
        this.mAccentColor = resources.getColor(R.color.accentColor);
        // Upper-cased once here so that isSearchNearBy and isSearchEveryWhere, which upper-case
        // their input, compare without regard to letter case.
        this.mNearMeString = resources.getString(R.string.near_me).toUpperCase();
        this.mEveryWhereString = resources.getString(R.string.everyWhere).toUpperCase();
        // Read before the accent colour is set below, so it holds the colour the layout gives the
        // location box.
        this.mDefaultLocationTextColor = mLocationAutoSuggestTextView.getCurrentTextColor();

        // Creates mSearchAdapter, which the cache callback started at the end of this method
        // writes into.
        this.setUpAutoSuggestRecyclerViewAndSearchAdapter();

        //location adapter setup
        mLocationAdapter = new LocationAutoSuggestAdapter();
        // The delete, item and fixed-row handlers all write back into this fragment's location
        // state and adapter.
        mLocationAdapter.setOnDeleteClickListener(this.createOnDeleteClickListener());
        mLocationAdapter.setOnItemClick(this.createOnLocationItemClick());
        mLocationAdapter.setStaticHolderClickListener(this.createLocationStaticHolderClickListener());

        //editor action search when press enter
        TextView.OnEditorActionListener editorActionListener = this.createOnEditorActionListener();
        // One listener serves both boxes, and it always reads the search box, so pressing search
        // in the location box also runs the keyword search.
        this.mLocationAutoSuggestTextView.setOnEditorActionListener(editorActionListener);
        this.mLocationAutoSuggestTextView.addTextChangedListener(this.createLocationTextWatcher());
        this.mLocationAutoSuggestTextView.setOnFocusChangeListener(this.createLocationFocusChangeListener());
        // The location watcher is already attached, so this setText runs afterTextChanged. That
        // sets QUERY and, when the text is longer than the threshold, matches mNearMeString and
        // sets NEAR_ME again with the accent colour.
        this.mLocationAutoSuggestTextView.setText(R.string.near_me);
        this.mLocationAutoSuggestTextView.setTextColor(this.mAccentColor);

        this.mSearchAutoSuggestTextView.setOnEditorActionListener(editorActionListener);
        this.mSearchAutoSuggestTextView.addTextChangedListener(this.createSearchTextWatcher());
        this.mSearchAutoSuggestTextView.setOnFocusChangeListener(this.createSearchFocusChangeListener());
        this.mSearchMicShown = false;
        this.mLocationMicShown = false;

        //fill search recycler view with cache
        this.retrieveCachedSearchAutoSuggest();

        return this.mRootView;
    }

    /**
     * Handles the two fixed rows of the location list: position 0 selects near me and position 1
     * selects everywhere, while any other position only reaches the search check.
     */
    @NonNull
    protected LocationAutoSuggestAdapter.
            OnStaticHolderClickListener createLocationStaticHolderClickListener() {
        return new LocationAutoSuggestAdapter.OnStaticHolderClickListener() {
            @Override
            public void onStaticHolderClick(int position) {
                if (position == 0) {
                    // setText runs the location watcher, which resets the state to QUERY, so the
                    // fixed choice is assigned after it to win.
                    AutoSuggestFragment.this.mLocationAutoSuggestTextView.setText(R.string.near_me);
                    AutoSuggestFragment.this.mLocationState = LocationState.NEAR_ME;
                } else if (position == 1) {
                    AutoSuggestFragment.this.mLocationAutoSuggestTextView.setText(R.string.everyWhere);
                    AutoSuggestFragment.this.mLocationState = LocationState.EVERY_WHERE;
                }
                // A search starts at once only when both boxes hold text.
                if (AutoSuggestFragment.this.canPerformSearch()) {
                    AutoSuggestFragment.this.searchByKeyword(AutoSuggestFragment.this.
                            mSearchAutoSuggestTextView.getText().toString());
                }

            }
        };
    }

    /**
     * Picking a location suggestion stores the record and its label; the state is set after
     * setText because the watcher set off by setText resets it to QUERY.
     */
    @NonNull
    protected OnRecyclerItemClick<LocationAutoSuggestRecord> createOnLocationItemClick() {
        return  new OnRecyclerItemClick<LocationAutoSuggestRecord>() {
            @Override
            public void onItemClick(LocationAutoSuggestRecord object, int position) {
                AutoSuggestFragment.this.mLocationAutoSuggestTextView.setText(object.getLabel());
                AutoSuggestFragment.this.mLocationState = LocationState.OBJECT;
                AutoSuggestFragment.this.mLastLocationRecord = object;
                AutoSuggestFragment.this.mLastLocationQuery = object.getLabel();
                if (AutoSuggestFragment.this.canPerformSearch()) {
                    AutoSuggestFragment.this.searchByKeyword(AutoSuggestFragment.this.
                            mSearchAutoSuggestTextView.getText().toString());
                }
            }
        };
    }

    /**
     * Removes the row from the list and the entry from the location cache; null is passed where
     * the service takes a callback.
     */
    @NonNull
    protected LocationAutoSuggestAdapter.OnDeleteCacheClickListener createOnDeleteClickListener() {
        return  new LocationAutoSuggestAdapter.OnDeleteCacheClickListener() {
            @Override
            public void onDeleteClick(CacheLocationAutoSuggestRecord record, int position) {
                AutoSuggestFragment.this.mLocationAdapter.removeAtIndex(position);
                AutoSuggestFragment.this.mAutoSuggestService.removeLocationCache(record, null);
            }
        };
    }

    @NonNull
    protected TextWatcher createSearchTextWatcher() {
        return  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with threshold 2, "ab" cancels the pending lookup, empties the list
                // and requests the cache, while "abc" asks the service for matching suggestions.
                if (s.length() <= AutoSuggestFragment.this.mSearchAutoCompleteThreshold) {
                    AutoSuggestFragment.this.
                            mAutoSuggestService.cancelSearchAutoSuggestRequest();
                    AutoSuggestFragment.this.
                            mSearchAdapter.setRecords(new SearchAutoSuggestRecord[0]);
                    AutoSuggestFragment.this.
                            retrieveCachedSearchAutoSuggest();
                } else {
                    AutoSuggestFragment.this.retrieveAutoSuggestSearchLike(s.toString());
                }
            }
        };
    }

    @NonNull
    protected TextWatcher createLocationTextWatcher() {
        return  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including setText from code, first resets the state to QUERY; code
                // that sets a fixed or picked location assigns the state after its setText.
                AutoSuggestFragment.this.mLocationState = LocationState.QUERY;
                // With the default threshold, an empty box takes this branch, so clearing the text
                // shows the location cache in the default colour.
                if (s.length() <= AutoSuggestFragment.this.mLocationAutoCompleteThreshold) {
                    AutoSuggestFragment.this.mAutoSuggestService.cancelLocationAutoSuggestRequest();
                    AutoSuggestFragment.this.mLocationAdapter.setRecords(new LocationAutoSuggestRecord[0]);
                    AutoSuggestFragment.this.mLocationAutoSuggestTextView.setTextColor(
                            AutoSuggestFragment.this.mDefaultLocationTextColor);
                    AutoSuggestFragment.this.retrieveCachedLocationAutoSuggest();
                } else {
                    String locationString = s.toString();
                    // Text equal to a fixed label in any letter case switches to that fixed state
                    // with the accent colour; the lookup below still runs for it.
                    if (AutoSuggestFragment.this.isSearchNearBy(locationString)) {
                        AutoSuggestFragment.this.mLocationAutoSuggestTextView.setTextColor(AutoSuggestFragment.this.mAccentColor);
                        AutoSuggestFragment.this.mLocationState = LocationState.NEAR_ME;
                    } else if (AutoSuggestFragment.this.isSearchEveryWhere(locationString)) {
                        AutoSuggestFragment.this.mLocationAutoSuggestTextView.setTextColor(AutoSuggestFragment.this.mAccentColor);
                        AutoSuggestFragment.this.mLocationState = LocationState.EVERY_WHERE;
                    } else {
                        AutoSuggestFragment.this.mLocationAutoSuggestTextView.setTextColor(
                                AutoSuggestFragment.this.mDefaultLocationTextColor);
                    }
                    AutoSuggestFragment.this.retrieveAutoSuggestLocationLike(locationString);
                }
            }
        };
    }

    /**
     * Each box attaches its own adapter while focused and detaches it when focus leaves, so the
     * shared RecyclerView lists suggestions for the focused box only.
     */
    @NonNull
    protected View.OnFocusChangeListener createSearchFocusChangeListener() {
        return  new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    AutoSuggestFragment.this.mAutoSuggestRecyclerView.setAdapter(null);
                } else {
                    AutoSuggestFragment.this.mAutoSuggestRecyclerView.setAdapter(
                            AutoSuggestFragment.this.mSearchAdapter);
                }
            }
        };
    }

    protected View.OnFocusChangeListener createLocationFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    AutoSuggestFragment.this.mAutoSuggestRecyclerView.setAdapter(null);
                    // A location box left empty falls back to the near-me label, and the watcher
                    // then derives the state from that text.
                    if (AutoSuggestFragment.this.mLocationAutoSuggestTextView.getText().length() == 0) {
                        AutoSuggestFragment.this.mLocationAutoSuggestTextView.setText(R.string.near_me);
                    }
                } else {
                    // Focusing while a fixed choice is shown clears the box for typing; the clear
                    // runs the watcher, which sets QUERY and, with the default threshold, loads
                    // the location cache.
                    if (AutoSuggestFragment.this.mLocationState == LocationState.NEAR_ME ||
                            AutoSuggestFragment.this.mLocationState == LocationState.EVERY_WHERE) {
                        AutoSuggestFragment.this.mLocationAutoSuggestTextView.getText().clear();
                    }
                    AutoSuggestFragment.this.mAutoSuggestRecyclerView.setAdapter(
                            AutoSuggestFragment.this.mLocationAdapter);
                }
            }
        };
    }

    /**
     * Replaces the search list with cached records; a failure is ignored and leaves the list
     * unchanged.
     */
    protected void retrieveCachedSearchAutoSuggest() {
        mAutoSuggestService.getSearchCache(new AutoSuggestService.CacheRetrieveListener<CacheSearchAutoSuggestRecord>() {
            @Override
            public void onCacheReceived(CacheSearchAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mSearchAdapter.setRecords(records);
            }

            @Override
            public void onCacheFailure(Exception exc) {
            }

        });
    }

    /**
     * Same as the search cache load, but for the location list.
     */
    protected void retrieveCachedLocationAutoSuggest() {
        mAutoSuggestService.getLocationCache(new AutoSuggestService.CacheRetrieveListener<CacheLocationAutoSuggestRecord>() {
            @Override
            public void onCacheReceived(CacheLocationAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mLocationAdapter.setRecords(records);
            }

            @Override
            public void onCacheFailure(Exception exc) {
            }
        });
    }

    /**
     * Both the data callback and the cache callback replace the whole search list, so whichever
     * arrives last is what the list shows; failures change nothing.
     */
    protected void retrieveAutoSuggestSearchLike(String keyword) {
        this.mAutoSuggestService.getAutoSuggestSearchLike(keyword, new AutoSuggestService.DataRetrieveListener<CacheSearchAutoSuggestRecord, SearchAutoSuggestRecord>() {
            @Override
            public void onDataReceived(SearchAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mSearchAdapter.setRecords(records);
            }

            @Override
            public void onDataFailure(Exception exc) {
            }

            @Override
            public void onCacheReceived(CacheSearchAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mSearchAdapter.setRecords(records);
            }

            @Override
            public void onCacheFailure(Exception exc) {
            }
        });
    }

    /**
     * Location version of the search lookup: remote and cached results each replace the whole
     * location list.
     */
    protected void retrieveAutoSuggestLocationLike(String keyWord) {
        this.mAutoSuggestService.getAutoSuggestLocationsLike(keyWord, new AutoSuggestService.DataRetrieveListener<CacheLocationAutoSuggestRecord, LocationAutoSuggestRecord>() {
            @Override
            public void onDataReceived(LocationAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mLocationAdapter.setRecords(records);
            }

            @Override
            public void onDataFailure(Exception exc) {
            }

            @Override
            public void onCacheReceived(CacheLocationAutoSuggestRecord[] records) {
                AutoSuggestFragment.this.mLocationAdapter.setRecords(records);
            }

            @Override
            public void onCacheFailure(Exception exc) {
            }
        });
    }

    /**
     * Returns true only for the search action with non-empty search text, consuming the event. Any
     * other case returns false so default handling runs. Unlike canPerformSearch, the location
     * text is not checked here.
     */
    @NonNull
    protected TextView.OnEditorActionListener createOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = AutoSuggestFragment.this.
                            mSearchAutoSuggestTextView.getText().toString();
                    if (query.length() > 0) {
                        AutoSuggestFragment.this.searchByKeyword(query);
                        return true;
                    }
                }
                return false;
            }
        };
    }

    protected void setUpAutoSuggestRecyclerViewAndSearchAdapter() {
        //search adapter setup
        mSearchAdapter = new SearchAutoSuggestAdapter();
        // Tapping a suggestion, tapping its autocomplete action and deleting a cached entry each
        // get their own handler.
        mSearchAdapter.setOnItemClickListener(createOnSearchItemClickedListener());
        mSearchAdapter.setOnAutoCompleteClickListener(createSearchAutoCompleteClickListener());
        mSearchAdapter.setOnCacheDeleteClickListener(createOnCacheDeleteClickListener());

        mAutoSuggestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAutoSuggestRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The search adapter is attached first, so the shared list starts out showing search
        // suggestions.
        mAutoSuggestRecyclerView.setAdapter(mSearchAdapter);
    }

    /**
     * Removes the row from the search list and the entry from the search cache; null is passed
     * where the service takes a callback.
     */
    @NonNull
    protected SearchAutoSuggestAdapter.OnDeleteCacheClickListener createOnCacheDeleteClickListener() {
        return new SearchAutoSuggestAdapter.OnDeleteCacheClickListener() {
            @Override
            public void onDeleteClick(CacheSearchAutoSuggestRecord record, int position) {
                AutoSuggestFragment.this.mSearchAdapter.removeAtIndex(position);
                AutoSuggestFragment.this.mAutoSuggestService.removeSearchCache(record, null);
            }
        };
    }

    /**
     * Copies the label into the search box without searching; setText runs the search watcher,
     * which looks up suggestions for the new text when it is longer than the threshold.
     */
    @NonNull
    protected SearchAutoSuggestAdapter.OnAutoCompleteActionClick createSearchAutoCompleteClickListener() {
        return new SearchAutoSuggestAdapter.OnAutoCompleteActionClick() {
            @Override
            public void onItemClick(SearchAutoSuggestRecord object, int position) {
                AutoSuggestFragment.this.mSearchAutoSuggestTextView.setText(object.getLabel());
            }
        };
    }

    /**
     * Compares upper-cased text with the upper-cased label, so any letter-case variant of the
     * label matches.
     */
    protected boolean isSearchNearBy(String locationText) {
        return this.mNearMeString.equals(locationText.toUpperCase());
    }

    protected boolean isSearchEveryWhere(String locationText) {
        return this.mEveryWhereString.equals(locationText.toUpperCase());
    }

    /**
     * Both boxes need at least one character; the content itself is not checked.
     */
    protected boolean canPerformSearch() {
        return this.mLocationAutoSuggestTextView.getText().length() > 0 &&
                this.mSearchAutoSuggestTextView.getText().length() > 0;
    }

    /**
     * Wraps the shared suggestion handler so keyboards are hidden and lookups cancelled before the
     * parent handles the tap. The parent gets the context, the single-top flag, the service and a
     * provider that reads this fragment's location state.
     */
    protected OnRecyclerItemClick<SearchAutoSuggestRecord> createOnSearchItemClickedListener() {
        return new SearchAutoSuggestAdapterOnItemClickListener(getContext(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP, this.mAutoSuggestService,
                this.createLocationProvider()) {
            @Override
            public void onItemClick(SearchAutoSuggestRecord record, int position) {
                AutoSuggestFragment.this.clear();
                super.onItemClick(record, position);
            }
        };
    }

    /**
     * getLocationRecord also copies the current location text into mLastLocationQuery. QUERY
     * returns a new record labelled with that text, OBJECT returns the picked record, and NEAR_ME
     * and EVERY_WHERE return null, which isNearMe and isEveryWhere report instead.
     */
    @NonNull
    protected SearchAutoSuggestAdapterOnItemClickListener.LocationProvider createLocationProvider() {
        return new SearchAutoSuggestAdapterOnItemClickListener.LocationProvider() {
            @Override
            public LocationAutoSuggestRecord getLocationRecord() {
                LocationAutoSuggestRecord locationRecord = null;
                AutoSuggestFragment.this.mLastLocationQuery = AutoSuggestFragment.this.
                        mLocationAutoSuggestTextView.getText().toString();
                switch (AutoSuggestFragment.this.mLocationState) {
                    case QUERY:
                        locationRecord = new LocationAutoSuggestRecord();
                        locationRecord.setLabel(AutoSuggestFragment.this.mLastLocationQuery);
                        break;
                    case OBJECT:
                        locationRecord = AutoSuggestFragment.this.mLastLocationRecord;
                        break;
                }

                return locationRecord;
            }

            @Override
            public boolean isNearMe() {
                return LocationState.NEAR_ME == AutoSuggestFragment.this.mLocationState;
            }

            @Override
            public boolean isEveryWhere() {
                return LocationState.EVERY_WHERE == AutoSuggestFragment.this.mLocationState;
            }
        };
    }

    /**
     * Hides the keyboard for both boxes and cancels both pending lookups, so it is called before
     * leaving for results.
     */
    protected void clear() {
        this.mSearchAutoSuggestTextView.hideSoftKeyboard();
        this.mLocationAutoSuggestTextView.hideSoftKeyboard();
        this.mAutoSuggestService.cancelLocationAutoSuggestRequest();
        this.mAutoSuggestService.cancelSearchAutoSuggestRequest();
    }

    /**
     * Saves the keyword to the search cache as a KEYWORD record, then builds the results intent
     * with SearchBy 1, QueryText and a SortBy chosen by location state. For example, OBJECT saves
     * the picked record to the location cache and sends it as Location with LOCATION sort, while
     * EVERY_WHERE sends RELEVANCE and no location.
     */
    protected void searchByKeyword(String keyword) {
        this.clear();
        SearchAutoSuggestRecord searchRecord = new SearchAutoSuggestRecord();
        searchRecord.setLabel(keyword);
        searchRecord.setType(SearchAutoSuggestRecord.AutoSuggestType.KEYWORD);
        mAutoSuggestService.insertSearchRecord(searchRecord, null);
        mLastSearchQuery = keyword;
        Intent searchResultIntent = new Intent(getContext(), SearchResultsActivity.class);
        searchResultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle searchResultBundle = new Bundle();
        searchResultBundle.putInt("SearchBy", 1);
        searchResultBundle.putString("QueryText", keyword);
        // Each case of the switch below puts SortBy again, replacing this value.
        searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.DISTANCE);
        // The current box text is read at search time, so QUERY uses what is typed now rather than
        // an earlier label.
        mLastLocationQuery = mLocationAutoSuggestTextView.getText().toString();

        switch (mLocationState) {
            case QUERY:
                // Free text becomes a new record that is saved to the location cache and sent as
                // the location.
                LocationAutoSuggestRecord locationRecord = new LocationAutoSuggestRecord();
                locationRecord.setLabel(mLastLocationQuery);
                mAutoSuggestService.insertLocationRecord(locationRecord, null);
                searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.LOCATION);
                searchResultBundle.putParcelable("Location", locationRecord);
                break;

            case OBJECT:
                mAutoSuggestService.insertLocationRecord(mLastLocationRecord, null);
                searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.LOCATION);
                searchResultBundle.putParcelable("Location", mLastLocationRecord);
                break;

            case NEAR_ME:
                searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.DISTANCE);
                break;

            case EVERY_WHERE:
                searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.RELEVANCE);
                break;
        }

        searchResultIntent.putExtras(searchResultBundle);

        // With FLAG_ACTIVITY_SINGLE_TOP, a SearchResultsActivity already at the top of the task
        // receives the intent instead of a new instance being started.
        getContext().startActivity(searchResultIntent);
    }

    /**
     * Asks for free-form recognition in the application's language. If no activity handles the
     * intent, a long toast is shown instead.
     */
    protected void launchSpeechRecognition(int requestCode) {
        Intent speechRecognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLanguageService.getApplicationLanguage().getLanguage());
        try {
            // The request is started from the hosting activity, so the result reaches the
            // activity's onActivityResult; this fragment's onActivityResult handles it only if the
            // activity passes it on.
            getActivity().startActivityForResult(speechRecognitionIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast t = Toast.makeText(getContext(),
                    R.string.speech_recognition_not_supported,
                    Toast.LENGTH_LONG);
            t.show();
        }
    }

    /**
     * Mic handlers for both boxes differ only in the request code, which later routes the spoken
     * text to the right box.
     */
    @NonNull
    protected View.OnClickListener createOnSearchMicClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSuggestFragment.this.launchSpeechRecognition(SEARCH_SPEECH_RECOGNITION_REQUEST_CODE);
            }
        };
    }

    @NonNull
    protected View.OnClickListener createOnLocationMicClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSuggestFragment.this.
                        launchSpeechRecognition(LOCATION_SPEECH_RECOGNITION_REQUEST_CODE);
            }
        };
    }

    /**
     * The back arrow only hides the keyboard of the search box.
     */
    @NonNull
    protected View.OnClickListener createOnBackArrowClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSuggestFragment.this.mSearchAutoSuggestTextView.hideSoftKeyboard();
            }
        };
    }

    /**
     * Forgets the picked record and the stored text but leaves the state alone; callers set the
     * state themselves.
     */
    protected void clearLastLocationCache() {
        this.mLastLocationRecord = null;
        this.mLastLocationQuery = null;
    }

    /**
     * Takes effect only while the field is null, so passing null keeps it open for a later call.
     * searchByKeyword overwrites the field directly, and after that this setter changes nothing.
     */
    public void setLastSearchQuery(String lastSearchQuery) {
        // the last search query can be set only once
        if (this.mLastSearchQuery == null) {
            this.mLastSearchQuery = lastSearchQuery;
        }
    }

    /**
     * A null argument is ignored. A record without an id gives QUERY with only its label kept, and
     * a record with an id gives OBJECT and is stored. The text of the location box is not changed
     * here.
     */
    public void setLastLocation(LocationAutoSuggestRecord lastLocation) {
        if (lastLocation != null) {
            this.mLastLocationQuery = lastLocation.getLabel();
            this.mLocationState = LocationState.QUERY;
            if (lastLocation.hasId()) {
                this.mLastLocationRecord = lastLocation;
                this.mLocationState = LocationState.OBJECT;
            }

        }

    }

    /**
     * DISTANCE maps to near me and RELEVANCE to everywhere; any other criterion leaves state and
     * text untouched.
     */
    public void setSortType(Sort.SortCriteria sortType) {
        if (Sort.SortCriteria.DISTANCE == sortType) {
            clearLastLocationCache();
            this.mLocationState = LocationState.NEAR_ME;
            // setText runs the location watcher after the state is assigned, so the final state is
            // whatever the watcher derives from the label and the threshold.
            this.mLocationAutoSuggestTextView.setText(R.string.near_me);
        } else if (Sort.SortCriteria.RELEVANCE == sortType) {
            clearLastLocationCache();
            this.mLocationState = LocationState.EVERY_WHERE;
            this.mLocationAutoSuggestTextView.setText(R.string.everyWhere);
        }
    }

    /**
     * Puts the mic drawable at the end of the search box with a click handler that starts
     * recognition; repeated calls do nothing while it is shown.
     */
    public void showSearchMic() {
        if (!this.mSearchMicShown) {
            this.mSearchMicShown = true;
            this.mSearchAutoSuggestTextView.setEndDrawableHolder(new YellowAutoSuggestTextView.DrawableHolder(R.drawable.mic,
                    this.createOnSearchMicClickListener()));
        }
    }

    /**
     * The new threshold applies from the next text change; with 0, only an empty box shows cached
     * entries.
     */
    public void setSearchAutoSuggestThreshold(int searchAutoSuggestThreshold) {
        this.mSearchAutoCompleteThreshold = searchAutoSuggestThreshold;

    }

    /**
     * Same as the search threshold, but for the location box.
     */
    public void setLocationAutoSuggestThreshold(int locationAutoSuggestThreshold) {
        this.mLocationAutoCompleteThreshold = locationAutoSuggestThreshold;
    }

    public void showLocationMic() {
        if (!this.mLocationMicShown) {
            this.mLocationMicShown = true;
            this.mLocationAutoSuggestTextView.setEndDrawableHolder(new YellowAutoSuggestTextView.DrawableHolder(R.drawable.mic,
                    this.createOnLocationMicClickListener()));
        }
    }

    /**
     * Removes the end drawable only if the mic is currently shown.
     */
    public void hideSearchMic() {
        if (this.mSearchMicShown) {
            this.mSearchMicShown = false;
            this.mSearchAutoSuggestTextView.setEndDrawableHolder(null);
        }
    }

    /**
     * Same as hideSearchMic, but for the location box.
     */
    public void hidLocationMic() {
        if (this.mLocationMicShown) {
            this.mLocationMicShown = false;
            this.mLocationAutoSuggestTextView.setEndDrawableHolder(null);
        }
    }

    /**
     * Only successful results for the two speech request codes are handled, and only the first
     * recognised string is used. Spoken location text is put into the box without searching, so
     * the watcher sets the state from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == Activity.RESULT_OK) && ((requestCode == SEARCH_SPEECH_RECOGNITION_REQUEST_CODE) ||
                (requestCode == LOCATION_SPEECH_RECOGNITION_REQUEST_CODE))) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                String keyword = result.get(0);
                if (requestCode == SEARCH_SPEECH_RECOGNITION_REQUEST_CODE) {
                    this.mSearchAutoSuggestTextView.setText(keyword);
                    this.searchByKeyword(keyword); // spoken search query starts the search right away
                } else {
                    this.mLocationAutoSuggestTextView.setText(keyword);
                }

            }
        }
    }
}
