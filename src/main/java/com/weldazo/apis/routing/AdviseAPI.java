package com.weldazo.apis.routing;

import com.google.gson.annotations.Expose;
import com.weldazo.util.GeoPoint;

/**
 * <Strong>AdviseAPI</Strong> set route advises like route direction.
 */
class AdviseAPI {

	@Expose
	private long exit_nr;
	@Expose
	private long icon_id;
	@Expose
	private long meters;
	@Expose
	private GeoLocationAPI pt;
	@Expose
	private long seconds;
	@Expose
	private String text;

	

	/**
	 * Getter for exit number (used for highway signs)
	 * @return exit_nr
	 */
	public long getExit_nr() {
		return exit_nr;
	}

	/**
	 * Setter for exit number (used for highway signs)
	 * @param exit_nr
	 */
	public void setExit_nr(long exit_nr) {
		this.exit_nr = exit_nr;
	}

	/**
	 * Getter method for icon id
	 * @return icon_id
	 */
	public long getIcon_id() {
		return icon_id;
	}

	/**
	 * Setter method for icon id
	 * @param icon_id
	 */
	public void setIcon_id(long icon_id) {
		this.icon_id = icon_id;
	}

	/**
	 * Getter method to get adviser path length in meters
	 * @return adviser path length in meters
	 */
	public long getMeters() {
		return meters;
	}

	/**
	 * Setter method to set adviser path length in meters
	 * @param meters
	 */
	public void setMeters(long meters) {
		this.meters = meters;
	}

	/**
	 * A geo location point. (latitude, longitude)
	 * 
	 * @return geo location point
	 */
	public GeoLocationAPI getPt() {
		return pt;
	}

	/**
	 * A geo location point. (latitude, longitude)
	 * 
	 * @param pt
	 *            position of object
	 */
	public void setPt(GeoLocationAPI pt) {
		this.pt = pt;
	}

	/**
	 * Getter method for expected time to pass through advised section
	 * 
	 * @return the seconds
	 */
	public long getSeconds() {
		return seconds;
	}

	/**
	 * Setter method for expected time to pass through advised section
	 * 
	 * @param seconds
	 *            the seconds to set
	 */
	public void setSeconds(long seconds) {
		this.seconds = seconds;
	}

	/**
	 * Getter method to show HTML text.
	 * 
	 * @return HTML text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Setter method to HTML text
	 * 
	 * @param text
	 *            HTML text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Getter method for GeoPoint
	 * 
	 * @return geopoint contains lat lon instance
	 */
	public GeoPoint getGeoPoint() {

		// pt must be non-null. If the response carries no point, this method and getAdvise throw a
		// NullPointerException.
		return new GeoPoint(pt.getLat(), pt.getLng());
	}

	/**
	 * Converts this advice to the public Advise type: meters becomes distance and seconds becomes
	 * duration. exit_nr is not copied. For trips merged by DirectionManager.mergeTrips, meters
	 * already includes the offset added there.
	 */
	public Advise getAdvise() {
		Advise mAdvise = new Advise();
		mAdvise.setDistance(this.meters);
		mAdvise.setDuration(this.seconds);
		mAdvise.setGeoPoint(getGeoPoint());
		mAdvise.setIconId(this.icon_id);
		mAdvise.setHtmlInstructions(text);
		
		return mAdvise;
	}
}
