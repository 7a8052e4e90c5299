package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LDAP_USER_PROPERTIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LDAP_USER_PROPERTIES")
public class LDAP_USER_PROPERTIES_Config extends NamedParameter implements Serializable {

    // Every field here is a plain String attribute with no default. An absent attribute gives null
    // and an empty one gives the empty string, so callers must handle both.
    private static final long serialVersionUID = 44442L;

    // Attribute names are lowercase and case-sensitive. Renaming a field is harmless, but changing
    // a name value stops the document's attribute from binding.
    @XmlAttribute(name = "city")
    protected String city;
    @XmlAttribute(name = "company")
    protected String company;
    @XmlAttribute(name = "country")
    protected String country;
    @XmlAttribute(name = "department")
    protected String department;
    @XmlAttribute(name = "division")
    protected String division;
    @XmlAttribute(name = "fax")
    protected String fax;
    @XmlAttribute(name = "firstname")
    protected String firstname;
    @XmlAttribute(name = "mail")
    protected String mail;
    @XmlAttribute(name = "mobilephone")
    protected String mobilephone;
    @XmlAttribute(name = "phone")
    protected String phone;
    @XmlAttribute(name = "street")
    protected String street;
    // firstname and surname are separate attributes, and nothing here combines or splits them.
    @XmlAttribute(name = "surname")
    protected String surname;
    @XmlAttribute(name = "zip")
    protected String zip;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // This is an attribute, so it stays out of propOrder. It is null when RowID is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns the stored text as read, with no trimming or case change.
    public String getCity() {
        return city;
    }

    // Accepts null, which makes the attribute absent again when the object is written back out.
    public void setCity(String value) {
        this.city = value;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String value) {
        this.department = value;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String value) {
        this.division = value;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String value) {
        this.fax = value;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String value) {
        this.firstname = value;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String value) {
        this.mail = value;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String value) {
        this.mobilephone = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        this.phone = value;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String value) {
        this.zip = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
