/*
 * Shows a non-cancelable tip bubble. It inflates the overlay layout, fills in a fixed button label
 * and tip text, sizes both to three fifths of the screen width and moves the window off centre.
 * Its button is wired to CancelClickListener, which cancels the dialog.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xl.in.xlgo.R;

public class BubbleDialog extends Dialog {
	
	/**
	 * Static, so each new dialog overwrites the screen size left by the one built before it.
	 */
	private static int screenWidth=0;
	private static int screenHeight=0;

	Context context=null;
	private View contentView=null;
	private TextView button=null;
	private TextView tipText=null;
	
	public BubbleDialog(Context context) {
		super(context, R.style.bubble_dialog_old);
		this.context=context;
		
		DisplayMetrics dm=context.getResources().getDisplayMetrics();
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		
		contentView=getLayoutInflater().inflate(R.layout.overlay_pop, null);
		
		button=(TextView)contentView.findViewById(R.id.bubble_btn);
		button.setText("I know");
		
		tipText=(TextView)contentView.findViewById(R.id.bubble_text);
		tipText.setText("Long click on the file to open operation");
		
		button.setOnClickListener(new CancelClickListener(this));
		
		// On a 1080x1920 screen the width is 1080/5*3 = 648 and the height is 1920/8 = 240, so the
		// window below moves by x -135 and y -240.
		int tmpWidth=(screenWidth/5)*3;
		int tmpHeight=screenHeight/8;
		System.out.println("tmpWidth=****="+tmpWidth);
		System.out.println("tmpHeight=++++="+tmpHeight);
		button.setMinWidth(tmpWidth);
		tipText.setMaxWidth(tmpWidth);
		
		// Shift the bubble up and to the left of the screen centre
		Window wind = getWindow();  
	    WindowManager.LayoutParams lp = wind.getAttributes();  
	    lp.x=-(screenWidth/8);
	    lp.y=-tmpHeight;  
	    lp.width=tmpWidth;
	    wind.setAttributes(lp); 
		
		// The back key does not close it, so the button is the user's way out.
		this.setCancelable(false);
		setContentView(contentView);
	}
	
	

}
