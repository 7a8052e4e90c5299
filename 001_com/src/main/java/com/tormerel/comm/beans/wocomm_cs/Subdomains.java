package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each SUBDOMAIN child becomes one entry. A null list and an empty list both marshal to no
 * children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subdomains", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Subdomains extends AGui5Bean {

    @XmlElement(name = "SUBDOMAIN")
    protected List<Subdomain> SUBDOMAINS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Subdomain> getSUBDOMAINS() {
        if (SUBDOMAINS == null) {
            SUBDOMAINS = new ArrayList<Subdomain>();
        }
        return this.SUBDOMAINS;
    }

}
