package com.tormerel.layer;

import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.IDataLayerProxy;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.IImageServerLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerEffects;
import com.esri.arcgis.carto.ILayerEffectsProxy;
import com.esri.arcgis.carto.ILayerGeneralProperties;
import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMosaicLayer;
import com.esri.arcgis.carto.IMosaicLayerProxy;
import com.esri.arcgis.carto.MosaicLayer;
import com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy;
import com.esri.arcgis.networkanalyst.INALayer;
import com.esri.arcgis.system.IName;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Strategy used by an IMap to build a LayerTree.
 */
public abstract class MapLayerTreeBuilder {

  /**
   * The Arcobjects node configuration info.
   */
  private final Node config;

  /**
   * The timings for processing each layer.
   */
  private final StringBuilder timings;

  /**
   * Creates an instance.
   *
   * @param info Node info for tree-configuration
   */
  protected MapLayerTreeBuilder(final Node info) {
    this.config = info;
    this.timings = new StringBuilder();
  }

  /**
   * Creates a map of nodes used by this tree builder.
   *
   * @return id -&gt; node mapping
   */
  protected abstract Map createLayerMap();

  /**
   * Wraps a composite layer.
   *
   * @param layer The ArcObjects API layer to wrap.
   * @param hints The clone hints collected for the map.
   * @param context The request context.
   * @return The wrapped composite layer.
   */
  protected abstract ICompositeLayer wrapComposite(final ICompositeLayer layer,
      final Set hints, final ISoeContext context);

  /**
   * Creates a layer node.
   *
   * @param index The map order index of the layer.
   * @param parent The node info of the layer.
   * @param name The layer name.
   * @param layer The ArcObjects layer object.
   * @param context The request context.
   * @return The node object.
   */
  protected abstract SynLayerNode createNode(final int index, final Node parent,
      final String name, final ILayer layer, final ISoeContext context);

