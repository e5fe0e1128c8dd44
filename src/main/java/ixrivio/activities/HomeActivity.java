package ixrivio.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import ixrivio.common.BaseActivity;
import ixrivio.services.BackgroundService;

import welnelor.doctor.R;

/** The launcher: the discovery list in the home's container, and the background service started. */
public class HomeActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.content_frame, Fragment.instantiate(this, DiscoveryFragment.class.getName())).commit();
		}
		startService(new Intent(this, BackgroundService.class));
	}
}
