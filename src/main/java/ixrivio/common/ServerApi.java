package ixrivio.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the app's server, whose address is the default shared preference ServerUrl. Calls run off
 * the main thread; their answers are handed back on it, and a failed call is reported to the user.
 */
public final class ServerApi {
	public interface Callback<T> {
		void onResult(T result);
	}

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private ServerApi() {
	}

	public static <T> void get(Context context, String path, Callback<T> callback) {
		call(context, path, null, callback);
	}

	/** Posts the form made of the given names and values. */
	public static <T> void post(Context context, String path, Callback<T> callback, String... namesAndValues) {
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
						.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		call(context, path, form.toString(), callback);
	}

	@SuppressWarnings("unchecked")
	private static <T> void call(Context context, String path, String form, Callback<T> callback) {
		Context application = context.getApplicationContext();
		Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(() -> {
			try {
				T result = (T) request(application, path, form);
				main.post(() -> callback.onResult(result));
			} catch (IOException | JSONException e) {
				main.post(() -> Toast.makeText(application, "Server call failed: " + e.getMessage(), Toast.LENGTH_LONG).show());
			}
		});
	}

	/** Asks the server on the calling thread: a GET, or a form POST when form is not null. */
	public static Object request(Context context, String path, String form) throws IOException, JSONException {
		String server = PreferenceManager.getDefaultSharedPreferences(context).getString("ServerUrl", "http://localhost:8080/");
		HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
		try {
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			return new JSONTokener(body.toString("UTF-8")).nextValue();
		} finally {
			connection.disconnect();
		}
	}
}
