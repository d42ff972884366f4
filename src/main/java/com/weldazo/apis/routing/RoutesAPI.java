package com.weldazo.apis.routing;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.ArrayList;
import java.util.List;

/*
 * <Strong>RoutesAPI</Strong> is used for parsing JSON
 */
class RoutesAPI {

	@a_2
	@c_2(a = "responseCode")
	private long responseCode;
	
	@a_2
	@c_2(a = "version")
	private String version;
	
	/**
     * Alternative Routes
     */
	@a_2
	private List<TripAPI> alternatives = new ArrayList<TripAPI>();
	
	@a_2
    private int status;
	
    @a_2
    private List<TripAPI> trips = new ArrayList<TripAPI>();

    /**
     * Both lists start empty, but setters can replace them with null, so DirectionManager checks
     * for null before reading them.
     */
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
     * These are the legs that DirectionManager.mergeTrips joins into the main trip. Alternatives
     * are used as they are.
     */
    public List<TripAPI> getTripAPIs() {
        return trips;
    }

    public void setTripAPIs(List<TripAPI> trip) {
        this.trips = trip;
    }

}
