/*
 * Base for table-of-contents nodes that stand for a whole map service reference rather than a
 * single layer. The constructor derives transparency, scale range and name from the reference
 * config, and create picks the concrete subtype from the service and reference types.
 * applyLayerState and applyGroupState look up the user node by client id and require it to be a
 * map service root node. Unless that node is marked as root, they copy the flags, transparency and
 * scale range onto it. A lookup that yields any other node, or none, throws instead of being
 * skipped.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;

// BELONGS TO: TocNodeBase
public abstract class MapServiceNode<R extends Mapservice_Reference_Base> extends TocNodeBase {

	/**
	 * Fraction derived from the configured percentage: a setting of 40 gives 40 / 100 = 0.4F, and
	 * an unset value gives 0F.
	 */
	private final Float transparency;

	private final boolean expandable;

	private final com.tormerel.comm.measure.Range<Double> scaleRange;

	private final String name;

	/**
	 * Reference config paired with a flag that getJsxId hands to appendReferenceHash. In the WMS
	 * branch of create the flag is the allowLegend argument, which NodeBuilder fills with whether
	 * the reference was found among duplicate services.
	 */
	private final org.apache.commons.lang3.tuple.Pair<R,Boolean> mapServiceRef;

	/**
	 * Creates a new {@link MapServiceNode}.
	 */
	MapServiceNode(final TocEntry tocEntry, final ServiceSource<?> service,
			final org.apache.commons.lang3.tuple.Pair<R,Boolean> mapServiceRef, final boolean allowLegend, final String mapGroupId) {
		super(tocEntry, service,
				mapServiceRef.getKey().getVisible(),
				mapServiceRef.getKey().getToc_Visible(),
				mapServiceRef.getKey().getIsexpd(),
				mapServiceRef.getKey().getToc_Switchable(),
				allowLegend,
				mapGroupId);
		if (mapServiceRef.getKey().isSetTransparency()) {
			this.transparency = mapServiceRef.getKey().getTransparency().floatValue() / 100F;
		} else {
			this.transparency = 0F;
		}
		this.expandable = mapServiceRef.getKey().isExpandable();
		this.name = service.getIdentifier();
		this.scaleRange = com.tormerel.functions.impl.discretescale.ScaleUtil.toScaleRange(mapServiceRef.getKey());
		this.mapServiceRef = mapServiceRef;
	}

	/**
	 * Creates a new {@code MapServiceNode} instance. Generic factory method to create a {@link MapServiceNode} working with different service types.
	 */
	static MapServiceNode<?> create(final TocEntry tocEntry, final ServiceSource<?> service, final Mapservice_Reference_Base serviceRef, final boolean allowLegend, final String mapGroupId) {
		// A WMS service with either reference type becomes a WmsServiceNode, and a plain reference
		// on any other service becomes a LayerGroupingNode. Anything else ends in an
		// AssertionError, for example a WMS reference on a non-WMS service.
		if (service instanceof com.tormerel.functions.geoserver.wms.WmsMapServiceBase && (serviceRef instanceof MAPSERVICE_REFERENCE_WMS_Config
				|| serviceRef instanceof MAPSERVICE_REFERENCE_Config)) {
			return new WmsServiceNode(tocEntry, (com.tormerel.functions.geoserver.wms.WmsMapServiceBase)service, org.apache.commons.lang3.tuple.Pair.<Mapservice_Reference_Base,Boolean>of(serviceRef, allowLegend), mapGroupId);
		} else if (serviceRef instanceof MAPSERVICE_REFERENCE_Config) {
			return new LayerGroupingNode(tocEntry, service, (MAPSERVICE_REFERENCE_Config)serviceRef, mapGroupId);
		}
		throw new AssertionError("serviceRef");
	}

	@Override
	public String getJsxId() {
		// Group id and service id are joined first; appendReferenceHash then extends the result
		// using the reference config and the pair's flag.
		return com.tormerel.functions.impl.toc.nodes.TocUtils.appendReferenceHash(com.tormerel.functions.impl.toc.nodes.TocUtils.joinIds(mapGroupId, this.getService().getIdentifier()), this.mapServiceRef.getKey(), this.mapServiceRef.getValue().booleanValue());
	}

	@Override
	void applyLayerState(final UserTocSession session) {
		final String jsxId = this.getJsxId();
		final UserTocNode2 node = session.findNode(jsxId);
		// A null lookup result also fails this check and so reaches the throw below.
		if (node instanceof UserTocMapServiceRootNode) {
			final UserTocMapServiceRootNode serviceNode = (UserTocMapServiceRootNode)node;
			// User nodes flagged as root are left untouched.
			if (!serviceNode.isRoot()) {
				final boolean visible = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getVisible2(), serviceNode.isInScope(com.tormerel.functions.impl.toc.user.inscale.NodeScope.THIS_NODE_ONLY));
				final boolean visibleInToc = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getTocVisible(), serviceNode.isEnabled());
				final boolean isChecked = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getExpanded(), serviceNode.isChecked());
				final boolean isEnabled = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getSwitchable(), serviceNode.isLoaded());
				// Unlike GroupedLayerNode, the expandable flag here comes from the reference
				// config rather than being fixed to true.
				serviceNode.setFlags(visible, visibleInToc, isChecked, this.expandable, isEnabled, this.isSwitchable(), false);
				// Transparency and scale range reach the user node together with the flags; the
				// middle argument is always null from here.
				serviceNode.applyDisplaySettings(this.transparency, null, this.scaleRange);
			}
		} else {
			throw com.tormerel.core.util.ThrowableUtil.create(String.format("FAILED :: invalid TOC node found :: JSXID: %s :: mapservice root node expected :: but was node: %s", jsxId, node));
		}
	}

	@Override
	void applyGroupState(final UserTocNode userNode) {
		// Looks up the basemap variant of the client id inside the given basemap tree rather than
		// the session.
		final String jsxId = com.tormerel.functions.impl.toc.nodes.BasemapUtils.toBasemapKey(this.getJsxId());
		final UserTocNode2 node = userNode.findNode(jsxId);
		if (node instanceof UserTocMapServiceRootNode) {
			final UserTocMapServiceRootNode serviceNode = (UserTocMapServiceRootNode)node;
			if (!serviceNode.isRoot()) {
				final boolean visible = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getVisible2(), serviceNode.isInScope(com.tormerel.functions.impl.toc.user.inscale.NodeScope.THIS_NODE_ONLY));
				final boolean visibleInToc = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getTocVisible(), serviceNode.isEnabled());
				final boolean isChecked = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getExpanded(), serviceNode.isChecked());
				// Enabled is always false for basemap nodes, whatever the switchable status.
				serviceNode.setFlags(visible, visibleInToc, isChecked, this.expandable, false, this.isSwitchable(), false);
				serviceNode.applyDisplaySettings(this.transparency, null, this.scaleRange);
			}
		} else {
			// Unlike applyLayerState, the message reports the basemap identifier instead of the
			// node that was found.
			throw com.tormerel.core.util.ThrowableUtil.create(String.format("FAILED :: invalid TOC node found :: JSXID: %s :: basemap: %s", jsxId, userNode.getIdentifier()));
		}
	}

	@Override
	public java.util.List<TocNode> getNodes() {
		final java.util.List<TocNode> list = new java.util.ArrayList<>();
		// Unlike the interface default of an empty list, a service node lists itself, and the
		// returned list cannot be modified.
		list.add(this);
		return java.util.Collections.<TocNode>unmodifiableList(list);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Float getTransparency2() {
		return this.transparency;
	}

	@Override
	public com.tormerel.comm.measure.Range<Double> getScaleRange() {
		return this.scaleRange;
	}

	@Override
	public String getLabel() {
		// Built by TocKeyBuilder from this node's own data; getTocId returns this same value.
		return com.tormerel.functions.impl.toc.nodes.TocDescriber.TocKeyBuilder.build(this);
	}

	@Override
	public String getTocId() {
		return this.getLabel();
	}

	@Override
	public String toString() {
		final org.apache.commons.lang3.builder.ToStringBuilder builder = new org.apache.commons.lang3.builder.ToStringBuilder(this, org.apache.commons.lang3.builder.ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("expandable", this.expandable);
		builder.append("scaleRange", this.scaleRange);
		builder.append("transparency", this.transparency);
		return builder.toString();
	}
}
