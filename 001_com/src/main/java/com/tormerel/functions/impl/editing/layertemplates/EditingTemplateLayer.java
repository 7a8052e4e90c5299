/*
 * Wraps one source layer whose features serve as editing templates, along with the fields that may
 * be copied from it, a label field, a default rotation and a flag telling whether the source is
 * the layer being edited. The display name is the translated alias from the layer configuration,
 * with the map layer name as fallback. One LazyTemplateIterator per instance is created on first
 * request and re-queried on every later request, so all callers share one cursor over the template
 * features.
 */
package com.tormerel.functions.impl.editing.layertemplates;

import com.tormerel.comm.measure.angle.RotationBetween0And360Degrees;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Holds configuration for a layer with editing templates, that is copied from.
 */
public class EditingTemplateLayer implements Identifiable {

	private final UserQueryLayer layer;
	private final List<LayerField<?>> templateLayers;
	private final LayerField<?> labelField;
	private final RotationBetween0And360Degrees defaultRotation;
	private final boolean userLayer;
	private LazyTemplateIterator templatesIterator;

	public EditingTemplateLayer(final UserQueryLayer layer, final List<LayerField<?>> templateLayers,
			final LayerField<?> labelField, final RotationBetween0And360Degrees defaultRotation,
			final boolean userLayer) {
		this.layer = layer;
		// Takes a private copy, so a null or empty argument becomes an empty mutable list and
		// later changes to the caller's list do not show here.
		this.templateLayers = CollectionUtils.isEmpty(templateLayers) ? new ArrayList<>() : new ArrayList<>(templateLayers);
		this.labelField = labelField;
		this.defaultRotation = defaultRotation;
		this.userLayer = userLayer;
	}

	public boolean isUserLayer() {
		return userLayer;
	}

	public UserQueryLayer getLayer() {
		return layer;
	}

	public List<LayerField<?>> getTemplateLayers() {
		return templateLayers;
	}

	@Override
	public String getIdentifier() {
		return layer.getIdentifier();
	}

	public LayerField<?> getLabelField() {
		return labelField;
	}

	public String getName9() {
		final LAYER_Config editingLayerConfig = layer.getLayerConfig();
		String layerName = null;
		if (editingLayerConfig != null) {
			layerName = TextUtil2.translate(MapStateBuilder.getLayerAlias(editingLayerConfig));
		}
		// Reached with null when the layer has no config, or with a blank translated alias such as
		// "  "; both cases fall back to the map layer name.
		if (StringUtils.isBlank(layerName)) {
			layerName = layer.getMapLayer().getName();
		}
		return layerName;
	}

	public RotationBetween0And360Degrees getDefaultRotation() {
		return defaultRotation;
	}

	public LazyTemplateIterator getTemplatesIterator() {
		if (templatesIterator == null) {
			templatesIterator = new LazyTemplateIterator(this);
		}
		// Runs even when the iterator already exists, so each call issues a fresh feature query
		// and replaces the cursor that earlier callers still hold.
		templatesIterator.initDelegate();
		return templatesIterator;
	}

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.append("identifier", getIdentifier());
		tsb.append("name", getName9());
		tsb.append("labelField", labelField.getName());
		tsb.append("defaultRotation", defaultRotation);
		return tsb.toString();
	}
}
