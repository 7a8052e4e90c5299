/*
 * Turns a picture marker bean into an ArcGIS picture marker. The bean's image bytes are written to
 * a file under the OutputPaths directory, and the ArcGIS symbol is loaded from that file. Angle,
 * offsets and size are then copied over.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.IPictureMarkerSymbol;
import com.esri.arcgis.display.PictureMarkerSymbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.e.table.OutputPaths;
import com.tormerel.e.table.ImageFile;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.bytes.RasterUploadWorkspaces;

class PictureMarkerConverter extends TwoWayConverter {

    PictureMarkerConverter() {
        super(IPictureMarkerSymbol.class, Type_Symbol_Pms.class);
    }

    /**
     *  convert {@link Type_Symbol_Pms} to {@link IPictureMarkerSymbol}
     * @param context is the soe context of which to perform this conversion and log its results
     * @return the converted picture marker symbol
     */
    public final IPictureMarkerSymbol toEsriPictureMarker(Type_Symbol_Pms type, ISoeContext context) {
        try {
            OutputPaths paths = new OutputPaths(context);
            RasterUploadWorkspaces rawImage = new RasterUploadWorkspaces(type.getImageData());
            // The content type picks the image format, which sets both the written file and the
            // code passed to createMarkerSymbolFromFile.
            EImageFormat fileType = EImageFormat.fromMimetype(type.getContentType());
            ImageFile imgFile = new ImageFile(paths, rawImage, fileType);
            imgFile.writeFile(context);
            // PNG maps to 2, JPG to 3 and GIF to 4; any other format keeps 1.
            int fileTypeInt = 1;
            if (fileType.getFileFormat().equals(EImageFormat.PNG.getFileFormat())) {
                fileTypeInt = 2;
            } else if (fileType.getFileFormat().equals(EImageFormat.JPG.getFileFormat())) {
                fileTypeInt = 3;
            } else if (fileType.getFileFormat().equals(EImageFormat.GIF.getFileFormat())) {
                fileTypeInt = 4;
            }
            IPictureMarkerSymbol newPictureSymbol = context.createObject(IPictureMarkerSymbol.class, PictureMarkerSymbol.class);
            newPictureSymbol.createMarkerSymbolFromFile(fileTypeInt, imgFile.getPath());

            // negate the angle to invert the rotation direction
            newPictureSymbol.setAngle(-type.getAngle());

            newPictureSymbol.setXOffset(type.getXoffset());
            newPictureSymbol.setYOffset(type.getYoffset());
            // Size is optional; without it the symbol keeps whatever size
            // createMarkerSymbolFromFile left it with.
            if (type.getSize() != null) {
                newPictureSymbol.setSize(type.getSize());
            }

            return newPictureSymbol;
        } catch (Exception e) {
            throw forwardError(e);
        }
    }
}
