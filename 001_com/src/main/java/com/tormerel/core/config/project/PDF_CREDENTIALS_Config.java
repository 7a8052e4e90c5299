package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element carries only an encrypted password and a row id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PDF_CREDENTIALS")
public class PDF_CREDENTIALS_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;

    /**
     * UserCryptoAdapter converts between the XML form and the in-memory string, so getPwd returns
     * whatever the adapter produced on unmarshal, not the raw attribute text.
     */
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the pwd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPwd() {
        return pwd;
    }

    /**
     * Sets the value of the pwd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPwd(String value) {
        this.pwd = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
