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
 * This holds the buffer polygon symbol; unset attributes fall back to the defaults in the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "POLYGONSYMBOL_BUFFER")
public class POLYGONSYMBOL_BUFFER_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;
	
	@XmlAttribute(name = "fillcolor")
	protected String fillcolor;
    @XmlAttribute(name = "outlinecolor")
    protected String outlinecolor;
    @XmlAttribute(name = "filltype")
    protected Filltype_List filltype;
    @XmlAttribute(name = "outlinetype")
    protected Linetype_List outlinetype;
    @XmlAttribute(name = "outlinewidth")
    protected BigInteger outlinewidth;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

	/**
	 * Gets the value of the fillcolor property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFillcolor() {
		// The fill and outline both default to "0,255,0".
		if (fillcolor == null) {
			return "0,255,0";
		} else {
			return fillcolor;
		}
	}

	/**
	 * Sets the value of the fillcolor property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFillcolor(String value) {
		this.fillcolor = value;
	}

	/**
	 * Gets the value of the outlinecolor property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getOutlinecolor() {
		if (outlinecolor == null) {
			return "0,255,0";
		} else {
			return outlinecolor;
		}
	}

	/**
	 * Sets the value of the outlinecolor property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setOutlinecolor(String value) {
		this.outlinecolor = value;
	}

	/**
	 * Gets the value of the filltype property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Filltype_List }
	 *     
	 */
	public Filltype_List getFilltype() {
		// The default fill is DIAGONAL___CROSS with a SOLID outline.
		if (filltype == null) {
			return Filltype_List.DIAGONAL___CROSS;
		} else {
			return filltype;
		}
	}

	/**
	 * Sets the value of the filltype property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Filltype_List }
	 *     
	 */
	public void setFilltype(Filltype_List value) {
		this.filltype = value;
	}

	/**
	 * Gets the value of the outlinetype property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Linetype_List }
	 *     
	 */
	public Linetype_List getOutlinetype() {
		if (outlinetype == null) {
			return Linetype_List.SOLID;
		} else {
			return outlinetype;
		}
	}

	/**
	 * Sets the value of the outlinetype property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Linetype_List }
	 *     
	 */
	public void setOutlinetype(Linetype_List value) {
		this.outlinetype = value;
	}

	/**
	 * Gets the value of the outlinewidth property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getOutlinewidth() {
		// The outline width defaults to 2 and the transparency to 15; each is a new BigInteger per
		// call.
		if (outlinewidth == null) {
			return new BigInteger("2");
		} else {
			return outlinewidth;
		}
	}

	/**
	 * Sets the value of the outlinewidth property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setOutlinewidth(BigInteger value) {
		this.outlinewidth = value;
	}

	/**
	 * Gets the value of the transparency property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getTransparency() {
		if (transparency == null) {
			return new BigInteger("15");
		} else {
			return transparency;
		}
	}

	/**
	 * Sets the value of the transparency property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setTransparency(BigInteger value) {
		this.transparency = value;
	}

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
