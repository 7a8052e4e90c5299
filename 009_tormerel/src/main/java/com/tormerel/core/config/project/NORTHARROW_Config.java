/*
 * Binds the NORTHARROW element: type, coords, angle, size, backcolor and RowID attributes, plus
 * three string constants. While a display field is null, its getter returns a fixed default
 * without storing it, so gaps left by unmarshalling stay null and only values set on purpose get
 * marshalled. RowID has no default.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.math.BigInteger;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="")
@XmlRootElement(name="NORTHARROW")
public class NORTHARROW_Config extends ProjectConfigParameter implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	@XmlAttribute(name="type")
	protected String type;
	
	@XmlAttribute(name="technical_name_field")
	public final static String TECHNICAL___NAME___FIELD = "northarrow";
	
	@XmlAttribute(name="technical_name_caption")
	public final static String TECHNICAL___NAME___CAPTION = "northarrow_caption";
	
	@XmlAttribute(name="coords")
	protected String coords;
	
	@XmlAttribute(name="angle")
	protected Double angle;
	
	@XmlAttribute(name="size")
	protected BigInteger size;
	
	@XmlAttribute(name="backcolor")
	protected String backcolor;
	
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";

	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	
	//METHODS & ACCESSOR
	public NORTHARROW_Config() { super(); }
	
	public String getType() {
		
		if(type == null) {
			// An unset type reads as the string "111". The value is kept as a String and never
			// parsed here.
			return "111";
		} else {
			return type;
		}
		
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getCoords() {
		
		if(coords == null) {
			// The default coords are the string "0 0". No format is checked, so a string set by a
			// caller comes back exactly as given.
			return "0 0";
		} else {
			return coords;
		}
		
	}


	public void setCoords(String coords) {
		this.coords = coords;
	}


	/**
	 * Returns a primitive double, and a null field maps to 0.0, so callers cannot tell an unset
	 * angle from an explicit 0.0. setAngle(null) resets it.
	 */
	public double getAngle() {
		
		if(angle == null) {
			return 0.0D;
		} else {
			return angle.doubleValue();
		}
		
	}


	public void setAngle(Double angle) {
		this.angle = angle;
	}


	public BigInteger getSize() {
		
		if(size == null) {
			// While size is unset, each call builds a new BigInteger of 30, so compare results
			// with equals, not ==.
			return new BigInteger("30");
		} else {
			return size;
		}
		
	}


	public void setSize(BigInteger size) {
		this.size = size;
	}


	public String getBackcolor() {
		
		if(backcolor == null) {
			return "255,255,255";
		} else {
			return backcolor;
		}
		
	}


	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
	}


	public Long getRowID() {
		return rowID;
	}


	public void setRowID(Long rowid) {
		this.rowID = rowid;
	}
	
	
	
}
