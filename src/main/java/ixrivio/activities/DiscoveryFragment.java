/*
 * Shows a list of discovery entries with a button to search for doctors. onCreateView inflates the
 * discovery layout. onViewCreated wires up the list and the button, then fills the adapter either
 * from the saved state's "Entries" string or, if that is absent, by requesting "discovery" from
 * the server. onSaveInstanceState writes the adapter's items back under "Entries" only when there
 * is at least one, and that saved string is what lets a recreated fragment skip the request.
 * Tapping an entry replaces this fragment with a DiscoveryWebViewFragment given the entry's "Url",
 * and adds the swap to the back stack.
 */
package ixrivio.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ixrivio.common.BaseFragment;
import ixrivio.common.ServerApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DiscoveryFragment extends BaseFragment implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;
	/**
	 * The same adapter is shared by the list view, the click handler and state saving.
	 */
	private final DiscoveryFragment_InternalAdapter adapter = new DiscoveryFragment_InternalAdapter();

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("IxriVio.Activities.DiscoveryFragment, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DiscoveryFragment.class, __md_methods);
	}

	public DiscoveryFragment() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DiscoveryFragment.class) {
			TypeManager.Activate("IxriVio.Activities.DiscoveryFragment, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return n_onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		n_onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outstate) {
		n_onSaveInstanceState(outstate);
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

	private View n_onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.discovery, container, false);
	}

	private void n_onSaveInstanceState(Bundle outstate) {
		// Until the entries have loaded there is nothing to keep: a recreated list asks again.
		if (adapter.getCount() > 0) {
			// The string form of getItems() is later parsed by onViewCreated with new JSONArray,
			// so the two must stay in step.
			outstate.putString("Entries", adapter.getItems().toString());
		}
	}

	private void n_onViewCreated(View view, Bundle savedInstanceState) {
		// Looked up on the fragment's own root view, which onCreateView returned.
		ListView list = view.findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, item, position, id) -> {
			Bundle arguments = new Bundle();
			// optString gives an empty string when an entry has no "Url".
			arguments.putString("Url", ((JSONObject) adapter.getItem(position)).optString("Url"));
			// getId() is the container this fragment sits in, so the web view takes its place;
			// addToBackStack(null) lets Back return to the list.
			getFragmentManager().beginTransaction()
					.replace(getId(), Fragment.instantiate(getActivity(), DiscoveryWebViewFragment.class.getName(), arguments))
					.addToBackStack(null).commit();
		});
		view.findViewById(R.id.btnSearchDoctor).setOnClickListener(
				v -> startActivity(new Intent(getActivity(), DepartmentsActivity.class)));
		// A first creation, or a save made while the list was empty, leaves no "Entries" key, so
		// the entries come from the server.
		if (savedInstanceState == null || !savedInstanceState.containsKey("Entries")) {
			// The return skips the restore path below.
			ServerApi.get(getActivity(), "discovery", adapter::setItems);
			return;
		}
		try {
			adapter.setItems(new JSONArray(savedInstanceState.getString("Entries")));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
