package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element UPLOAD_GEOTAGGEDIMAGES. It carries its values as repeated PARAMETER elements rather
 * than as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upload_geotaggedimages_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "UPLOAD_GEOTAGGEDIMAGES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class UPLOAD_GEOTAGGEDIMAGES_Client extends Request_Multipart {

    /**
     * Null until the getter runs. Entries keep document order and duplicates.
     */
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PARAMETER_Client> getPARAMETERS() {
        if (PARAMETERS == null) {
            PARAMETERS = new ArrayList<PARAMETER_Client>();
        }
        return this.PARAMETERS;
    }

}
