package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps the type_archiving_info schema type; all three values are optional attributes with no child
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_archiving_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Archiving_Info
    extends AJAXBBean
{

    /**
     * Boolean is boxed so a missing attribute is null, which callers must tell apart from false
     * before unboxing.
     */
    @XmlAttribute(name = "supportsQueryWithHistoricMoment")
    protected Boolean supportsQueryWithHistoricMoment;
    /**
     * Long keeps the attribute optional; unboxing a null value throws a NullPointerException.
     */
    @XmlAttribute(name = "startArchivingMoment")
    protected Long startArchivingMoment;
    @XmlAttribute(name = "supportsHistoricMoment")
    protected Boolean supportsHistoricMoment;

    /**
     * Gets the value of the supportsQueryWithHistoricMoment property.
     * <p>
     * Possible object is
     * {@link Boolean }
     *
     * @return
     */
    public Boolean isSupportsQueryWithHistoricMoment() {
        return supportsQueryWithHistoricMoment;
    }

    /**
     * Sets the value of the supportsQueryWithHistoricMoment property.
     * <p>
     * Allowed object is
     * {@link Boolean }
     *
     * @param value
     */
    public void setSupportsQueryWithHistoricMoment(Boolean value) {
        this.supportsQueryWithHistoricMoment = value;
    }

    /**
     * Gets the value of the startArchivingMoment property.
     * <p>
     * Possible object is
     * {@link Long }
     *
     * @return
     */
    public Long getStartArchivingMoment() {
        return startArchivingMoment;
    }

    /**
     * Sets the value of the startArchivingMoment property.
     * <p>
     * Allowed object is
     * {@link Long }
     *
     * @param value
     */
    public void setStartArchivingMoment(Long value) {
        this.startArchivingMoment = value;
    }

    /**
     * Gets the value of the supportsHistoricMoment property.
     * <p>
     * Possible object is
     * {@link Boolean }
     *
     * @return
     */
    public Boolean isSupportsHistoricMoment() {
        return supportsHistoricMoment;
    }

    /**
     * Sets the value of the supportsHistoricMoment property.
     * <p>
     * Allowed object is
     * {@link Boolean }
     *
     * @param value
     */
    public void setSupportsHistoricMoment(Boolean value) {
        this.supportsHistoricMoment = value;
    }

}
