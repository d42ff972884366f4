package com.weldazo.services.api.directions;

/**
 * Options of the walking profile. The app asks only for driving routes, so it sets none and no
 * option is defined.
 */
public class WalkingOptions {
}
