package com.tormerel.layer;

import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IMap;
import com.tormerel.block.SynLayerInfo;
import com.tormerel.comm.util.Objects;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.tree.Node;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LayerSubsetBuilder extends a mapped layer tree built from a prepared map object with the means to fetch a subset consisting only of those layers a user has requested, with the desired properties.
 */
public final class LayerSubsetBuilder extends MappedLayerTree {

  /**
   * @param root    {@link Node} defining the structure of the map.
   * @param map     {@link IMap} holding the layers.
   * @param context {@link ISoeContext} through which the process is carried out.
   */
  LayerSubsetBuilder(Node root, IMap map, ISoeContext context) {
    // The tree is built from the map through a DefaultMapLayerTreeBuilder. The subset logic below
    // therefore relies on that builder's node IDs and index keys.
    super(map, new DefaultMapLayerTreeBuilder(root), context);
  }

  /**
   * Fetches the requested layers as a flat map and applies visibilities, symbology, definition queries and scale ranges to them.
   *
   * @param idAndVisible Map of the requested layer IDs to identify the range of layers from the context of the original map.
   * @param idAndInfos   Map of the layer IDs and their special treating (symbology, definition queries, scale ranges etc.).
   * @param context      {@link ISoeContext} through which the process is carried out.
   * @return The requested layers by their IDs, with the changes specified in the idAndInfos argument applied.
   * @throws RuntimeException If a requested layer ID could not be resolved.
   */
  public final Map buildLayerSubset(Map idAndVisible, Map idAndInfos, ISoeContext context) {
    context.getLog().debug(ELogCategory.MAP, "about to fetch a hierarchical subset of layers from a previously parsed map...");

    // Sanitize ids: sublayers of monolithic layers are replaced by their container layer.
    Map sanitized = new LinkedHashMap();

    context.getLog().debug(ELogCategory.MAP, "checking for monolithic (annotation, mosaic) layers...");
    // Requested keys are cast to int, so they must be Integer layer IDs. An ID that resolves to no
    // layer aborts the whole request with an unchecked exception.
    for (Iterator iterator = idAndVisible.entrySet().iterator(); iterator.hasNext(); ){
      Map.Entry entry = (Map.Entry) iterator.next();
      ConfigurableLayer layer = (ConfigurableLayer) getNode((int) entry.getKey());
      if (layer != null) {
        Node node = layer.getParent();
        if (!node.isRoot()) {
          layer = (ConfigurableLayer) getNode(node.getId());
          // A special layer is requested as one unit under its node ID. The LinkedHashMap keeps
          // request order, and several requested sublayers of the same container collapse into one
          // entry whose value comes from the last of them.
          if (layer.isSpecialLayer()) {
            context.getLog().debug(ELogCategory.MAP, "found monolithic layer (name: %s), entire layer will be added instead of assembling layer structure from scratch...", layer.getName());
            sanitized.put(node.getId(), entry.getValue());
            continue;
          }
        }
        sanitized.put(entry.getKey(), entry.getValue());
      } else {
        throw context.getUncheckedException(null, ELogCode.ERROR_LAYER_ID, "failed to get layer by ID (layerID: %s)", entry.getKey());
      }
    }

    context.getLog().debug(ELogCategory.MAP, "fetching requested layers as flat layer list...");
    // The result is keyed by layer ID. Both loops below look layers up through those keys.
    Map nodesByIndex = fetchFlatLayers(sanitized, context);

    context.getLog().debug(ELogCategory.MAP, "applying visibilities of monolithic layer's sublayers...");
    Set<Map.Entry<Integer, ConfigurableLayer>> entrySet = nodesByIndex.entrySet();
    for (Iterator<Map.Entry<Integer, ConfigurableLayer>> iterator = entrySet.iterator(); iterator.hasNext();) {
      Map.Entry<Integer, ConfigurableLayer> next = iterator.next();
      ConfigurableLayer currentLayer = next.getValue();
      if (currentLayer.isSpecialLayer()) {
        ICompositeLayer composite = (ICompositeLayer) currentLayer.getLayer(context);
        int subLayerCount = composite.getCount();
        for (int index = 0; index < subLayerCount; index++) {
          ILayer subLayer;
          try {
            subLayer = composite.getLayer(index);
          } catch (IOException e) {
            throw context.getUncheckedException(e, ELogCode.ERROR_COMPOSITELAYER, "failed to get sublayer %s of layer (name: %s)", index, currentLayer.getName());
          }
          // sublayer IDs follow their container's ID
          boolean subLayerVisible = idAndVisible.containsKey(next.getKey() + index + 1);
          if (subLayer.isVisible() != subLayerVisible) {
            try {
              // Only sublayers whose state differs are touched. A failure is logged as a warning,
              // and the remaining sublayers and layers are still processed.
              subLayer.setVisible(subLayerVisible);
            } catch (Exception e) {
              // just issue a warning level message here, do not throw an exception
              context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to set annotation layer visibility (name: %s)", subLayer.getName()));
            }
          }
        }
      }
      // every fetched layer itself is made visible
      currentLayer.setVisible(true);
    }

    context.getLog().debug(ELogCategory.MAP, "applying symbology and definition queries...");
    // Apply drawinginfo or definition queries on the map at their corresponding positions.
    for (Iterator iterator = idAndInfos.entrySet().iterator(); iterator.hasNext(); ){
      Map.Entry entry = (Map.Entry) iterator.next();
      // Infos for IDs that were not fetched are skipped without error. This includes sublayer IDs
      // that were replaced by their container above.
      ConfigurableLayer layer = (ConfigurableLayer) nodesByIndex.get(entry.getKey());
      if (layer != null) {
        SynLayerInfo layerInfo = (SynLayerInfo) entry.getValue();
        layer.setVisible(true);
        if (layerInfo.getDrawingInfo() != null) {
          layer.applyDrawingInfo(layerInfo.getDrawingInfo(), context);
        }
        if (layerInfo.getSelectionSymbol() != null) {
          layer.applySelectionSymbol(layerInfo.getSelectionSymbol(), context);
        }
        // Null or void expressions add no filter. Every other property is applied only when it is
        // non-null.
        if (!Objects.isVoid(layerInfo.getDefinitionExpression())) {
          layer.addDefinitionFilter(layerInfo.getDefinitionExpression(), context);
        }
        if (layerInfo.getMinScale() != null) {
          layer.setMinimumScale2(layerInfo.getMinScale(), context);
        }
        if (layerInfo.getMaxScale() != null) {
          layer.setMaximumScale2(layerInfo.getMaxScale(), context);
        }
      }
    }

    context.getLog().debug(ELogCategory.MAP, "got layer list, rearranging layers to a substructure of the original table of content...");
    // These are the same layer objects that were modified above, keyed by ID.
    return nodesByIndex;
  }

