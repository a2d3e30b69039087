/*
 * Fills a home-screen RecyclerView with rows of up to five category cards, one large and four
 * small, taken from a HomeCategory array. While that array is null it shows five placeholder rows
 * instead. getItemCount and getItemViewType both depend on whether the array is null,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder takes five consecutive
 * array entries for each row. Each filled card gets its name, typeface, background image, icon and
 * a click listener that checks connectivity at tap time, then opens search results or shows the
 * host activity's connection error screen. The context passed in must be a MainActivity, because
 * the constructor casts it.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.HomeCategory;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.Sort;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.MainActivity;
import com.caldador.eg.Views.Activities.SearchResultsActivity;
import com.caldador.eg.Views.Activities.YellowActivity;
import com.caldador.eg.YellowApplication;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Categories in display order. Null means no data yet, and the adapter then shows placeholder
     * rows; the constructor stores the caller's array reference as given.
     */
    HomeCategory[] mHomeCategories;
    Context mContext;
    LayoutInflater inflater;
    /**
     * Loaded once from the app assets in the constructor and applied to each category name label
     * during bind.
     */
    Typeface typeface;
    /**
     * The same object as mContext, cast once; used only for the id -1 shortcut to the
     * all-categories screen.
     */
    MainActivity mainActivity;
    /**
     * Holder built by the latest onCreateViewHolder call; kept as a field so that method can
     * assign it inside its switch and return it after the switch.
     */
    RecyclerView.ViewHolder viewHolder;
    /**
     * Stays null if the service manager lookup fails; the bind code calls it for every non-null
     * category.
     */
    private ImageLoaderService mImageLoader;

    /**
     * Services come from the application's service manager at construction time, so the adapter is
     * meant to be created after that manager is set up.
     */
    public HomeFragmentAdapter(Context c, HomeCategory[] homeCategories) {
        mContext = c;
        inflater = LayoutInflater.from(mContext);// create a LayoutInflater to instantiate layouts
        mHomeCategories = homeCategories;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "roboto_regular.ttf");
        // Throws ClassCastException if the adapter is built with any context other than a
        // MainActivity.
        mainActivity = (MainActivity) mContext;
        // The logger is looked up first so that a failure to find the image loader below can be
        // logged; if the logger is missing too, only the stack trace is printed.
        LoggerService loggerService = null;
        try {
            loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
        }
        try {
            mImageLoader = (ImageLoaderService) YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound e) {
            e.printStackTrace();
            if(loggerService!=null)
            loggerService.logException(new ExceptionLog(e));
        }
    }

    /**
     * Shows the connection error screen only when the context is a YellowActivity; otherwise a tap
     * without network has no visible effect.
     */
    private void showError() {
        if (mContext instanceof YellowActivity)
            ((YellowActivity) mContext).displayConnectionErrorFragment();
    }

    /**
     * Routes a category tap. The id -1 switches MainActivity to its all-categories fragment
     * without starting an activity; any other id starts SearchResultsActivity for that category.
     */
    private void goToSearchResultsActivity(int id, String name) {
            if (id == -1) {//specifically, from inside mainactivity, go to categories fragment
                mainActivity.switchToAllCategories();
            } else {
                final Intent searchResultIntent = new Intent(mContext, SearchResultsActivity.class);
                Bundle searchResultBundle = new Bundle();
                // Extras for SearchResultsActivity: search mode 0, the category id and name, and
                // distance sorting. For example, a card with id 42 sends CategoryId 42 along with
                // its name.
                searchResultBundle.putInt("SearchBy", 0);
                searchResultBundle.putInt("CategoryId", id);
                searchResultBundle.putString("CategoryName", name);
                searchResultBundle.putSerializable("SortBy", Sort.SortCriteria.DISTANCE);
                searchResultIntent.putExtras(searchResultBundle);
                mContext.startActivity(searchResultIntent);
            }

    }

    /**
     * Type 0 inflates the five-card row layout and wraps it in ViewHolder; type 1 inflates the
     * placeholder layout and passes it to emptyViewHolder with the context. Passing false to
     * inflate lets RecyclerView attach the view itself while still applying the parent's layout
     * params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                final View view = inflater.inflate(R.layout.home_fragment_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                break;
            case 1:
                final View dummyView = inflater.inflate(R.layout.empty_home_fragment_item, viewGroup, false);
                viewHolder = new emptyViewHolder(dummyView, mContext);
                break;
        }
        return viewHolder;

    }

    /**
     * The type depends only on whether the array is null, never on position, so all rows share one
     * type at any moment.
     */
    @Override
    public int getItemViewType(int position) {
        return mHomeCategories != null ? 0 : 1;
    }

    /**
     * Five categories per row, rounded up. For example, 12 categories give ceil(12 / 5.0) =
     * ceil(2.4) = 3 rows, and the last row holds only two; 10 give exactly 2; an empty array gives
     * 0. The double cast stops integer division from dropping the partial row. With no data, five
     * placeholder rows are shown.
     */
    @Override
    public int getItemCount() {
        return (mHomeCategories != null) ? (int) Math.ceil((double) mHomeCategories.length / 5) : 5;
    }

    /**
     * Binds row i by filling the five card slots from the array. The parameter i is reused as the
     * running array index once the row number has been turned into a first index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HomeCategory bigCategory = null, smallCategory1 = null, smallCategory2 = null, smallCategory3 = null, smallCategory4 = null;
        switch (getItemViewType(i)) {
            case 0:
                // each row shows up to five categories; missing ones stay null
                try {
                    // Turns the row into its first index: row 2 starts at index 10. With 12
                    // categories, indices 10 and 11 fill the big card and the first small card,
                    // then reading index 12 throws and the other three slots stay null.
                    i = i * 5;
                    // The catch works because reading an array past its end throws
                    // ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException.
                    // Slots filled before the throw keep their values.
                    bigCategory = mHomeCategories[i++];
                    smallCategory1 = mHomeCategories[i++];
                    smallCategory2 = mHomeCategories[i++];
                    smallCategory3 = mHomeCategories[i++];
                    smallCategory4 = mHomeCategories[i++];
                } catch (IndexOutOfBoundsException e) {

                }
                // The cast holds because type 0 holders are created as ViewHolder in
                // onCreateViewHolder.
                ViewHolder h = (ViewHolder) holder;
                // Holders are recycled, so a holder that hid cards for a short final row has to be
                // reset before binding. Without this, those cards would stay hidden when the
                // holder is reused for a full row, and old images would show until the new ones
                // load.
                h.emptyViewHolder();
                if (bigCategory != null) {
                    // id and name are locals so the listener below captures this category's
                    // values; they are effectively final, which the anonymous class needs in order
                    // to use them.
                    int id = bigCategory.getId();
                    String name = bigCategory.getName();
                    h.bigDummyDataTextView.setText(name);
                    h.bigDummyDataTextView.setTypeface(typeface);
                    h.bigDummyDataCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked when the card is tapped, not when it is
                            // bound, so a row bound while offline still works once the network is
                            // back.
                            if (NetworkConnection.networkConnectivity(mContext))
                                goToSearchResultsActivity(id, name);
                            else
                                showError();
                        }
                    });
                    // Background image and icon are requested separately from the shared image
                    // loader, each into its own view.
                    mImageLoader.loadImageIntoImageView(bigCategory.getBackgroundImageUrl(), h.bigDummyDataImageView, null);
                    mImageLoader.loadImageIntoImageView(bigCategory.getIconImageUrl(), h.bigCategoryIcon, null);
                } else {
                    // An absent category hides its contents with INVISIBLE but removes its data
                    // row and card with GONE, so the empty slot takes no room in the row.
                    h.bigDummyDataTextView.setVisibility(View.INVISIBLE);
                    h.bigDummyDataImageView.setVisibility(View.INVISIBLE);
                    h.bigCategoryIcon.setVisibility(View.INVISIBLE);
                    h.bigCategoryDataRow.setVisibility(View.GONE);
                    h.bigDummyDataCardView.setVisibility(View.GONE);
                }
                // The four small cards repeat the big card's steps with their own views; this one
                // takes array index 5i + 1 of row i.
                if (smallCategory1 != null) {
                    int id = smallCategory1.getId();
                    String name = smallCategory1.getName();
                    h.smallDummyDataTextView1.setText(name);
                    h.smallDummyDataTextView1.setTypeface(typeface);
                    h.smallDummyDataCardView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkConnection.networkConnectivity(mContext))
                                goToSearchResultsActivity(id, name);
                            else
                                showError();
                        }
                    });
                    mImageLoader.loadImageIntoImageView(smallCategory1.getBackgroundImageUrl(), h.smallDummyDataImageView1, null);
                    mImageLoader.loadImageIntoImageView(smallCategory1.getIconImageUrl(), h.smallCategoryIcon1, null);
                } else {
                    h.smallDummyDataTextView1.setVisibility(View.INVISIBLE);
                    h.smallDummyDataImageView1.setVisibility(View.INVISIBLE);
                    h.smallCategoryIcon1.setVisibility(View.INVISIBLE);
                    h.smallCategoryDataRow1.setVisibility(View.GONE);
                    h.smallDummyDataCardView1.setVisibility(View.GONE);
                }
                // Second small card, array index 5i + 2 of row i.
                if (smallCategory2 != null) {
                    int id = smallCategory2.getId();
                    String name = smallCategory2.getName();
                    h.smallDummyDataTextView2.setText(name);
                    h.smallDummyDataTextView2.setTypeface(typeface);
                    h.smallDummyDataCardView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkConnection.networkConnectivity(mContext))
                                goToSearchResultsActivity(id, name);
                            else
                                showError();
                        }
                    });
                    mImageLoader.loadImageIntoImageView(smallCategory2.getBackgroundImageUrl(), h.smallDummyDataImageView2, null);
                    mImageLoader.loadImageIntoImageView(smallCategory2.getIconImageUrl(), h.smallCategoryIcon2, null);
                } else {
                    h.smallDummyDataTextView2.setVisibility(View.INVISIBLE);
                    h.smallDummyDataImageView2.setVisibility(View.INVISIBLE);
                    h.smallCategoryIcon2.setVisibility(View.INVISIBLE);
                    h.smallCategoryDataRow2.setVisibility(View.GONE);
                    h.smallDummyDataCardView2.setVisibility(View.GONE);
                }
                // Third small card, array index 5i + 3 of row i.
                if (smallCategory3 != null) {
                    int id = smallCategory3.getId();
                    String name = smallCategory3.getName();
                    h.smallDummyDataTextView3.setText(name);
                    h.smallDummyDataTextView3.setTypeface(typeface);
                    h.smallDummyDataCardView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkConnection.networkConnectivity(mContext))
                                goToSearchResultsActivity(id, name);
                            else
                                showError();
                        }
                    });
                    mImageLoader.loadImageIntoImageView(smallCategory3.getBackgroundImageUrl(), h.smallDummyDataImageView3, null);
                    mImageLoader.loadImageIntoImageView(smallCategory3.getIconImageUrl(), h.smallCategoryIcon3, null);
                } else {
                    h.smallDummyDataTextView3.setVisibility(View.INVISIBLE);
                    h.smallDummyDataImageView3.setVisibility(View.INVISIBLE);
                    h.smallCategoryIcon3.setVisibility(View.INVISIBLE);
                    h.smallCategoryDataRow3.setVisibility(View.GONE);
                    h.smallDummyDataCardView3.setVisibility(View.GONE);
                }
                // Fourth small card, array index 5i + 4 of row i; in a row where the array runs
                // out, this slot is the first to stay empty.
                if (smallCategory4 != null) {
                    int id = smallCategory4.getId();
                    String name = smallCategory4.getName();
                    h.smallDummyDataTextView4.setText(name);
                    h.smallDummyDataTextView4.setTypeface(typeface);
                    h.smallDummyDataCardView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkConnection.networkConnectivity(mContext))
                                goToSearchResultsActivity(id, name);
                            else
                                showError();
                        }
                    });
                    mImageLoader.loadImageIntoImageView(smallCategory4.getBackgroundImageUrl(), h.smallDummyDataImageView4, null);
                    mImageLoader.loadImageIntoImageView(smallCategory4.getIconImageUrl(), h.smallCategoryIcon4, null);
                } else {
                    h.smallDummyDataTextView4.setVisibility(View.INVISIBLE);
                    h.smallDummyDataImageView4.setVisibility(View.INVISIBLE);
                    h.smallCategoryIcon4.setVisibility(View.INVISIBLE);
                    h.smallCategoryDataRow4.setVisibility(View.GONE);
                    h.smallDummyDataCardView4.setVisibility(View.GONE);
                }
                break;
            // Placeholder row: no array entry is read, since the array is null whenever this type
            // is chosen. Binding only calls the holder's emptyViewHolder method.
            case 1:
                emptyViewHolder emptyHolder = (emptyViewHolder) holder;
                emptyHolder.emptyViewHolder();
                break;

        }
    }
    //this is the inner class for the ViewHolder

    class ViewHolder extends RecyclerView.ViewHolder {
        // Field definitions for the big small cards
        //big card components
        @InjectView(R.id.bigCardView)
        CardView bigDummyDataCardView;
        @InjectView(R.id.bigCategoryNameTextView)
        TextView bigDummyDataTextView;
        @InjectView(R.id.bigCategoryImageView)
        ImageView bigDummyDataImageView;
        @InjectView(R.id.bigCategoryIcon)
        ImageView bigCategoryIcon;
        //small card components
        @InjectView(R.id.smallCardView1)
        CardView smallDummyDataCardView1;
        @InjectView(R.id.smallCategoryNameTextView1)
        TextView smallDummyDataTextView1;
        @InjectView(R.id.smallCategoryImageView1)
        ImageView smallDummyDataImageView1;
        @InjectView(R.id.smallCategoryIcon1)
        ImageView smallCategoryIcon1;
        @InjectView(R.id.smallCardView2)
        CardView smallDummyDataCardView2;
        @InjectView(R.id.smallCategoryNameTextView2)
        TextView smallDummyDataTextView2;
        @InjectView(R.id.smallCategoryImageView2)
        ImageView smallDummyDataImageView2;
        @InjectView(R.id.smallCategoryIcon2)
        ImageView smallCategoryIcon2;
        @InjectView(R.id.smallCardView3)
        CardView smallDummyDataCardView3;
        @InjectView(R.id.smallCategoryNameTextView3)
        TextView smallDummyDataTextView3;
        @InjectView(R.id.smallCategoryImageView3)
        ImageView smallDummyDataImageView3;
        @InjectView(R.id.smallCategoryIcon3)
        ImageView smallCategoryIcon3;
        @InjectView(R.id.smallCardView4)
        CardView smallDummyDataCardView4;
        @InjectView(R.id.smallCategoryNameTextView4)
        TextView smallDummyDataTextView4;
        @InjectView(R.id.smallCategoryImageView4)
        ImageView smallDummyDataImageView4;
        @InjectView(R.id.smallCategoryIcon4)
        ImageView smallCategoryIcon4;
        @InjectView(R.id.bigTableRow)
        TableRow bigTableRow;
        @InjectView(R.id.bigCategoryDataRow)
        TableRow bigCategoryDataRow;
        @InjectView(R.id.smallCategoryDataRow1)
        TableRow smallCategoryDataRow1;
        @InjectView(R.id.smallCategoryDataRow2)
        TableRow smallCategoryDataRow2;
        @InjectView(R.id.smallCategoryDataRow3)
        TableRow smallCategoryDataRow3;
        @InjectView(R.id.smallCategoryDataRow4)
        TableRow smallCategoryDataRow4;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);// this initializes ButterKnife to take care with field injection.
        }

        /**
         * Undoes changes that an earlier onBindViewHolder may have made to this recycled holder:
         * it blanks text and images, makes the cards and table rows visible again, and reapplies
         * the card corner styling. onBindViewHolder calls it first for each type 0 row.
         */
        public void emptyViewHolder() {
            //clear contents and restore visibility
            bigDummyDataTextView.setText(null);
            bigDummyDataImageView.setImageBitmap(null);
            bigDummyDataTextView.setVisibility(View.VISIBLE);
            bigDummyDataImageView.setVisibility(View.VISIBLE);
            bigCategoryIcon.setImageBitmap(null);

            smallDummyDataTextView1.setText(null);
            smallDummyDataTextView1.setVisibility(View.VISIBLE);
            smallDummyDataImageView1.setImageBitmap(null);
            smallDummyDataImageView1.setVisibility(View.VISIBLE);
            smallCategoryIcon1.setImageBitmap(null);
            smallCategoryIcon1.setVisibility(View.VISIBLE);

            smallDummyDataTextView2.setText(null);
            smallDummyDataTextView2.setVisibility(View.VISIBLE);
            smallDummyDataImageView2.setImageBitmap(null);
            smallDummyDataImageView2.setVisibility(View.VISIBLE);
            smallCategoryIcon2.setImageBitmap(null);
            smallCategoryIcon2.setVisibility(View.VISIBLE);

            smallDummyDataTextView3.setText(null);
            smallDummyDataTextView3.setVisibility(View.VISIBLE);
            smallDummyDataImageView3.setImageBitmap(null);
            smallDummyDataImageView3.setVisibility(View.VISIBLE);
            smallCategoryIcon3.setImageBitmap(null);
            smallCategoryIcon3.setVisibility(View.VISIBLE);

            smallDummyDataTextView4.setText(null);
            smallDummyDataTextView4.setVisibility(View.VISIBLE);
            smallDummyDataImageView4.setImageBitmap(null);
            smallDummyDataImageView4.setVisibility(View.VISIBLE);
            smallCategoryIcon4.setImageBitmap(null);
            smallCategoryIcon4.setVisibility(View.VISIBLE);

            bigDummyDataCardView.setVisibility(View.VISIBLE);
            // Turns off corner overlap prevention and sets the corner radius to 15 pixels on each
            // card, every time the holder is reset.
            bigDummyDataCardView.setPreventCornerOverlap(false);
            bigDummyDataCardView.setRadius(15);

            smallDummyDataCardView1.setVisibility(View.VISIBLE);
            smallDummyDataCardView1.setPreventCornerOverlap(false);
            smallDummyDataCardView1.setRadius(15);

            smallDummyDataCardView2.setVisibility(View.VISIBLE);
            smallDummyDataCardView2.setPreventCornerOverlap(false);
            smallDummyDataCardView2.setRadius(15);

            smallDummyDataCardView3.setVisibility(View.VISIBLE);
            smallDummyDataCardView3.setPreventCornerOverlap(false);
            smallDummyDataCardView3.setRadius(15);

            smallDummyDataCardView4.setVisibility(View.VISIBLE);
            smallDummyDataCardView4.setPreventCornerOverlap(false);
            smallDummyDataCardView4.setRadius(15);

            // bigTableRow is made visible here only; the bind code never hides it, unlike the
            // per-card data rows below.
            bigTableRow.setVisibility(View.VISIBLE);
            bigCategoryDataRow.setVisibility(View.VISIBLE);
            smallCategoryDataRow1.setVisibility(View.VISIBLE);
            smallCategoryDataRow2.setVisibility(View.VISIBLE);
            smallCategoryDataRow3.setVisibility(View.VISIBLE);
            smallCategoryDataRow4.setVisibility(View.VISIBLE);

        }
    }
}
