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
 * symbolLayers is the only child element, and the attributes are outside propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_layer_drawing", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "symbolLayers"
})
public class Type_Symbol_Layer_Drawing extends AJAXBBean {

    // Element fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Symbol_Layer> symbolLayers;
    // Attribute Fields
    @XmlAttribute(name = "type")
    protected String type;
    // This is the Boolean wrapper: it is null when absent and not taken as false. Unboxing
    // isUseSymbolLayerDrawing without a null check throws an exception.
    @XmlAttribute(name = "useSymbolLayerDrawing")
    protected Boolean useSymbolLayerDrawing;

    /**
     * Gets the value of the symbolLayers property.
     *
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the symbolLayers property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     * getSymbolLayers().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list
     * {@link Type_Symbol_Layer }
     *
     *
     * @return the symbolLayers
     */
    public List<Type_Symbol_Layer> getSymbolLayers() {
        // The list is created on first access, so getSymbolLayers never returns null. An empty
        // list is still written out as no elements.
        if (symbolLayers == null) {
            symbolLayers = new ArrayList<Type_Symbol_Layer>();
        }
        return this.symbolLayers;
    }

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
     * @return the useSymbolLayerDrawing
     */
    public Boolean isUseSymbolLayerDrawing() {
        return useSymbolLayerDrawing;
    }

    /**
     * @param useSymbolLayerDrawing the useSymbolLayerDrawing to set
     */
    public void setUseSymbolLayerDrawing(Boolean useSymbolLayerDrawing) {
        this.useSymbolLayerDrawing = useSymbolLayerDrawing;
    }

}
