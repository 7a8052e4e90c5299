package com.tormerel.weboffice.commons.epsg.crs.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}CRS" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"crs"})
@XmlRootElement(name = "CRS_ROOT")
public class CRS_ROOT
{

    // Every CRS child element is bound into this list; the list is null after unmarshalling a root
    // with no children.
    @XmlElement(name = "CRS")
    protected List<Crs> crs;

    /**
     * Gets the value of the crs property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the crs property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCRS().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Crs }
     */
    public List<Crs> getCRS()
    {
        // Created lazily, so callers never see null and an empty document gives an empty list.
        if (crs == null)
        {
            crs = new ArrayList<Crs>();
        }
        return this.crs;
    }

}
