/*
 * Draws two translucent filled waves that move sideways across the view: a cosine and an inverted
 * sine over the same baseline, each spanning exactly one wavelength of the view's width. start
 * posts message 0 to a WaveHandler built in initPaints, and stop removes it. Each onDraw advances
 * both phases, so the pace depends on how often redraws happen. Stroke, amplitude and text sizes
 * come from dp values times MetroMainAct.getHeightScale and the scale field, and onSizeChanged
 * derives circle geometry from the width. Only savedOffset is kept in instance state.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.sydalia.ui.AppUtils;
import zallaVel.MetroMainAct;

/**
 * 云端水波进度
 */
public class WaterWaveView2 extends View {
	private Paint outlinePaint; // 绘制圆的画笔
	private Paint fillPaint;

	private Paint waveStrokePaint; // 绘制波纹的画笔
	private int outlineWidth = 15; // 整个外框圆的线宽
	private int waveStrokeWidth = 2; // 海浪线的线宽
	private int borderWidth = 1; // 边框的线宽
	private boolean paused = false; // 是否暂停

	private int primaryColor = 0xFFFFFFFF; // 文字的颜色
	private int secondaryColor = 0xFFFFFFFF; // 外框圆的颜色
	private int accentColor = 0xFFFFFFFF;

	private long savedOffset = 0; //用于保存画面的偏移

	private final float waveSpeedFactor = 0.033f; // 波纹的振幅和波的数目之间的参数 波长 1.0/0.033=30.30303
	private float amplitude = 380f; // 波纹的振幅
    private float waveOffset = 0; // 波纹的像素偏移
    private float waterLevel = 0.76f; //水位图的百分比位置
    
    private String titleText = ""; // 第一行文字
    private String subtitleText = ""; // 第二行文字

    private Paint borderPaint;

    private Paint titlePaint; // 第一行文字
    private Paint subtitlePaint; // 第二行文字
    private Paint captionPaint; // 底部

	private float angle = 0;// 贝塞尔曲线圆心角变换

	private int shift = 0;// 水平方向偏移
	private int viewWidth;// 画面宽度

	private int viewHeight;// 画面高度

	private final float edgeRatio = 0.07f;// 内外圆形边距 占比

	private float phase = 0; // 弧度偏移;

	private int inset = 0; // 弧度有效长度的缩进;

    public float scale = 1.0f; // 缩放率;

	private Paint firstWavePaint; // 第一条正弦线的画笔
	private Paint secondWavePaint; // 第二条正弦线的画笔
    private Paint thirdWavePaint; // 第三条正弦线的画笔

	private int firstAlpha = 43; // 透明度
	private int secondAlpha = 43; // 透明度

    private int waveColor = 0xFFFFFF; // 正弦线颜色

	private int circleRadius; // 圆的半径
	private Path cosWavePath;
	private Path sinWavePath;

    private Context context;

	/**
	 * @param context
	 * @param s 界面放大参数
	 */
	public WaterWaveView2(Context context,float s) {
		super(context);
		// scale must be set before initPaints, which multiplies every size by it; the other
		// constructors keep the default of 1.0.
		this.scale = s;
        this.context = context;
		initPaints();
	}

	public WaterWaveView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public WaterWaveView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		initPaints();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// If dpToPx returns 30 for 10 and both other factors are 1, outlineWidth is 30 and
		// waveStrokeWidth is (int)(30*2/15) = 4.
		outlineWidth = (int)(AppUtils.dpToPx(getContext(), 10) * MetroMainAct.getHeightScale(getContext()) * scale);
		waveStrokeWidth = (int)(AppUtils.dpToPx(getContext(), 10) * MetroMainAct.getHeightScale(getContext()) * 2.0f / 15.0f * scale);

        amplitude = scale * AppUtils.dpToPx(getContext(), 24) * MetroMainAct.getHeightScale(getContext());
        waveOffset = 0;

		// 绘制外框园
		outlinePaint = new Paint();
		outlinePaint.setColor(secondaryColor);
		outlinePaint.setAlpha(100);
		outlinePaint.setStyle(Style.STROKE);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(outlineWidth);

		// 绘制内部填充的圆
		fillPaint = new Paint();
		fillPaint.setColor(secondaryColor);
		fillPaint.setAlpha(50);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(outlineWidth);

		// 绘制边框的线
		borderPaint = new Paint();
		borderPaint.setColor(primaryColor);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(borderWidth);

		// 绘制波纹的画笔
		waveStrokePaint = new Paint();
		waveStrokePaint.setColor(primaryColor);
		waveStrokePaint.setStyle(Style.STROKE);
		waveStrokePaint.setAntiAlias(true);
		waveStrokePaint.setStrokeWidth(waveStrokeWidth);

		// 绘制标题的画笔
		titlePaint = new Paint();
		titlePaint.setColor(primaryColor);
		titlePaint.setStyle(Style.FILL);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(scale * AppUtils.dpToPx(getContext(), 24) * MetroMainAct.getHeightScale(getContext()));

        // 绘制副标题的画笔
        subtitlePaint = new Paint();
        subtitlePaint.setColor(primaryColor);
        subtitlePaint.setStyle(Style.FILL);
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(scale * AppUtils.dpToPx(getContext(), 21) * MetroMainAct.getHeightScale(getContext()));

        // 绘制底部文字的画笔
        captionPaint = new Paint();
        captionPaint.setColor(primaryColor);
        captionPaint.setStyle(Style.FILL);
        captionPaint.setAntiAlias(true);
        captionPaint.setTextSize(scale * AppUtils.dpToPx(getContext(), 10) * MetroMainAct.getHeightScale(getContext()));