  /**
   * Builds a map containing info for all layers from the MXD.
   *
   * @param map The map to build a layer tree for.
   * @param context The request context.
   * @return the collection of layer nodes and ArcObjects map layers.
   */
  public final Map buildTree(final IMap map, final ISoeContext context) {
    /* Build map recursively */
    Map layerMap = this.createLayerMap();
    // Layers are walked twice: first to gather clone hints from the whole map, then to build
    // nodes, so every composite is wrapped with the same complete hint set.
    int layerCount = map.getLayerCount();
    Set hints = EnumSet.noneOf(CloneHint.class);

    try {
    for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
      ILayer layer = map.getLayer(layerIndex);
      hints.addAll(collectHints(layer, context));
      // Each getLayer call returns a new reference, so both passes hand it to the context for
      // later release.
      context.releaseLater(layer);
    }

    for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
      ILayer layer = map.getLayer(layerIndex);
      this.addLayer(layerMap, layerIndex, this.config, layer, context, "", hints);
      context.releaseLater(layer);
    }
    } catch (IOException e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to read the layers of the map");
    }

    return layerMap;
  }

  /**
   * Collect hints for cloning layers.
   * @param layer The layer to inspect.
   * @param context The request context.
   * @return The set of hints.
   */
  private static Set collectHints(final ILayer layer, final ISoeContext context) {
    Set hints = EnumSet.noneOf(CloneHint.class);

    try {
      try {
        // Probing the name detects layers that cannot be read; such a layer contributes no hints
        // instead of failing the scan.
        layer.getName();
      } catch (Exception e) {
        SoeSonarSootherUtil.forgetException(e);
        return hints;
      }

      if (layer instanceof INALayer) {
        hints.add(CloneHint.USE_OBJECT_COPY_FOR_CLONE);
      } else {
        // Only group layers are descended into; other composites such as mosaic layers add no
        // hints from their children.
        if (layer instanceof IGroupLayer && layer instanceof ICompositeLayer) {
          ICompositeLayer composite = (ICompositeLayer) layer;
          int count = composite.getCount();
          for (int index = 0; index < count; index++) {
            ILayer child = composite.getLayer(index);
            hints.addAll(collectHints(child, context));
            context.releaseLater(child);
          }
        }
      }
    } catch (Exception e) {
      // Hint collection never fails the build; errors are logged as warnings and the hints found
      // so far are returned.
      RuntimeException ae = context.getUncheckedException(e, ELogCode.ERROR_MXD,
          "failed to evaluate parsing hints");
      context.getLog().warn(ELogCategory.MAP, ae);
    }

    return hints;
  }

  /**
   * Adds a single layer (and children) to a layer tree map.
   *
   * @param map The layer tree map to add layer to.
   * @param mapIndex The map index of the layer.
   * @param parent The parent to use for the layer node.
   * @param layer The layer to add.
   * @param context The SOE context.
   * @param prefix Prefix of dashes before the layer name in the timings.
   * @param hints Parsing hints, such as USE_OBJECT_COPY_FOR_CLONE (for network layers)
   */
  private void addLayer(final Map map, final int mapIndex, final Node parent,
      final ILayer layer, final ISoeContext context, final String prefix,
      final Set hints) {

    long start = System.currentTimeMillis();
    String childPrefix = prefix + "-";

    // Placeholder node with id -1 so the outer error message has a node even if naming fails.
    Node node = NodeFactory.newChild(parent, -1);
    String name = null;
    try {
      try {
        name = layer.getName();
      } catch (Exception e) {
        // A layer without a readable name still gets a node; the name records the error instead.
        name = StringUtil.getMessage("unretrievable due to %s", e);
      }

      // Ids follow insertion order: the next id is the current map size, so parents always get
      // lower ids than their children.
      node = NodeFactory.newChild(parent, map.size());
      context.getLog().debug(ELogCategory.MAP,
          "handling map layer (parentID: %s, ID: %s, layer: %s)...",
          node.getParent(), node.getId(), layer.getClass().getSimpleName());

      /*
       * Use the layer description as the key of the node.
       */
      if (layer instanceof ILayerGeneralProperties) {
        /*
         * Reading the layer description may fail, hence we must catch exceptions.
         */
        try {
          ILayerGeneralProperties props = (ILayerGeneralProperties) layer;
          // On success the node key becomes the layer description; on failure the key stays unset
          // and the layer is not selectable by that key.
          node = node.withKey(props.ILayerGeneralProperties_getLayerDescription());
        } catch (Exception e) {
          RuntimeException ae = context.getUncheckedException(e,
              ELogCode.ERROR_LAYER_PROPERTIES, "failed to get layer description off "
              + "layer (%s), in case the layer had a UID set in the "
              + "description to i.e. make it selectable, no selection will be possible",
              name);
          context.getLog().warn(ELogCategory.MAP, ae);
        }
      }

      if (layer instanceof ICompositeLayer) {
        context.getLog().debug(ELogCategory.MAP, "handling composite layer (name: %s)...", name);
        Set keysBefore = new HashSet(map.keySet());
        try {

          /* Read the name once more before wrapping the layer. */
          layer.getName();

          ICompositeLayer compositeLayer = (ICompositeLayer) layer;
          // The parent node is stored before its children are added, keeping map order
          // parent-first.
          ICompositeLayer wrapped = this.wrapComposite(compositeLayer, hints, context);
          map.put(node.getId(), this.createNode(mapIndex, node, name,
              (ILayer) wrapped, context));

          /* Recursively process children, depth-first. */
          int count = compositeLayer.getCount();

          // Children share the parent's map index, so all descendants report the top-level
          // position.
          for (int index = 0; index < count; index++) {
            ILayer child = compositeLayer.getLayer(index);
            this.addLayer(map, mapIndex, node, child, context, childPrefix, hints);
            context.releaseLater(child);
          }

        } catch (Exception e) {
          map.keySet().retainAll(keysBefore);
          /*
           * Fall back to handling the layer as a mosaic layer.
           */
          context.getLog().debug(ELogCategory.MAP, "caught an error (msg: %s) "
              + "handling composite layer, attempting fallback handling of layer as mosaic layer...",
              e.getMessage());

          try {
            // Fallback: the mosaic layer is recreated from its dataset, carrying over the preview
            // renderer, brightness, contrast and transparency.
            IMosaicLayerProxy originalLayer = new IMosaicLayerProxy(layer);
            IImageServerLayer originalLayerPreview = originalLayer.getPreviewLayer();
            ILayerEffectsProxy originalLayerEffectsProxy = new ILayerEffectsProxy(originalLayerPreview);

            context.getLog().debug(ELogCategory.MAP, "fetching mosaic layer dataset...", name);
            IDataLayerProxy dataLayer = new IDataLayerProxy(layer);
            IName datasource = dataLayer.getDataSourceName();
            Object mosaicDataset = datasource.open();

            context.getLog().debug(ELogCategory.MAP, "got mosaic layer dataset, recreating "
                + "mosaic layer from datasource...", name);
            IMosaicLayer mosaicLayer = context.createObject(IMosaicLayer.class,
                MosaicLayer.class);
            mosaicLayer.createFromMosaicDataset(new IMosaicDatasetProxy(mosaicDataset));

            context.getLog().debug(ELogCategory.MAP, "got recreated mosaic layer, "
                + "handling boundary, footprint and preview sublayers...", name);
            IFeatureLayer boundaryLayer = mosaicLayer.getBoundaryLayer();
            IFeatureLayer footprintLayer = mosaicLayer.getFootprintLayer();
            IImageServerLayer previewLayer = mosaicLayer.getPreviewLayer();

            previewLayer.setRendererByRef(originalLayerPreview.getRenderer());
            ILayerEffects previewLayerEffects = (ILayerEffects) previewLayer;
            previewLayerEffects.setBrightness(originalLayerEffectsProxy.getBrightness());
            previewLayerEffects.setContrast(originalLayerEffectsProxy.getContrast());
            previewLayerEffects.setTransparency(originalLayerEffectsProxy.getTransparency());

            /*
             * Mark the node as finished and store the recreated mosaic layer.
             */
            node.markFinished();
            // Stores the node again after the entries of the failed composite handling were dropped.
            map.put(node.getId(), this.createNode(mapIndex, node, name,
                (ILayer) mosaicLayer, context));

            // Boundary, footprint and preview become three child nodes in that order.
            this.addLayer(map, mapIndex, node, boundaryLayer, context, childPrefix, hints);
            this.addLayer(map, mapIndex, node, footprintLayer, context, childPrefix, hints);
            this.addLayer(map, mapIndex, node, previewLayer, context, childPrefix, hints);
            context.getLog().debug(ELogCategory.MAP, "done handling mosaic "
                + "sublayers...", name);
          } catch (Exception e3) {
            SoeSonarSootherUtil.forgetException(e3);
            context.getLog().debug(ELogCategory.MAP, "handling of layer as mosaic layer "
                + "has failed, throwing the original error (msg: %s) which occurred during composite "
                + "layer handling as cause of failure...", e.getMessage());
            // If the fallback also fails, its own error is dropped and the composite error is
            // propagated.
            throw e; // Throw original error.
          }
        }
      } else {
        context.getLog().debug(ELogCategory.MAP, "handling non-composite layer (name: %s)...", name);
        map.put(node.getId(), this.createNode(mapIndex, node, name, layer, context));
      }

    } catch (Exception e) {
      // Any failure aborts the whole tree build, wrapped with node id and layer name.
      RuntimeException ae = context.getUncheckedException(e, ELogCode.ERROR_MXD,
          "failed to handle map layer (ID: %s, name: %s)", node.getId(), name);
      context.getLog().debug(ELogCategory.MAP, "failed to handle layer (msg: %s), "
          + "throwing an error now...", e.getMessage());
      throw ae;
    }

    long end = System.currentTimeMillis();
    // Timing line: duration in ms padded to six characters, then dashes for depth and the name,
    // e.g. "    12 --Roads".
    this.timings.append(String.format("%6s %s%n", end - start, childPrefix + name));
  }
}
