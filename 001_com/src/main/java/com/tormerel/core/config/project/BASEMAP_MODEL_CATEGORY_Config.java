package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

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
 * Java class for the BASEMAP_MODEL_CATEGORY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        {"basemap_Model_Category_Alias"})
@XmlRootElement(name = "BASEMAP_MODEL_CATEGORY")
public class BASEMAP_MODEL_CATEGORY_Config extends LocalizedConfigParameter
        implements Serializable {

    // This serialVersionUID is shared with the other config classes and must stay unchanged for
    // compatibility.
    private static final long serialVersionUID = 44441L;

    // This is a required child element. It is null unless present in the input or set explicitly.
    @XmlElement(name = "basemap_model_category_alias", required = true)
    protected Basemap_Model_Category_Alias_Config basemap_Model_Category_Alias;
    // This identifier is bound through AnySimpleTypeAdapter, so its runtime type depends on that
    // adapter. Compare values accordingly.
    @XmlAttribute(name = "id_basemap_model_category", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Basemap_Model_Category;
    // This is an optional RowID. It is null when the attribute is missing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Get the value of the basemap_Model_Category_Alias property.
     *
     * Possible object is {@link Basemap_Model_Category_Alias_Config }
     */
    public Basemap_Model_Category_Alias_Config getBasemap_Model_Category_Alias() {
        return basemap_Model_Category_Alias;
    }

    /**
     * Set the value of the basemap_Model_Category_Alias property.
     *
     * @param value allowed object is {@link Basemap_Model_Category_Alias_Config
     * }
     */
    public void setBasemap_Model_Category_Alias(Basemap_Model_Category_Alias_Config value) {
        this.basemap_Model_Category_Alias = value;
    }

    /**
     * Get the value of the id_Basemap_Model_Category property.
     *
     * Possible object is {@link Object }
     */
    public Object getId_Basemap_Model_Category() {
        return id_Basemap_Model_Category;
    }

    /**
     * Set the value of the id_Basemap_Model_Category property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setId_Basemap_Model_Category(Object value) {
        this.id_Basemap_Model_Category = value;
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
