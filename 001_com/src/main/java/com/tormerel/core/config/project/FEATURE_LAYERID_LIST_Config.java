/*
 * Binds the FEATURE_LAYERID_LIST root element: a required, repeated FEATURE_LAYERID_MAPPING child
 * list plus a RowID attribute. JAXB fills the fields directly. There is no list setter, so callers
 * change the mappings through the list the getter returns.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "feature_LAYERID_MAPPINGS"
})
@XmlRootElement(name = "FEATURE_LAYERID_LIST")
public class FEATURE_LAYERID_LIST_Config
    extends LocalizedConfigParameter
    implements Serializable
{

	private static final long serialVersionUID = 44441L;
    @XmlElement(name = "FEATURE_LAYERID_MAPPING", required = true)
    protected List<FEATURE_LAYERID_MAPPING_Config> feature_LAYERID_MAPPINGS = new FixedList<FEATURE_LAYERID_MAPPING_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // If the list is null, a new FixedList is created and stored, so this never returns null and
    // callers always get the live list held by the object.
    public List<FEATURE_LAYERID_MAPPING_Config> getFEATURE_LAYERID_MAPPINGS() {
        if (feature_LAYERID_MAPPINGS == null) {
            feature_LAYERID_MAPPINGS = new FixedList<FEATURE_LAYERID_MAPPING_Config>();
        }
        return this.feature_LAYERID_MAPPINGS;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
