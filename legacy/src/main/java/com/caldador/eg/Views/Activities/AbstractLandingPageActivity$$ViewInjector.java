/*
 * Binds each view field of a landing page activity to the view with the matching resource id, and
 * later clears those fields. The inject method looks up each id once through the supplied finder,
 * casts the result to the field's declared type and stores it on the target. The reset method
 * writes null to the same fields in the same order. Neither method keeps state of its own, so all
 * state lives on the target. Until inject has run, and again after reset, these fields hold null
 * unless other code has set them.
 */
package com.caldador.eg.Views.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

/**
 * Implements the library's injector contract for the landing page activity and any subclass of it,
 * so one instance serves every such target. Fields are written directly rather than through
 * setters, so each bound field must be visible from this package.
 */
public class AbstractLandingPageActivity$$ViewInjector<T extends AbstractLandingPageActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs 59 lookup-and-cast pairs in a fixed sequence. The quoted description in each call only
   * feeds the library's error message, and the id alone selects the view. Every lookup is
   * required, so a layout that lacks any one id throws at that pair. Earlier fields are then
   * already assigned and later ones are untouched, so a partly bound target remains if the
   * exception is caught.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference holding the latest lookup result; each pair overwrites it and nothing
    // reads it after its cast.
    View view;
    // Example: if the inflated layout has no view with the nestedScrollView id, this first lookup
    // throws and no field on the target changes.
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    // The cast uses the field's declared type. If the layout's widget class changes without the
    // field changing, this step fails with the library's cast error rather than at a later use.
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    // Description strings name the Java field, not the id. Here mLandingToolbar differs from
    // landingToolbar, so renaming the field means updating this string as well as the assignment.
    view = finder.findRequiredView(source, R.id.landingToolbar, "field 'mLandingToolbar'");
    target.mLandingToolbar = finder.castView(view, R.id.landingToolbar, "field 'mLandingToolbar'");
    view = finder.findRequiredView(source, R.id.companyCoverPhotoImageView, "field 'companyCoverPhotoImageView'");
    target.companyCoverPhotoImageView = finder.castView(view, R.id.companyCoverPhotoImageView, "field 'companyCoverPhotoImageView'");
    view = finder.findRequiredView(source, R.id.companyLogoImageView, "field 'companyLogoImageView'");
    target.companyLogoImageView = finder.castView(view, R.id.companyLogoImageView, "field 'companyLogoImageView'");
    view = finder.findRequiredView(source, R.id.addToContactsLayout, "field 'addToContactsLayout'");
    target.addToContactsLayout = finder.castView(view, R.id.addToContactsLayout, "field 'addToContactsLayout'");
    view = finder.findRequiredView(source, R.id.shareLayout, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.shareLayout, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.addToFavouritesLayout, "field 'addToFavouritesLayout'");
    target.addToFavouritesLayout = finder.castView(view, R.id.addToFavouritesLayout, "field 'addToFavouritesLayout'");
    view = finder.findRequiredView(source, R.id.favouriteOption, "field 'favouriteOptionTextView'");
    target.favouriteOptionTextView = finder.castView(view, R.id.favouriteOption, "field 'favouriteOptionTextView'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    // The id and field name diverge again: connectionErrorContainer is stored into
    // noConnectionBar, so searching for either name alone misses the other.
    view = finder.findRequiredView(source, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    target.noConnectionBar = finder.castView(view, R.id.connectionErrorContainer, "field 'noConnectionBar'");
    // SearchResultdrawerLayout, with its capital S and lower-case d, must match the layout's id
    // spelling exactly; the value lands in mDrawerLayout.
    view = finder.findRequiredView(source, R.id.SearchResultdrawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.SearchResultdrawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    target.companyNameToolBarTextView = finder.castView(view, R.id.companyNameToolBarTextView, "field 'companyNameToolBarTextView'");
    view = finder.findRequiredView(source, R.id.mainCoordinatorLayoutContainer, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.mainCoordinatorLayoutContainer, "field 'coordinatorLayout'");
    // The fragment_container id lands in searchResultErrorFragmentContainer. Renaming either side
    // means changing this pair and the matching line in reset together.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'searchResultErrorFragmentContainer'");
    target.searchResultErrorFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'searchResultErrorFragmentContainer'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    // mainSpinner1 feeds progressBar, while prgLoading further down feeds progressBarforReview. If
    // both ids resolved to one view, both fields would point at it.
    view = finder.findRequiredView(source, R.id.mainSpinner1, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.mainSpinner1, "field 'progressBar'");
    // hmbrgrImageView is bound under an id of the same spelling, and the field, the id and the
    // description must all match what the activity and layout declare.
    view = finder.findRequiredView(source, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    target.hmbrgrImageView = finder.castView(view, R.id.hmbrgrImageView, "field 'hmbrgrImageView'");
    view = finder.findRequiredView(source, R.id.companyNameTextView, "field 'companyNameTextView'");
    target.companyNameTextView = finder.castView(view, R.id.companyNameTextView, "field 'companyNameTextView'");
    view = finder.findRequiredView(source, R.id.companyAddressTextView, "field 'companyAddressTextView'");
    target.companyAddressTextView = finder.castView(view, R.id.companyAddressTextView, "field 'companyAddressTextView'");
    view = finder.findRequiredView(source, R.id.companyRatingBar, "field 'companyRatingBar'");
    target.companyRatingBar = finder.castView(view, R.id.companyRatingBar, "field 'companyRatingBar'");
    view = finder.findRequiredView(source, R.id.companyNumberCardView, "field 'companyNumberCardView'");
    target.companyNumberCardView = finder.castView(view, R.id.companyNumberCardView, "field 'companyNumberCardView'");
    view = finder.findRequiredView(source, R.id.companyGetDirectionCardView, "field 'companyGetDirectionCardView'");
    target.companyGetDirectionCardView = finder.castView(view, R.id.companyGetDirectionCardView, "field 'companyGetDirectionCardView'");
    view = finder.findRequiredView(source, R.id.companyWebSiteCardView, "field 'companyWebSiteCardView'");
    target.companyWebSiteCardView = finder.castView(view, R.id.companyWebSiteCardView, "field 'companyWebSiteCardView'");
    view = finder.findRequiredView(source, R.id.phoneNumbersLinearLayout, "field 'phoneNumbersLinearLayout'");
    target.phoneNumbersLinearLayout = finder.castView(view, R.id.phoneNumbersLinearLayout, "field 'phoneNumbersLinearLayout'");
    view = finder.findRequiredView(source, R.id.socialLinksCardView, "field 'socialLinksCardView'");
    target.socialLinksCardView = finder.castView(view, R.id.socialLinksCardView, "field 'socialLinksCardView'");
    // The four social image views are each required separately. A layout that drops even one of
    // them fails inject at that pair, and the later social fields stay unassigned.
    view = finder.findRequiredView(source, R.id.facebookImageView, "field 'facebookImageView'");
    target.facebookImageView = finder.castView(view, R.id.facebookImageView, "field 'facebookImageView'");
    view = finder.findRequiredView(source, R.id.twitterImageView, "field 'twitterImageView'");
    target.twitterImageView = finder.castView(view, R.id.twitterImageView, "field 'twitterImageView'");
    view = finder.findRequiredView(source, R.id.linkedInImageView, "field 'linkedInImageView'");
    target.linkedInImageView = finder.castView(view, R.id.linkedInImageView, "field 'linkedInImageView'");
    view = finder.findRequiredView(source, R.id.youtubeImageView, "field 'youtubeImageView'");
    target.youtubeImageView = finder.castView(view, R.id.youtubeImageView, "field 'youtubeImageView'");
    view = finder.findRequiredView(source, R.id.companyDescriptionCrdView, "field 'companyDescriptionCrdView'");
    target.companyDescriptionCrdView = finder.castView(view, R.id.companyDescriptionCrdView, "field 'companyDescriptionCrdView'");
    view = finder.findRequiredView(source, R.id.aboutCompanyTextView, "field 'aboutCompanyTextView'");
    target.aboutCompanyTextView = finder.castView(view, R.id.aboutCompanyTextView, "field 'aboutCompanyTextView'");
    view = finder.findRequiredView(source, R.id.photosCardView, "field 'photosCardView'");
    target.photosCardView = finder.castView(view, R.id.photosCardView, "field 'photosCardView'");
    // Binding only assigns the view. Nothing here sets an adapter or layout manager, so the
    // activity must supply those after inject returns.
    view = finder.findRequiredView(source, R.id.companyPhotoGalleryRecyclerView, "field 'companyPhotoGalleryRecyclerView'");
    target.companyPhotoGalleryRecyclerView = finder.castView(view, R.id.companyPhotoGalleryRecyclerView, "field 'companyPhotoGalleryRecyclerView'");
    view = finder.findRequiredView(source, R.id.workingHoursCardView, "field 'workingHoursCardView'");
    target.workingHoursCardView = finder.castView(view, R.id.workingHoursCardView, "field 'workingHoursCardView'");
    view = finder.findRequiredView(source, R.id.workingDaysLinearLayout, "field 'workingDaysLinearLayout'");
    target.workingDaysLinearLayout = finder.castView(view, R.id.workingDaysLinearLayout, "field 'workingDaysLinearLayout'");
    view = finder.findRequiredView(source, R.id.workingHoursTextView, "field 'workingHoursTextView'");
    target.workingHoursTextView = finder.castView(view, R.id.workingHoursTextView, "field 'workingHoursTextView'");
    view = finder.findRequiredView(source, R.id.relatedCategoriesCardView, "field 'relatedCategoriesCardView'");
    target.relatedCategoriesCardView = finder.castView(view, R.id.relatedCategoriesCardView, "field 'relatedCategoriesCardView'");
    view = finder.findRequiredView(source, R.id.relatedCategoriesLinearLayout, "field 'relatedCategoriesLinearLayout'");
    target.relatedCategoriesLinearLayout = finder.castView(view, R.id.relatedCategoriesLinearLayout, "field 'relatedCategoriesLinearLayout'");
    view = finder.findRequiredView(source, R.id.videoCardView, "field 'videoCardView'");
    target.videoCardView = finder.castView(view, R.id.videoCardView, "field 'videoCardView'");
    view = finder.findRequiredView(source, R.id.companyVideosRecyclerView, "field 'companyVideosRecyclerView'");
    target.companyVideosRecyclerView = finder.castView(view, R.id.companyVideosRecyclerView, "field 'companyVideosRecyclerView'");
    view = finder.findRequiredView(source, R.id.branchesCardView, "field 'branchesCardView'");
    target.branchesCardView = finder.castView(view, R.id.branchesCardView, "field 'branchesCardView'");
    view = finder.findRequiredView(source, R.id.branchesTitleTextView, "field 'branchesTitleTextView'");
    target.branchesTitleTextView = finder.castView(view, R.id.branchesTitleTextView, "field 'branchesTitleTextView'");
    view = finder.findRequiredView(source, R.id.branchesLinearLayout, "field 'branchesLinearLayout'");
    target.branchesLinearLayout = finder.castView(view, R.id.branchesLinearLayout, "field 'branchesLinearLayout'");
    view = finder.findRequiredView(source, R.id.recommendedCompaniesCardView, "field 'recommendedCompaniesCardView'");
    target.recommendedCompaniesCardView = finder.castView(view, R.id.recommendedCompaniesCardView, "field 'recommendedCompaniesCardView'");
    view = finder.findRequiredView(source, R.id.recommendedCompaniesLinearLayout, "field 'recommendedCompaniesLinearLayout'");
    target.recommendedCompaniesLinearLayout = finder.castView(view, R.id.recommendedCompaniesLinearLayout, "field 'recommendedCompaniesLinearLayout'");
    view = finder.findRequiredView(source, R.id.landingPageFloatingBannerImage, "field 'floatingBannerImage'");
    target.floatingBannerImage = finder.castView(view, R.id.landingPageFloatingBannerImage, "field 'floatingBannerImage'");
    // fakeView and container are required like the rest. A layout variant without either one fails
    // inject even if the activity never reads that field.
    view = finder.findRequiredView(source, R.id.fakeView, "field 'fakeView'");
    target.fakeView = finder.castView(view, R.id.fakeView, "field 'fakeView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.favouritesImageView, "field 'favouritesImageView'");
    target.favouritesImageView = finder.castView(view, R.id.favouritesImageView, "field 'favouritesImageView'");
    // The description quotes quickkRatingBar with its double k because it names the field exactly;
    // the id itself is quickRating.
    view = finder.findRequiredView(source, R.id.quickRating, "field 'quickkRatingBar'");
    target.quickkRatingBar = finder.castView(view, R.id.quickRating, "field 'quickkRatingBar'");
    view = finder.findRequiredView(source, R.id.submitReviewButton, "field 'submitReviewButton'");
    target.submitReviewButton = finder.castView(view, R.id.submitReviewButton, "field 'submitReviewButton'");
    view = finder.findRequiredView(source, R.id.prgLoading, "field 'progressBarforReview'");
    target.progressBarforReview = finder.castView(view, R.id.prgLoading, "field 'progressBarforReview'");
    // The id NumberOfReviews starts with a capital letter while the field numberOfReviews does
    // not, so both spellings must be kept as they stand.
    view = finder.findRequiredView(source, R.id.NumberOfReviews, "field 'numberOfReviews'");
    target.numberOfReviews = finder.castView(view, R.id.NumberOfReviews, "field 'numberOfReviews'");
    view = finder.findRequiredView(source, R.id.quickRatingLabel, "field 'quickRatingLabel'");
    target.quickRatingLabel = finder.castView(view, R.id.quickRatingLabel, "field 'quickRatingLabel'");
    // addReviewTextView feeds writeyourOwnReviewTextView, another pair whose id and field names
    // share little, so a search by one name misses the other.
    view = finder.findRequiredView(source, R.id.addReviewTextView, "field 'writeyourOwnReviewTextView'");
    target.writeyourOwnReviewTextView = finder.castView(view, R.id.addReviewTextView, "field 'writeyourOwnReviewTextView'");
    view = finder.findRequiredView(source, R.id.openAllTimeTextView, "field 'openAllTimeTextView'");
    target.openAllTimeTextView = finder.castView(view, R.id.openAllTimeTextView, "field 'openAllTimeTextView'");
    // RatingBarContainer, addReviewContainer and companyNameAndAddressContainer fill three
    // container fields that keep the m prefix in the field name but not in the id.
    view = finder.findRequiredView(source, R.id.RatingBarContainer, "field 'mRatingBarContainer'");
    target.mRatingBarContainer = finder.castView(view, R.id.RatingBarContainer, "field 'mRatingBarContainer'");
    view = finder.findRequiredView(source, R.id.addReviewContainer, "field 'mAddReviewContainer'");
    target.mAddReviewContainer = finder.castView(view, R.id.addReviewContainer, "field 'mAddReviewContainer'");
    // Last pair. A field added to the activity needs a new pair here and a matching null
    // assignment at the end of reset, or it keeps its view after reset.
    view = finder.findRequiredView(source, R.id.companyNameAndAddressContainer, "field 'mCompanyNameAndAddressContainer'");
    target.mCompanyNameAndAddressContainer = finder.castView(view, R.id.companyNameAndAddressContainer, "field 'mCompanyNameAndAddressContainer'");
  }

  /**
   * Writes null to each field that inject sets, in the same order, and drops the target's
   * references to those views. It looks nothing up, so it does not depend on the layout and also
   * works on a target that inject filled only partly.
   */
  @Override public void reset(T target) {
    // From here on, code on the target that uses these fields without a null check throws until
    // inject runs again.
    target.nestedScrollView = null;
    target.mLandingToolbar = null;
    target.companyCoverPhotoImageView = null;
    target.companyLogoImageView = null;
    target.addToContactsLayout = null;
    target.shareLayout = null;
    target.addToFavouritesLayout = null;
    target.favouriteOptionTextView = null;
    target.collapsingToolbarLayout = null;
    target.noConnectionBar = null;
    target.mDrawerLayout = null;
    target.companyNameToolBarTextView = null;
    target.coordinatorLayout = null;
    target.searchResultErrorFragmentContainer = null;
    target.loadingView = null;
    target.progressBar = null;
    target.hmbrgrImageView = null;
    target.companyNameTextView = null;
    target.companyAddressTextView = null;
    target.companyRatingBar = null;
    target.companyNumberCardView = null;
    target.companyGetDirectionCardView = null;
    target.companyWebSiteCardView = null;
    target.phoneNumbersLinearLayout = null;
    target.socialLinksCardView = null;
    target.facebookImageView = null;
    target.twitterImageView = null;
    target.linkedInImageView = null;
    target.youtubeImageView = null;
    target.companyDescriptionCrdView = null;
    target.aboutCompanyTextView = null;
    target.photosCardView = null;
    target.companyPhotoGalleryRecyclerView = null;
    target.workingHoursCardView = null;
    target.workingDaysLinearLayout = null;
    target.workingHoursTextView = null;
    target.relatedCategoriesCardView = null;
    target.relatedCategoriesLinearLayout = null;
    target.videoCardView = null;
    target.companyVideosRecyclerView = null;
    target.branchesCardView = null;
    target.branchesTitleTextView = null;
    target.branchesLinearLayout = null;
    target.recommendedCompaniesCardView = null;
    target.recommendedCompaniesLinearLayout = null;
    target.floatingBannerImage = null;
    target.fakeView = null;
    target.container = null;
    target.favouritesImageView = null;
    target.quickkRatingBar = null;
    target.submitReviewButton = null;
    target.progressBarforReview = null;
    target.numberOfReviews = null;
    target.quickRatingLabel = null;
    target.writeyourOwnReviewTextView = null;
    target.openAllTimeTextView = null;
    target.mRatingBarContainer = null;
    target.mAddReviewContainer = null;
    // Keep this list in step with inject: a field assigned there but not cleared here would still
    // hold its old view after reset.
    target.mCompanyNameAndAddressContainer = null;
  }
}
