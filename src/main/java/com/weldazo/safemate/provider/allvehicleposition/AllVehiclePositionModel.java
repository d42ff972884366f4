package com.weldazo.safemate.provider.allvehicleposition;

import androidx.annotation.Nullable;

import com.weldazo.safemate.provider.base.BaseModel;

/**
 * Data model for vehicle position rows.
 */
public interface AllVehiclePositionModel extends BaseModel {

    /**
     * Get the {@code vehicle_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getVehicleId();

    /**
     * Get the {@code description} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDescription();

    /**
     * Get the {@code device_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDeviceType();

    /**
     * Get the {@code model} value.
     * Can be {@code null}.
     */
    @Nullable
    String getModel();

    /**
     * Get the {@code model_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getModelType();

    /**
     * Get the {@code registration_number} value.
     * Can be {@code null}.
     */
    @Nullable
    String getRegistrationNumber();

    /**
     * Get the {@code color} value.
     * Can be {@code null}.
     */
    @Nullable
    String getColor();

    /**
     * Get the {@code engine_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getEngineType();

    /**
     * Get the {@code chassis_number} value.
     * Can be {@code null}.
     */
    @Nullable
    String getChassisNumber();

    /**
     * Get the {@code unique_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getUniqueId();

    /**
     * Get the {@code registration_expiry} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getRegistrationExpiry();

    /**
     * Get the {@code fuel_capacity} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getFuelCapacity();

    /**
     * Get the {@code fuel_category_string_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getFuelCategoryStringId();

    /**
     * Get the {@code cargo_capacity} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getCargoCapacity();

    /**
     * Get the {@code tire_size} value.
     * Can be {@code null}.
     */
    @Nullable
    String getTireSize();

    /**
     * Get the {@code drive_type_name_string_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getDriveTypeNameStringId();

    /**
     * Get the {@code drive_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDriveType();

    /**
     * Get the {@code year_made} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getYearMade();

    /**
     * Get the {@code department} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDepartment();

    /**
     * Get the {@code horse_power} value.
     * Can be {@code null}.
     */
    @Nullable
    String getHorsePower();

    /**
     * Get the {@code cargo_area_volume} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getCargoAreaVolume();

    /**
     * Get the {@code manufacturer} value.
     * Can be {@code null}.
     */
    @Nullable
    String getManufacturer();

    /**
     * Get the {@code vehicle_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getVehicleType();

    /**
     * Get the {@code first_registration} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getFirstRegistration();

    /**
     * Get the {@code extra_equipment} value.
     * Can be {@code null}.
     */
    @Nullable
    String getExtraEquipment();

    /**
     * Get the {@code image_path_safemate} value.
     * Can be {@code null}.
     */
    @Nullable
    String getImagePathSafemate();

    /**
     * Get the {@code synced_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getSyncedTime();

    /**
     * Get the {@code parking_space_location} value.
     * Can be {@code null}.
     */
    @Nullable
    String getParkingSpaceLocation();

    /**
     * Get the {@code vehicle_purpose} value.
     * Can be {@code null}.
     */
    @Nullable
    String getVehiclePurpose();

    /**
     * Get the {@code vehicle_status} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getVehicleStatus();

    /**
     * Get the {@code service_interval_months} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getServiceIntervalMonths();

    /**
     * Get the {@code service_interval_km} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getServiceIntervalKm();

    /**
     * Get the {@code service_last_km} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getServiceLastKm();

    /**
     * Get the {@code service_last_utc} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getServiceLastUtc();

    /**
     * Get the {@code tires_last_utc} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getTiresLastUtc();

    /**
     * Get the {@code insurance_interval_months} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getInsuranceIntervalMonths();

    /**
     * Get the {@code insurance_last_utc} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getInsuranceLastUtc();

    /**
     * Get the {@code tires_last_km} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getTiresLastKm();

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    @Nullable
    String getName();

    /**
     * Get the {@code last_state_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getLastStateId();

    /**
     * Get the {@code alarm_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getAlarmId();

    /**
     * Get the {@code position_utc} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getPositionUtc();

    /**
     * Get the {@code gprs_status} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getGprsStatus();

    /**
     * Get the {@code laststatus_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getLaststatusTime();

    /**
     * Get the {@code alarm_utc_start} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getAlarmUtcStart();

    /**
     * Get the {@code has_messaging_device} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getHasMessagingDevice();

    /**
     * Get the {@code has_position} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getHasPosition();

    /**
     * Get the {@code has_tracking_device} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getHasTrackingDevice();

    /**
     * Get the {@code alarm_current_data} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getAlarmCurrentData();

    /**
     * Get the {@code alarm_timestamp} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getAlarmTimestamp();

    /**
     * Get the {@code alarm_utc_end} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getAlarmUtcEnd();

    /**
     * Get the {@code alarm_type} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getAlarmType();

    /**
     * Get the {@code pollution_due_date} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getPollutionDueDate();

    /**
     * Get the {@code insurance_due_date} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getInsuranceDueDate();

    /**
     * Get the {@code service_due_date} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getServiceDueDate();

    /**
     * Get the {@code engine_status_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getEngineStatusTime();

    /**
     * Get the {@code gps_status_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getGpsStatusTime();

    /**
     * Get the {@code latitude} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getLatitude();

    /**
     * Get the {@code longitude} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getLongitude();

    /**
     * Get the {@code panic_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getPanicTime();

    /**
     * Get the {@code todays_mileage} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getTodaysMileage();

    /**
     * Get the {@code speed} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getSpeed();

    /**
     * Get the {@code internalbattry} value.
     * Can be {@code null}.
     */
    @Nullable
    String getInternalbattry();

