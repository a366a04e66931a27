/*
 * Builds a settings page with two rows, each a padded label beside a horizontal radio group:
 * Disable/Enable for data roaming and Auto/Manual for the operator mode. The constructor creates
 * the rows before the build methods fill and attach them. Each group reports check changes to a
 * listener built with this page. updateState records incoming state codes in roamingMode and
 * operatorMode.
 */
package com.pages.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class PageNetworkOperators extends LinearLayout {
	int labelTextSize = 20;
	int smallTextSize = 14;
	int radioTextSize = 18;

	/**
	 * Field initializers run after super(context), so getContext() already returns the context
	 * here.
	 */
	int groupRightPadding = AppUtils.dpToPx(this.getContext(), 20);
	int spacing = AppUtils.dpToPx(this.getContext(), 10);
	int smallSpacing = AppUtils.dpToPx(this.getContext(), 5);

	String roamingLabel = "Data Roaming";
	String operatorLabel = "Network Operators";

	//部件
	LinearLayout roamingRow;
	LinearLayout operatorRow;
	LinearLayout extraRow;
	// 数据模式
	RadioButton disableButton;
	RadioButton enableButton;
	// 操作模式
	RadioButton autoButton;
	RadioButton manualButton;

	// 操作模式
	int operatorMode;
	// 数据模式
	int roamingMode;

	/**
	 * The rows must exist before the build methods run, because those methods add views into them.
	 * The build order sets the order in which rows are added to the page.
	 */
	public PageNetworkOperators(Context context) {
		super(context);

		// 初始化UI
		setPadding(spacing, 0, spacing, 0);
		// 行
		roamingRow = this.createRow();
		operatorRow = this.createRow();
		extraRow = this.createRow();
		// 构建内容
		buildRoamingRow();
		buildOperatorRow();
	}

	// 创建行
	private LinearLayout createRow() {
		LinearLayout row = new LinearLayout(getContext());
		// 布局
		row.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Each row sits spacing, 10 dp, below what precedes it.
		layoutParam.topMargin = spacing;
		row.setLayoutParams(layoutParam);

		return row;
	}

	// 设置单选
	private void styleRadioButton(RadioButton button, String text) {
		button.setTextSize(radioTextSize);
		button.setText(text);
		// 布局
		RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		// A width of 0 with weight 1 makes the two buttons split the group's width equally.
		button.setLayoutParams(layoutParam);
	}

	// 设置标签样式
	private void styleLabel(TextView textView, String text) {
		// 背景 透明
		textView.setBackgroundColor(0);
		// 文本色 黑色
		textView.setTextColor(Color.BLACK);
		textView.setText(text);

		// 布局
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centres the label vertically against the radio group in the same horizontal row.
		layoutParam.gravity = Gravity.CENTER_VERTICAL;
		textView.setLayoutParams(layoutParam);

		textView.setTextSize(labelTextSize);

	}

    // 数据模式行
	private void buildRoamingRow() {
		// 标签
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(roamingLabel);
		// Pads the shorter label to the longer one's length. "Data Roaming" has 12 characters and
		// "Network Operators" has 17, so 5 spaces are appended.
		if (roamingLabel.length() < operatorLabel.length()) {
			int diff = operatorLabel.length() - roamingLabel.length();
			for (int i = 0; i < diff; i++) {
				strBuilder.append(" ");
			}
		}
		TextView dataRoamingLabel = new TextView(this.getContext());
		styleLabel(dataRoamingLabel, strBuilder.toString());

		// 选项
		RadioGroup roamingGroup = createRadioGroup();
		disableButton = new RadioButton(this.getContext());
		enableButton = new RadioButton(this.getContext());
		styleRadioButton(disableButton, "Disable");
		styleRadioButton(enableButton, "Enable");
		// The checked-change listener receives the checked button's id, so these fixed ids,
		// distinct from 10012 and 10013, tell the buttons apart.
		disableButton.setId(10010);
		enableButton.setId(10011);
		roamingGroup.addView(disableButton);
		roamingGroup.addView(enableButton);
		roamingGroup.setOnCheckedChangeListener(new OperatorModeListener(this));

		// 将标签和选项添加到行中
		roamingRow.addView(dataRoamingLabel);
		roamingRow.addView(roamingGroup);

		// 将行添加到 PageNetworkOperators
		this.addView(roamingRow);
	}

	// 网络操作模式行
	private void buildOperatorRow() {
		// 标签
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(operatorLabel);
		// With the current labels this test fails, because the operator label is already the
		// longer one, so no spaces are added.
		if (operatorLabel.length() < roamingLabel.length()) {
			int diff = roamingLabel.length() - operatorLabel.length();
			for (int i = 0; i < diff; i++) {
				strBuilder.append(" ");
			}
		}
		TextView operatorLabel1 = new TextView(this.getContext());
		styleLabel(operatorLabel1, strBuilder.toString());

		// 选项
		RadioGroup operatorGroup = createRadioGroup();
		autoButton = new RadioButton(this.getContext());
		manualButton = new RadioButton(this.getContext());
		styleRadioButton(autoButton, "Auto");
		styleRadioButton(manualButton, "Manual");
		autoButton.setId(10012);
		manualButton.setId(10013);
		operatorGroup.addView(autoButton);
		operatorGroup.addView(manualButton);
		// The operator group gets its own listener class, which is also given this page.
		operatorGroup.setOnCheckedChangeListener(new OperatorSecondModeListener(this));

		// 将标签和选项添加到行中
		operatorRow.addView(operatorLabel1);
		operatorRow.addView(operatorGroup);

		// 将行添加到 PageNetworkOperators
		this.addView(operatorRow);
	}

	//创建单选组
	private RadioGroup createRadioGroup() {
		RadioGroup group = new RadioGroup(this.getContext());
		group.setOrientation(RadioGroup.HORIZONTAL);
		group.setBackgroundColor(0);
		group.setPadding(0, 0, groupRightPadding, 0);
		// 布局
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		// A width of 0 with weight 1 gives the group all the row width the label leaves. The left
		// margin and 20 dp of right padding add space on either side.
		layoutParam.gravity = Gravity.CENTER_VERTICAL;
		layoutParam.leftMargin = spacing;
		group.setLayoutParams(layoutParam);

		return group;
	}

	//更新状态
	public final void updateState(int mState) {
		// Codes 0 and 1 set roamingMode to 1 and 2, and codes 2 and 3 set operatorMode to 1 and 2.
		// Any other code changes nothing. Only the fields change, not the checked buttons.
		if (mState == 0)
			roamingMode = 1;
		else if (mState == 1)
			roamingMode = 2;
		else if (mState == 2)
			operatorMode = 1;
		else if (mState == 3)
			operatorMode = 2;
	}
}
