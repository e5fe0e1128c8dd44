package ixrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import ixrivio.common.BaseListActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorTalkDetailsActivity extends BaseListActivity implements IGCUserPeer,
		android.view.View.OnTouchListener {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		// Seven entries. The onTouch entry has a fourth field naming the interface invoker,
		// because it comes from OnTouchListener, not from the base activity.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onBackPressed:()V:GetOnBackPressedHandler\nn_onTouch:(Landroid/view/View;Landroid/view/MotionEvent;)Z:GetOnTouch_Landroid_view_View_Landroid_view_MotionEvent_Handler:Android.Views.View/IOnTouchListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorTalkDetailsActivity, IxriVio, Version=1.2.5553.28377, Culture=neutral, PublicKeyToken=null",
				DoctorTalkDetailsActivity.class, __md_methods);
	}

	public DoctorTalkDetailsActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorTalkDetailsActivity.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorTalkDetailsActivity, IxriVio, Version=1.2.5553.28377, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		n_onCreate(savedInstanceState);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// This is reached when an intent is delivered to this existing instance. getIntent() keeps
		// returning the old one unless setIntent is called.
		n_onNewIntent(intent);
	}

	@Override
	public void onResume() {
		n_onResume();
	}

	@Override
	public void onDestroy() {
		n_onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode identifies which startActivityForResult call this answers. data may be null.
		n_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// No super call is made, so back finishes the activity only if the managed handler does
		// so.
		n_onBackPressed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks the event as consumed and keeps it from the view's own touch
		// handling.
		return n_onTouch(v, event);
	}

	@Override
	public void monodroidAddReference(Object reference) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(reference);
	}

	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

	private native void n_onActivityResult(int requestCode, int resultCode, Intent data);

	private native void n_onBackPressed();

	private native void n_onCreate(Bundle savedInstanceState);

	private native void n_onDestroy();

	private native void n_onNewIntent(Intent intent);

	private native void n_onResume();

	private native boolean n_onTouch(View v, MotionEvent event);
}
