package com.weldazo.fleet.model.AlertType;

/**
 * One entry of the "mmi_alertmaster" list of AlertTypeIntouchResponse. Nothing requests that list
 * or reads an entry, so Gson keeps no field of it.
 */
public class Mmitrackerv3Alertmaster {
}
