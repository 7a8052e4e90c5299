package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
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
 * <p>
 * Java class for the BASEMAP_MODELS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        {"basemap_MODEL_BLANK",
                "basemap_MODELS"})
@XmlRootElement(name = "BASEMAP_MODELS")
public class BASEMAP_MODELS_Config extends LocalizedConfigParameter implements Serializable {

    // All of these config classes share the same serialVersionUID. Changing it makes previously
    // serialized instances fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // This is optional in the schema, so it stays null when the element is absent.
    @XmlElement(name = "BASEMAP_MODEL_BLANK")
    protected BASEMAP_MODEL_BLANK_Config basemap_MODEL_BLANK;
    // Field access binds repeated BASEMAP_MODEL elements straight into this list. Its order
    // follows document order.
    @XmlElement(name = "BASEMAP_MODEL")
    protected List<BASEMAP_MODEL_Config> basemap_MODELS = new FixedList<BASEMAP_MODEL_Config>();
    // A missing attribute leaves this null. isShow_Switcher reads null as false.
    @XmlAttribute(name = "show_switcher")
    protected Boolean show_Switcher;
    // This is bound through AnySimpleTypeAdapter, so the getter returns whatever object that
    // adapter produced rather than a fixed type.
    @XmlAttribute(name = "ref_basemap_model_default")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Basemap_Model_Default;
    // When the attribute is absent this stays null, and the getter substitutes COMPACT.
    @XmlAttribute(name = "basemapmodelswitch_type")
    protected Basemapmodelswitch_Type_List basemapmodelswitch_Type;
    // This is a constant attribute. It is static and final, so binding cannot overwrite it.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Get the value of the basemap_MODEL_BLANK property.
     *
     * Possible object is {@link BASEMAP_MODEL_BLANK_Config }
     */
    public BASEMAP_MODEL_BLANK_Config getBASEMAP_MODEL_BLANK() {
        return basemap_MODEL_BLANK;
    }

    /**
     * Set the value of the basemap_MODEL_BLANK property.
     *
     * @param value allowed object is {@link BASEMAP_MODEL_BLANK_Config }
     */
    public void setBASEMAP_MODEL_BLANK(BASEMAP_MODEL_BLANK_Config value) {
        this.basemap_MODEL_BLANK = value;
    }

    /**
     * Gets the value of the basemap_MODELS property.
     *
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the basemap_MODELS property.
     *
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getBASEMAP_MODELS().add(newItem);
     * </pre>
     *
     * Objects of the following type(s) are allowed in the list
     * {@link BASEMAP_MODEL_Config }
     */
    public List<BASEMAP_MODEL_Config> getBASEMAP_MODELS() {
        // This recreates the list if it was set to null, for example through field access. Callers
        // therefore never receive null.
        if (basemap_MODELS == null) {
            basemap_MODELS = new FixedList<BASEMAP_MODEL_Config>();
        }
        return this.basemap_MODELS;
    }

    /**
     * Get the value of the show_Switcher property.
     *
     */
    public boolean isShow_Switcher() {
        // An absent attribute means false. Unboxing null directly would throw
        // NullPointerException.
        if (show_Switcher == null) {
            return false;
        } else {
            return show_Switcher;
        }
    }

    /**
     * Set the value of the show_Switcher property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setShow_Switcher(Boolean value) {
        this.show_Switcher = value;
    }

    /**
     * Get the value of the ref_Basemap_Model_Default property.
     *
     * Possible object is {@link Object }
     */
    public Object getRef_Basemap_Model_Default() {
        return ref_Basemap_Model_Default;
    }

    /**
     * Set the value of the ref_Basemap_Model_Default property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setRef_Basemap_Model_Default(Object value) {
        this.ref_Basemap_Model_Default = value;
    }

    /**
     * Get the value of the basemapmodelswitch_Type property.
     *
     * Possible object is {@link Basemapmodelswitch_Type_List }
     */
    public Basemapmodelswitch_Type_List getBasemapmodelswitch_Type() {
        // This supplies the default COMPACT without storing it, so marshalling still omits the
        // attribute.
        if (basemapmodelswitch_Type == null) {
            return Basemapmodelswitch_Type_List.COMPACT;
        } else {
            return basemapmodelswitch_Type;
        }
    }

    /**
     * Set the value of the basemapmodelswitch_Type property.
     *
     * @param value allowed object is {@link Basemapmodelswitch_Type_List }
     */
    public void setBasemapmodelswitch_Type(Basemapmodelswitch_Type_List value) {
        this.basemapmodelswitch_Type = value;
    }

    /**
     * Get the value of the rowID property.
     *
     * Possible object is {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Set the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
