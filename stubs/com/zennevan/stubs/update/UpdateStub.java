/*
 * STAND-IN for the update server that the app's UpdateChecker and UpdateManager call, which is not
 * part of this project. On loopback it serves latest.json ({"version": the version code of the APK
 * that it publishes, "url": that APK's address}) and the APK itself; with nothing published, or an
 * APK file that is gone, it answers 404. It makes each release as a build would: Debian's aapt2
 * links a manifest of package com.zennevan with the release's version code, and apksigner signs it
 * (with a JAR signature too) with a throwaway key that keytool makes, one per key name.
 *
 * Run alone: java -cp <test classpath> com.zennevan.stubs.update.UpdateStub [port] [version code to publish]
 */
package com.zennevan.stubs.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class UpdateStub {

	public static final String PACKAGE = "com.zennevan";
	private static final String PASSWORD = "update-stub";

	private final HttpServer server;
	private final Path dir;
	private volatile Path apk;
	private volatile int version;

	public UpdateStub(int port) throws IOException {
		dir = Files.createTempDirectory("update-stub");
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try (Stream<Path> files = Files.walk(dir)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			} catch (IOException ignored) {
			}
		}));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "update-stub");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::serve);
	}

	public UpdateStub start() {
		server.start();
		return this;
	}

	/** The address to give the app (the zennevan.update.url setting). */
	public String latestUrl() {
		return baseUrl() + "latest.json";
	}

	private String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Builds (once) version [versionCode] of the app, signed with the key [keyName], and publishes it. */
	public synchronized Path release(int versionCode, String keyName) throws Exception {
		Path signed = dir.resolve(PACKAGE + "-" + versionCode + "-" + keyName + ".apk");
		if (!Files.exists(signed)) {
			Path manifest = Files.writeString(dir.resolve("AndroidManifest.xml"),
					"<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + PACKAGE + "\"/>");
			Path unsigned = dir.resolve("unsigned.apk");
			run(System.getProperty("aapt2", "/usr/lib/android-sdk/build-tools/debian/aapt2"), "link", "-o", unsigned.toString(),
					"-I", System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk"),
					"--manifest", manifest.toString(), "--version-code", String.valueOf(versionCode), "--min-sdk-version", "28");
			run("apksigner", "sign", "--ks", keystore(keyName).toString(), "--ks-pass", "pass:" + PASSWORD,
					"--v1-signing-enabled", "true", "--v4-signing-enabled", "false", "--out", signed.toString(), unsigned.toString());
		}
		version = versionCode;
		apk = signed;
		return signed;
	}

	/** The certificate (DER) of the key [keyName]. */
	public byte[] certificate(String keyName) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore(keyName))) {
			store.load(in, PASSWORD.toCharArray());
		}
		return store.getCertificate(keyName).getEncoded();
	}

	private synchronized Path keystore(String keyName) throws Exception {
		Path store = dir.resolve(keyName + ".p12");
		if (!Files.exists(store)) {
			run(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keystore", store.toString(),
					"-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", keyName, "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=" + keyName);
		}
		return store;
	}

	private void run(String... command) throws Exception {
		Process p = new ProcessBuilder(List.of(command)).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) throw new IOException(command[0] + " : " + out);
	}

	private void serve(HttpExchange ex) throws IOException {
		Path published = apk;
		String name = ex.getRequestURI().getPath().substring(1);
		if (published != null && name.equals("latest.json")) {
			String json = "{\"version\": " + version + ", \"url\": \"" + baseUrl() + published.getFileName() + "\"}";
			send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
		} else if (published != null && name.equals(published.getFileName().toString()) && Files.exists(published)) {
			send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(published));
		} else {
			send(ex, 404, "text/plain", ("Introuvable : " + name).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		UpdateStub stub = new UpdateStub(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
		if (args.length > 1) stub.release(Integer.parseInt(args[1]), "release");
		stub.start();
		System.out.println("Update stand-in on " + stub.latestUrl());
	}
}
