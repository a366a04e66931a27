/*
 * Activity that shows twenty sample rows under a header row of cells. It loads the main layout,
 * finds the list by the platform list id, fills a CellAdapter with CellData items, and builds a
 * MyGridView header with fixed pixel cell widths. The header is added before setAdapter because
 * older platform versions accept header views only in that order.
 */
package com.wc.myacharengine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.wc.myacharengine.model.CellData;
import com.wc.myacharengine.adapter.CellAdapter;
import com.wc.myacharengine.view.MyGridView;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

public class ACharEngineActivity extends Activity {

	private MyGridView header;
	private ListView listView;
	private CellAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		this.listView = (ListView) findViewById(android.R.id.list);

		this.header = new MyGridView(this);
		this.adapter = new CellAdapter(this);

		List<CellData> data = new ArrayList<CellData>();
		// Twenty rows; each of the four fields gets the row number 0 to 19 appended.
		for (int i = 0; i < 20; i++) {
			data.add(new CellData("\ufffd\u01ba\ufffd\ufffd\u02bb--" + i, "\ufffd\ufffd\u02fe\ufffd\ufffd\ufffd\ufffd--" + i,
					"\ufffd\u2eea\u00b7" + i + "\ufffd\ufffd",
					"\ufffd\u00b7\ufffd\ufffd\u00bc\ufffd\ufffd\ufffd" + i + "\ufffd\ufffd"));
		}
		adapter.setItems(data);

		header.setMinimumHeight(50);
		// setCellBackground also clears the cell list, so it must come before the addCell calls or
		// the header cells would be lost.
		header.setCellBackground(Color.parseColor("#e5e5e5"));
		// Header cells are drawn left to right at these pixel widths, 60 + 200 + 200 + 200 + 400 =
		// 1060 px in all.
		header.addCell("\ufffd\ufffd\ufffd", 60);
		header.addCell("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", 200);
		header.addCell("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", 200);
		header.addCell("\ufffd\u00b7\ufffd\ufffd\u0635\ufffd", 200);
		header.addCell("\ufffd\ufffd\ufffd\ufffd", 400);

		listView.addHeaderView(header);// 可以加多个头部试图。
		listView.setAdapter(adapter);// adapter搭配适配器，绑定数据
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
