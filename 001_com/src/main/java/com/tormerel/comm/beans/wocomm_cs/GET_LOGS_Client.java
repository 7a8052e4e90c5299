package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_logs_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_LOGS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_LOGS_Client extends Request {

    /**
     * Each entry is one LOG element, written in list order. There is no setter, so callers add
     * entries through the getter.
     */
    @XmlElement(name = "LOG")
    protected List<LOG_Client> LOGS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<LOG_Client> getLOGS() {
        if (LOGS == null) {
            LOGS = new ArrayList<LOG_Client>();
        }
        return this.LOGS;
    }

}
