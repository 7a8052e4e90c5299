package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_license_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AGS_LICENSE_Client extends AGui5Bean {

    /**
     * core_count is a String, unlike the Integer logical_cores_count on the host. Callers must
     * parse it and cope with null or non-numeric text.
     */
    @XmlAttribute(name = "core_count")
    protected String core_Count;
    @XmlAttribute(name = "name")
    protected String name;

    public String getCore_Count() {
        return core_Count;
    }

    public void setCore_Count(String value) {
        this.core_Count = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
