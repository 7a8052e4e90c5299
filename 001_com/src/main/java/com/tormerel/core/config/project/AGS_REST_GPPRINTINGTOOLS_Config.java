/*
 * Binds the configuration of a printing geoprocessing service. It holds ordered lists of input and
 * output parameter elements, attributes naming two tasks, and an asynchronous wait time. Getters
 * supply defaults when an attribute is absent, so callers never get null for the task names or the
 * wait time. The list getters rebuild an empty list if the field was set to null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder makes marshalling write all input parameter elements before all output parameter
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_rest_gpprintingtools_", propOrder = {
        "ags_REST_GPSERVICE_PARAMETERS",
        "ags_REST_GPSERVICE_OUTPUT_PARAMETERS"
        }
)
@XmlRootElement(name = "AGS_REST_GPPRINTINGTOOLS")
public class AGS_REST_GPPRINTINGTOOLS_Config extends Ags_Rest_Service_Basetype implements Serializable {

    private static final long serialVersionUID = 44441L;
    
    // Starts as an empty FixedList; each AGS_REST_GPSERVICE_PARAMETER child element becomes one
    // entry.
    @XmlElement(name = "AGS_REST_GPSERVICE_PARAMETER")
    protected List<AGS_REST_GPSERVICE_PARAMETER_Config> ags_REST_GPSERVICE_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_PARAMETER_Config>();
    @XmlElement(name = "AGS_REST_GPSERVICE_OUTPUT_PARAMETER")
    protected List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> ags_REST_GPSERVICE_OUTPUT_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config>();
    @XmlAttribute(name = "export_web_map_task")
    protected String export_Web_Map_Task;
    @XmlAttribute(name = "get_layout_templates_info_task")
    protected String get_Layout_Templates_Info_Task;
    @XmlAttribute(name = "executionAsynchronousWaitTime")
    protected BigInteger executionAsynchronousWaitTime;


    // Returns the field itself, not a copy, after putting a new empty FixedList in place of null,
    // so repeated calls return the same list.
    public List<AGS_REST_GPSERVICE_PARAMETER_Config> getAGS_REST_GPSERVICE_PARAMETERS() {
        if (ags_REST_GPSERVICE_PARAMETERS == null) {
            ags_REST_GPSERVICE_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_PARAMETER_Config>();
        }
        return this.ags_REST_GPSERVICE_PARAMETERS;
    }


    // Same null handling as the input list: a null field is replaced by an empty FixedList, which
    // is then kept and returned.
    public List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> getAGS_REST_GPSERVICE_OUTPUT_PARAMETERS() {
        if (ags_REST_GPSERVICE_OUTPUT_PARAMETERS == null) {
            ags_REST_GPSERVICE_OUTPUT_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config>();
        }
        return this.ags_REST_GPSERVICE_OUTPUT_PARAMETERS;
    }

 
    // The fallback is used only for reading. The field stays null, so marshalling leaves the
    // attribute out and the default is applied again on the next read.
    public String getExport_Web_Map_Task() {
        if (export_Web_Map_Task == null) {
            return "Export Web Map Task";
        } else {
            return export_Web_Map_Task;
        }
    }


    public void setExport_Web_Map_Task(String value) {
        this.export_Web_Map_Task = value;
    }


    // Falls back to the literal "Get Layout Templates Info Task" only while the attribute is
    // unset; any non-null value, even an empty string, is returned as is.
    public String getGet_Layout_Templates_Info_Task() {
        if (get_Layout_Templates_Info_Task == null) {
            return "Get Layout Templates Info Task";
        } else {
            return get_Layout_Templates_Info_Task;
        }
    }


    public void setGet_Layout_Templates_Info_Task(String value) {
        this.get_Layout_Templates_Info_Task = value;
    }


    // An absent attribute gives a new BigInteger of 60 on each call, while the stored field stays
    // null.
    public BigInteger getExecutionAsynchronousWaitTime() {
        if (executionAsynchronousWaitTime == null) {
            return new BigInteger("60");
        } else {
            return executionAsynchronousWaitTime;
        }
    }

    
    public void setExecutionAsynchronousWaitTime(BigInteger value) {
        this.executionAsynchronousWaitTime = value;
    }


}
