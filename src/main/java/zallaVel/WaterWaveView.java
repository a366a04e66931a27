/*
 * Draws a square, tappable circular gauge: a translucent ring with a border on its inner edge,
 * three centred texts, and a lower arc, plus a moving sine band of vertical lines while waving is
 * set. Stroke widths, wave amplitude and text sizes come from dp values times the height scale and
 * scale in initPaints; radius, the wave arc angle and the text offset are derived from the size in
 * onSizeChanged. Each waving onDraw advances phase by one, so successive frames shift the wave. A
 * press inside the circle's bounding square fills the disc until release, and a release then shows
 * MetroMainAct's menu.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

public class WaterWaveView extends View
{
	private Paint      ringPaint;
	private Paint      borderPaint;
	private Paint      linePaint;
	private Paint      strokePaint;
	private Paint      textPaint;
	private Paint      hintPaint;
	private Paint      subTextPaint;
    private Paint      fillPaint;
	private Path       wavePath;
	private long       phase;
	private int        radius;
	private int        viewWidth;
	private int        viewHeight;
	/**
	 * strokeWidth and borderWidth are replaced in initPaints; hairlineWidth keeps 1.
	 */
	private int        strokeWidth   = 15;
	private int        borderWidth   = 2;
	private int        hairlineWidth = 1;
	private int        primaryColor  = Color.WHITE;
	private int        fillColor     = Color.WHITE;
	private int        lineColor     = Color.WHITE;
	/**
	 * Fraction of the view height below the wave; 0.5 puts the wave's rest line at mid-height.
	 */
	private float      waterLevel    = 0.5f;
	private Context    context;
	private boolean    pressed;
    Handler            refreshHandler;
	boolean            waving;
	/*drawing parameter*/
	private final float      waveFactor = 0.033f;
	private int        sampleCount = 50;
	private String            mainText    = "";
	private String            subText     = "";
	private float             arcStart    = 0;
	private int               textOffset  = 0;
	/*动画参数*/
	private float             waveAmplitude = 10;
	private final float       arcFactor = 0.07f;
	private float             idleArcStart = 0;
	private int               idleOffset   = 0;
	/**
	 * Read only in initPaints, which runs from the constructors, so changing it later does not
	 * resize existing paints or strokes.
	 */
	public float			         scale = 1.0f;

	/**
	 * EXACTLY uses the spec size; otherwise padding plus the suggested minimum, combined under
	 * AT_MOST with the spec size by max for width and min for height. onMeasure then squares the
	 * result.
	 */
	private int measureSize(final int measureSpec, final boolean isWidth){
		final int specMode =  MeasureSpec.getMode(measureSpec);
		final int specSize =  MeasureSpec.getSize(measureSpec);
		final int padding =   isWidth ? (getPaddingLeft() + getPaddingRight()) : (getPaddingTop() + getPaddingBottom());

		int size;
		if(specMode ==  MeasureSpec.EXACTLY){
			size = specSize;
		}
		else{
			size = padding + ( isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight() );
			if(specMode ==  MeasureSpec.AT_MOST){
				if(isWidth){
					size = Math.max(size, specSize);
				}
				else{
					size = Math.min(size, specSize);
				}
			}
		}
		return size;
	}

	private void initPaints()
	{
		// Example with 10dp = 30 px and both factors 1: strokeWidth 30, borderWidth 30*2/15 = 4,
		// and waveAmplitude 24 when 8dp is 24 px.
		strokeWidth   = (int) (AppUtils.dpToPx(getContext(),10)*MetroMainAct.getHeightScale(getContext())*scale);
		borderWidth   = (int) (AppUtils.dpToPx(getContext(),10)*MetroMainAct.getHeightScale(getContext())*2.0f/15.0f*scale);
		waveAmplitude = scale*AppUtils.dpToPx(getContext(),8)*MetroMainAct.getHeightScale(getContext());
		ringPaint = new Paint();
		ringPaint.setColor(fillColor);
		ringPaint.setAlpha(100);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setAntiAlias(true);
		ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAlpha(50);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);

		borderPaint = new Paint();
		borderPaint.setColor(primaryColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(borderWidth);

		strokePaint = new Paint();
		strokePaint.setColor(primaryColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(hairlineWidth);

		textPaint = new Paint();
		textPaint.setColor(primaryColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(scale*AppUtils.dpToPx(getContext(),24)*MetroMainAct.getHeightScale(getContext()));

		hintPaint = new Paint();
		hintPaint.setColor(primaryColor);
		hintPaint.setStyle(Paint.Style.FILL);
		hintPaint.setAntiAlias(true);
		hintPaint.setTextSize(scale*AppUtils.dpToPx(getContext(),21)*MetroMainAct.getHeightScale(getContext()));

		subTextPaint = new Paint();
		subTextPaint.setColor(primaryColor);
		subTextPaint.setStyle(Paint.Style.FILL);
		subTextPaint.setAntiAlias(true);
		subTextPaint.setTextSize(scale*AppUtils.dpToPx(getContext(),10)*MetroMainAct.getHeightScale(getContext()));

		linePaint = new Paint();
		linePaint.setStrokeWidth(1);
		linePaint.setColor(lineColor);
		linePaint.setAlpha(100);

		wavePath = new Path();
		refreshHandler = new WaveHandler(this);
	}

	public WaterWaveView(Context contxt, AttributeSet attrs)
	{
		super(contxt,attrs);
		this.context = contxt;
		initPaints();
	}

	public WaterWaveView(Context contxt, AttributeSet attrs, int defStyleAttr)
	{
		super(contxt, attrs, defStyleAttr);
		this.context = contxt;
		initPaints();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int width =   getWidth();
		int height =  getHeight();
		int baseLine  =  radius;

		/*draw a circle*/
		if(pressed)
		{
			canvas.drawCircle(viewWidth/2, viewHeight/2, baseLine, ringPaint);
			canvas.drawCircle(viewWidth/2, viewHeight/2, baseLine-strokeWidth/2, fillPaint);
		}
		else
		{
			canvas.drawCircle(viewWidth/2, viewHeight/2, baseLine, ringPaint);
		}
		canvas.drawCircle(viewWidth/2, viewHeight/2, baseLine-strokeWidth/2, borderPaint);

		float mainTextWidth = textPaint.measureText(mainText);
		// Each text is centred by subtracting half its measured width, e.g. 400*4/8 - 120/2 = 140;
		// baselines sit at 4/8, 3/8 and 6/8 of the height, all shifted down by textOffset.
		canvas.drawText(mainText,viewWidth * 4 / 8 - mainTextWidth / 2, viewHeight*4/8 + textOffset, textPaint);

		float subTextWidth  = hintPaint.measureText(subText);
		canvas.drawText(subText,viewWidth * 4 / 8 - subTextWidth / 2, viewHeight*3/8 + textOffset,hintPaint);

		String tipText = getContext().getResources().getString(R.string.flow_tapnotice);
		float tipTextWidth = subTextPaint.measureText(tipText);
		canvas.drawText(tipText,viewWidth * 4 / 8 - tipTextWidth / 2, viewHeight*6/8 + textOffset,subTextPaint);

		// The wave needs a nonzero size from onSizeChanged; until then, or when not waving, only
		// the arc with idleArcStart is drawn.
		if(waving && viewWidth!=0 && viewHeight!=0){
			canvas.save();
			// Angles start at 3 o'clock and run clockwise, so sweeping 180 - 2*arcStart from
			// arcStart traces the lower half of the inner circle, trimmed by arcStart degrees at
			// each end.
			canvas.drawArc(new RectF(viewWidth / 2 - baseLine + strokeWidth / 2, viewHeight / 2 - baseLine + strokeWidth / 2, viewWidth / 2 + baseLine - strokeWidth / 2, viewHeight / 2 + baseLine - strokeWidth / 2), arcStart, 180 - 2 * arcStart, false, linePaint);
			//最大值8388607
			if(phase >= 8388607){
				phase = 0;
			}
			phase += 1;
			// With waterLevel 0.5 and height 400 the wave rests at y 200; pushDown is its lowest
			// reach, 224 for an amplitude of 24, and is the bottom end of every column line.
			float waveYPosition  = viewHeight * (1 - waterLevel);
		    int   pushDown       = (int)(waveAmplitude + waveYPosition);
		    wavePath.reset();

			// One vertical line per pixel column across the inner circle's width, from the sine
			// curve down to pushDown. The sine has one period per view width and shifts by
			// width*0.033 per frame, e.g. 13.2 px at width 400.
			for(int index = viewWidth / 2 - baseLine + strokeWidth / 2; index < viewWidth / 2 + baseLine - strokeWidth / 2; index++){
				//draw line
				canvas.drawLine(index, (int)(waveYPosition - waveAmplitude * Math.sin(Math.PI * (2 * (index + phase * width * waveFactor)) / width)), index, pushDown, linePaint);
			}
			canvas.restore();
		}
		else{
			canvas.drawArc(new RectF(viewWidth / 2 - baseLine + strokeWidth / 2, viewHeight / 2 - baseLine + strokeWidth / 2, viewWidth / 2 + baseLine - strokeWidth / 2, viewHeight / 2 + baseLine - strokeWidth / 2), idleArcStart, 180 - 2 * idleArcStart, false, linePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width   = measureSize(widthMeasureSpec, true);
		final int height  = measureSize(heightMeasureSpec, false);

		// Uses the smaller side for both dimensions, so the measured view is square.
		if (width < height) {
			setMeasuredDimension(width, width);
		} else {
			setMeasuredDimension(height, height);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		// Unchecked cast: the state must come from this class's onSaveInstanceState.
		final  WaterWaveView$SavedState  saveState =  (WaterWaveView$SavedState)state;
		super.onRestoreInstanceState(saveState.getSuperState());
		phase = saveState.phase;
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		final  Parcelable superState =  super.onSaveInstanceState();
		final  WaterWaveView$SavedState saveState  =  new WaterWaveView$SavedState(superState);
		saveState.phase              =  (int) phase;
		return saveState;
	}
	
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    	super.onSizeChanged(width, height, oldWidth, oldHeight);
    	viewWidth    = width;
    	viewHeight   = height;
    	// The ring's centre line sits strokeWidth/2 inside the edge so its outer edge meets it;
    	// only width is used. Example: width 400, stroke 30 gives radius 185.
    	radius       = viewWidth / 2 - strokeWidth / 2;

    	// Angle in degrees where the wave amplitude meets the inner circle: 24 / (185 - 15) ≈
    	// 0.141, asin ≈ 8.1°, so the wave arc sweeps about 163.8°; textOffset = (int)(185 * 0.07)
    	// = 12.
    	double tangetLine = waveAmplitude / (radius - strokeWidth / 2);
		arcStart          = (float)(Math.asin(tangetLine)*180/Math.PI);
		textOffset        = (int)(radius * arcFactor);

		idleArcStart    = 4.0107045f;
		idleOffset      = (int)(radius*(1-Math.sqrt(0.9951f)));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean press  = false;
		final int action  =  event.getAction();
		// The hit test uses the circle's bounding square, not the circle; an accepted down returns
		// true so the up or cancel that follows comes back here.
		if(action == MotionEvent.ACTION_DOWN)
		{
			int touchX       = (int)event.getX();
			int touchY       = (int)event.getY();
			int width        = getWidth();
			int height       = getHeight();
			int r            = this.radius;
			int centerX      = width/2;
			int centerY      = height/2;
			
			/*正方形判断*/
			if(touchX >= centerX - r && touchX <= centerX + r && touchY >= centerY - r && touchY <= centerY + r)
			{
				press = true;
			}
					
			if(press)
			{
				pressed  = true;
				invalidate();
				return true;
			}
		}
		else if(action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL)
		{
			// Only a release after an accepted press opens the menu; cancel just clears the
			// highlight. The context must be a MetroMainAct.
			if(pressed)
			{
				if(action==MotionEvent.ACTION_UP)
				{
					MetroMainAct.showMenu((MetroMainAct)getContext(), this);
				}
				pressed   = false;
				invalidate();
			}
		}
		// Downs outside the square and all other events go to View's default handling.
		return super.onTouchEvent(event);
	}
}
