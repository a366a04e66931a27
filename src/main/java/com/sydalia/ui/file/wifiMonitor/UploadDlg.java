/*
 * Builds the upload progress dialog in code with the same geometry as the download one. A vertical
 * layout on a vendor-chosen upload background carries a title, a detail line and a progress bar
 * between two spacer views. WeightedLayoutHelper splits the height by weight, and the window width
 * comes from 320 dp. setHeadline starts each item, and updateProgress moves the bar and the detail
 * text.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.WeightedLayoutHelper;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.UiStyles;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class UploadDlg extends Dialog {
    public TextView titleText;
    public TextView detailText;
	
    ProgressBar progressBar;
    
	public UploadDlg(Context context) {
		super(context, R.style.bubble_dialog);
        
        // All sizes flow from this width; if it comes to 960 px, edge is 48 px and the text size
        // is 48*7/10 = 33 px.
        int width = AppUtils.dpToPx(context, 320.0F);
        int edge = width / 20;
		
        LinearLayout content = new LinearLayout(context); 
        // The Haier Smartfren brand and the ZTE styles take the upload background from assets;
        // every other build decodes the bundled upload bitmap.
        if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
            AppUtils.setBackgroundCompat(content,
        	    AppUtils.loadAssetDrawable(getContext(),
        		    "res/smartfren_haier/upload_red.png"));
        }
        else if (UiStyles.isZte()) {
			AppUtils.setBackgroundCompat(content, 
					AppUtils.loadAssetDrawable(getContext(), "res/mts/upload_red.png"));
        }
        else {
		    Bitmap image = AppUtils.loadRawBitmap(context, R.drawable.upload);
		    
		    content.setBackgroundDrawable(new BitmapDrawable(context.getResources(), image));
        }
        content.setOrientation(LinearLayout.VERTICAL);
        
	    titleText = new TextView(context);
	    titleText.setPadding(edge, 0, edge, 0);
	    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, edge * 7 / 10);
        
	    detailText = new TextView(context);
	    detailText.setPadding(edge, 0, edge, 0);
	    detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, edge * 7 / 10);
	    
	    LinearLayout progressWrapper = new LinearLayout(this.getContext());
	    progressWrapper.setOrientation(LinearLayout.HORIZONTAL); 
	    
	    OccupyView left = new OccupyView(this.getContext(), true);
	    left.setSpace(edge);
	    progressWrapper.addView(left);
	    
	    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	    		width - edge * 2, ViewGroup.LayoutParams.WRAP_CONTENT); 
	    progressBar.setLayoutParams(params);
	    progressBar.setMax(100);
	    progressWrapper.addView(progressBar);
	    
	    OccupyView right = new OccupyView(this.getContext(), true);
	    right.setSpace(edge);
	    progressWrapper.addView(right);
	    
	    ArrayList<View> views = new ArrayList<View>();
	    views.add(titleText);
	    views.add(detailText);
	    views.add(progressWrapper);
	    // These are seven weights against three views, summing to 414 to match setWeightSum. Their
	    // pairing with the views is left to WeightedLayoutHelper.
	    ArrayList<Integer> weights = new ArrayList<Integer>();
	    weights.add(130);
	    weights.add(47);
	    weights.add(17);
	    weights.add(47);
	    weights.add(17);
	    weights.add(47);
	    weights.add(109);
	    content.setWeightSum(414);
	    WeightedLayoutHelper.addWeightedColumnViews(content, views, weights);
		this.setContentView(content);
		Window window = this.getWindow();  
	    WindowManager.LayoutParams params2 = window.getAttributes();  
	    params2.width = width;
	    // Height is width*414/1014 in integer math, so a 960 px width gives 391 px.
	    params2.height = width * 414 / 1014;
	    window.setAttributes(params2);
	}
	
	/**
	 * The bar's max is 100, so percents is read as a value from 0 to 100.
	 */
	public final void updateProgress(int percents, String detailStatus)
	{
		detailText.setText(detailStatus);
		progressBar.setProgress(percents);
	}
	
	/**
	 * Clears the bar as well, so each new headline begins at 0.
	 */
	public final void setHeadline(String status)
	{
		titleText.setText(status);
		progressBar.setProgress(0);
	}

}
