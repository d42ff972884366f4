package com.weldazo.safemate.provider.allvehicleposition;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.AbstractCursor;

/**
 * Cursor wrapper for vehicle position rows.
 */
public class AllVehiclePositionCursor extends AbstractCursor implements AllVehiclePositionModel {
    /**
     * The cursor is handed to the base class, and every getter reads through it. No field here
     * caches a value, so each call reads the row the cursor is on at that moment. Move the cursor
     * first, then read.
     */
    public AllVehiclePositionCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    @Override
    public long getId() {
        // The value is read as a nullable Long and checked here. Returning null directly would
        // unbox it into the primitive long and throw a bare NullPointerException that does not
        // name the column.
        Long res = getLongOrNull("_id");
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        // Unboxing to long is safe at this point only because the null case has already thrown.
        return res;
    }

    /**
     * Get the {@code vehicle_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getVehicleId() {
        // vehicle_id is a String, not a number, so match it as text; "007" and "7" are different
        // ids.
        String res = getStringOrNull("vehicle_id");
        return res;
    }

    /**
     * Get the {@code description} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDescription() {
        String res = getStringOrNull("description");
        return res;
    }

    /**
     * Get the {@code device_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDeviceType() {
        String res = getStringOrNull("device_type");
        return res;
    }

    /**
     * Get the {@code model} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getModel() {
        String res = getStringOrNull("model");
        return res;
    }

    /**
     * Get the {@code model_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getModelType() {
        String res = getStringOrNull("model_type");
        return res;
    }

    /**
     * Get the {@code registration_number} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getRegistrationNumber() {
        String res = getStringOrNull("registration_number");
        return res;
    }

    /**
     * Get the {@code color} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getColor() {
        String res = getStringOrNull("color");
        return res;
    }

    /**
     * Get the {@code engine_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getEngineType() {
        String res = getStringOrNull("engine_type");
        return res;
    }

    /**
     * Get the {@code chassis_number} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getChassisNumber() {
        String res = getStringOrNull("chassis_number");
        return res;
    }

    /**
     * Get the {@code unique_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getUniqueId() {
        String res = getStringOrNull("unique_id");
        return res;
    }

    /**
     * Get the {@code registration_expiry} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getRegistrationExpiry() {
        // registration_expiry is read as Integer, not Long like the other time-like columns, so it
        // holds at most 2,147,483,647. The return type here has to match the one declared in the
        // model interface, or the override will not compile.
        Integer res = getIntegerOrNull("registration_expiry");
        return res;
    }

    /**
     * Get the {@code fuel_capacity} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getFuelCapacity() {
        Integer res = getIntegerOrNull("fuel_capacity");
        return res;
    }

    /**
     * Get the {@code fuel_category_string_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getFuelCategoryStringId() {
        Integer res = getIntegerOrNull("fuel_category_string_id");
        return res;
    }

    /**
     * Get the {@code cargo_capacity} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getCargoCapacity() {
        Integer res = getIntegerOrNull("cargo_capacity");
        return res;
    }

    /**
     * Get the {@code tire_size} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getTireSize() {
        String res = getStringOrNull("tire_size");
        return res;
    }

    /**
     * Get the {@code drive_type_name_string_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getDriveTypeNameStringId() {
        Integer res = getIntegerOrNull("drive_type_name_string_id");
        return res;
    }

    /**
     * Get the {@code drive_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDriveType() {
        String res = getStringOrNull("drive_type");
        return res;
    }

    /**
     * Get the {@code year_made} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getYearMade() {
        Integer res = getIntegerOrNull("year_made");
        return res;
    }

    /**
     * Get the {@code department} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDepartment() {
        String res = getStringOrNull("department");
        return res;
    }

    /**
     * Get the {@code horse_power} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getHorsePower() {
        String res = getStringOrNull("horse_power");
        return res;
    }

    /**
     * Get the {@code cargo_area_volume} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getCargoAreaVolume() {
        Integer res = getIntegerOrNull("cargo_area_volume");
        return res;
    }

    /**
     * Get the {@code manufacturer} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getManufacturer() {
        String res = getStringOrNull("manufacturer");
        return res;
    }

    /**
     * Get the {@code vehicle_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getVehicleType() {
        String res = getStringOrNull("vehicle_type");
        return res;
    }

    /**
     * Get the {@code first_registration} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getFirstRegistration() {
        Integer res = getIntegerOrNull("first_registration");
        return res;
    }

    /**
     * Get the {@code extra_equipment} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getExtraEquipment() {
        String res = getStringOrNull("extra_equipment");
        return res;
    }

    /**
     * Get the {@code image_path_safemate} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getImagePathSafemate() {
        String res = getStringOrNull("image_path_safemate");
        return res;
    }

    /**
     * Get the {@code synced_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getSyncedTime() {
        // synced_time is a nullable Long. Check it before comparing it with other times.
        Long res = getLongOrNull("synced_time");
        return res;
    }

    /**
     * Get the {@code parking_space_location} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getParkingSpaceLocation() {
        String res = getStringOrNull("parking_space_location");
        return res;
    }

    /**
     * Get the {@code vehicle_purpose} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getVehiclePurpose() {
        String res = getStringOrNull("vehicle_purpose");
        return res;
    }

    /**
     * Get the {@code vehicle_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getVehicleStatus() {
        Integer res = getIntegerOrNull("vehicle_status");
        return res;
    }

    /**
     * Get the {@code service_interval_months} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getServiceIntervalMonths() {
        // The interval and last-service columns are separate nullable Longs. A derived value needs
        // both: for example, service_last_km 40,000 plus service_interval_km 15,000 gives 55,000,
        // and if either is null there is no result.
        Long res = getLongOrNull("service_interval_months");
        return res;
    }

    /**
     * Get the {@code service_interval_km} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getServiceIntervalKm() {
        Long res = getLongOrNull("service_interval_km");
        return res;
    }

    /**
     * Get the {@code service_last_km} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getServiceLastKm() {
        Long res = getLongOrNull("service_last_km");
        return res;
    }

    /**
     * Get the {@code service_last_utc} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getServiceLastUtc() {
        Long res = getLongOrNull("service_last_utc");
        return res;
    }

    /**
     * Get the {@code tires_last_utc} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getTiresLastUtc() {
        Long res = getLongOrNull("tires_last_utc");
        return res;
    }

    /**
     * Get the {@code insurance_interval_months} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getInsuranceIntervalMonths() {
        // insurance_interval_months and insurance_last_utc are both nullable, so any next-due
        // value computed from them exists only when both are present.
        Long res = getLongOrNull("insurance_interval_months");
        return res;
    }

    /**
     * Get the {@code insurance_last_utc} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getInsuranceLastUtc() {
        Long res = getLongOrNull("insurance_last_utc");
        return res;
    }

    /**
     * Get the {@code tires_last_km} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getTiresLastKm() {
        Long res = getLongOrNull("tires_last_km");
        return res;
    }

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getName() {
        String res = getStringOrNull("name");
        return res;
    }

    /**
     * Get the {@code last_state_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getLastStateId() {
        Long res = getLongOrNull("last_state_id");
        return res;
    }

    /**
     * Get the {@code alarm_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getAlarmId() {
        Long res = getLongOrNull("alarm_id");
        return res;
    }

    /**
     * Get the {@code position_utc} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getPositionUtc() {
        // Time columns such as position_utc are kept as Long. A value like 5,000,000,000 is above
        // Integer.MAX_VALUE (2,147,483,647), so narrowing this getter to Integer would not hold
        // it.
        Long res = getLongOrNull("position_utc");
        return res;
    }

    /**
     * Get the {@code gprs_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getGprsStatus() {
        // Boolean columns have three states: true, false and null. Writing if (getGprsStatus())
        // unboxes and throws on null; compare with Boolean.TRUE when null should count as false.
        Boolean res = getBooleanOrNull("gprs_status");
        return res;
    }

    /**
     * Get the {@code laststatus_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getLaststatusTime() {
        Long res = getLongOrNull("laststatus_time");
        return res;
    }

    /**
     * Get the {@code alarm_utc_start} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getAlarmUtcStart() {
        Long res = getLongOrNull("alarm_utc_start");
        return res;
    }

    /**
     * Get the {@code has_messaging_device} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getHasMessagingDevice() {
        Boolean res = getBooleanOrNull("has_messaging_device");
        return res;
    }

    /**
     * Get the {@code has_position} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getHasPosition() {
        // has_position is a nullable Boolean, so null means the value is unknown, not that there
        // is no position. Test it with Boolean.TRUE.equals before unboxing.
        Boolean res = getBooleanOrNull("has_position");
        return res;
    }

    /**
     * Get the {@code has_tracking_device} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getHasTrackingDevice() {
        Boolean res = getBooleanOrNull("has_tracking_device");
        return res;
    }

    /**
     * Get the {@code alarm_current_data} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getAlarmCurrentData() {
        // Double columns such as alarm_current_data keep fractional values. A null stays null
        // rather than becoming 0.0 or NaN.
        Double res = getDoubleOrNull("alarm_current_data");
        return res;
    }

    /**
     * Get the {@code alarm_timestamp} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getAlarmTimestamp() {
        Long res = getLongOrNull("alarm_timestamp");
        return res;
    }

    /**
     * Get the {@code alarm_utc_end} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getAlarmUtcEnd() {
        Long res = getLongOrNull("alarm_utc_end");
        return res;
    }

    /**
     * Get the {@code alarm_type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getAlarmType() {
        Integer res = getIntegerOrNull("alarm_type");
        return res;
    }

    /**
     * Get the {@code pollution_due_date} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getPollutionDueDate() {
        Long res = getLongOrNull("pollution_due_date");
        return res;
    }

    /**
     * Get the {@code insurance_due_date} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getInsuranceDueDate() {
        Long res = getLongOrNull("insurance_due_date");
        return res;
    }

    /**
     * Get the {@code service_due_date} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getServiceDueDate() {
        Long res = getLongOrNull("service_due_date");
        return res;
    }

    /**
     * Get the {@code engine_status_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getEngineStatusTime() {
        Long res = getLongOrNull("engine_status_time");
        return res;
    }

    /**
     * Get the {@code gps_status_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getGpsStatusTime() {
        Long res = getLongOrNull("gps_status_time");
        return res;
    }

    /**
     * Get the {@code latitude} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getLatitude() {
        // latitude and longitude are read separately and each may be null. A row can carry one
        // without the other, so check both before building a position from them.
        Double res = getDoubleOrNull("latitude");
        return res;
    }

    /**
     * Get the {@code longitude} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getLongitude() {
        Double res = getDoubleOrNull("longitude");
        return res;
    }

    /**
     * Get the {@code panic_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getPanicTime() {
        Long res = getLongOrNull("panic_time");
        return res;
    }

    /**
     * Get the {@code todays_mileage} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getTodaysMileage() {
        Long res = getLongOrNull("todays_mileage");
        return res;
    }

    /**
     * Get the {@code speed} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getSpeed() {
        // speed is a nullable Integer, and 0 is a real reading. Keep null and 0 apart when
        // checking whether the vehicle is moving.
        Integer res = getIntegerOrNull("speed");
        return res;
    }

    /**
     * Get the {@code internalbattry} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getInternalbattry() {
        // internalbattry is spelled as the column is named. Changing the spelling here alone would
        // look up a different column.
        String res = getStringOrNull("internalbattry");
        return res;
    }

    /**
     * Get the {@code main_power_voltage} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getMainPowerVoltage() {
        // main_power_voltage is a Double and may be null. Check it before formatting or comparing.
        Double res = getDoubleOrNull("main_power_voltage");
        return res;
    }

    /**
     * Get the {@code address} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getAddress() {
        String res = getStringOrNull("address");
        return res;
    }

    /**
     * Get the {@code course} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getCourse() {
        // course is a nullable Integer. A course of 0 is a valid value, so only null means no
        // value.
        Integer res = getIntegerOrNull("course");
        return res;
    }

    /**
     * Get the {@code idlelimit} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getIdlelimit() {
        // idlelimit is a String while idletime is a Long, so comparing the two needs a parse of
        // the limit first.
        String res = getStringOrNull("idlelimit");
        return res;
    }

    /**
     * Get the {@code idlestatus} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getIdlestatus() {
        String res = getStringOrNull("idlestatus");
        return res;
    }

    /**
     * Get the {@code idletime} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getIdletime() {
        Long res = getLongOrNull("idletime");
        return res;
    }

    /**
     * Get the {@code overspeedlimit} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getOverspeedlimit() {
        // Limits and statuses such as overspeedlimit are Strings, so compare them with numbers
        // only after parsing. As text, "100" sorts before "80", and "80" does not equal the number
        // 80.
        String res = getStringOrNull("overspeedlimit");
        return res;
    }

    /**
     * Get the {@code overspeedstatus} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getOverspeedstatus() {
        String res = getStringOrNull("overspeedstatus");
        return res;
    }

    /**
     * Get the {@code overspeed_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getOverspeedTime() {
        Long res = getLongOrNull("overspeed_time");
        return res;
    }

    /**
     * Get the {@code digital_outputs} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getDigitalOutputs() {
        // digital_outputs is a nullable Integer. Null is distinct from 0, so do not default it to
        // 0 when no value was stored.
        Integer res = getIntegerOrNull("digital_outputs");
        return res;
    }

    /**
     * Get the {@code digital_inputs} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getDigitalInputs() {
        // digital_inputs follows the same rule as digital_outputs: null and 0 are different
        // states.
        Integer res = getIntegerOrNull("digital_inputs");
        return res;
    }

    /**
     * Get the {@code coolant_Temp} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getCoolantTemp() {
        // The column name string is kept exactly as written, mixed case included. The getter name
        // does not follow it (getCoolantTemp reads coolant_Temp), so searching for the getter will
        // not find the column.
        String res = getStringOrNull("coolant_Temp");
        return res;
    }

    /**
     * Get the {@code engine_RPM} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getEngineRpm() {
        String res = getStringOrNull("engine_RPM");
        return res;
    }

    /**
     * Get the {@code greenDrive_Value} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGreendriveValue() {
        // greenDrive_Value is exposed as getGreendriveValue. Keep the string as the column is
        // named, not as the method is named.
        String res = getStringOrNull("greenDrive_Value");
        return res;
    }

    /**
     * Get the {@code temperature} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getTemperature() {
        String res = getStringOrNull("temperature");
        return res;
    }

    /**
     * Get the {@code enable_max} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getEnableMax() {
        String res = getStringOrNull("enable_max");
        return res;
    }

    /**
     * Get the {@code stoppagelimit} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getStoppagelimit() {
        // stoppagelimit, stoppagetime and stoppagestatus are all Strings, even though stoppagetime
        // sits beside Long time columns such as idletime. Parse before doing any arithmetic on
        // them.
        String res = getStringOrNull("stoppagelimit");
        return res;
    }

    /**
     * Get the {@code stoppagetime} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getStoppagetime() {
        String res = getStringOrNull("stoppagetime");
        return res;
    }

    /**
     * Get the {@code stoppagestatus} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getStoppagestatus() {
        String res = getStringOrNull("stoppagestatus");
        return res;
    }

    /**
     * Get the {@code evt} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getEvt() {
        // evt is a nullable Integer, so unboxing it for a switch or comparison throws when the
        // column holds null.
        Integer res = getIntegerOrNull("evt");
        return res;
    }

    /**
     * Get the {@code battery_percent} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getBatteryPercent() {
        // battery_percent may be null. Treating null as 0 would report an empty battery for a row
        // with no reading.
        Integer res = getIntegerOrNull("battery_percent");
        return res;
    }

    /**
     * Get the {@code gprs_status_time} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getGprsStatusTime() {
        Long res = getLongOrNull("gprs_status_time");
        return res;
    }

    /**
     * Get the {@code greenDrive_Type} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGreendriveType() {
        String res = getStringOrNull("greenDrive_Type");
        return res;
    }

    /**
     * Get the {@code analog_input_1} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getAnalogInput1() {
        // The four analog inputs are independent nullable Doubles. Any one may be null while the
        // others hold values.
        Double res = getDoubleOrNull("analog_input_1");
        return res;
    }

    /**
     * Get the {@code analog_input_2} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getAnalogInput2() {
        Double res = getDoubleOrNull("analog_input_2");
        return res;
    }

    /**
     * Get the {@code analog_input_3} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getAnalogInput3() {
        Double res = getDoubleOrNull("analog_input_3");
        return res;
    }

    /**
     * Get the {@code analog_input_4} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Double getAnalogInput4() {
        Double res = getDoubleOrNull("analog_input_4");
        return res;
    }

    /**
     * Get the {@code capabilities} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getCapabilities() {
        // capabilities is a nullable Integer. Check for null before any bit test, since unboxing
        // null throws.
        Integer res = getIntegerOrNull("capabilities");
        return res;
    }

    /**
     * Get the {@code gps_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getGpsStatus() {
        // gps_status has the same three states as the other Boolean columns, so unboxing it
        // directly throws when the column holds null.
        Boolean res = getBooleanOrNull("gps_status");
        return res;
    }

    /**
     * Get the {@code engine_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Boolean getEngineStatus() {
        // engine_status is a nullable Boolean. Do not use it directly in a condition; a null row
        // would throw on unboxing.
        Boolean res = getBooleanOrNull("engine_status");
        return res;
    }

    /**
     * Get the {@code devicetypename} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDevicetypename() {
        String res = getStringOrNull("devicetypename");
        return res;
    }

    /**
     * Get the {@code additions} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getAdditions() {
        String res = getStringOrNull("additions");
        return res;
    }

    /**
     * Get the {@code dtc_Count} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDtcCount() {
        // dtc_Count is a String, so a count must be parsed before arithmetic, and the text may not
        // be numeric.
        String res = getStringOrNull("dtc_Count");
        return res;
    }

    /**
     * Get the {@code dtc_Distance} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getDtcDistance() {
        // dtc_Distance is also a String and needs the same parse before it is used as a number.
        String res = getStringOrNull("dtc_Distance");
        return res;
    }

    /**
     * Get the {@code geozone_status} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneStatus() {
        String res = getStringOrNull("geozone_status");
        return res;
    }

    /**
     * Get the {@code geozone_name} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneName() {
        String res = getStringOrNull("geozone_name");
        return res;
    }

    /**
     * Get the {@code geozone_longitude} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneLongitude() {
        String res = getStringOrNull("geozone_longitude");
        // geozone_longitude is read as a String, unlike longitude, which is a Double. Parse it
        // before any arithmetic, and expect the parse to fail on empty or non-numeric text.
        return res;
    }

    /**
     * Get the {@code geozone_addressid} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneAddressid() {
        String res = getStringOrNull("geozone_addressid");
        return res;
    }

    /**
     * Get the {@code geozone_latitude} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneLatitude() {
        String res = getStringOrNull("geozone_latitude");
        // geozone_latitude is a String like geozone_longitude, so the two geozone coordinates need
        // the same parse and the same failure handling.
        return res;
    }

    /**
     * Get the {@code geozone_entryexit} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getGeozoneEntryexit() {
        String res = getStringOrNull("geozone_entryexit");
        return res;
    }

    /**
     * Get the {@code geozone_timestamp} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getGeozoneTimestamp() {
        Long res = getLongOrNull("geozone_timestamp");
        return res;
    }

    /**
     * Get the {@code geozone_id} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getGeozoneId() {
        // geozone_id is a Long, while the geozone coordinates and name are Strings. Check each
        // getter's type before comparing values within this group.
        Long res = getLongOrNull("geozone_id");
        return res;
    }
}
