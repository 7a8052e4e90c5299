package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Concrete, unlike Service, so a plain snaplayer_base can be unmarshalled and marshalled as well
 * as the two listed subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snaplayer_base")
@XmlSeeAlso({
    // Registers both subclasses for JAXB; a new snaplayer subclass must be listed here to bind
    // polymorphically.
    SNAPLAYER_Config.class,
    SNAPLAYERPROFILE_Config.class
})
public class Snaplayer_Base
    extends LocalizedConfigParameter
    implements Serializable
{

    private static final long serialVersionUID = 44441L;
    // Required, yet held as Object through the adapter, so its runtime type depends on the parsed
    // value.
    @XmlAttribute(name = "id_snaplayer", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Snaplayer;
    // Boxed Boolean: isEnable_Line_Snap returns null when the attribute is absent, so callers must
    // handle null before unboxing.
    @XmlAttribute(name = "enable_line_snap")
    protected Boolean enable_Line_Snap;
    // Static, so JAXB field access ignores it; it is not carried in XML despite the annotation.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Standard";
    // Boxed, so an absent RowID stays null rather than zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Handle ID of the snaplayer.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Snaplayer() {
        // Null when built without the attribute; required = true is not enforced while
        // unmarshalling without schema validation.
        return id_Snaplayer;
    }

    /**
     * Sets the value of the id_Snaplayer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Snaplayer(Object value) {
        this.id_Snaplayer = value;
    }

    /**
     * Gets the value of the enable_Line_Snap property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnable_Line_Snap() {
        // Returns the field unchanged, with none of the defaults Spatial_Analysis_Task's getters
        // supply, so absent and false stay distinct.
        return enable_Line_Snap;
    }

    /**
     * Sets the value of the enable_Line_Snap property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnable_Line_Snap(Boolean value) {
        // Passing null removes enable_line_snap from the next marshalled output.
        this.enable_Line_Snap = value;
    }

    /**
     * Gets the value of the rowID property.
     * @return : Long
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
