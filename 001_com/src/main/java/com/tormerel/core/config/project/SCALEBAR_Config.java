package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the SCALEBAR element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"unit_Label", "content"})
@XmlRootElement(name = "SCALEBAR")
public class SCALEBAR_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // This is bound as a child element, not an attribute. Its place ahead of content in propOrder
    // fixes the written order, and propOrder must name this field, so renaming it means updating
    // the XmlType too.
    @XmlElement(name = "unit_label")
    protected Unit_Label_Config unit_Label;
    // The colors and margin are raw attribute text with no format check. Each is null when its
    // attribute is missing.
    @XmlAttribute(name = "backcolor")
    protected String backcolor;
    @XmlAttribute(name = "barcolor1")
    protected String barcolor1;
    @XmlAttribute(name = "barcolor2")
    protected String barcolor2;
    // barheight and font_Size are unbounded BigIntegers, null when absent. intValue keeps only the
    // low 32 bits, so very large values wrap silently on conversion.
    @XmlAttribute(name = "barheight")
    protected BigInteger barheight;
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    @XmlAttribute(name = "font_family")
    protected Font_List font_Family;
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    @XmlAttribute(name = "font_style")
    protected Fontstyle_List font_Style;
    @XmlAttribute(name = "margin")
    protected String margin;
    // This is null when screenlength is absent. The getter returns the wrapper, so unboxing
    // without a check can throw NullPointerException.
    @XmlAttribute(name = "screenlength")
    protected Double screenlength;
    // This is null when the unit attribute is missing, and nothing in this class supplies a
    // default.
    @XmlAttribute(name = "unit")
    protected Scalebar_Unit_List unit;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is null without a RowID attribute.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Unit_Label_Config getUnit_Label() {
        return unit_Label;
    }

    public void setUnit_Label(Unit_Label_Config value) {
        this.unit_Label = value;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String value) {
        this.backcolor = value;
    }

    public String getBarcolor1() {
        return barcolor1;
    }

    public void setBarcolor1(String value) {
        this.barcolor1 = value;
    }

    public String getBarcolor2() {
        return barcolor2;
    }

    public void setBarcolor2(String value) {
        this.barcolor2 = value;
    }

    public BigInteger getBarheight() {
        return barheight;
    }

    public void setBarheight(BigInteger value) {
        this.barheight = value;
    }

    public String getFont_Color() {
        return font_Color;
    }

    public void setFont_Color(String value) {
        this.font_Color = value;
    }

    public Font_List getFont_Family() {
        return font_Family;
    }

    public void setFont_Family(Font_List value) {
        this.font_Family = value;
    }

    public BigInteger getFont_Size() {
        return font_Size;
    }

    public void setFont_Size(BigInteger value) {
        this.font_Size = value;
    }

    public Fontstyle_List getFont_Style() {
        return font_Style;
    }

    public void setFont_Style(Fontstyle_List value) {
        this.font_Style = value;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String value) {
        this.margin = value;
    }

    public Double getScreenlength() {
        return screenlength;
    }

    public void setScreenlength(Double value) {
        this.screenlength = value;
    }

    public Scalebar_Unit_List getUnit() {
        return unit;
    }

    public void setUnit(Scalebar_Unit_List value) {
        this.unit = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
