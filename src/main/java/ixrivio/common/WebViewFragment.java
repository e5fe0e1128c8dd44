package ixrivio.common;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public abstract class WebViewFragment
	extends BaseFragment
	implements IGCUserPeer, android.view.View.OnKeyListener
{
	/**
	 * Each newline-terminated entry reads name:JNI signature:handler getter. The onKey entry has a
	 * fourth field naming an interface invoker, because onKey comes from View.OnKeyListener and
	 * not from the base class.
	 */
	static final String __md_methods;
	private static final int FILE_CHOOSER = 1;
	private final WebViewFragment_FMYFragmentWebViewClient client = new WebViewFragment_FMYFragmentWebViewClient (this);
	private WebView webView;
	private ValueCallback<Uri[]> fileCallback;

	/** The address of the page that this fragment shows. */
	protected abstract String getUrl ();

	// Registers the native method bindings of this peer with the Mono runtime.
	static {
		__md_methods = "n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onKey:(Landroid/view/View;ILandroid/view/KeyEvent;)Z:GetOnKey_Landroid_view_View_ILandroid_view_KeyEvent_Handler:Android.Views.View/IOnKeyListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
		mono.android.Runtime.register ("IxriVio.Common.WebViewFragment, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				WebViewFragment.class, __md_methods);
	}

	// The managed peer is only activated here when this exact class is instantiated.
	public WebViewFragment () throws java.lang.Throwable
	{
		if (getClass () == WebViewFragment.class)
			TypeManager.Activate ("IxriVio.Common.WebViewFragment, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new java.lang.Object[0]);
	}

	@Override
	public void onActivityResult  (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult	(requestCode, resultCode, data);
	}

	private void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		super.onActivityResult (requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER && fileCallback != null) {
			Uri file = resultCode == Activity.RESULT_OK && data != null ? data.getData () : null;
			fileCallback.onReceiveValue (file == null ? new Uri[0] : new Uri[] { file });
			fileCallback = null;
		}
	}

	@Override
	public void onViewCreated  (android.view.View view, android.os.Bundle savedInstanceState)
	{
		n_onViewCreated	(view, savedInstanceState);
	}

	private void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState)
	{
		super.onViewCreated (view, savedInstanceState);
		webView = view.findViewById (R.id.WebView);
		webView.setWebViewClient (client);
		webView.setWebChromeClient (new WebChromeClient () {
			@Override
			public boolean onShowFileChooser (WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				fileCallback = callback;
				startActivityForResult (params.createIntent (), FILE_CHOOSER);
				return true;
			}
		});
		webView.setOnKeyListener (this);
		webView.loadUrl (getUrl ());
	}

	@Override
	public boolean onKey (android.view.View view, int keyCode, android.view.KeyEvent event)
	{
		// The native result goes back unchanged. Under the OnKeyListener contract, true marks the
		// key event as consumed.
		return n_onKey	(view, keyCode, event);
	}

	private boolean n_onKey (android.view.View view, int keyCode, android.view.KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack ()) {
			return false;
		}
		if (event.getAction () == KeyEvent.ACTION_DOWN) {
			webView.goBack ();
		}
		return true;
	}


	/**
	 * Holds strong references for the managed peer, so added objects stay reachable from this Java
	 * object. It is created on first add, and duplicates are kept as separate entries.
	 */
	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing before the first add. After that it empties the list but keeps it for later
	 * adds.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
