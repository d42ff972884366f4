/*
 * Holds one place record decoded by Gson and turns it into display text, a zoom level and
 * coordinates. The type value picks both the zoom level in getZoomLevel and which address parts
 * getDisplayName joins. getFullAddress instead joins every available part in a fixed order.
 * Everywhere, a part is skipped when it is null, is the word null in any case, or has one
 * character or less once trimmed. Coordinates can arrive under two key pairs, and getGeoPoint
 * picks between them.
 */
package com.weldazo.apis.place;

import com.google.gson.annotations.SerializedName;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;

public class Place {
    @SerializedName("type")
    public String type;

    @SerializedName("poi")
    public String poiname;
    @SerializedName("houseNumber")
    public String houseNumber;
    @SerializedName("houseName")
    public String houseName;
    @SerializedName("street")
    public String street;
    @SerializedName("subLocality")
    public String subLocality;
    @SerializedName("locality")
    public String locname;
    @SerializedName("subDistrict")
    public String subDistrict;
    @SerializedName("district")
    public String distname;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;

    @SerializedName("place_id")
    public String placeID;
    /**
     * latitude/longitude and lat/lng are filled from different keys, and each defaults to 0 when
     * its key is absent; getGeoPoint relies on that default.
     */
    @SerializedName("latitude")
    public double latitude=0;
    @SerializedName("longitude")
    public double longitude=0;
    @SerializedName("lat")
    public double lat=0;
    @SerializedName("lng")
    public double lng=0;
    @SerializedName("village")
    public String village;

    @SerializedName("address")
    public String address;
    @SerializedName("pin")
    public String pin;
    @SerializedName("tel")
    public String tel;
    @SerializedName("email")
    public String email;
    @SerializedName("fax")
    public String fax;
    @SerializedName("desc")
    public String desc;
    @SerializedName("rating")
    public String rating;
    @SerializedName("review")
    public String review;
    @SerializedName("cat")
    public String cat;
    @SerializedName("subcat")
    public String subcat;
    @SerializedName("photos")
    public String photos;
    @SerializedName("poplr_nme")
    public String poplr_nme;
    @SerializedName("more_info")
    public String more_info;
    @SerializedName("website")
    public String web;
    @SerializedName("useradded")
    public String useradded;

    /**
     * Shown by getDistanceInUnit with an M suffix below 1000 and as KM above that.
     */
    @SerializedName("poi_dist")
    public int distance;

    public long time;

    /**
     * getZoomLevel and getDisplayName compare type against these values exactly, with case
     * mattering.
     */
    public final static String HOUSE_NUMBER = "HOUSE_NUMBER";
    public final static String HOUSE_NAME = "HOUSE_NAME";
    public final static String POI = "POI";
    public final static String STREET = "STREET";
    public final static String SUBSUBLOCALITY = "SUBSUBLOCALITY";
    public final static String SUB_LOCALITY = "SUB_LOCALITY";
    public final static String LOCALITY = "LOCALITY";
    public final static String VILLAGE = "VILLAGE";
    public final static String SUB_DISTRICT = "SUB_DISTRICT";
    public final static String DISTRICT = "DISTRICT";
    public final static String CITY = "CITY";
    public final static String STATE = "STATE";
    public final static String PINCODE = "PINCODE";

    public final static int HOUSE_NUMBER_ZOOM = 18;
    public final static int HOUSE_NAME_ZOOM = 18;
    public final static int SUBSUBLOCALITY_ZOOM = 16;
    public final static int POI_ZOOM = 17;
    public final static int STREET_ZOOM = 17;
    public final static int SUB_LOCALITY_ZOOM = 15;
    public final static int LOCALITY_ZOOM = 14;
    public final static int VILLAGE_ZOOM = 15;
    public final static int SUB_DISTRICT_ZOOM = 14;
    public final static int DISTRICT_ZOOM = 13;
    public final static int CITY_ZOOM = 13;
    public final static int STATE_ZOOM = 12;
    public final static int PINCODE_ZOOM = 14;

    /**
     * Null, or any string that is not one of the constants (including a different case such as
     * city), falls through to 18, the same zoom as a house number. For example, CITY gives 13.
     */
    public static int getZoomLevel(String priority) {
        if (null != priority) {
            switch (priority) {
                case HOUSE_NUMBER:
                    return HOUSE_NUMBER_ZOOM;
                case HOUSE_NAME:
                    return HOUSE_NAME_ZOOM;
                case SUBSUBLOCALITY:
                    return SUBSUBLOCALITY_ZOOM;
                case POI:
                    return POI_ZOOM;
                case STREET:
                    return STREET_ZOOM;
                case SUB_LOCALITY:
                    return SUB_LOCALITY_ZOOM;
                case LOCALITY:
                    return LOCALITY_ZOOM;
                case SUB_DISTRICT:
                    return SUB_DISTRICT_ZOOM;
                case DISTRICT:
                    return DISTRICT_ZOOM;
                case CITY:
                    return CITY_ZOOM;
                case STATE:
                    return STATE_ZOOM;
                case VILLAGE:
                    return VILLAGE_ZOOM;
                case PINCODE:
                    return PINCODE_ZOOM;
            }
        }

        return 18;
    }

