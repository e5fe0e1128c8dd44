package ixrivio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import ixrivio.common.BaseListActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorSelectActivity extends BaseListActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		// Three entries, each matching a native method below.
		// (Landroid/widget/ListView;Landroid/view/View;IJ)V is a ListView, a View, an int position
		// and a long id, returning void.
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
		// This runs on every return to the foreground, not only after onCreate, so anything
		// refreshed here repeats on each resume.
		n_onResume();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// position is the row index in the list, and id is the row id the adapter reports for it.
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

	private native void n_onCreate(Bundle savedInstanceState);

	private native void n_onListItemClick(ListView l, View v, int position, long id);

	private native void n_onResume();
}
