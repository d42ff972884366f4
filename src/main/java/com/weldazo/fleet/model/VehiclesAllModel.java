package com.weldazo.fleet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one vehicle record that Gson fills from JSON and that Android can pass between components
 * inside a Parcel. Gson reads each JSON key from the field's SerializedName value, or from the
 * field name itself where there is none. A Parcel carries no field names, so the Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order and with matching
 * read and write calls. Adding, removing or retyping a field means changing both methods at the
 * same position.
 */
public class VehiclesAllModel implements Parcelable {

    /**
     * With no SerializedName, Gson maps this field to the JSON key "id". The same holds for name,
     * capabilities, tags, manufacturer, model, color, description, additions, department and
     * mAPIMergerModel, whose keys are their field names as written.
     */
    @Expose
    private String id;

    @Expose
    @SerializedName("registration_number")
    private String registrationNumber;

    @Expose
    private String name;

    /**
     * This is a primitive int, so when the key is absent Gson leaves it at 0, and that cannot be
     * told apart from a zero the server sent. The other int fields behave the same way, and the
     * boolean fields default to false in the same manner.
     */
    @Expose
    private int capabilities;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    /**
     * In a Parcel this flag takes a single byte, 1 for true and 0 for false. The reader treats any
     * nonzero byte as true.
     */
    @Expose
    @SerializedName("has_tracking_device")
    private boolean hasTrackingDevice;

    @Expose
    @SerializedName("has_messaging_device")
    private boolean hasMessagingDevice;

    /**
     * The empty list exists only on objects built by the no-arg constructor. The Parcel
     * constructor replaces it and can set it to null, so code reading a parcelled copy has to
     * allow for null.
     */
    @Expose
    private List<String> tags = new ArrayList<>();

    @Expose
    @SerializedName("chassis_number")
    private String chassisNumber;

    @Expose
    private String manufacturer;

    @Expose
    private String model;

    @Expose
    @SerializedName("model_type")
    private String modelType;

    @Expose
    @SerializedName("vehicle_type")
    private String vehicleType;

    @Expose
    @SerializedName("year_made")
    private int yearMade;

    @Expose
    @SerializedName("first_registration")
    private int firstRegistration;

    /**
     * This id is text while fuelCategoryStringId below is an int. They are parcelled with
     * writeString and writeInt respectively, so changing either type means changing both parcel
     * methods.
     */
    @Expose
    @SerializedName("fuel_category_id")
    private String fuelCategoryId;

    @Expose
    @SerializedName("fuel_category_string_id")
    private int fuelCategoryStringId;

    @Expose
    @SerializedName("fuel_capacity")
    private int fuelCapacity;

    @Expose
    @SerializedName("tolerated_fuel_consumption")
    private String toleratedFuelConsumption;

    @Expose
    @SerializedName("number_of_seats")
    private String numberOfSeats;

    @Expose
    @SerializedName("cargo_capacity")
    private int cargoCapacity;

    @Expose
    @SerializedName("cargo_area_volume")
    private int cargoAreaVolume;

    @Expose
    @SerializedName("palett_capacity")
    private String palettCapacity;

    @Expose
    private String color;

    @Expose
    private String description;

    @Expose
    @SerializedName("vehicle_status")
    private int vehicleStatus;

    @Expose
    @SerializedName("internal_key")
    private String internalKey;

    @Expose
    @SerializedName("engine_power")
    private String enginePower;

    @Expose
    @SerializedName("drive_type_id")
    private String driveTypeId;

    @Expose
    @SerializedName("drive_type_name_string_id")
    private int driveTypeNameStringId;

    @Expose
    @SerializedName("tire_size")
    private String tireSize;

    @Expose
    private  String additions;

    @Expose
    @SerializedName("trailer_hitch")
    private  String trailerHitch;

    @Expose
    @SerializedName("extra_equipment")
    private  String extraEquipment;

    @Expose
    @SerializedName("fire_extinguisher")
    private  String fireExtinguisher;

    @Expose
    @SerializedName("fire_extinguisher_interval_months")
    private  String fireExtinguisherIntervalMonths;

    @Expose
    private String department;

    @Expose
    @SerializedName("vehicle_purpose")
    private  String vehiclePurpose;

