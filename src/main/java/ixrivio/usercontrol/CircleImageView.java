package ixrivio.usercontrol;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class CircleImageView
	extends android.widget.ImageView
	implements IGCUserPeer
{
	static final String __md_methods;
	// ImageView's constructor may set an image before these fields are initialised: until then
	// the paints are null and setup() waits for onSizeChanged.
	private final Paint bitmapPaint = new Paint (Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint (Paint.ANTI_ALIAS_FLAG);
	private int borderWidth;
	private int borderColor = Color.BLACK;
	private Bitmap bitmap;

	// Registers the native method bindings of this peer with the Mono runtime.
	static {
		// There are seven entries, one for each override below. Names and signatures must stay in
		// step with the native declarations. ScaleType appears in its nested-class form,
		// ImageView$ScaleType.
		__md_methods = "n_getScaleType:()Landroid/widget/ImageView$ScaleType;:GetGetScaleTypeHandler\nn_setScaleType:(Landroid/widget/ImageView$ScaleType;)V:GetSetScaleType_Landroid_widget_ImageView_ScaleType_Handler\nn_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\nn_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\nn_setImageBitmap:(Landroid/graphics/Bitmap;)V:GetSetImageBitmap_Landroid_graphics_Bitmap_Handler\nn_setImageDrawable:(Landroid/graphics/drawable/Drawable;)V:GetSetImageDrawable_Landroid_graphics_drawable_Drawable_Handler\nn_setImageResource:(I)V:GetSetImageResource_IHandler\n";
		mono.android.Runtime.register ("IxriVio.UserControl.CircleImageView, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				CircleImageView.class, __md_methods);
	}

	// The managed peer is only activated here when this exact class is instantiated.
	public CircleImageView (android.content.Context context) throws java.lang.Throwable
	{
		// Any override called from inside super(...) reaches its native method before
		// TypeManager.Activate below has run for this instance.
		super (context);
		if (getClass () == CircleImageView.class)
			TypeManager.Activate ("IxriVio.UserControl.CircleImageView, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065",
					this, new java.lang.Object[] { context });
	}

	public CircleImageView (android.content.Context context, android.util.AttributeSet attrs) throws java.lang.Throwable
	{
		super (context, attrs);
		// The colon-separated type names line up with the Object[] arguments: Context first, then
		// IAttributeSet.
		if (getClass () == CircleImageView.class)
			TypeManager.Activate ("IxriVio.UserControl.CircleImageView, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065",
					this, new java.lang.Object[] { context, attrs });
		readBorder (context, attrs, 0);
	}

	public CircleImageView (android.content.Context context, android.util.AttributeSet attrs, int defStyle) throws java.lang.Throwable
	{
		super (context, attrs, defStyle);
		// defStyle is boxed to an Integer in the Object[] and paired with the System.Int32 type
		// name. The order is Context, IAttributeSet, Int32.
		if (getClass () == CircleImageView.class)
			TypeManager.Activate ("IxriVio.UserControl.CircleImageView, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:System.Int32, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e",
					this, new java.lang.Object[] { context, attrs, defStyle });
		readBorder (context, attrs, defStyle);
	}

	@Override
	public android.widget.ImageView.ScaleType getScaleType ()
	{
		return n_getScaleType ();
	}

	private android.widget.ImageView.ScaleType n_getScaleType ()
	{
		return ScaleType.CENTER_CROP;
	}

	@Override
	public void setScaleType  (android.widget.ImageView.ScaleType scaleType)
	{
		n_setScaleType	(scaleType);
	}

	private void n_setScaleType (android.widget.ImageView.ScaleType scaleType)
	{
		if (scaleType != ScaleType.CENTER_CROP)
			throw new IllegalArgumentException ("CircleImageView only crops to the centre, not " + scaleType);
	}

	@Override
	public void onDraw  (android.graphics.Canvas canvas)
	{
		n_onDraw	(canvas);
	}

	private void n_onDraw (android.graphics.Canvas canvas)
	{
		if (bitmap == null)
			return;
		float outer = Math.min (getWidth (), getHeight ()) / 2f;
		canvas.drawCircle (getWidth () / 2f, getHeight () / 2f, outer - borderWidth, bitmapPaint);
		if (borderWidth > 0)
			canvas.drawCircle (getWidth () / 2f, getHeight () / 2f, outer - borderWidth / 2f, borderPaint);
	}

	@Override
	public void onSizeChanged  (int width, int height, int oldWidth, int oldHeight)
	{
		// The arguments keep their order: the new width and height first, then the old ones.
		n_onSizeChanged	(width, height, oldWidth, oldHeight);
	}

	private void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged (width, height, oldWidth, oldHeight);
		setup ();
	}

	@Override
	public void setImageBitmap  (android.graphics.Bitmap bitmap)
	{
		n_setImageBitmap	(bitmap);
	}

	private void n_setImageBitmap (android.graphics.Bitmap bitmap)
	{
		// ImageView hands the bitmap on to setImageDrawable, which takes it up.
		super.setImageBitmap (bitmap);
	}

	@Override
	public void setImageDrawable  (android.graphics.drawable.Drawable drawable)
	{
		n_setImageDrawable	(drawable);
	}

	private void n_setImageDrawable (android.graphics.drawable.Drawable drawable)
	{
		super.setImageDrawable (drawable);
		bitmap = toBitmap (drawable);
		setup ();
	}

	@Override
	public void setImageResource  (int resId)
	{
		n_setImageResource	(resId);
	}

	private void n_setImageResource (int resId)
	{
		super.setImageResource (resId);
		bitmap = toBitmap (getDrawable ());
		setup ();
	}

	private void readBorder (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize (R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor (R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle ();
		setup ();
	}

	private static Bitmap toBitmap (Drawable drawable)
	{
		if (drawable == null || drawable instanceof BitmapDrawable)
			return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap ();
		Bitmap bitmap = Bitmap.createBitmap (Math.max (2, drawable.getIntrinsicWidth ()),
				Math.max (2, drawable.getIntrinsicHeight ()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas (bitmap);
		drawable.setBounds (0, 0, canvas.getWidth (), canvas.getHeight ());
		drawable.draw (canvas);
		return bitmap;
	}

	/** Fits the bitmap, centre-cropped, into the largest circle inside the border, and redraws. */
	private void setup ()
	{
		if (bitmapPaint == null || bitmap == null || getWidth () == 0 || getHeight () == 0)
			return;
		float diameter = Math.min (getWidth (), getHeight ()) - 2f * borderWidth;
		float scale = diameter / Math.min (bitmap.getWidth (), bitmap.getHeight ());
		Matrix matrix = new Matrix ();
		matrix.setScale (scale, scale);
		matrix.postTranslate ((getWidth () - bitmap.getWidth () * scale) / 2f, (getHeight () - bitmap.getHeight () * scale) / 2f);
		BitmapShader shader = new BitmapShader (bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix (matrix);
		bitmapPaint.setShader (shader);
		borderPaint.setStyle (Paint.Style.STROKE);
		borderPaint.setColor (borderColor);
		borderPaint.setStrokeWidth (borderWidth);
		invalidate ();
	}


	/**
	 * Strong references held for the managed peer, so added objects stay reachable from this view.
	 * Created on first add; duplicates are kept as separate entries.
	 */
	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Does nothing before the first add. Afterwards the list is emptied but stays allocated.
		if (refList != null)
			refList.clear ();
	}
}