  /**
   * Fetches the requested layers with {@link #buildLayerSubset(Map, Map, ISoeContext)} and returns them as a list.
   *
   * @param idAndVisible Map of the requested layer IDs to identify the range of layers from the context of the original map.
   * @param idAndInfos   Map of the layer IDs and their special treating (symbology, definition queries, scale ranges etc.).
   * @param context      {@link ISoeContext} through which the process is carried out.
   * @return The requested layers with the changes specified in the idAndInfos argument applied.
   * @throws RuntimeException If a requested layer ID could not be resolved.
   */
  public final List buildLayerList(Map idAndVisible, Map idAndInfos, ISoeContext context) {
    // Order follows toLayerList applied to the ID-keyed result, and any exception from
    // buildLayerSubset propagates unchanged.
    return toLayerList(buildLayerSubset(idAndVisible, idAndInfos, context));
  }

  /**
   * Copies the requested layers, with their ancestors, out of this tree.
   *
   * @param idAndVisible Map keyed by the requested layer IDs.
   * @param context      {@link ISoeContext} through which the process is carried out.
   * @return The copied layers by their IDs, the ancestors of each requested layer included.
   */
  private Map fetchFlatLayers(Map idAndVisible, ISoeContext context) {
    Map<Integer, String> keys = new LinkedHashMap<Integer, String>();
    for (Iterator iterator = idAndVisible.keySet().iterator(); iterator.hasNext(); ) {
      Integer id = (Integer) iterator.next();
      keys.put(id, getNode(id).getKey());
    }
    return buildTree(keys, context);
  }

  /**
   * Links the layers of a flat map to their parents.
   *
   * @param nodesByIndex Layers by their IDs, as {@link #fetchFlatLayers(Map, ISoeContext)} returns them.
   * @return The top-level layers, the others reachable as their children.
   */
  private static List toLayerList(Map nodesByIndex) {
    return findRoots(nodesByIndex);
  }
}
