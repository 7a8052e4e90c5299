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
 * Abstract, so JAXB never creates a plain Service. Unmarshalling an element of this type needs an
 * xsi:type naming one of the listed subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service")
@XmlSeeAlso({
    // Lists the concrete subclasses so JAXB knows them when binding this abstract type; a new
    // service subclass must be added here to be marshalled polymorphically.
    Rest_Service_Basetype.class,
    GEOLOCATOR_SERVICE_Config.class,
    Ogc_Service.class,
    OSM_MAPSERVICE_Config.class,
    Ags_Rest_Service_Basetype.class,
    BING_MAPSERVICE_Config.class
})
public abstract class Service
    extends LocalizedConfigParameter
    implements Serializable
{

    private static final long serialVersionUID = 44441L;
    // Required attribute, but the adapter keeps it as an untyped Object, so callers cannot assume
    // a String or number.
    @XmlAttribute(name = "id_mapservice", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Mapservice;
    // A static field is never bound by field access, so this attribute is not read from or written
    // to XML; the license level is fixed per class.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    // Boxed so an absent attribute stays null rather than zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Handle ID of the mapservice.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Mapservice() {
        // Null when the object was built without the attribute. required = true marks the schema
        // only and is not checked while unmarshalling unless validation is enabled.
        return id_Mapservice;
    }

    /**
     * Sets the value of the id_Mapservice property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Mapservice(Object value) {
        // No type check here; whatever is stored goes to the adapter on the next marshal.
        this.id_Mapservice = value;
    }

    /**
     * Gets the value of the rowID property.
     * @return : Long
     *
     */
    public Long getRowID() {
        // Null means the RowID attribute was absent.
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
