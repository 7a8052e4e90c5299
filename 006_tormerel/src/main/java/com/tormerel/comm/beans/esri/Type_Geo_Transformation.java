/*
 * Represents one geographic transformation as four XML attributes for JAXB: a wkid, a latestWkid,
 * a direction flag and a name. Type_Datum_Transformation holds a list of these.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_geo_transformation", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Geo_Transformation
    extends AJAXBBean
{

    /**
     * Both ids are Integer wrappers, so each may be null independently, and nothing here keeps
     * latestWkid in step with wkid.
     */
    @XmlAttribute(name = "wkid")
    protected Integer wkid;
    @XmlAttribute(name = "latestWkid")
    protected Integer latestWkid;
    @XmlAttribute(name = "transformForward")
    protected Boolean transformForward;
    @XmlAttribute(name = "name")
    protected String name;

    public Integer getWkid() {
        return wkid;
    }

    public void setWkid(Integer wkid) {
        this.wkid = wkid;
    }

    public Integer getLatestWkid() {
        return latestWkid;
    }

    public void setLatestWkid(Integer latestWkid) {
        this.latestWkid = latestWkid;
    }

    /**
     * A null result means transformForward was absent, which is distinct from false; unboxing it
     * without a check throws a NullPointerException.
     */
    public Boolean isTransformForward() {
        return transformForward;
    }

    public void setTransformForward(Boolean transformForward) {
        this.transformForward = transformForward;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
