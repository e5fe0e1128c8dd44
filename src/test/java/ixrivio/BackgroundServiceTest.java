package ixrivio;

import static ixrivio.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ixrivio.activities.DoctorTalkDetailsActivity;
import ixrivio.services.BackgroundService;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
	@Rule
	public final ServerFixture fixture = new ServerFixture();

	private static void nextPoll() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		Thread.sleep(500);
	}

	@Test
	public void unreadMessagesBecomeOneNotificationPerDoctorUntilRead() throws Exception {
		fixture.server.addIncoming(2, "First");
		fixture.server.addIncoming(2, "Second");
		ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class).create();
		BackgroundService service = controller.get();
		assertNull(service.onBind(new Intent()));
		assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		await(() -> notifications.size() == 2);

		Notification second = notifications.getNotification(2);
		assertEquals("Dr. Zhang", second.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Second", second.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(second.contentIntent).getSavedIntent();
		assertEquals(DoctorTalkDetailsActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(2, opens.getIntExtra("DoctorId", 0));
		assertEquals(1, shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent().getIntExtra("DoctorId", 0));

		try (InputStream read = new URL("http://localhost:" + fixture.server.port() + "/talks?doctorId=1").openStream()) {
			read.readAllBytes();
		}
		manager.cancelAll();
		nextPoll();
		await(() -> notifications.size() == 1);
		assertNull(notifications.getNotification(1));

		controller.destroy();
		manager.cancelAll();
		fixture.server.addIncoming(3, "After the end");
		nextPoll();
		assertEquals(0, notifications.size());
	}
}
