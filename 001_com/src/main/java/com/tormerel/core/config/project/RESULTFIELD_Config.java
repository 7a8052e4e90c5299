package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Maps one RESULTFIELD element by field access, so JAXB reads and writes the fields directly and
 * the getter defaults below never affect what is written back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "lookup", "dispfieldalias" })
@XmlRootElement(name = "RESULTFIELD")
public class RESULTFIELD_Config extends LocalizedConfigParameter implements Serializable {
    // Every config class in this package shares this serialVersionUID, so a change to the fields
    // here needs a deliberate bump to keep serialized forms distinct.
    private final static long serialVersionUID = 44441L;

    @XmlElement(name = "LOOKUP")
    protected LOOKUP_Config lookup;

    // With no XmlElement name, JAXB binds this to an element named after the field,
    // dispfieldalias, in lower case, unlike the LOOKUP element above.
    protected Dispfieldalias_Config dispfieldalias;

    // Required by the schema, but JAXB does not enforce it on unmarshal, so the field can still be
    // null when the attribute is absent.
    @XmlAttribute(name = "selfield", required = true)
    protected String selfield;

    @XmlAttribute(name = "dispfield")
    protected Boolean dispfield;

    @XmlAttribute(name = "sortmode")
    protected Sortalgorithm_List sortmode;

    @XmlAttribute(name = "sortorder")
    protected String sortorder;

    @XmlAttribute(name = "columnsize")
    protected Long columnsize;

    @XmlAttribute(name = "fieldtype")
    protected Field_Type_List fieldtype;

    @XmlAttribute(name = "call_protocol")
    protected Call_Protocol_List call_Protocol;

    // Typed as Object through AnySimpleTypeAdapter, so callers must not assume a String or a
    // number here.
    @XmlAttribute(name = "id_resultfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Resultfield;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the lookup property.
     * 
     * @return possible object is {@link LOOKUP_Config }
     * 
     */
    public LOOKUP_Config getLOOKUP() {
        return lookup;
    }

    /**
     * Sets the value of the lookup property.
     * 
     * @param value
     *            allowed object is {@link LOOKUP_Config }
     * 
     */
    public void setLOOKUP(final LOOKUP_Config value) {
        this.lookup = value;
    }

    /**
     * Gets the value of the dispfieldalias property.
     * 
     * @return possible object is {@link Dispfieldalias_Config }
     * 
     */
    public Dispfieldalias_Config getDispfieldalias() {
        return dispfieldalias;
    }

    /**
     * Sets the value of the dispfieldalias property.
     * 
     * @param value
     *            allowed object is {@link Dispfieldalias_Config }
     * 
     */
    public void setDispfieldalias(final Dispfieldalias_Config value) {
        this.dispfieldalias = value;
    }

    /**
     * Gets the value of the selfield property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSelfield() {
        return selfield;
    }

    /**
     * Sets the value of the selfield property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSelfield(final String value) {
        this.selfield = value;
    }

    /**
     * Gets the value of the dispfield property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isDispfield() {
        // An absent dispfield attribute counts as true, so the field is shown unless the config
        // says false explicitly.
        if (dispfield == null) {
            return true;
        } else {
            return dispfield;
        }
    }

    /**
     * Sets the value of the dispfield property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setDispfield(final Boolean value) {
        this.dispfield = value;
    }

    /**
     * Gets the value of the sortmode property.
     * 
     * @return possible object is {@link Sortalgorithm_List }
     * 
     */
    public Sortalgorithm_List getSortmode() {
        return sortmode;
    }

    /**
     * Sets the value of the sortmode property.
     * 
     * @param value
     *            allowed object is {@link Sortalgorithm_List }
     * 
     */
    public void setSortmode(final Sortalgorithm_List value) {
        this.sortmode = value;
    }

    /**
     * Gets the value of the sortorder property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSortorder() {
        return sortorder;
    }

    /**
     * Sets the value of the sortorder property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSortorder(final String value) {
        this.sortorder = value;
    }

    /**
     * Gets the value of the columnsize property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public long getColumnsize() {
        // An absent columnsize falls back to 25; the raw field stays null, so a round trip does
        // not write 25 out.
        if (columnsize == null) {
            return 25;
        } else {
            return columnsize;
        }
    }

    /**
     * Sets the value of the columnsize property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setColumnsize(final Long value) {
        this.columnsize = value;
    }

    /**
     * Gets the value of the fieldtype property.
     * 
     * @return possible object is {@link Field_Type_List }
     * 
     */
    public Field_Type_List getFieldtype() {
        return fieldtype;
    }

    /**
     * Sets the value of the fieldtype property.
     * 
     * @param value
     *            allowed object is {@link Field_Type_List }
     * 
     */
    public void setFieldtype(final Field_Type_List value) {
        this.fieldtype = value;
    }

    /**
     * Gets the value of the callProtocol property.
     * 
     * @return possible object is {@link Call_Protocol_List }
     * 
     */
    public Call_Protocol_List getCall_Protocol() {
        return call_Protocol;
    }

    /**
     * Sets the value of the callProtocol property.
     * 
     * @param value
     *            allowed object is {@link Call_Protocol_List }
     * 
     */
    public void setCall_Protocol(final Call_Protocol_List value) {
        this.call_Protocol = value;
    }

    /**
     * Gets the value of the idResultfield property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getId_Resultfield() {
        return id_Resultfield;
    }

    /**
     * Sets the value of the idResultfield property.
     * 
     * @param value
     *            allowed object is {@link Object }
     * 
     */
    public void setId_Resultfield(final Object value) {
        this.id_Resultfield = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
