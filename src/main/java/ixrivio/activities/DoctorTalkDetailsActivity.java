/*
 * Shows the thread of messages with one doctor and sends new ones. The doctor is the intent's
 * "DoctorId": onResume fetches "talks?doctorId=<id>" into the adapter, and onNewIntent swaps in a
 * new intent so that the following onResume loads that doctor instead. Send trims the input,
 * ignores it if empty, posts doctorId and content to "talks", and appends the returned message.
 * The fast-reply area opens FastReplyAddActivity under FAST_REPLY, and the "Content" it returns
 * fills the input. Touching the list hides the soft keyboard.
 */
package ixrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ixrivio.common.BaseListActivity;
import ixrivio.common.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorTalkDetailsActivity extends BaseListActivity implements IGCUserPeer,
		android.view.View.OnTouchListener {
	static final String __md_methods;
	ArrayList refList;
	/**
	 * Request code that onActivityResult checks to pick out results from FastReplyAddActivity.
	 */
	private static final int FAST_REPLY = 1;
	private final DoctorTalkDetailsActivity_InternalAdapter adapter = new DoctorTalkDetailsActivity_InternalAdapter();
	/**
	 * Assigned in onCreate and then used by the send button and by onActivityResult.
	 */
	private TextView input;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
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
		n_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		n_onBackPressed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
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

	private void n_onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Content is read only for this request code, a RESULT_OK, and a result that carries an
		// intent; without the null check a result set with no data would throw.
		if (requestCode == FAST_REPLY && resultCode == RESULT_OK && data != null) {
			input.setText(data.getStringExtra("Content"));
		}
	}

	private void n_onBackPressed() {
		// Back only finishes this activity; super.onBackPressed is not called.
		finish();
	}

	private void n_onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientdetails);
		setListAdapter(adapter);
		// The activity itself is the touch listener, so n_onTouch runs for touches on the list.
		getListView().setOnTouchListener(this);
		// Must be assigned before any click or result handler can read it.
		input = findViewById(R.id.ContentEditText);
		findViewById(R.id.rlFastReply).setOnClickListener(
				v -> startActivityForResult(new Intent(this, FastReplyAddActivity.class), FAST_REPLY));
		findViewById(R.id.SendButton).setOnClickListener(v -> {
			// Trimming makes whitespace-only input count as empty, so nothing is sent.
			String content = input.getText().toString().trim();
			if (content.isEmpty()) {
				return;
			}
			// After the callback come key/value pairs: "doctorId" as a string (for example "7")
			// and then "content".
			ServerApi.<JSONObject>post(this, "talks", message -> {
				// The returned message is appended instead of refetching; because the items are
				// changed directly, notifyDataSetChanged is needed to redraw the list.
				adapter.getItems().put(message);
				adapter.notifyDataSetChanged();
				// The input is cleared only once the server has answered, so text survives until
				// then.
				input.setText("");
			}, "doctorId", String.valueOf(getIntent().getIntExtra("DoctorId", 0)), "content", content);
		});
	}

	private void n_onDestroy() {
		super.onDestroy();
	}

	private void n_onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The talk shown is the new intent's: onResume, which follows, loads it.
		setIntent(intent);
	}

	private void n_onResume() {
		super.onResume();
		// With DoctorId 7 this requests "talks?doctorId=7"; a missing extra queries doctor 0.
		ServerApi.get(this, "talks?doctorId=" + getIntent().getIntExtra("DoctorId", 0), adapter::setItems);
	}

	private boolean n_onTouch(View v, MotionEvent event) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles its
		// own events.
		return false;
	}
}
