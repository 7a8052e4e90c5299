package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.Metadata_Baseurl_Config;
import com.tormerel.core.config.project.Metadata_Shortinfo_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GroupLayer;
import com.tormerel.functions.geoserver.Item;
import com.tormerel.functions.geoserver.LayerBinding;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.impl.thematic.ThematicStyleResetter;
import com.tormerel.functions.impl.toc.support.label.TocLabelFormatter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base class of the immutable project TOC nodes. Two nodes are equal if their identifiers are equal.
 */
public abstract class TocNode<C extends TocNode<?>> implements TocEntry<C> {

	/**
	 * Sole state used by equals, hashCode and toString, so two nodes with the same identifier are
	 * interchangeable in sets such as the existing-node collections used to skip duplicates.
	 */
	private final String identifier;

	private static final long serialVersionUID = -4881061037008858376L;

	/**
	 * Resolved once when the class is first loaded, so the injector must be set up before any
	 * TocNode subclass is touched.
	 */
	private static final TocNodeFactory nodeFactory = ApplicationServer.getInjector().getInstance(TocNodeFactory.class);

	TocNode(final String theIdentifier) {
		this.identifier = theIdentifier;
	}

	@Override
	public String getIdentifier() {
		return this.identifier;
	}

	/**
	 * Returns an empty iterator; any existing children are not handled by this implementation.
	 */
	@Override
	public Iterator<C> iterator() {
		// Every call returns a fresh iterator that is always exhausted; addChild in subclasses
		// does not make children visible through this iterator, so hasChildren in GroupedLayerNode
		// returns false unless a subclass overrides it.
		return new Iterator<C>() {
			@Override
			public boolean hasNext() {
				return false;
			}

			@Override
			public C next() {
				// Returns null instead of throwing NoSuchElementException, so callers must check
				// hasNext first.
				return null;
			}

			@Override
			public void remove() {
			}
		};
	}

	abstract void addChild(C node);

	abstract void refresh();

	/**
	 * Builds a node of the given layer representation.
	 * <p>
	 * If a config for the given layer representation exists but is of the wrong type, the config is disabled and no node is built.
	 *
	 * @param rootLayer
	 *            The map service layer the given layer representation belongs to.
	 * @param layerBinding
	 *            The layer object to build the associated node for.
	 * @param layerConfigs
	 *            The layer configs by layer.
	 * @param mapVisible
	 *            If <code>true</code> the node's initial map visibility is set to visible
	 * @return The built node or <code>null</code>.
	 */
	LayerNode<?> buildNode(final SpatialLayer<?> rootLayer, final LayerBinding<?> layerBinding, final Map<LayerBinding<?>, Toc_Baselayer> layerConfigs,
			final boolean mapVisible) {
		final LayerNode<?> n;

		// Groups recurse through buildGroupNode; every other binding is treated as a leaf and gets
		// only its own config, which may be null.
		if (layerBinding instanceof GroupLayer) {
			n = buildGroupNode(rootLayer, (GroupLayer<?>) layerBinding, layerConfigs, mapVisible);
		} else {
			// A missing map entry yields null, which buildLayerNode turns into a default config
			// instead of disabling anything.
			n = buildLayerNode(layerBinding, layerConfigs.get(layerBinding), mapVisible);
		}

		return n;
	}

