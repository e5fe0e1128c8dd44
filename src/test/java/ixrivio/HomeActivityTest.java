package ixrivio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import ixrivio.activities.DiscoveryFragment;
import ixrivio.activities.HomeActivity;
import ixrivio.services.BackgroundService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welnelor.doctor.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Rule
	public final ServerFixture fixture = new ServerFixture();

	@Test
	public void startShowsDiscoveryInItsContainerAndStartsTheService() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof DiscoveryFragment);
		assertEquals(BackgroundService.class.getName(),
				shadowOf(home).getNextStartedService().getComponent().getClassName());
		// Its notifications show on Android 13 and later only once the user allows them.
		assertArrayEquals(new String[] { Manifest.permission.POST_NOTIFICATIONS },
				shadowOf(home).getLastRequestedPermission().requestedPermissions);
	}
}
