package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Three repeated child element lists. Each element name feeds exactly one list, and document order
 * is kept within each list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_repmodel", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Repmodel extends AGui5Bean {

    /**
     * Declared with the base type. Subclass instances bind as themselves only when their classes
     * are known to the JAXBContext.
     */
    @XmlElement(name = "STATE_BASE_REFERENCE")
    protected List<State_Base_Reference> STATE_BASE_REFERENCES;
    @XmlElement(name = "USER_SERVICE_REFERENCE")
    protected List<User_Service_Reference> USER_SERVICE_REFERENCES;
    @XmlElement(name = "USER_UPLOAD_REFERENCE")
    protected List<User_Upload_Reference> USER_UPLOAD_REFERENCES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<State_Base_Reference> getSTATE_BASE_REFERENCES() {
        if (STATE_BASE_REFERENCES == null) {
            STATE_BASE_REFERENCES = new ArrayList<State_Base_Reference>();
        }
        return this.STATE_BASE_REFERENCES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<User_Service_Reference> getUSER_SERVICE_REFERENCES() {
        if (USER_SERVICE_REFERENCES == null) {
            USER_SERVICE_REFERENCES = new ArrayList<User_Service_Reference>();
        }
        return this.USER_SERVICE_REFERENCES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<User_Upload_Reference> getUSER_UPLOAD_REFERENCES() {
        if (USER_UPLOAD_REFERENCES == null) {
            USER_UPLOAD_REFERENCES = new ArrayList<User_Upload_Reference>();
        }
        return this.USER_UPLOAD_REFERENCES;
    }

}
