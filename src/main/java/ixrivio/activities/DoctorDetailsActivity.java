/*
 * Shows one doctor's profile and lets the user open a talk with that doctor. onCreate reads
 * "DoctorId" from the launching intent and wires btnSend to DoctorTalkDetailsActivity with the
 * same id. It then requests "doctor?id=<id>" once, and the callback copies Name, Title, Hospital,
 * Department and Intro into their text views. The profile is loaded only in onCreate, so it is not
 * refreshed on resume.
 */
package ixrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ixrivio.common.BaseActivity;
import ixrivio.common.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

import welnelor.doctor.R;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DoctorDetailsActivity extends BaseActivity implements IGCUserPeer {
	static final String __md_methods;
	ArrayList refList;

	// Registers the managed peer type and its overridden methods with the Mono runtime
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("IxriVio.Activities.DoctorDetailsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
				DoctorDetailsActivity.class, __md_methods);
	}

	public DoctorDetailsActivity() throws Throwable {
		// Only activate the managed peer when not constructed through a subclass
		if (getClass() == DoctorDetailsActivity.class) {
			TypeManager.Activate("IxriVio.Activities.DoctorDetailsActivity, IxriVio, Version=1.2.5602.27780, Culture=neutral, PublicKeyToken=null",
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
		setContentView(R.layout.doctorinfo);
		// Defaults to 0 when the launching intent carries no "DoctorId"; DoctorsActivity passes
		// the tapped doctor's "Id".
		int doctorId = getIntent().getIntExtra("DoctorId", 0);
		// The lambda captures doctorId, so the talk opens for the same doctor whose profile is
		// shown.
		findViewById(R.id.btnSend).setOnClickListener(
				v -> startActivity(new Intent(this, DoctorTalkDetailsActivity.class).putExtra("DoctorId", doctorId)));
		// The explicit JSONObject type argument lets the callback call optString; with doctorId 7
		// the path is "doctor?id=7", and any missing field shows as an empty string.
		ServerApi.<JSONObject>get(this, "doctor?id=" + doctorId, doctor -> {
			((TextView) findViewById(R.id.tvName)).setText(doctor.optString("Name"));
			((TextView) findViewById(R.id.tvTitle)).setText(doctor.optString("Title"));
			((TextView) findViewById(R.id.tvHospital)).setText(doctor.optString("Hospital"));
			((TextView) findViewById(R.id.tvDepartment)).setText(doctor.optString("Department"));
			((TextView) findViewById(R.id.tvDescription)).setText(doctor.optString("Intro"));
		});
	}
}
