package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Bound to the VALIDATION_INFO root element through its fields, not its accessors. The empty type
 * name makes the XML type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "VALIDATION_INFO")
public class VALIDATION_INFO_Config extends LocalizedConfigParameter implements Serializable{

	/**
	 * Every config class here shares this serialVersionUID, so changing the fields without
	 * changing it leaves old serialized forms readable but possibly mismatched.
	 */
	private static final long serialVersionUID = 44441L;
	
	/**
	 * Required in the schema. JAXB does not enforce this on unmarshal unless schema validation is
	 * turned on, so the field may still be null.
	 */
	@XmlAttribute(name = "severity", required = true)
    protected Severity_List severity;
    @XmlAttribute(name = "info", required = true)
    protected String info;
    @XmlAttribute(name = "reference", required = true)
    protected String reference;
    /**
     * Mapped as xs:dateTime. The calendar keeps the timezone exactly as given in the XML, which
     * may be none.
     */
    @XmlAttribute(name = "save_time", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar save_Time;
    /**
     * The only optional attribute in this class. It stays null when the element carries no RowID.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the severity property.
     * 
     * @return
     *     possible object is
     *     {@link Severity_List }
     *     
     */
    public Severity_List getSeverity() {
        return severity;
    }

    /**
     * Sets the value of the severity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Severity_List }
     *     
     */
    public void setSeverity(Severity_List value) {
        this.severity = value;
    }

    /**
     * Gets the value of the info property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInfo() {
        return info;
    }

    /**
     * Sets the value of the info property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInfo(String value) {
        this.info = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReference(String value) {
        this.reference = value;
    }

    /**
     * Gets the value of the save_Time property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getSave_Time() {
        return save_Time;
    }

    /**
     * Sets the value of the save_Time property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setSave_Time(XMLGregorianCalendar value) {
        this.save_Time = value;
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
