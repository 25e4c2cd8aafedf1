package renronix.adgs.model;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Asks the GoldAds server for ads. Call it off the UI thread. A failed request answers no ads.
 */
public class JSONParser {

	public JSONArray httpPost(Activity activity, String namegame, String type, String age) {
		return post("namegame", namegame, "type", type, "age", age);
	}

	/** Asks for the ad after the one that sessionid was given with. */
	public JSONArray httPostRefesh(Activity activity, String type, String age, String sessionid) {
		return post("type", type, "age", age, "sessID", sessionid);
	}

	/** Posts the name and value pairs, with isApp, as a form to the server's ads page. */
	private JSONArray post(String... fields) {
		try {
			StringBuilder form = new StringBuilder("isApp=" + ShareAd.isApp);
			for (int i = 0; i < fields.length; i += 2) {
				form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(ShareAd.UrlServer + "ads").openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String json = body.hasNext() ? body.next() : "";
			in.close();
			return new JSONArray(json);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}
}
