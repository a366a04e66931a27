package zallaVel;

import android.view.View;

/**
 * A login form: its submit button, and the click handling that the Done key and the press
 * highlight forward to.
 */
public abstract class LoginFormController implements View.OnClickListener
{
	/**
	 * Colour of a red button while pressed; HighlightTouchListener uses the same value.
	 */
	public static int buttonPressedColor = 0xFFC53030;

	View submitButton;
}
