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
@XmlType(name = "login_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LOGIN_Client extends AGui5Bean {

    /**
     * Boxed Boolean: it is null when the attribute is absent, so unboxing it directly throws
     * NullPointerException. Compare with Boolean.TRUE instead.
     */
    @XmlAttribute(name = "anonymous_login")
    protected Boolean anonymous_Login;
    /**
     * The attribute and the repeated element share the name user_group. XML keeps attributes and
     * elements apart, so they bind to two independent fields and neither fills the other.
     */
    @XmlAttribute(name = "user_group")
    protected String user_Group;
    @XmlElement(name = "user_group")
    protected List<String> user_Groups;
    @XmlAttribute(name = "user_login")
    protected String user_Login;
    @XmlAttribute(name = "user_name")
    protected String user_Name;

    public Boolean getAnonymous_Login() {
        return anonymous_Login;
    }

    public void setAnonymous_Login(Boolean value) {
        this.anonymous_Login = value;
    }

    public String getUser_Group() {
        return user_Group;
    }

    public void setUser_Group(String value) {
        this.user_Group = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getUser_Groups() {
        if (user_Groups == null) {
            user_Groups = new ArrayList<String>();
        }
        return this.user_Groups;
    }

    public String getUser_Login() {
        return user_Login;
    }

    public void setUser_Login(String value) {
        this.user_Login = value;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String value) {
        this.user_Name = value;
    }

}
