/*
 * Base for user-TOC group nodes that copy their display state from a project TocNode once at
 * construction and then hold it as per-user state, together with an ordered list of children. Each
 * setter stores one flag and records an update hint for the tree, FULL_TREE or PARTIAL_FLAT.
 * showThisNodeOnly and restoreVisibility walk up the parent chain: the first saves the current
 * visibility and sets a read-only flag that forces isVisible true, and the second puts both back.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base class of user TOC nodes that contain child nodes.
 */
public abstract class AUserTocBasegroup<C extends AUserTocBasenode<?, ?>, P extends TocNode<?>> extends AUserTocBasenode<C, P> implements ValuePair{
	private static final long serialVersionUID = -7678067911627980460L;
	/**
	 * Legend flag of a new Toc_Baselayer, compared against in updateExpanded.
	 */
	private static final boolean defaultLegendVisible = new Toc_Baselayer().isLegend_Visible();
	private String name;
	private final String baseUrl;
	private final String shortInfo;
	private boolean tocVisible;
	private boolean tocSwitchable;
	private Boolean expanded;
	private Boolean expandable;
	private boolean denied;
	private boolean allowLegend;
	private final List<C> children;
	private boolean readonly;//set while showThisNodeOnly is active
	private Boolean originalLayerVisibility;//remembered by showThisNodeOnly, restored by restoreVisibility
	
	AUserTocBasegroup(UserTocModel model, AUserTocBasegroup<?,?> parent, P tocNode) {
		super(model, parent, tocNode);
		this.name = tocNode.getDisplayName();
		// The node's first and second values must be RESOURCE_BUNDLE instances; any other type
		// fails the cast here.
		this.baseUrl = TextUtil2.translate((RESOURCE_BUNDLE) tocNode.getFirstValue());
		this.shortInfo = TextUtil2.translate((RESOURCE_BUNDLE) tocNode.getSecondValue());
		tocVisible = tocNode.isVisibleInToc();
		tocSwitchable = tocNode.isSwitchable();
		expanded = tocNode.isExpanded2();
		expandable = tocNode.isExpandable();
		denied = false;
		allowLegend = tocNode.isGroup();
		children = new ArrayList<>();
		readonly = false;
	}
	
	/**
	 * Passes the value through this node and then through all child nodes.
	 */
	@Override
	public int indexOf(int id) {
		// The id is threaded through: this node's result goes to the first child, and each child's
		// result to the next, recursing into child groups.
		id = super.indexOf(id);
		for (AUserTocBasenode node : children)
			id = node.indexOf(id);
		return id;
	}

	@Override
	public boolean isVisible() {
		// Also reports visible while read-only is set by showThisNodeOnly, or while the switchable
		// flag returned by isLoaded is false.
		return super.isVisible() || readonly || !isLoaded();
	}
	
	@Override
	public void addChild(C child) {
		children.add(child);
	}

	@Override
	public Iterator<C> iterator() {
		return children.iterator();
	}

	@Override
	void setChecked(boolean checked) {
		tocVisible = checked;
		setUpdateHint(TreeExpansion.FULL_TREE);
	}
	
	@Override
	void setSwitchable(boolean selectable) {
		tocSwitchable = selectable;
		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
	}
	
	@Override
	public boolean isEnabled() {
		return tocVisible;
	}
	
	@Override
	public boolean isLoaded() {
		return tocSwitchable;
	}
	
	@Override
	public String getTitle() {
		return name;
	}
		
	@Override
	public void setLabel(String name) {
		// Null or blank names are ignored, keeping the current title.
		if(StringUtils.isNotBlank(name))
			this.name = name;
	}
	
	@Override
	protected void setExpandable(boolean expanded) {
		this.expanded = expanded;
		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
	}
	
	@Override
	public boolean isChecked() {
		return expanded;
	}
	
	@Override
	void setAllowLegend(boolean expandable) {
		this.expandable = expandable;
		setUpdateHint(TreeExpansion.FULL_TREE);
	}
	
	@Override
	public boolean isExpandable() {
		return expandable;
	}

	@Override
	void setEnabled(boolean allowLegend) {
		this.allowLegend = allowLegend;
		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
	}
	
	@Override
	public boolean updateExpanded(boolean allowLegend) {
		// With true, a node whose legend flag equals the default defers to its parent; the root,
		// or a node with a different flag, answers itself. E.g. default true, this true, parent
		// false gives false.
		if (allowLegend && getParentGroup() != null && this.allowLegend == defaultLegendVisible)
			return getParentGroup().updateExpanded(allowLegend);
		return this.allowLegend;
	}
	
	@Override
	public boolean isRoot() {
		return denied;
	}
	
	@Override
	public void refresh() {
		// Nothing here resets denied once it is set.
		denied = true;
	}
	
	@Override
	public String getIdentifier3() {
		return String.format("%s%s", super.getIdentifier3(), name);
	}

	@Override
	public String getLabel4() {
		return String.format("%s%s", super.getLabel4(), getIdentifier());
	}
	
	@Override
	public int getIndex() {
		return children.size();
	}
	
	public void showThisNodeOnly() {
	    // The scope state is saved before setFlags changes it; a second call before
	    // restoreVisibility would overwrite the saved value with the state set by the first call.
	    originalLayerVisibility = isInScope(NodeScope.THIS_NODE_ONLY);
		setFlags(true, null, null, null, null, null, false);
		setReadonly(true);
		if (getParentGroup() != null)
			getParentGroup().showThisNodeOnly();
	}
	
	public void restoreVisibility() {
		// Expects a preceding showThisNodeOnly, whose saved value is passed on and then cleared
		// for each ancestor too.
		setFlags(originalLayerVisibility, null, null, null, null, null, false);
		originalLayerVisibility = null;
		setReadonly(false);
		if (getParentGroup() != null)
			getParentGroup().restoreVisibility();
	}
	
	public C removeChildById(String id) {
		for (C child : children) {
			if (child.getJsxId().equals(id)) {
				children.remove(child);
				// Returning right after the removal avoids continuing to iterate a list that has
				// just been modified.
				return child;
			}
		}
		return null;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public String getShortInfo() {
		return shortInfo;
	}

	void insertChild(C node, int index) {
		// The index must lie between 0 and the child count, or the list throws
		// IndexOutOfBoundsException.
		children.add(index, node);
	}
	
	int indexOfChild(C node) {
		return children.indexOf(node);
	}
	
	void clearChildren() {
		// Removing the list's own contents empties it.
		children.removeAll(children);
	}
	
	private void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		b.appendSuper(super.toString());
		b.append("name", name);
		b.append("denied", denied);
		b.append("tocVisible", tocVisible);
		b.append("tocSwitchable", tocSwitchable);
		b.append("expandable", expandable);
		b.append("expanded", expanded);
		b.append("readonly", readonly);
		b.append("baseUrl", baseUrl);
		b.append("shortInfo", shortInfo);
		b.append("allowLegend", allowLegend);
		b.append("originalLayerVisibility", originalLayerVisibility);
		b.append("childNodes", children.size());
		return b.toString();
	}

	@Override
	public Object getSecondValue() {
		return getShortInfo();
	}
	
	@Override
	public Object getFirstValue() {
		return getBaseUrl();
	}
	
}
