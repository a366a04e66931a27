/*
 * Builds one list row as three stacked rows of text views. The first row holds a bold 17 sp title,
 * the second a 13 sp line, and the third two 13 sp views side by side. The views are left empty
 * here and are exposed as public fields.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public final class WifiEntryView extends LinearLayout
{
  final PortForwardListView owner;
  public LinearLayout secondRow;
  public LinearLayout thirdRow;
  public TextView fourthView;
  public TextView secondView;
  public TextView thirdView;
  public TextView titleView;
  
  public WifiEntryView(PortForwardListView owner, Context context)
  {
    super(context);
    this.owner = owner;
    setOrientation(1);
    AppUtils.dpToPx(getContext(), 10.0F);
    LinearLayout titleRow = new LinearLayout(context);
    AppUtils.setMatchWidthWrapHeight(titleRow);
    addView(titleRow);
    this.titleView = new TextView(context);
    this.titleView.setTextSize(17.0F);
    this.titleView.setTextColor(-16777216);
    this.titleView.getPaint().setFakeBoldText(true);
    titleRow.addView(this.titleView);
    this.secondRow = new LinearLayout(context);
    AppUtils.setMatchWidthWrapHeight(this.secondRow);
    addView(this.secondRow);
    this.secondView = new TextView(context);
    this.secondView.setTextSize(13.0F);
    this.secondView.setTextColor(-16777216);
    this.secondRow.addView(this.secondView);
    this.thirdRow = new LinearLayout(context);
    AppUtils.setMatchWidthWrapHeight(this.thirdRow);
    addView(this.thirdRow);
    this.thirdView = new TextView(context);
    this.thirdView.setTextSize(13.0F);
    this.thirdView.setTextColor(-16777216);
    // width of the label followed by the widest port number, measured once
    if (PortForwardListView.instanceCount == 0)
      PortForwardListView.instanceCount = 
        (int)this.thirdView.getPaint().measureText(new StringBuilder(String.valueOf(owner.localPortLabel)).append("65535").toString());
    this.thirdRow.addView(this.thirdView);
    this.fourthView = new TextView(context);
    this.fourthView.setTextSize(13.0F);
    // The 10 dp left padding keeps fourthView off thirdView's text in the same row.
    this.fourthView.setPadding(AppUtils.dpToPx(getContext(), 10.0F), 0, 0, 0);
    this.fourthView.setTextColor(-16777216);
    this.thirdRow.addView(this.fourthView);
  }
}
