package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_resolves_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class STATE_RESOLVES_Client extends AGui5Bean {

    /**
     * Each STATE_RESOLVE_DEVE element becomes one entry, in document order. The element name is
     * the wire name as spelled and differs from the item class name.
     */
    @XmlElement(name = "STATE_RESOLVE_DEVE")
    protected List<STATE_RESOLVE_DEF_Client> STATE_RESOLVE_DEVES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<STATE_RESOLVE_DEF_Client> getSTATE_RESOLVE_DEVES() {
        // Creating the list on demand means a bean unmarshalled without entries still returns an
        // empty list, not null.
        if (STATE_RESOLVE_DEVES == null) {
            STATE_RESOLVE_DEVES = new ArrayList<STATE_RESOLVE_DEF_Client>();
        }
        return this.STATE_RESOLVE_DEVES;
    }

}
