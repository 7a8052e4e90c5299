package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java klass for APPLICATION_INTEGRATION complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="APPLICATION_INTEGRATION">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;attribute name="html_target" type="{http://www.w3.org/2001/XMLSchema}string"
 *       default="to_weboffice" />
 *       &lt;attribute name="dynamic_target" type="{http://www.w3.org/2001/XMLSchema}boolean"
 *       default="false" />
 *       &lt;attribute name="RowID" type=
 *       "{http://www.w3.org/2001/XMLSchema}decimal"
 *       />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class APPLICATION_INTEGRATION extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    /**
     * Null when the attribute is absent; the schema default is applied only by the getter.
     */
    @XmlAttribute(name = "html_target")
    protected String html_Target;

    /**
     * Left null when absent, so marshalling does not write the default back.
     */
    @XmlAttribute(name = "dynamic_target")
    protected Boolean dynamic_Target;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the html_Target property.
     *
     * @return possible object is {@link String }
     */
    public String getHtml_Target() {
        // Returns the schema default to_weboffice when the attribute is missing.
        return html_Target == null ? "to_weboffice" : html_Target;
    }

    /**
     * Sets the value of the html_Target property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHtml_Target(String value) {
        this.html_Target = value;
    }

    /**
     * Gets the value of the dynamic_Target property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isDynamic_Target() {
        // Unboxes safely; a missing attribute reads as false.
        return dynamic_Target == null ? false : dynamic_Target;
    }

    /**
     * Sets the value of the dynamic_Target property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setDynamic_Target(Boolean value) {
        // Null restores the default of false.
        this.dynamic_Target = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRowID() {
        // Null when the attribute is absent.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
