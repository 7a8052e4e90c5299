package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_FTS_ADMIN holding only a list of subindices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_fts_admin_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_FTS_ADMIN", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_FTS_ADMIN_Client extends Request {

    /**
     * Each list entry is one FTS_SUBINDICE element; a null or empty list writes none. With no
     * setter, callers fill the list through the getter.
     */
    @XmlElement(name = "FTS_SUBINDICE")
    protected List<FTS_SUBINDEX_Client> FTS_SUBINDICES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<FTS_SUBINDEX_Client> getFTS_SUBINDICES() {
        if (FTS_SUBINDICES == null) {
            FTS_SUBINDICES = new ArrayList<FTS_SUBINDEX_Client>();
        }
        return this.FTS_SUBINDICES;
    }

}
