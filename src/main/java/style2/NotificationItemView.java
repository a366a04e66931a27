/*
 * Builds one notification row: a top line holding a one-line title and a right-aligned one-line
 * date, above a content text of at most two lines. All three texts take NotificationList.textSize,
 * and setHighlighted switches them between itemColor and textColor.
 */
package style2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public final class NotificationItemView extends LinearLayout{
		TextView date;
		TextView title;
		TextView content; 
		final NotificationList sm;
			public NotificationItemView(NotificationList sm,Context context) {
				super(context);
				this.sm =sm;
				// Three dp above and below separates consecutive rows.
				int dif =AppUtils.dpToPx(getContext(), 3f);
				setPadding(0, dif, 0, dif);
				setOrientation(LinearLayout.VERTICAL);

				// The inner layout keeps LinearLayout's default horizontal orientation, so title
				// and date share one line.
				LinearLayout il = new LinearLayout(context);
				addView(il);
				
				title = createTextView();
				title.setMaxLines(1);
				il.addView(title);

				date = createTextView();
				date.setMaxLines(1);
				AppUtils.setMatchWidthWrapHeight(date);
				date.setGravity(Gravity.RIGHT);
				il.addView(date);
				
				content = createTextView();
				content.setMaxLines(2);
				addView(content);
			}
			
			private TextView createTextView() {
				TextView view = new TextView(getContext());
				view.setTextSize(NotificationList.textSize);
				return view;
			}
			
			/**
			 * Colors are set on every call rather than tracked, so repeating a value is harmless.
			 */
			public final void setHighlighted(boolean isHighlighted){
				if (isHighlighted) {
					title.setTextColor(NotificationList.itemColor);
					date.setTextColor(NotificationList.itemColor);
					content.setTextColor(NotificationList.itemColor);
				} else {
					title.setTextColor(NotificationList.textColor);
					date.setTextColor(NotificationList.textColor);
					content.setTextColor(NotificationList.textColor);
				}

			}
	}
