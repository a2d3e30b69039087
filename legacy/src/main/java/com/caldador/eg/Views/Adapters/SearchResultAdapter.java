/*
 * Turns a list of companies into RecyclerView rows of four kinds (plain search results, display
 * ads, sponsors and priority placements) plus loading placeholders, and wires each row's clicks to
 * phone calls, map intents, a video screen or the landing page. getItemViewType picks a kind from
 * the company's class, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder after resetting it. The constructor takes the first page and
 * add appends later pages, dropping leading sponsor and priority entries from them. Bind and the
 * holders share mCompanies, the category id or query carried by every event, and
 * mLargestViewedIndex, which limits view events to one per position.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caldador.eg.Core.Entity.AdAction;
import com.caldador.eg.Core.Entity.BannerActionEventLog;
import com.caldador.eg.Core.Entity.BannerViewEventLog;
import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.DisplayAdCompany;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.PriorityAdCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.ProfileMedia;
import com.caldador.eg.Core.Entity.SearchCompany;
import com.caldador.eg.Core.Entity.SponsorAdCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Entity.YellowEventLog;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.CompanyCategoryListingMetaData;
import com.caldador.eg.Core.Utils.CompanyQuerySearchMetaData;
import com.caldador.eg.Core.Utils.CompanySearchMetaData;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.Core.Utils.YellowServiceCode;
import com.caldador.eg.R;
import com.caldador.eg.Utils.Contact;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Utils.NumberUtils;
import com.caldador.eg.Views.Activities.LandingPageActivity;
import com.caldador.eg.Views.Activities.YellowActivity;
import com.caldador.eg.Views.Activities.YouTubeVideoActivity;
import com.caldador.eg.YellowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for a search result list or a category listing. Category mode is mCategoryId > 0, and
 * event logs then carry the category id instead of mSearchQuery. A null mCompanies means results
 * are not loaded yet, and the list shows placeholder rows.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes come from getItemViewType. The default RecyclerView view type is 0, so
     * a Company subclass matched by none of the checks gets COMPANY_TYPE_EMPTY and renders as a
     * placeholder row.
     */
    private final int COMPANY_TYPE_EMPTY = 0;
    /**
     * Codes 1 to 4 each pair one company class with one layout and one holder. getItemViewType,
     * onCreateViewHolder and onBindViewHolder all switch on these values, so a new row kind needs
     * a code here and a matching case in each of the three.
     */
    private final int COMPANY_TYPE_SEARCH = 1;
    private final int COMPANY_TYPE_AD = 2;
    private final int COMPANY_TYPE_SPONSOR = 3;
    private final int COMPANY_TYPE_PRIORITY = 4;


    /**
     * Used to inflate layouts, read resources and start every activity. When the device is
     * offline, a click checks whether it is a YellowActivity so that the connection error screen
     * can be shown.
     */
    private Context mContext;
    /**
     * Created once from mContext and reused for every row layout.
     */
    private LayoutInflater mInflater;
    /**
     * Rows in display order. It is null only before the first page, and after that it only grows,
     * through add. Holders index it with getLayoutPosition at click time, so its contents must
     * match what the RecyclerView shows.
     */
    private ArrayList<Company> mCompanies;
    /**
     * Whenever this is above 0, event builders and impression logs send this id instead of the
     * query.
     */
    private int mCategoryId;
    /**
     * Sent with search-mode events and with query meta-data. It is never shown in a row.
     */
    private String mSearchQuery;
    /**
     * Highest position bound so far with loaded results. View events are logged only for positions above it, so each
     * row logs its impression once, even after scrolling back or a notifyDataSetChanged rebind.
     */
    private int mLargestViewedIndex;

    /**
     * Optional. Every log call in this adapter first checks it for null, so a missing logger only
     * drops events and exception reports.
     */
    private LoggerService mLoggerService;
    /**
     * Read on each bind and in both openMap methods to decide the Arabic handling. Null counts as
     * English during bind and as not Arabic in openMap.
     */
    private LanguageService mLanguageService;
    /**
     * Called at bind for search, sponsor and priority rows that have a logo, and for display ads
     * that have a logo but no video.
     */
    private ImageLoaderService mImageLoaderService;
    /**
     * Compiled once from a string resource. Bind cuts each displayable address at the first match
     * of this pattern.
     */
    private Pattern mSearchCompanyDisplayAddressEndingPattern;

    /**
     * companies may be null, which gives the loading state. A service lookup that fails leaves its
     * field null. A null logger turns off all event logging, and a null language service falls
     * back to English.
     */
    public SearchResultAdapter(Context context, Company[] companies, int categoryId, String searchQuery) {

        mContext = context;
        // Starts at -1 so that position 0 also counts as newly viewed.
        mLargestViewedIndex = -1;

        // Needed only to read the address regex below.
        Resources res = context.getResources();
        mInflater = LayoutInflater.from(context);
        // Null keeps the adapter in its loading state. getItemCount then reports placeholder rows
        // until add is called.
        if (companies == null) {
            mCompanies = null;
        } else {
            // Arrays.asList alone gives a fixed-size view that rejects remove and addAll, so it is
            // wrapped in an ArrayList that both the trim below and later add calls can change.
            mCompanies = new ArrayList<>(Arrays.asList(companies));
            // Only the last element is checked. A trailing TakeOverAdCompany is never a row, but
            // one at any other index stays in the list.
            if (mCompanies.size() > 0 && mCompanies.get(mCompanies.size() - 1) instanceof TakeOverAdCompany) {
                mCompanies.remove(mCompanies.size() - 1);
            }
        }
        // Both the category id and the query are kept. Which one a log uses is decided per event
        // by mCategoryId > 0.
        mCategoryId = categoryId;
        mSearchQuery = searchQuery;

        // The pattern text lives in resources. Compiling it here lets every bind reuse one
        // Pattern, and an invalid regex fails with PatternSyntaxException at construction rather
        // than while scrolling.
        String searchCompanyDisplayAddressEndingRegex = res.getString(R.string.searchCompanyAddressEndingRegex);
        mSearchCompanyDisplayAddressEndingPattern = Pattern.compile(searchCompanyDisplayAddressEndingRegex);

        // The logger is fetched first so the two later lookups can report their own failures
        // through it.
        try {
            // The service manager is a static field on YellowApplication. The cast expects the
            // logger entry to be a LoggerService.
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound exc) {
            // A failure is only printed. mLoggerService stays null, and every later log call is
            // skipped.
            exc.printStackTrace();
        }
        try {
            // Same lookup as above. On failure the exception is printed and, when a logger exists,
            // also sent to it as an ExceptionLog.
            mLanguageService = (LanguageService) YellowApplication.mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }

        try {
            // A missing image loader is reported the same way and leaves the field null.
            mImageLoaderService = (ImageLoaderService) YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (mLoggerService != null) {
                mLoggerService.logException(new ExceptionLog(exc));
            }
        }
    }

    /**
     * Appends one page of results. A trailing TakeOverAdCompany is always dropped. If a list
     * already exists, a leading SponsorAdCompany and then any run of leading PriorityAdCompany
     * entries are dropped as well. Example: the page [Sponsor, Priority, Priority, Search,
     * TakeOver] adds only [Search]. A Priority placed before the Sponsor would keep both, because
     * the sponsor check only looks at index 0.
     */
    public void add(Company[] result) {
        // Arrays.asList returns a fixed-size list, so the page is copied before the removals
        // below.
        ArrayList<Company> companies = new ArrayList<>(Arrays.asList(result));

        // An empty page skips trimming but still reaches addAll and notifyDataSetChanged. In the
        // loading state this turns 20 placeholders into 0 rows.
        if (companies.size() > 0) {
            // Captured before the takeover removal, so on a one-element page this can be the
            // takeover itself.
            Company firstCompany = companies.get(0);
            // The last element is read before any removal, so it is the page's real tail.
            Company lastCompany = companies.get(companies.size() - 1);

            // Example: the page [Search, TakeOver] becomes [Search].
            if (lastCompany instanceof TakeOverAdCompany) {
                companies.remove(companies.size() - 1);
            }

            // Trimming applies only to pages after the first. A first page added while mCompanies
            // is null keeps its leading sponsor and priority entries, so [Sponsor, Priority,
            // Search] stays three rows.
            if (mCompanies != null) {
                if (firstCompany instanceof SponsorAdCompany) {
                    // The sponsor is still at index 0 here, because only the tail has been
                    // removed. Example: [Sponsor, TakeOver] loses both and adds nothing.
                    companies.remove(0);
                }
                // The size check ends the loop when a page holds only priority entries, which then
                // ends up empty.
                while (companies.size() > 0 && companies.get(0) instanceof PriorityAdCompany) {
                    companies.remove(0);
                }
            }
        }

        // First page after starting in the loading state. The row count changes from 20
        // placeholders to the real size.
        if (mCompanies == null) {
            mCompanies = new ArrayList<>();
        }
        // New entries go at the end, so rows already shown keep their positions and the click
        // handlers on them still find the same company.
        mCompanies.addAll(companies);

        // Full rebind. Rows already bound keep their impressions, because mLargestViewedIndex is
        // never reset.
        notifyDataSetChanged();
    }

    /**
     * RecyclerView calls this with a code from getItemViewType. Each layout is inflated with
     * attachToRoot false because RecyclerView attaches the row itself. Each holder's constructor
     * wires its click listeners once for the holder's whole life.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        View view;
        switch (viewType) {
            case COMPANY_TYPE_SEARCH:
                view = mInflater.inflate(R.layout.searchresult_item, parent, false);
                // Plain search rows get the base holder, whose listeners and event builders serve
                // SearchCompany entries.
                viewHolder = new SearchCompanyViewHolder(view);
                break;
            case COMPANY_TYPE_AD:
                view = mInflater.inflate(R.layout.searchresult_ad_item, parent, false);
                // Display ads use their own holder, which holds an image, a video thumbnail and an
                // action button instead of the search row fields.
                viewHolder = new DisplayAdViewHolder(view);
                break;
            case COMPANY_TYPE_SPONSOR:
                view = mInflater.inflate(R.layout.searchresult_sponsor_item, parent, false);
                // The sponsor layout must contain every search row id plus sponsorTextView, which
                // only this holder injects.
                viewHolder = new SponsorCompanyViewHolder(view);
                break;
            case COMPANY_TYPE_PRIORITY:
                view = mInflater.inflate(R.layout.searchresult_priority_item, parent, false);
                // Priority rows share the search row fields. Only the events and the landing page
                // step differ.
                viewHolder = new PriorityCompanyViewHolder(view);
                break;
            // COMPANY_TYPE_EMPTY and any unknown type land here.
            default:
                // Loaded companies whose class matches none of the four kinds get type 0 and also
                // use this placeholder layout.
                view = mInflater.inflate(R.layout.empty_home_fragment_item, parent, false);
                viewHolder = new emptyViewHolder(view, mContext);
                break;
        }
        return viewHolder;
    }

    /**
     * Holders are recycled. Each branch first calls emptyViewHolder to restore texts and
     * visibility, then only hides or sets fields. A field skipped below would otherwise keep the
     * previous company's value.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fetched once per bind and used only to convert the digits of the distance text.
        Languages language;
        if (mLanguageService == null) {
            language = Languages.ENGLISH;
        } else {
            language = mLanguageService.getApplicationLanguage();
        }

        // getItemViewType is called again with the same position, so the branch taken here agrees
        // with the holder built in onCreateViewHolder and the casts below hold.
        switch (getItemViewType(position)) {
            // Loading placeholder: the four small dummy cards stay hidden.
            case COMPANY_TYPE_EMPTY:
                // In the loading state this is the only branch taken. A loaded entry of an
                // unmatched class also lands here, and it still raises mLargestViewedIndex at the
                // end of the method.
                emptyViewHolder emptyHolder = (emptyViewHolder) viewHolder;
                emptyHolder.emptyViewHolder();
                emptyHolder.smallDummyDataCardView1.setVisibility(View.GONE);
                emptyHolder.smallDummyDataCardView2.setVisibility(View.GONE);
                emptyHolder.smallDummyDataCardView3.setVisibility(View.GONE);
                emptyHolder.smallDummyDataCardView4.setVisibility(View.GONE);
                break;
            case COMPANY_TYPE_SEARCH:
                // The cast holds because getItemViewType returns SEARCH only for SearchCompany
                // instances.
                final SearchCompany searchCompany = (SearchCompany) mCompanies.get(position);
                final SearchCompanyViewHolder vHolder = (SearchCompanyViewHolder) viewHolder;
                // The reset comes first, so every setVisibility(GONE) and setText below starts
                // from the defaults in emptyViewHolder.
                vHolder.emptyViewHolder();

                // With no logo URL the image view is hidden and no load is started.
                if (searchCompany.getLogo() == null) {
                    vHolder.companyLogo.setVisibility(View.GONE);
                } else {
                    // Taken before the load starts. If it is an AnimationDrawable, it runs as the
                    // loading animation until the image arrives or fails.
                    final Drawable imgCoverBackgroundDrawable = vHolder.companyLogo.getBackground();

                    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                        @Override
                        public void onPreLoading() {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).start();
                            }
                        }

                        @Override
                        public void onLoadingSuccess(@Nullable Bitmap image) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            // Removes the loading background once the logo is shown.
                            vHolder.companyLogo.setBackgroundResource(0);
                        }

                        @Override
                        public void onLoadingFailed(ImageLoadingException exc) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            // A failed logo hides the view. The next bind shows it again through
                            // emptyViewHolder.
                            vHolder.companyLogo.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPostLoading() {

                        }
                    };
                    // The listener above receives the load callbacks and drives the background
                    // animation. The third argument is passed as null.
                    mImageLoaderService.loadImageIntoImageView(searchCompany.getLogo(), vHolder.companyLogo, null, imageLoadingListener);
                }

                // A distance of 0 counts as unknown and hides the label.
                if (searchCompany.getLocation() == null || searchCompany.getLocation().getDistanceRange() == 0) {
                    vHolder.distanceTextView.setVisibility(View.GONE);
                } else {
                    // Only non-zero distances reach this branch.
                    float range = searchCompany.getLocation().getDistanceRange();
                    String rangeText;
                    String unit;

                    // From 1000 up the value is kilometres with one decimal: 1500 gives "1.5".
                    // Below that it is truncated metres: 999.7 gives "999". The default locale
                    // sets the decimal mark, so 1500 can show as "1,5".
                    if (range >= 1000) {
                        // The division runs in double, and the result is cast back to float before
                        // formatting. Example: 2400 becomes 2.4 and prints as "2.4".
                        rangeText = String.format(Locale.getDefault(), "%.1f", (float) (range / 1000.0));
                        unit = mContext.getResources().getString(R.string.km);
                    } else {
                        rangeText = String.valueOf((int) range);
                        unit = mContext.getResources().getString(R.string.m);
                    }

                    // Arabic UI gets the digits converted after formatting, so the decimal mark
                    // produced above is passed in too.
                    if (language.equals(Languages.ARABIC)) {
                        rangeText = NumberUtils.convertNumberToArabicNumber(rangeText);
                    }

                    // Number and unit are joined with one space, for example "2.4" and the km
                    // string, or "350" and the m string.
                    vHolder.distanceTextView.setText(rangeText + " " + unit);
                }
                // The name is set even when null, which leaves the field empty.
                vHolder.companyName.setText(searchCompany.getName());
                if (searchCompany.getDisplayableAddress() != null) {

                    String address = searchCompany.getDisplayableAddress();
                    // The Pattern is shared, but each bind gets its own Matcher, so no match state
                    // carries over between rows.
                    Matcher m = mSearchCompanyDisplayAddressEndingPattern.matcher(address);

                    // No match keeps the whole address.
                    if (m.find()) {
                        // The address is cut where the first match starts. Example: a match
                        // starting at index 20 keeps characters 0 to 19, and a match at index 0
                        // leaves an empty address.
                        address = address.substring(0, m.start());
                    }

                    // Set on every bind that has an address, because the reset does not restore
                    // max lines.
                    vHolder.companyAddress.setMaxLines(5);
                    vHolder.companyAddress.setText(address);
                }
                // getCategories() must not be null here. Only the first category is shown, and a
                // null name leaves the text empty from the reset.
                if ((searchCompany.getCategories().length != 0) && (searchCompany.getCategories()[0].getName() != null)) {
                    vHolder.companyCategory.setText(searchCompany.getCategories()[0].getName());
                }

                // Without a location there is no directions button. openMap relies on this,
                // because it reads the location without a null check.
                if (searchCompany.getLocation() == null) {
                    vHolder.searchResultRedirectCardView.setVisibility(View.GONE);
                }

                // The call button is visible only with at least one phone, which is what the click
                // handler's phones[0] requires.
                if (searchCompany.getPhones().length == 0) {
                    vHolder.searchResultCallCardView.setVisibility(View.GONE);
                }

                break;
            case COMPANY_TYPE_AD:
                // The cast holds because only DisplayAdCompany instances get type AD.
                final DisplayAdCompany adCompany = (DisplayAdCompany) mCompanies.get(position);
                final DisplayAdViewHolder adViewHolder = (DisplayAdViewHolder) viewHolder;
                adViewHolder.emptyViewHolder();
                // The row shows the ad title. The company name is what the event logs carry.
                adViewHolder.adNameTextView.setText(adCompany.getTitle());
                // Impression is logged only on the first bind of this position.
                if (mLoggerService != null && position > mLargestViewedIndex) {
                    BannerViewEventLog adEventLog;

                    if (mCategoryId > 0) {
                        // Category mode tags the banner view with the category id, and search mode
                        // tags it with the query text.
                        adEventLog = new BannerViewEventLog(YellowServiceCode.DISPLAY_AD_CAT, adCompany.getId(), mCategoryId);
                    } else {
                        adEventLog = new BannerViewEventLog(YellowServiceCode.DISPLAY_AD_SRP, adCompany.getId(), mSearchQuery);
                    }
                    // The first argument is null, so only the banner view event is passed here.
                    // The view events for each action type are logged separately below.
                    mLoggerService.logEvent(null, adEventLog);
                }

                // With no description, the text stays cleared by the reset.
                if (adCompany.getDisplayableDescription() != null) {
                    adViewHolder.adDescriptionTextView.setText(adCompany.getDisplayableDescription());
                }

                // A null or empty video id shows the static logo image. Otherwise the video
                // thumbnail path below is used.
                if ((adCompany.getVideoId() == null) || adCompany.getVideoId().isEmpty()) {
                    // With neither a video nor a logo, the reset state stays: an empty image under
                    // a visible loading view.
                    if (adCompany.getLogo() != null) {
                        // Captured before the load, so the listener stops the same drawable it
                        // started.
                        final Drawable adImageViewBackgroundDrawable = adViewHolder.adloadingImageView.getBackground();
                        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                            @Override
                            public void onPreLoading() {
                                if (adImageViewBackgroundDrawable instanceof AnimationDrawable) {
                                    ((AnimationDrawable) adImageViewBackgroundDrawable).start();
                                }
                            }

                            @Override
                            public void onLoadingSuccess(@Nullable Bitmap image) {
                                if (adImageViewBackgroundDrawable instanceof AnimationDrawable) {
                                    ((AnimationDrawable) adImageViewBackgroundDrawable).stop();
                                }
                                // Success hides the loading view over the ad image. On failure
                                // that view stays visible, because the failure callback does
                                // nothing.
                                adViewHolder.adloadingImageView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingFailed(ImageLoadingException exc) {

                            }

                            @Override
                            public void onPostLoading() {

                            }
                        };
                        // The image goes into adImageView, while the loading animation runs on
                        // adloadingImageView.
                        mImageLoaderService.loadImageIntoImageView(adCompany.getLogo(), adViewHolder.adImageView, null, imageLoadingListener);

                    }
                } else {
                    // Video path: the image is hidden and the container is shown. The play button
                    // stays hidden until a thumbnail callback reveals it.
                    adViewHolder.adImageView.setVisibility(View.GONE);
                    adViewHolder.adVideoContainer.setVisibility(View.VISIBLE);
                    adViewHolder.adYoutubePlayerImageView.setVisibility(View.GONE);
                    // The loading view's background is taken as an AnimationDrawable. Null means
                    // it has no background, and every callback below checks for that before
                    // stopping it.
                    final AnimationDrawable adImageViewBackgroundDrawable = (AnimationDrawable) adViewHolder.adloadingImageView.getBackground();

                    if (adImageViewBackgroundDrawable != null) {
                        adImageViewBackgroundDrawable.start();
                    }
                    // Opening the video waits for the rotate animation to end, so the click shows
                    // the animation first.
                    adViewHolder.adYoutubePlayerImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View button) {
                            // A new rotate animation is loaded on each click.
                            Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
                            rotation.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationEnd(Animation a) {

                                    // The video id is passed under the extra key "videoId". The
                                    // activity starts only once the animation has ended.
                                    Intent i = new Intent(mContext, YouTubeVideoActivity.class);
                                    i.putExtra("videoId", adCompany.getVideoId());
                                    mContext.startActivity(i);

                                    if (mLoggerService != null) {
                                        // The click event carries the company name and is logged
                                        // after the activity start.
                                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.VIDEO, EventLoggerActionType.CLICK, adCompany.getName()));
                                    }

                                }

                                public void onAnimationRepeat(Animation a) {
                                }

                                public void onAnimationStart(Animation a) {
                                }
                            });
                            // The animation runs on the play button itself, which is the view
                            // passed to onClick.
                            button.startAnimation(rotation);
                        }
                    });

                    // Either thumbnail outcome stops the loading animation and shows the play
                    // button. The thumbnail view itself is shown only on success.
                    final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            if (adImageViewBackgroundDrawable != null) {
                                adImageViewBackgroundDrawable.stop();
                            }
                            adViewHolder.adloadingImageView.setVisibility(View.GONE);
                            adViewHolder.adYoutubePlayerImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                            if (adImageViewBackgroundDrawable != null) {
                                adImageViewBackgroundDrawable.stop();
                            }
                            adViewHolder.adloadingImageView.setVisibility(View.GONE);
                            adViewHolder.youTubeThumbnailView.setVisibility(View.VISIBLE);
                            adViewHolder.adYoutubePlayerImageView.setVisibility(View.VISIBLE);
                        }
                    };

                    // This is the same object as adViewHolder, cast again from the parameter.
                    DisplayAdViewHolder thumbnailHolder = (DisplayAdViewHolder) viewHolder;

                    // Initialization runs asynchronously. Afterwards one of the two callbacks
                    // below runs, and it sets the loading view, thumbnail and play button.
                    thumbnailHolder.youTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            // A video id and listener can only be set once initialization has
                            // returned a loader.
                            youTubeThumbnailLoader.setVideo(adCompany.getVideoId());
                            // A wrapper is installed so that the loader is released after the
                            // first thumbnail result, success or error, once the shared listener
                            // above has updated the views.
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                @Override
                                public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                    onThumbnailLoadedListener.onThumbnailError(view, errorReason);
                                    // The loader is released only after the views are updated, and
                                    // it is not used again in this bind.
                                    youTubeThumbnailLoader.release();
                                }

                                @Override
                                public void onThumbnailLoaded(YouTubeThumbnailView view, String s) {
                                    onThumbnailLoadedListener.onThumbnailLoaded(view, s);
                                    youTubeThumbnailLoader.release();
                                }
                            });
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                            // A failed initialization ends like a thumbnail error: the animation
                            // stops, the loading view is hidden, the play button is shown and the
                            // thumbnail view stays hidden. The play button still opens the video
                            // activity.
                            if (adImageViewBackgroundDrawable != null) {
                                adImageViewBackgroundDrawable.stop();
                            }
                            adViewHolder.adloadingImageView.setVisibility(View.GONE);
                            adViewHolder.adYoutubePlayerImageView.setVisibility(View.VISIBLE);

                        }
                    });
                }
                // The icon follows the first action type only. Any other type leaves the icon
                // cleared by the reset.
                if (adCompany.getFirstAction() != null) {
                    // Only the first action is inspected, both for the icon and for its view
                    // event.
                    AdAction.AdActionType actionType = adCompany.getFirstAction().getType();
                    if (actionType == AdAction.AdActionType.CALL) {
                        adViewHolder.adActionIconImageView.setImageResource(R.drawable.display_ad_call);
                        // This uses the same once-per-position guard as the banner impression, so
                        // scrolling back does not log the action view again.
                        if (mLoggerService != null && position > mLargestViewedIndex) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_AD_CALL, adCompany.getName()));
                        }

                    } else if (actionType == AdAction.AdActionType.URL) {
                        adViewHolder.adActionIconImageView.setImageResource(R.drawable.display_ad_url);
                        if (mLoggerService != null && position > mLargestViewedIndex) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_AD_URL, adCompany.getName()));
                        }

                    } else if (actionType == AdAction.AdActionType.NAVIGATE) {
                        adViewHolder.adActionIconImageView.setImageResource(R.drawable.display_ad_direction);
                        if (mLoggerService != null && position > mLargestViewedIndex) {
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_AD_URL, adCompany.getName()));
                        }
                    }
                }
                break;
            case COMPANY_TYPE_SPONSOR:

                // The cast holds because only SponsorAdCompany instances that are not
                // SearchCompany, DisplayAdCompany or PriorityAdCompany get type SPONSOR.
                final SponsorAdCompany sponsorCompany = (SponsorAdCompany) mCompanies.get(position);
                final SponsorCompanyViewHolder sponsorHolder = (SponsorCompanyViewHolder) viewHolder;
                sponsorHolder.emptyViewHolder();

                if (sponsorCompany.getLogo() == null) {
                    sponsorHolder.companyLogo.setVisibility(View.GONE);
                } else {
                    final Drawable imgCoverBackgroundDrawable = sponsorHolder.companyLogo.getBackground();

                    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                        @Override
                        public void onPreLoading() {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).start();
                            }
                        }

                        @Override
                        public void onLoadingSuccess(@Nullable Bitmap image) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            sponsorHolder.companyLogo.setBackgroundResource(0);
                        }

                        @Override
                        public void onLoadingFailed(ImageLoadingException exc) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            sponsorHolder.companyLogo.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPostLoading() {

                        }
                    };
                    mImageLoaderService.loadImageIntoImageView(sponsorCompany.getLogo(), sponsorHolder.companyLogo, null, imageLoadingListener);
                }
                // Bold is set on every sponsor bind. The reset does not change the typeface.
                sponsorHolder.companyName.setTypeface(Typeface.DEFAULT_BOLD);
                sponsorHolder.companyName.setText(sponsorCompany.getName());

                // The sponsor address is shown whole. Unlike search and priority rows, the
                // address-ending pattern is not applied.
                if (sponsorCompany.getDisplayableAddress() != null) {
                    sponsorHolder.companyAddress.setText(sponsorCompany.getDisplayableAddress());
                }

                // Sponsor rows never show a distance.
                sponsorHolder.distanceTextView.setVisibility(View.GONE);

                // Same first-category rule as search rows.
                if ((sponsorCompany.getCategories().length != 0) && (sponsorCompany.getCategories()[0].getName() != null)) {
                    sponsorHolder.companyCategory.setText(sponsorCompany.getCategories()[0].getName());
                }

                // Hidden by the reset and shown again here. Only sponsor rows carry this label.
                sponsorHolder.sponsorTextView.setVisibility(View.VISIBLE);

                // The label text and both logged events follow category mode.
                if (mCategoryId > 0) {
                    // The label is padded with two leading and four trailing spaces.
                    // goToLandingPageActivity trims it and compares it to these same resource
                    // strings to tell category from keyword sponsor, so the text here and there
                    // must stay in sync.
                    sponsorHolder.sponsorTextView.setText(new StringBuilder().append("  ").append(mContext.getResources().getString(R.string.category_sponsor)).append("    ").toString());
                    // One call carries two events: a general ADS view event with the name and a
                    // banner view event with the id. The if has no braces, so it guards only this
                    // one statement.
                    if (mLoggerService != null && position > mLargestViewedIndex)
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_CATEGORY_SPONSOR, sponsorCompany.getName()),
                                new BannerViewEventLog(YellowServiceCode.CAT_SPONSOR, sponsorCompany.getId(), mCategoryId));

                } else {
                    // Keyword mode uses the same padding around the keyword sponsor string, which
                    // the click handler also compares after trimming.
                    sponsorHolder.sponsorTextView.setText(new StringBuilder().append("  ").append(mContext.getResources().getString(R.string.keyword_sponsor)).append("    ").toString());
                    if (mLoggerService != null && position > mLargestViewedIndex)
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_KEYWORD_SPONSOR, sponsorCompany.getName()),
                                new BannerViewEventLog(YellowServiceCode.FEATURED_COMPANY, sponsorCompany.getId(), mSearchQuery));

                }


                // With no location the directions button is hidden, because openMap needs a
                // location.
                if (sponsorCompany.getLocation() == null) {
                    sponsorHolder.searchResultRedirectCardView.setVisibility(View.GONE);
                }

                // Sponsor rows also hide the call button when the phone array is null.
                if (sponsorCompany.getPhones() == null || sponsorCompany.getPhones().length == 0) {
                    sponsorHolder.searchResultCallCardView.setVisibility(View.GONE);
                }
                break;
            case COMPANY_TYPE_PRIORITY:
                // The cast holds because getItemViewType checks PriorityAdCompany only after
                // SearchCompany and DisplayAdCompany.
                final PriorityAdCompany priorityAdCompany = (PriorityAdCompany) mCompanies.get(position);
                final PriorityCompanyViewHolder vPriorityHolder = (PriorityCompanyViewHolder) viewHolder;
                vPriorityHolder.emptyViewHolder();

                if (priorityAdCompany.getLogo() == null) {
                    vPriorityHolder.companyLogo.setVisibility(View.GONE);
                } else {
                    final Drawable imgCoverBackgroundDrawable = vPriorityHolder.companyLogo.getBackground();

                    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                        @Override
                        public void onPreLoading() {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).start();
                            }
                        }

                        @Override
                        public void onLoadingSuccess(@Nullable Bitmap image) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            vPriorityHolder.companyLogo.setBackgroundResource(0);
                        }

                        @Override
                        public void onLoadingFailed(ImageLoadingException exc) {
                            if (imgCoverBackgroundDrawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) imgCoverBackgroundDrawable).stop();
                            }
                            vPriorityHolder.companyLogo.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPostLoading() {

                        }
                    };
                    mImageLoaderService.loadImageIntoImageView(priorityAdCompany.getLogo(), vPriorityHolder.companyLogo, null, imageLoadingListener);
                }

                // Distance handling matches search rows: zero hides the label, and the value is
                // formatted in the default locale with Arabic digits when needed.
                if (priorityAdCompany.getLocation() == null || priorityAdCompany.getLocation().getDistanceRange() == 0) {
                    vPriorityHolder.distanceTextView.setVisibility(View.GONE);
                } else {
                    float range = priorityAdCompany.getLocation().getDistanceRange();
                    String rangeText;
                    String unit;

                    if (range >= 1000) {
                        rangeText = String.format(Locale.getDefault(), "%.1f", (float) (range / 1000.0));
                        unit = mContext.getResources().getString(R.string.km);
                    } else {
                        rangeText = String.valueOf((int) range);
                        unit = mContext.getResources().getString(R.string.m);
                    }

                    if (language.equals(Languages.ARABIC)) {
                        rangeText = NumberUtils.convertNumberToArabicNumber(rangeText);
                    }

                    vPriorityHolder.distanceTextView.setText(rangeText + " " + unit);
                }
                vPriorityHolder.companyName.setText(priorityAdCompany.getName());
                // The address is cut with the same pattern as search rows.
                if (priorityAdCompany.getDisplayableAddress() != null) {

                    String address = priorityAdCompany.getDisplayableAddress();
                    Matcher m = mSearchCompanyDisplayAddressEndingPattern.matcher(address);

                    if (m.find()) {
                        address = address.substring(0, m.start());
                    }

                    vPriorityHolder.companyAddress.setMaxLines(5);
                    vPriorityHolder.companyAddress.setText(address);
                }

                if ((priorityAdCompany.getCategories().length != 0) && (priorityAdCompany.getCategories()[0].getName() != null)) {
                    vPriorityHolder.companyCategory.setText(priorityAdCompany.getCategories()[0].getName());
                }

                // The directions and call buttons follow the same rules as search rows.
                if (priorityAdCompany.getLocation() == null) {
                    vPriorityHolder.searchResultRedirectCardView.setVisibility(View.GONE);
                }

                if (priorityAdCompany.getPhones().length == 0) {
                    vPriorityHolder.searchResultCallCardView.setVisibility(View.GONE);
                }

                // Priority impression is logged only on the first bind of this position.
                if (mLoggerService != null && position > mLargestViewedIndex) {
                    BannerViewEventLog adEventLog;

                    // PP_CAT with the category id, else PP_SRP with the query.
                    if (mCategoryId > 0) {
                        adEventLog = new BannerViewEventLog(YellowServiceCode.PP_CAT, priorityAdCompany.getId(), mCategoryId);
                    } else {
                        adEventLog = new BannerViewEventLog(YellowServiceCode.PP_SRP, priorityAdCompany.getId(), mSearchQuery);
                    }
                    // Logged after all fields are set, as two events in one call.
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.VIEW_PRIORITY_PLACEHOLDER, priorityAdCompany.getName()),
                            adEventLog);
                }
                break;
            default:
        }
        // Updated only after the branches above, so their checks compare against the previous
        // maximum.
        if (mCompanies != null && position > mLargestViewedIndex) {
            // Raised only once results exist, so placeholder binds never block later impressions.
            // Example: binding positions 0 to 5 sets it to 5. Rebinding 3 then logs nothing, and
            // binding 6 logs and sets it to 6.
            mLargestViewedIndex = position;
        }
    }

    /**
     * While mCompanies is null, every row is a placeholder. The first matching instanceof wins, so
     * a class extending more than one of these types gets the earliest one.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        // Before the first page every position maps to a placeholder without touching the list.
        if (mCompanies == null) {
            type = COMPANY_TYPE_EMPTY;
        } else {
            // The position is within mCompanies, because getItemCount reports its size.
            Company company = mCompanies.get(position);
            // The checks run in this order: search, display ad, priority, sponsor.
            if (company instanceof SearchCompany) {
                type = COMPANY_TYPE_SEARCH;
            } else if (company instanceof DisplayAdCompany) {
                type = COMPANY_TYPE_AD;
            } else if (company instanceof PriorityAdCompany) {
                type = COMPANY_TYPE_PRIORITY;
            } else if (company instanceof SponsorAdCompany) {
                type = COMPANY_TYPE_SPONSOR;
            } else {
                type = super.getItemViewType(position);
            }
        }
        return type;
    }

    /**
     * Gives 20 placeholder rows while loading. An empty loaded list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (mCompanies == null) {
            // The placeholder count is fixed at 20, whatever the number of results later turns out
            // to be.
            return 20;
        }
        return mCompanies.size();
    }

    /**
     * Ranks are 1-based: position 0 gives 1. Only a category id of exactly 0 selects query
     * meta-data here, while the event logs test for > 0.
     */
    public CompanySearchMetaData createSearchMetaData(int position) {
        // Example: position 4 with mCategoryId 0 gives CompanyQuerySearchMetaData(5,
        // mSearchQuery). With mCategoryId 12 it gives CompanyCategoryListingMetaData(5, 12). A
        // negative id also takes the category branch.
        return (mCategoryId == 0) ?
                new CompanyQuerySearchMetaData(position + 1, mSearchQuery) :
                new CompanyCategoryListingMetaData(position + 1, mCategoryId);
    }

    /**
     * Base holder for search, sponsor and priority rows. Subclasses override the event builders
     * and the landing page step. Listeners are attached once, so each click looks up the company
     * by getLayoutPosition at that moment.
     */
    class SearchCompanyViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.inject in the constructor fills these fields from ids that the search,
         * sponsor and priority layouts must all contain.
         */
        @InjectView(R.id.distanceTextView)
        TextView distanceTextView;
        @InjectView(R.id.searchResultCompanyNameTextView)
        TextView companyName;
        @InjectView(R.id.searchResultCompanyAddressTextView)
        TextView companyAddress;
        @InjectView(R.id.searchResultCompanyCategoryTextView)
        TextView companyCategory;
        @InjectView(R.id.searchResultComapnyLogo)
        ImageView companyLogo;
        @InjectView(R.id.searchResultCallCardView)
        CardView searchResultCallCardView;
        @InjectView(R.id.searchResultRedirectCardView)
        CardView searchResultRedirectCardView;

        /**
         * Listeners are set once here and stay across every bind of this holder.
         */
        public SearchCompanyViewHolder(final View itemView) {
            super(itemView);
            // Must run before the listeners below are attached, because the fields are null until
            // injection.
            ButterKnife.inject(this, itemView);

            // A click anywhere on the row opens the company's landing page.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The landing page opens only when connected. Otherwise the error fragment is
                    // shown if the context is a YellowActivity, and nothing happens in any other
                    // context.
                    if (NetworkConnection.networkConnectivity(mContext)) {
                        goToLandingPageActivity();

                    } else {
                        if (mContext instanceof YellowActivity) {
                            ((YellowActivity) mContext).displayConnectionErrorFragment();
                        }
                    }
                }
            });

            searchResultCallCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the first phone. The button is visible only when bind saw at least one
                    // phone.
                    Company company = (mCompanies.get(getLayoutPosition()));

                    String phoneNumber = null;

                    // The checks run priority, sponsor, search, and the first match supplies the
                    // phone array.
                    if (company instanceof PriorityAdCompany) {
                        phoneNumber = ((PriorityAdCompany) company).getPhones()[0].getDisplayPhone();
                    } else if (company instanceof SponsorAdCompany) {
                        phoneNumber = ((SponsorAdCompany) company).getPhones()[0].getDisplayPhone();
                    } else if (company instanceof SearchCompany) {
                        phoneNumber = ((SearchCompany) company).getPhones()[0].getDisplayPhone();
                    } else {
                        // Any other type gets no call, only an exception log.
                        if (mLoggerService != null) {
                            mLoggerService.logException(new ExceptionLog(new Exception("[SearchResultAdapter] Company is not a searchCompany or a sponsorCompany : " + company.getId())));
                        }
                    }

                    // A null phone means the company matched none of the three types. In that case
                    // no call is placed and no click event is logged.
                    if (phoneNumber != null) {
                        Contact.makeCall(mContext, phoneNumber);

                        if (mLoggerService != null) {
                            YellowEventLog callEvent = getCallClickEventLog();
                            // The company is fetched again by position for its name. The second
                            // event comes from the builder, which subclasses override.
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.CALL_NUMBER, EventLoggerActionType.CLICK, mCompanies.get(getLayoutPosition()).getName()), callEvent);
                        }
                    }
                }
            });

            // Logs the logo event first, then forwards to the row click. It therefore follows the
            // same connectivity check and landing page step.
            companyLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoggerService != null) {
                        // Sponsor and priority holders override this builder with their own banner
                        // events.
                        YellowEventLog logoClickEvent = getIconClickEventLog();
                        mLoggerService.logEvent(null, logoClickEvent);
                    }

                    // performClick runs the row listener set above, including its connectivity
                    // check.
                    itemView.performClick();
                }
            });

            searchResultRedirectCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openMap reads the location of the company at the current position.
                    openMap();
                }
            });
        }

        /**
         * Event builders send the category id when mCategoryId > 0, and the search query
         * otherwise. Sponsor and priority holders override them with banner action events.
         */
        protected YellowEventLog getCallClickEventLog() {
            // Base version for plain search rows: CALL_SRP with the company id and either the
            // category id or the query.
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new IconVisitEventLog(YellowEventCode.CALL_SRP, company.getId(), mCategoryId);
            } else {
                return new IconVisitEventLog(YellowEventCode.CALL_SRP, company.getId(), mSearchQuery);
            }
        }

        /**
         * Directions event for plain search rows, chosen the same way.
         */
        protected YellowEventLog getDirectionEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new IconVisitEventLog(YellowEventCode.DIRECTIONS_SRP, company.getId(), mCategoryId);
            } else {
                return new IconVisitEventLog(YellowEventCode.DIRECTIONS_SRP, company.getId(), mSearchQuery);
            }
        }

        /**
         * Logo click event for plain search rows, chosen the same way.
         */
        protected YellowEventLog getIconClickEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new IconVisitEventLog(YellowEventCode.CLICK_LOGO_SRP, company.getId(), mCategoryId);
            } else {
                return new IconVisitEventLog(YellowEventCode.CLICK_LOGO_SRP, company.getId(), mSearchQuery);
            }
        }

        /**
         * Restores every field bind may hide or set, so a recycled holder starts from defaults.
         */
        public void emptyViewHolder() {
            // Each text field is cleared with null.
            distanceTextView.setText(null);
            companyName.setText(null);
            companyAddress.setText(null);
            companyCategory.setText(null);
            // Clears any logo left from the previous company before a new load starts.
            companyLogo.setImageBitmap(null);
            // Visibility is restored for every view that bind may hide.
            companyLogo.setVisibility(View.VISIBLE);
            distanceTextView.setVisibility(View.VISIBLE);
            searchResultCallCardView.setVisibility(View.VISIBLE);
            searchResultRedirectCardView.setVisibility(View.VISIBLE);
        }

        /**
         * Categories, phones, location and logo are copied only for a SearchCompany. The company
         * and its meta-data travel under the extras keys "company" and "meta-data".
         */
        protected void goToLandingPageActivity() {
            // Builds a ProfileCompany from the list entry and passes it, with rank meta-data, to
            // LandingPageActivity.
            final Intent searchResultIntent = new Intent(mContext, LandingPageActivity.class);
            Bundle extras = new Bundle();
            Company company = mCompanies.get(getLayoutPosition());

            // Id, name, address and the ride provider flag come from any Company.
            ProfileCompany profileCompany = new ProfileCompany();
            profileCompany.setId(company.getId());
            profileCompany.setName(company.getName());
            profileCompany.setAddress(company.getAddress());

            profileCompany.setIsRideProvider(company.isRideProvider());

            if (company instanceof SearchCompany) {
                SearchCompany searchCompany = (SearchCompany) company;

                profileCompany.setCategories(searchCompany.getCategories());
                profileCompany.setPhones(searchCompany.getPhones());

                profileCompany.setLocation(searchCompany.getLocation());

                // The single logo URL becomes the only entry of the media logos array.
                if (searchCompany.getLogo() != null) {
                    ProfileMedia media = new ProfileMedia();
                    media.setLogos(new String[]{searchCompany.getLogo()});
                    profileCompany.setMedia(media);
                }
            }
            extras.putParcelable("company", profileCompany);

            // The rank meta-data uses the same position the company was read from.
            CompanySearchMetaData metaData = createSearchMetaData(getLayoutPosition());
            extras.putParcelable("meta-data", metaData);

            searchResultIntent.putExtras(extras);
            mContext.startActivity(searchResultIntent);
        }

        /**
         * Location is read without a null check. The directions button is hidden during bind when
         * the location is null. Unknown types log an exception and return before any intent.
         */
        private void openMap() {

            Company company = mCompanies.get(getLayoutPosition());

            LatLng location;

            // The type order here matches the call button.
            if (company instanceof PriorityAdCompany) {
                location = ((PriorityAdCompany) company).getLocation();
            } else if (company instanceof SponsorAdCompany) {
                location = ((SponsorAdCompany) company).getLocation();
            } else if (company instanceof SearchCompany) {
                location = ((SearchCompany) company).getLocation();
            } else {
                if (mLoggerService != null) {
                    mLoggerService.logException(new ExceptionLog(new Exception("[SearchResultAdapter] Company is not a searchCompany or a sponsorCompany : " + company.getId())));
                }
                // Returns before any intent is built, so no map opens and no direction event is
                // logged.
                return;
            }

            // The coordinates are turned into text with String.valueOf.
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());

            String name;
            // The language is read at click time, not at bind time.
            if ((mLanguageService != null) && mLanguageService.getApplicationLanguage().equals(Languages.ARABIC)) {
                // Left-to-right mark in front of the label
                name = "\u200e" + company.getName();
            } else {
                name = company.getName();
            }
            // A loc: query with latitude and longitude separated by a comma, then the label in
            // parentheses. Example: latitude 30.5, longitude 31.2 and name Cafe give loc:30.5,31.2
            // (Cafe).
            String regularMapFormat1 = "http://maps.google.com/maps?q=loc:%s,%s (%s)";
            String str = String.format(regularMapFormat1, latitude, longitude, name);

            // With ACTION_VIEW, the system chooses the app that opens the map URI.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(str));
            mContext.startActivity(intent);

            if (mLoggerService != null) {
                // Logged after the map activity starts, as a general event plus the holder's
                // direction event.
                YellowEventLog directionEvent = getDirectionEventLog();
                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.OPEN_GOOGLE_MAPS, EventLoggerActionType.CLICK, mCompanies.get(getLayoutPosition()).getName()), directionEvent);
            }
        }
    }

    /**
     * Sponsor rows reuse the search row fields and add the sponsor label. Events use CAT_SPONSOR
     * in category mode and FEATURED_COMPANY otherwise.
     */
    class SponsorCompanyViewHolder extends SearchCompanyViewHolder {

        /**
         * Filled by the base constructor's ButterKnife.inject, which receives this subclass
         * instance. The field has no initializer, so nothing overwrites the injected view after
         * super returns.
         */
        @InjectView(R.id.sponsorTextView)
        TextView sponsorTextView;

        public SponsorCompanyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sponsor call: CAT_SPONSOR with CLICK_CAT_SPONSOR_CALL in category mode, and
         * FEATURED_COMPANY with CLICK_FEATURED_CALL otherwise.
         */
        @Override
        protected YellowEventLog getCallClickEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.CAT_SPONSOR, YellowEventCode.CLICK_CAT_SPONSOR_CALL, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.FEATURED_COMPANY, YellowEventCode.CLICK_FEATURED_CALL, company.getId(), mSearchQuery);
            }
        }

        /**
         * Sponsor directions: the same service codes, with CLICK_CAT_SPONSOR_MAP or
         * CLICK_FEATURED_MAP.
         */
        @Override
        protected YellowEventLog getDirectionEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.CAT_SPONSOR, YellowEventCode.CLICK_CAT_SPONSOR_MAP, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.FEATURED_COMPANY, YellowEventCode.CLICK_FEATURED_MAP, company.getId(), mSearchQuery);
            }
        }

        /**
         * Sponsor logo click: the same service codes, with CLICK_CAT_SPONSOR_ICON or
         * CLICK_FEATURED_ICON.
         */
        @Override
        protected YellowEventLog getIconClickEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.CAT_SPONSOR, YellowEventCode.CLICK_CAT_SPONSOR_ICON, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.FEATURED_COMPANY, YellowEventCode.CLICK_FEATURED_ICON, company.getId(), mSearchQuery);
            }
        }

        @Override
        public void emptyViewHolder() {
            // The base reset runs first. The label then stays hidden until the sponsor branch of
            // bind shows it again.
            super.emptyViewHolder();
            sponsorTextView.setVisibility(View.GONE);
        }

        /**
         * Category versus keyword is read from the label text set during bind, not from
         * mCategoryId. A label matching neither string logs nothing, but the landing page still
         * opens.
         */
        @Override
        protected void goToLandingPageActivity() {
            Company company = mCompanies.get(getLayoutPosition());

            // The label is shown padded with spaces
            String mLabel = sponsorTextView.getText().toString().trim();
            // Compared with the unpadded resource string, since trim removes the two leading and
            // four trailing spaces.
            if (mLabel.equals(mContext.getResources().getString(R.string.category_sponsor))) {
                if (mLoggerService != null) {
                    // The category event carries mCategoryId, even though the branch was chosen
                    // from the label.
                    BannerActionEventLog categorySponsorClickEvent = new BannerActionEventLog(YellowServiceCode.CAT_SPONSOR, YellowEventCode.CLICK_CAT_SPONSOR, company.getId(), mCategoryId);
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_CATEGORY_SPONSOR,
                            mCompanies.get(getLayoutPosition()).getName()), categorySponsorClickEvent);
                }
            } else if (mLabel.equals(mContext.getResources().getString(R.string.keyword_sponsor))) {
                if (mLoggerService != null) {
                    // The keyword event carries the query and the id under FEATURED_COMPANY.
                    BannerActionEventLog mKeywordSponsorClickEvent = new BannerActionEventLog(YellowServiceCode.FEATURED_COMPANY, YellowEventCode.CLICK_FEATURED, company.getId(), mSearchQuery);
                    mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_KEYWORD_SPONSOR,
                            mCompanies.get(getLayoutPosition()).getName()), mKeywordSponsorClickEvent);
                }
            }

            // The intent is built after logging, so the click event comes before the activity
            // start.
            final Intent searchResultIntent = new Intent(mContext, LandingPageActivity.class);
            Bundle extras = new Bundle();

            ProfileCompany profileCompany = new ProfileCompany();
            profileCompany.setId(company.getId());
            profileCompany.setName(company.getName());
            // Unlike the base version, no ride provider flag is set here.
            profileCompany.setAddress(company.getAddress());

            // Only a SponsorAdCompany gets its categories, phones, location and logo copied.
            if (company instanceof SponsorAdCompany) {
                SponsorAdCompany sponsorCompany = (SponsorAdCompany) company;

                profileCompany.setCategories(sponsorCompany.getCategories());
                profileCompany.setPhones(sponsorCompany.getPhones());

                profileCompany.setLocation(sponsorCompany.getLocation());

                if (sponsorCompany.getLogo() != null) {
                    ProfileMedia media = new ProfileMedia();
                    media.setLogos(new String[]{sponsorCompany.getLogo()});
                    profileCompany.setMedia(media);
                }
            }
            extras.putParcelable("company", profileCompany);

            // Same extras keys and rank meta-data as the base landing page step.
            CompanySearchMetaData metaData = createSearchMetaData(getLayoutPosition());
            extras.putParcelable("meta-data", metaData);

            searchResultIntent.putExtras(extras);
            mContext.startActivity(searchResultIntent);
        }
    }

    /**
     * Priority placement rows: the search row layout fields with PP_CAT or PP_SRP banner events.
     */
    class PriorityCompanyViewHolder extends SearchCompanyViewHolder {

        public PriorityCompanyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Logs the placement click before opening the landing page, and sends no ride provider
         * flag.
         */
        @Override
        protected void goToLandingPageActivity() {
            // Reached through the base row listener, so it runs only when connected.
            Company company = mCompanies.get(getLayoutPosition());

            if (mLoggerService != null) {
                BannerActionEventLog bannerClickActionEventLog;
                if (mCategoryId > 0) {
                    // PP_CAT with CLICK_PP_CAT and the category id, else PP_SRP with CLICK_PP_SRP
                    // and the query.
                    bannerClickActionEventLog = new BannerActionEventLog(YellowServiceCode.PP_CAT, YellowEventCode.CLICK_PP_CAT, company.getId(), mCategoryId);
                } else {
                    bannerClickActionEventLog = new BannerActionEventLog(YellowServiceCode.PP_SRP, YellowEventCode.CLICK_PP_SRP, company.getId(), mSearchQuery);
                }
                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_PRIORITY_PLACEHOLDER, company.getName()),
                        bannerClickActionEventLog);
            }

            final Intent searchResultIntent = new Intent(mContext, LandingPageActivity.class);
            Bundle extras = new Bundle();

            ProfileCompany profileCompany = new ProfileCompany();
            profileCompany.setId(company.getId());
            profileCompany.setName(company.getName());
            profileCompany.setAddress(company.getAddress());

            // The priority fields are copied only when the entry is a PriorityAdCompany.
            if (company instanceof PriorityAdCompany) {
                PriorityAdCompany priorityAdCompany = (PriorityAdCompany) company;

                profileCompany.setCategories(priorityAdCompany.getCategories());
                profileCompany.setPhones(priorityAdCompany.getPhones());

                profileCompany.setLocation(priorityAdCompany.getLocation());

                if (priorityAdCompany.getLogo() != null) {
                    ProfileMedia media = new ProfileMedia();
                    media.setLogos(new String[]{priorityAdCompany.getLogo()});
                    profileCompany.setMedia(media);
                }
            }
            extras.putParcelable("company", profileCompany);

            CompanySearchMetaData metaData = createSearchMetaData(getLayoutPosition());
            extras.putParcelable("meta-data", metaData);

            searchResultIntent.putExtras(extras);
            mContext.startActivity(searchResultIntent);
        }

        /**
         * Priority call: PP_AD_CAT_CALL or PP_AD_SRP_CALL under the matching placement code.
         */
        @Override
        protected YellowEventLog getCallClickEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.PP_CAT, YellowEventCode.PP_AD_CAT_CALL, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.PP_SRP, YellowEventCode.PP_AD_SRP_CALL, company.getId(), mSearchQuery);
            }
        }

        /**
         * Priority directions: PP_AD_CAT_DIRECTIONS or PP_AD_SRP_DIRECTIONS.
         */
        @Override
        protected YellowEventLog getDirectionEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.PP_CAT, YellowEventCode.PP_AD_CAT_DIRECTIONS, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.PP_SRP, YellowEventCode.PP_AD_SRP_DIRECTIONS, company.getId(), mSearchQuery);
            }
        }

        /**
         * Priority logo click: CLICK_PP_LOGO_CAT or CLICK_PP_LOGO_SRP.
         */
        @Override
        protected YellowEventLog getIconClickEventLog() {
            Company company = mCompanies.get(getLayoutPosition());
            if (mCategoryId > 0) {
                return new BannerActionEventLog(YellowServiceCode.PP_CAT, YellowEventCode.CLICK_PP_LOGO_CAT, company.getId(), mCategoryId);
            } else {
                return new BannerActionEventLog(YellowServiceCode.PP_SRP, YellowEventCode.CLICK_PP_LOGO_SRP, company.getId(), mSearchQuery);
            }
        }
    }

    /**
     * Holder for display ad rows, which show either a logo image or a video thumbnail.
     */
    class DisplayAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Injected from the display ad layout by the constructor.
         */
        @InjectView(R.id.adphoto)
        ImageView adImageView;
        @InjectView(R.id.adphotoloadingview)
        ImageView adloadingImageView;
        @InjectView(R.id.adCompanyName)
        TextView adNameTextView;
        @InjectView(R.id.adCompanyDescription)
        TextView adDescriptionTextView;
        @InjectView(R.id.adActionCardView)
        CardView adActionCardView;
        @InjectView(R.id.adActionImageView)
        ImageView adActionIconImageView;
        @InjectView(R.id.adVideoContainer)
        RelativeLayout adVideoContainer;
        @InjectView(R.id.adYoutubeThumbnail)
        YouTubeThumbnailView youTubeThumbnailView;
        @InjectView(R.id.adYoutubePlayerImageView)
        ImageView adYoutubePlayerImageView;

        /**
         * The row and action button listeners are wired once, and each reads the current entry at
         * click time.
         */
        public DisplayAdViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            // The click is logged and the landing page opened only when connected.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The company is read and cast before the connectivity check.
                    final DisplayAdCompany currentCompany = (DisplayAdCompany) mCompanies.get(getLayoutPosition());
                    if (NetworkConnection.networkConnectivity(mContext)) {
                        if (mLoggerService != null) {
                            BannerActionEventLog bannerClickActionEventLog;
                            if (mCategoryId > 0) {
                                bannerClickActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_CAT, YellowEventCode.CLICK_DISPLAY_AD_CAT, currentCompany.getId(), mCategoryId);
                            } else {
                                bannerClickActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_SRP, YellowEventCode.CLICK_DISPLAY_AD_SRP, currentCompany.getId(), mSearchQuery);
                            }
                            mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_AD, currentCompany.getName()),
                                    bannerClickActionEventLog);
                        }
                        // Opens the landing page after the click event is logged.
                        goToLandingPageActivity();
                    } else {
                        if (mContext instanceof YellowActivity) {
                            ((YellowActivity) mContext).displayConnectionErrorFragment();
                        }
                    }
                }
            });

            // Acts on the first action only. CALL dials its value, URL opens its value as a URI,
            // and NAVIGATE treats its value as a "lat,lng" text. No connectivity check is made
            // here.
            adActionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because this holder is created only for type AD.
                    final DisplayAdCompany displayAdCompany = (DisplayAdCompany) mCompanies.get(getLayoutPosition());
                    if (displayAdCompany.getFirstAction() != null) {
                        AdAction action = displayAdCompany.getFirstAction();
                        AdAction.AdActionType aType = action.getType();

                        // Worked out once per click and used by whichever event is logged.
                        boolean isCategoryListing = mCategoryId > 0;
                        if (aType.equals(AdAction.AdActionType.CALL)) {

                            // The action value is passed as the number to dial.
                            Contact.makeCall(mContext, action.getValue());

                            if (mLoggerService != null) {
                                BannerActionEventLog bannerViewActionEventLog;
                                if (isCategoryListing) {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_CAT, YellowEventCode.DISPLAY_AD_CAT_ACTION_CALL, displayAdCompany.getId(), mCategoryId);
                                } else {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_SRP, YellowEventCode.DISPLAY_AD_SRP_ACTION_CALL, displayAdCompany.getId(), mSearchQuery);
                                }

                                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_AD_CALL, displayAdCompany.getName()),
                                        bannerViewActionEventLog);
                            }

                        } else if (aType.equals(AdAction.AdActionType.URL)) {

                            // The value is parsed as a URI, and the system picks the app that
                            // opens it with ACTION_VIEW.
                            String url = action.getValue();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mContext.startActivity(i);

                            if (mLoggerService != null) {
                                BannerActionEventLog bannerViewActionEventLog;
                                if (isCategoryListing) {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_CAT, YellowEventCode.DISPLAY_AD_CAT_ACTION_URL, displayAdCompany.getId(), mCategoryId);
                                } else {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_SRP, YellowEventCode.DISPLAY_AD_SRP_ACTION_URL, displayAdCompany.getId(), mSearchQuery);
                                }

                                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_AD_URL, displayAdCompany.getName()),
                                        bannerViewActionEventLog);
                            }

                        } else if (aType.equals(AdAction.AdActionType.NAVIGATE)) {
                            // openMap logs its own OPEN_GOOGLE_MAPS event, and a banner event
                            // follows here.
                            openMap();

                            if (mLoggerService != null) {
                                BannerActionEventLog bannerViewActionEventLog;
                                if (isCategoryListing) {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_CAT, YellowEventCode.DISPLAY_AD_CAT_ACTION_MAP, displayAdCompany.getId(), mCategoryId);
                                } else {
                                    bannerViewActionEventLog = new BannerActionEventLog(YellowServiceCode.DISPLAY_AD_SRP, YellowEventCode.DISPLAY_AD_SRP_ACTION_MAP, displayAdCompany.getId(), mSearchQuery);
                                }

                                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_AD_URL, displayAdCompany.getName()),
                                        bannerViewActionEventLog);
                            }

                        }
                    }
                }
            });
        }

        /**
         * Called only from the NAVIGATE branch, where the first action is known to be non-null.
         */
        private void openMap() {
            DisplayAdCompany displayAdCompany = (DisplayAdCompany) mCompanies.get(getLayoutPosition());
            // The action value goes into the query as it is. No coordinates are read from the
            // company.
            String latLngText = displayAdCompany.getFirstAction().getValue();

            String name;
            if ((mLanguageService != null) && mLanguageService.getApplicationLanguage().equals(Languages.ARABIC)) {
                // Left-to-right mark in front of the label
                name = "\u200e" + displayAdCompany.getName();
            } else {
                name = displayAdCompany.getName();
            }
            // A loc: query with the value, then the label in parentheses. Example: value 30.5,31.2
            // and name Cafe give loc:30.5,31.2 (Cafe).
            String regularMapFormat = "http://maps.google.com/maps?q=loc:%s (%s)";
            String str = String.format(regularMapFormat, latLngText, name);

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(str));
            mContext.startActivity(intent);

            // Only the general map event is logged here. The caller adds the banner event.
            if (mLoggerService != null) {
                mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.OPEN_GOOGLE_MAPS, EventLoggerActionType.CLICK, displayAdCompany.getName()));
            }
        }

        /**
         * Defaults to the image path: the video container is hidden and the image shown, so the
         * video branch must switch them.
         */
        public void emptyViewHolder() {
            // Clears the old image before a new load.
            adImageView.setImageBitmap(null);
            // The loading view is shown again, and the load or thumbnail callbacks hide it.
            adloadingImageView.setVisibility(View.VISIBLE);
            adNameTextView.setText(null);
            adDescriptionTextView.setText(null);
            adActionIconImageView.setImageDrawable(null);
            adVideoContainer.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
        }

        /**
         * Display ads pass their description as the short description. Categories, phones,
         * location and media are not copied.
         */
        private void goToLandingPageActivity() {
            // Reached only through the row listener, after the connectivity check and the click
            // event.
            DisplayAdCompany adCompany = ((DisplayAdCompany) mCompanies.get(getLayoutPosition()));

            final Intent searchResultIntent = new Intent(mContext, LandingPageActivity.class);
            Bundle extras = new Bundle();

            ProfileCompany profileCompany = new ProfileCompany();

            profileCompany.setId(adCompany.getId());
            profileCompany.setName(adCompany.getName());
            profileCompany.setAddress(adCompany.getAddress());
            // Only the full description is passed, and it goes in as the short description.
            profileCompany.setShortDescription(adCompany.getDescription());

            // The ride provider flag is copied, as in the base holder.
            profileCompany.setIsRideProvider(adCompany.isRideProvider());

            // Uses the same extras keys as the other landing page paths.
            extras.putParcelable("company", profileCompany);

            CompanySearchMetaData metaData = createSearchMetaData(getLayoutPosition());
            extras.putParcelable("meta-data", metaData);

            searchResultIntent.putExtras(extras);
            mContext.startActivity(searchResultIntent);
        }
    }
}
