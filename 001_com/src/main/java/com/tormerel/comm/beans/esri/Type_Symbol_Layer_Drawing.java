/*
 * Drawing bean that holds a list of symbol layers as elements, plus a type and a
 * useSymbolLayerDrawing flag as attributes. Symbol layers are added through the live list from
 * getSymbolLayers, while the type and the flag have setters.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Enables more complex symbology.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_layer_drawing", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "symbolLayers"
})
public class Type_Symbol_Layer_Drawing extends AJAXBBean {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Symbol_Layer> symbolLayers;
    @XmlAttribute(name = "type")
    protected String type;
    // A wrapper Boolean, so an absent attribute stays null rather than false. Unboxing the result
    // of isUseSymbolLayerDrawing needs a null check.
    @XmlAttribute(name = "useSymbolLayerDrawing")
    protected Boolean useSymbolLayerDrawing;
    
    /**
     * Symbol layers.
     */
    public List<Type_Symbol_Layer> getSymbolLayers() {
        // The list is created on first access, so a drawing with no symbol layers returns an empty
        // list and writes no symbolLayers elements.
        if (symbolLayers == null) {
            symbolLayers = new ArrayList<Type_Symbol_Layer>();
        }
        return this.symbolLayers;
    }
    
    /**
     * Symbol type.
     */
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public Boolean isUseSymbolLayerDrawing() {
        return useSymbolLayerDrawing;
    }
    
    public void setUseSymbolLayerDrawing(Boolean useSymbolLayerDrawing) {
        this.useSymbolLayerDrawing = useSymbolLayerDrawing;
    }
}
