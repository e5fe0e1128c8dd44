package ixrivio.services;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BackgroundService
	extends android.app.Service
	implements IGCUserPeer
{
	static final String __md_methods;

	// Registers the native method bindings of this peer with the Mono runtime.
	static {
		__md_methods = "n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\nn_onLowMemory:()V:GetOnLowMemoryHandler\nn_onDestroy:()V:GetOnDestroyHandler\n";
		mono.android.Runtime.register ("IxriVio.Services.BackgroundService, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				BackgroundService.class, __md_methods);
	}

	// The managed peer is only activated here when this exact class is instantiated.
	public BackgroundService () throws java.lang.Throwable
	{
		if (getClass () == BackgroundService.class)
			TypeManager.Activate ("IxriVio.Services.BackgroundService, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new java.lang.Object[0]);
	}

	@Override
	public android.os.IBinder onBind  (android.content.Intent intent)
	{
		// Whatever the native side returns, null included, goes straight to the system. A null
		// binder means clients cannot bind.
		return n_onBind	(intent);
	}

	private native  android.os.IBinder n_onBind  (android.content.Intent intent);

	@Override
	public int onStartCommand  (android.content.Intent intent, int flags, int startId)
	{
		// The returned int is the start mode the system acts on, so the native side decides the
		// restart behaviour.
		return n_onStartCommand	(intent, flags, startId);
	}

	private native  int n_onStartCommand  (android.content.Intent intent, int flags, int startId);

	@Override
	public void onLowMemory  ()
	{
		n_onLowMemory	();
	}

	private native  void n_onLowMemory  ();

	@Override
	public void onDestroy  ()
	{
		n_onDestroy	();
	}

	private native  void n_onDestroy  ();


	/**
	 * Strong references held for the managed peer, created lazily. Duplicates are kept.
	 */
	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing while no reference has been added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
