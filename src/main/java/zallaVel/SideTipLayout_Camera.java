/*
 * Shows a photo upload result as a full-width, bottom-gravity banner and acts on taps. showSuccess
 * and showFailure set the state and text, slide the banner in and schedule hideTask on the host's
 * handler ten seconds later, cancelling any pending run first so a repeated call restarts the
 * timer. setPath and showFailure record the share mode, and onClick branches on state and mode to
 * open the file browser activity, start a share login on a new thread, or open the picture folder.
 * The context must be a TipHost, since both show methods cast it.
 */
package zallaVel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.SourceType;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.io.File;

public class SideTipLayout_Camera extends TextView implements View.OnClickListener
{
	String              wanPath;
	/**
	 * Passed to the file browser as HTTP_PATH when a LAN success banner is tapped.
	 */
	String              lanPath;
	AnimationHelper     animator = new AnimationHelper();
	public String       successText = null;
	public String       failText = null;
	/**
	 * Selects the onClick branch; it reads as success until a show method runs.
	 */
	ResultDisplay  state = ResultDisplay.show_suc;
	ShareMode            source = ShareMode.lan;
	int                 textSize = 15;
	Runnable            hideTask;

	public SideTipLayout_Camera(Context context){
		super(context);
		this.successText = context.getResources().getString(R.string.w_photouploadsuccess);
		this.failText    = context.getResources().getString(R.string.w_photouploadfailed);
		this.setVisibility(GONE);
		this.setBackgroundColor(MainMetro_Cpy.wifiDiskBgColor);
		this.setOnTouchListener(new HighlightTouchListener2(this));
		this.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		int padding = AppUtils.dpToPx(context, 10);
		Resources res        = context.getResources();
		DisplayMetrics dmc   = res.getDisplayMetrics();
		int maxWidth         = dmc.widthPixels - AppUtils.dpToPx(context, 10);
		// Fits the success text, starting from 15, into the screen width less 10dp; the failure
		// text reuses that size without a fit of its own.
		int fitTextSize      = ViewFactory.fitTextSize(context, textSize, maxWidth, this.successText);
		textSize             = fitTextSize;
		this.setTextSize(fitTextSize);
		this.setPadding(0, padding, 0, padding);
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		this.setClickable(true);
		this.setOnClickListener(this);
		this.setLayoutParams(params);
		// Kept as one instance so removeCallbacks in the show methods can cancel the same pending
		// run.
		hideTask = new HideTipTask(this);
	}


	public final void showSuccess(){
		state = ResultDisplay.show_suc;
		TipHost   host  = (TipHost)getContext();
		// Drops a hide still pending from an earlier show, so the banner lasts the full 10 * 1000
		// ms from this call.
		host.getHandler().removeCallbacks(hideTask);
		this.setText(successText);
		this.refreshVisibility(true);
		host.getHandler().postDelayed(hideTask, 10 * 1000);
	}

	public final void showFailure(ShareMode source){
		this.source = source;
		state = ResultDisplay.show_fail;
		TipHost   host  = (TipHost)getContext();
		host.getHandler().removeCallbacks(hideTask);
		this.setText(failText);
		this.refreshVisibility(true);
		host.getHandler().postDelayed(hideTask, 10 * 1000);
	}

	/**
	 * With isAnimation true it slides the banner in whether it was gone or visible; with false it
	 * slides out only when visible, and a GONE or INVISIBLE banner is left as it is.
	 */
	public final void refreshVisibility(boolean isAnimation){
		if(this.getVisibility() == GONE){
			if(isAnimation)animator.slideInBottom(this);
		}
		else if(this.getVisibility() == VISIBLE){
			if(isAnimation)animator.slideInBottom(this);
			else animator.slideOutBottom(this);
		}
	}

	/**
	 * Sets the mode onClick will use and stores the path for that mode only, leaving the other
	 * path unchanged.
	 */
	public final void setPath(boolean isLan, String path){
		if(isLan){
			source   = ShareMode.lan;
			lanPath  = path;
		}
		else{
			source   = ShareMode.wan;
			wanPath  = path;
		}
	}
	@Override
	public void onClick(View v) {
		/*show success*/
		if(state == ResultDisplay.show_suc){
			// Success in LAN mode opens the file browser in mode 1 at lanPath.
			if(source == ShareMode.lan){
				Intent intent  = new Intent(getContext(), FileAct_Imi.class);
				intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
				intent.putExtra("HTTP_PATH", lanPath);
				Theme.getInstance().startWithAnimation(getContext(), intent);
			}
			else if(source == ShareMode.wan){
				// WAN success needs a network: without one only a toast is shown; with one a
				// blocking wait dialog appears and HttpShareLoginTask runs on a new thread, off
				// the UI thread.
				if(!AppUtils.isNetworkAvailable(getContext())){ //network not available
					Toast.makeText(getContext(), getContext().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
				}	
				else{
					getContext().getString(R.string.please_wait);
					DialogHelper.showWaitDialogBlocking(getContext());
					new Thread(new HttpShareLoginTask(this)).start();
				}
			}
		}
		/*show failure*/
		else if(state == ResultDisplay.show_fail){
			// Both failure branches create the picture directory if missing, then open the browser
			// in mode 4 at it; they differ only in the SourceType ordinal sent as src.
			if(source == ShareMode.lan){
				Intent intent  = new Intent(getContext(), FileAct_Imi.class);
				String picPath = AppUtils.getPicDirectory();
				File file = new File(picPath);
				if(!file.exists()){file.mkdirs();}
				intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
				intent.putExtra("PATH", AppUtils.getPicDirectory());
				intent.putExtra("src", SourceType.src_lan_camera.ordinal());
				Theme.getInstance().startWithAnimation(getContext(), intent);
			}
			else if(source == ShareMode.wan){
				Intent intent  = new Intent(getContext(), FileAct_Imi.class);
				String picPath = AppUtils.getPicDirectory();
				File file = new File(picPath);
				if(!file.exists()){file.mkdirs();}
				intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
				intent.putExtra("PATH", AppUtils.getPicDirectory());
				intent.putExtra("src", SourceType.src_wan_camera.ordinal());
				Theme.getInstance().startWithAnimation(getContext(), intent);
			}
		}
	}
}
