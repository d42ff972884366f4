/*
 * Declares the one HTTP GET that fetches a legacy distance result, with the API key as a URL path
 * segment and every other parameter as a query value.
 */
package com.weldazo.services.api.distance.legacy;

import com.weldazo.services.api.distance.legacy.model.LegacyDistanceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit calls for MapmyIndia Directions service.
 */
public interface DirectionsLegacyService {

	/**
	 * Retrofit leaves out any query parameter whose argument is null, so unset optional values are
	 * not sent.
	 */
	@GET("{rest_api_key}/distance")
	Call<LegacyDistanceResponse> getCall(@Path("rest_api_key") String accessKey,
	                                     @Query("center") String center,
	                                     @Query("pts") String pts,
	                                     @Query("rtype") Integer routeType,
	                                     @Query("vtype") Integer vehicleType,
	                                     @Query("with_traffic") Boolean withTraffic,
	                                     @Query("avoids") String avoids);


}
