package com.tormerel.functions.impl.savestate.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "State")
public class State_STATE {

    /**
     * All three values are plain XML attributes and may be null when the attribute is absent.
     */
    @XmlAttribute(name = "userName")
    protected String userName;
    @XmlAttribute(name = "savestateAlias")
    protected String savestateAlias;
    @XmlAttribute(name = "savestateId")
    protected String savestateId;

    /**
     * Gets the value of the userName property.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the userName property.
     *
     * @param userName allowed object is {@link String }
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets the value of the savestateAlias property.
     */
    public String getSavestateAlias() {
        return savestateAlias;
    }

    /**
     * Sets the value of the savestateAlias property.
     *
     * @param savestateAlias allowed object is {@link String }
     */
    public void setSavestateAlias(String savestateAlias) {
        this.savestateAlias = savestateAlias;
    }

    /**
     * Gets the value of the savestateId property.
     */
    public String getSavestateId() {
        return savestateId;
    }

    /**
     * Sets the value of the savestateId property.
     *
     * @param savestateId allowed object is {@link String }
     */
    public void setSavestateId(String savestateId) {
        this.savestateId = savestateId;
    }
}
