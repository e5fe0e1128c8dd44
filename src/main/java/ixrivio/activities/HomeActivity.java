package ixrivio.activities;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import ixrivio.common.BaseActivity;
import ixrivio.services.BackgroundService;

import welnelor.doctor.R;

/**
 * The launcher: the discovery list in the home's container, and the background service started,
 * with the user asked to allow its notifications.
 */
public class HomeActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.content_frame, Fragment.instantiate(this, DiscoveryFragment.class.getName())).commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
					&& checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 0);
			}
		}
		startService(new Intent(this, BackgroundService.class));
	}
}
