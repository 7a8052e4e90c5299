package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder lists only the LABEL_STYLE elements, because all other properties are attributes and
 * have no element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_label_", propOrder = {
    "label_STYLES"
})
@XmlRootElement(name = "TOOL_LABEL")
public class TOOL_LABEL_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The list starts non-null, so it is always present on a fresh instance. JAXB adds each
    // LABEL_STYLE element to it in document order.
    @XmlElement(name = "LABEL_STYLE")
    protected List<LABEL_STYLE_Config> label_STYLES = new FixedList<>();
    // The adapter maps the attribute's plain string to an arbitrary Object. Callers must not
    // assume a specific runtime type.
    @XmlAttribute(name = "ref_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    @XmlAttribute(name = "multi_ly_sel")
    protected Boolean multi_Ly_Sel;
    @XmlAttribute(name = "use_fieldnames")
    protected Boolean use_Fieldnames;
    @XmlAttribute(name = "label_splitter")
    protected String label_Splitter;
    @XmlAttribute(name = "label_font")
    protected Font_List label_Font;
    @XmlAttribute(name = "label_style")
    protected Fontstyle_List label_Style;
    @XmlAttribute(name = "label_size")
    protected BigInteger label_Size;
    @XmlAttribute(name = "label_text_color")
    protected String label_Text_Color;
    @XmlAttribute(name = "use_background")
    protected Boolean use_Background;
    @XmlAttribute(name = "label_text_bgcolor")
    protected String label_Text_Bgcolor;
    @XmlAttribute(name = "label_line_size")
    protected BigInteger label_Line_Size;
    @XmlAttribute(name = "label_line_color")
    protected String label_Line_Color;
    @XmlAttribute(name = "show_styles_dialog")
    protected Boolean show_Styles_Dialog;
    @XmlAttribute(name = "show_fields_dialog")
    protected Boolean show_Fields_Dialog;

    /**
     * Gets the value of the label_STYLES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the label_STYLES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLABEL_STYLES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LABEL_STYLE_Config }
     * 
     */
    public List<LABEL_STYLE_Config> getLABEL_STYLES() {
        // This guards against the field having been nulled, for example by deserialization from an
        // older form. The getter therefore never returns null and always hands out the live list.
        if (label_STYLES == null) {
            label_STYLES = new com.tormerel.core.util.FixedList<>();
        }
        return this.label_STYLES;
    }

    /**
     * Gets the value of the ref_Layerid_Mapping property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    /**
     * Sets the value of the ref_Layerid_Mapping property.
     * 
     * @param value allowed object is {@link Object }
     * 
     */
    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    /**
     * Gets the value of the multi_Ly_Sel property.
     * 
     */
    public boolean isMulti_Ly_Sel() {
        // Unlike most flags here, multi_ly_sel defaults to true when absent.
        if (multi_Ly_Sel == null) {
            return true;
        } else {
            return multi_Ly_Sel;
        }
    }

    /**
     * Sets the value of the multi_Ly_Sel property.
     * 
     */
    public void setMulti_Ly_Sel(Boolean value) {
        this.multi_Ly_Sel = value;
    }

    /**
     * Gets the value of the use_Fieldnames property.
     * 
     */
    public boolean isUse_Fieldnames() {
        if (use_Fieldnames == null) {
            return false;
        } else {
            return use_Fieldnames;
        }
    }

    /**
     * Sets the value of the use_Fieldnames property.
     * 
     */
    public void setUse_Fieldnames(Boolean value) {
        this.use_Fieldnames = value;
    }

    /**
     * Gets the value of the label_Splitter property.
     * 
     */
    public String getLabel_Splitter() {
        // A missing splitter defaults to a single space, so fields joined with it stay separated.
        if (label_Splitter == null) {
            return " ";
        } else {
            return label_Splitter;
        }
    }

    /**
     * Sets the value of the label_Splitter property.
     * 
     */
    public void setLabel_Splitter(String value) {
        this.label_Splitter = value;
    }

    /**
     * Gets the value of the label_Font property.
     * 
     * @return possible object is {@link Font_List }
     * 
     */
    public Font_List getLabel_Font() {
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
        // Each call returns a new BigInteger of 10. Since BigInteger is immutable, that only costs
        // an allocation.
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
     */
    public String getLabel_Text_Color() {
        if (label_Text_Color == null) {
            // Colors are kept as comma-separated strings, for example "0,0,0" here. The setters do
            // not check the format.
            return "0,0,0";
        } else {
            return label_Text_Color;
        }
    }

    /**
     * Sets the value of the label_Text_Color property.
     * 
     */
    public void setLabel_Text_Color(String value) {
        this.label_Text_Color = value;
    }

    /**
     * Gets the value of the use_Background property.
     * 
     */
    public boolean isUse_Background() {
        if (use_Background == null) {
            return false;
        } else {
            return use_Background;
        }
    }

    /**
     * Sets the value of the use_Background property.
     * 
     */
    public void setUse_Background(Boolean value) {
        this.use_Background = value;
    }

    /**
     * Gets the value of the label_Text_Bgcolor property.
     * 
     */
    public String getLabel_Text_Bgcolor() {
        if (label_Text_Bgcolor == null) {
            // This default background color applies only when the attribute is absent, whether or
            // not use_background is true.
            return "235,242,249";
        } else {
            return label_Text_Bgcolor;
        }
    }

    /**
     * Sets the value of the label_Text_Bgcolor property.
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
     */
    public String getLabel_Line_Color() {
        if (label_Line_Color == null) {
            return "0,0,0";
        } else {
            return label_Line_Color;
        }
    }

    /**
     * Sets the value of the label_Line_Color property.
     * 
     */
    public void setLabel_Line_Color(String value) {
        this.label_Line_Color = value;
    }

    /**
     * Gets the value of the show_Styles_Dialog property.
     * 
     */
    public boolean isShow_Styles_Dialog() {
        // Both dialog flags default to true, so the dialogs show unless the XML sets them to
        // false.
        if (show_Styles_Dialog == null) {
            return true;
        } else {
            return show_Styles_Dialog;
        }
    }

    /**
     * Sets the value of the show_Styles_Dialog property.
     * 
     */
    public void setShow_Styles_Dialog(Boolean value) {
        this.show_Styles_Dialog = value;
    }

    /**
     * Gets the value of the show_Fields_Dialog property.
     * 
     */
    public boolean isShow_Fields_Dialog() {
        if (show_Fields_Dialog == null) {
            return true;
        } else {
            return show_Fields_Dialog;
        }
    }

    /**
     * Sets the value of the show_Fields_Dialog property.
     * 
     */
    public void setShow_Fields_Dialog(Boolean value) {
        this.show_Fields_Dialog = value;
    }

}
