package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * LABEL_STYLE element. Every attribute except RowID has a getter default, so getters return a
 * usable value even when the attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "label_Style_Name" })
@XmlRootElement(name = "LABEL_STYLE")
public class LABEL_STYLE_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    // Required child element, but the getter applies no default and returns null if it is missing.
    @XmlElement(name = "label_style_name", required = true)
    protected Label_Style_Name_Config label_Style_Name;
    @XmlAttribute(name = "label_font")
    protected Font_List       label_Font;
    @XmlAttribute(name = "label_style")
    protected Fontstyle_List  label_Style;
    // Kept as BigInteger to match the XML integer type; the default is created fresh on each call.
    @XmlAttribute(name = "label_size")
    protected BigInteger      label_Size;
    // Colors are stored as comma-separated strings, for example "255,0,0", and are not parsed or
    // validated here.
    @XmlAttribute(name = "label_text_color")
    protected String          label_Text_Color;
    @XmlAttribute(name = "use_background")
    protected Boolean         use_Background;
    @XmlAttribute(name = "label_text_bgcolor")
    protected String          label_Text_Bgcolor;
    @XmlAttribute(name = "label_line_size")
    protected BigInteger      label_Line_Size;
    @XmlAttribute(name = "label_line_color")
    protected String          label_Line_Color;
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the label_Style_Name property.
     * 
     * @return possible object is {@link Label_Style_Name_Config }
     * 
     */
    public Label_Style_Name_Config getLabel_Style_Name() {
        return label_Style_Name;
    }

    /**
     * Sets the value of the label_Style_Name property.
     * 
     * @param value allowed object is {@link Label_Style_Name_Config }
     * 
     */
    public void setLabel_Style_Name(Label_Style_Name_Config value) {
        this.label_Style_Name = value;
    }

    /**
     * Gets the value of the label_Font property.
     * 
     * @return possible object is {@link Font_List }
     * 
     */
    public Font_List getLabel_Font() {
        // An absent font defaults to ARIAL.
        if (label_Font == null) {
            return Font_List.ARIAL;
        } else {
            return label_Font;
        }
    }

    /**
     * Sets the value of the label_Font property.
     * 
     * @param value allowed object is {@link Font_List }
     * 
     */
    public void setLabel_Font(Font_List value) {
        this.label_Font = value;
    }

    /**
     * Gets the value of the label_Style property.
     * 
     * @return possible object is {@link Fontstyle_List }
     * 
     */
    public Fontstyle_List getLabel_Style() {
        // An absent style defaults to REGULAR.
        if (label_Style == null) {
            return Fontstyle_List.REGULAR;
        } else {
            return label_Style;
        }
    }

    /**
     * Sets the value of the label_Style property.
     * 
     * @param value allowed object is {@link Fontstyle_List }
     * 
     */
    public void setLabel_Style(Fontstyle_List value) {
        this.label_Style = value;
    }

    /**
     * Gets the value of the label_Size property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLabel_Size() {
        // An absent size yields a new BigInteger of 10 on each call. Callers comparing results
        // should use equals, not ==.
        if (label_Size == null) {
            return new BigInteger("10");
        } else {
            return label_Size;
        }
    }

    /**
     * Sets the value of the label_Size property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setLabel_Size(BigInteger value) {
        this.label_Size = value;
    }

    /**
     * Gets the value of the label_Text_Color property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel_Text_Color() {
        // An absent text color defaults to "255,0,0".
        if (label_Text_Color == null) {
            return "255,0,0";
        } else {
            return label_Text_Color;
        }
    }

    /**
     * Sets the value of the label_Text_Color property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLabel_Text_Color(String value) {
        this.label_Text_Color = value;
    }

    /**
     * Gets the value of the use_Background property; false if unset.
     * 
     */
    public boolean isUse_Background() {
        // An absent use_background attribute means false, so the background color below is only a
        // fallback value.
        if (use_Background == null) {
            return false;
        } else {
            return use_Background;
        }
    }

    /**
     * Sets the value of the use_Background property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setUse_Background(Boolean value) {
        this.use_Background = value;
    }

    /**
     * Gets the value of the label_Text_Bgcolor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel_Text_Bgcolor() {
        // An absent background color defaults to "235,242,249", even when use_Background is false.
        if (label_Text_Bgcolor == null) {
            return "235,242,249";
        } else {
            return label_Text_Bgcolor;
        }
    }

    /**
     * Sets the value of the label_Text_Bgcolor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLabel_Text_Bgcolor(String value) {
        this.label_Text_Bgcolor = value;
    }

    /**
     * Gets the value of the label_Line_Size property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLabel_Line_Size() {
        // An absent line size yields a new BigInteger of 1 on each call.
        if (label_Line_Size == null) {
            return new BigInteger("1");
        } else {
            return label_Line_Size;
        }
    }

    /**
     * Sets the value of the label_Line_Size property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setLabel_Line_Size(BigInteger value) {
        this.label_Line_Size = value;
    }

    /**
     * Gets the value of the label_Line_Color property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel_Line_Color() {
        // An absent line color defaults to "0,0,0".
        if (label_Line_Color == null) {
            return "0,0,0";
        } else {
            return label_Line_Color;
        }
    }

    /**
     * Sets the value of the label_Line_Color property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLabel_Line_Color(String value) {
        this.label_Line_Color = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
