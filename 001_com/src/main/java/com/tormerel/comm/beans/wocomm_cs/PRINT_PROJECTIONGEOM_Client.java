package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_projectiongeom_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PRINT_PROJECTIONGEOM_Client extends AGui5Bean {

    /**
     * The element is named PROJECTIONGEOM but typed GEOMETRY. Renaming the field keeps the same
     * element name, because the annotation sets it.
     */
    @XmlElement(name = "PROJECTIONGEOM")
    protected GEOMETRY PROJECTIONGEOM;

    public GEOMETRY getPROJECTIONGEOM() {
        return PROJECTIONGEOM;
    }

    public void setPROJECTIONGEOM(GEOMETRY value) {
        this.PROJECTIONGEOM = value;
    }

}
