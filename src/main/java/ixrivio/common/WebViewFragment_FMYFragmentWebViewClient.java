package ixrivio.common;

import android.view.View;

import java.util.ArrayList;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class WebViewFragment_FMYFragmentWebViewClient
	extends android.webkit.WebViewClient
	implements IGCUserPeer
{
	static final String __md_methods;

	// Registers the native method bindings of this peer with the Mono runtime.
	static {
		// Each entry's name and JNI signature must match one of the native methods declared below.
		__md_methods = "n_onLoadResource:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnLoadResource_Landroid_webkit_WebView_Ljava_lang_String_Handler\nn_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\nn_onPageStarted:(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V:GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler\n";
		mono.android.Runtime.register ("IxriVio.Common.WebViewFragment/FMYFragmentWebViewClient, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				WebViewFragment_FMYFragmentWebViewClient.class, __md_methods);
	}

	// The managed peer is only activated here when this exact class is instantiated.
	public WebViewFragment_FMYFragmentWebViewClient () throws java.lang.Throwable
	{
		if (getClass () == WebViewFragment_FMYFragmentWebViewClient.class)
			TypeManager.Activate ("IxriVio.Common.WebViewFragment/FMYFragmentWebViewClient, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new java.lang.Object[0]);
	}

	/**
	 * The second Activate argument lists managed parameter types, colon-separated, in the same
	 * order as the Object[] arguments. Here that is one entry for the fragment. The no-arg
	 * constructor passes an empty list with an empty array.
	 */
	public WebViewFragment_FMYFragmentWebViewClient (WebViewFragment fragment) throws java.lang.Throwable
	{
		if (getClass () == WebViewFragment_FMYFragmentWebViewClient.class)
			TypeManager.Activate ("IxriVio.Common.WebViewFragment/FMYFragmentWebViewClient, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"IxriVio.Common.WebViewFragment, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					this, new java.lang.Object[] { fragment });
	}

	@Override
	public void onLoadResource  (android.webkit.WebView view, java.lang.String url)
	{
		n_onLoadResource	(view, url);
	}

	private void n_onLoadResource (android.webkit.WebView view, java.lang.String url)
	{
		super.onLoadResource (view, url);
	}

	@Override
	public void onPageFinished  (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished	(view, url);
	}

	private void n_onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		super.onPageFinished (view, url);
		((View) view.getParent ()).findViewById (R.id.ll_loading).setVisibility (View.GONE);
	}

	@Override
	public void onPageStarted  (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		// All three arguments are forwarded as they are, including a null favicon.
		n_onPageStarted	(view, url, favicon);
	}

	private void n_onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		super.onPageStarted (view, url, favicon);
		((View) view.getParent ()).findViewById (R.id.ll_loading).setVisibility (View.VISIBLE);
	}


	/**
	 * Strong references held for the managed peer, created on first add. Duplicates stay as
	 * separate entries.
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
		// Does nothing before the first add. After that the list is emptied but kept allocated.
		if (refList != null)
			refList.clear ();
	}
}
