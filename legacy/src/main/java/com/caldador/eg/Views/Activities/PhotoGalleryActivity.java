/*
 * Full-screen photo pager. It reads image links and a start index from the intent extras and shows
 * them through PhotoGalleryPagerViewAdapter.
 */
package com.caldador.eg.Views.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.R;
import com.caldador.eg.Views.Adapters.PhotoGalleryPagerViewAdapter;

public class PhotoGalleryActivity extends AppCompatActivity {


	@InjectView(R.id.pager)
	ViewPager viewPager;

	String[] links;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_gallery);
		ButterKnife.inject(this);

		// Any exception while reading extras or configuring the pager is swallowed, leaving the
		// pager as far as setup got.
		try {
			Bundle b = getIntent().getExtras();
			links = b.getStringArray("links");
			int index = 0;
			// The index defaults to 0 when absent.
			if (b.containsKey("index")) {
				index = b.getInt("index");
			}

			PhotoGalleryPagerViewAdapter adapter = new PhotoGalleryPagerViewAdapter(this, links);

			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(index);
			// The limit equals the link count, so with five links every page stays loaded while
			// swiping.
			viewPager.setOffscreenPageLimit(links.length);
		} catch (Exception ignore) {

		}

	}
}
