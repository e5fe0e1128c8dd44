package ixrivio.usercontrol;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class CircleImageView
	extends android.widget.ImageView
	implements IGCUserPeer
{
	static final String __md_methods;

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
	}

	@Override
	public android.widget.ImageView.ScaleType getScaleType ()
	{
		return n_getScaleType ();
	}

	private native  android.widget.ImageView.ScaleType n_getScaleType ();

	@Override
	public void setScaleType  (android.widget.ImageView.ScaleType scaleType)
	{
		n_setScaleType	(scaleType);
	}

	private native  void n_setScaleType  (android.widget.ImageView.ScaleType scaleType);

	@Override
	public void onDraw  (android.graphics.Canvas canvas)
	{
		n_onDraw	(canvas);
	}

	private native  void n_onDraw  (android.graphics.Canvas canvas);

	@Override
	public void onSizeChanged  (int width, int height, int oldWidth, int oldHeight)
	{
		// The arguments keep their order: the new width and height first, then the old ones.
		n_onSizeChanged	(width, height, oldWidth, oldHeight);
	}

	private native  void n_onSizeChanged  (int width, int height, int oldWidth, int oldHeight);

	@Override
	public void setImageBitmap  (android.graphics.Bitmap bitmap)
	{
		n_setImageBitmap	(bitmap);
	}

	private native  void n_setImageBitmap  (android.graphics.Bitmap bitmap);

	@Override
	public void setImageDrawable  (android.graphics.drawable.Drawable drawable)
	{
		n_setImageDrawable	(drawable);
	}

	private native  void n_setImageDrawable  (android.graphics.drawable.Drawable drawable);

	@Override
	public void setImageResource  (int resId)
	{
		n_setImageResource	(resId);
	}

	private native  void n_setImageResource  (int resId);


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
