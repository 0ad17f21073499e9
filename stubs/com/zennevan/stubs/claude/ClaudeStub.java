/*
 * STAND-IN for the AI messages API that the assistant "Jarvis" calls (POST v1/messages), an AI
 * model that is not part of this project and can't be rebuilt. A plain replacement on loopback for
 * the app's tests and its start command: it checks the key and version headers and the request's
 * form, refuses with the API's error JSON, and writes a short French answer from the request
 * itself: the last user turn (its sums worked out, its words counted, the previous question
 * recalled), the tone that the system prompt's traits set, and, when the turn asks for one of the
 * widgets that the system prompt describes, that widget's <jarvis_action> tag at the end. For an
 * image it reports what it received: size, share drawn and where.
 *
 * Run alone: java -cp <test classpath> com.zennevan.stubs.claude.ClaudeStub [port]
 */
package com.zennevan.stubs.claude;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ClaudeStub {

	/** The key that this stand-in accepts; the backend stand-in hands it out as CLAUDE_API_KEY. */
	public static final String API_KEY = "sk-stub-jarvis";

	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static final Pattern TRAIT = Pattern.compile("- (.+?) \\((\\w+)\\) : (\\d+)%");
	private static final Pattern WIDGET = Pattern.compile("(<jarvis_action>(\\{.*?\\})</jarvis_action>)\\s*→\\s*(.+)");
	private static final Pattern CALCUL = Pattern.compile("\\d+(?:[.,]\\d+)?(?:\\s*[-+x×*/]\\s*\\d+(?:[.,]\\d+)?)+");
	private static final Set<String> MEDIA = Set.of("image/png", "image/jpeg", "image/gif", "image/webp");

	/** A refusal: status, the API's error type and message. */
	private static class ApiError extends RuntimeException {
		final int status;
		final String type;

		ApiError(int status, String type, String message) {
			super(message);
			this.status = status;
			this.type = type;
		}
	}

	private final HttpServer server;
	private final AtomicInteger compteur = new AtomicInteger();

	public ClaudeStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "claude-stub");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::serve);
	}

	public ClaudeStub start() {
		server.start();
		return this;
	}

	/** The address to give the app (the zennevan.claude.url setting). */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		JsonObject answer;
		try {
			if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().equals("/v1/messages")) {
				throw new ApiError(404, "not_found_error", "Not found: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
			}
			if (!API_KEY.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
				throw new ApiError(401, "authentication_error", "invalid x-api-key");
			}
			if (ex.getRequestHeaders().getFirst("anthropic-version") == null) {
				throw new ApiError(400, "invalid_request_error", "anthropic-version: header is required");
			}
			JsonObject request;
			try {
				request = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (RuntimeException e) {
				throw invalid("the body is not a JSON object");
			}
			answer = answer(request);
		} catch (ApiError e) {
			status = e.status;
			answer = new JsonObject();
			answer.addProperty("type", "error");
			JsonObject error = new JsonObject();
			error.addProperty("type", e.type);
			error.addProperty("message", e.getMessage());
			answer.add("error", error);
		}
		byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static ApiError invalid(String message) {
		return new ApiError(400, "invalid_request_error", message);
	}

	// ---------------------------------------------------------------------------------------
	// The request's form, then the answer
	// ---------------------------------------------------------------------------------------

	private JsonObject answer(JsonObject request) {
		if (!isString(request.get("model"))) throw invalid("model: field required");
		JsonElement maxTokens = request.get("max_tokens");
		if (maxTokens == null || !maxTokens.isJsonPrimitive() || !maxTokens.getAsJsonPrimitive().isNumber() || maxTokens.getAsInt() < 1) {
			throw invalid("max_tokens: must be a positive integer");
		}
		String system = "";
		if (request.has("system")) {
			if (!isString(request.get("system"))) throw invalid("system: must be a string");
			system = request.get("system").getAsString();
		}
		JsonElement messages = request.get("messages");
		if (messages == null || !messages.isJsonArray() || messages.getAsJsonArray().isEmpty()) {
			throw invalid("messages: at least one message is required");
		}
		// The texts of the user turns, in order (consecutive user turns are accepted), and the last turn's image
		List<String> questions = new ArrayList<>();
		BufferedImage image = null;
		int inputWords = words(system);
		JsonArray turns = messages.getAsJsonArray();
		for (int i = 0; i < turns.size(); i++) {
			JsonObject turn = turns.get(i).isJsonObject() ? turns.get(i).getAsJsonObject() : new JsonObject();
			String role = isString(turn.get("role")) ? turn.get("role").getAsString() : "";
			if (!role.equals("user") && !role.equals("assistant")) throw invalid("messages." + i + ".role: must be user or assistant");
			if (i == 0 && !role.equals("user")) throw invalid("messages: the first message must use the user role");
			StringBuilder text = new StringBuilder();
			JsonElement content = turn.get("content");
			if (isString(content)) {
				text.append(content.getAsString());
			} else if (content != null && content.isJsonArray()) {
				for (JsonElement b : content.getAsJsonArray()) {
					JsonObject block = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
					String type = isString(block.get("type")) ? block.get("type").getAsString() : "";
					if (type.equals("text") && isString(block.get("text"))) {
						text.append(text.length() > 0 ? "\n" : "").append(block.get("text").getAsString());
					} else if (type.equals("image")) {
						image = decode(block.getAsJsonObject("source"), i);
					} else {
						throw invalid("messages." + i + ".content: unknown or malformed block");
					}
				}
			} else {
				throw invalid("messages." + i + ".content: must be a string or an array of blocks");
			}
			inputWords += words(text.toString());
			if (role.equals("user")) questions.add(text.toString());
			if (i < turns.size() - 1) image = null;
		}

		String reply = compose(system, questions, image);
		// The answer is cut at max_tokens, counted in words
		String[] mots = reply.split("\\s+");
		String stopReason = "end_turn";
		if (mots.length > maxTokens.getAsInt()) {
			reply = String.join(" ", java.util.Arrays.copyOf(mots, maxTokens.getAsInt()));
			stopReason = "max_tokens";
		}

		JsonObject answer = new JsonObject();
		answer.addProperty("id", "msg_stub_" + compteur.incrementAndGet());
		answer.addProperty("type", "message");
		answer.addProperty("role", "assistant");
		JsonArray blocks = new JsonArray();
		JsonObject block = new JsonObject();
		block.addProperty("type", "text");
		block.addProperty("text", reply);
		blocks.add(block);
		answer.add("content", blocks);
		answer.add("model", request.get("model"));
		answer.addProperty("stop_reason", stopReason);
		answer.add("stop_sequence", null);
		JsonObject usage = new JsonObject();
		usage.addProperty("input_tokens", inputWords);
		usage.addProperty("output_tokens", words(reply));
		answer.add("usage", usage);
		return answer;
	}

	private static BufferedImage decode(JsonObject source, int turn) {
		if (source == null || !"base64".equals(string(source, "type")) || !MEDIA.contains(string(source, "media_type"))) {
			throw invalid("messages." + turn + ".content: image source must be base64 png, jpeg, gif or webp");
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(string(source, "data"))));
			if (image == null) throw invalid("messages." + turn + ".content: could not process image");
			return image;
		} catch (IllegalArgumentException | IOException e) {
			throw invalid("messages." + turn + ".content: could not process image");
		}
	}

	/** The French answer: to the last user turn, in the tone of the traits, with the widget tag it asks for. */
	private static String compose(String system, List<String> questions, BufferedImage image) {
		Map<String, Integer> traits = new HashMap<>();
		Matcher t = TRAIT.matcher(system);
		while (t.find()) traits.put(t.group(2), Integer.parseInt(t.group(3)));
		boolean vous = traits.getOrDefault("formalite", 50) > 50;
		boolean court = traits.getOrDefault("concision", 50) >= 80;
		String question = questions.get(questions.size() - 1).trim();

		StringBuilder sb = new StringBuilder(vous ? "Bonjour. " : "Salut ! ");
		if (image != null) {
			sb.append(describe(image)).append(' ');
		}
		Matcher calcul = CALCUL.matcher(question);
		if (calcul.find()) {
			sb.append(calcul.group().replaceAll("\\s+", " ")).append(" = ").append(format(evaluate(calcul.group()))).append('.');
		} else {
			sb.append(vous ? "Vous m'avez écrit " : "Tu m'as écrit ").append(words(question)).append(" mot(s) : « ").append(question).append(" ».");
		}
		if (!court && questions.size() > 1) {
			sb.append(vous ? " Votre" : " Ton").append(" message précédent était « ")
					.append(questions.get(questions.size() - 2).trim()).append(" » ; c'est notre échange n° ").append(questions.size()).append('.');
		}
		// A widget is asked for when the turn names its type or a word of its description (past its verb)
		if (image == null) {
			Set<String> demandes = stems(question);
			Matcher w = WIDGET.matcher(system);
			while (w.find()) {
				String type = JsonParser.parseString(w.group(2)).getAsJsonObject().get("type").getAsString();
				Set<String> cles = stems(w.group(3).trim().replaceFirst("^\\S+", ""));
				cles.addAll(stems(type));
				cles.retainAll(demandes);
				if (!cles.isEmpty()) {
					sb.append("\n").append(w.group(1));
					break;
				}
			}
		}
		return sb.toString();
	}

	/** Size, share drawn (pixels neither black nor transparent) and where. */
	private static String describe(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight(), dessines = 0;
		int minX = w, minY = h, maxX = -1, maxY = -1;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = image.getRGB(x, y);
				if ((argb >>> 24) == 0 || (argb & 0xFFFFFF) == 0) continue;
				dessines++;
				minX = Math.min(minX, x);
				minY = Math.min(minY, y);
				maxX = Math.max(maxX, x);
				maxY = Math.max(maxY, y);
			}
		}
		String taille = "J'ai reçu une image de " + w + " × " + h + " pixels";
		if (dessines == 0) return taille + ", sans aucun trait visible.";
		return taille + " ; le dessin en couvre " + format(100.0 * dessines / ((double) w * h)) + " %, de ("
				+ minX + ", " + minY + ") à (" + maxX + ", " + maxY + ").";
	}

	/** Left to right, × and / before + and -. */
	private static double evaluate(String expression) {
		Matcher m = Pattern.compile("(\\d+(?:[.,]\\d+)?)|([-+x×*/])").matcher(expression);
		double total = 0, terme = 1;
		char addition = '+', produit = '*';
		while (m.find()) {
			if (m.group(1) != null) {
				double n = Double.parseDouble(m.group(1).replace(',', '.'));
				terme = produit == '*' ? terme * n : terme / n;
				continue;
			}
			char op = m.group(2).charAt(0);
			if (op == '+' || op == '-') {
				total += addition == '+' ? terme : -terme;
				addition = op;
				terme = 1;
				produit = '*';
			} else {
				produit = op == '/' ? '/' : '*';
			}
		}
		return total + (addition == '+' ? terme : -terme);
	}

	private static String format(double n) {
		return n == Math.rint(n) ? String.valueOf((long) n) : String.format(Locale.FRANCE, "%.2f", n);
	}

	/** The words of a text, lower case, cut to their first five letters. */
	private static Set<String> stems(String text) {
		Set<String> out = new java.util.HashSet<>();
		for (String mot : text.toLowerCase(Locale.FRENCH).split("[^\\p{L}]+")) {
			if (mot.length() >= 5) out.add(mot.substring(0, 5));
		}
		return out;
	}

	private static int words(String text) {
		String s = text.trim();
		return s.isEmpty() ? 0 : s.split("\\s+").length;
	}

	private static boolean isString(JsonElement e) {
		return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
	}

	private static String string(JsonObject o, String field) {
		return isString(o.get(field)) ? o.get(field).getAsString() : null;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8098;
		ClaudeStub stub = new ClaudeStub(port).start();
		System.out.println("Claude stand-in on " + stub.baseUrl());
	}
}
