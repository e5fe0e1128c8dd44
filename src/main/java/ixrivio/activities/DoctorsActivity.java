/*
 * Lists the doctors of one department and opens a doctor's details on a tap. The department comes
 * from the launching intent's "DepartmentId", as DepartmentsActivity sends it. Each onResume
 * fetches "doctors?departmentId=<id>" into the adapter, and a tap starts DoctorDetailsActivity
 * with the doctor's "Id" under "DoctorId". Each Android callback forwards to a private n_ method
 * listed in the registration string.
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

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorsActivity extends BaseListActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;
	/**
	 * One adapter for the activity's lifetime; each resume replaces its items.
	 */
	private final DoctorsActivity_InternalAdapter adapter = new DoctorsActivity_InternalAdapter();

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onListItemClick:(Landroid/widget/ListView;Landroid/view/View;IJ)V:GetOnListItemClick_Landroid_widget_ListView_Landroid_view_View_IJHandler\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DoctorsActivity.class, __md_methods);
	}

	public DoctorsActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorsActivity.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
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
		super.onCreate(savedInstanceState);
		// Unlike the other list screens, no layout is set here; only the adapter is attached.
		setListAdapter(adapter);
	}

	private void n_onListItemClick(ListView l, View v, int position, long id) {
		// position indexes the adapter's items, so the cast assumes each item is a JSONObject.
		JSONObject doctor = (JSONObject) adapter.getItem(position);
		// optInt gives 0 when "Id" is missing, and DoctorDetailsActivity would then request
		// "doctor?id=0".
		startActivity(new Intent(this, DoctorDetailsActivity.class).putExtra("DoctorId", doctor.optInt("Id")));
	}

	private void n_onResume() {
		super.onResume();
		// With DepartmentId 3 this requests "doctors?departmentId=3"; a missing extra falls back
		// to 0.
		ServerApi.get(this, "doctors?departmentId=" + getIntent().getIntExtra("DepartmentId", 0), adapter::setItems);
	}
}
