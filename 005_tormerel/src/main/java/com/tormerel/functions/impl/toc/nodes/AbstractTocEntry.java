/*
 * Base for table-of-contents view entries that own a list of child TOC items and answer the
 * view-level queries of TocViewNode. Each constructor builds the children through a TocNodeFactory
 * taken from the application injector and passes the entry itself to it as the owning TocModel.
 * One constructor makes a single node for a layer source; the other makes the nodes for a list of
 * condition entries. Display name and category alias are resolved through CaptionTextUtil. The
 * category id and alias depend on getCategoryConfig, which this class does not define.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.core.util.text.FtsErrorLocale;
import com.tormerel.core.util.text.MessageResolver;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.toc.util.TocLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

abstract class AbstractTocEntry<C extends ConfigParameter> implements TocViewNode {

    /**
     * Null when the entry was built from a layer source rather than from a configuration object.
     */
    private final C config;
    private final RESOURCE_BUNDLE bundle;
    private final List<BASEMAP_MODEL_REFERENCE_Config> basemaps;
    /**
     * getChildNodes returns this same list, not a copy, so callers see its current contents and
     * can change it.
     */
    private final List<TocItem> children = new ArrayList<>();

    /**
     * Resolved once when the class is initialised, so the application injector must be available
     * before the first entry class loads.
     */
    private static final TocNodeFactory nodeFactory = ApplicationServer.getInjector().getInstance(TocNodeFactory.class);

    /**
     * The only child is the node the factory builds from the layer source with a fresh, empty
     * service reference and no map group. The bundle may be null. The fields are assigned before
     * the factory call, so the owner passed as this already carries its bundle and basemaps.
     */
    AbstractTocEntry(LayerSource<?> serviceTocModel, RESOURCE_BUNDLE bundle, List<BASEMAP_MODEL_REFERENCE_Config> basemaps) {
        Validate.notNull(serviceTocModel);
        Validate.notNull(basemaps);
        this.config = null;
        this.basemaps = basemaps;
        this.bundle = bundle;
        final var node = nodeFactory.createNode(this, serviceTocModel, new MAPSERVICE_REFERENCE_Config(), null);
        children.add(node);
    }

    /**
     * The children are the factory's nodes for the condition list, kept in the order the factory
     * returns them.
     */
    AbstractTocEntry(C node, List<ConditionConfig> condition, RESOURCE_BUNDLE bundle, List<BASEMAP_MODEL_REFERENCE_Config> basemaps) {
        Validate.notNull(node);
        Validate.notNull(condition);
        Validate.notNull(basemaps);
        this.config = node;
        this.basemaps = basemaps;
        this.bundle = bundle;
        children.addAll(nodeFactory.createNodes(this, condition));
    }

    @Override
    public final String getDisplayName() {
        // Without a bundle, the caption comes from the user-view message key, in the locale given
        // by FtsErrorLocale.
        if (bundle == null) {
            return MessageResolver.getInstance().getMessage(FtsErrorLocale.getLocale(), TocViewNode.getUserViewCaptionKey(), true);
        }
        return CaptionTextUtil.resolve(bundle);
    }

    @Override
    public RESOURCE_BUNDLE getResourceBundle() {
        return bundle;
    }

    @Override
    public final String getCategoryId() {
        // Both category accessors return null when getCategoryConfig yields none.
        final var categoryConfig = getCategoryConfig();
        if (categoryConfig == null) {
            return null;
        }
        return categoryConfig.getIdentifier();
    }

    @Override
    public String getCategoryAlias() {
        final var categoryConfig = getCategoryConfig();
        if (categoryConfig == null) {
            return null;
        }
        return CaptionTextUtil.resolve(categoryConfig.getRepmodel_Category_Alias());
    }

    @Override
    public List<TocItem> getChildNodes() {
        return children;
    }

    @Override
    public Optional<TocItem> findChildById(String childId) {
        // Null or blank ids match nothing. Otherwise the first child whose node id equals the
        // argument is returned.
        if (StringUtils.isBlank(childId)) {
            return Optional.empty();
        }
        return children.stream().filter(child -> child.getNodeId().equals(childId)).findFirst();
    }

    @Override
    public BASEMAP_MODEL_REFERENCE_Config getBasemapConfig() {
        // Returns the first non-null entry. For example, [null, B, C] yields B, and a list holding
        // only nulls yields null.
        if (CollectionUtils.isEmpty(basemaps)) {
            return null;
        }
        for (final var basemap : basemaps) {
            if (basemap != null) {
                return basemap;
            }
        }
        return null;
    }

    @Override
    public String getLabel() {
        return TocLabels.viewLabel(this);
    }

    /**
     * The configuration this instance is a model of, if any.
     *
     * @return The configuration, or <code>null</code> if none.
     */
    public C getConfig() {
        return config;
    }

    @Override
    public String describe() {
        // With a configuration, this is its toString plus a space plus the display name. Without
        // one, it falls back to Object's default class-and-hash string.
        return String.format("%s", this.getConfig() != null ? getConfig().toString() + " " + getDisplayName() : super.toString());
    }

    @Override
    public String toString() {
        final var builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("id", getIdentifier());
        builder.append("i18nName", getDisplayName());
        builder.append("categoryId", getCategoryId());
        builder.append("i18nCategoryAlias", getCategoryAlias());
        builder.append("i18nModelInfo", getModelInfo());
        builder.append("thumbnailUrl", getThumbnailUrl());
        // Only the number of children is printed, not the children themselves.
        builder.append("nodesRoot", children.size());
        return builder.toString();
    }

}
