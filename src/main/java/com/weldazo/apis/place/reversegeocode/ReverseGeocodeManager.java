package com.weldazo.apis.place.reversegeocode;

import com.google.gson.Gson;
import com.weldazo.LicenceManager;
import com.weldazo.apis.a_2;
import com.weldazo.apis.error.InputException;
import com.weldazo.apis.error.LicenceKeyMissingException;
import com.weldazo.apis.place.Place;
import com.weldazo.apis.place.RevGeocodeResponse;
import com.weldazo.apis.utils.c_2;
import com.weldazo.util.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Class for getting place name/address corresponding to a location point
 * (latitude/longitude).
 */
public class ReverseGeocodeManager extends a_2 {

	private static final String TAG = "ReverseGeocodeManager";

	/**
	 * Method used to get place name/address corresponding to a location point
	 * @param point | Representing Latitude and Longitude of a GeoPoint, exclude comma between the both
	 *                (required).
	 * @param listener
	 * @throws InputException
	 */

	public void getPlace(final com.weldazo.util.GeoPoint point,
			final ReverseGeocodeListener listener) {

		// The try block lets the checked exceptions below escape through sneakyThrow, although
		// this method declares no throws clause. Callers still receive LicenceKeyMissingException
		// or InputException, but the compiler does not force them to handle these.
		try {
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
			if (point == null) {
				throw new InputException("Please check you input and try again.");
			}

			// The request runs on a new thread, so the listener is called later from that worker
			// thread.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					InputStream stream = com.weldazo.apis.utils.a_2
							.b(constructURL(point));

					/**
					 * If input stream is null, then return
					 */
					if (stream == null) {
						// A null stream is reported as code 1, the same code used for "no
						// results".
						if (listener != null)
							listener.onResult(1,
									null);
						return;
					}

					/**
					 * Parse response in POJO Class
					 */

					RevGeocodeResponse result;
					try {
						result = new Gson().fromJson(
								new InputStreamReader(stream),
								RevGeocodeResponse.class);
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
						// Only the first place is reported.
						if (listener != null && result.getPlace() != null
								&& !result.getPlace().isEmpty()) {
							Place place = result.getPlace().get(0);
							listener.onResult(0, place);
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
		} catch (Throwable throwable) {
			// sneakyThrow never returns. The throw keyword is here only so the compiler sees this
			// branch end.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * * Method used to construct url according to user input and configuration
	 */
	final String constructURL(com.weldazo.util.GeoPoint point) {
		try {
			// Longitude is appended before latitude. There is no comma pair here, unlike the
			// routing URLs.
			String encodedurl = new StringBuffer(c_2.a())
					.append("revgeocode?").append("&lng=")
					.append(point.getLongitude()).append("&lat=")
					.append(point.getLatitude()).append("&platform=1")
					.toString();
			return encodedurl;
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * Rethrows any throwable, including checked ones, without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure, the cast to T is not checked at run time, so the original throwable
		// is rethrown unchanged, checked or not.
		throw (T) thrown;
	}

}
