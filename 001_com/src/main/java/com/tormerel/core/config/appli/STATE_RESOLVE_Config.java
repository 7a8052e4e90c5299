package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.UserCryptoAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the STATE_RESOLVE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"state_Name", "content"})
@XmlRootElement(name = "STATE_RESOLVE")
public class STATE_RESOLVE_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized with the old one fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // state_name is a child element, not an attribute. propOrder writes it before the other
    // children, and it is null when absent.
    @XmlElement(name = "state_name")
    protected State_Name_Config state_Name;
    // The local_wo_* and remote_wo_* attributes are all optional and independent. Nothing here
    // checks that a local or remote set is complete.
    @XmlAttribute(name = "local_wo_application")
    protected String local_Wo_Application;
    @XmlAttribute(name = "local_wo_domain")
    protected String local_Wo_Domain;
    // Kept as the raw attribute text; nothing here parses it.
    @XmlAttribute(name = "additional_parameters")
    protected String additional_Parameters;
    @XmlAttribute(name = "local_wo_project")
    protected String local_Wo_Project;
    // Absent or null reads as false through isSuppress_Choice.
    @XmlAttribute(name = "suppress_choice")
    protected Boolean suppress_Choice;
    // The adapter converts between the attribute text and this field on read and write, so getPwd
    // and setPwd work on the converted form.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "remote_wo_application")
    protected String remote_Wo_Application;
    @XmlAttribute(name = "remote_wo_domain")
    protected String remote_Wo_Domain;
    @XmlAttribute(name = "remote_wo_project")
    protected String remote_Wo_Project;
    @XmlAttribute(name = "remote_wo_username")
    protected String remote_Wo_Username;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public State_Name_Config getState_Name() {
        return state_Name;
    }

    public void setState_Name(State_Name_Config value) {
        this.state_Name = value;
    }

    public String getLocal_Wo_Application() {
        return local_Wo_Application;
    }

    public void setLocal_Wo_Application(String value) {
        this.local_Wo_Application = value;
    }

    public String getLocal_Wo_Domain() {
        return local_Wo_Domain;
    }

    public void setLocal_Wo_Domain(String value) {
        this.local_Wo_Domain = value;
    }

    public String getAdditional_Parameters() {
        return additional_Parameters;
    }

    public void setAdditional_Parameters(String value) {
        this.additional_Parameters = value;
    }

    public String getLocal_Wo_Project() {
        return local_Wo_Project;
    }

    public void setLocal_Wo_Project(String value) {
        this.local_Wo_Project = value;
    }

    // A missing attribute reads as false, so the choice is not suppressed unless the configuration
    // says so.
    public boolean isSuppress_Choice() {
        if (suppress_Choice == null) {
            return false;
        } else {
            return suppress_Choice;
        }
    }

    public void setSuppress_Choice(Boolean value) {
        this.suppress_Choice = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getRemote_Wo_Application() {
        return remote_Wo_Application;
    }

    public void setRemote_Wo_Application(String value) {
        this.remote_Wo_Application = value;
    }

    public String getRemote_Wo_Domain() {
        return remote_Wo_Domain;
    }

    public void setRemote_Wo_Domain(String value) {
        this.remote_Wo_Domain = value;
    }

    public String getRemote_Wo_Project() {
        return remote_Wo_Project;
    }

    public void setRemote_Wo_Project(String value) {
        this.remote_Wo_Project = value;
    }

    public String getRemote_Wo_Username() {
        return remote_Wo_Username;
    }

    public void setRemote_Wo_Username(String value) {
        this.remote_Wo_Username = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
