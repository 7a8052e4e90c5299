package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract JAXB base for the comparison operators listed in XmlSeeAlso; the subclasses are
 * registered here so that an xsi:type of syn_equals, syn_like and so on resolves to the right
 * class when unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_comparison", propOrder = {
    "input_LIST_ADVANCED",
    "big_INPUT_LIST",
    "input_LIST",
    "input_TEXT",
    "params"
})
@XmlSeeAlso({
    // Adding a new comparison subclass without listing it here leaves JAXB unable to bind that
    // type through this base.
    Syn_Between.class,
    Syn_Like.class,
    Syn_Equals.class,
    Syn_Greater.class,
    Syn_Smaller.class
})
public abstract class Syn_Comparison
    extends LocalizedConfigParameter
    implements Serializable
{

    // All classes in this package share the same serialVersionUID, so changing fields breaks
    // deserialization of older serialized instances unless this value is changed too.
    private final static long serialVersionUID = 44441L;
    // Each input element is an optional single child, null when absent. Nothing here stops several
    // from being set at once, and propOrder fixes their output order before PARAM.
    @XmlElement(name = "INPUT_LIST_ADVANCED")
    protected Input_List_Advanced input_LIST_ADVANCED;
    @XmlElement(name = "BIG_INPUT_LIST")
    protected BIG_INPUT_LIST_Config big_INPUT_LIST;
    @XmlElement(name = "INPUT_LIST")
    protected INPUT_LIST_Config input_LIST;
    @XmlElement(name = "INPUT_TEXT")
    protected INPUT_TEXT_Config input_TEXT;
    // Initialised eagerly, but JAXB or a setter-free copy can still leave it null, which getPARAMS
    // guards against.
    @XmlElement(name = "PARAM")
    protected List<PARAM_Config> params = new FixedList<PARAM_Config>();
    // Kept as a nullable Boolean so an absent attribute stays absent when marshalling; isValmustbe
    // maps null to false.
    @XmlAttribute(name = "valmustbe")
    protected Boolean valmustbe;
    // Plain string with no default; null when the attribute is absent.
    @XmlAttribute(name = "hierarchical_pos")
    protected String hierarchical_Pos;
    // Boxed like valmustbe, so setNegate(null) leaves the attribute out of marshalled XML.
    @XmlAttribute(name = "negate")
    protected Boolean negate;
    // Required in the schema; the adapter lets any simple XML type arrive, so callers must not
    // assume a particular Java type for this value.
    @XmlAttribute(name = "ref_searchfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Searchfield;
    // Boxed, so an absent RowID is null rather than zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der input_LIST_ADVANCED-Eigenschaft ab.
     * 
     * @return 
     *     possible object is
     *     {@link Input_List_Advanced }
     *     
     */
    public Input_List_Advanced getINPUT_LIST_ADVANCED() {
        // Null when no INPUT_LIST_ADVANCED child was present.
        return input_LIST_ADVANCED;
    }

    /**
     * Legt den Wert der input_LIST_ADVANCED-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Input_List_Advanced }
     *     
     */
    public void setINPUT_LIST_ADVANCED(Input_List_Advanced value) {
        // Replaces any previous value; null drops the element from marshalled output.
        this.input_LIST_ADVANCED = value;
    }

    /**
     * Ruft den Wert der big_INPUT_LIST-Eigenschaft ab.
     * 
     * @return 
     *     possible object is
     *     {@link BIG_INPUT_LIST_Config }
     *     
     */
    public BIG_INPUT_LIST_Config getBIG_INPUT_LIST() {
        // Null when no BIG_INPUT_LIST child was present.
        return big_INPUT_LIST;
    }

    /**
     * Legt den Wert der big_INPUT_LIST-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BIG_INPUT_LIST_Config }
     *     
     */
    public void setBIG_INPUT_LIST(BIG_INPUT_LIST_Config value) {
        // Null removes BIG_INPUT_LIST from output; the previous value is not kept.
        this.big_INPUT_LIST = value;
    }

    /**
     * Ruft den Wert der input_LIST-Eigenschaft ab.
     * 
     * @return 
     *     possible object is
     *     {@link INPUT_LIST_Config }
     *     
     */
    public INPUT_LIST_Config getINPUT_LIST() {
        // Null when no INPUT_LIST child was present.
        return input_LIST;
    }

    /**
     * Legt den Wert der input_LIST-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link INPUT_LIST_Config }
     *     
     */
    public void setINPUT_LIST(INPUT_LIST_Config value) {
        // Null removes INPUT_LIST from marshalled output.
        this.input_LIST = value;
    }

    /**
     * Ruft den Wert der input_TEXT-Eigenschaft ab.
     * 
     * @return 
     *     possible object is
     *     {@link INPUT_TEXT_Config }
     *     
     */
    public INPUT_TEXT_Config getINPUT_TEXT() {
        // Null when no INPUT_TEXT child was present.
        return input_TEXT;
    }

    /**
     * Legt den Wert der input_TEXT-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link INPUT_TEXT_Config }
     *     
     */
    public void setINPUT_TEXT(INPUT_TEXT_Config value) {
        // Null removes INPUT_TEXT from marshalled output.
        this.input_TEXT = value;
    }

    /**
     * Gets the value of the params property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the params property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPARAMS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PARAM_Config }
     * 
     * 
     */
    public List<PARAM_Config> getPARAMS() {
        // Lazily recreates the list so callers never receive null; the returned list is live, and
        // additions go straight into this object.
        if (params == null) {
            params = new FixedList<PARAM_Config>();
        }
        // Returns the same list on each call while the field is not reset, so a caller can keep
        // the reference and fill it later.
        return this.params;
    }

    /**
     * Ruft den Wert der valmustbe-Eigenschaft ab.
     * 
     */
    public boolean isValmustbe() {
        // A missing valmustbe attribute reads as false.
        if (valmustbe == null) {
            return false;
        } else {
            // Unboxing happens only after the null check, so this cannot throw.
            return valmustbe;
        }
    }

    /**
     * Legt den Wert der valmustbe-Eigenschaft fest.
     * 
     */
    public void setValmustbe(Boolean value) {
        // Null is accepted: the attribute is then omitted, and isValmustbe reads false again.
        this.valmustbe = value;
    }

    /**
     * Ruft den Wert der hierarchical_Pos-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHierarchical_Pos() {
        // No default is supplied, so callers must handle null.
        return hierarchical_Pos;
    }

    /**
     * Legt den Wert der hierarchical_Pos-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHierarchical_Pos(String value) {
        this.hierarchical_Pos = value;
    }

    /**
     * Ruft den Wert der negate-Eigenschaft ab.
     * 
     */
    public boolean isNegate() {
        // A missing negate attribute reads as false, so the comparison is not inverted by default.
        if (negate == null) {
            return false;
        } else {
            return negate;
        }
    }

    /**
     * Legt den Wert der negate-Eigenschaft fest.
     * 
     */
    public void setNegate(Boolean value) {
        // Null omits negate from output, and isNegate falls back to false.
        this.negate = value;
    }

    /**
     * Ruft den Wert der ref_Searchfield-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Searchfield() {
        return ref_Searchfield;
    }

    /**
     * Legt den Wert der ref_Searchfield-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Searchfield(Object value) {
        // No type check: any object is stored and handed to the adapter when marshalling.
        this.ref_Searchfield = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        // Null when the attribute was absent.
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
