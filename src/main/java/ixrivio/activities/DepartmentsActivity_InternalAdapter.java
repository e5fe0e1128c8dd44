/*
 * Backs the department list: all list behaviour comes from BasicListAdapter_1. This subclass only
 * registers itself with the Mono runtime and holds the references that the runtime passes in.
 */
package ixrivio.activities;

import ixrivio.common.BasicListAdapter_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DepartmentsActivity_InternalAdapter extends BasicListAdapter_1 implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type with the Mono runtime
	static {
		// Empty because this subclass overrides nothing that the runtime has to dispatch to
		// managed code.
		__md_methods = "";
		mono.android.Runtime.register("IxriVio.Activities.DepartmentsActivity/InternalAdapter, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DepartmentsActivity_InternalAdapter.class, __md_methods);
	}

	public DepartmentsActivity_InternalAdapter() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DepartmentsActivity_InternalAdapter.class) {
			TypeManager.Activate("IxriVio.Activities.DepartmentsActivity/InternalAdapter, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void monodroidAddReference(Object reference) {
		// The list is created lazily, so an adapter that never receives a reference allocates
		// none.
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(reference);
	}

	@Override
	public void monodroidClearReferences() {
		// Clearing is skipped when nothing was ever added and the list is still null.
		if (refList != null) {
			refList.clear();
		}
	}
}
