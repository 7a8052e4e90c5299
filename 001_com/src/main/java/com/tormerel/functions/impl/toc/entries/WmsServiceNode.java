/*
 * Builds the TOC subtree of a WMS map service reference. At construction every layer the service
 * lists becomes a ResourceLayerNode child. Layers named in the reference's GetMap URL, together
 * with their ancestors, are switched ON and placed first, and all the others follow switched OFF.
 * The names come from the URL's layers parameter through parseLayerNames, which fetchLayers also
 * uses.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.toc.TocEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class WmsServiceNode extends MapServiceNode<Mapservice_Reference_Base> {

	/**
	 * This is matched as a case-insensitive prefix of each query parameter.
	 */
	private static final String LAYERS_PARAM = "layers";
	private final Mapservice_Reference_Base reference;

	WmsServiceNode(final TocEntry tocEntry, final WmsMapServiceBase service,
			final Pair<Mapservice_Reference_Base, Boolean> pair, final String mapGroupId) {
		super(tocEntry, service, pair, false, mapGroupId);
		// It must be set before buildChildNodes runs, since hasGetMapUrl reads it.
		reference = pair.getKey();

		// build the child nodes from the WMS layers
		buildChildNodes();
	}

	public boolean hasGetMapUrl() {
		// Only the WMS-specific reference type carries a GetMap URL; any other reference yields
		// false.
		if (reference instanceof MAPSERVICE_REFERENCE_WMS_Config) {
			return StringUtils.isNotBlank(
					((MAPSERVICE_REFERENCE_WMS_Config) reference).getWms_Getmap_Url());
		}
		return false;
	}

	/**
	 * Returns the WMS layers named in the "layers" parameter of the GetMap URL.
	 */
	public Collection<AResourceLayerWms<?, ?>> fetchLayers() {
		final WmsService layers = WmsService
				.create((WmsMapServiceBase) getService());

		final Collection<AResourceLayerWms<?, ?>> matches = new ArrayList<>();
		if (hasGetMapUrl()) {
			for (final String rawLayerName : parseLayerNames(
					((MAPSERVICE_REFERENCE_WMS_Config) reference).getWms_Getmap_Url())) {
				final AResourceLayerWms<?, ?> layer = layers.findLayerByName(rawLayerName);
				// Names the service does not know are dropped, so the result may be shorter than
				// the name list; with no GetMap URL it is empty.
				CollectionUtils.addIgnoreNull(matches, layer);
			}
		}
		return matches;
	}

	private void buildChildNodes() {
		final WmsService layers = WmsService
				.create((WmsMapServiceBase) getService());
		final Iterator<AResourceLayerWms<?, ?>> it = layers.iterateLayers();
		// A service that lists no layers gets no children.
		if (it.hasNext()) {

			// Insertion-ordered sets keep the service's layer order and drop duplicates; every
			// layer starts as disabled and is moved over when it is named.
			final Set<AResourceLayerWms<?, ?>> enabled = new LinkedHashSet<>();
			final Set<AResourceLayerWms<?, ?>> disabled = new LinkedHashSet<>();

			while (it.hasNext()) {
				disabled.add(it.next());
			}

			if (hasGetMapUrl()) {
				for (final String rawLayerName : parseLayerNames(
						((MAPSERVICE_REFERENCE_WMS_Config) reference).getWms_Getmap_Url())) {
					try {

						AResourceLayerWms<?, ?> layer = layers.findLayerByName(rawLayerName);
						if (layer != null) {

							enabled.add(layer);
							disabled.remove(layer);

							// also enable all parent layers up to the root
							while (!layer.getRootLayerID().equals(layer.getParentLayerID())) {
								layer = layers.getLayerByName2(layer.getParentLayerID());
								enabled.add(layer);
								disabled.remove(layer);
							}

						}
					} catch (final Exception error) {
						// A failure for one name is logged and the loop continues with the next;
						// any layers already moved stay enabled.
						ThrowableUtil.logError(Logs.CONFIG, String.format("FAILED :: fetch WMS map view layer '%s'", rawLayerName), error);
					}
				}
			}

			// always set the WMS layers that are on first:
			for (final AResourceLayerWms<?, ?> layer : enabled) {
				addChild(new ResourceLayerNode(getTocModel(), getService(), layer, Status_On_Off_List.ON, mapGroupId));
			}

			// set the disabled WMS layers:
			for (final AResourceLayerWms<?, ?> layer : disabled) {
				addChild(new ResourceLayerNode(getTocModel(), getService(), layer, Status_On_Off_List.OFF, mapGroupId));
			}

		}
	}

	private static String[] parseLayerNames(final String rawReferenceUrl) {
		// if existing strip the URL part before the query string
		String rawLayerParam = rawReferenceUrl;
		// Example: "service=WMS&LAYERS=a,b" has no '?' and is kept whole. Splitting on '&' gives
		// two parts, and the second matches on its first six characters. Splitting "LAYERS=a,b" on
		// '=' gives "a,b", and the result is [a, b].
		String[] parts = rawLayerParam.split("\\?");
		if (parts.length > 1) {
			rawLayerParam = parts[1];
		}

		// the parameters are taken as given, no URL decoding here
		parts = rawLayerParam.split("&");
		// With a single parameter no name check is made, and that parameter is used as it is.
		if (parts.length > 1) {

			// parameter names are matched case-insensitively
			for (final String param : parts) {

				// Empty parameters and those shorter than the name are skipped; if none matches,
				// the whole query string goes on to the '=' split.
				if (Objects.isVoid(param) || (param.length() < LAYERS_PARAM.length())) {
					continue;
				}

				final String paramLeft = param.substring(0, LAYERS_PARAM.length());
				if (paramLeft.equalsIgnoreCase(LAYERS_PARAM)) {
					rawLayerParam = param;
					break;
				}
			}

		}

		// strip the "name=" part and take the value
		parts = rawLayerParam.split("=");
		if (parts.length > 1) {
			rawLayerParam = parts[1];
		}

		// comma separated layer names
		parts = rawLayerParam.split(",");

		return parts;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}

}
