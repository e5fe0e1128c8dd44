/*
 * Lets a caller pick a doctor from the list fetched from "doctors" on each resume. On a tap it
 * sets RESULT_OK with the doctor's "DoctorId" and "Name", then finishes. A caller receives that
 * choice in onActivityResult only if it started this activity for a result. Each Android callback
 * forwards to a private n_ method named in the registration string.
 */
package ixrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import ixrivio.common.BaseListActivity;
import ixrivio.common.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorSelectActivity extends BaseListActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;
	/**
	 * One adapter for the activity's lifetime; each resume replaces its items.
	 */
	private final DoctorSelectActivity_InternalAdapter adapter = new DoctorSelectActivity_InternalAdapter();

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onListItemClick:(Landroid/widget/ListView;Landroid/view/View;IJ)V:GetOnListItemClick_Landroid_widget_ListView_Landroid_view_View_IJHandler\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorSelectActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DoctorSelectActivity.class, __md_methods);
	}

	public DoctorSelectActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorSelectActivity.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorSelectActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		n_onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		n_onResume();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		n_onListItemClick(l, v, position, id);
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
		// super.onCreate must come before the layout and adapter are set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorselect);
		setListAdapter(adapter);
	}

	private void n_onListItemClick(ListView l, View v, int position, long id) {
		// position indexes the adapter's items, so the cast assumes every item is a JSONObject.
		JSONObject doctor = (JSONObject) adapter.getItem(position);
		// optInt and optString fall back to 0 and an empty string, so a doctor without "Id" or
		// "Name" is still returned.
		setResult(RESULT_OK, new Intent().putExtra("DoctorId", doctor.optInt("Id")).putExtra("Name", doctor.optString("Name")));
		// Finishing is what delivers the result intent to the caller.
		finish();
	}

	private void n_onResume() {
		super.onResume();
		// The whole list is requested again each time the activity resumes.
		ServerApi.get(this, "doctors", adapter::setItems);
	}
}
