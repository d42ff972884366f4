package com.weldazo.services.api.geocoding;

/**
 * The answer of GeoCodingService. Nothing in the app makes that call or reads its answer, so no
 * field is mapped.
 */
public class GeoCodeResponse {
}
