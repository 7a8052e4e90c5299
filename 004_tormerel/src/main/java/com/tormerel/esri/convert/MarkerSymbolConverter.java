/*
 * Converts marker symbols between service beans and ArcGIS marker symbols. Going to ArcGIS, simple
 * and picture beans are delegated to Converters, and multilayer beans become an ArcGIS multi-layer
 * marker. Going back, simple and picture markers are delegated, while character markers, alone or
 * as layers of a multi-layer marker, are rasterized into one PNG-backed picture marker.
 * Rasterizing exports each character layer twice through the ArcGIS PNG exporter, merges each pair
 * into a transparent image and stacks the layers on one canvas written under the OutputPaths
 * physical directory.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.ICharacterMarkerSymbol;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IDisplay;
import com.esri.arcgis.display.IMarkerSymbol;
import com.esri.arcgis.display.IMultiLayerMarkerSymbol;
import com.esri.arcgis.display.IPictureMarkerSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.MultiLayerMarkerSymbol;
import com.esri.arcgis.display.SimpleDisplay;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPolygon;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.output.ExportPNG;
import com.esri.arcgis.output.IExport;
import com.esri.arcgis.output.IExportImage;
import com.esri.arcgis.output.IExportPNG;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.e.table.ImageFile;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import lombok.SneakyThrows;

import java.io.IOException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

class MarkerSymbolConverter extends TwoWayConverter {

    MarkerSymbolConverter() {
        super(IMarkerSymbol.class, Type_Symbol.class);
    }


    /**
     * A bean that is not simple, picture or multilayer yields null instead of an exception.
     */
    final IMarkerSymbol toEsriMarkerSymbol(Type_Symbol type, ISoeContext context) {
        try {

            if (type instanceof Type_Symbol_Sms) {
                return Converters.toSimpleMarkerSymbol((Type_Symbol_Sms) type, context);
            }
            if (type instanceof Type_Symbol_Pms) {
                return Converters.toPictureMarkerSymbol((Type_Symbol_Pms) type, context);
            }
            if (!(type instanceof Type_Symbol_Multilayer)) {
                return null;
            }

            // create an empty multi-layer and add every layer that converts to a marker symbol
            Type_Symbol_Multilayer typeSymbolMultilayer = (Type_Symbol_Multilayer) type;
            IMultiLayerMarkerSymbol multiLayerMarkerSymbol = context.createObject(IMultiLayerMarkerSymbol.class, MultiLayerMarkerSymbol.class);
            IMarkerSymbol markerSymbol = null;
            for (Type_Symbol typeSymbol : typeSymbolMultilayer.getLayers()) {
                // Layers whose conversion yields null are skipped, so the multi-layer keeps the
                // order of the convertible layers only; e.g. bean layers [simple, X, picture] with
                // X giving null produce two ArcGIS layers.
                if ((markerSymbol = Converters.toMarkerSymbol(typeSymbol, context)) != null) {
                    multiLayerMarkerSymbol.addLayer(markerSymbol);
                }
            }
            // A multilayer bean in which no layer converts gives null rather than an empty
            // multi-layer symbol.
            if (multiLayerMarkerSymbol.getLayerCount() > 0) {
                markerSymbol = multiLayerMarkerSymbol;
            } else {
                markerSymbol = null;
            }
            return markerSymbol;
        } catch (Exception e1) {
            throw forwardError(e1);
        }
    }

    /**
     * Simple and picture markers are delegated and character markers are rasterized. Any other
     * non-multi-layer type raises an error, which the catch below passes through reverseError.
     */
    final Type_Symbol fromEsriMarkerSymbol(IMarkerSymbol mSymbol, ISoeContext context) {
        try {

            if (mSymbol instanceof ISimpleMarkerSymbol) {
                return Converters.toTypeSimpleMarker((ISimpleMarkerSymbol) mSymbol, context);
            }
            if (mSymbol instanceof IPictureMarkerSymbol) {
                return Converters.toTypePictureMarker((IPictureMarkerSymbol) mSymbol, context);
            }
            if (mSymbol instanceof ICharacterMarkerSymbol) {
                ICharacterMarkerSymbol chSymb = (ICharacterMarkerSymbol) mSymbol;
                List<ICharacterMarkerSymbol> charList = new ArrayList<>();
                charList.add(chSymb);
                // A lone character marker still goes through the list-based rasterizer, as a
                // one-element list.
                return rasterizeCharacterSymbols(charList, context);
            }
            if (!(mSymbol instanceof IMultiLayerMarkerSymbol)) {
                throw context.getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert marker symbol due to unsupported type (type: %s)", mSymbol.getClass().getSimpleName());
            }
            // Loop thru layers and rasterize all character marker layers together
            IMultiLayerMarkerSymbol multiLayerMarkerSymbol = (IMultiLayerMarkerSymbol) mSymbol;
            int layerCount = multiLayerMarkerSymbol.getLayerCount();

            // When at least one layer is a character marker, only those layers are rasterized into
            // the result and the non-character layers are dropped.
            List<ICharacterMarkerSymbol> charList = new ArrayList<>();
            if (layerCount > 0) {
                for (int i = 0; i < layerCount; i++) {
                    IMarkerSymbol layerSym = ((IMultiLayerMarkerSymbol) mSymbol).getLayer(i);

                    if (layerSym instanceof ICharacterMarkerSymbol) {
                        ICharacterMarkerSymbol chLayer = (ICharacterMarkerSymbol) layerSym;
                        charList.add(chLayer);
                    }
                }
            }
            if (!charList.isEmpty()) {
                return rasterizeCharacterSymbols(charList, context);
            }

            // With no character layers, only layer 0 is converted, by recursing into this method;
            // the remaining layers are not carried over.
            return fromEsriMarkerSymbol(multiLayerMarkerSymbol.getLayer(0), context);
        } catch (Exception e1) {
            throw reverseError(e1);
        }
    }

    // **********************************************************************************************************************************************************************************
    // Helpers
    // **********************************************************************************************************************************************************************************
    @SneakyThrows
    private static Type_Symbol_Pms rasterizeCharacterSymbols(List<ICharacterMarkerSymbol> charList, ISoeContext context) {

        // Works in two passes over the list. The first unions the integer bounding boxes of all
        // symbols placed at the origin to size the canvas. The second exports each symbol to PNG,
        // builds a transparent copy and draws it on the canvas at its offset from the union's
        // corner. @SneakyThrows lets the IOException from ImageIO leave without a throws clause.
        int symWidth;
        int symHeight;
        int maxWidth;
        int maxHeight;
        int minWidth;
        int minHeight;
        int imgWidth = 0;
        int imgHeight = 0;

        //System Defaults
        minWidth = 1000000000;
        // These sentinels lie far outside any expected extent, so the first symbol's bounds
        // replace all four.
        minHeight = 1000000000;
        maxWidth = -1000000000;
        maxHeight = -1000000000;

        // Every symbol is measured at (0,0), so boundaries of different symbols share one frame
        // and can be unioned directly.
        IPoint startPoint = context.createObject(IPoint.class, Point.class);
        startPoint.setX(0);
        startPoint.setY(0);

        //Colors defined
        IColor white = ColorConverter.rgbColor(255, 255, 255, context);
        IColor black = ColorConverter.rgbColor(000, 000, 000, context);
        IColor red = ColorConverter.rgbColor(255, 000, 000, context);

        //Create Display Object for Enveloping
        IDisplay display = context.createObject(IDisplay.class, SimpleDisplay.class);
        display.startDrawing(0, (short) -1);

        IPolygon boundingPolygon = context.createObject(IPolygon.class, Polygon.class);

        //Create loop to find max and min of all symbols
        for (Iterator<ICharacterMarkerSymbol> i = charList.iterator(); i.hasNext();) {
            // queryBoundary fills the single reused boundingPolygon with the outline of this
            // symbol drawn at startPoint.
            ICharacterMarkerSymbol markerSymbol = i.next();

            ((ISymbol) markerSymbol).queryBoundary(0, null, startPoint, boundingPolygon);

            //Find current minimum dimensions
            symWidth = (int) boundingPolygon.getEnvelope().getXMin();
            // symWidth and symHeight hold the box's minimum x and y here, truncated to int; e.g.
            // -4.8 becomes -4.
            symHeight = (int) boundingPolygon.getEnvelope().getYMin();

            //Compare against current minimum
            if (symWidth < minWidth) {
                minWidth = symWidth;
            }
            if (symHeight < minHeight) {
                minHeight = symHeight;
            }


            //FInd current max
            symWidth = (int) boundingPolygon.getEnvelope().getXMax();
            symHeight = (int) boundingPolygon.getEnvelope().getYMax();

            //Compare against current maximum
            if (symWidth > maxWidth) {
                maxWidth = symWidth;
            }
            if (symHeight > maxHeight) {
                maxHeight = symHeight;
            }
        }//End For Each Character Symbol

        //Now Take out the Max and Min to find the true width of the symbol drawing space
        imgWidth = maxWidth - minWidth;
        // The canvas spans the union; e.g. symbols covering x from -5 to 3 and from -2 to 7 give
        // minWidth -5, maxWidth 7 and imgWidth 12.
        imgHeight = maxHeight - minHeight;

        IEnvelope symbolEnvelope = context.createObject(IEnvelope.class, Envelope.class);

        EImageFormat fileType = EImageFormat.PNG;

        OutputPaths outputPaths = new OutputPaths(context);

        BufferedImage finalImage;
        Graphics2D g2d;
        String uID = StringUtil.createUID();
        String fileName;
        String finalPath;
        String imageOutPath;
        String imageMaskPath;

        //Final Image
        finalImage = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_INT_ARGB);

        g2d = finalImage.createGraphics();

        // The reversal below puts the last layer first. Each later drawImage paints over earlier
        // ones, so layer 0 is drawn last and ends on top. The caller's list is reversed in place.
        int index = 0;
        //Reverse list before drawing
        Collections.reverse(charList);
        for (Iterator<ICharacterMarkerSymbol> i = charList.iterator(); i.hasNext();) {
            ICharacterMarkerSymbol markerSymbol = i.next();

            // The switch to black below is made on this copy, so the symbol held by the caller
            // keeps its color.
            Object deepCopy = UploadUtil.deepCopy(markerSymbol, context);
            ICharacterMarkerSymbol copySymbol = (ICharacterMarkerSymbol) deepCopy;

            //define start attributes on all. use same envelope!
            startPoint.setX(0);
            startPoint.setY(0);

            ((ISymbol) copySymbol).queryBoundary(0, null, startPoint, boundingPolygon);

            //Bounding Polygon
            int minX = (int) boundingPolygon.getEnvelope().getXMin();
            int minY = (int) boundingPolygon.getEnvelope().getYMin();
            int maxX = (int) boundingPolygon.getEnvelope().getXMax();
            int maxY = (int) boundingPolygon.getEnvelope().getYMax();
            int symWidth1 = maxX - minX;
            int symHeight1 = maxY - minY;

            // Shifting the draw point by the negated minimum puts the box corner at pixel (0,0) of
            // an envelope exactly symWidth1 by symHeight1; e.g. minX -4 and maxX 6 give width 10
            // and draw x 4.
            startPoint.setX(-minX);
            startPoint.setY(-minY);

            symbolEnvelope.setXMin(0);
            symbolEnvelope.setYMin(0);
            symbolEnvelope.setXMax(symWidth1);
            symbolEnvelope.setYMax(symHeight1);

            //Create an Image with the specified envelope
            //Write White Symbol
            fileName = String.format("syn_%s.%s", uID + "_symb_" + index, fileType);
            // uID separates files of different calls and index separates layers within a call, so
            // no export overwrites another.
            imageOutPath = new OutputPaths(context).getPhysicalDir() + fileName;
            File imageall = new File(imageOutPath);

            // First export: the symbol in its own color on white, which supplies the RGB of the
            // result.
            exportSymbolToPng(copySymbol, startPoint, symbolEnvelope, white, imageall, context);

            //Set Symbol to Black for Masking
            copySymbol.setColor(black);

            fileName = String.format("syn_%s.%s", uID + "_mask_" + index, fileType);
            imageMaskPath = new OutputPaths(context).getPhysicalDir() + fileName;

            File imageMask = new File(imageMaskPath);

            // Second export: the black copy on red, so the mask's red channel is full where only
            // background shows and zero under the symbol.
            exportSymbolToPng(copySymbol, startPoint, symbolEnvelope, red, imageMask, context);

            //Make into Images
            BufferedImage whiteImage = ImageIO.read(imageall);
            BufferedImage blackImg = ImageIO.read(imageMask);

            //Black White Part
            int[] blackWhitePix = new int[symWidth1 * symHeight1];
            // Both images are read row by row into arrays of symWidth1 × symHeight1 pixels with
            // stride symWidth1, so index j is the same pixel in both.
            blackWhitePix = whiteImage.getRGB(0, 0, symWidth1, symHeight1, blackWhitePix, 0, symWidth1);

            //Red Color Part
            int[] blackPix = new int[symWidth1 * symHeight1];
            blackPix = blackImg.getRGB(0, 0, symWidth1, symHeight1, blackPix, 0, symWidth1);

            int[] transPix = new int[blackWhitePix.length];

            // alpha from the inverted red channel of the mask, color from the white-background image
            for (int j = 0; j < blackWhitePix.length; j++) {
                // Only the mask pixel's red channel survives; e.g. red background 0xFFFF0000
                // shifts to 0xFFFFFFFF, XOR 255 gives 0xFFFFFF00 and alpha 0, while black
                // 0xFF000000 shifts to 0xFFFFFF00, XOR gives 0xFFFFFFFF and alpha 255.
                transPix[j] = ((((255 ^ (blackPix[j] >> 16)) << 24) & 0xff000000) | ((blackWhitePix[j]) & 0x00ffffff));

            }

            BufferedImage finalImg1 = new BufferedImage(symWidth1, symHeight1, BufferedImage.TYPE_INT_ARGB);

            // The transparent layer is then drawn at its offset from the union's corner; e.g.
            // union min (-5, -3) and layer min (-2, -3) put it at (3, 0).
            finalImg1.setRGB(0, 0, symWidth1, symHeight1, transPix, 0, symWidth1);

            //Copy to Final Image
            g2d.drawImage(finalImg1, null, minX - minWidth, minY - minHeight);

            index++;


        }//End For

        //Clean DC
        display.finishDrawing();
        context.releaseImmediately(display);

        //Export
        fileName = String.format("syn_%s.%s", uID + "_final", fileType);
        finalPath = new OutputPaths(context).getPhysicalDir() + fileName;
        // The combined canvas is written as the final PNG, then wrapped in an ImageFile whose
        // bytes become the bean's image data.
        ImageIO.write(finalImage, "png", new File(finalPath));

        UploadUtil finalFile = new UploadUtil(new File(finalPath));
        ImageFile imgFile = new ImageFile(outputPaths, finalFile, fileType);

        Type_Symbol_Pms pictureMarkerSymbol = new Type_Symbol_Pms();
        pictureMarkerSymbol.setContentType(fileType.getMimetype());
        pictureMarkerSymbol.setType(Enum_Symbol_Type.ESRI_PMS);
        pictureMarkerSymbol.setImageData(imgFile.toBytes());
        // The marker size is the canvas width in pixels, e.g. 12 for the union above.
        pictureMarkerSymbol.setSize((double) finalImage.getWidth());

        return pictureMarkerSymbol;
    }

    /**
     * Exports one symbol to imageFile as a PNG with pixel bounds envelope and background color,
     * drawing the symbol at point. startExporting yields the device context that setupDC binds
     * before draw, and finishExporting writes the file.
     */
    private static void exportSymbolToPng(IMarkerSymbol symbol, IPoint point, IEnvelope envelope, IColor color, File imageFile, ISoeContext context) {
        try {
        //Create PNG exporter
        IExportPNG png = context.createObject(IExportPNG.class, ExportPNG.class);
        IExport export = (IExport) png;
        IExportImage exportImage = (IExportImage) export;

        //Prep
        export.setPixelBounds(envelope);
        export.setExportFileName(imageFile.getAbsolutePath());
        exportImage.setBackgroundColor(color);

        //Draw
        int dc = export.startExporting();
        ISymbol iSymbol = (ISymbol) symbol;
        iSymbol.setupDC(dc, null);
        iSymbol.draw(point);
        export.finishExporting();
        export.cleanup();
        } catch (IOException ioe) {
            // An IOException from the exporter is wrapped in the context's unchecked conversion
            // exception, kept as the cause.
            throw context.getUncheckedException(ioe, ELogCode.ERROR_CONVERSION, "failed to export the symbol to PNG");
        }
    }
}