    /**
     * Return display name of Place based on type
     * @return  Display Name of type
     */
    public String getDisplayName(){
        // A null type is replaced with POI on the object itself, so later reads of type also see
        // POI; switching on null would throw a NullPointerException.
        type= type!=null? type:POI;
        switch (type){
            case HOUSE_NUMBER:
                return getCommaSeparatedName(new String[]{houseNumber, subLocality, locname, city, state});
            case HOUSE_NAME:
                return getCommaSeparatedName(new String[]{houseName, subLocality, locname, city, state});
            case SUBSUBLOCALITY:
                return getCommaSeparatedName(new String[]{subLocality, locname, city, state});
            // PINCODE joins the same parts as HOUSE_NAME, and pin itself is not among them.
            case PINCODE:
                return getCommaSeparatedName(new String[]{houseName, subLocality, locname, city, state});
            case POI:
                return getCommaSeparatedName(new String[]{poiname, houseName, subLocality, locname, city, state});
            case STREET:
                return getCommaSeparatedName(new String[]{street, subLocality, locname, city, state});
            case SUB_LOCALITY:
                return getCommaSeparatedName(new String[]{subLocality, locname, city, state});
            case VILLAGE:
                return getCommaSeparatedName(new String[]{village, distname, city, state});
            case LOCALITY:
                return getCommaSeparatedName(new String[]{locname, city, state});
            case SUB_DISTRICT:
                return getCommaSeparatedName(new String[]{subDistrict, distname, city, state});
            case DISTRICT:
                return getCommaSeparatedName(new String[]{distname, city, state});
            case CITY:
                return getCommaSeparatedName(new String[]{city, state});
            case STATE:
                return getCommaSeparatedName(new String[]{state});
            // Any type not listed, such as a lowercase value, gets the longest chain, starting at
            // poiname.
            default:
                return getCommaSeparatedName(new String[]{poiname, houseNumber, subLocality, locname, subDistrict, distname, city, state});
        }
    }

    /**
     * Separate passed Strings with a comma, skipping null, "null" and too short ones
     * @param names  An array of Strings
     * @return  Comma Separated String
     */
    private String getCommaSeparatedName(String[] names) {
        StringBuilder buf=new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            String name= names[i];
            // For example, {" 12B ", "NULL", "7", "Sector 4"} yields "12B, Sector 4". A separator
            // goes only between kept parts, and when every part is skipped the result is an empty
            // string.
            if (name!= null && !name.trim().equalsIgnoreCase("null") && name.trim().length() > 1) {
                if (buf.length() > 0) {
                    buf.append(", ");
                }
                buf.append(name.trim());
            }
        }
        return buf.toString();
    }

    /**
     * poiname is left out.
     */
    public String getFullAddress() {
        return getFullAddress(false);
    }

    public String getFullAddress(boolean includePoiName){
        StringBuilder buf=new StringBuilder();
        try{
            // poiname is appended as it is, without the trimming, null-word and length checks used
            // for the other parts.
            if(poiname!=null && includePoiName){
                buf.append(poiname);
            }
            if(houseNumber!= null && !houseNumber.trim().equalsIgnoreCase("null")&& houseNumber.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(houseNumber.trim());
            }
            if(houseName!= null && !houseName.trim().equalsIgnoreCase("null")&& houseName.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(houseName.trim());
            }
            if(street!= null && !street.trim().equalsIgnoreCase("null")&& street.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(street.trim());
            }
            if(subLocality!= null && !subLocality.trim().equalsIgnoreCase("null")&& subLocality.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(subLocality.trim());
            }
            // address sits between subLocality and locname, and city comes before distname; both
            // orders differ from getDisplayName.
            if(address!= null && !address.trim().equalsIgnoreCase("null")&& address.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(address.trim());
            }
            if(locname!= null && !locname.trim().equalsIgnoreCase("null")&& locname.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(locname.trim());
            }
            if(city!= null && !city.trim().equalsIgnoreCase("null")&& city.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(city.trim());
            }
            if(distname!= null && !distname.trim().equalsIgnoreCase("null")&& distname.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(distname.trim());
            }

            if(state!= null && !state.trim().equalsIgnoreCase("null")&& state.trim().length()>1){
                if(buf.length()>0)
                    buf.append(", ");
                buf.append(state.trim());
            }

            // The pin is joined with a hyphen instead of a comma: state Alpha and pin 123456 give
            // "Alpha- 123456". When nothing comes before it, the pin stands alone.
            if(pin!= null && !pin.trim().equalsIgnoreCase("null") && pin.trim().length()>1){
                if(buf.length()>0)
                    buf.append("- ");
                buf.append(pin.trim());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return buf.toString();
    }

    public GeoPoint getGeoPoint(){
        // latitude/longitude is used only when latitude is above 0. A zero or negative latitude
        // falls back to lat/lng, which may also be 0.
        if(latitude>0) {
            return new GeoPoint(latitude, longitude);
        } else {
            return new GeoPoint(lat, lng);
        }
    }

    public String getDistanceInUnit(){
        if(distance<1000){
            return distance+" M";
        }else{
            // With the pattern #.##, at most two decimals are kept and trailing zeros are dropped,
            // so 1234 gives "1.23 KM" and 2000 gives "2 KM". The decimal separator follows the
            // default locale.
            DecimalFormat dfmt = new DecimalFormat("#.##");
            float f=distance/1000f;
            return dfmt.format(f)+" KM";
        }
    }
}
