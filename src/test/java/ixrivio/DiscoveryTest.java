package ixrivio;

import static ixrivio.ServerFixture.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import ixrivio.activities.DepartmentsActivity;
import ixrivio.activities.DiscoveryFragment;
import ixrivio.activities.DiscoveryWebViewFragment;
import ixrivio.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import welnelor.doctor.R;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
	@Rule
	public final ServerFixture fixture = new ServerFixture();

	private static Fragment shown(Activity home) {
		shadowOf(Looper.getMainLooper()).idle();
		return home.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static ListView entries(Activity home) {
		ListView list = shown(home).getView().findViewById(R.id.list);
		await(() -> list.getCount() == 2);
		return list;
	}

	/** Taps the second entry, Courses, and returns its page's fragment. */
	private static DiscoveryWebViewFragment openCourses(Activity home) {
		entries(home).performItemClick(null, 1, 1);
		return (DiscoveryWebViewFragment) shown(home);
	}

	@Test
	public void tappedEntryOpensItsPageAndBackReturnsToTheList() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btnSearchDoctor).performClick();
		assertEquals(DepartmentsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		WebView page = openCourses(home).getView().findViewById(R.id.WebView);
		assertEquals("http://localhost/courses", shadowOf(page).getLastLoadedUrl());
		// Android's back pops the fragment back stack (Robolectric's onBackPressed only finishes).
		assertTrue(home.getFragmentManager().popBackStackImmediate());
		assertTrue(shown(home) instanceof DiscoveryFragment);
	}

	@Test
	public void loadingViewFollowsThePageAndBackWalksItsHistory() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		DiscoveryWebViewFragment web = openCourses(home);
		WebView page = web.getView().findViewById(R.id.WebView);
		View loading = web.getView().findViewById(R.id.ll_loading);
		WebViewClient client = shadowOf(page).getWebViewClient();
		client.onPageStarted(page, "http://localhost/courses", null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		client.onPageFinished(page, "http://localhost/courses");
		assertEquals(View.GONE, loading.getVisibility());

		shadowOf(page).pushEntryToHistory("http://localhost/courses");
		shadowOf(page).pushEntryToHistory("http://localhost/courses/1");
		assertTrue(web.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("http://localhost/courses", page.getUrl());
		assertFalse(web.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void recreatedListShowsItsEntriesWithoutTheServer() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		entries(controller.get());
		fixture.server.stop();
		controller.recreate();
		ListView list = shown(controller.get()).getView().findViewById(R.id.list);
		assertEquals(2, list.getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listThatFailedToLoadAsksTheServerAgainWhenRecreated() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		String server = preferences.getString("ServerUrl", null);
		preferences.edit().putString("ServerUrl", server + "missing/").commit();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		preferences.edit().putString("ServerUrl", server).commit();
		controller.recreate();
		entries(controller.get());
	}

	@Test
	public void fileInputIsAnsweredWithTheChosenFileOrNothing() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		WebView page = openCourses(home).getView().findViewById(R.id.WebView);
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		List<Uri[]> answers = new ArrayList<>();
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			@Override
			public Intent createIntent() {
				return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
			}

			@Override
			public int getMode() {
				return MODE_OPEN;
			}

			@Override
			public String[] getAcceptTypes() {
				return new String[0];
			}

			@Override
			public boolean isCaptureEnabled() {
				return false;
			}

			@Override
			public CharSequence getTitle() {
				return null;
			}

			@Override
			public String getFilenameHint() {
				return null;
			}
		};
		Uri file = Uri.parse("content://files/report.pdf");
		assertTrue(chrome.onShowFileChooser(page, answers::add, params));
		Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
		shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
		chrome.onShowFileChooser(page, answers::add, params);
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(2, answers.size());
		assertArrayEquals(new Uri[] { file }, answers.get(0));
		assertEquals(0, answers.get(1).length);
	}
}
