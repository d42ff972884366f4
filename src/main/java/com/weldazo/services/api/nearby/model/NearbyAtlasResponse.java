package com.weldazo.services.api.nearby.model;

/**
 * The answer of the nearby services. Nothing in the app makes those calls or reads their answer,
 * so no field is mapped.
 */
public class NearbyAtlasResponse {
}
