package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, not the getters and setters, so renaming a field or changing its
 * annotation changes the XML, while logic added to an accessor never runs during marshalling or
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_scale_bar_option", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Scale_Bar_Option extends AJAXBBean {

    // Attribute fields
    @XmlAttribute(name = "metricUnit")
    protected Enum_Metric_Unit metricUnit;
    /**
     * An attribute that is absent from the XML stays null here, and the getter returns that null
     * unchanged.
     */
    @XmlAttribute(name = "metricLabel")
    protected String metricLabel;
    /**
     * The attribute value must match one of the enum's XML names, or JAXB cannot bind it to the
     * enum.
     */
    @XmlAttribute(name = "nonMetricUnit")
    protected Enum_NonMetric_Unit nonMetricUnit;
    @XmlAttribute(name = "nonMetricLabel")
    protected String nonMetricLabel;

    /**
     * @return the metricUnit
     */
    public Enum_Metric_Unit getMetricUnit() {
        return metricUnit;
    }

    /**
     * @param metricUnit the metricUnit to set
     */
    public void setMetricUnit(Enum_Metric_Unit metricUnit) {
        this.metricUnit = metricUnit;
    }

    /**
     * @return the metricLabel
     */
    public String getMetricLabel() {
        return metricLabel;
    }

    /**
     * @param metricLabel the metricLabel to set
     */
    public void setMetricLabel(String metricLabel) {
        this.metricLabel = metricLabel;
    }

    /**
     * @return the nonMetricUnit
     */
    public Enum_NonMetric_Unit getNonMetricUnit() {
        return nonMetricUnit;
    }

    /**
     * @param nonMetricUnit the nonMetricUnit to set
     */
    public void setNonMetricUnit(Enum_NonMetric_Unit nonMetricUnit) {
        this.nonMetricUnit = nonMetricUnit;
    }

    /**
     * @return the nonMetricLabel
     */
    public String getNonMetricLabel() {
        return nonMetricLabel;
    }

    /**
     * @param nonMetricLabel the nonMetricLabel to set
     */
    public void setNonMetricLabel(String nonMetricLabel) {
        this.nonMetricLabel = nonMetricLabel;
    }

}
