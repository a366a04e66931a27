/*
 * List adapter that draws each CellData as one MyGridView row, either inflated from gridview_item
 * or reused from the recycled view. Rows alternate between two background colours by position.
 * Each row shows the title in a 200 px cell and the subtitle in a cell spanning the rest of the
 * parent's width.
 */
package com.wc.myacharengine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wc.myacharengine.model.CellData;
import com.wc.myacharengine.view.MyGridView;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

public class CellAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();

	public CellAdapter(Context context) {
		this.context = context;
	}
	//绑定成员变量
	public final void setItems(List data) {
		// Keeps the caller's list reference as is; getCount and getView read it directly.
		this.items = data;
	}
	//获取个数
	@Override
	public int getCount() {
		return items.size();
	}
	//获取当前项
	@Override
	public Object getItem(int item) {
		return items.get(item);
	}
	//获取当前id
	@Override
	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}
	//获取view，这个方法是要在没项数都要执行一次
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGridView cell = null;
		if (convertView == null) {
			//LayoutInflater.inflate()作用就是拿出一个布局的view，这个view存储在mainView中
			View mainView = LayoutInflater.from(this.context).inflate(R.layout.gridview_item, null);
			cell = (MyGridView) mainView;
		} else {
			cell = (MyGridView) convertView;
		}

		CellData data = (CellData) this.items.get(position);
		// setCellBackground also clears the row's old cells, so a recycled view does not keep the
		// cells of the row it showed before. Even positions get #f7ebfa and odd positions #a1c9dc.
		cell.setCellBackground(position % 2 == 0 ? Color.parseColor("#f7ebfa") : Color.parseColor("#a1c9dc"));
		cell.addCell(data.getTitle(), 200);
		// The subtitle cell takes the remaining width; with a 1080 px parent it is 880 px wide.
		cell.addCell(data.getSubtitle(), parent.getWidth() - 200);

		cell.setMinimumHeight(50);
		cell.invalidate();// 刷新布局

		return cell;

	}
}
