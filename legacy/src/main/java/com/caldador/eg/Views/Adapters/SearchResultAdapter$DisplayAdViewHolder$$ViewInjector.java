/*
 * Wires the display-ad view holder to its layout: inject looks up nine required views by resource
 * id in the given source and stores each one, cast to its field's type, on the holder, and reset
 * sets the same nine fields back to null. The holder's view fields are only usable after inject
 * has run, and each field bound in inject has a matching null assignment in reset.
 */
package com.caldador.eg.Views.Adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caldador.eg.R;

public class SearchResultAdapter$DisplayAdViewHolder$$ViewInjector<T extends SearchResultAdapter.DisplayAdViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls: findRequiredView locates the id in source through the finder, and
   * castView converts the result to the field's declared type. The quoted description only names
   * the field in the error ButterKnife raises when the view is absent or of the wrong class.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adphoto, "field 'adImageView'");
    target.adImageView = finder.castView(view, R.id.adphoto, "field 'adImageView'");
    view = finder.findRequiredView(source, R.id.adphotoloadingview, "field 'adloadingImageView'");
    target.adloadingImageView = finder.castView(view, R.id.adphotoloadingview, "field 'adloadingImageView'");
    view = finder.findRequiredView(source, R.id.adCompanyName, "field 'adNameTextView'");
    target.adNameTextView = finder.castView(view, R.id.adCompanyName, "field 'adNameTextView'");
    view = finder.findRequiredView(source, R.id.adCompanyDescription, "field 'adDescriptionTextView'");
    target.adDescriptionTextView = finder.castView(view, R.id.adCompanyDescription, "field 'adDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.adActionCardView, "field 'adActionCardView'");
    target.adActionCardView = finder.castView(view, R.id.adActionCardView, "field 'adActionCardView'");
    view = finder.findRequiredView(source, R.id.adActionImageView, "field 'adActionIconImageView'");
    target.adActionIconImageView = finder.castView(view, R.id.adActionImageView, "field 'adActionIconImageView'");
    view = finder.findRequiredView(source, R.id.adVideoContainer, "field 'adVideoContainer'");
    target.adVideoContainer = finder.castView(view, R.id.adVideoContainer, "field 'adVideoContainer'");
    view = finder.findRequiredView(source, R.id.adYoutubeThumbnail, "field 'youTubeThumbnailView'");
    target.youTubeThumbnailView = finder.castView(view, R.id.adYoutubeThumbnail, "field 'youTubeThumbnailView'");
    view = finder.findRequiredView(source, R.id.adYoutubePlayerImageView, "field 'adYoutubePlayerImageView'");
    target.adYoutubePlayerImageView = finder.castView(view, R.id.adYoutubePlayerImageView, "field 'adYoutubePlayerImageView'");
  }

  /**
   * Clears every reference set by inject, so a field added to inject needs a matching line here.
   */
  public void reset(T target) {
    target.adImageView = null;
    target.adloadingImageView = null;
    target.adNameTextView = null;
    target.adDescriptionTextView = null;
    target.adActionCardView = null;
    target.adActionIconImageView = null;
    target.adVideoContainer = null;
    target.youTubeThumbnailView = null;
    target.adYoutubePlayerImageView = null;
  }
}
