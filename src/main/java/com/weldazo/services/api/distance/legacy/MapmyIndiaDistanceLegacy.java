/*
 * Builds and runs a legacy distance request from a center point and a list of further points. The
 * public Builder collects GeoPoints, route and vehicle types, and avoid flags. Its build() checks
 * the API key and the input, turns the points and flags into query strings, passes them to the
 * abstract setters, and then calls autoBuild. initializeCall later sends the stored strings,
 * together with the REST API key read at that moment, through DirectionsLegacyService.getCall.
 */
package com.weldazo.services.api.distance.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.api.distance.legacy.model.LegacyDistanceResponse;
import com.weldazo.services.utils.MapmyIndiaUtils;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Calculates distance and eta between two or more location
 */

@AutoValue
public abstract class MapmyIndiaDistanceLegacy extends MapmyIndiaService<LegacyDistanceResponse, DirectionsLegacyService> {

	public MapmyIndiaDistanceLegacy() {
		super(DirectionsLegacyService.class);
	}

	/**
	 * baseUrl starts preset, so callers need to call baseUrl(...) only to point at another host.
	 */
	public static Builder builder() {
		return new AutoValue_MapmyIndiaDistanceLegacy.Builder()
			.baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
	}

	@NonNull
	protected abstract String center();

	@NonNull
	protected abstract String coordinate();

	@Nullable
	protected abstract Integer internalRouteType();

	@Nullable
	protected abstract Integer internalVehicleType();

	@Nullable
	protected abstract Boolean withTraffic();

	@Nullable
	protected abstract String internalAvoid();

	@NonNull
	@Override
	protected abstract String baseUrl();

	@Override
	protected Call<LegacyDistanceResponse> initializeCall() {
		// The key is not stored in the built object; it is read again each time a call is created.
		return getService(false).getCall(
			MapmyIndiaAccountManager.getInstance().getRestAPIKey(),
			center(),
			coordinate(),
			internalRouteType(),
			internalVehicleType(),
			withTraffic(),
			internalAvoid()
		);
	}

	/**
	 * Builder class for MapmyIndia distance legacy objects.
	 */
	public abstract static class Builder {

		/**
		 * Defaults of route type 0 and vehicle type 1 pass the checks in build(), which reject
		 * only non-null values above 1.
		 */
		private Integer routeType = 0;
		private List<GeoPoint> coordinates = null;
		private GeoPoint center = null;
		private Integer vehicleType = 1;

		//Avoids
		private boolean avoidHighway = false;
		private boolean avoidUnPavedRoads = false;
		private boolean avoidFerries = false;
		private boolean avoidTollRoads = false;

		abstract Builder internalRouteType(@Nullable Integer routeType);

		abstract Builder center(@NonNull String center);

		abstract Builder coordinate(@NonNull String coordinate);

		public abstract Builder internalVehicleType(@Nullable Integer vehicleType);

		public abstract Builder withTraffic(@Nullable Boolean isTrafficEnable);

		abstract Builder internalAvoid(@Nullable String avoid);

		public abstract Builder baseUrl(@NonNull String baseUrl);

		/**
		 * Each call replaces all four flags; getAvoid turns them into a single number.
		 */
		public Builder avoid(boolean isAvoidHighway, boolean isAvoidUnPavedRoads, boolean isAvoidFerries, boolean isAvoidTollRoads) {
			avoidHighway = isAvoidHighway;
			avoidUnPavedRoads = isAvoidUnPavedRoads;
			avoidFerries = isAvoidFerries;
			avoidTollRoads = isAvoidTollRoads;
			return this;
		}

		public Builder setCoordinates(List<GeoPoint> coordinates) {
			this.coordinates = coordinates;
			return this;
		}

		public Builder setCenter(GeoPoint center) {
			this.center = center;
			return this;
		}

		public Builder vehicleType(Integer vehicleType) {
			this.vehicleType = vehicleType;
			return this;
		}

		public Builder routeType(Integer routeType) {
			this.routeType = routeType;
			return this;
		}

		abstract MapmyIndiaDistanceLegacy autoBuild();

		public MapmyIndiaDistanceLegacy build() {

			// The key is checked here before any input, so an invalid key fails even when the
			// points are valid.
			String accessToken = MapmyIndiaAccountManager.getInstance().getRestAPIKey();
			if (!MapmyIndiaUtils.isAccessTokenValid(accessToken)) {
				throw new ServicesException("Using MapmyIndia Services requires setting a valid rest API key.");
			}
			// A null list counts as zero points, which then fails the minimum-count check.
			int size = 0;
			if (coordinates != null)
				size = coordinates.size();
			if (center == null) {
				throw new ServicesException("Please pass centre coordinate.");
			}
			/*Adding +1 for the centre coordinate*/
			if (size + 1 < 2) {
				throw new ServicesException("You should provide at least two coordinates (from/to).");
			}
			// The center counts as one point, so 1 to 10 listed points pass; for example, 11
			// listed points give 12, which is above 11 and fails.
			if (size + 1 > 11) {
				throw new ServicesException("Maximum of 10 coordinates allowed.");
			}
			if (vehicleType != null && vehicleType > 1) {
				throw new ServicesException("Invalid vehicle type.");
			}
			if (routeType!=null && routeType > 1) {
				throw new ServicesException("Invalid route type.");
			}

			// Runs only after validation, so center is known to be non-null and getCenter returns
			// a value the non-null setter will accept.
			this.center(getCenter());
			this.internalAvoid(getAvoid());
			this.internalVehicleType(vehicleType);
			this.internalRouteType(routeType);
			this.coordinate(getCoordinates());

			return autoBuild();
		}

		/**
		 * Treats the flags as a four-bit binary number in the order highway, unpaved, ferries,
		 * toll, with highway as the most significant bit. For example, highway and toll set give
		 * "1001", which becomes "9". With no flag set, it returns null and the parameter is left
		 * out.
		 */
		public String getAvoid() {
			if (avoidFerries || avoidHighway || avoidUnPavedRoads || avoidTollRoads) {
				String binaryEnc = (avoidHighway ? 1 : 0) + "" + ((avoidUnPavedRoads ? 1 : 0) + "" + ((avoidFerries ? 1 : 0) + "" + ((avoidTollRoads ? 1 : 0))));
				int number = Integer.parseInt(binaryEnc, 2);
				return "" + number;
			}
			return null;
		}

		/**
		 * Each point becomes "latitude,longitude" and the points are joined with "|", so two
		 * points give the form "lat1,lon1|lat2,lon2".
		 */
		public String getCoordinates() {
			final List<String> coordinateParamList = new ArrayList<>();
			if (coordinates != null)
				for (GeoPoint latLng : coordinates) {
					final String waypoint = String.format(Locale.US, "%s,%s",
						MapmyIndiaUtils.formatCoordinate(latLng.getLatitude()),
						MapmyIndiaUtils.formatCoordinate(latLng.getLongitude()));
					coordinateParamList.add(waypoint);
				}
			return MapmyIndiaUtils.join("|", coordinateParamList.toArray());
		}

		/**
		 * Returns null only when no center was set, a case build() rejects before calling this.
		 */
		public String getCenter() {
			final String center;
			if (this.center != null) {
				center = String.format(Locale.US, "%s,%s",
					MapmyIndiaUtils.formatCoordinate(this.center.getLatitude()),
					MapmyIndiaUtils.formatCoordinate(this.center.getLongitude()));
			} else {
				center = null;
			}

			return center;
		}


	}
}
