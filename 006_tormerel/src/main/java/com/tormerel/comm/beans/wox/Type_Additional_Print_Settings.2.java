package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJaxbBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Subclasses append their own elements after these six, which keep the order given in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_additional_print_settings", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = {
    "authentication",
    "dynamicElements",
    "selection",
    "attributeTables",
    "pageCover",
    "pageLegend"
})
@XmlSeeAlso({
    // These subtypes must stay listed so the JAXB context can bind them when a field is declared
    // with this base type.
    Type_Single_Page_Additional_Print_Settings.class,
    Type_Multi_Page_Additional_Print_Settings.class,
    Type_Seamless_Additional_Print_Settings.class
})
public class Type_Additional_Print_Settings
    extends AJaxbBean
{

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Print_Authentication authentication;
    // Null until the getter is first called; an untouched list therefore produces no elements at
    // all, not an empty wrapper.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Selection selection;
    // Lazily created like dynamicElements; each entry is written as a separate attributeTables
    // element.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected List<Type_Attribute_Table> attributeTables;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Cover pageCover;
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Legend pageLegend;

    /**
     * Gets the value of the authentication property.
     *
     * @return
     *     possible object is
     *     {@link Type_Print_Authentication }
     *
     */
    public Type_Print_Authentication getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of the authentication property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Print_Authentication }
     *
     */
    public void setAuthentication(Type_Print_Authentication value) {
        this.authentication = value;
    }

    /**
     * Gets the value of the dynamicElements property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the dynamicElements property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getDynamicElements().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Dynamic_Element }
     *
     *
     */
    public List<Type_Dynamic_Element> getDynamicElements() {
        // Creating the list on first access lets callers add items without a null check, and a
        // getter call alone leaves an empty list behind.
        if (dynamicElements == null) {
            dynamicElements = new ArrayList<Type_Dynamic_Element>();
        }
        return this.dynamicElements;
    }

    /**
     * Gets the value of the selection property.
     *
     * @return
     *     possible object is
     *     {@link Type_Selection }
     *
     */
    public Type_Selection getSelection() {
        return selection;
    }

    /**
     * Sets the value of the selection property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Selection }
     *
     */
    public void setSelection(Type_Selection value) {
        this.selection = value;
    }

    /**
     * Gets the value of the attributeTables property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the attributeTables property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getAttributeTables().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Attribute_Table }
     *
     *
     */
    public List<Type_Attribute_Table> getAttributeTables() {
        // Same lazy creation as the dynamic elements; the returned list is the stored one, so
        // changes to it change this object.
        if (attributeTables == null) {
            attributeTables = new ArrayList<Type_Attribute_Table>();
        }
        return this.attributeTables;
    }

    /**
     * Gets the value of the pageCover property.
     *
     *
     *
     */
    public Type_Page_Cover getPageCover() {
        return pageCover;
    }

    /**
     * Sets the value of the pageCover property.
     *
     *
     *
     */
    public void setPageCover(Type_Page_Cover value) {
        this.pageCover = value;
    }

    /**
     * Gets the value of the pageLegend property.
     *
     *
     *
     */
    public Type_Page_Legend getPageLegend() {
        return pageLegend;
    }

    /**
     * Sets the value of the pageLegend property.
     *
     *
     *
     */
    public void setPageLegend(Type_Page_Legend value) {
        this.pageLegend = value;
    }

}
