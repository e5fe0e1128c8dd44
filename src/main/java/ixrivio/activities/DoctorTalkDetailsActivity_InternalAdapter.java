/*
 * Draws a talk's messages in two row layouts: a message whose "FromMe" is true uses
 * chattotextitem, any other uses chatfromtextitem. getItemViewType and getViewTypeCount tell the
 * ListView about the two row kinds, so it hands getView only recycled rows of the kind being
 * drawn. getItemId takes each message's "Id", and items come from BasicListAdapter_1 through
 * super.getItem. Each overridden method forwards to an n_ method listed in the registration
 * string.
 */
package ixrivio.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixrivio.common.BasicListAdapter_1;

import java.util.ArrayList;

import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorTalkDetailsActivity_InternalAdapter extends
		BasicListAdapter_1 implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		// Lists the five forwarded n_ methods with their JNI signatures and handler names.
		__md_methods = "n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\nn_getViewTypeCount:()I:GetGetViewTypeCountHandler\nn_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\nn_getItemViewType:(I)I:GetGetItemViewType_IHandler\nn_getItemId:(I)J:GetGetItemId_IHandler\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorTalkDetailsActivity/InternalAdapter, IxriVio, Version=1.2.5553.28377, Culture=neutral, PublicKeyToken=null",
				DoctorTalkDetailsActivity_InternalAdapter.class, __md_methods);
	}

	public DoctorTalkDetailsActivity_InternalAdapter() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorTalkDetailsActivity_InternalAdapter.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorTalkDetailsActivity/InternalAdapter, IxriVio, Version=1.2.5553.28377, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public Object getItem(int position) {
		return n_getItem(position);
	}

	@Override
	public int getViewTypeCount() {
		return n_getViewTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return n_getView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		return n_getItemViewType(position);
	}

	@Override
	public long getItemId(int position) {
		return n_getItemId(position);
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

	private Object n_getItem(int position) {
		// Reads the item from BasicListAdapter_1's storage; the callers below cast it to
		// JSONObject.
		return super.getItem(position);
	}

	private long n_getItemId(int position) {
		// optLong yields 0 for a message without "Id", so such messages share an id.
		return ((JSONObject) getItem(position)).optLong("Id");
	}

	private int n_getItemViewType(int position) {
		// 0: a message from the other doctor, 1: one of mine.
		return ((JSONObject) getItem(position)).optBoolean("FromMe") ? 1 : 0;
	}

	private View n_getView(int position, View convertView, ViewGroup parent) {
		JSONObject message = (JSONObject) getItem(position);
		// A non-null convertView is reused without checking its layout; that works because the
		// ListView only recycles rows of the same view type.
		View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(
				getItemViewType(position) == 1 ? R.layout.chattotextitem : R.layout.chatfromtextitem, parent, false);
		((TextView) view.findViewById(R.id.Content)).setText(message.optString("Content"));
		((TextView) view.findViewById(R.id.Time)).setText(message.optString("Time"));
		// Both layouts must contain Content and Time views, since the lookups above do not check
		// which layout was inflated.
		return view;
	}

	private int n_getViewTypeCount() {
		// Must cover every value getItemViewType returns (0 and 1), because the ListView expects
		// each type to be below this count.
		return 2;
	}
}
