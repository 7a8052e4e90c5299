package com.tormerel.handler.terrain;

import com.esri.arcgis.carto.GraphicElements;
import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.IFillShapeElement;
import com.esri.arcgis.carto.IGraphicElement;
import com.esri.arcgis.carto.IGraphicElements;
import com.esri.arcgis.carto.IImageDescription;
import com.esri.arcgis.carto.IImageDisplay;
import com.esri.arcgis.carto.IImageType;
import com.esri.arcgis.carto.IMapArea;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.IMapExtent;
import com.esri.arcgis.carto.IMapImage;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInfo;
import com.esri.arcgis.carto.IPolygonElement;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.MapExtent;
import com.esri.arcgis.carto.PolygonElement;
import com.esri.arcgis.display.IRgbColor;
import com.esri.arcgis.display.ISimpleFillSymbol;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.SimpleFillSymbol;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry3;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.esri.convert.Converters;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.bytes.TerrainAccumulatorSink;
import com.tormerel.log.ELogCode;
import com.tormerel.f.cleanup.schedule.CleanupWindow;
import com.tormerel.unit.resolution.Resolutions;
import com.tormerel.util.SoeSonarSootherUtil;

import java.io.IOException;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

/**
 * A mask used to filter the raw data of a raster.
 */
final class RasterMask {

    /**
     * Factor to scale positions by the factor after relation between the mask and the original raster.
     */
    private final double scaleX, scaleY;

    /**
     * The mask image. A pixel is considered to be opaque if it is fully opaque (i.e. containing alpha value 0xFF).
     */
    private final BufferedImage image;

    /**
     * @param indexRange the index-range of the raster for this mask
     * @param image the mask image. A pixel is considered to be opaque if it is fully opaque
     * (i.e. containing alpha value 0xFF).
     */
    private RasterMask(CleanupWindow indexRange, BufferedImage image) {
        // scale our coordinate by the factor after the relation of the mask-image an the original-raster
        final int maskWidth = image.getWidth();
        // The scale maps mask pixels back to raster cells, e.g. a 1020-pixel-wide mask over 10
        // columns gives scaleX 102.
        final int maskHeight = image.getHeight();
        scaleX = (double)maskWidth / (double)indexRange.getFirstLength();//slices
        scaleY = (double)maskHeight / (double)indexRange.getSecondLength();//slices
        this.image = image;
    }

