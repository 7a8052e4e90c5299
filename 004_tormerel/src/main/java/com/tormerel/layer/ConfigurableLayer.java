/*
 * Wraps a map layer reference as a node in the layer tree, keeping visibility, expanded state and
 * extended field, workspace and selection info read when the node is built. The mutating methods
 * (definition filter, scale range, drawing info, selection symbol) all act on the layer returned
 * by resolveLayer(true, false). For a group layer, resolveLayer produces an emptied clone and
 * re-adds each child's own resolved layer. Before returning the layer, it sets the node key as the
 * layer description and applies the stored visibility. toLayerInfo reports the stored state, and
 * createChild builds child nodes that share a copy of the reference.
 */
package com.tormerel.layer;

import com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection;
import com.esri.arcgis.carto.ICompositeLayer2;
import com.esri.arcgis.carto.IDataLayer;
import com.esri.arcgis.carto.IEditTemplate;
import com.esri.arcgis.carto.IEditTemplateManager;
import com.esri.arcgis.carto.IFDOGraphicsLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerDefinition;
import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IFeatureSelection;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerEffects;
import com.esri.arcgis.carto.ILayerExtensions;
import com.esri.arcgis.carto.ILayerGeneralProperties;
import com.esri.arcgis.carto.ILegendGroup;
import com.esri.arcgis.carto.ILegendInfo;
import com.esri.arcgis.carto.IMosaicLayer;
import com.esri.arcgis.carto.IRasterCatalogDisplayProps;
import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.MosaicLayer;
import com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.networkanalyst.INALayer;
import com.esri.arcgis.system.IName;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Renderer_Void_Syn;
import com.tormerel.comm.util.Objects;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.FillSymbolConverter;
import com.tormerel.esri.convert.SimpleRendererConverter;
import com.tormerel.f.transform.LayerReference;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.layer.schema.LayerDescriptor;
import com.tormerel.layer.schema.LayerEntry;
import com.tormerel.layer.schema.SpatialFieldInfo;
import com.tormerel.layer.info.FeatureLayerInfo;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.serial.BlobSerializer;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Wraps ILayer with additional attributes
 */
public final class ConfigurableLayer extends SynLayerNode {

	/**
	 * Contains the {@link ILayer} reference
	 */
	private final IObjectReference objectReference;

	/**
	 * Layer is visible (or not)
	 */
	private boolean visible;

	/**
	 * Indicates if a layer is <em>expanded</em>
	 */
	private final boolean expanded;

	/**
	 * Contains extended attributes (i.e. spatial properties)
	 */
	private final LayerEntry layerInfo;

  /**
   * Used only by createChild, with flags taken from the parent and an already copied reference.
   * layerInfo stays null, so toLayerInfo adds no field, workspace or selection details for nodes
   * built this way.
   */
  private ConfigurableLayer(final Node node, final String key, final boolean visible, final boolean expanded,
      final IObjectReference objectReference, final ISoeContext soeContext) {
    super(node, key, soeContext);
    this.objectReference = objectReference;
    this.visible = visible;
    this.expanded = expanded;
    this.layerInfo = null;
  }

  /**
   * Network analyst layers are held through a LayerReference, and all other layers through the
   * context's reference. Visibility and expanded state are read from the layer once, here, and
   * later changes to the layer are not picked up. The expanded state falls back to false if
   * reading it fails.
   */
  public ConfigurableLayer(final Node node, final String key, final ILayer layer, final ISoeContext soeContext) {
    super(node, key, soeContext);
    this.objectReference = (layer instanceof INALayer) ? new LayerReference(layer, soeContext)
        : soeContext.getObjectReference(layer);
    this.visible = layer.isVisible();
    this.expanded = isLayerExpanded(layer, soeContext);
    this.layerInfo = FeatureLayerInfo.fromLayer(layer, node, soeContext);
  }

