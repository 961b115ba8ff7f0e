package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The session with the server that the MIDlet's Server-URL attribute names, and the page switching
 * the loaders share. The server answers UTF-8 text, a record a line, fields split by '|'; a paged
 * answer starts with the line "pages|page", which goes to lastTotal and lastPage.
 */
public final class Backend {
	public static boolean debugMode;
	public static boolean standalone;
	public static MIDlet midlet;
	/** The connected session, null while offline. */
	public static Backend instance;
	public static GameScreen3 controller;
	/** dialogs[1] is the open confirm dialog. */
	public static BaseScreen[] dialogs = new BaseScreen[2];
	public static FriendInfo currentUser;
	public static int lastTotal;
	public static int lastPage;
	static boolean loading;
	/** Score results by board, kept on the phone for later. */
	private static Hashtable results;

	/** Set by the loaders; the frame step shows them. */
	public BaseScreen mainPage;
	public BaseScreen themePage;

	public static void createInstance() {
		try {
			currentUser = toFriend((String[]) query("login").elementAt(0));
			instance = new Backend();
		} catch (RuntimeException e) {
			instance = null;
		}
	}

	public static boolean isOffline() {
		return instance == null;
	}

	public static void goToStart() {
		showLoading();
		new MainPageLoader(Config.backend).start();
	}

	final void step() {
		if (mainPage != null) {
			showPage(mainPage);
			mainPage = null;
			hideLoading();
		}
		if (themePage != null) {
			showPage(themePage);
			themePage = null;
			hideLoading();
		}
	}

	public static void showPage(BaseScreen page) {
		synchronized (controller) {
			((ScreenManager) controller).nextPage = page;
		}
	}

	public static void releaseResources() {
		dialogs[1] = null;
		System.gc();
	}

	public static void showLoading() {
		loading = true;
	}

	public static void hideLoading() {
		loading = false;
	}

	public static void showError(String message) {
		ErrorPage.message = message;
		controller.pendingState = 112;
	}

	public static Vector loadFriends(int page, int size) {
		return toFriends(paged("friends?user=" + user() + "&page=" + page + "&size=" + size));
	}

	public static Vector loadFriendRequests(int page, int size) {
		return toFriends(paged("requests?user=" + user() + "&page=" + page + "&size=" + size));
	}

	public static void acceptFriend(String id) {
		query("accept?user=" + user() + "&id=" + encode(id));
	}

	public static void rejectFriend(String id) {
		query("reject?user=" + user() + "&id=" + encode(id));
	}

