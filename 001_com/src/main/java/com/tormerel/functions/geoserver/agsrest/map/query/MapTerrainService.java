/*
 * Answers terrain queries for layers of a map service. It supports interpolated geometry at an
 * anchor, statistics inside a polygon, and raster field info at a point. Each operation first
 * takes an authorized copy of the map and throws if there is none. It then builds a request from
 * both the original map and that copy, executes it and reads the response. The two layer-list
 * operations map response entries back onto the requested layers by comparing identifiers.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.ssc.Type_LayerGeometry;
import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainStatistics;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerStatisticsProvider;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayer;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.RasterInfoRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.TerrainInterpolateRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.TerrainStatisticsRequest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;
import com.tormerel.functions.region.MapExtent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapTerrainService extends AbstractRestContext implements LayerStatisticsProvider<LocalServiceType>
{
    private MapTerrainService(TokenServiceConnection map)
    {
        super(map);
    }

    public static MapTerrainService create(MapServiceRest map)
    {
        return new MapTerrainService(map);
    }

    @Override
    public Map<TerrainLayer<LocalServiceType>, IPointColl> getLocatedResults(List<TerrainLayer<LocalServiceType>> layers, IPointColl anchor)
    {
        // Checked before any request is built, so a map without an authorized copy fails fast with
        // no network call.
        MapServiceRest soeEnabledService = getMap().getAuthorizedCopy();
        if (soeEnabledService == null)
            throw ThrowableUtil.create("Cannot request interpolated Terrain Data because no soeCore-enabled service is available");
    
        // request interpolated data
        TerrainInterpolateRequest request = new TerrainInterpolateRequest(getMap(), soeEnabledService, layers, anchor);
        // The request must be executed before getResponse is read.
        request.execute();
        Type_Subresponse_MeasureTerrainInterpolate interpolateResponse = request.getResponse();
    
        Map<TerrainLayer<LocalServiceType>, IPointColl> ptColls = new HashMap<>();
        for (TerrainLayer<LocalServiceType> layer : layers)
        {
            // Matching compares the layer's identifier string with the text of the response's
            // layer ID, for example identifier "3" matches ID 3. The nested loops cost layers ×
            // entries. Requested layers with no matching entry are absent from the map, and if
            // several entries share an ID the last one wins.
            for (Type_LayerGeometry layerGeometry : interpolateResponse.getLayerGeometries())
            {
                if (layer.getLayer().getIdentifier().equals(layerGeometry.getLayerID().toString()))
                {
                    IPointColl geometry = EsriGeometryAdapter.toPointColl(layerGeometry.getGeometry());
                    ptColls.put(layer, geometry);
                }
            }
        }
        return ptColls;
    }

    @Override
    public Map<TerrainLayer<LocalServiceType>, Type_LayerStatistics> getPolygonStatistics(List<TerrainLayer<LocalServiceType>> layers, IPointCollPolygon polygon)
    {
        MapServiceRest soeEnabledService = getMap().getAuthorizedCopy();
        if (soeEnabledService == null)
            throw ThrowableUtil.create("Cannot request statistical Terrain Data because no soeCore-enabled service is available");
    
        MapExtent mapContent = DisplayManager.getInstance().getCurrentMapContent();
        // The maximum pixel spacing comes from the low resolution and the unit and scale of the
        // map currently displayed, not from the polygon. It is then passed to the statistics
        // request.
        double maxPixelSpacing = UnitUtil.getUnitsPerDot(Resolution.LOW, mapContent.getUnit(), mapContent.getScale2());
    
        TerrainStatisticsRequest request = new TerrainStatisticsRequest(getMap(), soeEnabledService, layers, polygon, maxPixelSpacing);
        request.execute();
        Type_Subresponse_MeasureTerrainStatistics statisticsResponse = request.getResponse();
    
        Map<TerrainLayer<LocalServiceType>, Type_LayerStatistics> stats = new HashMap<>();
        for (TerrainLayer<LocalServiceType> layer : layers)
        {
            for (Type_LayerStatistics layerStatistic : statisticsResponse.getLayerStatistics())
            {
                // Same identifier matching as for located results: missing layers are left out of
                // the map and the last duplicate wins.
                if (layer.getLayer().getIdentifier().equals(layerStatistic.getLayerID().toString()))
                {
                    stats.put(layer, layerStatistic);
                }
            }
        }
        return stats;
    }

    @Override
    public String[] getPointFields(Layer2<LocalServiceType> layer, IPointCollSinglepoint identifyPoint)
    {
        // Parsing runs before the type check. A non-numeric identifier therefore throws
        // NumberFormatException even for a layer that is not a RasterLayer.
        int layerIdentifier = Integer.parseInt(layer.getIdentifier());
        if (!(layer instanceof RasterLayer))
            throw ThrowableUtil.create("Cannot get Rasterinfo from a Layer that is not a RasterLayerRest (service: " + getMap().getServer() + ", layer: " + layer.getName());
    
        MapServiceRest soeEnabledService = getMap().getAuthorizedCopy();
        if (soeEnabledService == null)
            throw ThrowableUtil.create("Cannot get Rasterinfo from a MapService without SOE (service: " + getMap().getServer() + ", layer: " + layer.getName());
    
        // The numeric layer id and the point go to the raster info request. The returned field
        // strings come straight from that request after it has executed.
        RasterInfoRequest request = new RasterInfoRequest(getMap(), soeEnabledService, layerIdentifier, identifyPoint);
        request.execute();
        return request.getRasterInfos();
    }
}
