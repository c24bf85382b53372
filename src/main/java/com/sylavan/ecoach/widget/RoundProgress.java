/*
 * Circular progress view drawn in a square of side 2·radius + strokeWidth. Layers are drawn in
 * order: a filled inner circle, a full background ring or disc, and a progress arc or pie for
 * progress/max. After those come an optional image clipped to a circle and an optional percentage
 * label. Sizes and colours are read once from the RoundProgress styleable at construction. Radius
 * is raised to at least MIN_RADIUS, and stroke width and text size are derived from it unless
 * given. Each setter stores its value and invalidates; radius and stroke width setters also
 * request a new layout because the measured size depends on them.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sylavan.ecoach.StyleableAttrs;

/**
 * 功能描述：圆形进度条
 */
public class RoundProgress extends View {
	
	/** 该外部指定的View背景颜色 */
	public static int DEFAULT_VIEW_BACKGROUND_COLOR = Color.TRANSPARENT;
	/** 进度显示的范围背景色 */
	public static int DEFAULT_PROGRESS_BACKGROUND_COLOR = Color.GRAY;
	/** 进度显示颜色 */
	public static int DEFAULT_PROGRESS_COLOR = Color.GREEN;
	/** 内容区域的颜色 */
	public static int DEFAULT_INNER_COLOR = Color.WHITE;
	/** 内容文字的颜色 */
	public static int DEFAULT_TEXT_COLOR = Color.BLACK;
	/** 最小半径 */
	public static int MIN_RADIUS = 20;
	/** 默认半径 */
	public static int DEFAULT_RADIUS = 40;
	/** 默认边 */
	public static int DEFAULT_STROKE_WIDTH = DEFAULT_RADIUS / 10;
	/** 默认的内容字体尺寸 */
	public static int DEFAULT_TEXT_SIZE = DEFAULT_RADIUS * 3 /5;
	/** 默认的总线数 */
	public static int DEFAULT_MAX = 100;
	/** 实心显示图类型 */
	public static int TYPE_FILL_AND_STROKE = 0;
	/** 空心显示图类型 */
	public static int TYPE_STROKE = 1;
	/** 默认的显示类型 */
	public static int DEFAULT_TYPE_MODE = TYPE_FILL_AND_STROKE;

	/** 绘制图形的参数 */
	private Paint paint;
	/** 显示的图片bitmap */
	private Bitmap bitmap;
	
	/** 图形显示类型 */
	private int type_mode = DEFAULT_TYPE_MODE;
	/** 图像ID */
	private int image_id = -1;
	/** 进度 */
	private int progress = 0;
	/** 默认不显示文字 */
	private boolean showText = false;
	/** 默认不显示图片 */
	private boolean showImage = false;
	/** 进度图总数 */
	private int max = DEFAULT_MAX;
	/** 该外部指定的View半径 */
	private float radius = DEFAULT_RADIUS;
	/** 边线的宽度 */
	private float strokeWidth = DEFAULT_STROKE_WIDTH;
	/** 该外部指定的View背景颜色 */
	private int view_backgroundcolor = DEFAULT_VIEW_BACKGROUND_COLOR;
	/** 进度显示的范围背景色 */
	private int progress_backgroundcolor = DEFAULT_PROGRESS_BACKGROUND_COLOR;
	/** 进度显示颜色 */
	private int progress_color = DEFAULT_PROGRESS_COLOR;
	/**内容区域的颜色*/
	private int inner_color = DEFAULT_INNER_COLOR;
	/** 内容文字的颜色 */
	private int text_color = DEFAULT_TEXT_COLOR;
	/** 内容文字的尺寸 */
	private int text_size = DEFAULT_TEXT_SIZE;

	
	public RoundProgress(Context context) {
		this(context,null);
		
	}
	public RoundProgress(Context context, AttributeSet attrs) {
		// A default style of 0 means values come only from the given attributes and the field
		// defaults.
		this(context, attrs,0);
	}

