package com.jalledex.shapshapdriver.network;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Message;

import com.jalledex.shapshapdriver.utils.JalleDexHandler;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService handles queued intents one at a time on a worker thread and stops itself once the
 * queue is empty.
 */
public class FetchLocation extends IntentService {

	private Geocoder geocoder;

	public FetchLocation() {
		super("FetchLocation");

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The Geocoder is built once per service instance using the device locale, so the address
		// text follows the user's language.
		geocoder = new Geocoder(this, Locale.getDefault());

	}

	/**
	 * This method will never run on UI thread.This method act as a background thread.
	 * So don't try to access UI control from this method.
	 * User the predefined Handler to send message to UI thread.
	 *
	 * @param intent
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent != null) {

			// A missing extra falls back to 0, so an intent without coordinates geocodes the point
			// 0,0 instead of failing.
			double latitude = intent.getDoubleExtra("Latitude", 0);
			double longitude = intent.getDoubleExtra("Longitude", 0);

			try {
				// This asks for at most one match and blocks on network I/O; that is allowed here
				// because this method runs on the worker thread.
				List<Address> result = geocoder.getFromLocation(latitude,
						longitude, 1);
				if (result != null && result.size() > 0) {
					Address address = result.get(0);

					StringBuilder stringBuilder = new StringBuilder();

					// Address lines are joined with commas, with no comma after the last line. For
					// example, lines 0..2 give "a,b,c".
					String format = "%s,";
					int index = 0;
					// getMaxAddressLineIndex is inclusive, so the loop runs with <=. If it returns
					// -1, the loop body never runs and an empty string is sent.
					while (index <= address.getMaxAddressLineIndex()) {

						if (index != address.getMaxAddressLineIndex()) {
							format = "%s,";
						} else {
							format = "%s";
						}

						stringBuilder.append(String.format(Locale
								.getDefault(), format, address
								.getAddressLine(index)));
						index++;
					}

					sendMessage(stringBuilder.toString().trim());
				} else {
					// When the Geocoder returns no results, the address is fetched over HTTP
					// instead. A Geocoder IOException skips this fallback and sends "Unknown".
					sendMessage(loadFromURL(latitude, longitude));

				}
			} catch (IOException e) {
				e.printStackTrace();
				sendMessage("Unknown");
			}

		}
	}

	private void sendMessage(String data) {

		// The string travels in msg.obj with what left at its default, so receivers must tell
		// messages apart by the object alone.
		Message msg = new Message();
		msg.obj = data;

		// If no UI handler is registered, the result is silently dropped.
		if (JalleDexHandler.UIHandler != null) {
			JalleDexHandler.UIHandler.sendMessage(msg);
		}
	}

	/**
	 * @param latitude  A point belongs to latitude
	 * @param longitude A point belongs to longitude
	 * @return Detail address against provided latitude and longitude
	 * @throws IOException
	 */
	private String loadFromURL(double latitude, double longitude)
			throws IOException {

		// "Unknown" is returned when the JSON fails to parse or the status is not OK.
		String locationAddress = "Unknown";
		// The ENGLISH locale keeps a dot as the decimal separator; a comma-decimal locale would
		// corrupt the latlng pair.
		String url = String
				.format(
						Locale.ENGLISH,
						"https://maps.googleapis.com/maps/api/geocode/json?latlng=%f,%f",
						latitude, longitude);
		URL url_ = new URL(url);

		// create the request, and get the reader where we read
		// the response.
		HttpURLConnection connection = (HttpURLConnection) url_
				.openConnection();

		try {
			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));
			StringBuilder responseStrBuilder = new StringBuilder();

			String inputStr;
			while ((inputStr = streamReader.readLine()) != null)
				responseStrBuilder.append(inputStr);


			JSONObject jsonObject = new JSONObject(responseStrBuilder
					.toString());

			// Only the first result's formatted_address is used. getString throws JSONException if
			// the status key is missing, and that is caught below.
			if (jsonObject.getString("status").equals("OK")) {
				locationAddress = jsonObject.getJSONArray("results").getJSONObject(0).getString(
						"formatted_address");
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} finally {
			// The connection is disconnected even after a parse failure. An IOException while
			// reading still propagates to the caller after this runs.
			connection.disconnect();
		}

		return locationAddress;
	}

}
