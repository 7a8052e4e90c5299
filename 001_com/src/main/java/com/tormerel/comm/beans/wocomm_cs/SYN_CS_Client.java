package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element holding the request and response lists plus a session_id attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_cs_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SYN_CS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SYN_CS_Client extends AGui5Bean {

    @XmlElement(name = "REQ")
    protected List<REQ_Client> REQS;
    /**
     * The field RES is not pluralised, unlike REQS, and getRES() is its only accessor. Its element
     * name is RES.
     */
    @XmlElement(name = "RES")
    protected List<RES_Client> RES;
    @XmlAttribute(name = "session_id")
    protected String session_Id;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REQ_Client> getREQS() {
        // Lazy creation means an input with no REQ or RES elements still yields empty lists.
        if (REQS == null) {
            REQS = new ArrayList<REQ_Client>();
        }
        return this.REQS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<RES_Client> getRES() {
        if (RES == null) {
            RES = new ArrayList<RES_Client>();
        }
        return this.RES;
    }

    public String getSession_Id() {
        return session_Id;
    }

    public void setSession_Id(String value) {
        this.session_Id = value;
    }

}
