/*
 * Backs the doctors list: all list behaviour comes from BasicListAdapter_1. This subclass only
 * registers itself with the Mono runtime and holds the references the runtime passes in.
 */
package ixrivio.activities;

import ixrivio.common.BasicListAdapter_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorsActivity_InternalAdapter extends BasicListAdapter_1 implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type with the Mono runtime
	static {
		// Empty because no methods here are overridden for the runtime to dispatch.
		__md_methods = "";
		mono.android.Runtime.register("IxriVio.Activities.DoctorsActivity/InternalAdapter, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DoctorsActivity_InternalAdapter.class, __md_methods);
	}

	public DoctorsActivity_InternalAdapter() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorsActivity_InternalAdapter.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorsActivity/InternalAdapter, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void monodroidAddReference(Object reference) {
		// Created lazily, so an adapter that is never handed a reference allocates no list.
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(reference);
	}

	@Override
	public void monodroidClearReferences() {
		// A null list means nothing was ever added, so there is nothing to clear.
		if (refList != null) {
			refList.clear();
		}
	}
}
