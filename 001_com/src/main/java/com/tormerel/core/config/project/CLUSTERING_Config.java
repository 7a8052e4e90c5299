package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the CLUSTERING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"cluster_display", "content"})
@XmlRootElement(name = "CLUSTERING")
public class CLUSTERING_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // CLUSTER_DISPLAY is written first, before the content children, following propOrder.
    @XmlElement(name = "CLUSTER_DISPLAY")
    protected CLUSTER_DISPLAY_Config cluster_display;
    // BigInteger holds whatever integer size the XML gives. The field stays null when absent, and
    // its getter applies no default.
    @XmlAttribute(name = "scale_limit")
    protected BigInteger scale_Limit;
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    // Bound as String, so JAXB accepts any text for this attribute without converting or checking
    // it.
    @XmlAttribute(name = "cluster_tolerance")
    protected String cluster_Tolerance;
    @XmlAttribute(name = "cluster_activate_limit")
    protected String cluster_Activate_Limit;
    @XmlAttribute(name = "use")
    protected Boolean use;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public CLUSTER_DISPLAY_Config getCLUSTER_DISPLAY() {
        return cluster_display;
    }

    public void setCLUSTER_DISPLAY(CLUSTER_DISPLAY_Config value) {
        this.cluster_display = value;
    }

    public BigInteger getScale_Limit() {
        return scale_Limit;
    }

    public void setScale_Limit(BigInteger value) {
        this.scale_Limit = value;
    }

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public String getCluster_Tolerance() {
        return cluster_Tolerance;
    }

    public void setCluster_Tolerance(String value) {
        this.cluster_Tolerance = value;
    }

    public String getCluster_Activate_Limit() {
        return cluster_Activate_Limit;
    }

    public void setCluster_Activate_Limit(String value) {
        this.cluster_Activate_Limit = value;
    }

    // An absent use attribute reads as false. A null field omits the attribute when written, while
    // false is written out.
    public boolean isUse() {
        if (use == null) {
            return false;
        } else {
            return use;
        }
    }

    public void setUse(Boolean value) {
        this.use = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
