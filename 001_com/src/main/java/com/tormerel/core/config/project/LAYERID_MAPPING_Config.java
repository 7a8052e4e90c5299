/*
 * Binds one LAYERID_MAPPING element, which carries a map-service reference, a layer identifier and
 * its own mapping ID as XML attributes. Two of the three required attributes are declared as
 * anySimpleType and stored as Object through AnySimpleTypeAdapter. Callers must therefore check or
 * cast their runtime type before use. The getters and setters return and store the fields without
 * defaults or conversion.
 */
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
 * Ordnet einem Kartendienst einen Layer-Bezeichner zu
 */
//<xsd:element name = "LAYERID_MAPPING">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LAYERID_MAPPING")
public class LAYERID_MAPPING_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Attribute
    @XmlAttribute(name = "ref_mapservice", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapservice;
    
    /**
     * A plain String, unlike the two Object-typed attributes, so callers can use it without a
     * cast.
     */
    @XmlAttribute(name = "layer_identifier", required = true)
    protected String layer_Identifier;
    
    /**
     * The required flag only marks the attribute in the schema mapping. A newly constructed
     * instance still has all three fields null until they are set from XML or through the setters.
     */
    @XmlAttribute(name = "id_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Layerid_Mapping;
    
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Getter/Setter
    /**
     * Verweis auf den Kartendienst
     */
    public Object getRef_Mapservice() {
             return this.ref_Mapservice;
    }    
    public void setRef_Mapservice(Object value) {
             this.ref_Mapservice = value;
    }    
    /**
     * Bezeichner des Layers im Kartendienst
     */
    public String getLayer_Identifier() {
             return this.layer_Identifier;
    }    
    public void setLayer_Identifier(String value) {
             this.layer_Identifier = value;
    }    
    public Object getId_Layerid_Mapping() {
             return this.id_Layerid_Mapping;
    }    
    public void setId_Layerid_Mapping(Object value) {
             this.id_Layerid_Mapping = value;
    }    
    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
