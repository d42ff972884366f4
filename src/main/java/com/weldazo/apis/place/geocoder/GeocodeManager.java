package com.weldazo.apis.place.geocoder;

import android.net.Uri;

import com.google.gson.Gson;
import com.weldazo.LicenceManager;
import com.weldazo.apis.a_2;
import com.weldazo.apis.error.InputException;
import com.weldazo.apis.error.LicenceKeyMissingException;
import com.weldazo.apis.place.GeocodeResponse;
import com.weldazo.apis.utils.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Class for getting the GeoCoded position of a place. Geolocation is the
 * process of finding geographical latitude and longitude from some other
 * geographic data, such as street addresses, or zip codes. Geocoding is also
 * used to find addresses in digital mapping software, analysis software or a
 * GPS receiver's memory. Your application can act as your own zip code lookup.
 */
public class GeocodeManager extends a_2 {

	private static final String TAG = "GeocodeManager";

	/**
	 * Method used to get place geo location by using place name or address
	 * @param place | place name or address (required)
	 * @param listener
	 */
	public void getPlace(final String place, final GeocodeListener listener)
			throws InputException, LicenceKeyMissingException {

		/**
		 *Check hack by verifying key
		 */
		if(null == LicenceManager.getInstance().getRestAPIKey()){
			throw new LicenceKeyMissingException("Warning!.Unauthorized access  or use of this API is strictly prohibited."
				+ "Unauthorized users are subject to criminal prosecution and penalties");
		}

		/**
		 * Check input parameter
		 */
		if (place == null) {
			throw new InputException("Please check you input and try again.");
		}

		// The request runs on a new thread, so this method returns at once and the listener is
		// called later from that worker thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				// A null stream is reported as code 1, the same code used for an empty result
				// list.
				InputStream stream = com.weldazo.apis.utils.a_2
						.b(constructURL(place));

				/**
				 * If input stream is null, then return
				 */
				if (stream == null) {
					if (listener != null)
						listener.onResult(1, null);
					return;
				}
				/**
				 * Parse response in POJO Class
				 */
				GeocodeResponse result;
				try {
					result = new Gson().fromJson(
							new InputStreamReader(stream), GeocodeResponse.class);
				} finally {
					try {
						stream.close();
					} catch (IOException e) {
						// ignore close failure
					}
				}

				/**
				 * Check for a successful response
				 */
				if (result != null && result.getResponseCode() == 200) {
					// The whole place list is passed at code 0. A 200 response with an empty list
					// falls through to code 1 below.
					if (listener != null && result.getPlaces().size() > 0) {
						listener.onResult(0,
								result.getPlaces());
						return;
					}

				} else if (listener != null) {
					// Code 2 covers an unparsed response or any response code other than 200.
					listener.onResult(2, null);
					return;
				}
				/**
				 * Return on no results found
				 */
				if (listener != null) {
					listener.onResult(1, null);
				}
			}
		});
		thread.start();
	}

	/**
	 * * Method used to construct url according to user input and configuration
	 */
	protected String constructURL(String place) {
		try {
			// Uri.encode escapes the address, so "a b, c" is sent as "a%20b%2C%20c".
			String encodedUrl = new StringBuffer(c_2.a()).append("geocode?")				
					.append("&addr=").append(Uri.encode(place))					
					.append("&platform=1").toString();
			
			return encodedUrl;

		} catch (Exception e) {
			// Any exception here yields a null URL, which is passed on to the fetch unchanged.
			return null;
		}
	}

}
