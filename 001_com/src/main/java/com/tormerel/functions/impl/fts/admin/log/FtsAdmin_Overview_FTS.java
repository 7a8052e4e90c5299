package com.tormerel.functions.impl.fts.admin.log;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subindices"
})
@XmlRootElement(name = "FtsAdmin_Overview")
public class FtsAdmin_Overview_FTS {

    // JAXB writes one Subindex element for each list entry.
    @XmlElement(name = "Subindex")
    protected List<Subindex_FTS> subindices;
    // Written as an attribute of the root element; if it is null, the attribute is left out.
    @XmlAttribute(name = "ftsIndexUrl")
    protected String ftsIndexUrl;

    /**
     * Gets the value of the subindices property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the subindices property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     *
     * <pre>
     * getSubindices().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list</p>
     * {@link Subindex_FTS}
     *
     *
     */
    public List<Subindex_FTS> getSubindices() {
        // Created lazily, so a document without Subindex elements still gives an empty list
        // instead of null.
        if (subindices == null) {
            subindices = new ArrayList<Subindex_FTS>();
        }
        return this.subindices;
    }

    /**
     * url of the fts index
     *
     * @return possible object is {@link String}
     *
     */
    public String getFtsIndexUrl() {
        return ftsIndexUrl;
    }

    /**
     * Sets the value of the ftsIndexUrl property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setFtsIndexUrl(String value) {
        this.ftsIndexUrl = value;
    }

}
