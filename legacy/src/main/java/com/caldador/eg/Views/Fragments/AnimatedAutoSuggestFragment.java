/*
 * Wraps the inherited auto-suggest search panel in animated show and hide transitions. The root
 * view starts gone. show makes it visible and animates the search card in; hide animates the card
 * out. The animation listeners hold the state changes. When the show animation starts, the last
 * location query is restored. When it ends, the last search query is restored and selected, the
 * keyboard opens and the suggestion list appears. When the hide animation starts, the inputs are
 * cleared and the list hidden. When it ends, the root goes gone. A transparent filler view, the
 * back arrow, a keyword search, an item click and onBackPressed all close the panel.
 */
package com.caldador.eg.Views.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldador.eg.Core.Entity.SearchAutoSuggestRecord;
import com.caldador.eg.Core.Listener.SearchAutoSuggestAdapterOnItemClickListener;
import com.caldador.eg.R;

public class AnimatedAutoSuggestFragment extends AutoSuggestFragment {

  /**
   * True from the start of a hide animation until the end of a show animation. A back press during
   * the show animation is therefore not consumed.
   */
  private boolean mHidden;
  private Animation mAnimationShow;
  private Animation mAnimationHide;
  private ImageView mIdleSearchArea;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    mRootView = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
    if (mRootView != null) {
      mRootView.setVisibility(View.GONE);
    }

    // A zero-height view with weight 1 fills the space left below the search card. Tapping that
    // space closes the panel.
    mIdleSearchArea = new ImageView(getContext());
    mIdleSearchArea.setBackgroundColor(Color.argb(0, 0, 0, 0));
    mRootView.addView(mIdleSearchArea, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
    mIdleSearchArea.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
    mHidden = true;
    mAnimationShow = AnimationUtils.loadAnimation(getContext(), R.anim.show_search_view);
    mAnimationHide = AnimationUtils.loadAnimation(getContext(), R.anim.hide_search_view);

    mAnimationShow.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (mLastLocationQuery != null) {
          mLocationAutoSuggestTextView.setText(mLastLocationQuery);
          mLocationAutoSuggestTextView.setSelection(mLastLocationQuery.length());
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        mIdleSearchArea.setVisibility(View.VISIBLE);
        mHidden = false;
        if (mLastSearchQuery != null) {
          mSearchAutoSuggestTextView.setText(mLastSearchQuery);
          mSearchAutoSuggestTextView.setSelection(mLastSearchQuery.length());
          // selectAll after setSelection leaves the whole restored query selected, so typing
          // replaces it.
          mSearchAutoSuggestTextView.selectAll();
        }
        mSearchAutoSuggestTextView.requestFocus();
        mSearchAutoSuggestTextView.showSoftKeyboard();
        mAutoSuggestRecyclerView.setVisibility(View.VISIBLE);
      }
    });

    mAnimationHide.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Runs at the start of the hide, so the fields are already empty while the card animates
        // out.
        clear();
        mIdleSearchArea.setVisibility(View.GONE);
        mHidden = true;
        mAutoSuggestRecyclerView.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        // The root goes gone only after the animation, so the card stays visible while it animates
        // out.
        mRootView.setVisibility(View.GONE);
      }
    });
    mAutoSuggestRecyclerView.setVisibility(View.GONE);

    return mRootView;
  }

  @Override
  protected void searchByKeyword(String keyword) {
    // Closes the panel first, then runs the inherited search.
    hide();
    super.searchByKeyword(keyword);
  }

  @Override
  public SearchAutoSuggestAdapterOnItemClickListener createOnSearchItemClickedListener() {
    // The listener receives FLAG_ACTIVITY_SINGLE_TOP along with the auto-suggest service and a
    // location provider.
    return new SearchAutoSuggestAdapterOnItemClickListener(getContext(),
        Intent.FLAG_ACTIVITY_SINGLE_TOP,
        mAutoSuggestService, createLocationProvider()) {
      @Override
      public void onItemClick(SearchAutoSuggestRecord record, int position) {
        hide();
        super.onItemClick(record, position);
      }

      @Override
      protected void performClickOnRecord(SearchAutoSuggestRecord record) {
        // Null records are ignored. A record's label is kept as mLastSearchQuery, so it is
        // restored the next time the panel opens.
        if (record != null) {
          mLastSearchQuery = record.getLabel();
          super.performClickOnRecord(record);
        }
      }
    };
  }

  @NonNull
  @Override
  protected View.OnClickListener createOnBackArrowClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSearchAutoSuggestTextView.hideSoftKeyboard();
        hide();
      }
    };
  }

  public void show() {
    // The root must be visible before the card animates, because the root is gone while the panel
    // is hidden.
    mRootView.setVisibility(View.VISIBLE);
    mSearchCardView.startAnimation(mAnimationShow);
  }

  public void hide() {
    mSearchCardView.startAnimation(mAnimationHide);
  }

  /**
   * Returns true only when the panel was open and the back press was used to close it.
   */
  public boolean onBackPressed() {
    if (mHidden) {
      return false;
    } else {
      hide();
      return true;
    }
  }
}