    /**
     * Get the {@code main_power_voltage} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getMainPowerVoltage();

    /**
     * Get the {@code address} value.
     * Can be {@code null}.
     */
    @Nullable
    String getAddress();

    /**
     * Get the {@code course} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getCourse();

    /**
     * Get the {@code idlelimit} value.
     * Can be {@code null}.
     */
    @Nullable
    String getIdlelimit();

    /**
     * Get the {@code idlestatus} value.
     * Can be {@code null}.
     */
    @Nullable
    String getIdlestatus();

    /**
     * Get the {@code idletime} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getIdletime();

    /**
     * Get the {@code overspeedlimit} value.
     * Can be {@code null}.
     */
    @Nullable
    String getOverspeedlimit();

    /**
     * Get the {@code overspeedstatus} value.
     * Can be {@code null}.
     */
    @Nullable
    String getOverspeedstatus();

    /**
     * Get the {@code overspeed_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getOverspeedTime();

    /**
     * Get the {@code digital_outputs} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getDigitalOutputs();

    /**
     * Get the {@code digital_inputs} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getDigitalInputs();

    /**
     * Get the {@code coolant_Temp} value.
     * Can be {@code null}.
     */
    @Nullable
    String getCoolantTemp();

    /**
     * Get the {@code engine_RPM} value.
     * Can be {@code null}.
     */
    @Nullable
    String getEngineRpm();

    /**
     * Get the {@code greenDrive_Value} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGreendriveValue();

    /**
     * Get the {@code temperature} value.
     * Can be {@code null}.
     */
    @Nullable
    String getTemperature();

    /**
     * Get the {@code enable_max} value.
     * Can be {@code null}.
     */
    @Nullable
    String getEnableMax();

    /**
     * Get the {@code stoppagelimit} value.
     * Can be {@code null}.
     */
    @Nullable
    String getStoppagelimit();

    /**
     * Get the {@code stoppagetime} value.
     * Can be {@code null}.
     */
    @Nullable
    String getStoppagetime();

    /**
     * Get the {@code stoppagestatus} value.
     * Can be {@code null}.
     */
    @Nullable
    String getStoppagestatus();

    /**
     * Get the {@code evt} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getEvt();

    /**
     * Get the {@code battery_percent} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getBatteryPercent();

    /**
     * Get the {@code gprs_status_time} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getGprsStatusTime();

    /**
     * Get the {@code greenDrive_Type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGreendriveType();

    /**
     * Get the {@code analog_input_1} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getAnalogInput1();

    /**
     * Get the {@code analog_input_2} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getAnalogInput2();

    /**
     * Get the {@code analog_input_3} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getAnalogInput3();

    /**
     * Get the {@code analog_input_4} value.
     * Can be {@code null}.
     */
    @Nullable
    Double getAnalogInput4();

    /**
     * Get the {@code capabilities} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getCapabilities();

    /**
     * Get the {@code gps_status} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getGpsStatus();

    /**
     * Get the {@code engine_status} value.
     * Can be {@code null}.
     */
    @Nullable
    Boolean getEngineStatus();

    /**
     * Get the {@code devicetypename} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDevicetypename();

    /**
     * Get the {@code additions} value.
     * Can be {@code null}.
     */
    @Nullable
    String getAdditions();

    /**
     * Get the {@code dtc_Count} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDtcCount();

    /**
     * Get the {@code dtc_Distance} value.
     * Can be {@code null}.
     */
    @Nullable
    String getDtcDistance();

    /**
     * Get the {@code geozone_status} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneStatus();

    /**
     * Get the {@code geozone_name} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneName();

    /**
     * Get the {@code geozone_longitude} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneLongitude();

    /**
     * Get the {@code geozone_addressid} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneAddressid();

    /**
     * Get the {@code geozone_latitude} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneLatitude();

    /**
     * Get the {@code geozone_entryexit} value.
     * Can be {@code null}.
     */
    @Nullable
    String getGeozoneEntryexit();

    /**
     * Get the {@code geozone_timestamp} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getGeozoneTimestamp();

    /**
     * Get the {@code geozone_id} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getGeozoneId();
}
