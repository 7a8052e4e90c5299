package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_time complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_time", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Time extends AJAXBBean {

    /**
     * All four values are nullable Long, so an unset value stays distinct from zero.
     */
    @XmlAttribute(name = "ts_create")
    protected Long ts_Create;
    @XmlAttribute(name = "ts_issue")
    protected Long ts_Issue;
    @XmlAttribute(name = "timeout")
    protected Long timeout;
    @XmlAttribute(name = "ts_accept")
    protected Long ts_Accept;

    /**
     * Gets the value of the ts_Create property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTs_Create() {
        return ts_Create;
    }

    /**
     * Sets the value of the ts_Create property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTs_Create(Long value) {
        this.ts_Create = value;
    }

    /**
     * Gets the value of the ts_Issue property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTs_Issue() {
        return ts_Issue;
    }

    /**
     * Sets the value of the ts_Issue property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTs_Issue(Long value) {
        this.ts_Issue = value;
    }

    /**
     * Gets the value of the timeout property.
     *
     */
    public long getTimeout() {
        // An unset timeout reads as 600000; a value set explicitly, including 0, is returned
        // unchanged.
        if (this.timeout == null) {
            return 600000L;
        } else {
            return timeout;
        }
    }

    /**
     * Sets the value of the timeout property.
     *
     */
    public void setTimeout(Long value) {
        this.timeout = value;
    }

    /**
     * Gets the value of the ts_Accept property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTs_Accept() {
        return ts_Accept;
    }

    /**
     * Sets the value of the ts_Accept property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTs_Accept(Long value) {
        this.ts_Accept = value;
    }

}
