package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single BOOKMARKS child; when the field is null the element is left out on output and no
 * empty wrapper is made.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "manage_bookmark_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MANAGE_BOOKMARK_Client extends AGui5Bean {

    @XmlElement(name = "BOOKMARKS")
    protected BOOKMARKS_Client BOOKMARKS;

    /**
     * The whole bookmark list of the user (alias, save flag and its BOOKMARK entries).
     */
    public BOOKMARKS_Client getBOOKMARKS() {
        return this.BOOKMARKS;
    }

    public void setBOOKMARKS(BOOKMARKS_Client value) {
        this.BOOKMARKS = value;
    }

}
