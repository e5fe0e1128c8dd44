/*
 * Lists departments fetched from the server and opens the doctors of the tapped one. onCreate sets
 * the departments layout and attaches the adapter. Each onResume requests "departments" and hands
 * the response to the adapter's setItems, so the list is fetched again whenever the screen comes
 * back to the foreground. A tap reads the department at that position as a JSONObject and starts
 * DoctorsActivity with its "Id" under "DepartmentId". Each Android callback forwards to a private
 * n_ method, and those n_ names are the ones listed in the registration string.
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

public class DepartmentsActivity extends BaseListActivity implements IGCUserPeer {
	/**
	 * One line per forwarded n_ method, giving its JNI signature and handler name;
	 * Runtime.register receives it together with the type name.
	 */
	static final String __md_methods;
	/**
	 * Keeps objects handed over by monodroidAddReference reachable from this peer until
	 * monodroidClearReferences; stays null until the first add.
	 */
	ArrayList refList;
	/**
	 * One adapter for the activity's lifetime; each fetch replaces its contents through setItems
	 * instead of creating a new adapter.
	 */
	private final DepartmentsActivity_InternalAdapter adapter = new DepartmentsActivity_InternalAdapter();

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onListItemClick:(Landroid/widget/ListView;Landroid/view/View;IJ)V:GetOnListItemClick_Landroid_widget_ListView_Landroid_view_View_IJHandler\n";
		mono.android.Runtime.register("IxriVio.Activities.DepartmentsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DepartmentsActivity.class, __md_methods);
	}

	public DepartmentsActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DepartmentsActivity.class) {
			TypeManager.Activate("IxriVio.Activities.DepartmentsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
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
		// super.onCreate has to run before setContentView and setListAdapter.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.departments);
		setListAdapter(adapter);
	}

	private void n_onListItemClick(ListView l, View v, int position, long id) {
		// position indexes the adapter's items; optInt yields 0 when "Id" is absent, so
		// DoctorsActivity would then query department 0.
		JSONObject department = (JSONObject) adapter.getItem(position);
		startActivity(new Intent(this, DoctorsActivity.class).putExtra("DepartmentId", department.optInt("Id")));
	}

	private void n_onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the list each time the user returns from
		// DoctorsActivity.
		ServerApi.get(this, "departments", adapter::setItems);
	}
}
