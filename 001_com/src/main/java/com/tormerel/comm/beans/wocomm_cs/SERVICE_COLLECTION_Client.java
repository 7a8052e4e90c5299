package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service_collection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SERVICE_COLLECTION_Client extends AGui5Bean {

    /**
     * Each SERVICE child becomes one entry in document order, whatever each service's order
     * attribute says; nothing here sorts by it.
     */
    @XmlElement(name = "SERVICE")
    protected List<SERVICE_Client> SERVICES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SERVICE_Client> getSERVICES() {
        if (SERVICES == null) {
            SERVICES = new ArrayList<SERVICE_Client>();
        }
        return this.SERVICES;
    }

}