	public static void loadRatings() {
		RatingScreen.ratings = null;
		Vector rows = query("ratings");
		Vector ratings = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			RatingCategory category = new RatingCategory();
			category.id = row[0];
			category.parentId = row[1];
			category.name = row[2];
			category.code = row[3];
			ratings.addElement(category);
		}
		RatingScreen.ratings = ratings;
	}

	public static Vector loadRankPage(String key, String subKey, int page, int size) {
		Vector rows = paged("rank?key=" + encode(key) + "&sub=" + encode(subKey) + "&page=" + page + "&size=" + size);
		Vector entries = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			RankEntry entry = new RankEntry();
			entry.position = Integer.parseInt(row[0]);
			entry.name = row[1];
			entry.info = row[2];
			entry.score = row[3];
			entry.userId = row[4];
			entries.addElement(entry);
		}
		return entries;
	}

	public static Vector loadSettings() {
		Vector rows = query("settings?user=" + user());
		Vector settings = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			Setting setting = new Setting();
			setting.key = row[0];
			setting.label = row[1];
			setting.value = row[2];
			settings.addElement(setting);
		}
		return settings;
	}

	public static void saveSetting(String key, String value) {
		query("setting?user=" + user() + "&key=" + encode(key) + "&value=" + encode(value));
	}

	/**
	 * Sends the message to a board and returns the answer's lines, at least two. Offline, or when
	 * the server can't be reached, it returns what was kept for the board.
	 */
	public static String[] fetchResults(int board, String message) {
		String[] lines = (String[]) keptResults().get(new Integer(board));
		if (isOffline()) {
			return lines != null ? lines : new String[] {"place|0", ""};
		}
		Vector rows;
		try {
			rows = query("results?board=" + board + "&score=" + encode(message));
		} catch (RuntimeException e) {
			// the server is gone: the session ends and the kept result stands in
			instance = null;
			return lines != null ? lines : new String[] {"place|0", ""};
		}
		lines = new String[Math.max(2, rows.size())];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = i < rows.size() ? join((String[]) rows.elementAt(i)) : "";
		}
		keptResults().put(new Integer(board), lines);
		return lines;
	}

	public static void sendRecord(String name) {
		query("record?name=" + encode(name));
	}

	/** Keeps a result for the board, for flushData, if it has none yet. */
	public static void markDone(int board) {
		if (keptResults().get(new Integer(board)) == null) {
			keptResults().put(new Integer(board), new String[] {"place|0", ""});
		}
	}

	/** Writes the kept results to the record store "Backend", one record a board. */
	public static void flushData() {
		try {
			try {
				RecordStore.deleteRecordStore("Backend");
			} catch (Exception e) {
			}
			RecordStore store = RecordStore.openRecordStore("Backend", true);
			for (Enumeration e = keptResults().keys(); e.hasMoreElements();) {
				Integer board = (Integer) e.nextElement();
				String[] lines = (String[]) results.get(board);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeInt(board.intValue());
				out.writeInt(lines.length);
				for (int i = 0; i < lines.length; i++) {
					out.writeUTF(lines[i] != null ? lines[i] : "");
				}
				out.close();
				byte[] data = bytes.toByteArray();
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The kept results, read from the record store on first use. */
	private static Hashtable keptResults() {
		if (results == null) {
			results = new Hashtable();
			try {
				RecordStore store = RecordStore.openRecordStore("Backend", true);
				for (int id = 1; id < store.getNextRecordID(); id++) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
					int board = in.readInt();
					String[] lines = new String[in.readInt()];
					for (int i = 0; i < lines.length; i++) {
						lines[i] = in.readUTF();
					}
					results.put(new Integer(board), lines);
				}
				store.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return results;
	}

	static String user() {
		return encode(currentUser.guid);
	}

	static Vector toFriends(Vector rows) {
		Vector friends = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			friends.addElement(toFriend((String[]) rows.elementAt(i)));
		}
		return friends;
	}

	private static FriendInfo toFriend(String[] row) {
		FriendInfo friend = new FriendInfo();
		friend.guid = row[0];
		friend.nickname = row[1];
		friend.statusName = row[2];
		friend.level = row[3];
		return friend;
	}

	/** A paged answer: its first line goes to lastTotal and lastPage. */
	static Vector paged(String request) {
		Vector rows = query(request);
		String[] figures = (String[]) rows.elementAt(0);
		lastTotal = Integer.parseInt(figures[0]);
		lastPage = Integer.parseInt(figures[1]);
		rows.removeElementAt(0);
		return rows;
	}

	/**
	 * GETs Server-URL + request and returns the answer's lines split into fields. A failure
	 * throws a RuntimeException, which the page loaders turn into the error page.
	 */
	static Vector query(String request) {
		HttpConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpConnection) Connector.open(midlet.getAppProperty("Server-URL") + request);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException(request + ": " + connection.getResponseCode());
			}
			in = connection.openInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				bytes.write(b);
			}
			String text = new String(bytes.toByteArray(), "UTF-8");
			Vector rows = new Vector();
			int start = 0;
			while (start < text.length()) {
				int end = text.indexOf('\n', start);
				if (end < 0) {
					end = text.length();
				}
				rows.addElement(split(text.substring(start, end)));
				start = end + 1;
			}
			return rows;
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
			}
		}
	}

	static String[] split(String line) {
		Vector fields = new Vector();
		int start = 0;
		int end;
		while ((end = line.indexOf('|', start)) >= 0) {
			fields.addElement(line.substring(start, end));
			start = end + 1;
		}
		fields.addElement(line.substring(start));
		String[] result = new String[fields.size()];
		fields.copyInto(result);
		return result;
	}

	private static String join(String[] fields) {
		StringBuffer line = new StringBuffer(fields[0]);
		for (int i = 1; i < fields.length; i++) {
			line.append('|').append(fields[i]);
		}
		return line.toString();
	}

	/** Percent-encodes the UTF-8 bytes of a request parameter. */
	static String encode(String value) {
		StringBuffer encoded = new StringBuffer();
		try {
			byte[] bytes = value.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				int c = bytes[i] & 0xFF;
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
					encoded.append((char) c);
				} else {
					encoded.append('%').append(Integer.toHexString(0x100 | c).substring(1));
				}
			}
		} catch (IOException e) {
		}
		return encoded.toString();
	}
}
