/*
 * Holds the LAYERID_LIST element, an ordered list of LAYERID_MAPPING children plus an optional
 * RowID. Mappings are added or removed through the live list from getLAYERID_MAPPINGS because no
 * setter exists. A new instance starts with an empty list even though the element is marked
 * required.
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

/**
 * Liste der Zuordnungen von Layern zu ihren IDs
 */
//<xsd:element name = "LAYERID_LIST">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"layerid_MAPPINGS"})
@XmlRootElement(name = "LAYERID_LIST")
public class LAYERID_LIST_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Elemente
    @XmlElement(name = "LAYERID_MAPPING", required = true)
    protected List<LAYERID_MAPPING_Config> layerid_MAPPINGS = new FixedList();
    
    //Attribute
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Getter/Setter
    public List<LAYERID_MAPPING_Config> getLAYERID_MAPPINGS() {
        // Recreates the list if the field became null, so this getter never returns null and an
        // absent mapping set reads as size 0.
        if (this.layerid_MAPPINGS == null) {
            this.layerid_MAPPINGS = new FixedList();
        }
        return this.layerid_MAPPINGS;
    }
    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
