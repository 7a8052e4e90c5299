package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for basemap_reference_base complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basemap_reference_base")
@XmlRootElement(name = "BASEMAP_MODEL_REFERENCE")
public class BASEMAP_MODEL_REFERENCE_Config extends LocalizedConfigParameter
        implements Serializable {

    /**
     * This serialVersionUID is shared across these config classes and must remain stable for
     * serialized instances.
     */
    private static final long serialVersionUID = 44441L;

    /**
     * This references a basemap model id. Its type comes from AnySimpleTypeAdapter, and nothing
     * here checks that the target exists.
     */
    @XmlAttribute(name = "ref_basemap_model", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Basemap_Model;
    /**
     * A null value here means the attribute is absent. The getter reports AUTO in that case
     * without storing it.
     */
    @XmlAttribute(name = "switcher_active")
    protected Status_On_Off_List switcher_Active;
    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    @XmlAttribute(name = "isexpd")
    protected Boolean isexpd;
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Get the value of the ref_Basemap_Model property.
     *
     * Possible object is {@link Object }
     */
    public Object getRef_Basemap_Model() {
        return ref_Basemap_Model;
    }

    /**
     * Set the value of the ref_Basemap_Model property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setRef_Basemap_Model(Object value) {
        this.ref_Basemap_Model = value;
    }

    /**
     * Get the value of the switcher_Active property.
     *
     * Possible object is {@link Status_On_Off_List }
     */
    public Status_On_Off_List getSwitcher_Active() {
        // The default AUTO is returned but not written back, so marshalling keeps the attribute
        // absent.
        if (switcher_Active == null) {
            return Status_On_Off_List.AUTO;
        } else {
            return switcher_Active;
        }
    }

    /**
     * Set the value of the switcher_Active property.
     *
     * @param value allowed object is {@link Status_On_Off_List }
     */
    public void setSwitcher_Active(Status_On_Off_List value) {
        this.switcher_Active = value;
    }

    /**
     * Get the value of the expandable property.
     *
     */
    public boolean isExpandable() {
        // An absent attribute reads as false. This avoids a NullPointerException from unboxing
        // null.
        if (expandable == null) {
            return false;
        } else {
            return expandable;
        }
    }

    /**
     * Set the value of the expandable property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setExpandable(Boolean value) {
        this.expandable = value;
    }

    /**
     * Get the value of the isexpd property.
     *
     */
    public boolean isIsexpd() {
        // An absent isexpd is treated as false. A null value would otherwise fail on unboxing.
        if (isexpd == null) {
            return false;
        } else {
            return isexpd;
        }
    }

    /**
     * Set the value of the isexpd property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsexpd(Boolean value) {
        this.isexpd = value;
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
