/*
 * Represents the LAYERGROUPING element as one ordered list that mixes LAYERGROUP and GROUPEDLAYER
 * children through their common supertype Toc_Baselayer, plus an optional RowID. The list has no
 * setter, so callers change the grouping by editing the live list returned by getElements.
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
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"elements"})
@XmlRootElement(name = "LAYERGROUPING")
public class LAYERGROUPING_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Elemente
    @XmlElements({
    // When reading, JAXB chooses the concrete class from the element name, and when writing it
    // chooses the element name from the object's class. This keeps the XML order of mixed groups
    // and layers in a single list.
    @XmlElement(name = "LAYERGROUP", type = LAYERGROUP_Config.class), 
    @XmlElement(name = "GROUPEDLAYER", type = GROUPEDLAYER_Config.class)
    })
    protected List<Toc_Baselayer> elements = new FixedList();
    
    //Attribute
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Getter/Setter
    public List<Toc_Baselayer> getElements() {
        if (this.elements == null) {
            this.elements = new FixedList();
        }
        return this.elements;
    }

    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
