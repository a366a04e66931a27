/*
 * Sets a view's background to a square icon loaded from the app's assets. The icon is picked by
 * the int ordinal of a MenuType constant. Its side scales with the screen width and with
 * MetroMainAct.getScale, so all icons drawn on one screen share the same size.
 */
package zallaVel;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.sydalia.ui.AppUtils;

public final class IconLoader {
	
	/**
	 * type must be a MenuType ordinal. A value that matches no branch leaves drawable null, and
	 * that null is what reaches setBackgroundCompat.
	 */
	public static void applyIcon(View view, int type) {
		BitmapDrawable drawable = null;
		// Width times 326 is divided by 2048 in integer arithmetic before the scale is applied.
		// For example, a width of 1080 gives 352080 / 2048 = 171, and 171 times the scale is cast
		// back to int.
		int size = (int) (view.getContext().getResources().getDisplayMetrics().widthPixels * 326 / 2048 * MetroMainAct.getScale());
		
		// Branches compare against ordinal(), so reordering or inserting MenuType constants
		// changes which asset an int selects. usr is ordinal 0, status 1 and conn 2.
		if (type == MenuType.usr.ordinal()) {
			// Each branch passes size as both width and height, so the requested bitmap is always
			// square.
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/Personal change small.png", size, size);
		} else if (type == MenuType.status.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/status.png", size, size);
		} else if (type == MenuType.conn.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/connection.png", size, size);
		} else if (type == MenuType.wifidisk.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/wifi_disk chang.png", size, size);
		}else if (type == MenuType.setting.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/setting.png", size, size);
		} else if (type == MenuType.more.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/more.png", size, size);
		} else if (type == MenuType.camera.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/Instagram_change.png", size, size);
		} else if (type == MenuType.wps.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/wps.png", size, size);
		} else if (type == MenuType.plus.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/plus.png", size, size);
		} else if (type == MenuType.http_share.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/http_share.png", size, size);
		} else if (type == MenuType.wan_camera.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/Instagram_inte.png", size, size);
		} else if (type == MenuType.configure.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/Configure.png", size, size);
		} else if (type == MenuType.configTool.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/config_tool.png", size, size);
		} else if (type == MenuType.firewall.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/firewall.png", size, size);
		} else if (type == MenuType.uim.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/uim2.png", size, size);
		} else if (type == MenuType.wps_config.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/wps_config.png", size, size);
		} else if (type == MenuType.mysmartfren.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/smart_bk_alpha.png", size, size);
		} else if (type == MenuType.fota.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/fota.png", size, size);
		} else if (type == MenuType.web_rtc.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/web_rtc.png", size, size);
		} else if (type == MenuType.about.ordinal()) {
			drawable = AppUtils.loadAssetBitmapSize(view.getContext(), "res/smartfren_haier/about.png", size, size);
		}
		
		// Runs for every type, including unmatched ones, where drawable is still null.
		AppUtils.setBackgroundCompat(view, drawable);
	}
		
}
