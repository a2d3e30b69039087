/*
 * Main screen that adds a search fragment to the base activity. The search image closes the drawer
 * and opens the fragment, back presses go to the drawer and then the fragment, and activity
 * results are forwarded to the fragment.
 */
package com.caldador.eg.Views.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldador.eg.R;
import com.caldador.eg.Views.Fragments.AnimatedAutoSuggestFragment;

public class MainActivity extends AbstractMainActivity {

	private AnimatedAutoSuggestFragment mAutoSuggestFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment comes from the layout inflated by the base onCreate, so it is found only
		// after super.onCreate.
		mAutoSuggestFragment = (AnimatedAutoSuggestFragment) getSupportFragmentManager().findFragmentById(R.id.searchFragment);
		mAutoSuggestFragment.showSearchMic();

		searchImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.this.closeDrawer();
				mAutoSuggestFragment.show();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Short-circuit order: an open drawer takes the back press first, then the fragment, and
		// only then the default back handling.
		if (!closeDrawer() && !mAutoSuggestFragment.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		mAutoSuggestFragment.onActivityResult(requestCode, resultCode, data);
	}

}
