package com.weldazo.apis.routing;

import com.google.gson.Gson;
import com.weldazo.LicenceManager;
import com.weldazo.apis.a_2;
import com.weldazo.apis.error.InputException;
import com.weldazo.apis.error.LicenceKeyMissingException;
import com.weldazo.apis.utils.c_2;
import com.weldazo.util.GeoPoint;
import com.weldazo.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/*
 * 
 * <Strong>DirectionManager</Strong> class is used to calculate route/direction, path from source to destination. 
 */
public class DirectionManager extends a_2 {

	private static final String TAG = "DirectionManager";
	/**
	 * These are the defaults sent when no setter is called: quickest route, avoid toll roads, with
	 * advices, passenger vehicle, alternatives on.
	 */
	RouteType mRouteType = RouteType.QUICKEST;
	Avoid mAvoid = Avoid.TOLL_ROADS;
	Advises mAdvises = Advises.YES;
	VehicleType mVehicleType = VehicleType.PASSENGER;
	boolean allowedAlternate = true;
	boolean optimize = true;
	
	public DirectionManager() {
	}

	/**
	 * getValue is the number written into the request URL, so renumbering a constant changes what
	 * the server receives. The same holds for the enums below.
	 */
	public static enum RouteType
	{
		// Fastest path  
		QUICKEST(0),
		// Shortest path  
		SHORTEST(1);
		
		protected int _sValue;

		private RouteType(int value) {
			_sValue = value;
		}

	 protected final int getValue() {
		return _sValue;
	    }
	};
	
	/**
	 * Only one Avoid value is sent per request.
	 */
	public static enum Avoid
	{
		// Avoids special roads like toll roads
		TOLL_ROADS(1),
		// Avoid ferries
		FERRIES(2),
		// Avoid unpaved roads
		UNPAVED_ROADS(3),
		// Avoid highways
		HIGHWAYS(4);
		
		protected int _sValue;

		private Avoid(int value) {
			_sValue = value;
		}

	 protected final int getValue() {
		return _sValue;
	    }
	};
	
	public static enum Advises
	{
		// Route without advices
		NO(0),
		// Route with advices
		YES(1);
		
		protected int _sValue;

		private Advises(int value) {
			_sValue = value;
		}

	 protected final int getValue() {
		return _sValue;
	    }
	};
	
	public static enum VehicleType
	{
		// Passenger car
		PASSENGER(0),
		// Taxi
		TAXI(1);		
		protected int _sValue;

		 private VehicleType(int value) {
			_sValue = value;
		}

	 protected final int getValue() {
		return _sValue;
	    }
	};
    
	/**
	 * Method used to calculate route/direction, path from source to destination
	 *  
	 * Note: LicenceKeyMissingException is thrown if the REST API key is missing.
	 * 
	 * @param start
	 *            (required)
	 * @param end
	 *            (required)
	 * @param mViaPoints
	 *            optional via points
	 * @param listener
	 *            Listener object to handle success and failure
	 */