  /**
   * @return The LayerInfo, extended by field, workspace and selection details if requested; <code>null</code> if
   *         details are requested and the layer entry has no descriptor
   */
  @Override
  public final Type_Layer_Info_Syn toLayerInfo(final boolean includeDetails) {
    final Type_Layer_Info_Syn info = super.toLayerInfo(includeDetails);
    // Without details the base info is returned unchanged, and even the expanded flag is left out.
    if (includeDetails) {
      info.setExpanded(this.expanded);

      // A null layerInfo, as on nodes made by createChild, yields the base info plus the expanded
      // flag only.
      if (this.layerInfo != null) {
        final LayerDescriptor descriptor = this.layerInfo.getDescriptor();
        if (descriptor != null) {
          info.getFields().addAll(descriptor.getFieldTable().getFields());
          info.setField_Name_Length(descriptor.getShapeSize().getLength());
          info.setField_Name_Area(descriptor.getShapeSize().getArea());
          info.setUuid_Workspace(descriptor.getIdentifiedName().getUid());
          info.setDataset_Info(descriptor.getIdentifiedName().getDisplayName());
          // The selection symbol comes from the layer entry itself, not from the descriptor,
          // although it is only copied when a descriptor exists.
          info.setSelection_Symbol(this.layerInfo.getSymbol().getSymbol());

          final SpatialFieldInfo spatialInfo = descriptor.getFieldTable().getSpatialField();
          // Grid infos are added only for tables that have a spatial field, so non-spatial tables
          // report an empty grid list.
          if (spatialInfo != null) {
            info.getSpatial_Grid_Infos().addAll(spatialInfo.getGridInfos());
          }
        } else {
          // A layer entry without a descriptor makes the whole result null rather than partial, so
          // callers asking for details must handle null.
          return null;
        }
      }
    }
    return info;
  }

	/**
	 * @return TRUE if resolved type implements IFDOGraphicsLayer, IMosaicLayer or INALayer <br>
	 *         FALSE otherwise
	 */
	public final boolean isSpecialLayer() {
		// Checks the raw referenced object without resolving or copying it, so the stored
		// visibility and description play no part.
		final Object rawComposite = this.objectReference.get();
    boolean result = rawComposite instanceof IFDOGraphicsLayer || rawComposite instanceof IMosaicLayer
        || rawComposite instanceof INALayer;
    return result;
  }

  /**
   * @param layer
   * @param soeContext
   * @return If layer is instance of IGroupLayer: <br>
   *         TRUE if IGroupLayer.isExpanded() is TRUE <br>
   *         FALSE otherwise <br>
   * @return If layer is instance of ICompositeLayer2: <br>
   *         TRUE if ICompositeLayer2.isExpanded() is TRUE <br>
   *         FALSE otherwise <br>
   * @return If layer is instance of ILegendInfo: <br>
   *         TRUE if any element of ILegendInfo.getLegendGroup() .. isVisible() is TRUE <br>
   *         FALSE otherwise
   */
  private static boolean isLayerExpanded(final ILayer layer, final ISoeContext soeContext) {
    // Preset so the warning below still carries a name when getName itself throws.
    String layerName = "NA";
    try {
      layerName = layer.getName();
      // The first matching interface decides the result, and later checks are not reached for that
      // layer.
      if (layer instanceof IGroupLayer) {
        return ((IGroupLayer) layer).isExpanded();
      } else if (layer instanceof ICompositeLayer2) {
        return ((ICompositeLayer2) layer).isExpanded();
      } else if (layer instanceof ILegendInfo) {
        // Expanded when any legend group is visible; for example, groups [hidden, visible] return
        // true at i = 1, and a layer with no legend groups returns false.
        final ILegendInfo legendInfo = (ILegendInfo) layer;
        final int count = legendInfo.getLegendGroupCount();
        for (int i = 0; i < count; i++) {
          final ILegendGroup legendGroup = legendInfo.getLegendGroup(i);
          if (legendGroup.isVisible()) {
            return true;
          }
        }
      }
    } catch (final Exception localException1) {
      final RuntimeException e = soeContext.getUncheckedException(localException1, ELogCode.ERROR_LAYER_PROPERTIES,
          "failed to evaluate expanded state of layer (layer name: %s)", new Object[] { layerName });
      soeContext.getLog().warn(ELogCategory.MAP, e);
    }
    return false;
  }

  /**
   * Sets the visibility
   * 
   * @param visible
   */
  public final void setVisible(final boolean visible) {
    // Only the stored flag changes; the layer sees it the next time resolveLayer sets visibility
    // on the layer it returns.
    this.visible = visible;
  }

