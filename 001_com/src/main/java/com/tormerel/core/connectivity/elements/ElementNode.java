/*
 * Base tree node for all element types: an immutable value, label and optional style, plus a child
 * list that addChild appends to. getChildElements returns that same list, so callers can change it
 * directly. Ordering compares labels only.
 */
package com.tormerel.core.connectivity.elements;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ElementNode implements Comparable<Object>{

	private final Object value;
	private final String label;
	private final List<ElementNode> childElements;
	private final String style;

	public ElementNode(Object value, String label, String style) {
		this.label = label;
		this.value = value;
		this.childElements = new ArrayList<ElementNode>();
		this.style = style;
	}
	public ElementNode(Object value, String label) {
		this.label = label;
		this.value = value;
		this.childElements = new ArrayList<ElementNode>();
		// The two-argument form leaves style null.
		this.style = null;
	}
	
	public Object getValue2() {
		return value;
	}
	
	public String getLabel2() {
		return label;
	}
	
	public void addChild(ElementNode child){
		childElements.add(child);
	}
	
	public List<ElementNode> getChildElements() {
		return childElements;
	}
	
	public String getStyle() {
		return style;
	}
	
    @Override
    public int compareTo(Object o)
    {
        // A null or non-ElementNode argument makes this node compare as greater, so such objects
        // sort before it.
        if (o == null || !(o instanceof ElementNode))
            return 1;
        return label.compareTo(((ElementNode) o).label);
    }
	
	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.append("value", value);
		tsb.append("label", label);
		tsb.append("style", style);
		// Each child is printed through its own toString, so the whole subtree appears.
		tsb.append("childElements", childElements);
		return tsb.toString();
	}
	
}
