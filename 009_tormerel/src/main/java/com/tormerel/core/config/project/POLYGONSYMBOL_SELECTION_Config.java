/*
 * Holds the symbol settings bound to a POLYGONSYMBOL_SELECTION XML element, with the same
 * attributes and defaults as the buffer symbol except the two colour defaults, which are
 * "0,255,255". JAXB fills the fields directly, and every getter but the row id's returns a fixed
 * default while its field is null.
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
 * Because access is by field, an omitted attribute leaves its field null on reading and stays
 * omitted on writing; the defaults exist only at the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="POLYGONSYMBOL_SELECTION")
public class POLYGONSYMBOL_SELECTION_Config extends ProjectConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
//	Fillcolor
	@XmlAttribute(name="fillcolor")
	protected String fillcolor;	
	public String getFillcolor() {
		// Null, not an empty string, triggers the default, and setting null later restores it.
		if (fillcolor == null)
			return "0,255,255";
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
			return "0,255,255";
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
		// Unset fill type reads as DIAGONAL___CROSS.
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
		// Unset transparency reads as 15, built as a new BigInteger per call; no range is enforced
		// on stored values.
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
	 * Row id has no default and may be null.
	 */
	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}//end class
