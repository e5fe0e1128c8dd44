package ixrivio.activities;

import android.os.Bundle;

import ixrivio.common.BaseActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorDetailsActivity extends BaseActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		// A single entry. (Landroid/os/Bundle;)V means one Bundle argument returning void,
		// matching n_onCreate below.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorDetailsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DoctorDetailsActivity.class, __md_methods);
	}

	public DoctorDetailsActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorDetailsActivity.class) {
			// The empty signature and empty argument array pick the parameterless managed
			// constructor.
			TypeManager.Activate("IxriVio.Activities.DoctorDetailsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// savedInstanceState is null on a first launch and holds saved state only when the
		// activity is recreated.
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

	private native void n_onCreate(Bundle savedInstanceState);
}
