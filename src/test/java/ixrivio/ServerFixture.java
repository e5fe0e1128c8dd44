package ixrivio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.DoctorServer;

/** The server stand-in on a free port, loaded with data that the test writes, as the app's ServerUrl. */
public class ServerFixture extends ExternalResource {
	public static final String DATA = String.join("\n",
			"department\t1\tCardiology",
			"department\t2\tNeurology",
			"doctor\t1\tDr. Li\tChief Physician\tCity Hospital\t1\tHeart failure.",
			"doctor\t2\tDr. Zhang\tAttending Physician\tCity Hospital\t1\t",
			"doctor\t3\tDr. Chen\tChief Physician\tUniversity Hospital\t2\tStroke.",
			"discovery\tGuidelines\thttp://localhost/guidelines",
			"discovery\tCourses\thttp://localhost/courses",
			"message\t1\tCould you see my patient?\t2026-12-15 09:30",
			"");

	public DoctorServer server;

	@Override
	protected void before() throws IOException {
		Path data = Files.createTempFile("doctor", ".tsv");
		Files.writeString(data, DATA);
		server = DoctorServer.start(0, data);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ServerUrl", "http://localhost:" + server.port() + "/").commit();
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the condition holds: server answers arrive from another thread. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				break;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}
}
