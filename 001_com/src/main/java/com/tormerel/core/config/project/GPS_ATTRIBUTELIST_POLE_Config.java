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
 * The order is pole height first, then altitude, then altitude accuracy. Only the pole height
 * element is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gps_ATTRIBUTE_POLE_HEIGHT", "gps_ATTRIBUTE_ALTITUDE", "gps_ATTRIBUTE_ALTITUDE_ACCURACY" })
@XmlRootElement(name = "GPS_ATTRIBUTELIST_POLE")
public class GPS_ATTRIBUTELIST_POLE_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Required in the schema, but it stays null until it is set or unmarshalled.
	@XmlElement(name = "GPS_ATTRIBUTE_POLE_HEIGHT", required = true)
	protected GPS_ATTRIBUTE_POLE_HEIGHT_Config gps_ATTRIBUTE_POLE_HEIGHT;
	// Optional. It reuses the same element type as the top-level altitude entry.
	@XmlElement(name = "GPS_ATTRIBUTE_ALTITUDE")
	protected GPS_ATTRIBUTE_ALTITUDE_Config gps_ATTRIBUTE_ALTITUDE;
	@XmlElement(name = "GPS_ATTRIBUTE_ALTITUDE_ACCURACY")
	protected GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config gps_ATTRIBUTE_ALTITUDE_ACCURACY;
	// Static constant. Field-access binding does not map statics, so it does not appear in the
	// XML.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	// Optional. It is null if absent.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the gpsPOLEHEIGHT property.
	 * 
	 * @return possible object is {@link GPS_ATTRIBUTE_POLE_HEIGHT_Config }
	 */
	public GPS_ATTRIBUTE_POLE_HEIGHT_Config getGPS_ATTRIBUTE_POLE_HEIGHT() {
		return gps_ATTRIBUTE_POLE_HEIGHT;
	}

	/**
	 * Sets the value of the gpsPOLEHEIGHT property.
	 * 
	 * @param value allowed object is {@link GPS_ATTRIBUTE_POLE_HEIGHT_Config }
	 */
	public void setGPS_ATTRIBUTE_POLE_HEIGHT(GPS_ATTRIBUTE_POLE_HEIGHT_Config value) {
		this.gps_ATTRIBUTE_POLE_HEIGHT = value;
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
