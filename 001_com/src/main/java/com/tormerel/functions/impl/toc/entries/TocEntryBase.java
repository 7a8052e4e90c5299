/*
 * Holds the root nodes of one table-of-contents entry together with an optional resource bundle,
 * an optional configuration and a list of base map model references. The injected node factory
 * builds the nodes once, in the constructor, and the entry passes itself to the factory as their
 * owner. The factory builds either a single reference node for a service or a set of nodes from a
 * localized parameter list. The localized id, category values and label are worked out on each
 * call from the bundle, the category and TocDescriber, and are not cached.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 
 * Represents content of the <code>Repmodel</code> model.
 * <p>
 * Implemented as root container for the hierarchical structure of {@link TocNodeBase}.
 * 
 * @see TocNodeBase
 */
abstract class TocEntryBase<C extends ConfigParameter> implements TocConfigView {

    /**
     * Null when the entry was built from a service, so getConfig and getTocId must handle that
     * case.
     */
    private final C config;
    private final RESOURCE_BUNDLE resourceBundle;
    private final List<BASEMAP_MODEL_REFERENCE_Config> basemapModels;
    private final List<TocNode> nodes = new ArrayList<>();

    /**
     * Resolved from the application injector when the class is initialized, so the injector must
     * be available before the first entry is created; every entry shares this one factory.
     */
    private static final NodeFactory nodeFactory = ApplicationLifecycle.getInjector().getInstance(NodeFactory.class);

    TocEntryBase(ServiceSource<?> service, RESOURCE_BUNDLE resourceBundle, List<BASEMAP_MODEL_REFERENCE_Config> basemapModels) {
        Validate.notNull(service);
        Validate.notNull(basemapModels);
        this.config = null;
        this.basemapModels = basemapModels;
        this.resourceBundle = resourceBundle;
        // The fields are assigned before this call because the factory receives this. The single
        // reference node is built from a freshly constructed service reference configuration.
        nodes.add(nodeFactory.createReferenceNode(this, service, new MAPSERVICE_REFERENCE_Config(), null));
    }

    TocEntryBase(C config, List<LocalizedConfigParameter> list, RESOURCE_BUNDLE resourceBundle, List<BASEMAP_MODEL_REFERENCE_Config> basemapModels) {
        Validate.notNull(config);
        Validate.notNull(list);
        Validate.notNull(basemapModels);
        this.config = config;
        this.basemapModels = basemapModels;
        this.resourceBundle = resourceBundle;
        // Only a null list is rejected above; an empty list leaves the entry with no root nodes.
        nodes.addAll(nodeFactory.createNodes(this, list));
    }

    @Override
    public final String getId() {
        // Neither constructor checks the bundle, so a null bundle falls back to the user caption
        // message in the current language.
        if (resourceBundle == null) {
            return Messages.getInstance().getMessage(Language.getCurrentLanguage(), TocConfigView.getUserCaptionKey(), true);
        }
        return TextUtil2.translate(resourceBundle);
    }

    @Override
    public RESOURCE_BUNDLE getResourceBundle() {
        return resourceBundle;
    }

    @Override
    public final String getExtCallId() {
        REPMODEL_CATEGORY_Config category = getCategory();
        if (category == null) {
            return null;
        }
        return category.getIdentifier();
    }

    @Override
    public String getName() {
        REPMODEL_CATEGORY_Config category = getCategory();
        if (category == null) {
            return null;
        }
        return TextUtil2.translate(category.getRepmodel_Category_Alias());
    }

    @Override
    public List<TocNode> getNodes() {
        // Returns the live list, so any change a caller makes to it changes this entry.
        return nodes;
    }

    @Override
    public BASEMAP_MODEL_REFERENCE_Config getBasemapReference() {
        // Returns the first non-null reference. For example, [null, A, B] yields A, while an empty
        // or all-null list yields null.
        if (CollectionUtils.isEmpty(basemapModels)) {
            return null;
        }

        for (BASEMAP_MODEL_REFERENCE_Config configuration : basemapModels) {
            if (configuration != null) {
                return configuration;
            }
        }

        return null;
    }

    @Override
    public String getLabel() {
        return TocDescriber.describe(this);
    }

    /**
     * The id under which external calls address this view.
     */
    public abstract String getName6();

    public C getConfig() {
        return config;
    }

    @Override
    public String getTocId() {
        // With a configuration, the id is the configuration's toString, a space and the localized
        // id; for example, config text "Cfg" and id "Roads" give "Cfg Roads". Without a
        // configuration it falls back to Object.toString, which is the class name and hash code.
        String rawId = String.format("%s", getConfig() != null ? getConfig().toString() + " " + getId() : super.toString());
        return rawId;
    }

    @Override
    public String toString() {
        // The getters compute each value at call time. Only the number of root nodes is reported,
        // not the nodes themselves.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("id", getIdentifier());
        builder.append("i18nName", getId());
        builder.append("categoryId", getExtCallId());
        builder.append("i18nCategoryAlias", getName());
        builder.append("i18nModelInfo", getThumbnailUrl());
        builder.append("thumbnailUrl", getThumbnailUrl3());
        builder.append("nodesRoot", nodes.size());
        return builder.toString();
    }

}
