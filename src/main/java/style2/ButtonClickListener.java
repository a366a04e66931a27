/*
 * Click listener that hands every click on its view to the held activity's startConnectOrPrompt,
 * whichever view was clicked.
 */
package style2;

import android.view.View;

final class ButtonClickListener
  implements View.OnClickListener
{
  final Style2Act activity;

  ButtonClickListener(Style2Act paramStyle2Act)
  {
    this.activity = paramStyle2Act;
  }

  public final void onClick(View paramView)
  {
    this.activity.startConnectOrPrompt();
  }
}
