/*
 * Turns service raster tiles into raster map fragments and hands them on, all through static
 * helpers that keep no state. createRasterFragments loads one tile per geometry and wraps each
 * fragment with the document's opacity. exportServiceImage sends a fragment through a
 * RasterImageRequest and returns either the fetched image bytes or just its URL. extractRaster
 * feeds a fragment into an extract task. All three build the fragment in buildRasterFragment,
 * which writes the encoded image to a data share resolved through ShareHandshakeManager, or embeds
 * the bytes in the fragment when no share is resolved.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Raster;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.output.OutputReference;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExtractRasterTask;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.RasterImageRequest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.output.PlotContent;
import com.tormerel.functions.impl.serviceraster.TileImage;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.share.DataShare;
import com.tormerel.functions.impl.share.ShareHandshakeManager;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class MapImageExporter {
    
	/**
	 * Private so the class cannot be instantiated; it is used only through its static methods.
	 */
	private MapImageExporter() { }
    
    /**
     * Returns an empty list when there are no geometries, the document is null or the document
     * rejects the geometries. Geometries whose tile loads as null are skipped, so the result can
     * be shorter than the input.
     */
    public static <T extends ServiceType> List<LabelledFragment<? extends Type_Map_Fragment_Raster>> createRasterFragments(final List<SelectablePointColl> allGeometries, final MapDocument<T> mapDocument, final OutputKind kind  ,final TimedAction logger) {
    	List<LabelledFragment<? extends Type_Map_Fragment_Raster>> fragments = new ArrayList<>();
    	if(CollectionUtils.isEmpty(allGeometries) || mapDocument == null || !mapDocument.isCompatible(allGeometries)) {
    		return fragments;
    	}
     	MapServiceContext serviceContext = MapServiceContext.getCurrent();
    	TiledService rasterService = mapDocument.getService().getDataSource();
    	// Resolved once before the loop, so every fragment from this call either goes to the same
    	// share or is embedded inline.
    	DataShare dataShare = resolveDataShare(rasterService.getMapService(), logger);
    	// Only built when there are several geometries, and the same envelope is passed to every
    	// loadImage call; with a single geometry null is passed.
    	EnvelopeSyn unionEnvelope = (allGeometries.size() > 1) ? MapViewGeometry.unionEnvelopeOfList(allGeometries) : null;
    	for(SelectablePointColl geometry : allGeometries) {
    		TileImage tileImage = rasterService.loadImage(serviceContext, geometry, unionEnvelope, mapDocument, logger);
    		if(tileImage != null) {
    			Type_Map_Fragment_Raster rasterFragment = buildRasterFragment(tileImage, mapDocument.getImageFormat(), dataShare, logger);
    			// Overview fragments get no scale limits and keep whatever the fragment holds by
    			// default.
    			if(kind != OutputKind.OVERVIEW) {
    				// Sets a 1% band around the geometry's scale: for scale 10000, min scale
    				// becomes 10100 and max scale 9900.
    				rasterFragment.setMinScale(new Double(geometry.getScale2() * 1.01));
    				rasterFragment.setMaxScale(new Double(geometry.getScale2() * .99));
    			}
    			// Opacity comes from the document's render options; the two remaining arguments
    			// are passed as null.
    			fragments.add(PlotContent.wrapFragment(rasterFragment, mapDocument.getRenderOptions().getOpacity(), null, null));
    		}
    	}
    	return fragments;
    }
    
    /**
     * Returns null after logging when the service is null. The logger must not be null, because
     * logMessage calls it for every message. Any output format other than MIME or URL leaves the
     * result null, although "done" is still logged.
     */
    public static ImageData exportServiceImage(final TokenServiceConnection service, final TileImage serviceImage, final PolygonFeature polygon, Pair<CoordinateTransform, CoordinateTransform.Direction> imageConverter, OutputFormat2 outputFormat, final EImageFormat imageType, final TimedAction logger) {
        if(service == null) {
            logMessage(logger, "no output service found: can not export service image!");
            return null;
        }
        Type_Map_Fragment_Raster rasterFrag = buildRasterFragment(serviceImage, imageType, resolveDataShare(service, logger), logger);
        RasterImageRequest imageRequest = new RasterImageRequest(service, rasterFrag, polygon, imageConverter, imageType);
        imageRequest.setLogger(logger);
        logMessage(logger, "SOE operation created, processing operation...");
        // Must run before getImageUrl is read on the next lines, since the URL is taken from the
        // executed request.
        imageRequest.execute();
        logMessage(logger, "processing complete, checking results...");
        logMessage(logger, String.format("got operations result URL (%s), setting up target href...", imageRequest.getImageUrl()));
        // Plain string concatenation with no separator added, so the image URL returned by the
        // request has to fit directly after the configured service URL.
        String targetUrl = service.getService().getSetting(ServiceSetting.SERVICE_URL) + imageRequest.getImageUrl();
        
        RemoteImage remoteImage = null;
        if(outputFormat == OutputFormat2.MIME) {
            logMessage(logger, String.format("got target href (%s), issuing GET request to fetch image...", targetUrl));
            // Anonymous subclass whose only change is to force a GET connection with the short
            // internal timeout.
            AbstractUrlRequest imageHrefRequest = new AbstractUrlRequest(targetUrl, AUrlResponse.RESPONSE_TYPE.IMG) {
                @Override public ConnectionConfig getConnectionConfig() { return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT); }
            };
            // The cast relies on the request having been created with the IMG response type.
            ImageUrlResponse urlResponse = (ImageUrlResponse) imageHrefRequest.execute();
            logMessage(logger, "got image, wrapping image into ImageResource...");
            // Width, height and resolution come from the polygon, not from the fetched image.
            remoteImage = new RemoteImage(polygon.getWidth2(), polygon.getHeight2(), urlResponse.getImageBytes(), polygon.getResolution());
        } else if(outputFormat == OutputFormat2.URL){
            logMessage(logger, String.format("got target href (%s), return href directly...", targetUrl));
            // Wraps only the href, so the caller fetches the image itself.
            remoteImage = new RemoteImage(polygon.getWidth2(), polygon.getHeight2(), targetUrl, polygon.getResolution());
        }
        logMessage(logger, "service image export done.");
        return remoteImage;
    }
    
    /**
     * Opens its own TimedAction, which try-with-resources closes on every return. The service, the
     * task and the image are checked in that order, and the first null one returns null.
     */
    public static OutputReference extractRaster(final TokenServiceConnection service, final ExtractRasterTask exportOp, final TileImage image, EImageFormat type) {
        try(TimedAction ea = new TimedAction("ExtractRaster", Logs.GEOSERVER)) {
            if(service == null) {
                logMessage(ea, "no output service found: can not extract raster!");
                return null;
            }
            if(exportOp == null) {
                logMessage(ea, "no output operation found: can not extract raster!");
                return null;
            }
            if(image == null) {
                logMessage(ea, "no service raster image found: can not extract raster!");
                return null;
            }
            Type_Map_Fragment_Raster rasterFrag = buildRasterFragment(image, type, resolveDataShare(service, ea), ea);
            // The fragment has to be set before execute, because the task processes whatever
            // fragment it holds at that point.
            exportOp.setMapFragment(rasterFrag);
            logMessage(ea, "processing raster extract operation...");
            exportOp.execute();
            logMessage(ea, "extract raster done.");
            return exportOp.getOutputReference();
        }
    }
 
    /**
     * The origin is the tile's upper-left corner, with its spatial reference converted for the
     * Esri point type. Resolution is taken from the tile's units per dot.
     */
    private static Type_Map_Fragment_Raster buildRasterFragment(final TileImage serviceImage, final EImageFormat imageType, final DataShare dataShare, final TimedAction logger) {
        Type_Point rasterOrigin = new Type_Point();
        rasterOrigin.setX(serviceImage.getUpperLeft().getX());
        rasterOrigin.setY(serviceImage.getUpperLeft().getY());
        rasterOrigin.setSpatialReference(EsriGeometryAdapter.toSpatialReference(serviceImage.getSpatialReference()));

        Type_Map_Fragment_Raster rasterFrag = new Type_Map_Fragment_Raster();
        // Throws through ThrowableUtil when the tile has no image, so every caller fails here
        // instead of sending an empty fragment.
        byte[] rasterData = ImageUtils.toByteArray(serviceImage.getImage().orElseThrow(() -> ThrowableUtil.create("TODO")), imageType, 0.95f);
        // without a data share the image is sent inline
        if(dataShare != null) {
            rasterFrag.setData_Ref(transferToShare(rasterData, imageType, dataShare, logger));
        } else {
            rasterFrag.setData_Ref(transferBase64(rasterData, logger));
        }
        // Set to RASTER whether the data went to a share or is embedded inline.
        rasterFrag.setUploadFormat(Enum_Upload_Format.RASTER);
        rasterFrag.setImageFormat(imageType.getRestFormat());
        rasterFrag.setResolution(serviceImage.getUnitsPerDot());
        rasterFrag.setOrigin(rasterOrigin);

        return rasterFrag;
    }
    
    /**
     * Puts the encoded bytes straight into a File64 reference, so the image data travels inside
     * the fragment itself.
     */
    private static Type_Data_Ref_File64 transferBase64(byte[] rasterData, TimedAction logger) {
        logMessage(logger, "transfering image as Base64 String...");
        Type_Data_Ref_File64 refFile = new Type_Data_Ref_File64();
        refFile.setData(rasterData);
        return refFile;
    }
    
    /**
     * The file is written to the share's local directory, but the returned reference holds the
     * file name resolved against the share's server path, so the receiving side reads it through
     * its own path. When the write returns null, this throws with the share directory in the
     * message.
     */
    private static Type_Data_Ref_Fileshare transferToShare(byte[] rasterData, EImageFormat imageType, DataShare dataShare, TimedAction logger) {
        String fileName = buildFileName(imageType);
        logMessage(logger, String.format("image for share: %s", fileName));
        logMessage(logger, String.format("transfering image to data share %s ...", dataShare.getIdentifier()));
        if(FileOps.writeBytes(dataShare.getShareDirectory(), fileName, rasterData) != null) {
            logMessage(logger, "transfer done.");
            Type_Data_Ref_Fileshare refFile = new Type_Data_Ref_Fileshare();
            refFile.setData(dataShare.getServerPath().resolve(fileName).toString());
            return refFile;
        }
        throw ThrowableUtil.create("failed to create image file in data share (data share: " + dataShare.getShareDirectory() + ")");
    }
    
    /**
     * Blank messages are dropped. Every other message is prefixed with the class's simple name,
     * for example "MapImageExporter: extract raster done.".
     */
    private static void logMessage(final TimedAction logger, final String message) {
        if (StringUtils.isNotBlank(message)) {
            logger.log(String.format("%s: %s", MapImageExporter.class.getSimpleName(), message));
        }
    }
    

    /**
     * A fresh unique id followed by the format's file extension, so names in the shared directory
     * do not collide across calls.
     */
    private static String buildFileName(final EImageFormat imageType) {
        return StringUtil.createUID() + "." + imageType.getFileFormat();
    }
    
    /**
     * A null result means no share is available, and buildRasterFragment then embeds the bytes
     * inline.
     */
    private static DataShare resolveDataShare(final TokenServiceConnection dataService, final TimedAction logger) {
        return ShareHandshakeManager.INSTANCE.resolveDataShare(dataService, logger);
    }

}
