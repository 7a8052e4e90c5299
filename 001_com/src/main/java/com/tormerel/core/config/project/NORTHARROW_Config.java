package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NORTHARROW_Config complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement (name = "NORTHARROW")
public class NORTHARROW_Config extends LocalizedConfigParameter implements Serializable
{
	private static final long serialVersionUID = 44441L;

    // All attributes are optional; the getters below substitute defaults when one is absent, but
    // the fields themselves stay null.
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "coords")
    protected String coords;
    @XmlAttribute(name = "angle")
    protected Double angle;
    @XmlAttribute(name = "size")
    protected BigInteger size;
    @XmlAttribute(name = "backcolor")
    protected String backcolor;
    // Static fields are not bound by JAXB field access, so this annotation has no effect on
    // marshalling.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
	 * @return the type
	 */
	public String getType() {
		// Absent type falls back to "111".
		if(this.type == null)
			return "111";
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the coords
	 */
	public String getCoords() {
		// Absent coords fall back to "0 0", a space-separated pair.
		if (coords == null)
			return "0 0";
		else
			return coords;
	}

	/**
	 * @param coords the coords to set
	 */
	public void setCoords(String coords) {
		this.coords = coords;
	}

	/**
	 * @return the angle
	 */
	public double getAngle() {
		// Returns primitive double, so a missing angle reads as 0 rather than null.
		if(this.angle == null)
			return 0;
		return angle;
	}

	/**
	 * @param angle the angle to set
	 */
	public void setAngle(Double angle) {
		this.angle = angle;
	}

	/**
	 * @return the size
	 */
	public BigInteger getSize() {
		// A new BigInteger of 30 is built on every call when size is unset.
		if(this.size == null)
			return new BigInteger("30");
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(BigInteger size) {
		this.size = size;
	}

	/**
	 * @return the backcolor
	 */
	public String getBackcolor() {
		// Absent backcolor falls back to "255,255,255", a comma-separated triple.
		if (backcolor == null)
			return "255,255,255";
		else
			return backcolor;
	}

	/**
	 * @param backcolor the backcolor to set
	 */
	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}