	public void getDirections(final  GeoPoint start,final  GeoPoint end,final ArrayList<GeoPoint> mViaPoints,
			final DirectionListener listener) throws InputException, LicenceKeyMissingException {

		/**
		 *Check hack by verifying key
		 */
		if(null == LicenceManager.getInstance().getRestAPIKey()){
			throw new LicenceKeyMissingException(
					"Please check you input and try again.");
		}
		
		/*
		 * Validate user inputs/
		 */
		if (start == null || end == null) {
			throw new InputException("Please check you input and try again.");
		}
		
		// The request runs on a new thread, so this method returns at once and the listener is
		// called later from that worker thread.
		Thread mThread = new Thread(new Runnable() {
			@Override
			public void run() {

				InputStream inputStream = com.weldazo.apis.utils.a_2.b(constructURL(start, end, mViaPoints));

				/**
				 * Verify input stream, if it is null return
				 */
				if (inputStream == null) {
					if (listener != null)
						listener.onResult(1,
								null);
					return;
				}

				/**
				 * Lib to convert JSON to POJO classes
				 */
				RouteResponse mResponse = null;
				InputStreamReader mReader = new InputStreamReader(inputStream);
				try {
					mResponse = new Gson().fromJson(mReader, RouteResponse.class);
				} catch (Exception e) {
					mResponse = null;
				} finally {
					try {
						mReader.close();
					} catch (IOException e) {
					}
				}
				if (mResponse == null) {
					if (listener != null)
						listener.onResult(1, null);
					return;
				}

				/**
				 * Process Response
				 */
				RoutesAPI mResult = mResponse.getResults();
				// Index 0 holds the merged main trip when trips are present and merge; otherwise it holds
				// the first alternative. Alternatives are added after it, unmerged.
				List<TripAPI> tripList = new ArrayList<TripAPI>();

				// A response without results is reported as code 1.
				if (mResult != null) {
					if (mResult.getTripAPIs() != null
							&& mResult.getTripAPIs().size() > 0) {
						TripAPI mTripAPI = mergeTrips(mResult.getTripAPIs());

						if (mTripAPI != null)
							tripList.add(mTripAPI);
					}
					if (mResult.getAlternatives() != null
							&& mResult.getAlternatives().size() > 0) {
						tripList.addAll(mResult.getAlternatives());
					}
					// Success requires the first trip to carry at least one advice. Otherwise code
					// 2 is reported even when trips exist.
					if (tripList.isEmpty()
							|| tripList.get(0).getAdviceAPIs().isEmpty())
					{
						if (listener != null)
							listener.onResult(2,
									null);
					}
					else {

						ArrayList<Trip> mTrip = new ArrayList<Trip>();

						for (TripAPI trip : tripList) {
							mTrip.add(trip.getTrip());
						}
						if (listener != null)
							listener.onResult(0, mTrip);
					}
					} else if (listener != null)
					listener.onResult(1, null);
			}
		});
		mThread.start();
	}

	public boolean isAllowedAlternate() {
		return allowedAlternate;
	}

	/*
	 * metohd used to set alternate option
	 */
	public void setAllowedAlternate(boolean allowedAlternate) {
		this.allowedAlternate = allowedAlternate;
	}

	/**
	 * Getter method to get route type
	 * @return QUICKED PATH OR SHORTEST PATH
	 */
	public RouteType getRouteType() {
		return mRouteType;
	}

	/**
	 * Method used set route type
	 * @param routeType
	 */
	public void setRouteType(RouteType routeType) {
		this.mRouteType = routeType;
	}

	/**
	 * Getter method to get avoid roads
	 * @return avoid roads
	 * Note: Index values matters:
	 * 1: Avoid toll roads   2: Avoid ferries
	 * 3: Avoid unpaved roads   4: Avoid highways
	 */
	public Avoid getAvoid() {
		return mAvoid;
	}

	/*
	 * @param avoid Avoid Enum
	 */
	public void setAvoid(Avoid avoid) {

		this.mAvoid = avoid;
	}

	/*
	 * method to get advices setting for guiding routes
	 */
	public Advises getAdvises() {
		return mAdvises;
	}

	/*
	 * method to set advices for guiding routes
	 */
	public void setAdvises(Advises mAdvises) {
		this.mAdvises = mAdvises;
	}

	/*
	 * @return true/false Optimize true or false
	 */
	public boolean isOptimize() {
		return optimize;
	}

	public void setOptimize(boolean optimize) {
		this.optimize = optimize;
	}

	/*
	 * method used to construct url
	 */
	protected String constructURL(GeoPoint start, GeoPoint end, ArrayList<GeoPoint> mViaPoints) {

		// With the defaults, the query part reads
		// "route?&start=lat,lng&destination=lat,lng&rtype=0&vtype=0&avoids=1&with_advices=1&encoded=1&alternatives=1"
		// followed by any via points and "&platform=1".
		StringBuffer url_constructor = new StringBuffer(c_2.a());
		url_constructor.append("route?");
		url_constructor.append("&start=");

		url_constructor.append(start.getLatitude());
		url_constructor.append(',');
		url_constructor.append(start.getLongitude());
		url_constructor.append("&destination=");
		url_constructor.append(end.getLatitude());
		url_constructor.append(',');
		url_constructor.append(end.getLongitude());
	    
		url_constructor.append("&rtype=");
		url_constructor.append(mRouteType.getValue());
		url_constructor.append("&vtype=");
		url_constructor.append(mVehicleType.getValue());
		url_constructor.append("&avoids=");
		url_constructor.append(mAvoid.getValue());
		url_constructor.append("&with_advices=");
		url_constructor.append(mAdvises.getValue());
		url_constructor.append("&encoded=1");
		url_constructor.append("&alternatives=");
		url_constructor.append(isAllowedAlternate() ? "1" : "0");
		// Via points go in just before the platform parameter. A null or empty list adds nothing.
		if(null != mViaPoints && mViaPoints.size() > 0)
			url_constructor.append(getPieSeparated(mViaPoints));
		url_constructor.append("&platform=1");
		return url_constructor.toString();
	}

