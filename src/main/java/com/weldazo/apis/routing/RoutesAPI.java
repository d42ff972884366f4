/*
 * Gson model of the routing "results" object: DirectionManager merges its trips into one main
 * route and lists the alternatives after it.
 */
package com.weldazo.apis.routing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 * <Strong>RoutesAPI</Strong> is used for parsing JSON
 */
class RoutesAPI {

	@Expose
	@SerializedName(value = "responseCode")
	private long responseCode;
	
	@Expose
	@SerializedName(value = "version")
	private String version;
	
	/**
     * Alternative Routes
     */
	@Expose
	private List<TripAPI> alternatives = new ArrayList<TripAPI>();
	
	@Expose
    private int status;
	
    /**
     * Starting empty means a response without this key leaves an empty list, not null;
     * DirectionManager still checks for null.
     */
    @Expose
    private List<TripAPI> trips = new ArrayList<TripAPI>();

    public List<TripAPI> getAlternatives() {
        return alternatives;
    }

    
    public void setAlternatives(List<TripAPI> alternatives) {
        this.alternatives = alternatives;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads the JSON "trips" list, whose parts mergeTrips joins in order.
     */
    public List<TripAPI> getTripAPIs() {
        return trips;
    }

    public void setTripAPIs(List<TripAPI> trip) {
        this.trips = trip;
    }

}
