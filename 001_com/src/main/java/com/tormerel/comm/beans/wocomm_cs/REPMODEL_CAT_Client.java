package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One named category of REPMODEL_DEVE entries. The element name and type match the uncategorized
 * list in REPMODELS_Client.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repmodel_cat_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REPMODEL_CAT_Client extends AGui5Bean {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlElement(name = "REPMODEL_DEVE")
    protected List<REPMODEL_DEF_Client> REPMODEL_DEVES;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REPMODEL_DEF_Client> getREPMODEL_DEVES() {
        // JAXB leaves the field null when no REPMODEL_DEVE element is present. This check makes
        // the getter never return null.
        if (REPMODEL_DEVES == null) {
            REPMODEL_DEVES = new ArrayList<REPMODEL_DEF_Client>();
        }
        return this.REPMODEL_DEVES;
    }

}
