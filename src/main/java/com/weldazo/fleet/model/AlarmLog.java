package com.weldazo.fleet.model;

/**
 * One alarm occurrence of the legacy server's alarm-log call (AlarmReportModule, which nothing
 * starts). The listener receives the array as a whole and no field of an entry is read, so Gson
 * keeps none.
 */
public class AlarmLog {
}
