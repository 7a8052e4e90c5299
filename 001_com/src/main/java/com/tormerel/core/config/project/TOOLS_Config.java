package com.tormerel.core.config.project;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the TOOLS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"tool_ZOOMFULL", "content"})
@XmlRootElement(name = "TOOLS")
public class TOOLS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // A nullable Boolean keeps absent apart from an explicit false. The getter treats absent as
    // false.
    @XmlAttribute(name = "traditional_style")
    protected Boolean traditional_Style;
    @XmlAttribute(name = "ref_tool_base")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool_Base;
    // ToolCatalog finds a tool by the element name of its field (ConfigParameter.getChildren)
    @XmlElement(name = "TOOL_ZOOMFULL")
    protected Tool_Base_Basic tool_ZOOMFULL;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // A Long, so a missing RowID stays null rather than 0.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public boolean isTraditional_Style() {
        if (traditional_Style == null) {
            return false;
        } else {
            return traditional_Style;
        }
    }

    public void setTraditional_Style(Boolean value) {
        this.traditional_Style = value;
    }

    public Object getRef_Tool_Base() {
        return ref_Tool_Base;
    }

    public void setRef_Tool_Base(Object value) {
        this.ref_Tool_Base = value;
    }

    /**
     * The tools of one element name (e.g. TOOL_EDIT), as the tool catalog asks for them: they are
     * bound into {@link #content}, which has no field of that name (TOOL_ZOOMFULL has one).
     */
    @Override
    public <T extends ConfigParameter> List<? extends T> getChildren(String childElementName, Class<T> childClazz) {
        // A new list on every call, filled in content order. Changing it does not alter content.
        List<T> children = new ArrayList<>();
        for (LocalizedConfigParameter child : content) {
            // Matching goes by the child class's @XmlRootElement name, not its Java class name. A
            // child class without that annotation never matches.
            XmlRootElement element = child.getClass().getAnnotation(XmlRootElement.class);
            // isInstance skips elements that have the requested name but a different type. This
            // keeps the cast below from throwing ClassCastException.
            if (element != null && element.name().equals(childElementName) && childClazz.isInstance(child)) {
                children.add(childClazz.cast(child));
            }
        }
        // a tool with a field of its own here (TOOL_ZOOMFULL) is found by its field
        if (children.isEmpty()) {
            // This runs only when content has no match. When content does match, super's
            // field-based result is not merged in.
            return super.getChildren(childElementName, childClazz);
        }
        return children;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
