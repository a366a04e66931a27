/*
 * Builds its whole layout in code: an ImageSwitcher filling the screen, with a 60dp thumbnail
 * Gallery laid over its bottom edge. Each strip selection decodes the matching file on the UI
 * thread and shows it, while flings only step the strip's selection.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen viewer over AppUtils.pendingUrls. The bottom thumbnail strip picks which image the
 * switcher shows, and horizontal flings page through that same strip.
 */
public class MyImageSwitcher
extends Activity
implements
ViewSwitcher.ViewFactory, AdapterView.OnItemSelectedListener, GestureDetector.OnGestureListener {
	/**
	 * The same list object AppUtils.pendingUrls holds when onCreate runs; the assignment shares it
	 * rather than copying it.
	 */
	ArrayList items;
	private GestureDetector gestureDetector;
	private int startPosition;
	private android.widget.ImageSwitcher imageSwitcher;
	private	Gallery  thumbnailGallery;
	@Override
	public View makeView() {
		// Called by the switcher for each child view it creates. The black background and
		// FIT_CENTER keep the whole image visible, letterboxed.
		ImageView imageview = new ImageView(this);
		imageview.setBackgroundColor(0xFF000000); 
		imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		return imageview;

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		items = AppUtils.pendingUrls;
		startPosition = 1;
		imageSwitcher = new android.widget.ImageSwitcher(this);
		imageSwitcher.setFactory(this);
		// Fades are the defaults; flings swap in push animations and onItemSelected clears them.
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imageSwitcher.setLayoutParams(params);

		thumbnailGallery = new Gallery(this);
		thumbnailGallery.setAdapter(new GalleryAdapter(this,this));
		thumbnailGallery.setOnItemSelectedListener(this);
		 // The switcher also matches the parent, so this strip overlays the image instead of
		 // pushing it up.
		 params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 60)); 
		 params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		thumbnailGallery.setLayoutParams(params);
		 
		// An alpha of 0x55 leaves the strip partly see-through.
		thumbnailGallery.setBackgroundColor(0x55000000); 
		thumbnailGallery.setGravity(Gravity.CENTER_VERTICAL);
		thumbnailGallery.setSpacing(AppUtils.dpToPx(this, 16));
		
		RelativeLayout subLayout = new RelativeLayout(this);
		subLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The strip is added after the switcher so it draws on top.
		subLayout.addView(imageSwitcher);
		subLayout.addView(thumbnailGallery);
		// The detector sees only touches that reach onTouchEvent, which the Activity receives when
		// no view consumes them.
		gestureDetector = new GestureDetector(this, this);
		setContentView(subLayout);
		

	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
		// A leftward drag over 120 px advances and a rightward one goes back. The bounds checks
		// keep the selection inside the strip: at position 3 of a 4-item strip, the next index 4
		// fails and nothing moves.
		if (e1.getX() - e2.getX() > 120) {
			imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in_viewswitcher));
			imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out_viewswitcher));
			int next = thumbnailGallery.getSelectedItemPosition() + 1;
			if (next < thumbnailGallery.getCount()) thumbnailGallery.setSelection(next, true);
			
		} else if (e1.getX() - e2.getX() < -120) {
			imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in_viewswitcher));
			imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out_viewswitcher));
			int previous = thumbnailGallery.getSelectedItemPosition() - 1;
			if (previous >= 0) thumbnailGallery.setSelection(previous, true);
			
		}
		
		// The fling counts as handled whether or not the selection moved.
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Animations are cleared so a thumbnail pick swaps the image at once. A swipe moves the
		// strip's selection, so it lands here and swaps at once too.
		imageSwitcher.setInAnimation(null);
		imageSwitcher.setOutAnimation(null);
		// Strip position p shows list entry p + 1, skipping entry 0, which PicDlgCtr fills with
		// the Camera action item.
		PicItem item = (PicItem) items.get(position + 1);
		String filename = item.path;
		Bitmap photo;
		
		// A path with no slash is read as a bare name in the app's private files directory, so the
		// name "a.jpg" becomes filesDir + "/a.jpg". Other paths are decoded as given.
		if(!item.path.contains("/")){
			String dir = getApplicationContext().getFilesDir().getAbsolutePath();
			filename = dir + "/" + item.name;
			photo = AppUtils.decodeScaledFile(new File(filename), 0);
			imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(), photo));
			
		}
		else{
			photo = AppUtils.decodeScaledFile(new File(filename), 0);
			imageSwitcher.setImageDrawable(new BitmapDrawable(getResources(), photo));
		}
		
		
		
	
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


}
