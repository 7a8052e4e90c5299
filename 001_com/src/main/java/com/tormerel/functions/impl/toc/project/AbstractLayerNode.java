/*
 * Base for table-of-contents nodes that each stand for one server layer entry. It holds the
 * configured display name, the metadata bundles, the visibility, switch and expand flags, and an
 * ordered list of child nodes. The constructor fixes most flags from configuration values, falling
 * back to the layer's own state; only the read-only and expanded state stay mutable. Children are
 * added through addChild, and markReadOnly walks the same list recursively, so marking the root of
 * a subtree flags the whole subtree. Text and ids come from the configured bundle first and from
 * the layer's LayerInfo otherwise.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.impl.thematic.ThematicStyleUpdater;
import com.tormerel.functions.impl.toc.nodes.TocUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractLayerNode<C extends TocNode<?>>
        extends TocNode<C> {

    private static final long serialVersionUID = -8917259278406406443L;

    /**
     * Server-side layer entry; its LayerInfo supplies the fallback name and the config id appended
     * to ids and labels.
     */
    private final TocEntry<?> layerDescriptor;
    private final RESOURCE_BUNDLE displayName;
    private final RESOURCE_BUNDLE baseUrl;
    private final RESOURCE_BUNDLE shortInfo;

    private final boolean mapVisible;
    private final boolean tocVisible;
    private final boolean tocSwitchable;
    private boolean readOnly;
    /**
     * Null means no expand state was configured, so isExpanded2 asks the layer instead.
     */
    private Boolean expanded;
    private final boolean expandable;
    private final boolean allowLegend;

    /**
     * Children in insertion order; it never holds null because addChild skips null.
     */
    private final List<C> childNodes;

    private final ThematicStyleUpdater thematicStyle;

    AbstractLayerNode(
            String id,
            TocEntry<?> layer,
            RESOURCE_BUNDLE lyname,
            RESOURCE_BUNDLE metadataBaseUrl,
            RESOURCE_BUNDLE metadataShortInfo,
            Status_On_Off_List lyvis,
            Status_On_Off_List toc_visible,
            Status_On_Off_List toc_switchable,
            boolean expandable,
            Boolean expanded,
            boolean allowLegend,
            boolean immediateVisibility,
            ThematicStyleUpdater thematicStyle) {
        super(id);

        this.displayName = lyname;
        this.baseUrl = metadataBaseUrl;
        this.shortInfo = metadataShortInfo;
        this.layerDescriptor = layer;

        // With immediate visibility the node always starts hidden on the map and the layer's
        // display info is not read. Otherwise the layer must be non-null, because its own
        // visibility is passed to resolveStatus as the second argument.
        if (immediateVisibility) {
            this.mapVisible = false;
        } else {
            this.mapVisible = TocUtils.resolveStatus(lyvis, layer.getDisplayInfo()
                    .isVisible());
        }
        // Both TOC flags pass true as the second argument to resolveStatus.
        this.tocVisible = TocUtils.resolveStatus(toc_visible, true);
        this.tocSwitchable = TocUtils.resolveStatus(toc_switchable, true);

        this.expandable = expandable;
        this.expanded = expanded;
        this.allowLegend = allowLegend;

        this.childNodes = new ArrayList<>();

        this.thematicStyle = thematicStyle;
    }

    public ThematicStyleUpdater getThematicStyle() {
        return this.thematicStyle;
    }

    /**
     * Reports the allowLegend flag given at construction.
     */
    @Override
    public boolean isGroup() {
        return this.allowLegend;
    }

    @Override
    public void addChild(C child) {
        CollectionUtils.addIgnoreNull(this.childNodes, child);
    }

    @Override
    public Iterator<C> iterator() {
        return this.childNodes.iterator();
    }

    @Override
    public String getDisplayName() {
        // The configured name wins only when it resolves to non-void text; a null bundle or empty
        // text falls back to the server layer name.
        if (this.displayName != null) {
            String nextLabel = TextUtil2.getText(this.displayName);
            if (!Objects.isVoid(nextLabel)) {
                return nextLabel;
            }
        }

        // Use label from server layer
        return this.layerDescriptor.getLayerInfo()
                .getName();
    }

    public RESOURCE_BUNDLE getBaseUrl() {
        return this.baseUrl;
    }

    public RESOURCE_BUNDLE getShortInfo() {
        return this.shortInfo;
    }

    @Override
    public boolean isVisible() {
        return this.mapVisible;
    }

    @Override
    public boolean isVisibleInToc() {
        return this.tocVisible;
    }

    @Override
    public boolean isSwitchable() {
        return this.tocSwitchable;
    }

    @Override
    public boolean isExpanded2() {
        // Resolution order is an explicit configured value, then the state of an ExpandableLayer,
        // then true. A layer that is not an ExpandableLayer also yields true, as does any
        // Throwable while reading it, which is logged at debug level.
        if (this.expanded != null) {
            return this.expanded;
        }
        try {
            LayerInfo layer = this.getLayerDescriptor()
                    .getLayerInfo();
            if (layer instanceof ExpandableLayer) {
                ExpandableLayer expectedType = (ExpandableLayer) layer;
                return expectedType.isExpanded();
            }

        } catch (Throwable t) {

            ThrowableUtil.logDebug(Logs.GEOSERVER,
                    "failed to get expanded state from resource layer (" + this + ")", t);
        }
        return true;
    }

    @Override
    public boolean isExpandable() {
        return this.expandable;
    }

    @Override
    /* package */ void markReadOnly() {
        this.readOnly = true;
        for (TocNode<?> nextNode : this) {
            nextNode.markReadOnly();
        }
    }

    @Override
    public boolean isLazy() {
        return this.readOnly;
    }

    public TocEntry<?> getLayerDescriptor() {
        return this.layerDescriptor;
    }

    @Override
    public String getTocId() {
        // Appends the layer's config id to the inherited id; for example, an inherited "abc" and
        // config id "7" give "abc7".
        return super.getTocId() + this.layerDescriptor.getLayerInfo()
                .getConfigID();
    }

    @Override
    public String getLabel() {
        // Applies the same config-id suffix as getTocId to the inherited label.
        return super.getLabel() + this.layerDescriptor.getLayerInfo()
                .getConfigID();
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.appendSuper(super.toString());

        tsb.append("name", this.displayName);
        tsb.append("tocVisible", this.tocVisible);
        tsb.append("tocSwitchable", this.tocSwitchable);
        tsb.append("mapVisible", this.mapVisible);

        tsb.append("expandable", this.expandable);
        tsb.append("expanded", this.expanded);
        tsb.append("readOnly", this.readOnly);
        tsb.append("baseUrl", this.baseUrl);
        tsb.append("shortInfo", this.shortInfo);
        tsb.append("allowLegend", this.allowLegend);
        // Prints only the child count, keeping the output short for large subtrees.
        tsb.append("childNodes", this.childNodes.size());

        tsb.append("layerDesc", this.layerDescriptor);

        return tsb.toString();
    }

    /**
     * The two value slots map to the metadata short info (second) and the base URL (first).
     */
    @Override
    public Object getSecondValue() {
        return this.getShortInfo();
    }

    @Override
    public Object getFirstValue() {
        return this.getBaseUrl();
    }
}
