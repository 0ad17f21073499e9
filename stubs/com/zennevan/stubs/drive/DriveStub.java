/*
 * STAND-IN for Google's OAuth token endpoint and the Drive v3 API, which are not part of this project.
 * A small working replacement on loopback for the library's Google tests and the README example:
 * POST /token trades a service account's JWT assertion for a bearer token (its claims are read, its
 * signature is not checked), and /drive/v3 answers only the calls that PrileriaGoogleDriveUtil makes
 * (drives.list, files.list, files.create) from the shared drives, folders and files it holds in memory.
 * A Drive request without a token that it issued gets 401. Queries understand the clauses the library
 * writes: name = '…', mimeType = '…', '…' in parents, trashed = false, joined by "and".
 */
package com.zennevan.stubs.drive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class DriveStub {

	public static final String FOLDER = "application/vnd.google-apps.folder";
	private static final Gson GSON = new Gson();
	private static final Pattern CLAUSE = Pattern.compile("\\s*(?:(\\w+) = '((?:[^'\\\\]|\\\\.)*)'|'([^']*)' in parents|trashed = (true|false))\\s*(?:and|$)");

	/** One item: a shared drive, a folder or a file. My Drive's root is the parent "root". */
	public static class Item {
		public String id, name, mimeType, driveId;
		public List<String> parents = new ArrayList<>();
		public boolean trashed;
	}

	private final HttpServer server;
	private final Map<String, Item> drives = new ConcurrentHashMap<>();
	private final List<Item> files = new CopyOnWriteArrayList<>();
	/** Issued tokens, with the user (sub) each one acts for. */
	public final Map<String, String> tokens = new ConcurrentHashMap<>();

	public DriveStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Writes a new service account's key file (JSON, as Google issues it) whose token_uri is this stub. */
	public File newServiceAccountKey(String clientEmail) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		String pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
				+ "\n-----END PRIVATE KEY-----\n";
		Map<String, String> key = new LinkedHashMap<>();
		key.put("type", "service_account");
		key.put("project_id", "stub");
		key.put("private_key_id", UUID.randomUUID().toString());
		key.put("private_key", pem);
		key.put("client_email", clientEmail);
		key.put("client_id", "1");
		key.put("token_uri", url() + "token");
		File file = File.createTempFile("service-account", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), GSON.toJson(key));
		return file;
	}

	public String addSharedDrive(String name) {
		Item d = new Item();
		d.id = "drive-" + UUID.randomUUID();
		d.name = name;
		drives.put(d.id, d);
		return d.id;
	}

	/** Adds a folder or file under parentId (a folder id, a shared drive's id or "root"). */
	public Item add(String name, String mimeType, String parentId) {
		Item f = new Item();
		f.id = UUID.randomUUID().toString();
		f.name = name;
		f.mimeType = mimeType;
		f.parents.add(parentId);
		f.driveId = drives.containsKey(parentId) ? parentId
				: files.stream().filter(p -> p.id.equals(parentId)).findFirst().map(p -> p.driveId).orElse(null);
		files.add(f);
		return f;
	}

	public List<Item> files() {
		return files;
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			answer(ex);
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			// the Google client gzips what it sends
			InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			Object answer;
			if (path.equals("/token")) {
				String[] jwt = params(body).getOrDefault("assertion", "").split("\\.");
				if (jwt.length != 3) {
					send(ex, 400, Map.of("error", "invalid_grant"));
					return;
				}
				JsonObject claims = GSON.fromJson(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8), JsonObject.class);
				String token = "stub-" + UUID.randomUUID();
				tokens.put(token, claims.has("sub") ? claims.get("sub").getAsString() : claims.get("iss").getAsString());
				answer = Map.of("access_token", token, "token_type", "Bearer", "expires_in", 3600);
			} else if (!tokens.containsKey(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""))) {
				send(ex, 401, Map.of("error", Map.of("code", 401, "message", "Invalid Credentials")));
				return;
			} else if (path.equals("/drive/v3/drives")) {
				Matcher m = Pattern.compile("name = '((?:[^'\\\\]|\\\\.)*)'").matcher(q.getOrDefault("q", ""));
				String name = m.find() ? m.group(1).replace("\\'", "'") : null;
				answer = Map.of("drives", drives.values().stream().filter(d -> name == null || d.name.equals(name)).toList());
			} else if (path.equals("/drive/v3/files") && ex.getRequestMethod().equals("POST")) {
				Item meta = GSON.fromJson(body, Item.class);
				answer = add(meta.name, meta.mimeType, meta.parents.isEmpty() ? "root" : meta.parents.get(0));
			} else if (path.equals("/drive/v3/files")) {
				answer = Map.of("files", list(q));
			} else {
				send(ex, 404, Map.of("error", Map.of("code", 404, "message", "Not Found")));
				return;
			}
			send(ex, 200, answer);
		} catch (RuntimeException e) {
			send(ex, 400, Map.of("error", Map.of("code", 400, "message", String.valueOf(e.getMessage()))));
		}
	}

	/** files.list: corpora=drive keeps one shared drive; otherwise My Drive, plus every drive with includeItemsFromAllDrives. */
	private List<Item> list(Map<String, String> q) {
		String driveId = "drive".equals(q.get("corpora")) ? q.get("driveId") : null;
		boolean allDrives = driveId == null && "true".equals(q.get("includeItemsFromAllDrives"));
		List<Item> out = new ArrayList<>();
		for (Item f : files) {
			if ((allDrives || java.util.Objects.equals(f.driveId, driveId)) && matches(f, q.getOrDefault("q", ""))) {
				out.add(f);
			}
		}
		return out;
	}

	private static boolean matches(Item f, String query) {
		Matcher m = CLAUSE.matcher(query);
		int end = 0;
		while (end < query.length()) {
			if (!m.find(end) || m.start() != end) {
				throw new IllegalArgumentException("Invalid Value: q=" + query);
			}
			end = m.end();
			String value = m.group(2) == null ? null : m.group(2).replace("\\'", "'");
			boolean ok = m.group(3) != null ? f.parents.contains(m.group(3))
					: m.group(4) != null ? f.trashed == Boolean.parseBoolean(m.group(4))
					: m.group(1).equals("name") ? value.equals(f.name)
					: m.group(1).equals("mimeType") ? value.equals(f.mimeType)
					: false;
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	private static Map<String, String> params(String raw) {
		Map<String, String> out = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String kv : raw.split("&")) {
				String[] p = kv.split("=", 2);
				out.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
			}
		}
		return out;
	}

	private static void send(HttpExchange ex, int status, Object body) throws IOException {
		byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}
}
