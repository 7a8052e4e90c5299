package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The attribute names are all lower case, unlike the camel-case Java fields. With field access,
 * only the annotation names appear in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_extract_template", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Extract_Template extends AGui5Bean {

    /**
     * The formats are kept as a single String. This class does not split or validate it.
     */
    @XmlAttribute(name = "extractformats")
    protected String extractFormats;
    /**
     * Boxed Integer, null when absent. Check width and height before using them in arithmetic.
     */
    @XmlAttribute(name = "height")
    protected Integer height;
    @XmlAttribute(name = "isdefaulthires")
    protected Boolean isDefaultHires;
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "width")
    protected Integer width;

    public String getExtractFormats() {
        return extractFormats;
    }

    public void setExtractFormats(String value) {
        this.extractFormats = value;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public Boolean getIsDefaultHires() {
        return isDefaultHires;
    }

    public void setIsDefaultHires(Boolean value) {
        this.isDefaultHires = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer value) {
        this.width = value;
    }
}
