package ixrivio.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import ixrivio.activities.DoctorTalkDetailsActivity;
import ixrivio.common.ServerApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BackgroundService
	extends android.app.Service
	implements IGCUserPeer
{
	static final String __md_methods;
	private static final long POLL_MILLIS = 30000;
	private static final String CHANNEL = "talks";
	private HandlerThread poller;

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

	private android.os.IBinder n_onBind (android.content.Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand  (android.content.Intent intent, int flags, int startId)
	{
		// The returned int is the start mode the system acts on, so the native side decides the
		// restart behaviour.
		return n_onStartCommand	(intent, flags, startId);
	}

	private int n_onStartCommand (android.content.Intent intent, int flags, int startId)
	{
		if (poller == null) {
			getSystemService (NotificationManager.class).createNotificationChannel (new NotificationChannel (CHANNEL,
					getString (R.string.BackgroundService), NotificationManager.IMPORTANCE_DEFAULT));
			poller = new HandlerThread ("BackgroundService");
			poller.start ();
			Handler handler = new Handler (poller.getLooper ());
			handler.post (new Runnable () {
				@Override
				public void run ()
				{
					poll ();
					handler.postDelayed (this, POLL_MILLIS);
				}
			});
		}
		return START_STICKY;
	}

	@Override
	public void onLowMemory  ()
	{
		n_onLowMemory	();
	}

	private void n_onLowMemory ()
	{
		super.onLowMemory ();
	}

	@Override
	public void onDestroy  ()
	{
		n_onDestroy	();
	}

	private void n_onDestroy ()
	{
		super.onDestroy ();
		if (poller != null)
			poller.quit ();
	}

	/** One notification for each doctor with unread messages: the latest one, opening the talk. */
	private void poll ()
	{
		try {
			JSONArray unread = (JSONArray) ServerApi.request (this, "talks/unread", null);
			Map<Integer, JSONObject> latest = new LinkedHashMap<> ();
			for (int i = 0; i < unread.length (); i++)
				latest.put (unread.getJSONObject (i).getInt ("DoctorId"), unread.getJSONObject (i));
			NotificationManager manager = getSystemService (NotificationManager.class);
			for (Map.Entry<Integer, JSONObject> entry : latest.entrySet ()) {
				JSONObject doctor = (JSONObject) ServerApi.request (this, "doctor?id=" + entry.getKey (), null);
				Intent talk = new Intent (this, DoctorTalkDetailsActivity.class).putExtra ("DoctorId", entry.getKey ());
				manager.notify (entry.getKey (), new Notification.Builder (this, CHANNEL)
						.setSmallIcon (android.R.drawable.stat_notify_chat)
						.setContentTitle (doctor.getString ("Name"))
						.setContentText (entry.getValue ().getString ("Content"))
						.setOnlyAlertOnce (true)
						.setAutoCancel (true)
						.setContentIntent (PendingIntent.getActivity (this, entry.getKey (), talk,
								PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
						.build ());
			}
		} catch (IOException | JSONException e) {
			// A failed poll is skipped: the next one asks again.
		}
	}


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
