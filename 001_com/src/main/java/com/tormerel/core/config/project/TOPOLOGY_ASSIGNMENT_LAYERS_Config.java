/*
 * Holds the JAXB root element TOPOLOGY_ASSIGNMENT_LAYERS, which wraps repeated
 * TOPOLOGY_ASSIGNMENT_LAYER children in one list. The list has no setter: unmarshalling fills the
 * field directly, and code adds entries through the list the getter returns.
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
@XmlType(name = "", propOrder = "topology_ASSIGNMENT_LAYERS")
@XmlRootElement(name = "TOPOLOGY_ASSIGNMENT_LAYERS")
public class TOPOLOGY_ASSIGNMENT_LAYERS_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    /**
     * The schema marks this element as required, and the field is created eagerly so that
     * unmarshalling can append each child to it.
     */
    @XmlElement(name = "TOPOLOGY_ASSIGNMENT_LAYER", required = true)
    protected List<TOPOLOGY_ASSIGNMENT_LAYER_Config> topology_ASSIGNMENT_LAYERS = new FixedList<TOPOLOGY_ASSIGNMENT_LAYER_Config>();

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Returns the live list rather than a copy, so changes made by the caller change this config.
     * If the field is null, a new empty list is created and kept first, so the result is never
     * null.
     */
    public List<TOPOLOGY_ASSIGNMENT_LAYER_Config> getTOPOLOGY_ASSIGNMENT_LAYERS()
    {
        if (topology_ASSIGNMENT_LAYERS == null)
        {
            topology_ASSIGNMENT_LAYERS = new FixedList<TOPOLOGY_ASSIGNMENT_LAYER_Config>();
        }

        return topology_ASSIGNMENT_LAYERS;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }

}
