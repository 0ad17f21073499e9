/*
 * STAND-IN for the company's backend ("serviceWs"), which is not part of this project.
 * A small working replacement on loopback for the app's tests and its start command: the key
 * exchange and AES envelope that the app's LoginRepository and interceptors use, users with
 * passwords, 401 for a missing or unknown session, and in-memory stores that it answers from,
 * seeded with data that it makes itself. Each feature's endpoints live in their own file of
 * this package and register here.
 *
 * Run alone: java -cp <test classpath> com.zennevan.stubs.backend.BackendStub [port]
 */
package com.zennevan.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prileria.server.dto.base.BaseGroupeDTO;
import com.prileria.server.dto.base.BaseUtilisateurSafeDTO;
import com.prileria.server.dto.commons.CredentialsDTO;
import com.prileria.server.dto.commons.CryptoDataDTO;
import com.prileria.server.dto.seo.SeoAppelTelephoniqueDTO;
import com.prileria.server.dto.util.AuthenticationDTO;
import com.prileria.server.session.SessionServerManager;
import com.prileria.server.session.UserSession;
import com.prileria.server.utils.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennevan.core.network.converters.LocalDateTimeAdapter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.SecretKey;

public class BackendStub {

	public static final String HEADER_SESSION = "X-Session-Token";
	public static final String HEADER_SECURITY = "X-Security-Token";

	/** One endpoint: gets the request, answers an object (JSON), a String (raw), a FileAnswer or null. */
	public interface Route {
		Object handle(Call call) throws Exception;
	}

	/** What a route sees of a request. */
	public static class Call {
		public final String method;
		public final String path;
		public final String body;
		public final Integer userId;

		Call(String method, String path, String body, Integer userId) {
			this.method = method;
			this.path = path;
			this.body = body;
			this.userId = userId;
		}

		public <T> T body(Class<T> type) {
			return GSON.fromJson(body, type);
		}

		public <T> T body(java.lang.reflect.Type type) {
			return GSON.fromJson(body, type);
		}
	}

	/** A refusal with its status and body (sent in clear, as a server's error page would be). */
	public static class HttpError extends RuntimeException {
		final int status;

		public HttpError(int status, String body) {
			super(body);
			this.status = status;
		}
	}

	/** A file, sent in clear with its own content type. */
	public static class FileAnswer {
		final String contentType;
		final byte[] bytes;

		public FileAnswer(String contentType, byte[] bytes) {
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** What the server keeps of a session besides its AES key. */
	private static class Session {
		PrivateKey serverPrivateKey;
		String clientPublicKey;
		String securityToken;
		Integer userId;
	}

	private static class User {
		final int id;
		final String login;
		final String password;

		User(int id, String login, String password) {
			this.id = id;
			this.login = login;
			this.password = password;
		}
	}

	public static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
			.serializeNulls()
			.create();

	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<>();
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();
	private final Map<String, User> users = new ConcurrentHashMap<>();
	private final Map<String, String> parametres = new ConcurrentHashMap<>();
	/** Groups: name -> user ids. */
	private final Map<String, List<Integer>> groupes = new ConcurrentHashMap<>();
	public final List<SeoAppelTelephoniqueDTO> appels = new CopyOnWriteArrayList<>();
	/** Successful logins, counted. */
	public final AtomicInteger logins = new AtomicInteger();

	public BackendStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stub");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/serviceWs/", this::serve);
		seed();
		registerCore();
		PlanningRoutes.register(this);
		PlanningFormsRoutes.register(this);
		DevisRoutes.register(this);
	}

	public BackendStub start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to give the app (the zennevan.backend.url setting). */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/serviceWs/";
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	public void addUser(int id, String login, String password, String... groups) {
		users.put(login.toLowerCase(), new User(id, login, password));
		for (String g : groups) groupes.computeIfAbsent(g, k -> new CopyOnWriteArrayList<>()).add(id);
	}

	public void setParametre(String code, String value) {
		parametres.put(code, value);
	}

	/** Forgets every session, as a restarted server would: the app's next call gets 401. */
	public void dropSessions() {
		sessions.clear();
	}

	private void seed() {
		addUser(1, "jdupont", "secret", "Gérants", "Commerciaux");
		addUser(2, "mleroux", "motdepasse", "Commerciaux");
		parametres.put("PING", "PONG");
		parametres.put("CLAUDE_API_KEY", com.zennevan.stubs.claude.ClaudeStub.API_KEY);
	}

	private void registerCore() {
		route("BaseParametres/getStringParametreByCode", call -> {
			String valeur = parametres.get(call.body);
			if (valeur == null) throw new HttpError(404, "Paramètre inconnu : " + call.body);
			return valeur;
		});
		route("BaseGroupe/getListeBaseGroupe", call -> {
			List<BaseGroupeDTO> liste = new ArrayList<>();
			for (Map.Entry<String, List<Integer>> g : groupes.entrySet()) {
				BaseGroupeDTO dto = new BaseGroupeDTO();
				dto.setNom(g.getKey());
				List<BaseUtilisateurSafeDTO> membres = new ArrayList<>();
				for (Integer userId : g.getValue()) {
					BaseUtilisateurSafeDTO u = new BaseUtilisateurSafeDTO();
					u.setId(userId);
					membres.add(u);
				}
				dto.setListeUsers(membres);
				liste.add(dto);
			}
			return liste;
		});
		route("SeoAppelTelephonique/saveAppelTelephonique", call -> {
			SeoAppelTelephoniqueDTO appel = call.body(SeoAppelTelephoniqueDTO.class);
			if (appel == null || appel.getNumeroAppelant() == null || appel.getDateAppel() == null) {
				throw new HttpError(400, "Appel incomplet");
			}
			appel.setId((long) appels.size() + 1);
			appels.add(appel);
			return null;
		});
	}

