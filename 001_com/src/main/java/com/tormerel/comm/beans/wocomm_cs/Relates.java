package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relates", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Relates extends AGui5Bean {

    /**
     * Each RELATE child becomes one entry, in document order. There is no setter, so replace the
     * contents by clearing and adding through getRELATES().
     */
    @XmlElement(name = "RELATE")
    protected List<RELATE_Client> RELATES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<RELATE_Client> getRELATES() {
        if (RELATES == null) {
            RELATES = new ArrayList<RELATE_Client>();
        }
        return this.RELATES;
    }

}
