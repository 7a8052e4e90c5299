/*
 * Symbol layer bean made only of three string attributes: a type, a symbol reference name and a
 * symbol layer name. JAXB binds the fields directly, and the accessors only get and set them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Advanced symbology key/id definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Symbol_Layer extends AJAXBBean {
    
    /**
     * Stored as a plain string, so the value is not checked against any fixed set of symbol types.
     */
    @XmlAttribute(name = "type")
    protected String type;
    /**
     * The two names are kept independently. Nothing here links them or requires either one to be
     * present.
     */
    @XmlAttribute(name = "symbolReferenceName")
    protected String symbolReferenceName;
    @XmlAttribute(name = "symbolLayerName")
    protected String symbolLayerName;
    
    /**
     * Symbol type.
     */
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Reference name.
     */
    public String getSymbolReferenceName() {
        return symbolReferenceName;
    }
    
    public void setSymbolReferenceName(String symbolReferenceName) {
        this.symbolReferenceName = symbolReferenceName;
    }
    
    /**
     * Layer name.
     */
    public String getSymbolLayerName() {
        return symbolLayerName;
    }
    
    public void setSymbolLayerName(String symbolLayerName) {
        this.symbolLayerName = symbolLayerName;
    }
}
