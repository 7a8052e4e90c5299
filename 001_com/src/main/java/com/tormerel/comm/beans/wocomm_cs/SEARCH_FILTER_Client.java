package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "search_filter_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SEARCH_FILTER_Client extends AGui5Bean {

    /**
     * Both attributes bind by their exact wire name, so filter_id maps to filter_Id. An absent
     * attribute leaves null, which the getters return unchanged.
     */
    @XmlAttribute(name = "filter_id")
    protected String filter_Id;
    @XmlAttribute(name = "filter_name")
    protected String filter_Name;

    public String getFilter_Id() {
        return filter_Id;
    }

    public void setFilter_Id(String value) {
        this.filter_Id = value;
    }

    public String getFilter_Name() {
        return filter_Name;
    }

    public void setFilter_Name(String value) {
        this.filter_Name = value;
    }

}
