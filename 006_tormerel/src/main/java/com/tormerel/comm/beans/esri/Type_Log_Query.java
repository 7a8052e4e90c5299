package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Query for log message 
 * 
 * <p>Java class for type_log_query complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_log_query", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "services",
    "machines",
    "servers"
})
public class Type_Log_Query
    extends AJAXBBean
{

    // Each list serializes as repeated elements, one per entry, in propOrder order: services,
    // machines, server.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<String> services;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<String> machines;
    // The Java name servers maps to the XML element "server", one per entry. Renaming the field
    // does not change the XML name, but the propOrder entry must follow the field name.
    @XmlElement(name = "server", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<String> servers;

    /**
     * Gets the value of the services property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the services property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getServices() {
        // Lazy creation means this getter never returns null. An empty list writes no elements.
        if (services == null) {
            services = new ArrayList<String>();
        }
        return this.services;
    }

    /**
     * Gets the value of the machines property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the machines property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMachines().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMachines() {
        // As with services, this returns the live list, and adding to it changes the bean.
        if (machines == null) {
            machines = new ArrayList<String>();
        }
        return this.machines;
    }

    /**
     * Gets the value of the servers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the servers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getServers() {
        // An empty list and an absent list marshal the same way, so the difference is lost on a
        // round trip.
        if (servers == null) {
            servers = new ArrayList<String>();
        }
        return this.servers;
    }

}