	/*
	 * method used to get pie separated points of via points
	 */
	private String getPieSeparated(ArrayList<GeoPoint> mViaPoints) {

		// Any exception while formatting returns this empty string, so all via points are dropped
		// together.
		String viapoints = "";
		try {
			if (null != mViaPoints && mViaPoints.size() > 0) {
				StringBuffer viaPointString = new StringBuffer("&viapoints=");
				viaPointString.append(geoPointAsString(mViaPoints.get(0)));
				for (int i = 1; i < mViaPoints.size(); i++) {
					// %7C is the percent-encoded "|" separator. Two points give
					// "&viapoints=28.5,77.1%7C28.6,77.2".
					viaPointString.append("%7C");
					viaPointString.append(geoPointAsString(mViaPoints.get(i)));
				}
				return viaPointString.toString();
			}
		} catch (Exception e) {

		}
		return viapoints;
	}

	private String geoPointAsString(GeoPoint mGeoPoint) {
		StringBuffer mPoint = new StringBuffer();
		// Via points use the E6 integers divided by 1E6, so 28612345 becomes 28.612345. Start and
		// end use getLatitude and getLongitude instead.
		mPoint.append(mGeoPoint.getLatitudeE6() / 1E6);
		mPoint.append(",");
		mPoint.append(mGeoPoint.getLongitudeE6() / 1E6);
		LogUtils.LOGE(TAG,mPoint.toString());
		return mPoint.toString();
	}
	
	/*
	 * @param List<TripAPI> Single/MultiTrip
	 * @return TripAPI
	 */
	public TripAPI mergeTrips(List<TripAPI> fullTrip) {
		try {
			TripAPI trip = new TripAPI();
			long totalTime = 0;
			long totalDistance = 0;

			List<AdviseAPI> list = new ArrayList<AdviseAPI>();
			ArrayList<GeoPoint> mergedPath = new ArrayList<GeoPoint>();
			// A null or empty list yields null.
			if (null == fullTrip)
				return null;
			if (fullTrip.size() <= 0)
				return null;

			for (int i = 0; i < fullTrip.size(); i++) {
				TripAPI tripPart = fullTrip.get(i);
				totalDistance += tripPart.getLength();
				totalTime += tripPart.getDuration();
				if (i == 0) {
					// The first leg's advices are kept unshifted.
					list.addAll(fullTrip.get(i).getAdviceAPIs());
				} else {
					// Example: if the merged list so far ends at 1200 m and the next leg's advices
					// are at 0 and 300, they become 1200 and 1500.
					try {
						// Offset this trip's advices by the last distance of the previous trip
						long previousDistance = list.get(list.size() - 1)
								.getMeters();
						List<AdviseAPI> tempList = tripPart.getAdviceAPIs();
						for (int j = 0; j < tempList.size(); j++) {
							tempList.get(j).setMeters(
									previousDistance + tempList.get(j).getMeters());
						}
						list.addAll(tempList);
					} catch (Exception e) {
						// Skip the path of a trip whose advices cannot be merged
						continue;
					}
				}
				// This is reached only if the advices merged, but the leg's length and duration
				// were already added above.
				mergedPath.addAll(tripPart.getPath());
			}
			trip.setAdviceAPIs(list);
			trip.setDuration(totalTime);
			trip.setLength(totalDistance);
			trip.setPts(mergedPath);

			return trip;
		} catch (Exception e) {
			// Any other exception yields null.
			e.printStackTrace();
		}

		return null;
	}
}
