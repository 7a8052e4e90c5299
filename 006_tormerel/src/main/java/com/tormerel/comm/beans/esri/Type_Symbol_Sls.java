/*
 * Simple line symbol bean that adds style and width attributes to the color list and type
 * inherited from Type_Symbol; the fill symbol classes use it as their outline.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_sls", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Symbol_Sls extends Type_Symbol {

    // Attribute Fields
    @XmlAttribute(name = "style")
    protected Enum_Sls_Style style;
    @XmlAttribute(name = "width")
    protected Double width;

    /**
     * @return the style
     */
    public Enum_Sls_Style getStyle() {
        return style;
    }

    /**
     * @param style the style to set
     */
    public void setStyle(Enum_Sls_Style style) {
        this.style = style;
    }

    /**
     * @return the width
     */
    public double getWidth() {
        // An absent width reads as 1, not 0, while the field itself stays null so marshalling
        // still omits the attribute.
        if (width == null) {
            return 1;
        } else {
            return width;
        }
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Double width) {
        this.width = width;
    }

}
