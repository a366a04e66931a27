/*
 * On a click, turns the typed text into an SMB folder entry in the activity's list and makes it
 * the current path.
 */
package demo.playfile;

import android.view.View;

import demo.playfile.model.FileItem;

/**
 * 添加路径监听
 */
final
class AddPathListener implements View.OnClickListener
{
	final PlayfileActivity activity;
	
	AddPathListener(PlayfileActivity context)
	{
		this.activity = context;
	}

	@Override
	public final
	void onClick(View view)
	{
		String path = activity.pathInput.getText().toString();
		activity.adapter.add( new FileItem( path,"smb://"+path+"/",false ) );
		activity.currentPath = "smb://"+path+"/";
	}
}
