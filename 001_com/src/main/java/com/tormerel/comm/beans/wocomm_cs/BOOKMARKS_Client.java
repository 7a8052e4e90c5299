package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bookmarks_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BOOKMARKS_Client extends AGui5Bean {

    @XmlAttribute(name = "alias")
    protected String alias;
    /**
     * Repeated BOOKMARK elements with no wrapper. There is no setter, so bookmarks are added or
     * removed through the live list from getBOOKMARKS.
     */
    @XmlElement(name = "BOOKMARK")
    protected List<BOOKMARK_Client> BOOKMARKS;
    /**
     * Null when absent, so unbox only after a null check.
     */
    @XmlAttribute(name = "save_user_bookmarks")
    protected Boolean save_User_Bookmarks;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<BOOKMARK_Client> getBOOKMARKS() {
        if (BOOKMARKS == null) {
            BOOKMARKS = new ArrayList<BOOKMARK_Client>();
        }
        return this.BOOKMARKS;
    }

    public Boolean getSave_User_Bookmarks() {
        return save_User_Bookmarks;
    }

    public void setSave_User_Bookmarks(Boolean value) {
        this.save_User_Bookmarks = value;
    }

}
