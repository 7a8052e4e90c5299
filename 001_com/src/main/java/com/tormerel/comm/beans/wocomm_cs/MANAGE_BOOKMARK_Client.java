package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "manage_bookmark_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MANAGE_BOOKMARK_Client {

    @XmlElement(name = "BOOKMARKS")
    protected BOOKMARKS_Client BOOKMARKS;

    public BOOKMARKS_Client getBOOKMARKS() {
        return BOOKMARKS;
    }

    public void setBOOKMARKS(BOOKMARKS_Client value) {
        this.BOOKMARKS = value;
    }

}