	// ---------------------------------------------------------------------------------------
	// HTTP, sessions and the AES envelope
	// ---------------------------------------------------------------------------------------

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/serviceWs/".length());
			String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (path.equals("BaseAuthentication/getPublicKey")) {
				send(ex, 200, "application/json", GSON.toJson(publicKey(raw)).getBytes(StandardCharsets.UTF_8));
				return;
			}
			String token = ex.getRequestHeaders().getFirst(HEADER_SESSION);
			Session session = token == null ? null : sessions.get(token);
			if (session == null) {
				send(ex, 401, "text/plain", "Session absente ou inconnue".getBytes(StandardCharsets.UTF_8));
				return;
			}
			SessionServerManager.getInstance().setToken(token);
			SecretKey key = SessionServerManager.getInstance().getAesSecretKey();
			String body = raw.isEmpty() ? raw : CryptoUtil.decryptAES(key, raw);
			Object answer;
			if (path.equals("BaseAuthentication/authenticateUser")) {
				answer = authenticate(session, body);
			} else {
				if (session.securityToken == null || !session.securityToken.equals(ex.getRequestHeaders().getFirst(HEADER_SECURITY))) {
					send(ex, 401, "text/plain", "Utilisateur non authentifié".getBytes(StandardCharsets.UTF_8));
					return;
				}
				Route route = findRoute(ex.getRequestMethod(), path);
				if (route == null) {
					send(ex, 404, "text/plain", ("Service inconnu : " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
				answer = route.handle(new Call(ex.getRequestMethod(), path, body, session.userId));
			}
			if (answer instanceof FileAnswer) {
				FileAnswer file = (FileAnswer) answer;
				send(ex, 200, file.contentType, file.bytes);
			} else if (answer == null) {
				send(ex, 200, "application/json", new byte[0]);
			} else {
				String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
				send(ex, 200, "application/json", CryptoUtil.encryptAES(key, text).getBytes(StandardCharsets.UTF_8));
			}
		} catch (HttpError e) {
			send(ex, e.status, "application/json", e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			SessionServerManager.getInstance().setToken(null);
		}
	}

	/** Exact path first; then "Entity/{x}/{y}" routes registered as "METHOD Entity" (e.g. DELETE Planning). */
	private Route findRoute(String method, String path) {
		Route exact = routes.get(path);
		if (exact != null) return exact;
		int slash = path.indexOf('/');
		return slash < 0 ? null : routes.get(method + " " + path.substring(0, slash));
	}

	private CryptoDataDTO publicKey(String clientPublicKey) throws Exception {
		CryptoUtil.getPublicKeyFromString(clientPublicKey); // a malformed key is refused (500)
		SecretKey aesKey = CryptoUtil.generateAESKey();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair serverKeys = generator.generateKeyPair();
		String token = CryptoUtil.generateRandomToken();
		SessionServerManager.getInstance().addUserSession(new UserSession(token, aesKey));
		Session session = new Session();
		session.serverPrivateKey = serverKeys.getPrivate();
		session.clientPublicKey = clientPublicKey;
		sessions.put(token, session);

		PublicKey client = CryptoUtil.getPublicKeyFromString(clientPublicKey);
		CryptoDataDTO dto = new CryptoDataDTO();
		dto.setKey(CryptoUtil.encryptRSA(client, CryptoUtil.aesKeyToString(aesKey)));
		dto.setMessage(CryptoUtil.encryptAES(aesKey, CryptoUtil.getStringFromKey(serverKeys.getPublic())));
		dto.setSessionToken(token);
		return dto;
	}

	private AuthenticationDTO authenticate(Session session, String body) throws Exception {
		SecretKey key = SessionServerManager.getInstance().getAesSecretKey();
		CredentialsDTO credentials = GSON.fromJson(body, CredentialsDTO.class);
		String returnedKey = CryptoUtil.decryptRSA(session.serverPrivateKey, credentials.getCryptedKey());
		if (!returnedKey.equals(CryptoUtil.aesKeyToString(key))
				|| !CryptoUtil.decryptAES(key, credentials.getPublicKey()).equals(session.clientPublicKey)) {
			throw new HttpError(400, "Échange de clés invalide");
		}
		String login = CryptoUtil.decryptAES(key, credentials.getUsername());
		String password = CryptoUtil.decryptAES(key, credentials.getPassword());
		User user = users.get(login.toLowerCase());
		if (user == null || !user.password.equals(password)) {
			throw new HttpError(403, "Identifiant ou mot de passe incorrect");
		}
		session.securityToken = CryptoUtil.generateRandomToken();
		session.userId = user.id;
		logins.incrementAndGet();
		AuthenticationDTO dto = new AuthenticationDTO();
		dto.setUserTokenCrypted(CryptoUtil.encryptRSA(CryptoUtil.getPublicKeyFromString(session.clientPublicKey), session.securityToken));
		BaseUtilisateurSafeDTO safe = new BaseUtilisateurSafeDTO();
		safe.setId(user.id);
		dto.setUser(safe);
		return dto;
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		BackendStub stub = new BackendStub(port).start();
		System.out.println("Backend stand-in on " + stub.baseUrl());
	}
}
