/*
 * Builds a scrolling URL-filter settings screen with an enable checkbox, a description, a
 * FilterListView over urlList, a product-dependent hint and an Apply button. It then loads the
 * current settings on a background thread behind a blocking wait dialog. applyLoadedData replaces
 * urlList's contents with the loaded URLs and sets the checkbox and list visibility, and apply()
 * starts the submit thread.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.zennora.set.FilterListView;
import com.zennora.set.FilterType;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetURLFilterLayout extends MTSCmnLayout_WithScroll implements Updatable
{
	int textSize = 15;
	LinearLayout container;
	CheckBox filterCheckBox;
	FilterListView urlListView;
	/**
	 * Backing list for urlListView. It is created in addFilterViews, so it stays null until the
	 * constructor has called that method.
	 */
	ArrayList urlList;
	
	public SetURLFilterLayout(Context paramContext)
	{
		super(paramContext);
		int i = AppUtils.dpToPx(getContext(), 10.0F);
		this.container = new LinearLayout(getContext());
		this.container.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.container.setPadding(i, i, i, i);
		this.container.setLayoutParams(localLayoutParams);
		addView(this.container);
		// Must run before anything touches filterCheckBox or urlList, both of which it creates; it
		// also places them at the top of the container.
		addFilterViews();
		TextView localTextView = new TextView(getContext());
		localTextView.setTextSize(13);
		localTextView.setTextColor(Color.BLACK);
		// The domain-format hint is shown only on isProd6600. Other products add the cache hint
		// but leave it GONE.
		if(AppUtils.isProd6600())
		{
			localTextView.setText("Please input the domain that you want to filter,for example if you want to filter Google then you need to put www.google.com or google.com,other format URL can not be filtered, like:http://www.google.com or https://www.google.com");
			this.container.addView(localTextView);
		}
		else
		{
			localTextView.setText("Please clear the file cache on your browser setting after click 'APPLY' button.For details,see the URL Filter introduction in the Help file.");
			localTextView.setVisibility(View.GONE);
			this.container.addView(localTextView);
		}
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLinearLayout);
		localLinearLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10.0F), 0, 0);
		TextView localTextView2 = Theme.createButton(getContext());
		localTextView2.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(localTextView2);
		localLinearLayout.setGravity(Gravity.RIGHT);
		localLinearLayout.addView(localTextView2);
		this.container.addView(localLinearLayout);
		localTextView2.setOnClickListener(new UrlFilterClickListener(this));
		
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		// Loading runs on a new thread in UrlFilterLoadTask while the blocking wait dialog is up.
		new Thread(new UrlFilterLoadTask(this)).start();
	}

	// Fills the URL list from the loaded data and shows it for the switch state
	static void applyLoadedData(SetURLFilterLayout layout, ContextHolder reader, String enabled)
	{
		// The ten "-" placeholders from addFilterViews are dropped here. With three loaded URLs
		// the list ends as those three plus the marker, four elements in all, and no count limit
		// applies.
		layout.urlList.clear();
		while (true)
		{
			String url = AppUtils.extractBetween(reader, "<url>", "</url>");
			if (url == null)
				break;
			layout.urlList.add(url);
		}
		// The list view draws its last element as the add row, so the marker it expects goes
		// last and every loaded entry stays visible.
		layout.urlList.add("xx-kk");
		// Only "0" turns filtering off, and any other value shows the list. Both branches reassign
		// items to urlList, the same instance urlListView was built with.
		if (enabled.equals("0"))
		{
			layout.filterCheckBox.setChecked(false);
			layout.urlListView.items = layout.urlList;
			layout.urlListView.refresh();
			layout.urlListView.setVisibility(View.GONE);
		}
		else
		{
			layout.filterCheckBox.setChecked(true);
			layout.urlListView.items = layout.urlList;
			layout.urlListView.refresh();
			layout.urlListView.setVisibility(View.VISIBLE);
		}
	}
	
	private void addFilterViews()
	{
		this.filterCheckBox = new CheckBox(getContext());
		this.filterCheckBox.setTextSize(textSize);
		this.filterCheckBox.setText("Enable URL Filter");
		this.filterCheckBox.setTextColor(Color.BLACK);
		this.filterCheckBox.setOnCheckedChangeListener(new UrlFilterSwitchListener(this));
		this.container.addView(this.filterCheckBox);
		TextView localTextView = new TextView(getContext());
		localTextView.setTextSize(13);
		localTextView.setTextColor(Color.BLACK);
		localTextView.setText("The function to filter URL in the wireless local area network (WLAN),it can be used to restrict the user access to the specific internet services.");
		this.container.addView(localTextView);
		this.urlList = new ArrayList();
		// Ten "-" placeholders fill the list until applyLoadedData replaces them.
		for (int i = 0; i < 10; i++)
			this.urlList.add("-");
		this.urlListView = new FilterListView(getContext(), this.urlList, FilterType.URL);
		this.container.addView(this.urlListView);
	}
	
	@Override
	public final void init()
	{
		
	}

	@Override
	public final void attachActionBar(ActionBar bar)
	{
		bar.setTitle("URL Filter");
	}
	
	/**
	 * Shows the blocking wait dialog and submits on a new thread through UrlFilterSubmitTask; this
	 * method itself checks no entries.
	 */
	public final void apply()
	{
		Context context = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context);
		new Thread(new UrlFilterSubmitTask(this)).start();
	}
}
