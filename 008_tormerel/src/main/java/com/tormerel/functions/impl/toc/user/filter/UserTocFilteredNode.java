/*
 * Read-only snapshot of a TocNode for the filtered TOC view. The constructor copies the node's id,
 * label, type, visibility, scale, expandable and read-only state, and fixes expanded to true.
 * Children are then attached one by one through addChild and read back in insertion order through
 * iterator. Conversion to the client bean and label escaping are handed off to TocNodeService and
 * Escapes.Html.
 */
package com.tormerel.functions.impl.toc.user.filter;

import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE_FILTERED;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.functions.impl.toc.project.model.ProjectNodeType;
import com.tormerel.functions.impl.toc.text.Escapes;
import com.tormerel.functions.impl.toc.user.TocNode;
import com.tormerel.functions.impl.toc.user.TocNodeService;
import com.tormerel.functions.impl.toc.user.options.NodeScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserTocFilteredNode implements FilteredNode {

    private final String identifier;
    private final String label;
    private final boolean visible;
    private final boolean expandable;
    private final boolean expanded;
    private final boolean inScale;
    private final boolean readOnly;
    private final ProjectNodeType nodeType;


    /**
     * The only state that changes after construction: it starts empty and grows through addChild.
     */
    private final List<FilteredNode> children;

    /**
     * Static, so it is looked up from the application injector once, when the class is
     * initialized, and shared by every instance.
     */
    private static final TocNodeService service = (TocNodeService) ApplicationContext.getInjector().getInstance(TocNodeService.class);

    public UserTocFilteredNode(TocNode<?> node) {
        this.identifier = node.getNodeId();
        this.label = node.getLabel();
        // Visibility and scale are read with THIS_NODE_ONLY scope, so both flags describe the
        // source node on its own terms.
        this.visible = node.isVisible(NodeScope.THIS_NODE_ONLY);
        this.inScale = node.isInScale(NodeScope.THIS_NODE_ONLY);
        this.expandable = node.isExpandable();
        this.readOnly = node.isReadOnly();
        this.nodeType = node.getNodeType();
        this.expanded = true; // filtered nodes are always expanded
        this.children = new ArrayList<>();
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public ProjectNodeType getNodeType() {
        return this.nodeType;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public boolean isExpandable() {
        return this.expandable;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded; // always true
    }

    @Override
    public boolean isInScale() {
        return this.inScale;
    }

    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public boolean hasChildren() {
        // Depends only on the children added, not on the expandable flag, so an expandable node
        // with no matching children returns false.
        return !this.children.isEmpty();
    }

    @Override
    public final void addChild(FilteredNode node) {
        // Null is skipped. Duplicates are kept, because the list does no uniqueness check.
        CollectionUtils.addIgnoreNull(this.children, node);
    }

    @Override
    public Iterator<FilteredNode> iterator() {
        // Returns the live list's iterator, so removing through it also removes the child from
        // this node.
        return this.children.iterator();
    }

    @Override
    public TOC_5_NODE_FILTERED toTocNode() {
        // Passes the node itself to the shared service, which builds the TOC_5_NODE_FILTERED bean.
        return service.toFilteredTocNode(this);
    }

    @Override
    public String getEscapedLabel() {
        // Hands over the whole node instead of the label string; the escaping helper reads what it
        // needs from it.
        return Escapes.Html.escape(this);
    }

    @Override
    public String getTooltip() {
        return "";
    }

    @Override
    public String toString() {
        // The children are left out, so nested filtered trees print only their top node.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("id", this.identifier);
        toStringBuilder.append("label", this.label);
        toStringBuilder.append("visible", this.visible);
        toStringBuilder.append("expandable", this.expandable);
        toStringBuilder.append("expanded", this.expanded);
        toStringBuilder.append("inScale", this.inScale);
        toStringBuilder.append("readOnly", this.readOnly);
        toStringBuilder.append("nodeType", this.nodeType);

        return toStringBuilder.toString();
    }

}
