package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "manage_bookmark_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MANAGE_BOOKMARK_Client extends AGui5Bean {

    @XmlElement(name = "BOOKMARK")
    protected List<BOOKMARK_Client> BOOKMARKS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<BOOKMARK_Client> getBOOKMARKS() {
        if (BOOKMARKS == null) {
            BOOKMARKS = new ArrayList<BOOKMARK_Client>();
        }
        return this.BOOKMARKS;
    }

}
