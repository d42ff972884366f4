/*
 * Gathers the names used to query the all_vehicle_position table through a content provider: the
 * table name, its content URI, a default sort order and one string constant per column.
 * ALL_COLUMNS lists every column with _ID at index 0, and hasColumns depends on that order. A
 * provider or query builder can call hasColumns to tell whether a projection touches this table.
 * Each constant's value is the column name exactly as it appears in SQL, so renaming a value
 * changes which column a query reads.
 */
package com.weldazo.safemate.provider.allvehicleposition;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code all_vehicle_position} table, as DriveMateSQLiteOpenHelper creates it.
 */
public class AllVehiclePositionColumns implements BaseColumns {
    /**
     * Used both as the SQL table name and as the last path segment of CONTENT_URI, so changing it
     * changes both.
     */
    public static final String TABLE_NAME = "all_vehicle_position";
    public static final Uri CONTENT_URI = Uri.parse("content://com.weldazo.intouch.provider/" + TABLE_NAME);

    /**
     * Evaluates to all_vehicle_position._id. Qualifying the column with the table name keeps an
     * ORDER BY unambiguous when the query joins another table that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Has the same value as BaseColumns._ID; declaring it here lets code refer to
     * AllVehiclePositionColumns._ID alongside the other columns.
     */
    public static final String _ID = BaseColumns._ID;

