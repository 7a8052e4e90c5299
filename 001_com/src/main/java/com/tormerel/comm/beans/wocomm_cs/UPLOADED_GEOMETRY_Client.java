package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements share one type and are optional. Either getter returns null when its element was
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploaded_geometry_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class UPLOADED_GEOMETRY_Client extends AGui5Bean {

    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY_FOR_PROJECTION GEOMETRY;
    /**
     * The separate element name TO_GEOMETRY keeps this apart from GEOMETRY on the wire, although
     * the types match.
     */
    @XmlElement(name = "TO_GEOMETRY")
    protected GEOMETRY_FOR_PROJECTION TO_GEOMETRY;

    public GEOMETRY_FOR_PROJECTION getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY_FOR_PROJECTION value) {
        this.GEOMETRY = value;
    }

    public GEOMETRY_FOR_PROJECTION getTO_GEOMETRY() {
        return TO_GEOMETRY;
    }

    public void setTO_GEOMETRY(GEOMETRY_FOR_PROJECTION value) {
        this.TO_GEOMETRY = value;
    }

}