        // 绘制第一条曲线
        firstWavePaint = new Paint();
        firstWavePaint.setStrokeWidth(1f);
        firstWavePaint.setColor(waveColor);
        // setColor replaces alpha, so setAlpha must come after it. waveColor itself has alpha 0,
        // and this call makes the wave 43 of 255 opaque. These wave paints keep the default FILL
        // style, so the closed paths are drawn filled.
        firstWavePaint.setAlpha(firstAlpha);

        // 绘制第二条曲线
        secondWavePaint = new Paint();
        secondWavePaint.setStrokeWidth(1f);
        secondWavePaint.setColor(waveColor);
        secondWavePaint.setAlpha(secondAlpha);


        // 绘制第三条曲线
        thirdWavePaint = new Paint();
        thirdWavePaint.setStrokeWidth(1f);
        thirdWavePaint.setColor(waveColor);
        // The third paint gets alpha 43+43−5 = 81.
        thirdWavePaint.setAlpha(firstAlpha + secondAlpha-5);

        cosWavePath = new Path();
        sinWavePath = new Path();
        cosWavePath.setFillType(Path.FillType.WINDING);
        sinWavePath.setFillType(Path.FillType.WINDING);

        animationHandler = new WaveHandler(this);
	}

    /**
     * Pixel offsets added to x in each wave formula; onDraw advances them by 25 and 30 per frame.
     */
    private long firstPhase = 0;
    private long secondPhase =0;

    /**
     * Copies of the phases last drawn, so start resumes from there even though stop zeroes the
     * live values.
     */
    private long savedFirstPhase = 0;
    private long savedSecondPhase=0;

    /**
     * Guards start and stop so that repeated calls neither post nor clear message 0 twice.
     */
    boolean running = false;
	public final void start() {
		if (!running) {
            firstPhase=savedFirstPhase;
            secondPhase=savedSecondPhase;
			savedOffset = 0;
			running = true;
			animationHandler.sendEmptyMessage(0);
		}
	}

	public final void stop() {
		if (running) {
            firstPhase=0;
            secondPhase=0;
			savedOffset = 0;
			running = false;
			animationHandler.removeMessages(0);
		}
	}

	public final boolean isRunning() {
		return running;
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Makes this view draw into a software layer once it is attached.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	// 动画实现
    Handler animationHandler;
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

        // Baseline of both waves: with waterLevel 0.76 and a height of 400, y is 96 px from the
        // top, and the curves swing amplitude above and below it.
        float y = viewHeight*(1 - waterLevel);
        float range = amplitude;

        float t;

        //第一条线
        cosWavePath.reset();
        firstPhase+=25;

        // The cosine's period in pixels equals viewWidth, so wrapping at twice the width lands on
        // an identical curve. For width 400, phase 800 gives cos((i+800)/200·π) = cos(i/200·π +
        // 4π), the same curve as phase 0.
        if (firstPhase>=(viewWidth*2)){
            firstPhase =0;
        }

        savedFirstPhase = firstPhase;
        for (int i=0;i<viewWidth;i++){
             // One point for each pixel column from 0 to viewWidth−1.
             t = ( float)(y+range*Math.cos((i+firstPhase)/(viewWidth/2.0f)*Math.PI));
            cosWavePath.lineTo(i,t);

        }
        // Running down to the bottom-right and bottom-left corners closes the shape, so the fill
        // covers the area below the curve.
        cosWavePath.lineTo(getWidth(),getHeight());
        cosWavePath.lineTo(0, getHeight());
        canvas.drawPath(cosWavePath, firstWavePaint);

        //第二条线
        sinWavePath.reset();
        secondPhase+=30;
        if (secondPhase>=(viewWidth*2)){
            secondPhase=0;
        }

        savedSecondPhase = secondPhase;

        for (int i=0;i<viewWidth;i++){
            // Adding π inverts the sine, so the second wave starts opposite in sign to a plain
            // sine at the same phase.
            t = (float)(y+range*Math.sin((i+secondPhase)/(viewWidth/2.0f)*Math.PI+Math.PI));
            sinWavePath.lineTo(i,t);
        }
        sinWavePath.lineTo(getWidth(),getHeight());
        sinWavePath.lineTo(0, getHeight());
        canvas.drawPath(sinWavePath,secondWavePaint);
	}

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; any other Parcelable fails the cast
        // with ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        savedOffset = savedState.offset;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // The long offset is narrowed to int to fit the int field written to the parcel.
        state.offset = (int) savedOffset;
        return state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth  = w;
        viewHeight = h;

        // For width 400 and outlineWidth 30, the radius is 185; shift is (int)(185*0.07) = 12, and
        // inset is (int)(185*(1−√0.9951)) = (int)0.45 = 0.
        circleRadius = viewWidth/2 - outlineWidth/2;
        // Angle in degrees of asin(amplitude / (radius − half the outline)). With amplitude 72 and
        // radius 185 that is asin(72/170), about 25.1°; a ratio above 1 makes Math.asin return
        // NaN.
        angle = ( float)(Math.asin((amplitude)/(circleRadius - outlineWidth/2))*180/Math.PI);

        shift = (int)(circleRadius * edgeRatio);
        phase = 4.0107045f;
        inset =(int)(circleRadius * (1 -Math.sqrt(0.99510f)));
    }

	static class SavedState extends BaseSavedState {
        int offset;

		SavedState(Parcel in) {
			super(in);
			// Reads offset after the superclass fields, matching the order writeToParcel uses.
			offset = in.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(offset);
        }

		/**
		 * Android's Parcelable contract requires a public static field named CREATOR for
		 * rebuilding this state from a parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}

}
