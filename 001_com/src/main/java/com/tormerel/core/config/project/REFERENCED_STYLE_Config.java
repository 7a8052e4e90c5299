package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for referenced_style complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "REFERENCED_STYLE")
@SuppressWarnings("all")
public class REFERENCED_STYLE_Config extends LocalizedConfigParameter implements Serializable {
    /**
     * The serialVersionUID must stay fixed while serialized instances may still be read back.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * Kept as Object through AnySimpleTypeAdapter; required is not enforced on unmarshal, so it
     * may be null.
     */
    @XmlAttribute(name = "ref_analysis_style", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Analysis_Style;
    /**
     * Static and final, so JAXB does not bind it; the value comes from this declaration, not from
     * any document.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the ref_Analysis_Style property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Analysis_Style() {
        return ref_Analysis_Style;
    }

    /**
     * Sets the value of the ref_Analysis_Style property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Analysis_Style(Object value) {
        this.ref_Analysis_Style = value;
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
