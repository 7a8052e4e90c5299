/*
 * Binds a TARGET_LAYER XML element that has attributes only: a required ref_layerid_mapping of any
 * simple type, an optional use_mapview flag and an optional RowID. It has no child elements, so
 * @XmlType declares no propOrder.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TARGET_LAYER")
public class TARGET_LAYER_Config
 extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    @XmlAttribute(name = "use_mapview")
    protected Boolean use_Mapview;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    /**
     * An absent attribute reads as false, and setting null restores that default. The check also
     * keeps a null Boolean from being unboxed.
     */
    public boolean isUse_Mapview() {
        if (use_Mapview == null) {
            return false;
        } else {
            return use_Mapview;
        }
    }

    public void setUse_Mapview(Boolean value) {
        this.use_Mapview = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
