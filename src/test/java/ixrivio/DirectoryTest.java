package ixrivio;

import static ixrivio.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import ixrivio.activities.DepartmentsActivity;
import ixrivio.activities.DoctorDetailsActivity;
import ixrivio.activities.DoctorSelectActivity;
import ixrivio.activities.DoctorTalkDetailsActivity;
import ixrivio.activities.DoctorsActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import welnelor.doctor.R;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
	@Rule
	public final ServerFixture fixture = new ServerFixture();

	private static String name(ListView list, int position) {
		return ((JSONObject) list.getItemAtPosition(position)).optString("Name");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void departmentLeadsToItsDoctorsAndADoctorToItsDetails() {
		DepartmentsActivity departments = Robolectric.buildActivity(DepartmentsActivity.class).setup().get();
		ListView departmentList = departments.getListView();
		await(() -> departmentList.getCount() == 2);
		assertEquals("Neurology", name(departmentList, 1));
		departmentList.performItemClick(null, 1, 1);

		Intent toDoctors = shadowOf(departments).getNextStartedActivity();
		DoctorsActivity doctors = Robolectric.buildActivity(DoctorsActivity.class, toDoctors).setup().get();
		ListView doctorList = doctors.getListView();
		await(() -> doctorList.getCount() > 0);
		assertEquals(1, doctorList.getCount());
		assertEquals("Dr. Chen", name(doctorList, 0));
		doctorList.performItemClick(null, 0, 0);

		Intent toDetails = shadowOf(doctors).getNextStartedActivity();
		DoctorDetailsActivity details = Robolectric.buildActivity(DoctorDetailsActivity.class, toDetails).setup().get();
		await(() -> text(details, R.id.tvName).equals("Dr. Chen"));
		assertEquals("Chief Physician", text(details, R.id.tvTitle));
		assertEquals("University Hospital", text(details, R.id.tvHospital));
		assertEquals("Neurology", text(details, R.id.tvDepartment));
		assertEquals("Stroke.", text(details, R.id.tvDescription));
		details.findViewById(R.id.btnSend).performClick();
		Intent toTalk = shadowOf(details).getNextStartedActivity();
		assertEquals(DoctorTalkDetailsActivity.class.getName(), toTalk.getComponent().getClassName());
		assertEquals(3, toTalk.getIntExtra("DoctorId", 0));
	}

	@Test
	public void selectReturnsTheTappedDoctor() {
		DoctorSelectActivity select = Robolectric.buildActivity(DoctorSelectActivity.class).setup().get();
		ListView list = select.getListView();
		await(() -> list.getCount() == 3);
		list.performItemClick(null, 1, 1);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("DoctorId", 0));
		assertEquals("Dr. Zhang", shadowOf(select).getResultIntent().getStringExtra("Name"));
	}

	@Test
	public void unknownDoctorShowsAMessage() {
		Intent intent = new Intent().putExtra("DoctorId", 99);
		DoctorDetailsActivity details = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
		assertEquals("", text(details, R.id.tvName));
	}
}