	/**
	 * Builds the group node of the given layer representation including all its children.
	 * <p>
	 * If a config for the given layer representation exists but is not a group config, the config is disabled and no node is built.
	 *
	 * @param rootLayer
	 *            The map service layer the given layer representation belongs to.
	 * @param groupBinding
	 *            The group layer object to build the associated group node for.
	 * @param layerConfigs
	 *            The layer configs by layer.
	 * @param mapVisible
	 *            If <code>true</code> the node's initial map visibility is set to visible
	 * @return The built group node or <code>null</code>.
	 */
	private GroupLayerNode buildGroupNode(final SpatialLayer<?> rootLayer, final GroupLayer<?> groupBinding,
			final Map<LayerBinding<?>, Toc_Baselayer> layerConfigs, final boolean mapVisible) {
		final LAYERGROUP_Config lc;

		final Toc_Baselayer tbl = layerConfigs.get(groupBinding);
		// A config of the wrong type is disabled and the whole group, including all its children,
		// is left out of the TOC.
		if (tbl != null && !(tbl instanceof LAYERGROUP_Config)) {
			disableLayer(tbl, groupBinding, null);

			return null;
		}
		if (tbl != null) {
			lc = (LAYERGROUP_Config) tbl;
		} else {
			// No config means the group is built from the defaults of an empty LAYERGROUP_Config.
			lc = new LAYERGROUP_Config();
		}

		final Boolean isExpandedDefaultFromMapmodel;

		// Only an explicit ON or OFF fixes the initial expansion; null or any other list value
		// leaves it undecided as null.
		if (lc.getLygroupisexpd() != null) {
			if (lc.getLygroupisexpd() == Status_On_Off_List.ON) {
				isExpandedDefaultFromMapmodel = Boolean.TRUE;
			} else if (lc.getLygroupisexpd() == Status_On_Off_List.OFF) {
				isExpandedDefaultFromMapmodel = Boolean.FALSE;
			} else {
				isExpandedDefaultFromMapmodel = null;
			}
		} else {
			isExpandedDefaultFromMapmodel = null;
		}

		final Lyname_Config lyname = lc.getLyname();
		final Metadata_Baseurl_Config metadataUrl = lc.getMetadata_Baseurl();
		final Metadata_Shortinfo_Config metadataShortInfo = lc.getMetadata_Shortinfo();
		final Status_On_Off_List layerVisibleMax = lc.getLyvis();
		final Status_On_Off_List startVisible = lc.getToc_Visible();
		final Status_On_Off_List active = lc.getToc_Switchable();
		final boolean expandable = lc.isExpandable();
		final boolean isLegendVisible = lc.isLegend_Visible();

		final GroupLayerNode groupNode = new GroupLayerNode(groupBinding, lyname, metadataUrl, metadataShortInfo, layerVisibleMax, startVisible,
				active, expandable, isExpandedDefaultFromMapmodel, isLegendVisible, mapVisible);

		for (final LayerBinding<?> child : groupBinding.getChildren()) {
			// Children always start hidden on the map, whatever mapVisible the group itself was
			// given.
			final LayerNode<?> childNode = buildNode(rootLayer, child, layerConfigs, false);
			// A child whose config was disabled comes back as null and is still passed to
			// addChild, so addChild must accept null.
			groupNode.addChild(childNode);
		}

		return groupNode;
	}

	/**
	 * Builds the layer node of the given layer representation including its legend nodes.
	 * <p>
	 * If the given config exists but is not a grouped layer config, the config is disabled and no node is built.
	 *
	 * @param lb
	 *            The layer to build the associated node for.
	 * @param pLayerConfig
	 *            The optional config of the layer.
	 * @param mapVisible
	 *            If <code>true</code> the node's initial map visibility is set to visible
	 * @return The built grouped node or <code>null</code>.
	 */
	private static GroupedLayerNode buildLayerNode(final LayerBinding<?> lb, final Toc_Baselayer pLayerConfig, final boolean mapVisible) {

		GROUPEDLAYER_Config layerConfig;

		// Same rule as for groups: a config that is not a GROUPEDLAYER_Config is disabled and the
		// layer is skipped.
		if (pLayerConfig != null && !(pLayerConfig instanceof GROUPEDLAYER_Config)) {
			disableLayer(pLayerConfig, lb, null);

			return null;
		}

		if (pLayerConfig != null) {
			layerConfig = (GROUPEDLAYER_Config) pLayerConfig;
		} else {
			layerConfig = new GROUPEDLAYER_Config();
		}

		boolean expandable;

		List<Item> legendEntries = null;
		final BaseLayer layer = lb.getLayer();
		// Only dynamic layers provide legend items; every other layer type is built as a
		// non-expandable leaf with no legend nodes.
		if (layer instanceof DynamicLayer) {

			legendEntries = ((DynamicLayer) layer).getRenderer().getLegendItems();

			// An empty legend list still counts as no legend, so the node is not expandable.
			if (legendEntries == null || legendEntries.isEmpty()) {
				expandable = false;
			} else {
				expandable = true;
			}
		} else {
			expandable = false;
		}

		final GroupedLayerNode n;
		n = new GroupedLayerNode(lb, layerConfig.getLyname(), layerConfig.getMetadata_Baseurl(), layerConfig.getMetadata_Shortinfo(),
				layerConfig.getLyvis(), layerConfig.getToc_Visible(), layerConfig.getToc_Switchable(), expandable, layerConfig.isLegend_Visible(), mapVisible,
				ThematicStyleResetter.forLayer(layerConfig));

		if (legendEntries != null) {
			for (final Item legendEntry : legendEntries) {
				n.addChild(nodeFactory.createLegendNode(legendEntry));
			}
		}

		return n;
	}

