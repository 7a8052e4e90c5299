package com.tormerel.cad.layers;

import com.esri.arcgis.carto.CadFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.datasourcesfile.CadWorkspaceFactory;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IEnumDataset;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.geodatabase.esriDatasetType;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.comm.beans.esri.Type_Labelling_Info;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.cad.legend.CadLegendRenderer;
import com.tormerel.esri.convert.Converters;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.upload.layer.LayerUploadTask;
import com.tormerel.geometry.GeometryType;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides a group containing each CAD dataset stored as an individual 
 * {@link IFeatureLayer} object for upload to SSC
 * <p>
 * Datasets whose names are not known {@link com.tormerel.cad.legend.GeometryType}s are ignored.
 */
public final class DwgLayerProvider extends LayerUploadTask {

	/**
	 * Reference to this instances generated {@link IGroupLayer}
	 * 
	 */
	private IObjectReference groupRef;

	/**
	 * @see LayerUploadTask
	 */
	public DwgLayerProvider(Type_Map_Fragment_Upload uploadFragment,
			Type_Style_Refs refs, ISoeContext context) {
		super(uploadFragment, refs, context);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.tormerel.upload.layer.LayerUploadTask#isNativeStyleEnabled()
	 */
	@Override
	protected final boolean isNativeStyleEnabled() {
		return false;
	}

	/**
	 * try to move a layer with the given name to the end of the list<br>
	 * This has no effect if no layer is named after the label of the given
	 * type or if that layer is already last.
	 */
	private static void moveLayerToEnd(List<IFeatureLayer> layers, 
			GeometryType type) {
		try {
			int index = -1;

			for (int ii = 0; ii < layers.size(); ii++) {
				IFeatureLayer layer = layers.get(ii);
				String name = layer.getName();

				if (type.getLabel().equals(name)) {
					index = ii;
					break;
				}
			}

			// The bound excludes the last index, so a layer already at the end is left alone and a
			// one-element list is never touched.
			if (index >= 0 && index < (layers.size() - 1)) {
				List<IFeatureLayer> sublist = layers.subList(index,
						layers.size());
				// Rotating the tail by -1 moves the match to the end and shifts the layers after
				// it up one, keeping their order; for [A, P, B, C] with P matching, the result is
				// [A, B, C, P].
				Collections.rotate(sublist, -1);
			}
		} catch (Exception ex) {
			// Any failure, such as a layer whose name cannot be read, leaves the list as far as it
			// got and never stops the upload.
			SoeSonarSootherUtil.forgetException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.tormerel.upload.layer.LayerUploadTask#createLayer(com.tormerel.handler.ISoeContext)
	 */
	@Override
	public final ILayer createLayer(final ISoeContext context) {
		// The group is built once per instance; later calls return the same group from the stored
		// reference.
		if (this.groupRef == null) {
			try {
			final String localPath = getDataSource().getDirectory();
			final IGroupLayer group = GroupLayerFactory.createGroupLayer(
					"DWG ROOT", context);

			// open the CAD feature workspace
			IWorkspaceFactory wsFactory = context
					.createObject(IWorkspaceFactory.class,
							CadWorkspaceFactory.class);
			IPropertySet props = wsFactory
					.readConnectionPropertiesFromFile(localPath);
			IWorkspace workspace = wsFactory.open(props, 0);

			// find the first dataset containing what should be a group of
			// individual cad datasets
			IEnumDataset datasets = workspace
					.getDatasets(esriDatasetType.esriDTAny);
			// Only the first top-level dataset is read; its subsets are taken as the individual
			// CAD datasets.
			IDataset dataset = datasets.next();
			IEnumDataset subdatasets = dataset.getSubsets();
			IDataset subdataset = null;

			List<IFeatureLayer> featurelayers = new ArrayList<IFeatureLayer>();

			// run through the sub datasets putting out a layer for each known
			// dataset type, with annotation properties for annotation datasets
			while ((subdataset = subdatasets.next()) != null) {
				IFeatureClassProxy proxy = new IFeatureClassProxy(subdataset);
				IGeoFeatureLayer layer = context
						.createObject(IGeoFeatureLayer.class,
								CadFeatureLayer.class);
				com.tormerel.cad.legend.GeometryType ctype = com.tormerel.cad.legend.GeometryType
						.fromDatasetName(subdataset.getName());

				// not a known dataset name :: skipping
				if (ctype == null) {
					if (context != null) {
						context.getLog().debug(
								ELogCategory.UTIL, String
										.format("Unknown CAD dataset: %s :: ignoring.",
												subdataset.getName()));
					}
					continue;
				}

				switch (ctype) {
				case ANNOTATION:
					List<Type_Labelling_Info> annoTypes = new ArrayList<Type_Labelling_Info>();
					Type_Labelling_Info anno = new Type_Labelling_Info();
					// Zero for both scale limits leaves the annotation without a scale range.
					anno.setMaxScale(0.0D);
					anno.setMinScale(0.0D);
					// The expression takes each label from the field named Text.
					anno.setLabelExpression("[Text]");
					annoTypes.add(anno);
					layer.setAnnotationProperties(Converters
							.toAnnotateLayerPropertiesCollection(annoTypes,
									context));
					layer.setDisplayAnnotation(true);
					break;
				default:
					break;
				}

				final CadLegendRenderer renderer = CadLegendRenderer.INSTANCE;
				// The renderer is set before the feature class, with both built from the same
				// proxy.
				layer.setRendererByRef(renderer.createRenderer(subdataset,
						proxy, context));
				layer.setFeatureClassByRef(proxy);
				layer.setName(subdataset.getName());
				featurelayers.add(layer);
			}

			// Reversing gives the group the opposite of the enumeration order before the known
			// geometry layers are moved.
			Collections.reverse(featurelayers);

			// attempt to move the 'default' layers to the end of the
			// collection.
			moveLayerToEnd(featurelayers, com.tormerel.geometry.GeometryType.POINT);
			moveLayerToEnd(featurelayers, com.tormerel.geometry.GeometryType.POLYLINE);
			moveLayerToEnd(featurelayers, com.tormerel.geometry.GeometryType.MULTIPATCH);
			moveLayerToEnd(featurelayers, com.tormerel.geometry.GeometryType.POLYGON);

			for (final IFeatureLayer subLayer : featurelayers) {
				group.add(subLayer);
			}

			// The group is stored only after every sublayer has been added, so a failure part way
			// leaves groupRef null and the next call starts again.
			this.groupRef = context.getObjectReference(group);
			} catch (IOException e) {
				throw context.getUncheckedException(e, ELogCode.ERROR_FILE, "failed to read the DWG upload");
			}
		}

		return (IGroupLayer) this.groupRef.get();
	}
}
