/*
 * Builds an ordered list of layer descriptors from configuration when constructed, and exposes it
 * as an iterable plus lists of ids and names. The constructor calls populate, which asks the
 * subclass for layer mappings through fetchLayerSources. It resolves each mapping to a layer
 * through FeatureLayerResolver and wraps that layer in a LayerInfo.
 */
package com.tormerel.functions.impl.nettrace.layers;

import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractLayerList implements Iterable<LayerInfo> {

	private List<LayerInfo> layers;

	public AbstractLayerList(ANALYSIS_USECASE_NETTRACE_Config config) {
		// The list must exist before populate runs, since populate appends to it.
		this.layers = new ArrayList<LayerInfo>();

		populate(config);
	}

	private void populate(ANALYSIS_USECASE_NETTRACE_Config config) {
		List<LayerMapping> layersources = fetchLayerSources(config);
		for (LayerMapping source : layersources) {
			Layer2<?> thelayer = FeatureLayerResolver.resolveLayer(source);

			LayerInfo info = new LayerInfo(thelayer);
			addLayer(info);
		}
	}

	/**
	 * Called from the superclass constructor before any subclass field initializers have run, so
	 * implementations should rely only on the config argument.
	 */
	protected abstract List<LayerMapping> fetchLayerSources(ANALYSIS_USECASE_NETTRACE_Config config);

	private void addLayer(LayerInfo layer) {
		layers.add(layer);
	}

	public LayerInfo getLayer(int index) {
		return layers.get(index);
	}
	
	public List<LayerId> getLayerIdentifiers() {
		// Both projections keep the configured order, so index i here matches index i in
		// getLayerNames and getLayer(i).
		return layers.stream().map(layer -> layer.getLayerIdentifier()).collect(Collectors.toList());
	}

	public List<String> getLayerNames() {
		return layers.stream().map(layer -> layer.getName()).collect(Collectors.toList());
	}

	@Override
	public Iterator<LayerInfo> iterator() {
		return layers.iterator();
	}

	public boolean isEmpty() {
		return layers.isEmpty();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("layers", layers);
		return builder.toString();
	}
}
