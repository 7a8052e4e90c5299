/*
 * Maps one WMS 1.1.0 capabilities Layer onto the AResourceLayerWms model. Most values come from
 * the layer's untyped child elements: getConfigNodes converts getAny() through toLayers, and each
 * method filters that list by class with ConfigNode.getConfig, usually keeping only the first
 * match. Flags and fixed sizes are read directly from the Layer. Child Layer elements become
 * nested WmsLayerResource instances with this one as parent.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_0;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.GeoBounds;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.BoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.LatLonBoundingBox;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.LegendURL;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Name;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.SRS;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.ScaleHint;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Style;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Title;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.WMT_MS_Capabilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class WmsLayerResource extends AResourceLayerWms<WMT_MS_Capabilities, Layer> {
	
	public WmsLayerResource(final WmsService<WMT_MS_Capabilities, Layer> pluginResource,
			final WmsLayerResource parent, final String identifier, final Layer layerInfo) {
		super(identifier, pluginResource, layerInfo, parent);
	}

	
	
	@Override
	protected String computeDisplayName() {
		// The first Title wins, and with none the display name is null; the native name below
		// follows the same rule for Name.
		final List<Title> titles = ConfigNode.getConfig(Title.class, getConfigNodes());
		return CollectionUtils.isNotEmpty(titles) ? titles.get(0).getValue() : null;
	}
	
	@Override
	protected String computeNativeName() {
		final List<Name> nativeNames = ConfigNode.getConfig(Name.class, getConfigNodes());
		return CollectionUtils.isNotEmpty(nativeNames) ? nativeNames.get(0).getValue() : null;
	}

	@Override
	protected List<WmsLayerResource> getSublayers() {
		final List<Layer> layers = ConfigNode.getConfig(Layer.class, getConfigNodes());
		final List<WmsLayerResource> result = new ArrayList<>(layers.size());
		int idx = 0;
		for (final Layer nodeCapabilities : layers) {
			// A child identifier is this layer's identifier plus three underscores and its
			// position as at least four upper-case hex digits, so the eleventh child of
			// WMS_ROOT_LYR becomes WMS_ROOT_LYR___000A.
			final String identifier = String.format("%s___%04X", getIdentifier(), idx);
			result.add(new WmsLayerResource(getCollection(), this, identifier, nodeCapabilities));
			idx++;
		}
		return result;
	}

	@Override
	protected Set<StyleInfo> getDefinedStyles() {
		final List<Style> styles = ConfigNode.getConfig(Style.class, getConfigNodes());
		final Set<StyleInfo> result = new LinkedHashSet<>(styles.size());
		for (final Style style : styles) {
			// A style with a missing Name or Title throws here, is logged as a warning and is
			// skipped, so one bad style does not drop the rest. The LinkedHashSet keeps document
			// order and drops entries that StyleInfo's equals treats as the same.
			try 
			{	result.add(new StyleInfo(style.getName().getValue(),
					style.getTitle().getValue(), convertLegendUrls(style.getLegendURL()))); 
			} catch (final Throwable t) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "skipping WMS style due to init error", t);
			}
		}
		return result;
	}

	
	@Override
	protected GeoBounds computeBounds() {
		final List<LatLonBoundingBox> boxes = ConfigNode.getConfig(LatLonBoundingBox.class, getConfigNodes());
		if (CollectionUtils.isNotEmpty(boxes)) 
		{	// only the first box of this node is used
			final LatLonBoundingBox box = boxes.get(0);
			// GeoBounds takes its arguments grouped by axis (minx, maxx, miny, maxy), not in the
			// box's min/max pair order.
			return new GeoBounds(box.getMinx(), box.getMaxx(), box.getMiny(), box.getMaxy());
		} else {
			return null;
		}
	}
	
	@Override
	protected List<EpsgReference> computeItems() {
		final List<EpsgReference> result = new ArrayList<>();
		final List<SRS> srSs = ConfigNode.getConfig(SRS.class, getConfigNodes());
		if (CollectionUtils.isNotEmpty(srSs)) {
			// Only the first SRS element is read, and splitList breaks its value into separate
			// codes. When there is no SRS, the result is an empty list rather than null.
			for (final String epsg : splitList(srSs.get(0).getValue())) {
				result.add(new EpsgReference(epsg));
			}
		}
		return result;
	}

	@Override
	protected Double getMinScale() {
		// Both scale bounds come from the first ScaleHint; without one, each is null.
		final List<ScaleHint> scaleHints  = ConfigNode.getConfig(ScaleHint.class, getConfigNodes());
		return CollectionUtils.isNotEmpty(scaleHints) ? scaleHints.get(0).getMin() : null;
	}

	@Override
	protected Double getMaxScale() {
		final List<ScaleHint> scaleHints  = ConfigNode.getConfig(ScaleHint.class, getConfigNodes());
		return CollectionUtils.isNotEmpty(scaleHints) ? scaleHints.get(0).getMax() : null;
	}


	@Override
	protected Boolean getQueryable() {
		// These flags and sizes come directly from the Layer's own accessors, not from child
		// elements.
		return getSource().isQueryable();
	}


	@Override
	protected BigInteger getCascaded2() {
		return getSource().getCascaded();
	}


	@Override
	protected Boolean getOpaque() {
		return getSource().isOpaque();
	}


	@Override
	protected Boolean getNoSubsets() {
		return getSource().isNoSubsets();
	}


	@Override
	protected BigInteger getFixedWidth2() {
		return getSource().getFixedWidth();
	}


	@Override
	protected BigInteger getFixedHeight2() {
		return getSource().getFixedHeight();
	}


	@Override
	protected Map<EpsgReference, BoundingBox2> getExtentMap() {
		final List<BoundingBox> bboxes = ConfigNode.getConfig(BoundingBox.class, getConfigNodes());
		// Boxes are keyed by CRS, so a later box whose EpsgReference equals an earlier one
		// replaces it.
		final Map<EpsgReference, BoundingBox2> result = new HashMap<>(bboxes.size());
		for (final BoundingBox box : bboxes) {
			final WmsBoundingBoxEntry bboxEntry = new WmsBoundingBoxEntry(box);
			result.put(bboxEntry.getCrs(), bboxEntry);
		}
		return result;
	}

	
	private static List<WmsFormatUrl> convertLegendUrls(final List<LegendURL> legendUrls) {
		final List<WmsFormatUrl> result = new ArrayList<>(legendUrls.size());
		for (final LegendURL legendUrl : legendUrls) {
			// A legend without an OnlineResource is kept with its format and a null URL.
			result.add(new WmsFormatUrl(legendUrl.getFormat(), legendUrl.getOnlineResource() == null ? null
					: legendUrl.getOnlineResource().getHref()));
		}
		return result;
	}
	
	private List<ConfigNode> getConfigNodes() {
		// The list is rebuilt on every call, so each getter does its own conversion and filtering.
		return toLayers(getSource().getAny());
	}
}
