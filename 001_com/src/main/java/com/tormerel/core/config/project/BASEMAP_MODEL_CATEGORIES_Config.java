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
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for the BASEMAP_MODEL_CATEGORIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        {"basemap_MODEL_CATEGORIES"})
@XmlRootElement(name = "BASEMAP_MODEL_CATEGORIES")
public class BASEMAP_MODEL_CATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

    // All these classes share this serialVersionUID. Changing it breaks deserialization of stored
    // instances.
    private static final long serialVersionUID = 44441L;

    // At least one BASEMAP_MODEL_CATEGORY element is required by the schema. An empty list is
    // still possible when building in code.
    @XmlElement(name = "BASEMAP_MODEL_CATEGORY", required = true)
    protected List<BASEMAP_MODEL_CATEGORY_Config> basemap_MODEL_CATEGORIES = new FixedList<BASEMAP_MODEL_CATEGORY_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the basemap_MODEL_CATEGORIES property.
     *
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the basemap_MODEL_CATEGORIES property.
     *
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getBASEMAP_MODEL_CATEGORIES().add(newItem);
     * </pre>
     *
     * Objects of the following type(s) are allowed in the list
     * {@link BASEMAP_MODEL_CATEGORY_Config }
     */
    public List<BASEMAP_MODEL_CATEGORY_Config> getBASEMAP_MODEL_CATEGORIES() {
        // This guards against a null list so callers can always add to the returned live list.
        if (basemap_MODEL_CATEGORIES == null) {
            basemap_MODEL_CATEGORIES = new FixedList<BASEMAP_MODEL_CATEGORY_Config>();
        }
        return this.basemap_MODEL_CATEGORIES;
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
