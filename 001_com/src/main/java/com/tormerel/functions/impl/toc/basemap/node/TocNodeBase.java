/*
 * Shared state and behaviour for basemap nodes: a child list, visibility, expansion and an on/off
 * status, plus a multi-line toString. Subclasses supply the config-backed getters. The constructor
 * that takes service references fills the child list through a node factory obtained from the
 * application injector when the class is initialized. The state lives in plain mutable fields with
 * no synchronization.
 */
package com.tormerel.functions.impl.toc.basemap.node;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.entries.NodeFactory;
import com.tormerel.functions.impl.toc.entries.TocNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class TocNodeBase implements ToggleableNode {

    /**
     * Final list owned by this node; getNodes hands out this same instance, so changes made by
     * callers alter the node.
     */
    private final List<TocNode> nodes = new ArrayList<>();

    /**
     * Defaults are visible, collapsed and AUTO status until a setter changes them.
     */
    private boolean visible = true;
    private boolean expanded = false;
    private Status_On_Off_List status = Status_On_Off_List.AUTO;

    /**
     * Resolved once at class initialization, so the injector must be available before any subclass
     * is first loaded.
     */
    private static final NodeFactory NODE_FACTORY = ApplicationLifecycle.getInjector().getInstance(NodeFactory.class);

    public TocNodeBase( List<LocalizedConfigParameter> mapServiceRef, TimedAction action ) {
        // Passes this to the factory before the subclass constructor body has run, so subclass
        // fields are still unset during node creation.
        nodes.addAll( NODE_FACTORY.createNodes( this, mapServiceRef ) );
    }

    /**
     * Leaves the child list empty, for nodes without service references.
     */
    public TocNodeBase() {}

    /**
     * The id under which external calls address this basemap node.
     */
    public abstract String getExternalCallId();

    @Override
    public List<TocNode> getNodes() {
        return nodes;
    }

    @Override
    public Status_On_Off_List getStatus() {
        return this.status;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setVisible( boolean visible ) {
        this.visible = visible;
    }

    @Override
    public void setExpanded( boolean expanded ) {
        this.expanded = expanded;
    }

    @Override
    public void setStatus( Status_On_Off_List status ) {
        // Accepts any value, including null; toString calls status.value() and would then throw
        // NullPointerException.
        this.status = status;
    }

    @Override
    public String getLabel() {
        return "NYI";
    }

    @Override
    public String toString() {
        // Labels follow what each getter returns, not its name: i18nName shows getId, thumbnailUrl
        // shows getThumbnailImageUrl, and nodesRoot prints only the child count.
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );

            builder.append( "id", getIdentifier() );
        builder.append( "extCallId", getExternalCallId() );
            builder.append( "i18nName", getId() );
        builder.append( "categoryId", getExtCallId() );
        builder.append( "i18nCategoryAlias", getName() );
        builder.append( "i18nModelInfo", getThumbnailUrl() );
        builder.append( "thumbnailUrl", getThumbnailImageUrl() );
        builder.append( "nodesRoot", nodes.size() );
        builder.append( "guiSwitchStatus", status.value() );

        return builder.toString();
    }
}
