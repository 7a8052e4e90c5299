/*
 * Binds the configuration of a general geoprocessing service. It holds ordered lists of input and
 * output parameter elements, one task attribute and an asynchronous wait time. It mirrors the
 * printing tools config, except that the task name has no default, so getTask returns null when
 * the attribute is missing.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_rest_gpservice", propOrder = {
    "ags_REST_GPSERVICE_PARAMETERS",
    "ags_REST_GPSERVICE_OUTPUT_PARAMETERS"
})
@XmlRootElement(name = "AGS_REST_GPSERVICE")
public class AGS_REST_GPSERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable {

    private static final long serialVersionUID = 44441L;
    
    // Starts as an empty FixedList; each AGS_REST_GPSERVICE_PARAMETER child element becomes one
    // entry, in document order.
    @XmlElement(name = "AGS_REST_GPSERVICE_PARAMETER")
    protected List<AGS_REST_GPSERVICE_PARAMETER_Config> ags_REST_GPSERVICE_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_PARAMETER_Config>();
    @XmlElement(name = "AGS_REST_GPSERVICE_OUTPUT_PARAMETER")
    protected List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> ags_REST_GPSERVICE_OUTPUT_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config>();
    @XmlAttribute(name = "task")
    protected String task;    
    @XmlAttribute(name = "executionAsynchronousWaitTime")
    protected BigInteger executionAsynchronousWaitTime;


    // Replaces a null field with a new empty FixedList and returns that same instance, not a copy.
    public List<AGS_REST_GPSERVICE_PARAMETER_Config> getAGS_REST_GPSERVICE_PARAMETERS() {
        if (ags_REST_GPSERVICE_PARAMETERS == null) {
            ags_REST_GPSERVICE_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_PARAMETER_Config>();
        }
        return this.ags_REST_GPSERVICE_PARAMETERS;
    }


    // Behaves like the input list getter: a null field is replaced by an empty FixedList, which is
    // then kept.
    public List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> getAGS_REST_GPSERVICE_OUTPUT_PARAMETERS() {
        if (ags_REST_GPSERVICE_OUTPUT_PARAMETERS == null) {
            ags_REST_GPSERVICE_OUTPUT_PARAMETERS = new FixedList<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config>();
        }
        return this.ags_REST_GPSERVICE_OUTPUT_PARAMETERS;
    }

    // No fallback: a missing task attribute reaches the caller as null.
    public String getTask() {
        return task;
    }
    
    public void setTask(String value) {
        this.task = value;
    }

    // When the attribute is absent, a new BigInteger of 60 is returned on each call, while the
    // field itself stays null.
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
