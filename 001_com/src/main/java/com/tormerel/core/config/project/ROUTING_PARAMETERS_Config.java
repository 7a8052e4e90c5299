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
 * Wraps any number of ROUTING_PARAMETER children; zero is allowed because the element is not
 * required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routing_PARAMETERS" })
@XmlRootElement(name = "ROUTING_PARAMETERS")
public class ROUTING_PARAMETERS_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;

    // Eagerly created so a missing ROUTING_PARAMETER yields an empty list, not null.
    @XmlElement(name = "ROUTING_PARAMETER")
    protected List<ROUTING_PARAMETER_Config> routing_PARAMETERS = new FixedList<ROUTING_PARAMETER_Config>();

    // Static and therefore not part of the XML mapping.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the routingPARAMETERS property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the routingPARAMETERS property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getROUTING_PARAMETERS().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link ROUTING_PARAMETER_Config }
     */
    public List<ROUTING_PARAMETER_Config> getROUTING_PARAMETERS() {
        // Recreates the list if it was left null, so callers can always add to the returned live
        // list.
        if (routing_PARAMETERS == null) {
            routing_PARAMETERS = new FixedList<ROUTING_PARAMETER_Config>();
        }
        return this.routing_PARAMETERS;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
