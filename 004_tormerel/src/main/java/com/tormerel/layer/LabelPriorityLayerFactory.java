/*
 * Tree builder that turns every layer into a PassThroughLayer node and keeps its layer map in
 * insertion order. Composite layers pass through unchanged. As a side effect on each geo feature
 * layer, every label class priority is raised by 1000 times the layer priority.
 */
package com.tormerel.layer;

import com.esri.arcgis.carto.IAnnotateLayerProperties;
import com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection;
import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.arrays.AnnotateLayerPropertiesHolder;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.tree.Node;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds layer nodes and shifts the label priorities of feature layers by their layer priority.
 */
public final class LabelPriorityLayerFactory extends MapLayerTreeBuilder {

  public LabelPriorityLayerFactory(final Node config) {
    super(config);
  }

  @Override
  protected final Map createLayerMap() {
    // A LinkedHashMap keeps layers in the order they are added.
    return new LinkedHashMap();
  }

  @Override
  protected final ICompositeLayer wrapComposite(final ICompositeLayer layer, final Set tags,
      final ISoeContext soeContext) {
    // Composites are returned unchanged, and the tags have no effect.
    return layer;
  }

  @Override
  protected final SynLayerNode createNode(final int layerPriority, final Node node, final String identifier,
      final ILayer layer, final ISoeContext soeContext) {
    // Label priorities are changed on the given layer in place, before the node is built.
    return applyLabelPriority(layerPriority, node, identifier, layer, soeContext);
  }

  private static PassThroughLayer applyLabelPriority(final int layerPriority, final Node node, final String identifier,
      final ILayer layer, final ISoeContext soeContext) {
    if (layer instanceof IGeoFeatureLayer) {
      final IGeoFeatureLayer geoFeatureLayer = (IGeoFeatureLayer) layer;
      String layerName = "NA";
      try {
        layerName = geoFeatureLayer.getName();
        final IAnnotateLayerPropertiesCollection annoLayerPropCollection = geoFeatureLayer.getAnnotationProperties();
        final int layerCount = annoLayerPropCollection.getCount();
        final AnnotateLayerPropertiesHolder apHolder = new AnnotateLayerPropertiesHolder();
        for (int i2 = 0; i2 < layerCount; i2++) {
          // queryItem fills the holder's one-element array, and its first entry is the label class
          // at index i2.
          annoLayerPropCollection.queryItem(i2, (IAnnotateLayerProperties[]) apHolder.getValues(), null, null);
          // For example, a label class with priority 3 on a layer with priority 2 becomes 3 + 2000
          // = 2003, so lower layer priorities keep lower label numbers.
          final IAnnotateLayerProperties layerProperty = (IAnnotateLayerProperties) apHolder.getFirst();
          // shift each label class priority by 1000 per layer priority step
          layerProperty.setPriority(layerProperty.getPriority() + (1000 * layerPriority));
        }
      } catch (final Exception localException1) {
        // A failure stops the remaining label classes but is only logged, and the node is still
        // created.
        final RuntimeException e = soeContext
            .getUncheckedException(localException1, ELogCode.ERROR_LAYER_PROPERTIES,
                "failed to set label priority on layer (layer name: %s)",
                new Object[] { layerName });
        soeContext.getLog().warn(ELogCategory.MAP, e);
      }
    }
    // Returned whether or not the layer is a geo feature layer and whether or not the priority
    // update succeeded.
    return new PassThroughLayer(node, identifier, soeContext);
  }

}
