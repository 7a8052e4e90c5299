/*
 * Template for spatial-search layer listings. A subclass names the source layers.
 * loadSpatialsearchLayers passes them through a filter hook, groups them with LayerGroupBuilder
 * and turns the groups into GUI beans. By default the filter keeps only visible layers, and
 * subclasses may replace it. The output has at most two levels: groups and their direct children.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.model.LayerNode;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.layer.LayerFilter;
import com.tormerel.functions.data.layer.LayerGroupBuilder;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.List;
import java.util.function.Function;

public abstract class SpatialsearchLayersProvider implements BeanProvider {

	protected abstract List<ConfigurableContainer<?>> getSourceLayers();

	public Type_Gui5_Spatialsearch_Layers loadSpatialsearchLayers(AuthorizedProject authorizedProject,
			Type_Gui5_Qr gui5Qr) {
		// The source is fetched before the assertion. The assertion only runs when assertions are
		// enabled, and it requires the project passed in to be the session's instance.
		List<ConfigurableContainer<?>> configurableContainers = getSourceLayers();
		assert authorizedProject == GroupProjectSession.requireGroupProject();
		final List<ConfigurableContainer<?>> filteredConfigurableContainers = createLayerFilter().apply(configurableContainers);
		final List<LayerNode> layerNodes = LayerGroupBuilder.buildLayerGroups(filteredConfigurableContainers);
		return toSpatialsearchLayers(layerNodes);
	}

	/**
	 * Creates a new LayerFilter on each call and applies its filterVisibleLayers to the source
	 * list.
	 */
	protected <T extends ConfigurableContainer<?>> Function<List<T>, List<T>> createLayerFilter() {
		return (new LayerFilter())::filterVisibleLayers;
	}

	/**
	 * Grandchildren are dropped: toSpatialsearchLayer copies only value and label, so only each
	 * group's direct children are added. It is public and static, so a list of layer nodes can be
	 * converted without a provider.
	 */
	public static Type_Gui5_Spatialsearch_Layers toSpatialsearchLayers(final List<LayerNode> layerNodes) {
		final Type_Gui5_Spatialsearch_Layers spatialsearchLayers = new Type_Gui5_Spatialsearch_Layers();
		for (final LayerNode model : layerNodes) {
			final Type_Gui5_Spatialsearch_Layer layer = toSpatialsearchLayer(model);
			for (final LayerNode modelChildren : model.getChildren()) {
				layer.getSpatialsearch_Layers().add(toSpatialsearchLayer(modelChildren));
			}
			spatialsearchLayers.getSpatialsearch_Layers().add(layer);
		}
		return spatialsearchLayers;
	}

	private static Type_Gui5_Spatialsearch_Layer toSpatialsearchLayer(final LayerNode model) {
		final Type_Gui5_Spatialsearch_Layer spatialsearchlayer = new Type_Gui5_Spatialsearch_Layer();
		spatialsearchlayer.setValue(String.valueOf(model.getValue()));
		spatialsearchlayer.setLabel(model.getLabel());
		return spatialsearchlayer;
	}

	@Override
	public Type_Gui5_Named_Bean createBean(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
		return loadSpatialsearchLayers(authorizedProject, gui5Qr);
	}
}
