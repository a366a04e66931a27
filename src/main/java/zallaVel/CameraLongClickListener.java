/*
 * On a long press, makes sure the picture directory exists, then opens FileAct_Imi on it in
 * camera-source mode through the theme's animated start.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.SourceType;
import com.sydalia.ui.style.Theme;

import java.io.File;

final class CameraLongClickListener implements View.OnLongClickListener
{
	final MetroMainAct host;

	CameraLongClickListener(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final boolean onLongClick(View v)
	{
		Intent showPic = new Intent(host.activity, FileAct_Imi.class);
		String path = AppUtils.getPicDirectory();
		File folder = new File(path);
		// The folder is created before launching so the browser opens an existing directory.
		if (!folder.exists())
		{
			folder.mkdirs();
		}
		showPic.putExtra(FileAct_Imi.modeKey, (byte) 4);
		showPic.putExtra("PATH", AppUtils.getPicDirectory());
		showPic.putExtra("src", SourceType.src_lan_camera.ordinal());
		Theme.getInstance().startWithAnimation(host.activity, showPic);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
