/*
 * Collects a fast reply, saves it on the server and returns it to the caller. btnOK trims the text
 * in etContent; empty text shows a toast and keeps the screen open. Otherwise the text is posted
 * to "fastreplies", and the response's "Content" goes back as a RESULT_OK result before the
 * activity finishes. DoctorTalkDetailsActivity starts this activity for a result and puts that
 * Content into its message input.
 */
package ixrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import ixrivio.common.BaseActivity;
import ixrivio.common.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FastReplyAddActivity extends BaseActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("IxriVio.Activities.FastReplyAddActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				FastReplyAddActivity.class, __md_methods);
	}

	public FastReplyAddActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == FastReplyAddActivity.class) {
			TypeManager.Activate("IxriVio.Activities.FastReplyAddActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		n_onCreate(savedInstanceState);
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

	private void n_onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fastreplyadd);
		// The click lambda captures this view and reads it each time the button is pressed.
		TextView content = findViewById(R.id.etContent);
		findViewById(R.id.btnOK).setOnClickListener(v -> {
			String text = content.getText().toString().trim();
			// Trimming makes whitespace-only input count as empty, so no request is made.
			if (text.isEmpty()) {
				Toast.makeText(this, "Please type the fast reply", Toast.LENGTH_SHORT).show();
				return;
			}
			ServerApi.<JSONObject>post(this, "fastreplies", reply -> {
				// The returned "Content" comes from the server's response, not from the typed
				// text.
				setResult(RESULT_OK, new Intent().putExtra("Content", reply.optString("Content")));
				// Finishing only after the response arrives means the result is set before control
				// returns to the caller.
				finish();
			}, "content", text);
		});
	}
}