    @Expose
    @SerializedName("garage_location")
    private  String garageLocation;

    @Expose
    @SerializedName("parking_space_location")
    private  String parkingSpaceLocation;

    /**
     * This is a boxed Long, so null is a separate state from 0. The parcel code writes a flag byte
     * before each such Long so that null survives a round trip. The other Long fields follow the
     * same pattern.
     */
    @Expose
    @SerializedName("service_last_utc")
    private  Long serviceLastUtc;

    @Expose
    @SerializedName("service_last_km")
    private  Long serviceLastKm;

    @Expose
    @SerializedName("service_interval_months")
    private  Long serviceIntervalMonths;

    @Expose
    @SerializedName("service_interval_km")
    private  Long serviceIntervalKm;

    /**
     * Unlike the service, insurance and tires timestamps, which are Longs, this value is held as a
     * String and parcelled with writeString. Turning it into a Long would require the flag-byte
     * handling those fields use.
     */
    @Expose
    @SerializedName("registration_last_utc")
    private  String registrationLastUtc;

    @Expose
    @SerializedName("registration_interval_months")
    private  String registrationIntervalMonths;

    @Expose
    @SerializedName("insurance_last_utc")
    private  Long insuranceLastUtc;

    @Expose
    @SerializedName("insurance_interval_months")
    private  Long insuranceIntervalMonths;

    @Expose
    @SerializedName("kasko_last_utc")
    private  String kaskoLastUtc;

    @Expose
    @SerializedName("kasko_interval_months")
    private  String kaskoIntervalMonths;

    @Expose
    @SerializedName("technical_exam_last_utc")
    private  String technicalExamLastUtc;

    @Expose
    @SerializedName("technical_exam_interval_months")
    private  String technicalExamIntervalMonths;

    @Expose
    @SerializedName("additional_technical_exam_last_utc")
    private  String additionalTechnicalExamLastUtc;

    @Expose
    @SerializedName("additional_technical_interval_months")
    private  String additionalTechnicalIntervalMonths;

    @Expose
    @SerializedName("tires_last_utc")
    private  Long tiresLastUtc;

    @Expose
    @SerializedName("tires_last_km")
    private  Long tiresLastKm;

    @Expose
    @SerializedName("tires_due_utc")
    private  Long tiresDueUtc;

    @Expose
    @SerializedName("tires_interval_km")
    private  Long tiresIntervalKm;

    @Expose
    @SerializedName("road_surcharge_last_utc")
    private  String roadSurchargeLastUtc;


    @Expose
    @SerializedName("road_surcharge_interval_months")
    private  String roadSurchargeIntervalMonths;

    @Expose
    @SerializedName("dispatching_vehicle_id")
    private  String dispatchingVehicleId;

    @Expose
    @SerializedName("expence_per_distance")
    private  String expencePerDistance;

    /**
     * This field is parcelled with writeValue and readValue, which store a type marker before the
     * content. That marker lets null survive, but the runtime type must be one Parcel knows how to
     * write.
     */
    @Expose
    private APIMergerModel mAPIMergerModel;

    /**
     * The only field without the Expose annotation. In this class it is assigned by setAlarms and the
     * Parcel constructor, and it is null on an object from the no-arg constructor.
     */
    private ArrayList<FleetAlarm> alarms;


    /**
     * Parcelable requires this public static CREATOR. createFromParcel hands the Parcel to the
     * protected constructor, and newArray only allocates an array filled with nulls.
     */
    public static final Creator<VehiclesAllModel> CREATOR = new Creator<VehiclesAllModel>() {
        @Override
        public VehiclesAllModel createFromParcel(Parcel in) {
            return new VehiclesAllModel(in);
        }

        @Override
        public VehiclesAllModel[] newArray(int size) {
            return new VehiclesAllModel[size];
        }
    };

    /**
     * Gson uses this constructor when it can, so field initializers such as the empty tags list
     * apply to parsed objects. Fields not present in the JSON keep their defaults.
     */
    public VehiclesAllModel() {
    }

    public String getAdditionalTechnicalExamLastUtc() {
        return additionalTechnicalExamLastUtc;
    }

    public String getAdditionalTechnicalIntervalMonths() {
        return additionalTechnicalIntervalMonths;
    }

