/*
 * Abstract base for symbol beans. It holds a list of color components and a symbol type attribute.
 * @XmlSeeAlso registers the six concrete subclasses, so a JAXB context built from this type also
 * knows them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Core symbol definition that is extended.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "colors"
})
@XmlSeeAlso({
    // If a subclass were left out of this list, JAXB could not bind it when only the base type is
    // known to the context.
    Type_Symbol_Pfs.class,
    Type_Symbol_Pms.class,
    Type_Symbol_Ts.class,
    Type_Symbol_Sms.class,
    Type_Symbol_Sls.class,
    Type_Symbol_Sfs.class
})
public abstract class Type_Symbol extends AJAXBBean {
    
    // Each component is written as its own color element holding one integer, in list order.
    @XmlElement(name = "color", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> colors;
    @XmlAttribute(name = "type")
    protected Enum_Symbol_Type type;
    
    /**
     * Symbol color components.
     */
    public List<Integer> getColors() {
        // The list is created lazily, giving callers a live empty list to add components to. There
        // is no setter.
        if (colors == null) {
            colors = new ArrayList<Integer>();
        }
        return this.colors;
    }
    
    /**
     * Symbol type.
     */
    public Enum_Symbol_Type getType() {
        return type;
    }
    
    public void setType(Enum_Symbol_Type type) {
        this.type = type;
    }
}
