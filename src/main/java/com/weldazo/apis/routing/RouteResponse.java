package com.weldazo.apis.routing;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/*
 * <Strong>RouteResponse</Strong> class is a POJO class to parse JSON response
 */
public class RouteResponse {

	@a_2
	@c_2(a = "results")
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
