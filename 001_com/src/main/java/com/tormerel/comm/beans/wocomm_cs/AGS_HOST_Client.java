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
 * This mixes child elements (AGS_LICENSE, AGS_TOKEN_TYPE, Data) with attributes. With no
 * propOrder, the element order is not fixed here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_host_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AGS_HOST_Client extends AGui5Bean {

    @XmlElement(name = "AGS_LICENSE")
    protected AGS_LICENSE_Client AGS_LICENSE;
    /**
     * Each entry is written as its own AGS_TOKEN_TYPE element with no wrapper, and an empty list
     * writes nothing. There is no setter, so fill the list through the getter.
     */
    @XmlElement(name = "AGS_TOKEN_TYPE")
    protected List<AGS_TOKEN_TYPE_Client> AGS_TOKEN_TYPES;
    @XmlAttribute(name = "address")
    protected String address;
    /**
     * Numeric attributes are Integer wrappers, so absent means null, not zero. No unit is stated
     * here.
     */
    @XmlAttribute(name = "ags_soc_max_heap_size")
    protected Integer ags_Soc_Max_Heap_Size;
    /**
     * Version strings are stored as given, and no parsing or comparison happens here.
     */
    @XmlAttribute(name = "ags_ver")
    protected String ags_Ver;
    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "host_type")
    protected String host_Type;
    /**
     * This count is an Integer, while AGS_LICENSE core_count is a String; neither is converted
     * into the other.
     */
    @XmlAttribute(name = "logical_cores_count")
    protected Integer logical_Cores_Count;
    /**
     * isOn_Premises returns null when the attribute is absent. Unboxing that result straight into
     * a boolean throws NullPointerException.
     */
    @XmlAttribute(name = "on_premises")
    protected Boolean on_Premises;
    @XmlAttribute(name = "soe_ver")
    protected String soe_Ver;
    @XmlAttribute(name = "soi_request_guard_version")
    protected String soi_Request_Guard_Version;
    @XmlAttribute(name = "vertigis_printing_version_expected")
    protected String vertigis_Printing_Version_Expected;
    @XmlAttribute(name = "woe_version_expected")
    protected String woe_Version_Expected;

    public AGS_LICENSE_Client getAGS_LICENSE() {
        return AGS_LICENSE;
    }

    public void setAGS_LICENSE(AGS_LICENSE_Client value) {
        this.AGS_LICENSE = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<AGS_TOKEN_TYPE_Client> getAGS_TOKEN_TYPES() {
        if (AGS_TOKEN_TYPES == null) {
            AGS_TOKEN_TYPES = new ArrayList<AGS_TOKEN_TYPE_Client>();
        }
        return this.AGS_TOKEN_TYPES;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public Integer getAgs_Soc_Max_Heap_Size() {
        return ags_Soc_Max_Heap_Size;
    }

    public void setAgs_Soc_Max_Heap_Size(Integer value) {
        this.ags_Soc_Max_Heap_Size = value;
    }

    public String getAgs_Ver() {
        return ags_Ver;
    }

    public void setAgs_Ver(String value) {
        this.ags_Ver = value;
    }

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getHost_Type() {
        return host_Type;
    }

    public void setHost_Type(String value) {
        this.host_Type = value;
    }

    public Integer getLogical_Cores_Count() {
        return logical_Cores_Count;
    }

    public void setLogical_Cores_Count(Integer value) {
        this.logical_Cores_Count = value;
    }

    public Boolean isOn_Premises() {
        return on_Premises;
    }

    public void setOn_Premises(Boolean value) {
        this.on_Premises = value;
    }

    public String getSoe_Ver() {
        return soe_Ver;
    }

    public void setSoe_Ver(String value) {
        this.soe_Ver = value;
    }

    public String getSoi_Request_Guard_Version() {
        return soi_Request_Guard_Version;
    }

    public void setSoi_Request_Guard_Version(String value) {
        this.soi_Request_Guard_Version = value;
    }

    public String getVertigis_Printing_Version_Expected() {
        return vertigis_Printing_Version_Expected;
    }

    public void setVertigis_Printing_Version_Expected(String value) {
        this.vertigis_Printing_Version_Expected = value;
    }

    public String getWoe_Version_Expected() {
        return woe_Version_Expected;
    }

    public void setWoe_Version_Expected(String value) {
        this.woe_Version_Expected = value;
    }

}
