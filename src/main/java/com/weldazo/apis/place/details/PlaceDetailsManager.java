package com.weldazo.apis.place.details;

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
 * <Strong>PlaceDetailsManager</Strong> class is used to get place details by using place id
 */
public class PlaceDetailsManager extends a_2 {

	private static final String TAG = "PlaceDetailsManager";

	/**
	 * Method used to get place details by using place id
	 * @param placeId | place id (required)
	 * @param listener
	 */
	public void getPlaceDetails(final String placeId, final PlaceDetailsListener listener) throws InputException, LicenceKeyMissingException {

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
		if (placeId == null) {
			throw new InputException("Please check you input and try again.");
		}
		
		// The request runs on a new thread, so this method returns at once and the listener is
		// called later from that worker thread, not the caller's.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				// A null stream is reported as code 1, the same code used for an empty result
				// list.
				InputStream stream = com.weldazo.apis.utils.a_2
						.b(constructURL(placeId));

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
					} catch (IOException ignored) {
					}
				}

				/**
				 * Check for a successful response
				 */
				if (result != null && result.getResponseCode() == 200) {
					// Only the first place is passed on. A 200 response with no places falls
					// through to code 1 below.
					if (listener != null && result.getPlaces().size() > 0) {
						listener.onResult(0,
								result.getPlaces().get(0));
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
	protected String constructURL(String placeId) {
		try {
			// Uri.encode escapes the id, so "a b" is sent as "a%20b".
			String encodedUrl = new StringBuffer(c_2.a())
					.append("place_detail?").append("&place_id=")
					.append(Uri.encode(placeId)).append("&platform=1").toString();

			return encodedUrl;

		} catch (Exception e) {
			// Any exception here yields a null URL, which is passed on to the fetch unchanged.
			return null;
		}
	}

}
