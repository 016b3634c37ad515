/*
 * Stand-in for the guide data server www.guidedata.example, for the tests and the start only.
 * An HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost and
 * http.proxyPort, set in before()): each request line holds the absolute URL, and those of its own
 * host are routed by their path. GET /hotapp_videos/travelguide?id=ID answers the feed kept in ID.json
 * in its folder, and GET /hotapp_videos/images/NAME.png the picture NAME.png in that folder; all else
 * is not found.
 */
package guidedata;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

public class GuideServer extends ExternalResource
{
	public static final File DATA = new File("stubs/server/guidedata");
	private static final String HOST = "www.guidedata.example";
	private static final String FEED = "/hotapp_videos/travelguide";
	private static final String IMAGES = "/hotapp_videos/images/";

	private final File dir;
	private HttpServer server;

	public GuideServer(File dir)
	{
		this.dir = dir;
	}

	@Override
	protected void before() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			File file = find(exchange.getRequestMethod(), exchange.getRequestURI());
			if (file == null || !file.isFile())
			{
				exchange.sendResponseHeaders(404, -1);
			}
			else
			{
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private File find(String method, URI uri)
	{
		String path = uri.getPath();
		String query = uri.getQuery();
		if (!"GET".equals(method) || !HOST.equals(uri.getHost()))
		{
			return null;
		}
		if (path.equals(FEED) && query != null && query.startsWith("id="))
		{
			return new File(dir, query.substring(3) + ".json");
		}
		if (path.startsWith(IMAGES) && path.endsWith(".png"))
		{
			return new File(dir, path.substring(IMAGES.length()));
		}
		return null;
	}

	@Override
	protected void after()
	{
		server.stop(0);
	}
}
