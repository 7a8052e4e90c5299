package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Toolbox option for nettrace based operations .
 * 
 * <p>Java-Klasse für tool_nettrace_operations_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_nettrace_operations_", propOrder = {
    "analysis_USECASE_NETTRACES"
})
@XmlRootElement(name = "TOOL_NETTRACE_OPERATIONS")
public class TOOL_NETTRACE_OPERATIONS_Config
    extends Tool_Base_Nettrace
    implements Serializable
{

    // Same shared serial version as the other tool config classes.
    private final static long serialVersionUID = 44441L;
    // Each ANALYSIS_USECASE_NETTRACE child element adds one entry; none present leaves an empty
    // list.
    @XmlElement(name = "ANALYSIS_USECASE_NETTRACE")
    protected List<ANALYSIS_USECASE_NETTRACE_Config> analysis_USECASE_NETTRACES = new FixedList<ANALYSIS_USECASE_NETTRACE_Config>();

    /**
     * Gets the value of the analysis_USECASE_NETTRACES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the analysis_USECASE_NETTRACES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getANALYSIS_USECASE_NETTRACES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config }
     * 
     * 
     */
    public List<ANALYSIS_USECASE_NETTRACE_Config> getANALYSIS_USECASE_NETTRACES() {
        // Recreates the list if deserialization left it null, so callers can always add to the
        // returned live list.
        if (analysis_USECASE_NETTRACES == null) {
            analysis_USECASE_NETTRACES = new FixedList<ANALYSIS_USECASE_NETTRACE_Config>();
        }
        return this.analysis_USECASE_NETTRACES;
    }

}
