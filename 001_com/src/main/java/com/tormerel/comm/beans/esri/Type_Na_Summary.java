package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_na_summary complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_na_summary">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}envelope"/>
 * &lt;/sequence>
 * &lt;attribute name="totalLength" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="totalTime" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="totalDriveTime" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_na_summary", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"envelope"})
public class Type_Na_Summary extends AJAXBBean {

	// The schema makes this element mandatory, but the setter still accepts null. Because access
	// is by field, JAXB reads this field directly, so a null here is left out of the output
	// instead of being reported.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Envelope envelope;

	// The three totals are boxed so that null can stand for an absent attribute. Unboxing a null
	// into a primitive double throws NullPointerException. Attributes are not listed in propOrder,
	// which names elements only.
	@XmlAttribute(name = "totalLength")
	protected Double totalLength;

	@XmlAttribute(name = "totalTime")
	protected Double totalTime;

	// This is held apart from totalTime and nothing relates the two values. Setting one does not
	// change the other.
	@XmlAttribute(name = "totalDriveTime")
	protected Double totalDriveTime;

	/**
	 * Gets the value of the envelope property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Envelope }
	 *
	 */
	public Type_Envelope getEnvelope() {

		return this.envelope;

	}

	/**
	 * Sets the value of the envelope property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Envelope }
	 *
	 */
	public void setEnvelope(Type_Envelope value) {

		this.envelope = value;

	}

	/**
	 * Gets the value of the totalLength property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getTotalLength() {

		// This is null when the parsed XML had no totalLength attribute.
		return this.totalLength;

	}

	/**
	 * Sets the value of the totalLength property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setTotalLength(Double value) {

		this.totalLength = value;

	}

	/**
	 * Gets the value of the totalTime property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getTotalTime() {

		return this.totalTime;

	}

	/**
	 * Sets the value of the totalTime property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setTotalTime(Double value) {

		this.totalTime = value;

	}

	/**
	 * Gets the value of the totalDriveTime property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getTotalDriveTime() {

		return this.totalDriveTime;

	}

	/**
	 * Sets the value of the totalDriveTime property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setTotalDriveTime(Double value) {

		this.totalDriveTime = value;

	}
}
