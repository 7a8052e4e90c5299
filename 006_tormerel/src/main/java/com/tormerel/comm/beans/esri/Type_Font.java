/*
 * Describes a font as five optional XML attributes for JAXB: a family string, a numeric size, and
 * three enum values for style, weight and decoration.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_font", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Font
    extends AJAXBBean
{

    @XmlAttribute(name = "family")
    protected String family;
    /**
     * Size is a Double wrapper, so an absent size stays null rather than 0.0, and no range check
     * is applied to zero or negative values.
     */
    @XmlAttribute(name = "size")
    protected Double size;
    /**
     * Style, weight and decoration are set independently, so any combination is accepted,
     * including all three left null.
     */
    @XmlAttribute(name = "style")
    protected Enum_Font_Style style;
    @XmlAttribute(name = "weight")
    protected Enum_Font_Weight weight;
    @XmlAttribute(name = "decoration")
    protected Enum_Font_Decoration decoration;

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public Double getSize() {
        return size;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public Enum_Font_Style getStyle() {
        return style;
    }

    public void setStyle(Enum_Font_Style style) {
        this.style = style;
    }

    public Enum_Font_Weight getWeight() {
        return weight;
    }

    public void setWeight(Enum_Font_Weight weight) {
        this.weight = weight;
    }

    public Enum_Font_Decoration getDecoration() {
        return decoration;
    }

    public void setDecoration(Enum_Font_Decoration decoration) {
        this.decoration = decoration;
    }

}