	public RoundProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fields keep their initial defaults until readAttributes overwrites those present in XML.
		readAttributes(context, attrs);
		initPaint();
	}

	/**
	 * 功能说明：初始化画笔
	 * 
	 */
	private void initPaint() {
		// One Paint is shared by the circle, arcs and text. Each step sets only some properties,
		// so anything a step leaves unset carries over from the previous step, such as the style
		// used by drawText.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);//对位图进行滤波处理
        paint.setDither(true);	//对于在不是最佳位数的情况下，防止抖动
	}

	/**
	 * 功能说明：读取参数
	 *
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		boolean isStrokeSet = false;
		boolean isTextSizeSet = false;
				
		TypedArray a = context.obtainStyledAttributes(attrs,StyleableAttrs.RoundProgress);
		// Only attributes actually present are visited; the case numbers are indexes into
		// StyleableAttrs.RoundProgress, so its order must match this switch.
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				radius = a.getDimensionPixelSize(attr, DEFAULT_RADIUS);
				break;
			case 1:
				strokeWidth = a.getDimensionPixelSize(attr, DEFAULT_STROKE_WIDTH);
				// Recording that stroke width and text size were set keeps them from being
				// replaced by the radius-derived values below.
				isStrokeSet = true;
				break;
			case 2:
				text_size = a.getDimensionPixelSize(attr, DEFAULT_TEXT_SIZE);
				isTextSizeSet = true;
				break;
			case 3:
				progress_backgroundcolor = a.getColor(attr, DEFAULT_PROGRESS_BACKGROUND_COLOR);
				break;
			case 4:
				progress_color = a.getColor(attr, Color.GREEN);
				break;
			case 5:
				inner_color = a.getColor(attr, DEFAULT_INNER_COLOR);
				break;
			case 6:
				text_color = a.getColor(attr, DEFAULT_TEXT_COLOR);
				break;
			case 7:
				image_id = a.getResourceId(attr, -1);
				break;
			case 8:
				progress = a.getInt(attr, 0);
				break;
			case 9:
				max = a.getInt(attr, DEFAULT_MAX);
				break;
			case 10:
				showText = a.getBoolean(attr, false);
				break;
			case 11:
				showImage = a.getBoolean(attr, false);
				break;
			case 12:
				type_mode = a.getInt(attr, TYPE_FILL_AND_STROKE);
				break;
			}
		}
		a.recycle();
		
		// Any radius at or below MIN_RADIUS becomes 20.
		radius = radius > MIN_RADIUS ? radius : MIN_RADIUS;
		// Example: radius 50 with neither set gives strokeWidth 5 and text_size 30.
		if(!isStrokeSet) strokeWidth = radius / 10;
		if(!isTextSizeSet) text_size = (int) (radius * 3 / 5);
	}

	/**
	 * 功能说明：绘制中间内容部分
	 *
	 */
	private void drawInnerCircle(Canvas canvas) {
		//绘制内容显示区域
		paint.setColor(inner_color);
		paint.setStyle(Paint.Style.FILL);
		// Centred in the view, with the radius cut by half the stroke so the edge meets the ring's
		// centre line: radius 40, stroke 4 gives centre (42, 42) and radius 38.
		canvas.drawCircle(radius+(strokeWidth/2),radius+(strokeWidth/2),radius-(strokeWidth/2), paint);
	}
	
	/**
	 * 功能说明：绘制中间图片
	 * 步骤如下：
	 * 1.进行缩放操作
	 * 2.创建一个画布用来显示图像，创建底片风格颜色为透明色，并在里面画一个支持抗锯齿的实心圆，然后将第1步的将缩放好的图片绘制到图形上
	 * 3.绘制使用步骤2的画布
	 *
	 */
	private void drawImage(Canvas canvas){
		if(showImage){
			// The resource is decoded only when no bitmap is held, so once a bitmap exists a later
			// setImage_id has no visible effect.
			if(bitmap==null && image_id!=-1){
				bitmap = BitmapFactory.decodeResource(getResources(), image_id);
			}
			if(bitmap!=null){
                // bitmap.getWidth()和bitmap.getHeight()就是上面获取的原图片的宽和高
				Matrix matrix = new Matrix();
				//进行缩放操作
			    matrix.setScale(((radius-strokeWidth/2)*2) / bitmap.getWidth(),
                        ((radius-strokeWidth/2)*2) / bitmap.getHeight());
			    
				//进行画一个背景色为透明的内容绘制区域，图形正中央为实心圆，将缩放好的图像放到该位图上，最后将位图绘制到canvas上
			    Bitmap circleBitmap = Bitmap.createBitmap(Math.round((radius-strokeWidth/2)*2),
                        Math.round((radius-strokeWidth/2)*2), Bitmap.Config.ARGB_8888);
			    Canvas circleCanvas = new Canvas(circleBitmap);
			    Paint paint = new Paint();
			    // 开启抗锯齿，去掉边缘多余的颜色
			    paint.setAntiAlias(true);
			    //对图形进行滤波处理
			    paint.setFilterBitmap(true);
			    //开启防抖动
			    paint.setDither(true);
			    
			    // paint颜色为黑色的时候，使用默认的图像效果
			    circleCanvas.drawARGB(0, 0, 0, 0);
			    circleCanvas.drawCircle((radius-strokeWidth/2), (radius-strokeWidth/2), (radius-strokeWidth/2), paint);
			    // With SRC_IN the next bitmap is kept only where the opaque circle was drawn,
			    // giving a round image on a transparent background.
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			    // 这里使用Matrix来将要显示的图片缩放成和Canvas一样的大小
			    circleCanvas.drawBitmap(bitmap, matrix, paint);
			    
			    // Turns on antialiasing and bitmap filtering for everything later drawn on this
			    // canvas, including the text.
			    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
				// The image spans strokeWidth to 2·radius, whose midpoint radius + strokeWidth/2
				// is the view's centre.
				canvas.drawBitmap(circleBitmap, strokeWidth, strokeWidth, null);
				// A new temporary bitmap is built and freed on every draw while the image is
				// shown.
				circleBitmap.recycle();
			}
		}
	}
	
	/**
	 * 功能说明：绘制进度条
	 *
	 *
	 */
	private void drawProgressArc(Canvas canvas) {
		boolean useCenter = true;
		// Mode 0 draws a filled pie through the centre and mode 1 a stroked arc only. Any other
		// value keeps the FILL style left by drawInnerCircle and uses the centre.
		switch (type_mode) {
		//使用填充和线条
		case 0:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			useCenter = true;
			break;
		//使用直线    
		case 1:
			paint.setStyle(Paint.Style.STROKE);
			useCenter = false;
			break;
		default:
			useCenter = true;
			break;
		}
		
		//抗锯齿
		paint.setAntiAlias(true);
		//线的宽度
		paint.setStrokeWidth(strokeWidth);
		//进度条背景色
		paint.setColor(progress_backgroundcolor);
		//绘制进度条背景
		canvas.drawArc(new RectF(strokeWidth/2,strokeWidth/2,radius*2+strokeWidth/2,radius*2+strokeWidth/2), 0, 360, useCenter, paint);

		//进度条的颜色
		paint.setColor(progress_color);
		
		// Sweep is 360·(progress % (max+1))/max in integer math, clockwise from 3 o'clock: 25 of
		// 100 gives 90 degrees, max gives 360, max+1 wraps to 0. In fill mode the pie uses the
		// whole view square with no stroke, so it reaches the ring's outer edge.
		if(type_mode==TYPE_FILL_AND_STROKE){
			paint.setStrokeWidth(0F);//没有边的绘图
			//绘制进度条扇形
			canvas.drawArc(new RectF(0,0,radius*2+strokeWidth,radius*2+strokeWidth), 0, 360*(progress%(max+1))/max, useCenter, paint);
		}else{
			//绘制进度条扇形
			canvas.drawArc(new RectF(strokeWidth/2,strokeWidth/2,radius*2+strokeWidth/2,radius*2+strokeWidth/2), 0, 360*(progress%(max+1))/max, useCenter, paint);
			
		}
	}
	
	/**
	 * 功能说明：绘制内容文字
	 *
	 */
	private void drawText(Canvas canvas){
		if(showText){
			//绘制文字颜色
			paint.setColor(text_color);
			//文字尺寸
			paint.setTextSize(text_size);
			//没有描边
			paint.setStrokeWidth(0F);
			//文字位置居中
			paint.setTextAlign(Paint.Align.CENTER);
			//字体样式
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			
			Rect textBounds = new Rect();
			// The integer division runs before Math.round, so the percent is truncated: progress 2
			// of 3 gives 200/3 = 66, shown as "66%".
			paint.getTextBounds(Math.round(100*progress/max) + "%", 0, (Math.round(100*progress/max) + "%").length(), textBounds);

			String text = Math.round(100*progress/max) + "%";
			// Align.CENTER makes x the centre; the baseline is lowered by half the text height so
			// the glyphs sit about mid-circle.
			canvas.drawText(text, strokeWidth/2 + radius, radius + (textBounds.height()/2) + strokeWidth/2, paint);

		}
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public int getImage_id() {
		return image_id;
	}
	public int getInner_color() {
		return inner_color;
	}
	public int getMax() {
		return max;
	}
	public int getProgress() {
		return progress;
	}
	public int getProgress_backgroundcolor() {
		return progress_backgroundcolor;
	}
	public int getProgress_color() {
		return progress_color;
	}
	public float getRadius() {
		return radius;
	}
	public float getStrokeWidth() {
		return strokeWidth;
	}
	public int getText_color() {
		return text_color;
	}
	public int getText_size() {
		return text_size;
	}
	public int getType_mode() {
		return type_mode;
	}
	public int getView_backgroundcolor() {
		return view_backgroundcolor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing fully transparent colour in the default SRC_OVER mode leaves the canvas
		// unchanged.
		canvas.drawARGB(0, 0, 0, 0);
		//绘制内容显示区域
		drawInnerCircle(canvas);
		drawProgressArc(canvas);
		drawImage(canvas);
		drawText(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Parent measure specs are ignored; radius 40 and stroke 4 always give 84×84.
		setMeasuredDimension(Math.round(radius*2+strokeWidth), Math.round(radius*2+strokeWidth));
	}

	public void setBitmap(Bitmap bitmap) {
		// A bitmap set here is drawn only while showImage is true.
		this.bitmap = bitmap;
		invalidate();
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
		invalidate();
	}

	public void setInner_color(int inner_color) {
		this.inner_color = inner_color;
		invalidate();
	}

	public void setMax(int max) {
		// Must stay above zero, since the arc sweep and the percentage both divide by max.
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		// Not clamped: 150 of 100 shows "150%" while the arc wraps to 360·49/100 = 176 degrees.
		this.progress = progress;
		invalidate();
	}

	public void setProgress_backgroundcolor(int progress_backgroundcolor) {
		this.progress_backgroundcolor = progress_backgroundcolor;
		invalidate();
	}

	public void setProgress_color(int progress_color) {
		this.progress_color = progress_color;
		invalidate();
	}

	public void setRadius(float radius) {
		// The size follows the radius, so a new layout is requested as well as a redraw.
		this.radius = radius;
		// Unlike construction, no MIN_RADIUS floor is applied and strokeWidth and text_size are
		// not recomputed.
		requestLayout();
		invalidate();
	}

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
		invalidate();
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		// The stroke width is part of the measured size, so a new layout is needed.
		requestLayout();
		invalidate();
	}

	public void setText_color(int text_color) {
		this.text_color = text_color;
		invalidate();
	}
	public void setText_size(int text_size) {
		this.text_size = text_size;
		invalidate();
	}

	public void setType_mode(int type_mode) {
		// 0 (TYPE_FILL_AND_STROKE) gives a pie and 1 (TYPE_STROKE) an arc.
		this.type_mode = type_mode;
		invalidate();
	}

	public void setView_backgroundcolor(int view_backgroundcolor) {
		this.view_backgroundcolor = view_backgroundcolor;
		invalidate();
	}
	
}