	/**
	 * Disables the given layer config, if present.
	 *
	 * @param tocEntryConfig
	 *            The TOC entry to be disabled or <code>null</code>
	 * @param lb
	 *            The layer object to retrieve layer type and name from
	 */
	private static void disableLayer(final Toc_Baselayer tocEntryConfig, final LayerBinding<?> lb, final Exception cause) {
		// Null configs are ignored, so callers may pass an absent config without checking.
		if (tocEntryConfig != null) {
			final BaseLayer layer = lb.getLayer();
			// Example message: "Remove <type> layer '<name>' from the TOC" with the layer's type
			// and name filled in.
			final String message = String.format("Remove %s layer '%s' from the TOC", layer.getType(), layer.getName());
			tocEntryConfig.disable(message, cause, LOG_ERROR_CODE.TOC_INCOMPLETE);
		}
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(this.identifier);
		// Returns the builder's own hash, not toHashCode(); the two may differ, but the result
		// stays consistent with equals because it depends only on the identifier.
		return builder.hashCode();
	}

	@Override
	public boolean equals(final Object other) {
		final boolean check;
		// instanceof also rejects null, and nodes of different subclasses are equal when their
		// identifiers match.
		if (!(other instanceof TocNode<?>)) {
			check = false;
		} else {
			final TocNode<?> otherInstance = (TocNode<?>) other;

			final EqualsBuilder builder = new EqualsBuilder();
			builder.append(this.identifier, otherInstance.identifier);

			check = builder.isEquals();
		}
		return check;
	}

	@Override
	public String describe() {
		return TocLabelFormatter.format(this);
	}

	@Override
	public String describeDetailed() {
		return TocLabelFormatter.format(this);
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("id", this.identifier);
		return builder.toString();
	}

	public enum NodeType {
		// generic types of services
		SERVICE_UNKNOWN("service_unknown", false),

		SERVICE_CONFIG("service_config", false), SERVICE_GROUP("service_group", false),

		SERVICE_USER_WMS("service_user_wms", true), SERVICE_USER_AGSGPREST("service_user_agsgprest", true),
		SERVICE_USER_AGSIMAGEREST("service_user_agsimagerest", true), SERVICE_USER_AGSREST("service_user_agsrest", true),

		// generic types of groups
		GROUP("group", false),

		// basemaps
		BASEMAP("bm", false),

		// basemap services
		BASEMAP_SERVICE("bm_service", false), BASEMAP_SERVICE_GROUP("bm_service_group", false), BASEMAP_LAYER("bm_layer", false),
		/**
		 * BASEMAP_LEGEND, LOADER and LEGEND share the label "symbology", so the label alone cannot
		 * identify the constant.
		 */
		BASEMAP_LEGEND("symbology", false), BASEMAP_LOADER("bm_loader", false),

		// layers
		LAYER_CONFIG("layer_config", false), LAYER_WMS_IDENTIFY("layer_wms_identify", false), LAYER_USER("layer_user", false),
		LOADER("symbology", false), LEGEND("symbology", false);

		private final String label;

		private final boolean userDefined;

		NodeType(final String theLabel, final boolean theIsUserDefined) {
			this.label = theLabel;
			this.userDefined = theIsUserDefined;
		}

		public static Collection<NodeType> userTypes() {
			// The initial capacity is only a sizing hint; six constants are currently user defined
			// and the set grows as needed.
			final Collection<NodeType> userTypes = new HashSet<>(3);

			for (final NodeType value : NodeType.values()) {
				if (value.userDefined) {
					userTypes.add(value);
				}
			}

			return userTypes;
		}

		public String getLabel() {
			return this.label;
		}

		public boolean isUserDefined() {
			return this.userDefined;
		}
	}

}