  /**
   * @param definitionFilterString
   * @param soeContext
   * 
   *          Appends definitionFilterString via "AND" to existing definitionExpression
   */
  public final void addDefinitionFilter(final String definitionFilterString, final ISoeContext soeContext) {
    // A void filter leaves the definition unchanged, and layers that are not
    // IFeatureLayerDefinition are skipped silently.
    if (!Objects.isVoid(definitionFilterString)) {
      final ILayer layer = resolveLayer(true, false, soeContext);
      if (layer instanceof IFeatureLayerDefinition) {
        final IFeatureLayerDefinition def = (IFeatureLayerDefinition) layer;
        final String expression = def.getDefinitionExpression();
        // Both parts are wrapped in parentheses so an OR inside either cannot change the meaning;
        // for example, "A=1 OR B=2" plus "C=3" becomes "(A=1 OR B=2) AND (C=3)".
        if (!Objects.isVoid(expression)) {
          def.setDefinitionExpression(
              StringUtil.getMessage("(%s) AND (%s)", new Object[] { expression, definitionFilterString }));
        } else {
          def.setDefinitionExpression(definitionFilterString);
        }
      }
    }
  }

  /**
   * @param minimumScale
   * @param soeContext
   */
  public final void setMinimumScale2(final double minimumScale, final ISoeContext soeContext) {
    // Sets the scale on the resolved layer, which for a non-group layer is the referenced object
    // itself.
    final ILayer layer = resolveLayer(true, false, soeContext);
    layer.setMinimumScale(minimumScale);
  }

  /**
   * @param maximumScale
   * @param soeContext
   */
  public final void setMaximumScale2(final double maximumScale, final ISoeContext soeContext) {
    // Same resolution as setMinimumScale2; the value is passed to the layer unchanged.
    final ILayer layer = resolveLayer(true, false, soeContext);
    layer.setMaximumScale(maximumScale);
  }

  /**
   * @param drawingInfo
   * @param soeContext
   * 
   *          Applies special layer characteristics (e.g. Labeling, Effects) to the resolved {@link ILayer}
   */
  public final void applyDrawingInfo(final Type_Drawing_Info drawingInfo, final ISoeContext soeContext) {
    // Each drawing setting is applied only when present, so null fields keep the layer's current
    // values.
    if (drawingInfo != null) {
      final ILayer layer = resolveLayer(true, false, soeContext);
      if (layer instanceof IGeoFeatureLayer) {
        final IGeoFeatureLayer geoFeatureLayer = (IGeoFeatureLayer) layer;
        if (drawingInfo.isScaleSymbols() != null) {
          geoFeatureLayer.setScaleSymbols(drawingInfo.isScaleSymbols().booleanValue());
        }
        if (drawingInfo.isShowLabels() != null) {
          geoFeatureLayer.setDisplayAnnotation(drawingInfo.isShowLabels().booleanValue());
        }
        // A non-empty labeling list replaces the whole annotation collection, while an empty list
        // keeps the existing labels.
        if (drawingInfo.getLabelingInfos().size() > 0) {
          final List labels = drawingInfo.getLabelingInfos();
          final IAnnotateLayerPropertiesCollection annoLayerPropCollection = Converters
              .toAnnotateLayerPropertiesCollection(labels, soeContext);
          geoFeatureLayer.setAnnotationProperties(annoLayerPropCollection);
        }
        if (drawingInfo.getRenderer() != null) {
          final Type_Renderer renderer = drawingInfo.getRenderer();
          // A void renderer means no real renderer was supplied. Raster catalogs get a default
          // fill symbol and display settings, and other layers get a simple renderer built from
          // their shape type.
          if ((Object) renderer instanceof Type_Renderer_Void_Syn) {
            if (geoFeatureLayer instanceof IRasterCatalogDisplayProps) {
              final IRasterCatalogDisplayProps rasterCatalogDisplayProps = (IRasterCatalogDisplayProps) geoFeatureLayer;
              rasterCatalogDisplayProps
                  .setSymbolByRef((ISymbol) FillSymbolConverter.defaultFillSymbol(soeContext));
              rasterCatalogDisplayProps.setTransitionScale(1.0D);
              rasterCatalogDisplayProps.setDisplayRasters(0);
              rasterCatalogDisplayProps.setDrawRastersOnly(false);
              rasterCatalogDisplayProps.setUseScale(true);
            } else {
              ISimpleRenderer simpleRenderer;
              // The shape type is read from the feature class here because the simple renderer has
              // to match point, line or polygon geometry.
              final IFeatureClass featureClass = geoFeatureLayer.getFeatureClass();
              final int shapeType;
              try {
                shapeType = featureClass.getShapeType();
              } catch (IOException e) {
                throw soeContext.getUncheckedException(e, ELogCode.ERROR_RENDERER, "failed to read the shape type (layer name: %s)", getName());
              }
              if ((simpleRenderer = SimpleRendererConverter.createSimpleRenderer(shapeType,
                  soeContext)) != null) {
                geoFeatureLayer.setRendererByRef((IFeatureRenderer) simpleRenderer);
              } else {
                // When no simple renderer exists for the shape type, transparency is set to 100 on
                // the drawing info. The ILayerEffects step below then applies it to the layer, so
                // this must happen before that step.
                drawingInfo.setTransparency(Double.valueOf(100.0D));
              }
            }
            // Labels are turned off for a void renderer even if isShowLabels switched them on
            // above.
            geoFeatureLayer.setDisplayAnnotation(false);
          } else {
            final IFeatureRenderer ngRenderer = Converters.toRenderer(renderer, soeContext);
            geoFeatureLayer.setRendererByRef(ngRenderer);
          }
        }
      }
      if (layer instanceof ILayerEffects) {
        final ILayerEffects layerFx = (ILayerEffects) layer;
        // The Double is truncated by shortValue, so 37.8 becomes 37.
        if (drawingInfo.getTransparency() != null) {
          layerFx.setTransparency(drawingInfo.getTransparency().shortValue());
        }
      }
    }
  }

