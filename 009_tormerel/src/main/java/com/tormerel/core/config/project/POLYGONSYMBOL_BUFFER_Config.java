/*
 * Holds the symbol settings bound to a POLYGONSYMBOL_BUFFER XML element: fill and outline colour
 * strings, fill and outline types, outline width, transparency and a row id. JAXB fills the fields
 * directly, and each getter except the row id's replaces a null field with a fixed default.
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

/**
 * Field access means JAXB reads and writes the fields, not the getters, so a null field is
 * marshalled with no attribute and the getter defaults never reach the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="POLYGONSYMBOL_BUFFER")
public class POLYGONSYMBOL_BUFFER_Config extends ProjectConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
//	Fillcolor
	@XmlAttribute(name="fillcolor")
	protected String fillcolor;	
	public String getFillcolor() {
		// Only null gets the default "0,255,0"; an empty string is returned unchanged.
		if (fillcolor == null)
			return "0,255,0";
		else		
		return fillcolor;
	}
	public void setFillcolor(String fillcolor) {
		this.fillcolor = fillcolor;
	}
//	Outlinecolor
	@XmlAttribute(name="outlinecolor")
	protected String outlinecolor;
	public String getOutlinecolor() {
		if (outlinecolor == null)
			return "0,255,0";
		else
		return outlinecolor;
	}
	public void setOutlinecolor(String outlinecolor) {
		this.outlinecolor = outlinecolor;
	}
//	Filltype
	@XmlAttribute(name="filltype")
	protected Filltype_List filltype;	
	public Filltype_List getFilltype() {
		if (filltype == null)
			return Filltype_List.DIAGONAL___CROSS;
		else			
		return filltype;
	}
	public void setFilltype(Filltype_List filltype) {
		this.filltype = filltype;
	}
//	Linetype
	@XmlAttribute(name="outlinetype")	
	protected Linetype_List outlinetype;
	public Linetype_List getOutlinetype() {
		// Unset outline type reads as SOLID.
		if (outlinetype == null)
			return Linetype_List.SOLID;
		else		
		return outlinetype;
	}
	public void setOutlinetype(Linetype_List outlinetype) {
		this.outlinetype = outlinetype;
	}
//	Outlinewidth
	@XmlAttribute(name="outlinewidth")	
	protected BigInteger outlinewidth;
	public BigInteger getOutlinewidth() {
		// A new BigInteger is built per call while unset; stored widths are returned unchecked,
		// zero or negative included.
		if (outlinewidth == null)
			return new BigInteger("2");
		else		
		return outlinewidth;
	}
	public void setOutlinewidth(BigInteger outlinewidth) {
		this.outlinewidth = outlinewidth;
	}
//	Transparency
	@XmlAttribute(name="transparency")	
	protected BigInteger transparency;
	public BigInteger getTransparency() {
		if (transparency == null)
			return new BigInteger("15");
		else		
		return transparency;
	}
	public void setTransparency(BigInteger transparency) {
		this.transparency = transparency;
	}
//	WebOffice - Lizenz
	@XmlAttribute(name="lic")	
	public static final String LIC = "WebOffice Basic";
//	RowID
	@XmlAttribute(name="RowID")	
	protected Long rowID;
	/**
	 * No default here: returns null until set or unmarshalled from RowID.
	 */
	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}//end class