    /**
     * Every column constant from here on must also appear in ALL_COLUMNS, because hasColumns only
     * recognises names listed there.
     */
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String REGISTRATION_NUMBER = "registration_number";
    public static final String NAME = "name";
    public static final String CAPABILITIES = "capabilities";
    public static final String DEVICE_TYPE = "device_type";
    public static final String UNIQUE_ID = "unique_id";
    public static final String IMAGE_PATH_SAFEMATE = "image_path_safemate";
    public static final String ENABLE_MAX = "enable_max";
    public static final String HAS_TRACKING_DEVICE = "has_tracking_device";
    public static final String HAS_MESSAGING_DEVICE = "has_messaging_device";
    public static final String CHASSIS_NUMBER = "chassis_number";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String MODEL_TYPE = "model_type";
    public static final String VEHICLE_TYPE = "vehicle_type";
    public static final String YEAR_MADE = "year_made";
    public static final String FIRST_REGISTRATION = "first_registration";
    public static final String REGISTRATION_EXPIRY = "registration_expiry";
    public static final String FUEL_CATEGORY_STRING_ID = "fuel_category_string_id";
    public static final String FUEL_CAPACITY = "fuel_capacity";
    public static final String CARGO_CAPACITY = "cargo_capacity";
    public static final String CARGO_AREA_VOLUME = "cargo_area_volume";
    public static final String COLOR = "color";
    public static final String DESCRIPTION = "description";
    public static final String VEHICLE_STATUS = "vehicle_status";
    public static final String DRIVE_TYPE_NAME_STRING_ID = "drive_type_name_string_id";
    public static final String TIRE_SIZE = "tire_size";
    public static final String MAIN_POWER_VOLTAGE = "main_power_voltage";
    public static final String ADDITIONS = "additions";
    public static final String EXTRA_EQUIPMENT = "extra_equipment";
    public static final String DEPARTMENT = "department";
    public static final String VEHICLE_PURPOSE = "vehicle_purpose";
    public static final String PARKING_SPACE_LOCATION = "parking_space_location";
    public static final String POSITION_UTC = "position_utc";
    public static final String INSURANCE_INTERVAL_MONTHS = "insurance_interval_months";
    public static final String INSURANCE_LAST_UTC = "insurance_last_utc";
    public static final String INSURANCE_DUE_DATE = "insurance_due_date";
    public static final String TIRES_LAST_KM = "tires_last_km";
    public static final String TIRES_LAST_UTC = "tires_last_utc";
    public static final String SERVICE_LAST_KM = "service_last_km";
    public static final String SERVICE_LAST_UTC = "service_last_utc";
    public static final String SERVICE_DUE_DATE = "service_due_date";
    public static final String POLLUTION_DUE_DATE = "pollution_due_date";
    public static final String SERVICE_INTERVAL_MONTHS = "service_interval_months";
    public static final String SERVICE_INTERVAL_KM = "service_interval_km";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String SPEED = "speed";
    public static final String COURSE = "course";
    public static final String ADDRESS = "address";
    public static final String LAST_STATE_ID = "last_state_id";
    public static final String ENGINE_STATUS = "engine_status";
    public static final String GPS_STATUS = "gps_status";
    public static final String GPRS_STATUS = "gprs_status";
    public static final String ENGINE_STATUS_TIME = "engine_status_time";
    public static final String GPS_STATUS_TIME = "gps_status_time";
    public static final String GPRS_STATUS_TIME = "gprs_status_time";
    public static final String EVT = "evt";
    public static final String DIGITAL_INPUTS = "digital_inputs";
    public static final String DIGITAL_OUTPUTS = "digital_outputs";
    public static final String ANALOG_INPUT_1 = "analog_input_1";
    public static final String ANALOG_INPUT_2 = "analog_input_2";
    public static final String ANALOG_INPUT_3 = "analog_input_3";
    public static final String ANALOG_INPUT_4 = "analog_input_4";
    public static final String PANIC_TIME = "panic_time";
    public static final String BATTERY_PERCENT = "battery_percent";
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_TYPE = "alarm_type";
    public static final String ALARM_CURRENT_DATA = "alarm_current_data";
    public static final String ALARM_TIMESTAMP = "alarm_timestamp";
    public static final String ALARM_UTC_START = "alarm_utc_start";
    public static final String ALARM_UTC_END = "alarm_utc_end";
    public static final String TODAYS_MILEAGE = "todays_mileage";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String HORSE_POWER = "horse_power";
    public static final String DRIVE_TYPE = "drive_type";
    public static final String HAS_POSITION = "has_position";
    public static final String SYNCED_TIME = "synced_time";
    public static final String GEOZONE_ID = "geozone_id";
    public static final String GEOZONE_NAME = "geozone_name";
    public static final String GEOZONE_LATITUDE = "geozone_latitude";
    public static final String GEOZONE_LONGITUDE = "geozone_longitude";
    public static final String GEOZONE_ADDRESSID = "geozone_addressid";
    public static final String GEOZONE_TIMESTAMP = "geozone_timestamp";
    public static final String GEOZONE_ENTRYEXIT = "geozone_entryexit";
    public static final String GEOZONE_STATUS = "geozone_status";
    public static final String DEVICETYPENAME = "devicetypename";
    /**
     * These values use mixed case. SQLite itself matches column names without regard to case, but
     * hasColumns compares with equals, so a projection must spell them exactly this way to be
     * recognised.
     */
    public static final String DTC_COUNT = "dtc_Count";
    public static final String DTC_DISTANCE = "dtc_Distance";
    public static final String COOLANT_TEMP = "coolant_Temp";
    public static final String ENGINE_RPM = "engine_RPM";
    public static final String GREEN_DRIVE_TYPE = "greenDrive_Type";
    public static final String GREEN_DRIVE_VALUE = "greenDrive_Value";
    public static final String LASTSTATUS_TIME = "laststatus_time";
    public static final String INTERNALBATTRY = "internalbattry";
    public static final String TEMPERATURE = "temperature";
    public static final String OVERSPEEDLIMIT = "overspeedlimit";
    public static final String OVERSPEED_TIME = "overspeed_time";
    public static final String OVERSPEEDSTATUS = "overspeedstatus";
    public static final String STOPPAGELIMIT = "stoppagelimit";
    public static final String STOPPAGETIME = "stoppagetime";
    public static final String STOPPAGESTATUS = "stoppagestatus";
    public static final String IDLELIMIT = "idlelimit";
    public static final String IDLETIME = "idletime";
    /**
     * This is the last column; a column added after it also has to be appended to ALL_COLUMNS.
     */
    public static final String IDLESTATUS = "idlestatus";

