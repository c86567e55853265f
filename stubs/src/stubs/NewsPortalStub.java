// Stand-in for the news portal API (meta.newsportal.example, app.newsportal.example, app.newsfeed.example,
// api.newsportal.example), used by the tests and the start. It runs inside their JVM on 127.0.0.1:80 (system
// property stub.port) and answers from stubs/content.json (system property stub.content); stubs/hosts maps the names.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.codehaus.jackson.map.ObjectMapper;

public class NewsPortalStub
{
	// The running server's state is kept in the system properties, in JDK types only, because Robolectric loads
	// this class again in each of its sandboxes: every copy must find the one server of the JVM.
	private static final String STATE = "stubs.NewsPortalStub.state";
	private static final Pattern PAGE = Pattern.compile(".*/articles/([^/]+)/(\\d+)\\.json");
	private static final Pattern ARTICLE = Pattern.compile(".*/([^/]+)/article\\.json");
	private static final Pattern ALBUM = Pattern.compile(".*/h/([^/]+)/(photo|video)_album\\.json");
	private static final Pattern ALBUMS = Pattern.compile(".*/h/(photo|video)_albums/(\\d+)\\.json");
	private static final Pattern HTML = Pattern.compile("/(videos|pages)/([^/]+)");
	private static NewsPortalStub instance;

	private final Object[] state; // {HttpServer, AtomicBoolean available, List<String> request paths}
	private Map<String, Object> content;
	private byte[] png;

	private NewsPortalStub(Object[] state)
	{
		this.state = state;
	}

	/** Starts the server once per JVM; returns the running one when it is already up. */
	public static NewsPortalStub start()
	{
		Properties props = System.getProperties();
		synchronized (props)
		{
			Object[] running = (Object[]) props.get(STATE);
			if (running == null)
			{
				NewsPortalStub stub = new NewsPortalStub(new Object[] {null, new AtomicBoolean(true),
						Collections.synchronizedList(new ArrayList<String>())});
				stub.begin();
				props.put(STATE, stub.state);
				running = stub.state;
				instance = stub;
			}
			if (instance == null || instance.state != running)
				instance = new NewsPortalStub(running);
			return instance;
		}
	}

