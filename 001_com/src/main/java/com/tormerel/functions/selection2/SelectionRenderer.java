/*
 * Turns selected records of a SelectionContainer into drawable Feature2 objects, either for a
 * service layer or for a feature type configuration. For service layers, layerRenderables looks
 * the layer up in the user TOC session's map document and draws every record with that layer's
 * symbology. For feature types, each feature is drawn without a renderer. Records with no
 * geoserver feature are logged at debug level and left out, and a null service or container yields
 * an empty list.
 */
package com.tormerel.functions.selection2;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base2.DataHolder;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Helper class to create renderables for the selected features
 */
public class SelectionRenderer<R extends RecordSetView<AbstractQueryResult>> extends DataHolder<SelectionContainer<R>> implements UserTocServiceAccess {

	/**
	 * Protected; callers use of().
	 */
	protected SelectionRenderer(SelectionContainer<R> data) {
		super(data);
	}

	public static <R extends RecordSetView<AbstractQueryResult>> SelectionRenderer<R> of(SelectionContainer<R> data) {
		return new SelectionRenderer<>(data);
	}

	public List<Feature2<?>> selectionRenderables(ServiceSource<?> service, String layerId) {
		// Collections.emptyList is immutable, so callers must not add to the result.
		if (service == null) {
			return Collections.emptyList();
		}
		return layerRenderables(getData().getRecords(service, layerId), service, layerId);
	}

	/**
	 * Records come from layerId but are styled by targetLayerId. For example, records selected in
	 * layer "a" are drawn with the symbology of layer "b".
	 */
	public List<Feature2<?>> selectionRenderablesFor(ServiceSource<?> container, String targetLayerId, String layerId) {
		if (container == null) {
			return Collections.emptyList();
		}
		return layerRenderables(getData().getRecords(container, layerId), container, targetLayerId);
	}

	/**
	 * Creates renderables from the selected geo features
	 */
	public List<Feature2<?>> featureRenderables(FEATURE_TYPE_Config container, String layerId) {
		if (container == null) {
			return Collections.emptyList();
		}
		List<Feature2<?>> list = new ArrayList<>();
		Set<R> records = getData().getRecords(container, layerId);
		for (R record : records) {
			FeatureDescription feature = record.getGeoserverObject();
			if (feature != null) {
				// A record whose identifier has no descriptor is skipped without logging, unlike a
				// record with a missing feature.
				LayerSource layerDef = record.getAlternateIdentifier().getDescriptor();
				if (layerDef == null)
					continue;
				// The geometry is drawn without a symbol renderer.
				list.add(feature.createFeatureQuery(null));
			} else {
				// Only logged at debug level; the record contributes nothing to the list.
				ThrowableUtil.logDebug(Logs.GEOSERVER, String.format("could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering." + //$NON-NLS-1$
						" Possibly no SHAPE information for this feature available.", //$NON-NLS-1$
						record.getLabel(), layerId), null);
			}
		}
		return list;
	}

	

	private List<Feature2<?>> layerRenderables(Set<R> records, ServiceSource<?> service, String layerId) {
		List<Feature2<?>> list = new ArrayList<>();
		 // The service is cast to ServiceDefinition and the found layer to MutableTocLayer, so
		 // another ServiceSource or layer type fails with ClassCastException.
		 MutableTocLayer layerDefinition = (MutableTocLayer) getTocService().getSession().findMapDocument((ServiceDefinition) service).findLayer(layerId);
		if (layerDefinition == null) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, String.format("FAILED :: could not retrieve layer description for layer '%s' :: no selection graphic will be available.", //$NON-NLS-1$
					layerId), null);
			return list;
		}
		// One renderer is taken from the layer's symbology, with the String-typed null picking
		// that overload, and it is shared by every record of the layer.
		SymbolRenderer renderer = layerDefinition.getSymbology((String) null);
		for (R record : records) {
			FeatureDescription feature = record.getGeoserverObject();
			if (feature != null) {
				list.add(feature.createFeatureQuery(renderer));
			} else {
				ThrowableUtil.logDebug(Logs.GEOSERVER, String.format("FAILED :: could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering." + //$NON-NLS-1$
						" Possibly no SHAPE information for this feature available.", //$NON-NLS-1$
						record.getLabel(), layerId), null);
			}
		}
		// List order follows the iteration order of the record set.
		return list;
	}
}
