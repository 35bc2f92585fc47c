/*
 * Shows six images one at a time in full screen. A touch that starts on the left half of the
 * display steps back, one on the right half steps forward, and both ends wrap around. downX and
 * curIndex are shared between touch events, and makeView supplies the image views the switcher
 * draws into.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class ImageSwitcher1 extends Activity implements
		AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory {

	private ImageSwitcher mSwitcher;

	private Integer[] mImageIds = {

	R.drawable.arhs1, R.drawable.arhs2, R.drawable.arhs3, R.drawable.arhs4,
			R.drawable.arhs5, R.drawable.arhs6

	};
	int downX, upX;
	int curIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_switcher_1);

		curIndex = 0;
		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		// The factory has to be set before the first setImageResource, since the switcher builds
		// its views through makeView.
		mSwitcher.setFactory(this);
		mSwitcher.setImageResource(mImageIds[curIndex]);

		mSwitcher.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					// Record position of an X coordinate at the event of "Action_Down"
					downX = (int) event.getX();
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Record position of the Y coordinate at the event of "Action_Up"
					upX = (int) event.getY();
					// A touch on the left half goes back, on the right half goes forward
					if (downX < width / 2) {
						curIndex--;
						// At index 0 a left-half touch gives -1, which wraps to 5, the last image.
						if (curIndex < 0) {
							curIndex = mImageIds.length - 1;
						}
						mSwitcher.setImageResource(mImageIds[curIndex]);
					} else {
						curIndex++;
						// At index 5 a right-half touch gives 6, which wraps to 0.
						if (curIndex > mImageIds.length - 1) {
							curIndex = 0;
						}
						mSwitcher.setImageResource(mImageIds[curIndex]);
					}
				} else {
					// Only down and up are handled. Returning true for down is what lets the up
					// event of the same touch reach this listener.
					return false;
				}
				return true;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	/**
	 * position is used directly as an index, so it must lie between 0 and 5.
	 */
	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		mSwitcher.setImageResource(mImageIds[position]);
	}

	public void onNothingSelected(AdapterView parent) {

	}

	/**
	 * A black background with FIT_CENTER fills the screen and letterboxes images whose shape
	 * differs from it.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}
}
