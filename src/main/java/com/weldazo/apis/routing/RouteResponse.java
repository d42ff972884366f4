package com.weldazo.apis.routing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * <Strong>RouteResponse</Strong> class is a POJO class to parse JSON response
 */
public class RouteResponse {

	@Expose
	@SerializedName(value = "results")
	private RoutesAPI results;

	/**
	 * Null when no results were set; DirectionManager reports this as code 1.
	 */
	public RoutesAPI getResults() {
		
		return results;
	}

	public void setResults(RoutesAPI results) {
		this.results = results;
		
	}

	
}