    public String getAdditions() {
        return additions;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object and
     * what writeToParcel later writes. It is null until setAlarms is called or a parcel supplies a
     * list.
     */
    public ArrayList<FleetAlarm> getAlarms() {
        return alarms;
    }

    public int getCapabilities() {
        return capabilities;
    }

    public int getCargoAreaVolume() {
        return cargoAreaVolume;
    }

    public int getCargoCapacity() {
        return cargoCapacity;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getColor() {
        return color;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDispatchingVehicleId() {
        return dispatchingVehicleId;
    }

    public String getDriveTypeId() {
        return driveTypeId;
    }

    public int getDriveTypeNameStringId() {
        return driveTypeNameStringId;
    }

    public String getEnginePower() {
        return enginePower;
    }

    public String getExpencePerDistance() {
        return expencePerDistance;
    }

    public String getExtraEquipment() {
        return extraEquipment;
    }

    public String getFireExtinguisher() {
        return fireExtinguisher;
    }

    public String getFireExtinguisherIntervalMonths() {
        return fireExtinguisherIntervalMonths;
    }

    public int getFirstRegistration() {
        return firstRegistration;
    }

    public int getFuelCapacity() {
        return fuelCapacity;
    }

    public String getFuelCategoryId() {
        return fuelCategoryId;
    }

    public int getFuelCategoryStringId() {
        return fuelCategoryStringId;
    }

    public String getGarageLocation() {
        return garageLocation;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the Long boxed, so it may be null. Assigning it to a long without checking throws a
     * NullPointerException when the value is null, and the same applies to every Long getter here.
     */
    public Long getInsuranceIntervalMonths() {
        return insuranceIntervalMonths;
    }

    public Long getInsuranceLastUtc() {
        return insuranceLastUtc;
    }

    public String getInternalKey() {
        return internalKey;
    }

    public String getKaskoIntervalMonths() {
        return kaskoIntervalMonths;
    }

    public String getKaskoLastUtc() {
        return kaskoLastUtc;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getModelType() {
        return modelType;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfSeats() {
        return numberOfSeats;
    }

    public String getPalettCapacity() {
        return palettCapacity;
    }

    public String getParkingSpaceLocation() {
        return parkingSpaceLocation;
    }

    public String getRegistrationIntervalMonths() {
        return registrationIntervalMonths;
    }

    public String getRegistrationLastUtc() {
        return registrationLastUtc;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getRoadSurchargeIntervalMonths() {
        return roadSurchargeIntervalMonths;
    }

    public String getRoadSurchargeLastUtc() {
        return roadSurchargeLastUtc;
    }

    public Long getServiceIntervalKm() {
        return serviceIntervalKm;
    }

    public Long getServiceIntervalMonths() {
        return serviceIntervalMonths;
    }

    public Long getServiceLastKm() {
        return serviceLastKm;
    }

    public Long getServiceLastUtc() {
        return serviceLastUtc;
    }

    /**
     * Returns the live list, so edits through it change this object. After unparcelling it can be
     * null, as the Parcel constructor shows.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTechnicalExamIntervalMonths() {
        return technicalExamIntervalMonths;
    }

    public String getTechnicalExamLastUtc() {
        return technicalExamLastUtc;
    }

    public String getTireSize() {
        return tireSize;
    }

    public Long getTiresDueUtc() {
        return tiresDueUtc;
    }

    public Long getTiresIntervalKm() {
        return tiresIntervalKm;
    }

    public Long getTiresLastKm() {
        return tiresLastKm;
    }

    public Long getTiresLastUtc() {
        return tiresLastUtc;
    }

    public String getToleratedFuelConsumption() {
        return toleratedFuelConsumption;
    }

    public String getTrailerHitch() {
        return trailerHitch;
    }

    public String getVehiclePurpose() {
        return vehiclePurpose;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getYearMade() {
        return yearMade;
    }

    /**
     * Returns the object exactly as parsed, set or unparcelled, which may be null.
     */
    public APIMergerModel getmAPIMergerModel() {
        return mAPIMergerModel;
    }

    public boolean isHasMessagingDevice() {
        return hasMessagingDevice;
    }

    public boolean isHasTrackingDevice() {
        return hasTrackingDevice;
    }

    /**
     * Rebuilds an object by reading values in exactly the order writeToParcel wrote them. One read
     * of the wrong kind or at the wrong position shifts every later field and corrupts the rest of
     * the object. Each optional Long and each list is preceded by a flag byte that says whether a
     * value follows.
     */
    protected VehiclesAllModel(Parcel in) {
        id = in.readString();
        registrationNumber = in.readString();
        name = in.readString();
        capabilities = in.readInt();
        deviceType = in.readString();
        // Any nonzero byte gives true. writeToParcel only ever writes 0 or 1 here.
        hasTrackingDevice = in.readByte() != 0;
        hasMessagingDevice = in.readByte() != 0;
        // The flag must be exactly 0x01 to read a list. Any other byte, including the 0x00 written
        // for a null list, gives null and consumes no list data.
        if (in.readByte() == 0x01) {
            tags = new ArrayList<String>();
            // readList appends each stored element to the new list, resolving classes through the
            // loader that String comes from.
            in.readList(tags, String.class.getClassLoader());
        } else {
            tags = null;
        }
        chassisNumber = in.readString();
        manufacturer = in.readString();
        model = in.readString();
        modelType = in.readString();
        vehicleType = in.readString();
        yearMade = in.readInt();
        firstRegistration = in.readInt();
        fuelCategoryId = in.readString();
        fuelCategoryStringId = in.readInt();
        fuelCapacity = in.readInt();
        toleratedFuelConsumption = in.readString();
        numberOfSeats = in.readString();
        cargoCapacity = in.readInt();
        cargoAreaVolume = in.readInt();
        palettCapacity = in.readString();
        color = in.readString();
        description = in.readString();
        vehicleStatus = in.readInt();
        internalKey = in.readString();
        enginePower = in.readString();
        driveTypeId = in.readString();
        driveTypeNameStringId = in.readInt();
        tireSize = in.readString();
        additions = in.readString();
        trailerHitch = in.readString();
        extraEquipment = in.readString();
        fireExtinguisher = in.readString();
        fireExtinguisherIntervalMonths = in.readString();
        department = in.readString();
        vehiclePurpose = in.readString();
        garageLocation = in.readString();
        parkingSpaceLocation = in.readString();
        // If writeToParcel wrote byte 0, the field becomes null and no long is consumed. If it
        // wrote byte 1 followed by 1500, readLong returns 1500. Skipping this flag read would
        // misalign every field after it.
        if (in.readByte() == 0) {
            serviceLastUtc = null;
        } else {
            serviceLastUtc = in.readLong();
        }
        if (in.readByte() == 0) {
            serviceLastKm = null;
        } else {
            serviceLastKm = in.readLong();
        }
        if (in.readByte() == 0) {
            serviceIntervalMonths = null;
        } else {
            serviceIntervalMonths = in.readLong();
        }
        if (in.readByte() == 0) {
            serviceIntervalKm = null;
        } else {
            serviceIntervalKm = in.readLong();
        }
        // These are plain strings. readString returns null when null was written, so no flag byte
        // is needed.
        registrationLastUtc = in.readString();
        registrationIntervalMonths = in.readString();
        // Insurance values use the same flag-then-long layout as the service values above.
        if (in.readByte() == 0) {
            insuranceLastUtc = null;
        } else {
            insuranceLastUtc = in.readLong();
        }
        if (in.readByte() == 0) {
            insuranceIntervalMonths = null;
        } else {
            insuranceIntervalMonths = in.readLong();
        }
        // These six values are all strings, read back-to-back in the same order writeToParcel
        // writes them.
        kaskoLastUtc = in.readString();
        kaskoIntervalMonths = in.readString();
        technicalExamLastUtc = in.readString();
        technicalExamIntervalMonths = in.readString();
        additionalTechnicalExamLastUtc = in.readString();
        additionalTechnicalIntervalMonths = in.readString();
        // The four tires values each repeat the flag-then-long pattern. Their order here must
        // match the write side exactly: last UTC, last km, due UTC, interval km.
        if (in.readByte() == 0) {
            tiresLastUtc = null;
        } else {
            tiresLastUtc = in.readLong();
        }
        if (in.readByte() == 0) {
            tiresLastKm = null;
        } else {
            tiresLastKm = in.readLong();
        }
        if (in.readByte() == 0) {
            tiresDueUtc = null;
        } else {
            tiresDueUtc = in.readLong();
        }
        if (in.readByte() == 0) {
            tiresIntervalKm = null;
        } else {
            tiresIntervalKm = in.readLong();
        }
        roadSurchargeLastUtc = in.readString();
        roadSurchargeIntervalMonths = in.readString();
        dispatchingVehicleId = in.readString();
        expencePerDistance = in.readString();
        // readValue reads the type marker left by writeValue and rebuilds the object using the
        // given class loader. The cast throws ClassCastException if another type sits at this
        // position.
        mAPIMergerModel = (APIMergerModel) in.readValue(APIMergerModel.class.getClassLoader());
        // Alarms follow the same flag convention as tags, resolving elements through FleetAlarm's
        // class loader.
        if (in.readByte() == 0x01) {
            alarms = new ArrayList<FleetAlarm>();
            in.readList(alarms, FleetAlarm.class.getClassLoader());
        } else {
            alarms = null;
        }
    }

    /**
     * Returning 0 states that the parcelled data holds no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(registrationNumber);
        dest.writeString(name);
        dest.writeInt(capabilities);
        dest.writeString(deviceType);
        // Booleans are written as one byte each, which the reader turns back into true for any
        // nonzero value.
        dest.writeByte((byte) (hasTrackingDevice ? 1 : 0));
        dest.writeByte((byte) (hasMessagingDevice ? 1 : 0));
        // A null list is written as a single 0x00 byte and nothing else. Otherwise 0x01 comes
        // first, then writeList stores the size and each element. For example, tags ["a","b"]
        // yields 0x01, the size 2, then both values.
        if (tags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tags);
        }
        dest.writeString(chassisNumber);
        dest.writeString(manufacturer);
        dest.writeString(model);
        dest.writeString(modelType);
        dest.writeString(vehicleType);
        dest.writeInt(yearMade);
        dest.writeInt(firstRegistration);
        dest.writeString(fuelCategoryId);
        dest.writeInt(fuelCategoryStringId);
        dest.writeInt(fuelCapacity);
        dest.writeString(toleratedFuelConsumption);
        dest.writeString(numberOfSeats);
        dest.writeInt(cargoCapacity);
        dest.writeInt(cargoAreaVolume);
        dest.writeString(palettCapacity);
        dest.writeString(color);
        dest.writeString(description);
        dest.writeInt(vehicleStatus);
        dest.writeString(internalKey);
        dest.writeString(enginePower);
        dest.writeString(driveTypeId);
        dest.writeInt(driveTypeNameStringId);
        dest.writeString(tireSize);
        dest.writeString(additions);
        dest.writeString(trailerHitch);
        dest.writeString(extraEquipment);
        dest.writeString(fireExtinguisher);
        dest.writeString(fireExtinguisherIntervalMonths);
        dest.writeString(department);
        dest.writeString(vehiclePurpose);
        dest.writeString(garageLocation);
        dest.writeString(parkingSpaceLocation);
        // For example, serviceLastUtc null and serviceLastKm 120000 are written as byte 0, then
        // byte 1 followed by the long 120000. The reader consumes exactly those bytes in that
        // order.
        if (serviceLastUtc == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Unboxing happens only after the null check, so it cannot throw a
            // NullPointerException here.
            dest.writeLong(serviceLastUtc);
        }
        if (serviceLastKm == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(serviceLastKm);
        }
        if (serviceIntervalMonths == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(serviceIntervalMonths);
        }
        if (serviceIntervalKm == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(serviceIntervalKm);
        }
        // Strings go to writeString directly, and Parcel records a null itself.
        dest.writeString(registrationLastUtc);
        dest.writeString(registrationIntervalMonths);
        if (insuranceLastUtc == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(insuranceLastUtc);
        }
        if (insuranceIntervalMonths == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(insuranceIntervalMonths);
        }
        dest.writeString(kaskoLastUtc);
        dest.writeString(kaskoIntervalMonths);
        dest.writeString(technicalExamLastUtc);
        dest.writeString(technicalExamIntervalMonths);
        dest.writeString(additionalTechnicalExamLastUtc);
        dest.writeString(additionalTechnicalIntervalMonths);
        if (tiresLastUtc == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(tiresLastUtc);
        }
        if (tiresLastKm == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(tiresLastKm);
        }
        if (tiresDueUtc == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(tiresDueUtc);
        }
        if (tiresIntervalKm == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(tiresIntervalKm);
        }
        dest.writeString(roadSurchargeLastUtc);
        dest.writeString(roadSurchargeIntervalMonths);
        dest.writeString(dispatchingVehicleId);
        dest.writeString(expencePerDistance);
        // writeValue emits a type marker and then the content. It throws a RuntimeException if the
        // object's type is not one Parcel can write.
        dest.writeValue(mAPIMergerModel);
        if (alarms == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each FleetAlarm through writeValue, so every element must be of a
            // type Parcel can write.
            dest.writeList(alarms);
        }
    }

    /**
     * Setters assign the given value without validation or copying. The new value appears in the
     * next writeToParcel.
     */
    public void setAdditionalTechnicalExamLastUtc(String additionalTechnicalExamLastUtc) {
        this.additionalTechnicalExamLastUtc = additionalTechnicalExamLastUtc;
    }

    public void setAdditionalTechnicalIntervalMonths(String additionalTechnicalIntervalMonths) {
        this.additionalTechnicalIntervalMonths = additionalTechnicalIntervalMonths;
    }

    public void setAdditions(String additions) {
        this.additions = additions;
    }

    /**
     * Stores the given list reference, so later changes by the caller show here. Passing null
     * makes writeToParcel emit only the 0x00 flag for alarms.
     */
    public void setAlarms(ArrayList<FleetAlarm> alarms) {
        this.alarms = alarms;
    }

    public void setCapabilities(int capabilities) {
        this.capabilities = capabilities;
    }

    public void setCargoAreaVolume(int cargoAreaVolume) {
        this.cargoAreaVolume = cargoAreaVolume;
    }

    public void setCargoCapacity(int cargoCapacity) {
        this.cargoCapacity = cargoCapacity;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDispatchingVehicleId(String dispatchingVehicleId) {
        this.dispatchingVehicleId = dispatchingVehicleId;
    }

    public void setDriveTypeId(String driveTypeId) {
        this.driveTypeId = driveTypeId;
    }

    public void setDriveTypeNameStringId(int driveTypeNameStringId) {
        this.driveTypeNameStringId = driveTypeNameStringId;
    }

    public void setEnginePower(String enginePower) {
        this.enginePower = enginePower;
    }

    public void setExpencePerDistance(String expencePerDistance) {
        this.expencePerDistance = expencePerDistance;
    }

    public void setExtraEquipment(String extraEquipment) {
        this.extraEquipment = extraEquipment;
    }

    public void setFireExtinguisher(String fireExtinguisher) {
        this.fireExtinguisher = fireExtinguisher;
    }

    public void setFireExtinguisherIntervalMonths(String fireExtinguisherIntervalMonths) {
        this.fireExtinguisherIntervalMonths = fireExtinguisherIntervalMonths;
    }

    /**
     * Takes a primitive int, so "unknown" cannot be expressed here; 0 is written and read back as
     * 0.
     */
    public void setFirstRegistration(int firstRegistration) {
        this.firstRegistration = firstRegistration;
    }

    public void setFuelCapacity(int fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }

    public void setFuelCategoryId(String fuelCategoryId) {
        this.fuelCategoryId = fuelCategoryId;
    }

    public void setFuelCategoryStringId(int fuelCategoryStringId) {
        this.fuelCategoryStringId = fuelCategoryStringId;
    }

    public void setGarageLocation(String garageLocation) {
        this.garageLocation = garageLocation;
    }

    public void setHasMessagingDevice(boolean hasMessagingDevice) {
        this.hasMessagingDevice = hasMessagingDevice;
    }

    public void setHasTrackingDevice(boolean hasTrackingDevice) {
        this.hasTrackingDevice = hasTrackingDevice;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null, which writeToParcel turns into a lone 0 flag byte with no long after it.
     */
    public void setInsuranceIntervalMonths(Long insuranceIntervalMonths) {
        this.insuranceIntervalMonths = insuranceIntervalMonths;
    }

    public void setInsuranceLastUtc(Long insuranceLastUtc) {
        this.insuranceLastUtc = insuranceLastUtc;
    }

    public void setInternalKey(String internalKey) {
        this.internalKey = internalKey;
    }

    public void setKaskoIntervalMonths(String kaskoIntervalMonths) {
        this.kaskoIntervalMonths = kaskoIntervalMonths;
    }

    public void setKaskoLastUtc(String kaskoLastUtc) {
        this.kaskoLastUtc = kaskoLastUtc;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfSeats(String numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public void setPalettCapacity(String palettCapacity) {
        this.palettCapacity = palettCapacity;
    }

    public void setParkingSpaceLocation(String parkingSpaceLocation) {
        this.parkingSpaceLocation = parkingSpaceLocation;
    }

    public void setRegistrationIntervalMonths(String registrationIntervalMonths) {
        this.registrationIntervalMonths = registrationIntervalMonths;
    }

    /**
     * Takes a String, unlike setInsuranceLastUtc which takes a Long. Callers must match the type
     * each field uses.
     */
    public void setRegistrationLastUtc(String registrationLastUtc) {
        this.registrationLastUtc = registrationLastUtc;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRoadSurchargeIntervalMonths(String roadSurchargeIntervalMonths) {
        this.roadSurchargeIntervalMonths = roadSurchargeIntervalMonths;
    }

    public void setRoadSurchargeLastUtc(String roadSurchargeLastUtc) {
        this.roadSurchargeLastUtc = roadSurchargeLastUtc;
    }

    /**
     * Null is allowed and round-trips through a Parcel as null thanks to the flag byte.
     */
    public void setServiceIntervalKm(Long serviceIntervalKm) {
        this.serviceIntervalKm = serviceIntervalKm;
    }

    public void setServiceIntervalMonths(Long serviceIntervalMonths) {
        this.serviceIntervalMonths = serviceIntervalMonths;
    }

    public void setServiceLastKm(Long serviceLastKm) {
        this.serviceLastKm = serviceLastKm;
    }

    public void setServiceLastUtc(Long serviceLastUtc) {
        this.serviceLastUtc = serviceLastUtc;
    }

    /**
     * Stores the reference as given, replacing the initial empty list. A null here is parcelled as
     * 0x00 and comes back as null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTechnicalExamIntervalMonths(String technicalExamIntervalMonths) {
        this.technicalExamIntervalMonths = technicalExamIntervalMonths;
    }

    public void setTechnicalExamLastUtc(String technicalExamLastUtc) {
        this.technicalExamLastUtc = technicalExamLastUtc;
    }

    public void setTireSize(String tireSize) {
        this.tireSize = tireSize;
    }

    /**
     * Accepts null. This is the only tires value named for a due time rather than a last time or
     * an interval; it is parcelled in third position among the four.
     */
    public void setTiresDueUtc(Long tiresDueUtc) {
        this.tiresDueUtc = tiresDueUtc;
    }

    public void setTiresIntervalKm(Long tiresIntervalKm) {
        this.tiresIntervalKm = tiresIntervalKm;
    }

    public void setTiresLastKm(Long tiresLastKm) {
        this.tiresLastKm = tiresLastKm;
    }

    public void setTiresLastUtc(Long tiresLastUtc) {
        this.tiresLastUtc = tiresLastUtc;
    }

    public void setToleratedFuelConsumption(String toleratedFuelConsumption) {
        this.toleratedFuelConsumption = toleratedFuelConsumption;
    }

    public void setTrailerHitch(String trailerHitch) {
        this.trailerHitch = trailerHitch;
    }

    public void setVehiclePurpose(String vehiclePurpose) {
        this.vehiclePurpose = vehiclePurpose;
    }

    /**
     * Stores any int with no range check. The value is written and read back with writeInt and
     * readInt unchanged.
     */
    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setYearMade(int yearMade) {
        this.yearMade = yearMade;
    }

    /**
     * Stores the reference as given. A null is preserved through a Parcel by writeValue's type
     * marker.
     */
    public void setmAPIMergerModel(APIMergerModel mAPIMergerModel) {
        this.mAPIMergerModel = mAPIMergerModel;
    }
}
