/*
 * Holds one TOPOLOGY_ASSIGNMENT_LAYER element. It names a layer through a required mapping
 * reference and says how features are assigned to it: a topological relation, whether assignment
 * is required, a list of field assignments and an optional angle-to-field child. The relation and
 * the required flag fall back to fixed values when absent. The child list is never null through
 * its getter.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "topology_ASSIGNMENT_FIELDS", "topology_ASSIGNMENT_ANGLE_TO_FIELD" })
@XmlRootElement(name = "TOPOLOGY_ASSIGNMENT_LAYER")
public class TOPOLOGY_ASSIGNMENT_LAYER_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    // Holds zero or more TOPOLOGY_ASSIGNMENT_FIELD children. The field is created eagerly and
    // there is no setter, so entries are added to the list the getter returns.
    @XmlElement(name = "TOPOLOGY_ASSIGNMENT_FIELD")
    protected List<TOPOLOGY_ASSIGNMENT_FIELD_Config> topology_ASSIGNMENT_FIELDS = new FixedList<TOPOLOGY_ASSIGNMENT_FIELD_Config>();

    // Optional single child; it stays null when the element is absent, and its getter does not
    // substitute anything.
    @XmlElement(name = "TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD")
    protected TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config topology_ASSIGNMENT_ANGLE_TO_FIELD;

    @XmlAttribute(name = "topological_relation")
    protected Topological_Relation_List topological_Relation;

    @XmlAttribute(name = "is_assignment_required")
    protected Boolean is_Assignment_Required;

    // Required attribute converted by AnySimpleTypeAdapter; its getter returns it as stored, null
    // included.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(value = AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Creates and keeps an empty list if the field was null, then returns the live list itself
    // rather than a copy.
    public List<TOPOLOGY_ASSIGNMENT_FIELD_Config> getTOPOLOGY_ASSIGNMENT_FIELDS()
    {
        if (topology_ASSIGNMENT_FIELDS == null)
        {
            topology_ASSIGNMENT_FIELDS = new FixedList<TOPOLOGY_ASSIGNMENT_FIELD_Config>();
        }

        return topology_ASSIGNMENT_FIELDS;
    }

    public TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config getTOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD()
    {
        return topology_ASSIGNMENT_ANGLE_TO_FIELD;
    }

    public void setTOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD(TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config topology_ASSIGNMENT_ANGLE_TO_FIELD)
    {
        this.topology_ASSIGNMENT_ANGLE_TO_FIELD = topology_ASSIGNMENT_ANGLE_TO_FIELD;
    }

    // A layer element without topological_relation is treated as SINGLE___CONTAINING___FEATURE,
    // and a relation set to null reads back the same way.
    public Topological_Relation_List getTopological_Relation()
    {
        if (topological_Relation == null)
        {
            return Topological_Relation_List.SINGLE___CONTAINING___FEATURE;
        }
        else
        {
            return topological_Relation;
        }
    }

    public void setTopological_Relation(Topological_Relation_List topological_Relation)
    {
        this.topological_Relation = topological_Relation;
    }

    // Unboxes the stored Boolean, defaulting to true. A missing attribute therefore means
    // assignment is required, and only an explicit false turns it off.
    public boolean isIs_Assignment_Required()
    {
        if (is_Assignment_Required == null)
        {
            return true;
        }
        else
        {
            return is_Assignment_Required;
        }
    }

    public void setIs_Assignment_Required(Boolean is_Assignment_Required)
    {
        this.is_Assignment_Required = is_Assignment_Required;
    }

    public Object getRef_Layerid_Mapping()
    {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping)
    {
        this.ref_Layerid_Mapping = ref_Layerid_Mapping;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }

}
