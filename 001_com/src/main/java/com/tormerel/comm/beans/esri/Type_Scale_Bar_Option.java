/*
 * Scale bar option bean that pairs a metric unit and label with a non-metric unit and label, all
 * four written as XML attributes on one element. No propOrder is given because attributes carry no
 * order. Getters and setters only store and return the fields.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Element that has unit (metric and non-metric) and label properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_scale_bar_option", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Scale_Bar_Option extends AJAXBBean {
    
    /**
     * An enum-typed attribute that JAXB maps to and from its XML value, so only values the enum
     * declares are bound to a constant.
     */
    @XmlAttribute(name = "metricUnit")
    protected Enum_Metric_Unit metricUnit;
    /**
     * Labels are free text and are not tied to their unit. Each can be set independently or left
     * null.
     */
    @XmlAttribute(name = "metricLabel")
    protected String metricLabel;
    /**
     * The non-metric unit uses a separate enum from the metric one, so the two units are never
     * confused at compile time.
     */
    @XmlAttribute(name = "nonMetricUnit")
    protected Enum_NonMetric_Unit nonMetricUnit;
    @XmlAttribute(name = "nonMetricLabel")
    protected String nonMetricLabel;
    
    /**
     * Metric unit.
     */
    public Enum_Metric_Unit getMetricUnit() {
        return metricUnit;
    }
    
    public void setMetricUnit(Enum_Metric_Unit metricUnit) {
        this.metricUnit = metricUnit;
    }
    
    /**
     * Metric label.
     */
    public String getMetricLabel() {
        return metricLabel;
    }
    
    public void setMetricLabel(String metricLabel) {
        this.metricLabel = metricLabel;
    }
    
    /**
     * Non metric unit.
     */
    public Enum_NonMetric_Unit getNonMetricUnit() {
        return nonMetricUnit;
    }
    
    public void setNonMetricUnit(Enum_NonMetric_Unit nonMetricUnit) {
        this.nonMetricUnit = nonMetricUnit;
    }
    
    /**
     * Non metric label.
     */
    public String getNonMetricLabel() {
        return nonMetricLabel;
    }
    
    public void setNonMetricLabel(String nonMetricLabel) {
        this.nonMetricLabel = nonMetricLabel;
    }
}
