/*
 * Defines numeric alarm-type codes so received alarm types can be compared against named values.
 * The byte codes run without gaps from 0x15 to 0x2E (21 to 46), the route codes 47 to 49 and
 * ideaAlarmsSwitchOff at 50 follow, and a separate block runs from 121 to 129; no two constants
 * share a value.
 */
package com.weldazo.fleet.utils;

public class AlarmsUtils {

    public static final int ideaAlarmsSwitchOff = 50;
    public static final int ideaAlarmsLocationNotFound = 121;
    public static final int longHalt = 122;
    public static final int atapahAlarm = 123;
    public static final int rfidAlarm = 124;
    public static final int temperedAlarm = 125;
    public static final int gprsConnectivityAlarm = 126;
    /**
     * Stored as a byte because 127 is Byte.MAX_VALUE; tyreRotation at 128 and lowBattery at 129 do
     * not fit in a byte, so those two can only be int.
     */
    public static final byte greenDriving = 127;
    public static final int tyreRotation = 128;
    public static final int lowBattery = 129;

    /**
     * A byte constant widens to int when compared with an int, so 0x16 equals 22 in that
     * comparison.
     */
    public static final byte overspeed = 0x16;
    public static final byte geofence = (byte) 0x1A;
    public static final byte stopage = (byte) 0x1B;
    public static final byte idle = (byte) 0x1C;
    public static final byte panic = (byte) 0x18;
    public static final byte towing = (byte) 0x1D;
    public static final byte femaleAlonePickDrop = (byte) 0x1E;
    public static final byte jobDelay = (byte) 0x1F;
    public static final byte door = (byte) 0x20;
    public static final byte powerLow = (byte) 0x21;
    public static final byte ignition = (byte) 0x15;

    public static final byte unplugged = (byte) 0x17;
    public static final byte ac = (byte) 0x19;
    public static final byte routeClose = (byte) 0x23;
    public static final byte forcefullyClose = (byte) 0x24;
    public static final byte speedAndIdling = (byte) 0x25;

    public static final byte temperature = (byte) 0x22;
    public static final byte insurance = (byte) 0x27;
    public static final byte service = (byte) 0x26;
    public static final byte pollution = (byte) 0x29;
    public static final byte lateArrival = (byte) 0x2A;
    public static final byte registration = (byte) 0x28;
    /**
     * The route codes are not in declaration order: start is 47, stop points 48 and end 49.
     */
    public static final int routeStarted = 47;
    public static final int routeEnd = 49;
    public static final int stopPoints = 48;


    public static final  byte immob = (byte) 0x2B;
    public static final  byte immobShort = (byte) 0x2C;

    public static final byte crash = (byte) 0x2D;
    public static final byte obdUnplugged = (byte) 0x2E;
}
