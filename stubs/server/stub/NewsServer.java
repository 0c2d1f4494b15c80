/*
 * Stand-in for the app's own server: news and seed comments from a data file, new comments kept in
 * memory. No sign-in: every request is the data file's one user.
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class NewsServer {
	public static void main(String[] args) throws IOException {
		start(8080, "stubs/news.json");
	}

	public static HttpServer start(int port, String dataFile) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
		JsonObject user = data.getAsJsonObject("user");
		JsonArray comments = data.getAsJsonArray("comments");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/news", exchange -> send(exchange, data.get("news").toString()));
		server.createContext("/comments", exchange -> send(exchange, of(comments, fields(exchange.getRequestURI().getQuery()).get("id")).toString()));
		server.createContext("/comment", exchange -> {
			Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String parentId = form.get("parent_comment_id");
			String text = form.get("comment");
			JsonObject parent = null;
			boolean commented = false;
			for (JsonElement element : of(comments, form.get("id"))) {
				JsonObject comment = element.getAsJsonObject();
				parent = comment.get("id").getAsString().equals(parentId) ? comment : parent;
				commented |= comment.get("user_name").equals(user.get("user_name"));
			}
			int code = 200;
			if (text == null || text.isEmpty() || !"0".equals(parentId) && parent == null) {
				code = 400;
			} else if (commented) {
				code = 300;
			} else {
				JsonObject comment = user.deepCopy();
				comment.addProperty("resource", form.get("id"));
				comment.addProperty("id", comments.size() + 1 + "");
				comment.addProperty("comment", text);
				comment.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				comment.addProperty("parent_comment_id", parentId);
				if (parent != null) {
					comment.add("parent_user_name", parent.get("user_name"));
					comment.add("parent_comment", parent.get("comment"));
				}
				comments.add(comment);
			}
			send(exchange, "{\"code\":" + code + "}");
		});
		server.start();
		return server;
	}

	static JsonArray of(JsonArray comments, String resource) {
		JsonArray list = new JsonArray();
		for (JsonElement comment : comments) {
			if (comment.getAsJsonObject().get("resource").getAsString().equals(resource)) {
				list.add(comment);
			}
		}
		return list;
	}

	static Map<String, String> fields(String encoded) {
		Map<String, String> fields = new HashMap<>();
		for (String field : encoded.split("&")) {
			String[] pair = field.split("=", 2);
			fields.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
		}
		return fields;
	}

	static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