    /**
     * _ID has to stay at index 0, because hasColumns starts scanning at index 1 so that _id alone
     * does not count as a column of this table.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            _ID,
            VEHICLE_ID,
            REGISTRATION_NUMBER,
            NAME,
            CAPABILITIES,
            DEVICE_TYPE,
            UNIQUE_ID,
            IMAGE_PATH_SAFEMATE,
            ENABLE_MAX,
            HAS_TRACKING_DEVICE,
            HAS_MESSAGING_DEVICE,
            CHASSIS_NUMBER,
            MANUFACTURER,
            MODEL,
            MODEL_TYPE,
            VEHICLE_TYPE,
            YEAR_MADE,
            FIRST_REGISTRATION,
            REGISTRATION_EXPIRY,
            FUEL_CATEGORY_STRING_ID,
            FUEL_CAPACITY,
            CARGO_CAPACITY,
            CARGO_AREA_VOLUME,
            COLOR,
            DESCRIPTION,
            VEHICLE_STATUS,
            DRIVE_TYPE_NAME_STRING_ID,
            TIRE_SIZE,
            MAIN_POWER_VOLTAGE,
            ADDITIONS,
            EXTRA_EQUIPMENT,
            DEPARTMENT,
            VEHICLE_PURPOSE,
            PARKING_SPACE_LOCATION,
            POSITION_UTC,
            INSURANCE_INTERVAL_MONTHS,
            INSURANCE_LAST_UTC,
            INSURANCE_DUE_DATE,
            TIRES_LAST_KM,
            TIRES_LAST_UTC,
            SERVICE_LAST_KM,
            SERVICE_LAST_UTC,
            SERVICE_DUE_DATE,
            POLLUTION_DUE_DATE,
            SERVICE_INTERVAL_MONTHS,
            SERVICE_INTERVAL_KM,
            LATITUDE,
            LONGITUDE,
            SPEED,
            COURSE,
            ADDRESS,
            LAST_STATE_ID,
            ENGINE_STATUS,
            GPS_STATUS,
            GPRS_STATUS,
            ENGINE_STATUS_TIME,
            GPS_STATUS_TIME,
            GPRS_STATUS_TIME,
            EVT,
            DIGITAL_INPUTS,
            DIGITAL_OUTPUTS,
            ANALOG_INPUT_1,
            ANALOG_INPUT_2,
            ANALOG_INPUT_3,
            ANALOG_INPUT_4,
            PANIC_TIME,
            BATTERY_PERCENT,
            ALARM_ID,
            ALARM_TYPE,
            ALARM_CURRENT_DATA,
            ALARM_TIMESTAMP,
            ALARM_UTC_START,
            ALARM_UTC_END,
            TODAYS_MILEAGE,
            ENGINE_TYPE,
            HORSE_POWER,
            DRIVE_TYPE,
            HAS_POSITION,
            SYNCED_TIME,
            GEOZONE_ID,
            GEOZONE_NAME,
            GEOZONE_LATITUDE,
            GEOZONE_LONGITUDE,
            GEOZONE_ADDRESSID,
            GEOZONE_TIMESTAMP,
            GEOZONE_ENTRYEXIT,
            GEOZONE_STATUS,
            DEVICETYPENAME,
            DTC_COUNT,
            DTC_DISTANCE,
            COOLANT_TEMP,
            ENGINE_RPM,
            GREEN_DRIVE_TYPE,
            GREEN_DRIVE_VALUE,
            LASTSTATUS_TIME,
            INTERNALBATTRY,
            TEMPERATURE,
            OVERSPEEDLIMIT,
            OVERSPEED_TIME,
            OVERSPEEDSTATUS,
            STOPPAGELIMIT,
            STOPPAGETIME,
            STOPPAGESTATUS,
            IDLELIMIT,
            IDLETIME,
            IDLESTATUS
    };

    /** True when the projection is null (all columns) or names any column of this table besides _id. */
    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns, so it always touches this table.
        if (projection == null) return true;
        // An empty array skips the loop and returns false. A null entry in the array throws
        // NullPointerException at c.equals.
        for (String c : projection) {
            // Each projection entry is compared against every column except _ID, so the loop stops
            // at the first match.
            for (int i = 1; i < ALL_COLUMNS.length; i++) {
                // A bare name such as latitude matches through equals. A qualified name such as
                // all_vehicle_position.latitude matches through contains, since it includes
                // ".latitude".
                if (c.equals(ALL_COLUMNS[i]) || c.contains("." + ALL_COLUMNS[i])) return true;
            }
        }
        // Reached only when no entry matched. For example, {"_id"} returns false, while {"_id",
        // "name"} returns true at name.
        return false;
    }
}