    /**
     * Creates an instance of a raster-mask.
     * @param context context of the operation
     * @param geometry the geometry
     * @param gridExtent the grid extent for the given geometry
     * @return the RasterMask of the given geometry and grid extent.
     */
    @SuppressWarnings("restriction")
	public static RasterMask createMask(ISoeContext context, Type_Geometry geometry, GridExtent gridExtent) {
        try {
        // Note: the mask dimension keeps the aspect-ratio of the envelope
        final double totalWidth = gridExtent.getEnvelope().getWidth();
        // The mask's aspect ratio follows the envelope rather than the cell counts, so non-square
        // cells make scaleX and scaleY differ.
        final double totalHeight = gridExtent.getEnvelope().getHeight();
        final int slices = gridExtent.getIndexRange().getFirstLength();//slices
        final int stacks = gridExtent.getIndexRange().getSecondLength();//slices
        int maskWidth;
        int maskHeight;
        // keep aspect-ratio calculated from dims (in pixels)
        if(totalWidth >= totalHeight) { // landscape or square
            // The longer side is enlarged by a whole multiple up to 1024, e.g. 300 slices:
            // 1024/300 = 3, giving a width of 900. With zero slices the division throws
            // ArithmeticException.
            if(slices < 1024) {
                int multiplicator = 1024/slices;
                // Enlarge the image-width by a whole multiple, up to 1024 pixels, to ensure enough accuracy.
                maskWidth = slices * multiplicator;
            } else { // retain dimension
                maskWidth = slices;
            }
            // The other side is derived from the envelope ratio and rounded, e.g. width 900 over a
            // 200x100 envelope gives height 450.
            maskHeight = (int)Math.round((double)maskWidth * totalHeight / totalWidth);
        } else {
            // Portrait case, mirroring the landscape branch with stacks and height.
            if(stacks < 1024) {
                int multiplicator = 1024/stacks;
                // Enlarge the image-height by a whole multiple, up to 1024 pixels, to ensure enough accuracy.
                maskHeight = stacks * multiplicator;
            } else { // retain dimension
                maskHeight = stacks;
            }
            maskWidth = (int)Math.round((double)maskHeight * totalWidth / totalHeight);
        }
        
        final Dimension maskDimension = new Dimension(maskWidth, maskHeight);
        final EnvelopeSyn envelope = gridExtent.getEnvelope();

        // request an image from ESRI MapServer
        	AbstractRasterHandler.logDebug(context, "Request_MeasureTerrainStatistics, got mask Dimensions (maskWidth: " + maskDimension.width + ", maskHeight: " + maskDimension.height + "), converting geometry to AGS...");
            final IGeometry3 geom = Converters.toGeometry(geometry, context);

            AbstractRasterHandler.logDebug(context, "Request_MeasureTerrainStatistics, got geometry, setting up mask export...");
            // initialize and setup IMapDescription
            final IEnvelope env = context.createObject(IEnvelope.class, Envelope.class);
            env.setXMin(envelope.getMin().getX());
            env.setYMin(envelope.getMin().getY());
            env.setXMax(envelope.getMax().getX());
            env.setYMax(envelope.getMax().getY());
            final IMapExtent mapExtent = context.createObject(IMapExtent.class, MapExtent.class);
            mapExtent.setExtent(env);

            final IMapServer mapServer = (IMapServer)context.getServerObject();

            // Common GraphicElement-base for PolygonFill and line-element
            final IElement polygonElement; 
            final IRgbColor color = context.createObject(IRgbColor.class, RgbColor.class);
            color.setNullColor(false);
            // Any visible colour works, because only alpha is read from the mask.
            color.setRGB(0xFF0000);
            final ISimpleFillSymbol symbol = context.createObject(ISimpleFillSymbol.class, SimpleFillSymbol.class);
            symbol.setStyle(com.esri.arcgis.display.esriSimpleFillStyle.esriSFSSolid);
            // No outline is drawn, so only the filled interior becomes opaque.
            symbol.setOutline(null);
            symbol.setColor(color);
            //Create polygon element in blue
            IPolygonElement poly = context.createObject(IPolygonElement.class, PolygonElement.class);
            ((IElement)poly).setGeometry(geom);
            IFillShapeElement fillShapeElm = (IFillShapeElement)poly;
            fillShapeElm.setSymbol(symbol);
            polygonElement = (IElement)poly;

            final IImageDisplay display = context.createObject(IImageDisplay.class, ImageDisplay.class);
            display.setDeviceResolution(Resolutions.LOW.getDpiValue());
            display.setWidth(maskDimension.width);
            display.setHeight(maskDimension.height);
            final IImageType type = context.createObject(IImageType.class, ImageType.class);
            // The image format and return type are passed as raw codes; the result is read back
            // from MIME data in decodeImage.
            type.setReturnType(1);
            type.setFormat(5);
            final IImageDescription description = context.createObject(IImageDescription.class,
                    ImageDescription.class);
            description.setType(type);
            description.setDisplay(display);

            AbstractRasterHandler.logDebug(context, "Request_MeasureTerrainStatistics, fetching default map description...");
            final IMapServerInfo mapServerInfo = mapServer.getServerInfo(mapServer.getDefaultMapName());
            final IMapDescription mapDescription = mapServerInfo.getDefaultMapDescription();
            mapDescription.setMapArea((IMapArea)mapExtent);
            // Making the background colour transparent leaves only the polygon fill fully opaque.
            mapDescription.setTransparentColor(mapServerInfo.getBackgroundColor());
            // All map layers are removed, so the exported image holds nothing but the custom
            // polygon graphic.
            mapDescription.getLayerDescriptions().removeAll();
            final IGraphicElements graphicElements = context.createObject(IGraphicElements.class, GraphicElements.class);
            graphicElements.add((IGraphicElement)polygonElement);
            mapDescription.setCustomGraphics(graphicElements);
            AbstractRasterHandler.logDebug(context, "Request_MeasureTerrainStatistics, set up complete, exporting mask...");
            final IMapImage mapImage = mapServer.exportMapImage(mapDescription, description);

            return new RasterMask(gridExtent.getIndexRange(), decodeImage(context, mapImage));
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_HANDLER, "failed to create the raster mask");
        }
    }
    
    /**
     * Looks up all elements of this mask and, for each fully opaque pixel, passes the raw data value
     * at the position of that pixel to the sink.
     */
    public final void forEachOpaquePixel(TerrainAccumulatorSink sink, RawData rawData) {
        final int maskWidth = image.getWidth();
        final int maskHeight = image.getHeight();
        //one single read of image data
        int[] cache = new int[maskWidth*maskHeight];
        // A single bulk read of all pixels is much faster than calling getRGB per pixel.
        image.getRGB(0, 0, maskWidth, maskHeight, cache, 0, maskWidth); 
        for(int x = 0; x < maskWidth; x++) {
            for(int y = 0; y < maskHeight; y++) {
                final int pixelValue = cache[x + (y*maskWidth)]; 
                // Unsigned shift: with a signed shift, opaque pixels would give -1 instead of
                // 0xFF.
                final int alphaValue = pixelValue >>> 24; // extract alpha
                if(alphaValue == 0xFF) { // fully opaque
                    // Mask pixels are mapped back to raster indices and truncated, so several mask
                    // pixels hit the same cell and each one adds its value again, weighting cells
                    // by covered area.
                    final double[] position = new double[] { (double)x / scaleX, (double)y / scaleY };
                    sink.addValue(rawData.getValue((int) position[0], (int) position[1]));
                }
            }
        }
    }

    @SneakyThrows
    private static BufferedImage decodeImage(ISoeContext context, IMapImage mapImage) {
        // ImageIO.read returns null for an unrecognised format, and the constructor would then
        // throw a NullPointerException.
        try (BufferedInputStream bais = new BufferedInputStream(new ByteArrayInputStream(mapImage.getMimeData()))) {
            // read the image from stream
            return ImageIO.read(bais);
        } catch (OutOfMemoryError oom) {
            // An out-of-memory error from a large mask becomes an unchecked memory error;
            // @SneakyThrows lets the IOException from closing the stream propagate unchecked.
            SoeSonarSootherUtil.forgetException(oom);
            throw context.getUncheckedException(null, ELogCode.ERROR_MEMORY, "Failed to create mask image, cause: %s", oom.getMessage());
        }
    }

}
