package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GEMGISONLINE_CONFIG")
public class GEMGISONLINE_CONFIG_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;
    @XmlAttribute(name = "kgnr_field")
    protected String kgnr_Field;
    @XmlAttribute(name = "gnr_field")
    protected String gnr_Field;
    @XmlAttribute(name = "max_length")
    protected Long max_Length;
    /**
     * A static final field is not bound by field access, so this value is fixed and is never read
     * from the XML.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the kgnr_Field property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKgnr_Field() {
    	// A missing attribute falls back to "KGNR"; callers never get null from this getter.
    	if(kgnr_Field==null)
    		return "KGNR";
    	return kgnr_Field;
    }

    /**
     * Sets the value of the kgnr_Field property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKgnr_Field(String value) {
        this.kgnr_Field = value;
    }

    /**
     * Gets the value of the gnr_Field property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGnr_Field() {
    	// A missing attribute falls back to "GNR".
    	if(gnr_Field==null)
    		return "GNR";
        return gnr_Field;
    }

    /**
     * Sets the value of the gnr_Field property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGnr_Field(String value) {
        this.gnr_Field = value;
    }

    /**
     * Gets the value of the max_Length property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public long getMax_Length() {
    	if(max_Length==null)
    		return 1000;
        return max_Length;
    }

    /**
     * Sets the value of the max_Length property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setMax_Length(Long value) {
        this.max_Length = value;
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
