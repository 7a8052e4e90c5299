package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.UmdbCryptoAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the Dbconnect element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "Dbconnect")
public class Dbconnect extends NamedParameter implements Serializable {

    // Changing this stops instances serialized earlier from deserializing.
    private static final long serialVersionUID = 44442L;

    // Connection settings are kept as written. Nothing here validates the url or checks that
    // usrname is set.
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "usrname")
    protected String usrname;
    // The field holds UmdbCryptoAdapter's result for the attribute text, not the text itself.
    // setPwd takes that form, and the adapter converts it back on writing.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UmdbCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "oracle_schema")
    protected String oracle_Schema;
    // The settings from here to maximum_password_age are nullable. Their getters turn an absent
    // attribute into 0 or false, while the field stays null so nothing is written back.
    @XmlAttribute(name = "min_size")
    protected Integer min_Size;
    @XmlAttribute(name = "not_userid")
    protected Boolean not_Userid;
    @XmlAttribute(name = "min_digit")
    protected Integer min_Digit;
    @XmlAttribute(name = "min_letter")
    protected Integer min_Letter;
    @XmlAttribute(name = "min_special_characters")
    protected Integer min_Special_Characters;
    @XmlAttribute(name = "maximum_password_age")
    protected Integer maximum_Password_Age;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String value) {
        this.usrname = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getOracle_Schema() {
        return oracle_Schema;
    }

    public void setOracle_Schema(String value) {
        this.oracle_Schema = value;
    }

    // A negative value passes through unchanged, since no range is enforced here.
    public int getMin_Size() {
        if (min_Size == null) {
            return 0;
        } else {
            return min_Size;
        }
    }

    public void setMin_Size(Integer value) {
        this.min_Size = value;
    }

    // Absent reads as false, like an explicit false.
    public boolean isNot_Userid() {
        if (not_Userid == null) {
            return false;
        } else {
            return not_Userid;
        }
    }

    public void setNot_Userid(Boolean value) {
        this.not_Userid = value;
    }

    public int getMin_Digit() {
        if (min_Digit == null) {
            return 0;
        } else {
            return min_Digit;
        }
    }

    public void setMin_Digit(Integer value) {
        this.min_Digit = value;
    }

    public int getMin_Letter() {
        if (min_Letter == null) {
            return 0;
        } else {
            return min_Letter;
        }
    }

    public void setMin_Letter(Integer value) {
        this.min_Letter = value;
    }

    public int getMin_Special_Characters() {
        if (min_Special_Characters == null) {
            return 0;
        } else {
            return min_Special_Characters;
        }
    }

    public void setMin_Special_Characters(Integer value) {
        this.min_Special_Characters = value;
    }

    // Absent and an explicit 0 both return 0, so a caller giving 0 a special meaning sees them as
    // the same.
    public int getMaximum_Password_Age() {
        if (maximum_Password_Age == null) {
            return 0;
        } else {
            return maximum_Password_Age;
        }
    }

    public void setMaximum_Password_Age(Integer value) {
        this.maximum_Password_Age = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
