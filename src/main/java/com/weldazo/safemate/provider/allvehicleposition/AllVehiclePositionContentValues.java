/*
 * Collects column values for the all vehicle position table and writes them through the Android
 * content resolver. Each put method stores one value under a fixed column key in the inherited
 * mContentValues and returns the same object, so calls chain, as in
 * putSpeed(42).putGpsStatus(true).update(resolver, sel). Every column key here has both a value
 * setter and a Null setter, though the two members of a pair are not always next to each other.
 * The update overloads send values() to uri(), with selection text and arguments taken from an
 * optional AllVehiclePositionSelection, and return the row count the resolver reports.
 */
package com.weldazo.safemate.provider.allvehicleposition;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the all vehicle position provider.
 */
public class AllVehiclePositionContentValues extends AbstractContentValues {
    /**
     * Supplies the target URI for both update overloads below. It reads a static field of
     * AllVehiclePositionColumns, so every instance of this class addresses the same table no
     * matter which values were put.
     */
    @Override
    public Uri uri() {
        return AllVehiclePositionColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable AllVehiclePositionSelection where) {
        // When where is null, both the selection and its arguments are passed as null. A provider
        // that hands these to SQLiteDatabase.update then matches every row. A non-null where gives
        // sel() as the placeholder text and args() as the values bound to it in order. The int
        // returned is the resolver's count of rows changed, for example 0 when nothing matches.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable AllVehiclePositionSelection where) {
        // Works like the ContentResolver overload, but looks the resolver up from the context on
        // each call. The null test on where is repeated per argument, so sel() and args() are read
        // only when a selection exists.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Stores the value under a fixed key and returns this, so setters can be chained. A later call
     * with the same key replaces the earlier value, because the values are kept in a map. For
     * example, putName("A").putName("B") leaves "B".
     */
    public AllVehiclePositionContentValues putName(@Nullable String value) {
        mContentValues.put("name", value);
        return this;
    }

    /**
     * Writes an explicit null for name. Passing null to putName stores null under the same key, so
     * the two calls have the same effect. Both differ from never calling a setter, which leaves
     * the key out of the values sent.
     */
    public AllVehiclePositionContentValues putNameNull() {
        mContentValues.putNull("name");
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneName(@Nullable String value) {
        mContentValues.put("geozone_name", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneNameNull() {
        mContentValues.putNull("geozone_name");
        return this;
    }

    public AllVehiclePositionContentValues putParkingSpaceLocation(@Nullable String value) {
        mContentValues.put("parking_space_location", value);
        return this;
    }

    public AllVehiclePositionContentValues putParkingSpaceLocationNull() {
        mContentValues.putNull("parking_space_location");
        return this;
    }

    public AllVehiclePositionContentValues putVehicleType(@Nullable String value) {
        mContentValues.put("vehicle_type", value);
        return this;
    }

    public AllVehiclePositionContentValues putVehicleTypeNull() {
        mContentValues.putNull("vehicle_type");
        return this;
    }

    public AllVehiclePositionContentValues putUniqueId(@Nullable String value) {
        mContentValues.put("unique_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putUniqueIdNull() {
        mContentValues.putNull("unique_id");
        return this;
    }

    /**
     * Takes an Integer, so a primitive int argument autoboxes. A long argument does not compile
     * against this signature and needs an (int) cast first, which wraps large values: (int)
     * 3000000000L gives -1294967296.
     */
    public AllVehiclePositionContentValues putFuelCapacity(@Nullable Integer value) {
        mContentValues.put("fuel_capacity", value);
        return this;
    }

    public AllVehiclePositionContentValues putFuelCapacityNull() {
        mContentValues.putNull("fuel_capacity");
        return this;
    }

    public AllVehiclePositionContentValues putDriveType(@Nullable String value) {
        mContentValues.put("drive_type", value);
        return this;
    }

    public AllVehiclePositionContentValues putDriveTypeNull() {
        mContentValues.putNull("drive_type");
        return this;
    }

    /**
     * Takes a Long, so an int argument must be widened by the caller, for example 5L or
     * Long.valueOf(5). A plain int literal does not box to Long.
     */
    public AllVehiclePositionContentValues putPanicTime(@Nullable Long value) {
        mContentValues.put("panic_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putPanicTimeNull() {
        mContentValues.putNull("panic_time");
        return this;
    }

    /**
     * The matching value setter for stoppagetime sits much further down and takes a String. The
     * key text must stay identical in both places, since map keys are matched exactly.
     */
    public AllVehiclePositionContentValues putStoppagetimeNull() {
        mContentValues.putNull("stoppagetime");
        return this;
    }

    /**
     * The boxed Boolean is kept as given. Both putEngineStatus(true) and putEngineStatus(null) are
     * accepted, and the null case leaves the same entry as putEngineStatusNull.
     */
    public AllVehiclePositionContentValues putEngineStatus(@Nullable Boolean value) {
        mContentValues.put("engine_status", value);
        return this;
    }

    public AllVehiclePositionContentValues putEngineStatusNull() {
        mContentValues.putNull("engine_status");
        return this;
    }

    /**
     * The key mixes upper and lower case. Keys are compared exactly, so a key spelled
     * greendrive_value would become a separate entry in this object rather than replace this one.
     */
    public AllVehiclePositionContentValues putGreendriveValue(@Nullable String value) {
        mContentValues.put("greenDrive_Value", value);
        return this;
    }

    public AllVehiclePositionContentValues putGreendriveValueNull() {
        mContentValues.putNull("greenDrive_Value");
        return this;
    }

    public AllVehiclePositionContentValues putIdlestatus(@Nullable String value) {
        mContentValues.put("idlestatus", value);
        return this;
    }

    public AllVehiclePositionContentValues putIdlestatusNull() {
        mContentValues.putNull("idlestatus");
        return this;
    }

    /**
     * Takes a Long with no range check, so any long, including 0 or a negative id, is stored
     * unchanged.
     */
    public AllVehiclePositionContentValues putLastStateId(@Nullable Long value) {
        mContentValues.put("last_state_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putLastStateIdNull() {
        mContentValues.putNull("last_state_id");
        return this;
    }

    /**
     * Writing engine_status_time does not touch engine_status. Each key is written only by its own
     * setter, so a caller changing both must call both.
     */
    public AllVehiclePositionContentValues putEngineStatusTime(@Nullable Long value) {
        mContentValues.put("engine_status_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putEngineStatusTimeNull() {
        mContentValues.putNull("engine_status_time");
        return this;
    }

    public AllVehiclePositionContentValues putOverspeedstatus(@Nullable String value) {
        mContentValues.put("overspeedstatus", value);
        return this;
    }

    public AllVehiclePositionContentValues putOverspeedstatusNull() {
        mContentValues.putNull("overspeedstatus");
        return this;
    }

    /**
     * The value setter for cargo_capacity appears later and takes an Integer. Whichever of the two
     * is called last decides the stored entry.
     */
    public AllVehiclePositionContentValues putCargoCapacityNull() {
        mContentValues.putNull("cargo_capacity");
        return this;
    }

    public AllVehiclePositionContentValues putTiresLastUtc(@Nullable Long value) {
        mContentValues.put("tires_last_utc", value);
        return this;
    }

    public AllVehiclePositionContentValues putTiresLastUtcNull() {
        mContentValues.putNull("tires_last_utc");
        return this;
    }

    /**
     * Kept separate from the gps and gprs status times below. Each time column is a distinct key
     * with its own pair of setters.
     */
    public AllVehiclePositionContentValues putLaststatusTime(@Nullable Long value) {
        mContentValues.put("laststatus_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putLaststatusTimeNull() {
        mContentValues.putNull("laststatus_time");
        return this;
    }

    public AllVehiclePositionContentValues putEngineType(@Nullable String value) {
        mContentValues.put("engine_type", value);
        return this;
    }

    public AllVehiclePositionContentValues putEngineTypeNull() {
        mContentValues.putNull("engine_type");
        return this;
    }

    /**
     * The key has a capital T and must match the column text exactly. The value is a String, so
     * any number must be turned into text by the caller first.
     */
    public AllVehiclePositionContentValues putCoolantTemp(@Nullable String value) {
        mContentValues.put("coolant_Temp", value);
        return this;
    }

    public AllVehiclePositionContentValues putCoolantTempNull() {
        mContentValues.putNull("coolant_Temp");
        return this;
    }

    /**
     * No range check is made, so values such as 150 or -1 are stored as given. Any limiting has to
     * happen before this call.
     */
    public AllVehiclePositionContentValues putBatteryPercent(@Nullable Integer value) {
        mContentValues.put("battery_percent", value);
        return this;
    }

    public AllVehiclePositionContentValues putBatteryPercentNull() {
        mContentValues.putNull("battery_percent");
        return this;
    }

    /**
     * Stores the Integer unchanged, with no wrap into any range. A value such as 400 stays 400.
     */
    public AllVehiclePositionContentValues putCourse(@Nullable Integer value) {
        mContentValues.put("course", value);
        return this;
    }

    public AllVehiclePositionContentValues putCourseNull() {
        mContentValues.putNull("course");
        return this;
    }

    /**
     * The value setter for additions appears later and takes a String. Calling both leaves
     * whichever ran last.
     */
    public AllVehiclePositionContentValues putAdditionsNull() {
        mContentValues.putNull("additions");
        return this;
    }

    public AllVehiclePositionContentValues putEnableMax(@Nullable String value) {
        mContentValues.put("enable_max", value);
        return this;
    }

    public AllVehiclePositionContentValues putEnableMaxNull() {
        mContentValues.putNull("enable_max");
        return this;
    }

    /**
     * The value setter for capabilities appears near the end and takes an Integer, which is stored
     * as one number without any change.
     */
    public AllVehiclePositionContentValues putCapabilitiesNull() {
        mContentValues.putNull("capabilities");
        return this;
    }

    public AllVehiclePositionContentValues putVehicleStatus(@Nullable Integer value) {
        mContentValues.put("vehicle_status", value);
        return this;
    }

    public AllVehiclePositionContentValues putVehicleStatusNull() {
        mContentValues.putNull("vehicle_status");
        return this;
    }

    public AllVehiclePositionContentValues putDescription(@Nullable String value) {
        mContentValues.put("description", value);
        return this;
    }

    public AllVehiclePositionContentValues putDescriptionNull() {
        mContentValues.putNull("description");
        return this;
    }

    /**
     * The value setter for cargo_area_volume appears a few methods down and takes an Integer.
     */
    public AllVehiclePositionContentValues putCargoAreaVolumeNull() {
        mContentValues.putNull("cargo_area_volume");
        return this;
    }

    public AllVehiclePositionContentValues putRegistrationNumber(@Nullable String value) {
        mContentValues.put("registration_number", value);
        return this;
    }

    public AllVehiclePositionContentValues putRegistrationNumberNull() {
        mContentValues.putNull("registration_number");
        return this;
    }

    /**
     * The Integer is stored unchanged as one value. No per-input handling happens in this class.
     */
    public AllVehiclePositionContentValues putDigitalInputs(@Nullable Integer value) {
        mContentValues.put("digital_inputs", value);
        return this;
    }

    public AllVehiclePositionContentValues putDigitalInputsNull() {
        mContentValues.putNull("digital_inputs");
        return this;
    }

    /**
     * Takes a Double and keeps it as given. NaN or infinite values are not rejected here. The
     * paired latitude setter appears near the end.
     */
    public AllVehiclePositionContentValues putLongitude(@Nullable Double value) {
        mContentValues.put("longitude", value);
        return this;
    }

    public AllVehiclePositionContentValues putLongitudeNull() {
        mContentValues.putNull("longitude");
        return this;
    }

    /**
     * The value setter for idletime appears later and takes a Long, while idlelimit's setter takes
     * a String. So the two related keys are filled with different Java types.
     */
    public AllVehiclePositionContentValues putIdletimeNull() {
        mContentValues.putNull("idletime");
        return this;
    }

    /**
     * The value setter for speed appears later and takes an Integer. For example,
     * putSpeed(42).putSpeedNull() ends with speed null, since the later call replaces the earlier
     * one.
     */
    public AllVehiclePositionContentValues putSpeedNull() {
        mContentValues.putNull("speed");
        return this;
    }

    public AllVehiclePositionContentValues putCargoAreaVolume(@Nullable Integer value) {
        mContentValues.put("cargo_area_volume", value);
        return this;
    }

    /**
     * Takes a Long and stores it without conversion. The caller is responsible for the unit of the
     * time value.
     */
    public AllVehiclePositionContentValues putInsuranceLastUtc(@Nullable Long value) {
        mContentValues.put("insurance_last_utc", value);
        return this;
    }

    public AllVehiclePositionContentValues putInsuranceLastUtcNull() {
        mContentValues.putNull("insurance_last_utc");
        return this;
    }

    /**
     * Takes a Long, so a mileage held as an int needs an explicit widening or an L literal.
     */
    public AllVehiclePositionContentValues putTodaysMileage(@Nullable Long value) {
        mContentValues.put("todays_mileage", value);
        return this;
    }

    public AllVehiclePositionContentValues putTodaysMileageNull() {
        mContentValues.putNull("todays_mileage");
        return this;
    }

    /**
     * Independent of gprs_status. Updating only the time leaves any gprs_status entry out of the
     * values unless its setter is also called.
     */
    public AllVehiclePositionContentValues putGprsStatusTime(@Nullable Long value) {
        mContentValues.put("gprs_status_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putGprsStatusTimeNull() {
        mContentValues.putNull("gprs_status_time");
        return this;
    }

    /**
     * The value setter for fuel_category_string_id appears later and takes an Integer.
     */
    public AllVehiclePositionContentValues putFuelCategoryStringIdNull() {
        mContentValues.putNull("fuel_category_string_id");
        return this;
    }

    /**
     * The partner of putAdditionsNull further up. Both write the key "additions", so the call made
     * last wins.
     */
    public AllVehiclePositionContentValues putAdditions(@Nullable String value) {
        mContentValues.put("additions", value);
        return this;
    }

    /**
     * Takes a String, unlike putLatitude, which takes a Double. A numeric value must be converted
     * to text first; for example, String.valueOf(59.91) gives "59.91".
     */
    public AllVehiclePositionContentValues putGeozoneLatitude(@Nullable String value) {
        mContentValues.put("geozone_latitude", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneLatitudeNull() {
        mContentValues.putNull("geozone_latitude");
        return this;
    }

    /**
     * Stores the Double as given, with no rounding. A value of 12.345 is kept with all its digits.
     */
    public AllVehiclePositionContentValues putMainPowerVoltage(@Nullable Double value) {
        mContentValues.put("main_power_voltage", value);
        return this;
    }

    public AllVehiclePositionContentValues putMainPowerVoltageNull() {
        mContentValues.putNull("main_power_voltage");
        return this;
    }

    public AllVehiclePositionContentValues putOverspeedTime(@Nullable Long value) {
        mContentValues.put("overspeed_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putOverspeedTimeNull() {
        mContentValues.putNull("overspeed_time");
        return this;
    }

    /**
     * A null argument stores null, just like putHasTrackingDeviceNull. A false value is a real
     * value and is not the same as null.
     */
    public AllVehiclePositionContentValues putHasTrackingDevice(@Nullable Boolean value) {
        mContentValues.put("has_tracking_device", value);
        return this;
    }

    public AllVehiclePositionContentValues putHasTrackingDeviceNull() {
        mContentValues.putNull("has_tracking_device");
        return this;
    }

    public AllVehiclePositionContentValues putChassisNumber(@Nullable String value) {
        mContentValues.put("chassis_number", value);
        return this;
    }

    public AllVehiclePositionContentValues putChassisNumberNull() {
        mContentValues.putNull("chassis_number");
        return this;
    }

    /**
     * Like geozone_latitude, this takes a String. It is not tied to the Double longitude key, so
     * setting one does not set the other.
     */
    public AllVehiclePositionContentValues putGeozoneLongitude(@Nullable String value) {
        mContentValues.put("geozone_longitude", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneLongitudeNull() {
        mContentValues.putNull("geozone_longitude");
        return this;
    }

    public AllVehiclePositionContentValues putGpsStatusTime(@Nullable Long value) {
        mContentValues.put("gps_status_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putGpsStatusTimeNull() {
        mContentValues.putNull("gps_status_time");
        return this;
    }

    /**
     * The value setter for greenDrive_Type appears later. The key's mixed case must be kept
     * identical in both methods.
     */
    public AllVehiclePositionContentValues putGreendriveTypeNull() {
        mContentValues.putNull("greenDrive_Type");
        return this;
    }

    public AllVehiclePositionContentValues putAddress(@Nullable String value) {
        mContentValues.put("address", value);
        return this;
    }

    public AllVehiclePositionContentValues putAddressNull() {
        mContentValues.putNull("address");
        return this;
    }

    public AllVehiclePositionContentValues putColor(@Nullable String value) {
        mContentValues.put("color", value);
        return this;
    }

    public AllVehiclePositionContentValues putColorNull() {
        mContentValues.putNull("color");
        return this;
    }

    /**
     * The value setter for temperature appears near the end and takes a String.
     */
    public AllVehiclePositionContentValues putTemperatureNull() {
        mContentValues.putNull("temperature");
        return this;
    }

    /**
     * Takes an Integer, while several other date-like keys take a Long. A long value must be
     * narrowed with a cast before it is passed here.
     */
    public AllVehiclePositionContentValues putRegistrationExpiry(@Nullable Integer value) {
        mContentValues.put("registration_expiry", value);
        return this;
    }

    public AllVehiclePositionContentValues putRegistrationExpiryNull() {
        mContentValues.putNull("registration_expiry");
        return this;
    }

    /**
     * The value setter for overspeedlimit appears later and takes a String, not a number.
     */
    public AllVehiclePositionContentValues putOverspeedlimitNull() {
        mContentValues.putNull("overspeedlimit");
        return this;
    }

    public AllVehiclePositionContentValues putCargoCapacity(@Nullable Integer value) {
        mContentValues.put("cargo_capacity", value);
        return this;
    }

    /**
     * A boxed Boolean, stored as given. The related gprs_status_time key is written only by its
     * own setter.
     */
    public AllVehiclePositionContentValues putGprsStatus(@Nullable Boolean value) {
        mContentValues.put("gprs_status", value);
        return this;
    }

    public AllVehiclePositionContentValues putGprsStatusNull() {
        mContentValues.putNull("gprs_status");
        return this;
    }

    /**
     * Writes the same mixed-case key as putGreendriveTypeNull further up. The later of the two
     * calls decides the entry.
     */
    public AllVehiclePositionContentValues putGreendriveType(@Nullable String value) {
        mContentValues.put("greenDrive_Type", value);
        return this;
    }

    public AllVehiclePositionContentValues putYearMade(@Nullable Integer value) {
        mContentValues.put("year_made", value);
        return this;
    }

    public AllVehiclePositionContentValues putYearMadeNull() {
        mContentValues.putNull("year_made");
        return this;
    }

    /**
     * The value setter for tire_size appears later and takes a String.
     */
    public AllVehiclePositionContentValues putTireSizeNull() {
        mContentValues.putNull("tire_size");
        return this;
    }

    /**
     * The value setter for device_type appears later. device_type and devicetypename are distinct
     * keys, each with its own pair of setters.
     */
    public AllVehiclePositionContentValues putDeviceTypeNull() {
        mContentValues.putNull("device_type");
        return this;
    }

    public AllVehiclePositionContentValues putServiceDueDate(@Nullable Long value) {
        mContentValues.put("service_due_date", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceDueDateNull() {
        mContentValues.putNull("service_due_date");
        return this;
    }

    /**
     * Stores the Integer under the key evt unchanged.
     */
    public AllVehiclePositionContentValues putEvt(@Nullable Integer value) {
        mContentValues.put("evt", value);
        return this;
    }

    public AllVehiclePositionContentValues putEvtNull() {
        mContentValues.putNull("evt");
        return this;
    }

    public AllVehiclePositionContentValues putStoppagelimit(@Nullable String value) {
        mContentValues.put("stoppagelimit", value);
        return this;
    }

    public AllVehiclePositionContentValues putStoppagelimitNull() {
        mContentValues.putNull("stoppagelimit");
        return this;
    }

    /**
     * The partner of putStoppagetimeNull near the top, written to the same key.
     */
    public AllVehiclePositionContentValues putStoppagetime(@Nullable String value) {
        mContentValues.put("stoppagetime", value);
        return this;
    }

    /**
     * The partner of putFuelCategoryStringIdNull, taking an Integer.
     */
    public AllVehiclePositionContentValues putFuelCategoryStringId(@Nullable Integer value) {
        mContentValues.put("fuel_category_string_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceLastKm(@Nullable Long value) {
        mContentValues.put("service_last_km", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceLastKmNull() {
        mContentValues.putNull("service_last_km");
        return this;
    }

    public AllVehiclePositionContentValues putFirstRegistration(@Nullable Integer value) {
        mContentValues.put("first_registration", value);
        return this;
    }

    public AllVehiclePositionContentValues putFirstRegistrationNull() {
        mContentValues.putNull("first_registration");
        return this;
    }

    public AllVehiclePositionContentValues putImagePathSafemate(@Nullable String value) {
        mContentValues.put("image_path_safemate", value);
        return this;
    }

    public AllVehiclePositionContentValues putImagePathSafemateNull() {
        mContentValues.putNull("image_path_safemate");
        return this;
    }

    /**
     * The value setter for geozone_timestamp appears later and takes a Long.
     */
    public AllVehiclePositionContentValues putGeozoneTimestampNull() {
        mContentValues.putNull("geozone_timestamp");
        return this;
    }

    /**
     * The value setter for synced_time appears later and takes a Long.
     */
    public AllVehiclePositionContentValues putSyncedTimeNull() {
        mContentValues.putNull("synced_time");
        return this;
    }

    public AllVehiclePositionContentValues putServiceLastUtc(@Nullable Long value) {
        mContentValues.put("service_last_utc", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceLastUtcNull() {
        mContentValues.putNull("service_last_utc");
        return this;
    }

    public AllVehiclePositionContentValues putHorsePower(@Nullable String value) {
        mContentValues.put("horse_power", value);
        return this;
    }

    public AllVehiclePositionContentValues putHorsePowerNull() {
        mContentValues.putNull("horse_power");
        return this;
    }

    /**
     * The key is spelled with upper-case RPM, and the value is a String rather than a number.
     */
    public AllVehiclePositionContentValues putEngineRpm(@Nullable String value) {
        mContentValues.put("engine_RPM", value);
        return this;
    }

    public AllVehiclePositionContentValues putEngineRpmNull() {
        mContentValues.putNull("engine_RPM");
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneStatus(@Nullable String value) {
        mContentValues.put("geozone_status", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneStatusNull() {
        mContentValues.putNull("geozone_status");
        return this;
    }

    /**
     * The key has a capital D. A number must be passed as text.
     */
    public AllVehiclePositionContentValues putDtcDistance(@Nullable String value) {
        mContentValues.put("dtc_Distance", value);
        return this;
    }

    public AllVehiclePositionContentValues putDtcDistanceNull() {
        mContentValues.putNull("dtc_Distance");
        return this;
    }

    /**
     * Takes a Long, while geozone_addressid below takes a String. The two keys are independent.
     */
    public AllVehiclePositionContentValues putGeozoneId(@Nullable Long value) {
        mContentValues.put("geozone_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneIdNull() {
        mContentValues.putNull("geozone_id");
        return this;
    }

    public AllVehiclePositionContentValues putServiceIntervalKm(@Nullable Long value) {
        mContentValues.put("service_interval_km", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceIntervalKmNull() {
        mContentValues.putNull("service_interval_km");
        return this;
    }

    public AllVehiclePositionContentValues putHasMessagingDevice(@Nullable Boolean value) {
        mContentValues.put("has_messaging_device", value);
        return this;
    }

    public AllVehiclePositionContentValues putHasMessagingDeviceNull() {
        mContentValues.putNull("has_messaging_device");
        return this;
    }

    public AllVehiclePositionContentValues putTiresLastKm(@Nullable Long value) {
        mContentValues.put("tires_last_km", value);
        return this;
    }

    public AllVehiclePositionContentValues putTiresLastKmNull() {
        mContentValues.putNull("tires_last_km");
        return this;
    }

    public AllVehiclePositionContentValues putServiceIntervalMonths(@Nullable Long value) {
        mContentValues.put("service_interval_months", value);
        return this;
    }

    public AllVehiclePositionContentValues putServiceIntervalMonthsNull() {
        mContentValues.putNull("service_interval_months");
        return this;
    }

    public AllVehiclePositionContentValues putInsuranceDueDate(@Nullable Long value) {
        mContentValues.put("insurance_due_date", value);
        return this;
    }

    public AllVehiclePositionContentValues putInsuranceDueDateNull() {
        mContentValues.putNull("insurance_due_date");
        return this;
    }

    public AllVehiclePositionContentValues putVehiclePurpose(@Nullable String value) {
        mContentValues.put("vehicle_purpose", value);
        return this;
    }

    public AllVehiclePositionContentValues putVehiclePurposeNull() {
        mContentValues.putNull("vehicle_purpose");
        return this;
    }

    /**
     * A separate key from device_type. Writing one leaves the other untouched.
     */
    public AllVehiclePositionContentValues putDevicetypename(@Nullable String value) {
        mContentValues.put("devicetypename", value);
        return this;
    }

    public AllVehiclePositionContentValues putDevicetypenameNull() {
        mContentValues.putNull("devicetypename");
        return this;
    }

    /**
     * Takes a Double, unlike the String geozone_latitude. It is the partner of putLongitude near
     * the top, and each must be set on its own.
     */
    public AllVehiclePositionContentValues putLatitude(@Nullable Double value) {
        mContentValues.put("latitude", value);
        return this;
    }

    public AllVehiclePositionContentValues putLatitudeNull() {
        mContentValues.putNull("latitude");
        return this;
    }

    public AllVehiclePositionContentValues putStoppagestatus(@Nullable String value) {
        mContentValues.put("stoppagestatus", value);
        return this;
    }

    public AllVehiclePositionContentValues putStoppagestatusNull() {
        mContentValues.putNull("stoppagestatus");
        return this;
    }

    public AllVehiclePositionContentValues putDepartment(@Nullable String value) {
        mContentValues.put("department", value);
        return this;
    }

    public AllVehiclePositionContentValues putDepartmentNull() {
        mContentValues.putNull("department");
        return this;
    }

    /**
     * The partner of putTireSizeNull, written to the same key with a String.
     */
    public AllVehiclePositionContentValues putTireSize(@Nullable String value) {
        mContentValues.put("tire_size", value);
        return this;
    }

    /**
     * The partner of putSpeedNull further up. A primitive int argument autoboxes to Integer here.
     */
    public AllVehiclePositionContentValues putSpeed(@Nullable Integer value) {
        mContentValues.put("speed", value);
        return this;
    }

    public AllVehiclePositionContentValues putModelType(@Nullable String value) {
        mContentValues.put("model_type", value);
        return this;
    }

    public AllVehiclePositionContentValues putModelTypeNull() {
        mContentValues.putNull("model_type");
        return this;
    }

    public AllVehiclePositionContentValues putExtraEquipment(@Nullable String value) {
        mContentValues.put("extra_equipment", value);
        return this;
    }

    public AllVehiclePositionContentValues putExtraEquipmentNull() {
        mContentValues.putNull("extra_equipment");
        return this;
    }

    /**
     * The partner of putOverspeedlimitNull, storing the limit as a String.
     */
    public AllVehiclePositionContentValues putOverspeedlimit(@Nullable String value) {
        mContentValues.put("overspeedlimit", value);
        return this;
    }

    /**
     * The partner of putDeviceTypeNull, storing a String under device_type.
     */
    public AllVehiclePositionContentValues putDeviceType(@Nullable String value) {
        mContentValues.put("device_type", value);
        return this;
    }

    /**
     * The partner of putCapabilitiesNull, storing the whole Integer as given.
     */
    public AllVehiclePositionContentValues putCapabilities(@Nullable Integer value) {
        mContentValues.put("capabilities", value);
        return this;
    }

    /**
     * A separate key from drive_type. This one takes an Integer, while drive_type takes a String.
     */
    public AllVehiclePositionContentValues putDriveTypeNameStringId(@Nullable Integer value) {
        mContentValues.put("drive_type_name_string_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putDriveTypeNameStringIdNull() {
        mContentValues.putNull("drive_type_name_string_id");
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneAddressid(@Nullable String value) {
        mContentValues.put("geozone_addressid", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneAddressidNull() {
        mContentValues.putNull("geozone_addressid");
        return this;
    }

    /**
     * Its Null partner appears further down. The value is stored as a String, unlike idletime's
     * Long.
     */
    public AllVehiclePositionContentValues putIdlelimit(@Nullable String value) {
        mContentValues.put("idlelimit", value);
        return this;
    }

    /**
     * Stored under vehicle_id, a distinct key from unique_id. Each has its own setter pair.
     */
    public AllVehiclePositionContentValues putVehicleId(@Nullable String value) {
        mContentValues.put("vehicle_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putVehicleIdNull() {
        mContentValues.putNull("vehicle_id");
        return this;
    }

    public AllVehiclePositionContentValues putInsuranceIntervalMonths(@Nullable Long value) {
        mContentValues.put("insurance_interval_months", value);
        return this;
    }

    public AllVehiclePositionContentValues putInsuranceIntervalMonthsNull() {
        mContentValues.putNull("insurance_interval_months");
        return this;
    }

    /**
     * The partner of putSyncedTimeNull, taking a Long.
     */
    public AllVehiclePositionContentValues putSyncedTime(@Nullable Long value) {
        mContentValues.put("synced_time", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmTimestamp(@Nullable Long value) {
        mContentValues.put("alarm_timestamp", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmTimestampNull() {
        mContentValues.putNull("alarm_timestamp");
        return this;
    }

    /**
     * The partner of putGeozoneTimestampNull, taking a Long.
     */
    public AllVehiclePositionContentValues putGeozoneTimestamp(@Nullable Long value) {
        mContentValues.put("geozone_timestamp", value);
        return this;
    }

    public AllVehiclePositionContentValues putGpsStatus(@Nullable Boolean value) {
        mContentValues.put("gps_status", value);
        return this;
    }

    public AllVehiclePositionContentValues putGpsStatusNull() {
        mContentValues.putNull("gps_status");
        return this;
    }

    public AllVehiclePositionContentValues putPositionUtc(@Nullable Long value) {
        mContentValues.put("position_utc", value);
        return this;
    }

    public AllVehiclePositionContentValues putPositionUtcNull() {
        mContentValues.putNull("position_utc");
        return this;
    }

    public AllVehiclePositionContentValues putDigitalOutputs(@Nullable Integer value) {
        mContentValues.put("digital_outputs", value);
        return this;
    }

    public AllVehiclePositionContentValues putDigitalOutputsNull() {
        mContentValues.putNull("digital_outputs");
        return this;
    }

    /**
     * The partner of putIdletimeNull, taking a Long.
     */
    public AllVehiclePositionContentValues putIdletime(@Nullable Long value) {
        mContentValues.put("idletime", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneEntryexit(@Nullable String value) {
        mContentValues.put("geozone_entryexit", value);
        return this;
    }

    public AllVehiclePositionContentValues putGeozoneEntryexitNull() {
        mContentValues.putNull("geozone_entryexit");
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput2(@Nullable Double value) {
        mContentValues.put("analog_input_2", value);
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput2Null() {
        mContentValues.putNull("analog_input_2");
        return this;
    }

    /**
     * The key text is used exactly as spelled here. A differently spelled key would be a separate
     * entry.
     */
    public AllVehiclePositionContentValues putInternalbattry(@Nullable String value) {
        mContentValues.put("internalbattry", value);
        return this;
    }

    public AllVehiclePositionContentValues putInternalbattryNull() {
        mContentValues.putNull("internalbattry");
        return this;
    }

    /**
     * The key has a capital C, and the count is passed as a String.
     */
    public AllVehiclePositionContentValues putDtcCount(@Nullable String value) {
        mContentValues.put("dtc_Count", value);
        return this;
    }

    public AllVehiclePositionContentValues putDtcCountNull() {
        mContentValues.putNull("dtc_Count");
        return this;
    }

    /**
     * The partner of putIdlelimit above, written to the same key.
     */
    public AllVehiclePositionContentValues putIdlelimitNull() {
        mContentValues.putNull("idlelimit");
        return this;
    }

    /**
     * The partner of putTemperatureNull, storing the value as a String.
     */
    public AllVehiclePositionContentValues putTemperature(@Nullable String value) {
        mContentValues.put("temperature", value);
        return this;
    }

    /**
     * Stores the Double unchanged, with no check for NaN.
     */
    public AllVehiclePositionContentValues putAlarmCurrentData(@Nullable Double value) {
        mContentValues.put("alarm_current_data", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmCurrentDataNull() {
        mContentValues.putNull("alarm_current_data");
        return this;
    }

    public AllVehiclePositionContentValues putAlarmId(@Nullable Long value) {
        mContentValues.put("alarm_id", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmIdNull() {
        mContentValues.putNull("alarm_id");
        return this;
    }

    public AllVehiclePositionContentValues putAlarmType(@Nullable Integer value) {
        mContentValues.put("alarm_type", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmTypeNull() {
        mContentValues.putNull("alarm_type");
        return this;
    }

    /**
     * No check is made against alarm_utc_start. An end earlier than the start is stored as given.
     */
    public AllVehiclePositionContentValues putAlarmUtcEnd(@Nullable Long value) {
        mContentValues.put("alarm_utc_end", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmUtcEndNull() {
        mContentValues.putNull("alarm_utc_end");
        return this;
    }

    /**
     * Written independently of alarm_utc_end. The caller must set both keys to update both.
     */
    public AllVehiclePositionContentValues putAlarmUtcStart(@Nullable Long value) {
        mContentValues.put("alarm_utc_start", value);
        return this;
    }

    public AllVehiclePositionContentValues putAlarmUtcStartNull() {
        mContentValues.putNull("alarm_utc_start");
        return this;
    }

    /**
     * One of four analog input keys, numbered 1 to 4. Each is a Double with its own setter pair.
     */
    public AllVehiclePositionContentValues putAnalogInput1(@Nullable Double value) {
        mContentValues.put("analog_input_1", value);
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput1Null() {
        mContentValues.putNull("analog_input_1");
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput3(@Nullable Double value) {
        mContentValues.put("analog_input_3", value);
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput3Null() {
        mContentValues.putNull("analog_input_3");
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput4(@Nullable Double value) {
        mContentValues.put("analog_input_4", value);
        return this;
    }

    public AllVehiclePositionContentValues putAnalogInput4Null() {
        mContentValues.putNull("analog_input_4");
        return this;
    }

    /**
     * Independent of latitude and longitude. Setting it true does not require coordinates in the
     * same values.
     */
    public AllVehiclePositionContentValues putHasPosition(@Nullable Boolean value) {
        mContentValues.put("has_position", value);
        return this;
    }

    public AllVehiclePositionContentValues putHasPositionNull() {
        mContentValues.putNull("has_position");
        return this;
    }

    public AllVehiclePositionContentValues putManufacturer(@Nullable String value) {
        mContentValues.put("manufacturer", value);
        return this;
    }

    public AllVehiclePositionContentValues putManufacturerNull() {
        mContentValues.putNull("manufacturer");
        return this;
    }

    public AllVehiclePositionContentValues putModel(@Nullable String value) {
        mContentValues.put("model", value);
        return this;
    }

    public AllVehiclePositionContentValues putModelNull() {
        mContentValues.putNull("model");
        return this;
    }

    /**
     * Takes a Long and stores it under pollution_due_date. The Null partner below clears only this
     * key.
     */
    public AllVehiclePositionContentValues putPollutionDueDate(@Nullable Long value) {
        mContentValues.put("pollution_due_date", value);
        return this;
    }

    public AllVehiclePositionContentValues putPollutionDueDateNull() {
        mContentValues.putNull("pollution_due_date");
        return this;
    }

}
