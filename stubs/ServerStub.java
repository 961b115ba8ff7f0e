/*
 * ServerStub: a plain stand-in for the game's server, NOT the real one. It only serves the
 * protocol the client's Backend speaks on loopback, with in-memory data seeded
 * from a plain data file (stubs/seed.txt). Nothing is saved; a restart goes back to the seed.
 * Billing is a stand-in too: buy always answers "unpaid".
 *
 * Run: java stubs/ServerStub.java [port] [seedfile]   (defaults: 18080, stubs/seed.txt or seed.txt)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerStub {
	/** A bad request or unknown op: HTTP status and a one-line text. */
	static final class Bad extends RuntimeException {
		final int status;
		Bad(int status, String text) { super(text); this.status = status; }
	}

	final Map<String, String[]> users = new LinkedHashMap<>();   // id -> id|nickname|status|level
	String current;
	final Map<String, List<String>> friends = new HashMap<>();   // user -> friend ids, seed order
	final Map<String, List<String>> requests = new HashMap<>();  // user -> ids who asked user
	final List<String[]> messages = new ArrayList<>();           // id, from, to, text, read
	final List<String[]> ratings = new ArrayList<>();            // id, parentId, name, code
	final Map<String, List<String[]>> scores = new HashMap<>();  // rating -> name, info, score, userId
	final Map<String, List<String>> news = new HashMap<>();      // user|rating -> lines
	final Map<String, List<String[]>> items = new HashMap<>();   // cat -> id, name, lines...
	final List<String[]> settings = new ArrayList<>();           // key, label, default
	final Map<String, String> saved = new HashMap<>();           // user|key -> value
	final List<String[]> themes = new ArrayList<>();             // id, name
	final List<String[]> shop = new ArrayList<>();               // id, name, price
	final Map<String, List<String[]>> boards = new HashMap<>();  // board -> name, score (best first)
	final List<String> records = new ArrayList<>();
	int nextMessage = 1;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		Path seed = args.length > 1 ? Path.of(args[1])
				: Files.exists(Path.of("stubs/seed.txt")) ? Path.of("stubs/seed.txt") : Path.of("seed.txt");
		ServerStub stub = new ServerStub();
		stub.load(Files.readAllLines(seed, StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", stub::handle);
		server.start();
		System.out.println("stub server on " + port);
	}

	void load(List<String> lines) {
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
				case "user": users.put(f[1], new String[] {f[1], f[2], f[3], f[4]}); if (current == null) current = f[1]; break;
				case "friend": befriend(f[1], f[2]); break;
				case "request": list(requests, f[2]).add(f[1]); break;
				case "message": messages.add(new String[] {String.valueOf(nextMessage++), f[1], f[2], f[3], f[4]}); break;
				case "rating": ratings.add(new String[] {f[1], f[2], f[3], f[4]}); break;
				case "score": list(scores, f[1]).add(new String[] {f[2], f[3], f[4], f[5]}); break;
				case "news": list(news, f[1] + "|" + f[2]).add(f[3]); break;
				case "item": list(items, f[1]).add(java.util.Arrays.copyOfRange(f, 2, f.length)); break;
				case "setting": settings.add(new String[] {f[1], f[2], f[3]}); break;
				case "theme": themes.add(new String[] {f[1], f[2]}); break;
				case "shop": shop.add(new String[] {f[1], f[2], f[3]}); break;
				case "result": addResult(f[1], f[2], Long.parseLong(f[3])); break;
				case "record": records.add(f[1]); break;
				default: throw new IllegalArgumentException("unknown seed record: " + line);
			}
		}
		// The server orders the rank tables, best score first (ties keep seed order).
		for (List<String[]> t : scores.values()) t.sort((a, b) -> Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
	}

	static <T> List<T> list(Map<String, List<T>> map, String key) {
		return map.computeIfAbsent(key, k -> new ArrayList<>());
	}

	void befriend(String a, String b) {
		if (!list(friends, a).contains(b)) list(friends, a).add(b);
		if (!list(friends, b).contains(a)) list(friends, b).add(a);
	}

	/** Inserts after the equal scores; answers the 1-based place. */
	int addResult(String board, String name, long score) {
		List<String[]> t = list(boards, board);
		int i = 0;
		while (i < t.size() && Long.parseLong(t.get(i)[1]) >= score) i++;
		t.add(i, new String[] {name, String.valueOf(score)});
		return i + 1;
	}

	void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> q = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) for (String pair : raw.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
			String op = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			synchronized (this) {
				body = String.join("\n", answer(op, q));
			}
		} catch (Bad b) {
			status = b.status;
			body = b.getMessage();
		} catch (IllegalArgumentException e) { // bad percent-encoding
			status = 400;
			body = "bad params";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
	}

	List<String> answer(String op, Map<String, String> q) {
		List<String> out = new ArrayList<>();
		switch (op) {
			case "login": out.add(row(users.get(current))); break;
			case "register": {
				String name = clean(need(q, "name"));
				if (name.isEmpty()) throw new Bad(400, "bad params: name");
				int n = users.size() + 1;
				while (users.containsKey("u" + n)) n++;
				String id = "u" + n;
				users.put(id, new String[] {id, name, "В сети", "Ур.1"});
				current = id;
				out.add(row(users.get(id)));
				break;
			}
			case "friends": return page(userRows(list(friends, user(q))), q);
			case "requests": return page(userRows(list(requests, user(q))), q);
			case "accept": {
				String u = user(q), id = need(q, "id");
				if (!list(requests, u).remove(id)) throw new Bad(400, "bad params: no request from " + id);
				befriend(u, id);
				out.add("ok");
				break;
			}
			case "reject": list(requests, user(q)).remove(need(q, "id")); out.add("ok"); break;
			case "delete": {
				String u = user(q), id = need(q, "id");
				list(friends, u).remove(id);
				list(friends, id).remove(u);
				out.add("ok");
				break;
			}
			case "invite": {
				String u = user(q), id = need(q, "id");
				if (!users.containsKey(id)) { out.add("error|нет такого пользователя"); break; }
				if (!id.equals(u) && !list(friends, u).contains(id) && !list(requests, id).contains(u)) list(requests, id).add(u);
				out.add("ok");
				break;
			}
			case "message": {
				String u = user(q), to = need(q, "to");
				if (!users.containsKey(to)) throw new Bad(400, "bad params: no user " + to);
				messages.add(new String[] {String.valueOf(nextMessage++), u, to, clean(need(q, "text")), "0"});
				out.add("ok");
				break;
			}
			case "messages": {
				String u = user(q);
				for (String[] m : messages) if (m[2].equals(u)) out.add(m[0] + "|" + m[3] + "|0|" + m[4] + "|" + users.get(m[1])[1]);
				break;
			}
			case "ratings": for (String[] r : ratings) out.add(row(r)); break;
			case "rank": {
				String key = need(q, "key");
				need(q, "sub"); // the rating's code; one table per rating here
				if (ratings.stream().noneMatch(r -> r[0].equals(key))) throw new Bad(400, "bad params: no rating " + key);
				List<String[]> t = list(scores, key);
				List<String> rows = new ArrayList<>();
				for (int i = 0; i < t.size(); i++) rows.add((i + 1) + "|" + row(t.get(i)));
				return page(rows, q);
			}
			case "news": {
				List<String> lines = news.get(user(q) + "|" + need(q, "key"));
				if (lines != null) out.addAll(lines);
				break;
			}
			case "list": for (String[] it : list(items, need(q, "cat"))) out.add(it[0] + "|" + it[1]); break;
			case "detail": {
				String id = need(q, "id");
				String[] item = list(items, need(q, "cat")).stream().filter(it -> it[0].equals(id)).findFirst()
						.orElseThrow(() -> new Bad(400, "bad params: no item " + id));
				for (int i = 2; i < item.length; i++) out.add(item[i]);
				break;
			}
			case "settings": {
				String u = user(q);
				for (String[] s : settings) out.add(s[0] + "|" + s[1] + "|" + saved.getOrDefault(u + "|" + s[0], s[2]));
				break;
			}
			case "setting": saved.put(user(q) + "|" + need(q, "key"), clean(need(q, "value"))); out.add("ok"); break;
			case "themes": {
				String want = saved.get(user(q) + "|theme");
				String chosen = themes.stream().anyMatch(t -> t[0].equals(want)) ? want : themes.isEmpty() ? null : themes.get(0)[0];
				for (String[] t : themes) out.add(t[0] + "|" + t[1] + "|" + (t[0].equals(chosen) ? "1" : "0"));
				break;
			}
			case "shop": for (String[] s : shop) out.add(row(s)); break;
			case "buy": out.add("unpaid"); break; // billing stand-in: never paid
			case "results": {
				String board = need(q, "board");
				long score;
				try { score = Long.parseLong(need(q, "score").trim()); } catch (NumberFormatException e) { throw new Bad(400, "bad params: score"); }
				out.add("place|" + (score == 0 ? 0 : addResult(board, "player", score)));
				List<String[]> t = list(boards, board);
				for (int i = 0; i < t.size() && i < 5; i++) out.add(row(t.get(i)));
				break;
			}
			case "record": records.add(clean(need(q, "name"))); out.add("ok"); break;
			case "records": out.addAll(records); break;
			default: throw new Bad(404, "unknown op: " + op);
		}
		return out;
	}

	/** Cuts page `page` of `size` rows, led by `pages|page` (page clamped to 1..pages). */
	static List<String> page(List<String> rows, Map<String, String> q) {
		int page = number(q, "page"), size = number(q, "size");
		if (size < 1) throw new Bad(400, "bad params: size");
		int pages = Math.max(1, (rows.size() + size - 1) / size);
		page = Math.max(1, Math.min(page, pages));
		List<String> out = new ArrayList<>();
		out.add(pages + "|" + page);
		out.addAll(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
		return out;
	}

	List<String> userRows(List<String> ids) {
		List<String> rows = new ArrayList<>();
		for (String id : ids) rows.add(row(users.get(id)));
		return rows;
	}

	String user(Map<String, String> q) {
		String u = need(q, "user");
		if (!users.containsKey(u)) throw new Bad(400, "bad params: no user " + u);
		return u;
	}

	static String need(Map<String, String> q, String name) {
		String v = q.get(name);
		if (v == null) throw new Bad(400, "bad params: missing " + name);
		return v;
	}

	static int number(Map<String, String> q, String name) {
		try { return Integer.parseInt(need(q, name).trim()); } catch (NumberFormatException e) { throw new Bad(400, "bad params: " + name); }
	}

	/** Free text from the client must not break the line/field format. */
	static String clean(String s) {
		return s.replace('|', ' ').replace('\n', ' ').replace('\r', ' ');
	}

	static String row(String[] fields) {
		return String.join("|", fields);
	}
}
