package zallaVel;

import android.view.View;

/**
 * A panel whose highlight view is tinted by ButtonTouchHighlight while pressed.
 */
final class HighlightPanel
{
	static int pressedColor = 0xFFC53030;
	static int normalColor = 0xFFF33B3B;

	View highlightView;
}
