package ixrivio;

import static ixrivio.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ixrivio.activities.DoctorTalkDetailsActivity;
import ixrivio.activities.FastReplyAddActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import welnelor.doctor.R;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {
	@Rule
	public final ServerFixture fixture = new ServerFixture();

	private static ActivityController<DoctorTalkDetailsActivity> talk(int doctorId) {
		return Robolectric.buildActivity(DoctorTalkDetailsActivity.class, new Intent().putExtra("DoctorId", doctorId)).setup();
	}

	private static String content(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.Content)).getText().toString();
	}

	private List<Map<String, Object>> mine() {
		return fixture.server.talks().stream().filter(m -> (Boolean) m.get("FromMe")).collect(Collectors.toList());
	}

	@Test
	public void talkShowsIncomingAndSentMessagesInTheirRowTypes() {
		DoctorTalkDetailsActivity talk = talk(1).get();
		ListView list = talk.getListView();
		TextView input = talk.findViewById(R.id.ContentEditText);
		await(() -> list.getCount() == 1);
		input.setText("   ");
		talk.findViewById(R.id.SendButton).performClick();
		input.setText("On my way");
		talk.findViewById(R.id.SendButton).performClick();
		await(() -> list.getCount() == 2);

		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getViewTypeCount());
		assertEquals(0, adapter.getItemViewType(0));
		assertEquals("Could you see my patient?", content(list, 0));
		assertEquals(1, adapter.getItemViewType(1));
		assertEquals("On my way", content(list, 1));
		assertEquals(2, adapter.getItemId(1));
		assertEquals("", input.getText().toString());
		assertEquals(1, mine().size());
		assertEquals("On my way", mine().get(0).get("Content"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newIntentSwitchesToThatDoctorsTalk() {
		fixture.server.addIncoming(2, "Hello from Zhang");
		ActivityController<DoctorTalkDetailsActivity> controller = talk(1);
		ListView list = controller.get().getListView();
		await(() -> list.getCount() == 1 && content(list, 0).startsWith("Could"));
		controller.pause().newIntent(new Intent().putExtra("DoctorId", 2)).resume();
		await(() -> content(list, 0).equals("Hello from Zhang"));
		assertEquals(1, list.getCount());
	}

	@Test
	public void fastReplyLandsInTheInputBoxAndNoResultChangesNothing() {
		DoctorTalkDetailsActivity talk = talk(1).get();
		TextView input = talk.findViewById(R.id.ContentEditText);
		talk.findViewById(R.id.rlFastReply).performClick();
		Intent request = shadowOf(talk).getNextStartedActivityForResult().intent;
		assertEquals(FastReplyAddActivity.class.getName(), request.getComponent().getClassName());

		FastReplyAddActivity add = Robolectric.buildActivity(FastReplyAddActivity.class, request).setup().get();
		((TextView) add.findViewById(R.id.etContent)).setText("Be right there");
		add.findViewById(R.id.btnOK).performClick();
		await(add::isFinishing);
		assertEquals("Be right there", fixture.server.fastReplies().get(0).get("Content"));
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		shadowOf(talk).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertEquals("Be right there", input.getText().toString());
		shadowOf(talk).receiveResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("Content", "no"));
		shadowOf(talk).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals("Be right there", input.getText().toString());
	}

	@Test
	public void emptyFastReplyIsRefusedAndTheScreenStays() {
		FastReplyAddActivity add = Robolectric.buildActivity(FastReplyAddActivity.class).setup().get();
		add.findViewById(R.id.btnOK).performClick();
		assertFalse(add.isFinishing());
		assertEquals("Please type the fast reply", ShadowToast.getTextOfLatestToast());
		assertTrue(fixture.server.fastReplies().isEmpty());
	}

	@Test
	public void listTouchHidesTheKeyboardWithoutConsumingAndBackFinishes() {
		DoctorTalkDetailsActivity talk = talk(1).get();
		InputMethodManager keyboard = (InputMethodManager) talk.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(talk.findViewById(R.id.ContentEditText), 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
		assertFalse(talk.onTouch(talk.getListView(), down));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		talk.onBackPressed();
		assertTrue(talk.isFinishing());
	}
}
