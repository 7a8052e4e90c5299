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
 * Toolbox option for labeling .
 * 
 * <p>Java-Klasse für tool_multifeature_label complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_multifeature_label", propOrder = {
    "label_STYLES"
})
@XmlRootElement(name = "TOOL_MULTIFEATURE_LABEL")
public class TOOL_MULTIFEATURE_LABEL_Config
    extends Tool_Base_Standard
    implements Serializable
{

    // All tool config classes in this set share this serial version, so a changed field layout
    // here does not by itself change the value that serialized instances are checked against.
    private final static long serialVersionUID = 44441L;
    // Each LABEL_STYLE child element becomes one entry, in document order; with no such elements
    // the list stays empty rather than null.
    @XmlElement(name = "LABEL_STYLE")
    protected List<LABEL_STYLE_Config> label_STYLES = new FixedList<LABEL_STYLE_Config>();
    // Held as an untyped value converted by AnySimpleTypeAdapter, so callers must check its
    // runtime type before use.
    @XmlAttribute(name = "ref_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    // Every attribute below is a wrapper type so that an absent attribute stays null; the getters
    // then return the default, and null is never written back to XML as a value.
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
    @XmlAttribute(name = "label_rotation")
    protected Multifeature_Label_Rotation_List label_Rotation;
    @XmlAttribute(name = "show_styles_dialog")
    protected Boolean show_Styles_Dialog;
    @XmlAttribute(name = "show_fields_dialog")
    protected Boolean show_Fields_Dialog;

    /**
     * Gets the value of the label_STYLES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the label_STYLES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLABEL_STYLES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.tormerel.core.config.project.LABEL_STYLE_Config }
     * 
     * 
     */
    public List<LABEL_STYLE_Config> getLABEL_STYLES() {
        // The field is initialised at declaration, but deserialization or a subclass can leave it
        // null, so the list is created on first access and later calls return the same live
        // instance.
        if (label_STYLES == null) {
            label_STYLES = new FixedList<LABEL_STYLE_Config>();
        }
        return this.label_STYLES;
    }

    /**
     * Ruft den Wert der ref_Layerid_Mapping-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    /**
     * Legt den Wert der ref_Layerid_Mapping-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    /**
     * Ruft den Wert der use_Fieldnames-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Fieldnames() {
        // An absent use_fieldnames attribute reads as false.
        if (use_Fieldnames == null) {
            return false;
        }
        return use_Fieldnames;
    }

    /**
     * Legt den Wert der use_Fieldnames-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Fieldnames(Boolean value) {
        this.use_Fieldnames = value;
    }

    /**
     * Ruft den Wert der label_Splitter-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel_Splitter() {
        // An absent label_splitter reads as a single space; an explicitly set empty string is
        // returned unchanged, not replaced by the default.
        if (label_Splitter == null) {
            return " ";
        }
        return label_Splitter;
    }

    /**
     * Legt den Wert der label_Splitter-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel_Splitter(String value) {
        this.label_Splitter = value;
    }

    /**
     * Ruft den Wert der label_Font-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Font_List }
     *     
     */
    public Font_List getLabel_Font() {
        // An absent label_font reads as ARIAL, so callers never receive null.
        if (label_Font == null) {
            return Font_List.ARIAL;
        }
        return label_Font;
    }

    /**
     * Legt den Wert der label_Font-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Font_List }
     *     
     */
    public void setLabel_Font(Font_List value) {
        this.label_Font = value;
    }

    /**
     * Ruft den Wert der label_Style-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Fontstyle_List }
     *     
     */
    public Fontstyle_List getLabel_Style() {
        // An absent label_style reads as REGULAR.
        if (label_Style == null) {
            return Fontstyle_List.REGULAR;
        }
        return label_Style;
    }

    /**
     * Legt den Wert der label_Style-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Fontstyle_List }
     *     
     */
    public void setLabel_Style(Fontstyle_List value) {
        this.label_Style = value;
    }

    /**
     * Ruft den Wert der label_Size-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLabel_Size() {
        // A fresh BigInteger of 10 is built on every call, so callers may not rely on getting the
        // same instance back; compare with equals.
        if (label_Size == null) {
            return new BigInteger("10");
        }
        return label_Size;
    }

    /**
     * Legt den Wert der label_Size-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLabel_Size(BigInteger value) {
        this.label_Size = value;
    }

    /**
     * Ruft den Wert der label_Text_Color-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel_Text_Color() {
        // The default is a comma-separated component string, "0,0,0"; any value set here is
        // returned as given, without checking its format.
        if (label_Text_Color == null) {
            return "0,0,0";
        }
        return label_Text_Color;
    }

    /**
     * Legt den Wert der label_Text_Color-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel_Text_Color(String value) {
        this.label_Text_Color = value;
    }

    /**
     * Ruft den Wert der use_Background-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Background() {
        // An absent use_background reads as false, so the background color below only matters once
        // it is set to true.
        if (use_Background == null) {
            return false;
        }
        return use_Background;
    }

    /**
     * Legt den Wert der use_Background-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Background(Boolean value) {
        this.use_Background = value;
    }

    /**
     * Ruft den Wert der label_Text_Bgcolor-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel_Text_Bgcolor() {
        // Default background color string used when the attribute is missing, in the same
        // comma-separated form as the text color.
        if (label_Text_Bgcolor == null) {
            return "235,242,249";
        }
        return label_Text_Bgcolor;
    }

    /**
     * Legt den Wert der label_Text_Bgcolor-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel_Text_Bgcolor(String value) {
        this.label_Text_Bgcolor = value;
    }

    /**
     * Ruft den Wert der label_Line_Size-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLabel_Line_Size() {
        // A fresh BigInteger of 1 is returned when label_line_size is absent.
        if (label_Line_Size == null) {
            return new BigInteger("1");
        }
        return label_Line_Size;
    }

    /**
     * Legt den Wert der label_Line_Size-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLabel_Line_Size(BigInteger value) {
        this.label_Line_Size = value;
    }

    /**
     * Ruft den Wert der label_Line_Color-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel_Line_Color() {
        // An absent label_line_color reads as "0,0,0", the same default as the text color.
        if (label_Line_Color == null) {
            return "0,0,0";
        }
        return label_Line_Color;
    }

    /**
     * Legt den Wert der label_Line_Color-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel_Line_Color(String value) {
        this.label_Line_Color = value;
    }

    /**
     * Ruft den Wert der label_Rotation-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Multifeature_Label_Rotation_List }
     *     
     */
    public Multifeature_Label_Rotation_List getLabel_Rotation() {
        // An absent label_rotation reads as the first-feature-parallel constant, so this getter
        // never returns null.
        if (label_Rotation == null) {
            return Multifeature_Label_Rotation_List.PARALLEL___TO___FIRST___FEATURE____WITH___RESPECT___TO___DIRECTION___OF___CUT___LINE__;
        }
        return label_Rotation;
    }

    /**
     * Legt den Wert der label_Rotation-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Multifeature_Label_Rotation_List }
     *     
     */
    public void setLabel_Rotation(Multifeature_Label_Rotation_List value) {
        this.label_Rotation = value;
    }

    /**
     * Ruft den Wert der show_Styles_Dialog-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_Styles_Dialog() {
        // Both dialog flags default to true when absent, unlike the other booleans in this class,
        // which default to false.
        if (show_Styles_Dialog == null) {
            return true;
        }
        return show_Styles_Dialog;
    }

    /**
     * Legt den Wert der show_Styles_Dialog-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_Styles_Dialog(Boolean value) {
        this.show_Styles_Dialog = value;
    }

    /**
     * Ruft den Wert der show_Fields_Dialog-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_Fields_Dialog() {
        if (show_Fields_Dialog == null) {
            return true;
        }
        return show_Fields_Dialog;
    }

    /**
     * Legt den Wert der show_Fields_Dialog-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_Fields_Dialog(Boolean value) {
        this.show_Fields_Dialog = value;
    }

}