	@SuppressWarnings("unchecked")
	private void begin()
	{
		try
		{
			content = new ObjectMapper().readValue(new File(System.getProperty("stub.content", "stubs/content.json")), Map.class);
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++)
					image.setRGB(x, y, 0x3F7FBF);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ImageIO.write(image, "png", bytes);
			png = bytes.toByteArray();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 80)), 0);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "news-portal-stub");
				t.setDaemon(true);
				return t;
			}));
			server.createContext("/", this::handle);
			server.start();
			state[0] = server;
		}
		catch (IOException e)
		{
			throw new IllegalStateException("news portal stub did not start", e);
		}
	}

	public void stop()
	{
		synchronized (System.getProperties())
		{
			if (System.getProperties().remove(STATE, state))
			{
				((HttpServer) state[0]).stop(0);
				((ExecutorService) ((HttpServer) state[0]).getExecutor()).shutdownNow();
			}
		}
	}

	/** false: every request gets 503 with an empty body (it is still counted). */
	public void setAvailable(boolean available)
	{
		((AtomicBoolean) state[1]).set(available);
	}

	/** Number of requests since the start or the last resetCounts() whose path ends with pathSuffix. */
	public int count(String pathSuffix)
	{
		return (int) new ArrayList<>(paths()).stream().filter(path -> path.endsWith(pathSuffix)).count();
	}

	public void resetCounts()
	{
		paths().clear();
	}

	@SuppressWarnings("unchecked")
	private List<String> paths()
	{
		return (List<String>) state[2];
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getRawPath();
		paths().add(path);
		try
		{
			if (!((AtomicBoolean) state[1]).get())
				send(exchange, 503, null, null);
			else if (path.startsWith("/images/") && path.endsWith(".png"))
				send(exchange, 200, "image/png", png);
			else
			{
				Object body = answer(path);
				if (body == null)
					send(exchange, 404, null, null);
				else if (body instanceof String)
					send(exchange, 200, "text/html; charset=utf-8", ((String) body).getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "application/json", new ObjectMapper().writeValueAsBytes(body));
			}
		}
		finally
		{
			exchange.close();
		}
	}

	/** The JSON (a Map), the HTML page (a String) or null (404) for a path. */
	private Object answer(String path)
	{
		Matcher m;
		if (path.endsWith("/meta_info.json"))
			return map("details", content.get("meta"));
		if (path.endsWith("/home.json"))
		{
			List<Object> categories = new ArrayList<>();
			for (Map<String, Object> category : list(content, "categories"))
				categories.add(page(category, 1));
			return map("categories", categories);
		}
		if ((m = PAGE.matcher(path)).matches())
		{
			Map<String, Object> category = find(list(content, "categories"), "id", m.group(1));
			return category == null ? null : page(category, Integer.parseInt(m.group(2)));
		}
		if ((m = ALBUMS.matcher(path)).matches())
		{
			if (!m.group(2).equals("1"))
				return null;
			List<Object> albums = new ArrayList<>();
			for (Map<String, Object> album : list(content, m.group(1) + "_albums"))
			{
				Map<String, Object> copy = new LinkedHashMap<>(album);
				copy.remove("photos");
				copy.remove("video_id");
				albums.add(copy);
			}
			return map("details", m.group(1).equals("video") ? map("albums", albums) : map("pagination",
					map("current_page", 1, "next_page", 0, "total_pages", 1, "articles_count", albums.size()), "albums", albums));
		}
		if ((m = ALBUM.matcher(path)).matches())
		{
			Map<String, Object> album = find(list(content, m.group(2) + "_albums"), "album_id", m.group(1));
			if (album == null)
				return null;
			return map("details", m.group(2).equals("photo") ? map("photos", album.get("photos"))
					: map("video_url", "http://api.newsportal.example/videos/" + album.get("video_id")));
		}
		if ((m = ARTICLE.matcher(path)).matches())
		{
			Map<String, Object> article = article(m.group(1));
			return article == null ? null : map("content", article.get("content"), "thumbnail", article.get("image_url"));
		}
		if ((m = HTML.matcher(path)).matches())
		{
			if (m.group(1).equals("videos"))
				return find(list(content, "video_albums"), "video_id", m.group(2)) == null ? null
						: "<html><body><h1>Video " + m.group(2) + "</h1><p>A stand-in video page.</p></body></html>";
			Map<String, Object> article = article(m.group(2));
			return article == null ? null
					: "<html><body><h1>" + article.get("title") + "</h1><p>" + article.get("content") + "</p></body></html>";
		}
		return null;
	}

	/** {"id","name","image_url","articles"} with the articles of that page (without their content); null past the last page. */
	private Map<String, Object> page(Map<String, Object> category, int page)
	{
		int size = ((Number) content.get("page_size")).intValue();
		List<Map<String, Object>> all = list(category, "articles");
		if (page < 1 || (page - 1) * size >= all.size())
			return null;
		List<Object> articles = new ArrayList<>();
		for (Map<String, Object> article : all.subList((page - 1) * size, Math.min(page * size, all.size())))
		{
			Map<String, Object> copy = new LinkedHashMap<>(article);
			copy.remove("content");
			articles.add(copy);
		}
		return map("id", category.get("id"), "name", category.get("name"), "image_url", category.get("image_url"), "articles", articles);
	}

	private Map<String, Object> article(String id)
	{
		for (Map<String, Object> category : list(content, "categories"))
		{
			Map<String, Object> article = find(list(category, "articles"), "article_id", id);
			if (article != null)
				return article;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> map, String key)
	{
		return (List<Map<String, Object>>) map.get(key);
	}

	private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value)
	{
		for (Map<String, Object> item : items)
			if (value.equals(item.get(key)))
				return item;
		return null;
	}

	private static Map<String, Object> map(Object... keysAndValues)
	{
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException
	{
		if (type != null)
			exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null)
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
	}
}
