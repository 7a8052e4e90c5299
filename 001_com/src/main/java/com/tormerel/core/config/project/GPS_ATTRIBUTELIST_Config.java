package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the seven optional child elements. Each field must appear here
 * exactly once or JAXB fails at context creation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gps_ATTRIBUTE_LAT", "gps_ATTRIBUTE_LON", "gps_ATTRIBUTE_ACCURACY", "gps_ATTRIBUTE_ALTITUDE",
		"gps_ATTRIBUTE_ALTITUDE_ACCURACY", "gps_ATTRIBUTE_TIMESTAMP", "gps_ATTRIBUTELIST_POLE" })
@XmlRootElement(name = "GPS_ATTRIBUTELIST")
public class GPS_ATTRIBUTELIST_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// All child elements are optional. Any getter may return null when the element is missing.
	@XmlElement(name = "GPS_ATTRIBUTE_LAT")
	protected GPS_ATTRIBUTE_LAT_Config gps_ATTRIBUTE_LAT;
	@XmlElement(name = "GPS_ATTRIBUTE_LON")
	protected GPS_ATTRIBUTE_LON_Config gps_ATTRIBUTE_LON;
	@XmlElement(name = "GPS_ATTRIBUTE_ACCURACY")
	protected GPS_ATTRIBUTE_ACCURACY_Config gps_ATTRIBUTE_ACCURACY;
	@XmlElement(name = "GPS_ATTRIBUTE_ALTITUDE")
	protected GPS_ATTRIBUTE_ALTITUDE_Config gps_ATTRIBUTE_ALTITUDE;
	@XmlElement(name = "GPS_ATTRIBUTE_ALTITUDE_ACCURACY")
	protected GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config gps_ATTRIBUTE_ALTITUDE_ACCURACY;
	@XmlElement(name = "GPS_ATTRIBUTE_TIMESTAMP")
	protected GPS_ATTRIBUTE_TIMESTAMP_Config gps_ATTRIBUTE_TIMESTAMP;
	// The nested pole list carries its own altitude and accuracy elements, separate from the ones
	// in this class.
	@XmlElement(name = "GPS_ATTRIBUTELIST_POLE")
	protected GPS_ATTRIBUTELIST_POLE_Config gps_ATTRIBUTELIST_POLE;
	// Static final fields are not mapped under field access, so this annotation has no effect on
	// the XML.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	// Optional. It is null if absent.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the gpsATTRIBUTELAT property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_LAT_Config }
	 */
	public GPS_ATTRIBUTE_LAT_Config getGPS_ATTRIBUTE_LAT() {
		return gps_ATTRIBUTE_LAT;
	}

	/**
	 * Sets the value of the gpsATTRIBUTELAT property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_LAT_Config }
	 */
	public void setGPS_ATTRIBUTE_LAT(GPS_ATTRIBUTE_LAT_Config value) {
		this.gps_ATTRIBUTE_LAT = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTELON property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_LON_Config }
	 */
	public GPS_ATTRIBUTE_LON_Config getGPS_ATTRIBUTE_LON() {
		return gps_ATTRIBUTE_LON;
	}

	/**
	 * Sets the value of the gpsATTRIBUTELON property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_LON_Config }
	 */
	public void setGPS_ATTRIBUTE_LON(GPS_ATTRIBUTE_LON_Config value) {
		this.gps_ATTRIBUTE_LON = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTEACCURACY property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_ACCURACY_Config }
	 */
	public GPS_ATTRIBUTE_ACCURACY_Config getGPS_ATTRIBUTE_ACCURACY() {
		return gps_ATTRIBUTE_ACCURACY;
	}

	/**
	 * Sets the value of the gpsATTRIBUTEACCURACY property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_ACCURACY_Config }
	 */
	public void setGPS_ATTRIBUTE_ACCURACY(GPS_ATTRIBUTE_ACCURACY_Config value) {
		this.gps_ATTRIBUTE_ACCURACY = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTEALTITUDE property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_ALTITUDE_Config }
	 */
	public GPS_ATTRIBUTE_ALTITUDE_Config getGPS_ATTRIBUTE_ALTITUDE() {
		return gps_ATTRIBUTE_ALTITUDE;
	}

	/**
	 * Sets the value of the gpsATTRIBUTEALTITUDE property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_ALTITUDE_Config }
	 */
	public void setGPS_ATTRIBUTE_ALTITUDE(GPS_ATTRIBUTE_ALTITUDE_Config value) {
		this.gps_ATTRIBUTE_ALTITUDE = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTEALTITUDEACCURACY property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config }
	 */
	public GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config getGPS_ATTRIBUTE_ALTITUDE_ACCURACY() {
		return gps_ATTRIBUTE_ALTITUDE_ACCURACY;
	}

	/**
	 * Sets the value of the gpsATTRIBUTEALTITUDEACCURACY property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config }
	 */
	public void setGPS_ATTRIBUTE_ALTITUDE_ACCURACY(GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config value) {
		this.gps_ATTRIBUTE_ALTITUDE_ACCURACY = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTETIMESTAMP property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_TIMESTAMP_Config }
	 */
	public GPS_ATTRIBUTE_TIMESTAMP_Config getGPS_ATTRIBUTE_TIMESTAMP() {
		return gps_ATTRIBUTE_TIMESTAMP;
	}

	/**
	 * Sets the value of the gpsATTRIBUTETIMESTAMP property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_TIMESTAMP_Config }
	 */
	public void setGPS_ATTRIBUTE_TIMESTAMP(GPS_ATTRIBUTE_TIMESTAMP_Config value) {
		this.gps_ATTRIBUTE_TIMESTAMP = value;
	}

	/**
	 * Gets the value of the gpsATTRIBUTELISTPOLE property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTELIST_POLE_Config }
	 */
	public GPS_ATTRIBUTELIST_POLE_Config getGPS_ATTRIBUTELIST_POLE() {
		return gps_ATTRIBUTELIST_POLE;
	}

	/**
	 * Sets the value of the gpsATTRIBUTELISTPOLE property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTELIST_POLE_Config }
	 */
	public void setGPS_ATTRIBUTELIST_POLE(GPS_ATTRIBUTELIST_POLE_Config value) {
		this.gps_ATTRIBUTELIST_POLE = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value allowed object is {@link Long }
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