  /**
   * @param selectionSymbol
   * @param soeContext
   * 
   *          Applied the selectionSymbol to the resolved {@link ILayer}
   */
  public final void applySelectionSymbol(final Type_Symbol selectionSymbol, final ISoeContext soeContext) {
    // The flag is set before the symbol so the layer draws selections with this custom symbol.
    // Layers without IFeatureSelection are left unchanged.
    final ILayer layer = resolveLayer(true, false, soeContext);
    if (layer instanceof IFeatureSelection) {
      final IFeatureSelection layerSelection = (IFeatureSelection) layer;
      final ISymbol symbol = Converters.toSymbol(selectionSymbol, soeContext);
      layerSelection.setSetSelectionSymbol(true);
      layerSelection.setSelectionSymbolByRef(symbol);
    }
  }

  /**
   * @param context
   * @return Resolved {@link ILayer} with composite layers resolved; no copy of the references is made
   */
  public final ILayer getLayer(final ISoeContext context) {
    // Shares the resolution used by the mutating methods: composites are resolved and no deep copy
    // is made.
    return resolveLayer(true, false, context);
  }

  /**
   * @param resolveComposite
   *          TRUE: resolves group layers with their children
   *          <p>
   *          FALSE: returns the referenced {@link ILayer} (or its copy) without further changes
   * @param deepCopy
   *          TRUE: Returns a copy of {@link ILayer}
   *          <p>
   *          FALSE: Returns a reference to {@link ILayer}
   * @param context
   * @return Resolved {@link ILayer}-object
   */
  @SuppressWarnings("unchecked")
  private final ILayer resolveLayer(final boolean resolveComposite, final boolean deepCopy, final ISoeContext context) {
    // Mosaic layers are handled first and ignore resolveComposite. With resolveComposite false,
    // the method returns early and skips the description and visibility steps below. Group layers
    // are rebuilt from their children, and other layers are returned as they are or deep-copied.
    try {
    ILayer layer;

    if (this.objectReference.get() instanceof IMosaicLayer) {
      /* special handling for Mosaic-Layers in Mosaic-Datasets */
      if (deepCopy) {
        // A deep copy of a mosaic layer is built from scratch by opening its data source and
        // creating a new MosaicLayer. Only brightness, contrast and transparency of the preview
        // layer are carried over.
        final IMosaicLayer originalMosaic = (IMosaicLayer) this.objectReference.get();
        final IDataLayer dataLayer = (IDataLayer) this.objectReference.get();
        final IName name = dataLayer.getDataSourceName();
        final Object mosDs = name.open();

        final IMosaicLayer targetMosaic = context.createObject(IMosaicLayer.class, MosaicLayer.class);
        targetMosaic.createFromMosaicDataset(new IMosaicDatasetProxy(mosDs));

        // copy the previewLayer properties
        final ILayerEffects originalEffects = (ILayerEffects) originalMosaic.getPreviewLayer();
        final ILayerEffects targetEffects = (ILayerEffects) targetMosaic.getPreviewLayer();

        targetEffects.setBrightness(originalEffects.getBrightness());
        targetEffects.setContrast(originalEffects.getContrast());
        targetEffects.setTransparency(originalEffects.getTransparency());

        layer = (ILayer) targetMosaic;
      } else {
        layer = (ILayer) this.objectReference.get();
      }
    } else if (resolveComposite) {
      // The group is cloned through cloneComposite with an empty flag set, which means the
      // serialization path. Each ConfigurableLayer child is resolved recursively with the same
      // flags and added in child order.
      if (this.objectReference.get() instanceof IGroupLayer) {
        final IGroupLayer groupLayer = (IGroupLayer) cloneComposite((IGroupLayer) this.objectReference.get(),
            Collections.emptySet(), context);
        for (final ConfigurableLayer child : (List<ConfigurableLayer>) (List) getChildren()) {
          groupLayer.add(child.resolveLayer(resolveComposite, deepCopy, context));
        }
        layer = groupLayer;
      } else if (deepCopy) {
        layer = (ILayer) UploadUtil.deepCopy(this.objectReference.get(), context);
      } else {
        layer = (ILayer) this.objectReference.get();
      }
    } else if (!deepCopy) {
      return (ILayer) this.objectReference.get();
    } else {
      return (ILayer) this.objectReference.copy().get();
    }

    // With no key, the layer description is left untouched and no warning is logged.
    if (getKey() == null) {
      // skip
    } else if (layer instanceof ILayerGeneralProperties) {
      try {
        final ILayerGeneralProperties props = (ILayerGeneralProperties) layer;
        props.setLayerDescription(getKey());
      } catch (final Exception localException3) {
        final RuntimeException e = context.getUncheckedException(localException3, ELogCode.ERROR_LAYER_PROPERTIES,
            "failed to set layer description on layer (%s), resetting uID, layer will not be selectable in output",
            new Object[] { getName() });
        context.getLog().warn(ELogCategory.MAP, e);
      }
    } else {
      final RuntimeException e = context.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES,
          "can not set layer description on layer (%s), resetting uID, layer will not be selectable in output",
          new Object[] { getName() });
      context.getLog().warn(ELogCategory.MAP, e);
    }

    // Set last so the stored flag overrides whatever visibility the referenced or copied layer
    // carries.
    layer.setVisible(this.visible);

    return layer;
    } catch (IOException e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to resolve layer (name: %s)", getName());
    }
  }

  /**
   * @param obj
   *          Cast to {@link IGroupLayer} or {@link IFDOGraphicsLayer} or {@link INALayer}
   * @param flags
   *          {@link IGroupLayer}: copied via object copy if {@link CloneHint#USE_OBJECT_COPY_FOR_CLONE} is contained,
   *          via serialization otherwise; ignored for other types
   * @param context
   * @return A copy of the given ESRI object (group layers emptied) or <code>null</code> if the type is not handled
   */
  @SuppressWarnings("unchecked")
  public static Object cloneComposite(final Object obj, final Set flags, final ISoeContext context) {
    // Handles only group, FDO graphics and network analyst layers; any other type logs a warning
    // and returns null.
    Object result;
    if (obj instanceof IGroupLayer) {
      final IGroupLayer groupLayer = (IGroupLayer) obj;
      // With USE_OBJECT_COPY_FOR_CLONE the group is copied as an object; otherwise it takes a
      // serialize and deserialize round trip.
      final IGroupLayer newGroup = flags.contains(CloneHint.USE_OBJECT_COPY_FOR_CLONE)
          ? (IGroupLayer) UploadUtil.deepCopy(groupLayer, context)
          : (IGroupLayer) new GroupLayerFactory().deserialize(BlobSerializer.serialize(groupLayer, context), context);
      // Emptied so the caller can add resolved children without duplicating the original ones.
      newGroup.clear();
      result = newGroup;
    } else if (obj instanceof IFDOGraphicsLayer) {
      result = UploadUtil.deepCopy(obj, context);
    } else if (obj instanceof INALayer) {
      result = UploadUtil.deepCopy(obj, context);
    } else {
      // No exception is thrown here; the warning is logged and the caller receives null.
      final RuntimeException e = context.getUncheckedException(null, ELogCode.ERROR_COMPOSITELAYER,
          "unhandled type of composite layer (%s)", new Object[] { obj });
      context.getLog().warn(ELogCategory.MAP, e);
      return null;
    }
    return result;
  }

  /**
   * @return List of {@link IEditTemplate}
   */
  @SuppressWarnings("unchecked")
  public final List /* <IEditTemplate> */getEditTemplates() throws IOException {
    // The referenced object is cast to ILayerExtensions with no type check.
    final Class iface = IEditTemplateManager.class;

    // find the first layer extension implementing IEditTemplateManager
    final ILayerExtensions layerExtension = (ILayerExtensions) this.objectReference.get();
    // Only the first extension that implements IEditTemplateManager is used, and any later ones
    // are ignored.
    IEditTemplateManager templateManager = null;
    for (int m = 0; m < layerExtension.getExtensionCount(); m++) {
      final Object nextObj = layerExtension.getExtension(m);
      if (iface.isInstance(nextObj)) {
        templateManager = (IEditTemplateManager) iface.cast(nextObj);
        break;
      }
    }

    if (templateManager == null) {
      // A layer with no template manager gives an empty list rather than null.
      return new ArrayList();
    }

    final List templates = new ArrayList();
    // Templates are returned in the manager's index order.
    for (int i = 0; i < templateManager.getCount(); i++) {
      final IEditTemplate editTemp = templateManager.getEditTemplate(i);
      templates.add(editTemp);
    }
    return templates;
  }

  /**
   * @param soeContext
   * @return Names of the editable fields of the layer's feature class
   */
  @SuppressWarnings("unchecked")
  public final List getEditableFieldNames(final ISoeContext soeContext) {

    // Works on the referenced object directly, not on a resolved layer.
    final List fieldLst = new ArrayList();

    IFeatureClass featureClass = null;
    // IGeoFeatureLayer is tested before IFeatureLayer so geo feature layers use their display
    // feature class instead of the plain one.
    if (objectReference.get() instanceof IGeoFeatureLayer) {
      final IGeoFeatureLayer geoLayer = (IGeoFeatureLayer) objectReference.get();
      featureClass = geoLayer.getDisplayFeatureClass();
    } else if (objectReference.get() instanceof IFeatureLayer) {
      final IFeatureLayer fcLayer = (IFeatureLayer) objectReference.get();
      featureClass = fcLayer.getFeatureClass();
    } else {
      // Any layer without feature access throws rather than returning an empty list.
      throw soeContext.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES,
          "Unsupported type of layer, failed to get names of editable fields", new Object[0]);
    }

    if (featureClass != null) {
      final IFields flds = featureClass.getFields();
      if (flds == null) {
        throw soeContext.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES,
            "No fields in layer (name: " + getName() + "), failed to get names of editable fields",
            new Object[0]);
      }
      try {
        // Names are collected in field order, and non-editable fields are skipped.
        for (int i3 = 0; i3 < flds.getFieldCount(); i3++) {
          final IField filteredField = flds.getField(i3);
          if (filteredField.isEditable()) {
            fieldLst.add(filteredField.getName());
          }
        }
      } catch (IOException e) {
        throw soeContext.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES,
            "failed to get names of editable fields (layer name: %s)", getName());
      }
    } else {
      // A null feature class throws, and the message points to a broken data source.
      throw soeContext.getUncheckedException(null, ELogCode.ERROR_LAYER_PROPERTIES,
          "no feature class retrievable from layer (name: " + getName() + ", please check for broken datasource), "
              + "failed to get names of editable fields",
          new Object[0]);
    }

    return fieldLst;
  }

  /**
   * @param classToBeChecked
   *          Class to check for
   * @return TRUE, if resolved {@link ILayer}-object is the same datatype as <code>Class</code> <br>
   *         FALSE otherwise
   */
  public final boolean isLayerOfType(final Class classToBeChecked) {
    // A null reference or null object gives false. isAssignableFrom on the runtime class means
    // that superclasses and implemented interfaces also match.
    if (this.objectReference != null && this.objectReference.get() != null
        && classToBeChecked.isAssignableFrom(((ILayer) this.objectReference.get()).getClass())) {
      return true;
    }
    return false;
  }

  @Override
  final LayerNodeBase createChild(final String childKey, final ISoeContext soeContext) {
    // The child node is a copy of this node under childKey. The parent's name becomes the child's
    // key, and the child gets the parent's visible and expanded flags plus its own copy of the
    // reference.
    final ConfigurableLayer self = this;
    final Node childNode = NodeFactory.copyOf(this).withKey(childKey);
    if (self.objectReference != null) {
      return new ConfigurableLayer(childNode, self.getName(), self.visible, self.expanded, self.objectReference.copy(),
          soeContext);
    }
    return new ConfigurableLayer(childNode, self.getName(), self.resolveLayer(false, true, soeContext), soeContext);
  }
	
	  /**
	   * Nodes of this type keep no finished state.
	   */
	  @Override
	  public final void markFinished() {
	    /* intentional no-op */
	  }
	  
	  @Override
	  public final boolean isFinished() {
	    // Always false, since markFinished records nothing.
	    return false;
	  }
  

}
