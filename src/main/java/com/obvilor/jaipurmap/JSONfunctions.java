/*
 * Reads the whole response body of the URL as UTF-8 and parses it as one JSON object. Callers must
 * handle a null result.
 */
package com.obvilor.jaipurmap;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON document over HTTP. A failed fetch or parse is logged and gives null.
 */
public class JSONfunctions
{
	public static JSONObject getJSONfromURL(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder body = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
				{
					// readLine strips line ends, so each one is put back as '\n', which JSON reads
					// as whitespace.
					body.append(line).append('\n');
				}
				reader.close();
				return new JSONObject(body.toString());
			}
			finally
			{
				connection.disconnect();
			}
		}
		catch (IOException e)
		{
			Log.e("JSONfunctions", "Error fetching " + url + ": " + e);
		}
		catch (JSONException e)
		{
			Log.e("JSONfunctions", "Error parsing " + url + ": " + e);
		}
		// Reached only after one of the logged failures, because a successful parse returns from
		// inside the try.
		return null;
	}
}
