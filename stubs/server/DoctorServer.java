// Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
// HTTP server. It loads departments, doctors, discovery entries and incoming messages from a
// tab-separated data file, keeps what the app posts in memory and computes every answer from that.
// Start: java stubs/server/DoctorServer.java PORT DATAFILE
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DoctorServer {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	private final Map<Integer, String> departments = new LinkedHashMap<>();
	private final List<Map<String, Object>> doctors = new ArrayList<>();
	private final List<Map<String, Object>> discovery = new ArrayList<>();
	private final List<Map<String, Object>> talks = new ArrayList<>();
	private final Set<Map<String, Object>> unread = Collections.newSetFromMap(new IdentityHashMap<>());
	private final List<Map<String, Object>> fastReplies = new ArrayList<>();
	private HttpServer http;

	/** Loads the data file and serves it on loopback; port 0 takes a free port. */
	public static DoctorServer start(int port, Path data) throws IOException {
		DoctorServer server = new DoctorServer();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			switch (f[0]) {
			case "department":
				server.departments.put(Integer.parseInt(f[1]), f[2]);
				break;
			case "doctor":
				server.doctors.add(row("Id", Integer.parseInt(f[1]), "Name", f[2], "Title", f[3], "Hospital", f[4],
						"DepartmentId", Integer.parseInt(f[5]), "Department", server.departments.get(Integer.parseInt(f[5])),
						"Intro", f[6]));
				break;
			case "discovery":
				server.discovery.add(row("Name", f[1], "Url", f[2]));
				break;
			case "message":
				server.store(Integer.parseInt(f[1]), false, f[2], f[3]);
				break;
			default:
				throw new IOException("unknown kind of row: " + f[0]);
			}
		}
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The other doctor writes: an incoming message, unread until its talk is fetched. */
	public synchronized void addIncoming(int doctorId, String content) {
		store(doctorId, false, content, LocalDateTime.now().format(TIME));
	}

	public synchronized List<Map<String, Object>> talks() {
		return new ArrayList<>(talks);
	}

	public synchronized List<Map<String, Object>> fastReplies() {
		return new ArrayList<>(fastReplies);
	}

	private Map<String, Object> store(int doctorId, boolean fromMe, String content, String time) {
		Map<String, Object> message = row("Id", talks.size() + 1, "DoctorId", doctorId, "FromMe", fromMe,
				"Content", content, "Time", time);
		talks.add(message);
		if (!fromMe) {
			unread.add(message);
		}
		return message;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		boolean post = "POST".equals(exchange.getRequestMethod());
		if (post) {
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		int status = HttpURLConnection.HTTP_OK;
		Object answer;
		try {
			synchronized (this) {
				answer = answer((post ? "POST " : "GET ") + exchange.getRequestURI().getPath(), params);
			}
			if (answer == null) {
				status = HttpURLConnection.HTTP_NOT_FOUND;
				answer = row("Message", "not found");
			}
		} catch (IllegalArgumentException e) {
			status = HttpURLConnection.HTTP_BAD_REQUEST;
			answer = row("Message", String.valueOf(e.getMessage()));
		}
		byte[] body = json(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Object answer(String call, Map<String, String> params) {
		switch (call) {
		case "GET /departments": {
			List<Object> list = new ArrayList<>();
			departments.forEach((id, name) -> list.add(row("Id", id, "Name", name)));
			return list;
		}
		case "GET /doctors": {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> doctor : doctors) {
				if (!params.containsKey("departmentId")
						|| doctor.get("DepartmentId").equals(Integer.parseInt(params.get("departmentId")))) {
					list.add(doctor);
				}
			}
			return list;
		}
		case "GET /doctor":
			return doctor(Integer.parseInt(params.get("id")));
		case "GET /talks": {
			int doctorId = Integer.parseInt(params.get("doctorId"));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> message : talks) {
				if (message.get("DoctorId").equals(doctorId)) {
					list.add(message);
					unread.remove(message);
				}
			}
			return list;
		}
		case "POST /talks":
			return store(Integer.parseInt(params.get("doctorId")), true, content(params),
					LocalDateTime.now().format(TIME));
		case "GET /talks/unread": {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> message : talks) {
				if (unread.contains(message)) {
					list.add(message);
				}
			}
			return list;
		}
		case "POST /fastreplies": {
			Map<String, Object> reply = row("Id", fastReplies.size() + 1, "Content", content(params));
			fastReplies.add(reply);
			return reply;
		}
		case "GET /discovery":
			return discovery;
		default:
			return null;
		}
	}

	private Map<String, Object> doctor(int id) {
		for (Map<String, Object> doctor : doctors) {
			if (doctor.get("Id").equals(id)) {
				return doctor;
			}
		}
		return null;
	}

	private static String content(Map<String, String> params) {
		String content = params.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			throw new IllegalArgumentException("empty content");
		}
		return content;
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> params = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static Map<String, Object> row(Object... namesAndValues) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			row.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return row;
	}

	private static String json(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.length() == 0 ? "{}" : out.append('}').toString();
		}
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				out.append(out.length() == 0 ? "[" : ",").append(json(item));
			}
			return out.length() == 0 ? "[]" : out.append(']').toString();
		}
		if (!(value instanceof String)) {
			return String.valueOf(value);
		}
		out.append('"');
		for (char c : ((String) value).toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		DoctorServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Serving " + args[1] + " on http://localhost:" + server.port() + "/");
	}
}
