package com.weldazo.apis.place.nearby;

import com.google.gson.Gson;
import com.weldazo.LicenceManager;
import com.weldazo.apis.a_2;
import com.weldazo.apis.error.InputException;
import com.weldazo.apis.error.LicenceKeyMissingException;
import com.weldazo.apis.place.GeocodeResponse;
import com.weldazo.apis.utils.c_2;
import com.weldazo.util.GeoPoint;

import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

/**
 *<Strong>NearbyManager</Strong> class is used to get nearby list by a place name/address to locate places of
 * interest around.
 */
public class NearbyManager extends a_2 {

	private static final String TAG = "NearbyManager";

	/**
	 * Method used to get nearby list by a place name/address to locate places of
	 * interest around the place point
	 * @param catCode | For more information, GET the category code list API
	 * @param keywords | place name or Keywords used in Name or Address of place.
	 * @param point | GeoPoint object of selected place
	 * @param page | results page number (For example: 1).
	 * @param listener
	 * @throws InputException
	 */
	public void getNearbyPlaces(final String catCode,
			final String keywords, final GeoPoint point, final int page,
			final NearbyListener listener) throws InputException, LicenceKeyMissingException {

		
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

		if (catCode == null && keywords == null) {
			// At least one of catCode or keywords must be non-null. The point is not checked here;
			// a null point makes constructURL throw internally and return null.
			throw new InputException("Please check you input and try again.");
		}

		// The request runs on a new thread, so this method returns before the listener is called,
		// and the listener runs on that worker thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				InputStream stream = com.weldazo.apis.utils.a_2
						.b(constructURL(catCode, keywords,
								point, page));
				/**
				 * If input stream is null, then return
				 */

				if (stream == null) {
					// A null stream is reported as code 1, the same code used for an empty result
					// list.
					if (listener != null)
						listener.onResult(1,
								null);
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
					} catch (IOException ignored) {
					}
				}

				/**
				 * Check for a successful response
				 */

				if (result != null && result.getResponseCode() == 200) {
					// The full list is passed at code 0. A 200 response with an empty list falls
					// through to code 1, and anything else gets code 2.
					if (listener != null && result.getPlaces().size() > 0) {
						listener.onResult(0,
								result.getPlaces());
						return;
					}

				} else if (listener != null) {
					listener.onResult(2, null);
					return;
				}

				/**
				 * Return on no results found
				 */

				if (listener != null)
					listener.onResult(1, null);
			}

		});
		thread.start();
	}

	/**
	 * * Method used to construct url according to user input and configuration
	 */
	final String constructURL(String catCode,
			String keywords, GeoPoint point, int page) {
		try {
			StringBuilder stringBuilder = new StringBuilder(c_2.a())
					.append("nearby_search?");
			// A null point throws here; the exception is caught below and the method returns null.
			stringBuilder.append("&lat=").append(point.getLatitude());
			stringBuilder.append("&lng=").append(point.getLongitude());
			
			// Optional parameters are left out of the query when null.
			if (catCode != null)
				stringBuilder.append("&code=").append(catCode);
			
			// The page is always sent exactly as given and is not range-checked here.
			stringBuilder.append("&page=").append(page);
			
			if (keywords != null)
				stringBuilder.append("&keywords=").append(URLEncoder.encode(keywords, "UTF-8"));
			
			stringBuilder.append("&platform=1");
			
			return stringBuilder.toString();

		} catch (Exception e) {
			return null;
		}
	}
}
