/*
 * Reports the pixel size, the origin and per-band min/max statistics of a raster layer that lives
 * in another map service. handle finds the layer through MapWrapperRegistry and the layer tree,
 * using the service name, map name and layer id from the request. It then queries the raster
 * through three proxy interfaces that all wrap the same IRaster. Any failure, including a missing
 * remote service info, a node that is not a ConfigurableLayer or a layer that is not an
 * IRasterLayer, ends in the catch and is rethrown as one handler error.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.datasourcesraster.IRasterAnalysisPropsProxy;
import com.esri.arcgis.datasourcesraster.IRasterBandCollectionProxy;
import com.esri.arcgis.datasourcesraster.IRasterInfo;
import com.esri.arcgis.datasourcesraster.IRawBlocksProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geometry.IPoint;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.ssc.Type_RasterBand;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.log.ELogCode;

public final class RasterLayerDataHandler extends BaseHandler {
	
	public RasterLayerDataHandler(final Type_Subrequest_RasterLayerData req, final ISoeContext env) {
		super(req, env);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.RASTER_LAYER_DATA;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_RasterLayerData();
	}

	@Override
	protected final void handle(Type_Subrequest_Ssc req, Type_Subresponse_Ssc res) {
		final Type_Subrequest_RasterLayerData request = (Type_Subrequest_RasterLayerData) req;
		final  Type_Subresponse_RasterLayerData response = (Type_Subresponse_RasterLayerData) res;
		
		try {
			final int layerId = request.getLayerID();
			
			final String serviceName = request.getService_Info_Remote().getService_Name();
			final String mapName = request.getService_Info_Remote().getMap_Name();
			final ConfigurableLayer clayer = (ConfigurableLayer) MapWrapperRegistry.getOtherServiceWrapper(getContext(), serviceName, mapName).getLayerTree().getNode(layerId);
			final IRasterLayer layer = (IRasterLayer) clayer.getLayer(getContext());

			// The same raster object is wrapped by each proxy below, with each proxy giving access
			// to a different interface.
			final IRaster raster = layer.getRaster();
			final IRasterAnalysisPropsProxy analysisProps = new IRasterAnalysisPropsProxy(raster);
			final double pixelWidth = analysisProps.getPixelWidth();
			final double pixelHeight = analysisProps.getPixelHeight();
			response.setPixelWidth(pixelWidth);
			response.setPixelHeight(pixelHeight);
			
			final IRawBlocksProxy rawBlocks = new IRawBlocksProxy(raster);
			final IRasterInfo rinfo = rawBlocks.getRasterInfo();
			final IPoint ip = rinfo.getOrigin();
			// X and Y are always written. Z and M are appended only when they are not NaN, so the
			// length alone does not identify the third value: a NaN Z with a valid M gives [x, y,
			// m], which looks the same as [x, y, z].
			final Array_Of_Double array = new Array_Of_Double();
			array.getDoubles().add(ip.getX());
			array.getDoubles().add(ip.getY());
			if (!Double.isNaN(ip.getZ())) {
				array.getDoubles().add(ip.getZ());
			}
			if (!Double.isNaN(ip.getM())) {
				array.getDoubles().add(ip.getM());
			}	
			response.setRasterOrigin(array);
			

			final IRasterBandCollectionProxy bands = new IRasterBandCollectionProxy(raster);
			
			// Produces one band entry per band, in band order. When getStatistics() returns null,
			// HasMinMaxValues is false and min/max are left unset, so clients must check that flag
			// before reading them.
			for (int i = 0; i < bands.getCount(); ++i) {
				final Type_RasterBand band = new Type_RasterBand();
				if (bands.item(i).getStatistics() != null) {
					band.setMinValue(bands.item(i).getStatistics().getMinimum());
					band.setMaxValue(bands.item(i).getStatistics().getMaximum());
					band.setHasMinMaxValues(true);
				} else {
					band.setHasMinMaxValues(false);
				}
				response.getRasterBands().add(band);
			}
			
		} catch (Exception ex) {
			throw getContext().getUncheckedException(ex, ELogCode.ERROR_HANDLER, "unable to retrieve raster data information");
		}
	}
}
