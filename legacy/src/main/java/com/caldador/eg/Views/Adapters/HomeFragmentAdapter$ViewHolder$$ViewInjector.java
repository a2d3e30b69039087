/*
 * Wires a home list row to HomeFragmentAdapter.ViewHolder: one big category slot and four small
 * ones, each with a card, a name text, an image and an icon, plus the table row and the five data
 * rows that contain them. Several fields keep Dummy names while their layout ids say Category or
 * Card, so the id and the field on each line must be matched by hand whenever either side is
 * renamed. inject and reset cover the same twenty-six fields.
 */
package com.caldador.eg.Views.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldador.eg.R;

public class HomeFragmentAdapter$ViewHolder$$ViewInjector<T extends HomeFragmentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs field by field in layout order; the first missing id throws with an error naming the
   * quoted field, and every field after it is left unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; castView converts it to each field's declared type and fails with
    // the same field name when the view's class does not match.
    View view;
    // The big card uses id bigCardView but field bigDummyDataCardView; its text and image follow
    // the same pattern with bigCategoryNameTextView and bigCategoryImageView.
    view = finder.findRequiredView(source, R.id.bigCardView, "field 'bigDummyDataCardView'");
    target.bigDummyDataCardView = finder.castView(view, R.id.bigCardView, "field 'bigDummyDataCardView'");
    view = finder.findRequiredView(source, R.id.bigCategoryNameTextView, "field 'bigDummyDataTextView'");
    target.bigDummyDataTextView = finder.castView(view, R.id.bigCategoryNameTextView, "field 'bigDummyDataTextView'");
    view = finder.findRequiredView(source, R.id.bigCategoryImageView, "field 'bigDummyDataImageView'");
    target.bigDummyDataImageView = finder.castView(view, R.id.bigCategoryImageView, "field 'bigDummyDataImageView'");
    // The icon fields keep the layout id as their name, unlike the cards, texts and images.
    view = finder.findRequiredView(source, R.id.bigCategoryIcon, "field 'bigCategoryIcon'");
    target.bigCategoryIcon = finder.castView(view, R.id.bigCategoryIcon, "field 'bigCategoryIcon'");
    // Small slots 1 to 4 repeat the same four lookups; the digit at the end of each id and field
    // must agree, for example smallCardView3 fills smallDummyDataCardView3.
    view = finder.findRequiredView(source, R.id.smallCardView1, "field 'smallDummyDataCardView1'");
    target.smallDummyDataCardView1 = finder.castView(view, R.id.smallCardView1, "field 'smallDummyDataCardView1'");
    view = finder.findRequiredView(source, R.id.smallCategoryNameTextView1, "field 'smallDummyDataTextView1'");
    target.smallDummyDataTextView1 = finder.castView(view, R.id.smallCategoryNameTextView1, "field 'smallDummyDataTextView1'");
    view = finder.findRequiredView(source, R.id.smallCategoryImageView1, "field 'smallDummyDataImageView1'");
    target.smallDummyDataImageView1 = finder.castView(view, R.id.smallCategoryImageView1, "field 'smallDummyDataImageView1'");
    view = finder.findRequiredView(source, R.id.smallCategoryIcon1, "field 'smallCategoryIcon1'");
    target.smallCategoryIcon1 = finder.castView(view, R.id.smallCategoryIcon1, "field 'smallCategoryIcon1'");
    // Second small slot, same four lookups with suffix 2.
    view = finder.findRequiredView(source, R.id.smallCardView2, "field 'smallDummyDataCardView2'");
    target.smallDummyDataCardView2 = finder.castView(view, R.id.smallCardView2, "field 'smallDummyDataCardView2'");
    view = finder.findRequiredView(source, R.id.smallCategoryNameTextView2, "field 'smallDummyDataTextView2'");
    target.smallDummyDataTextView2 = finder.castView(view, R.id.smallCategoryNameTextView2, "field 'smallDummyDataTextView2'");
    view = finder.findRequiredView(source, R.id.smallCategoryImageView2, "field 'smallDummyDataImageView2'");
    target.smallDummyDataImageView2 = finder.castView(view, R.id.smallCategoryImageView2, "field 'smallDummyDataImageView2'");
    view = finder.findRequiredView(source, R.id.smallCategoryIcon2, "field 'smallCategoryIcon2'");
    target.smallCategoryIcon2 = finder.castView(view, R.id.smallCategoryIcon2, "field 'smallCategoryIcon2'");
    // Third small slot, suffix 3.
    view = finder.findRequiredView(source, R.id.smallCardView3, "field 'smallDummyDataCardView3'");
    target.smallDummyDataCardView3 = finder.castView(view, R.id.smallCardView3, "field 'smallDummyDataCardView3'");
    view = finder.findRequiredView(source, R.id.smallCategoryNameTextView3, "field 'smallDummyDataTextView3'");
    target.smallDummyDataTextView3 = finder.castView(view, R.id.smallCategoryNameTextView3, "field 'smallDummyDataTextView3'");
    view = finder.findRequiredView(source, R.id.smallCategoryImageView3, "field 'smallDummyDataImageView3'");
    target.smallDummyDataImageView3 = finder.castView(view, R.id.smallCategoryImageView3, "field 'smallDummyDataImageView3'");
    view = finder.findRequiredView(source, R.id.smallCategoryIcon3, "field 'smallCategoryIcon3'");
    target.smallCategoryIcon3 = finder.castView(view, R.id.smallCategoryIcon3, "field 'smallCategoryIcon3'");
    // Fourth small slot, suffix 4.
    view = finder.findRequiredView(source, R.id.smallCardView4, "field 'smallDummyDataCardView4'");
    target.smallDummyDataCardView4 = finder.castView(view, R.id.smallCardView4, "field 'smallDummyDataCardView4'");
    view = finder.findRequiredView(source, R.id.smallCategoryNameTextView4, "field 'smallDummyDataTextView4'");
    target.smallDummyDataTextView4 = finder.castView(view, R.id.smallCategoryNameTextView4, "field 'smallDummyDataTextView4'");
    view = finder.findRequiredView(source, R.id.smallCategoryImageView4, "field 'smallDummyDataImageView4'");
    target.smallDummyDataImageView4 = finder.castView(view, R.id.smallCategoryImageView4, "field 'smallDummyDataImageView4'");
    view = finder.findRequiredView(source, R.id.smallCategoryIcon4, "field 'smallCategoryIcon4'");
    target.smallCategoryIcon4 = finder.castView(view, R.id.smallCategoryIcon4, "field 'smallCategoryIcon4'");
    // The row containers come last: the big table row, then one data row for the big slot and one
    // for each numbered small slot.
    view = finder.findRequiredView(source, R.id.bigTableRow, "field 'bigTableRow'");
    target.bigTableRow = finder.castView(view, R.id.bigTableRow, "field 'bigTableRow'");
    view = finder.findRequiredView(source, R.id.bigCategoryDataRow, "field 'bigCategoryDataRow'");
    target.bigCategoryDataRow = finder.castView(view, R.id.bigCategoryDataRow, "field 'bigCategoryDataRow'");
    // Data rows 1 to 4 pair with the small slots by their numeric suffix.
    view = finder.findRequiredView(source, R.id.smallCategoryDataRow1, "field 'smallCategoryDataRow1'");
    target.smallCategoryDataRow1 = finder.castView(view, R.id.smallCategoryDataRow1, "field 'smallCategoryDataRow1'");
    view = finder.findRequiredView(source, R.id.smallCategoryDataRow2, "field 'smallCategoryDataRow2'");
    target.smallCategoryDataRow2 = finder.castView(view, R.id.smallCategoryDataRow2, "field 'smallCategoryDataRow2'");
    view = finder.findRequiredView(source, R.id.smallCategoryDataRow3, "field 'smallCategoryDataRow3'");
    target.smallCategoryDataRow3 = finder.castView(view, R.id.smallCategoryDataRow3, "field 'smallCategoryDataRow3'");
    view = finder.findRequiredView(source, R.id.smallCategoryDataRow4, "field 'smallCategoryDataRow4'");
    target.smallCategoryDataRow4 = finder.castView(view, R.id.smallCategoryDataRow4, "field 'smallCategoryDataRow4'");
  }

  /**
   * Nulls the twenty-six fields in the order inject set them; keep both lists in step when a view
   * is added or removed, or the holder keeps a stale view after reset.
   */
  @Override public void reset(T target) {
    target.bigDummyDataCardView = null;
    target.bigDummyDataTextView = null;
    target.bigDummyDataImageView = null;
    target.bigCategoryIcon = null;
    target.smallDummyDataCardView1 = null;
    target.smallDummyDataTextView1 = null;
    target.smallDummyDataImageView1 = null;
    target.smallCategoryIcon1 = null;
    target.smallDummyDataCardView2 = null;
    target.smallDummyDataTextView2 = null;
    target.smallDummyDataImageView2 = null;
    target.smallCategoryIcon2 = null;
    target.smallDummyDataCardView3 = null;
    target.smallDummyDataTextView3 = null;
    target.smallDummyDataImageView3 = null;
    target.smallCategoryIcon3 = null;
    target.smallDummyDataCardView4 = null;
    target.smallDummyDataTextView4 = null;
    target.smallDummyDataImageView4 = null;
    target.smallCategoryIcon4 = null;
    target.bigTableRow = null;
    target.bigCategoryDataRow = null;
    target.smallCategoryDataRow1 = null;
    target.smallCategoryDataRow2 = null;
    target.smallCategoryDataRow3 = null;
    target.smallCategoryDataRow4 = null;
  }
}
