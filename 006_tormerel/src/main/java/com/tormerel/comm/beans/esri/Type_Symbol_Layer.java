package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This type holds attributes only. All three are free strings, and nothing here checks them
 * against each other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Symbol_Layer extends AJAXBBean {

    // Attribute Fields
    @XmlAttribute(name = "type")
    protected String type;
    /**
     * This is not linked to any symbol object here. It is plain text.
     */
    @XmlAttribute(name = "symbolReferenceName")
    protected String symbolReferenceName;
    /**
     * Absent attributes stay null, and nothing here checks the name for uniqueness.
     */
    @XmlAttribute(name = "symbolLayerName")
    protected String symbolLayerName;

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the symbolReferenceName
     */
    public String getSymbolReferenceName() {
        return symbolReferenceName;
    }

    /**
     * @param symbolReferenceName the symbolReferenceName to set
     */
    public void setSymbolReferenceName(String symbolReferenceName) {
        this.symbolReferenceName = symbolReferenceName;
    }

    /**
     * @return the symbolLayerName
     */
    public String getSymbolLayerName() {
        return symbolLayerName;
    }

    /**
     * @param symbolLayerName the symbolLayerName to set
     */
    public void setSymbolLayerName(String symbolLayerName) {
        this.symbolLayerName = symbolLayerName;
    }

}
