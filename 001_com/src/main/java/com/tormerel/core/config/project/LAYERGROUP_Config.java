/*
 * Models one LAYERGROUP node of a layer tree. Its child list can hold GROUPEDLAYER entries and
 * further LAYERGROUP nodes, so groups nest to any depth. It also carries a reference attribute
 * typed Object and two optional display flags, whose getters supply defaults when the attribute is
 * missing.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layergroup", propOrder = {"elements"})
@XmlRootElement(name = "LAYERGROUP")
public class LAYERGROUP_Config extends Toc_Baselayer implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Elemente
    @XmlElements({
    // Listing LAYERGROUP_Config here makes the type recursive. Code that walks the tree must
    // descend into nested groups as well as handle leaf entries.
    @XmlElement(name = "GROUPEDLAYER", type = GROUPEDLAYER_Config.class), 
    @XmlElement(name = "LAYERGROUP", type = LAYERGROUP_Config.class)
    })
    protected List<Toc_Baselayer> elements = new FixedList();
    
    //Attribute
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    
    @XmlAttribute(name = "lygroupisexpd")
    protected Status_On_Off_List lygroupisexpd;
    
    /**Stellt das Expand Symbol in der Legende dar oder blendet es aus*/
    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    
    
    //Getter/Setter
    public List<Toc_Baselayer> getElements() {
        // The field is set at construction, but this guard still hands back a non-null live list
        // if the field was ever nulled. Callers can therefore add children to the result directly.
        if (this.elements == null) {
            this.elements = new FixedList();
        }
        return this.elements;
    }
    public Object getRef_Layerid_Mapping() {
             return this.ref_Layerid_Mapping;
    }    
    public void setRef_Layerid_Mapping(Object value) {
             this.ref_Layerid_Mapping = value;
    }    
    /**
     * Liefert AUTO, wenn kein Wert gesetzt ist
     */
    public Status_On_Off_List getLygroupisexpd() {
        // Only null falls back to AUTO, so calling setLygroupisexpd(null) restores that default.
        if (this.lygroupisexpd == null) {
            return Status_On_Off_List.AUTO;
        }
        return this.lygroupisexpd;
    }
    public void setLygroupisexpd(Status_On_Off_List value) {
             this.lygroupisexpd = value;
    }    
    /**
     * Stellt das Expand Symbol in der Legende dar oder blendet es aus
     */
    public boolean isExpandable() {
        // Unboxes the Boolean, and null yields true. For example, setExpandable(null) makes this
        // return true, while setExpandable(false) makes it return false.
        if (this.expandable == null) {
            return true;
        }
        return this.expandable;
    }
    public void setExpandable(Boolean value) {
             this.expandable = value;
    }    
}
