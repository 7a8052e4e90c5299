/*
 * Draws a white canvas that labels an integer coordinate: its X and Y values as black text, a
 * black guide line, and a marker icon fetched by an internal GET request. Everything is scaled by
 * the ratio of the requested DPI to the low DPI. The scaled width and height decide the layout: if
 * it is wider than tall, the text stands upright beside a horizontal line; otherwise the text is
 * turned a quarter turn beside a vertical line. The finished canvas is stored through
 * OutputManager as a PNG24 resource, with the output folder's timeout as its cache time.
 */
package com.tormerel.functions.impl.decoration.annotation;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.matrix.IMatrixTransform;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;
import java.util.Optional;

public final class CoordinateMarkerImage {

    // prevent creation
    private CoordinateMarkerImage() {

    }

    /** standard calculation font name */
    private static final String FONT_NAME = "Arial";
    /** standard calculation font style */
    private static final int FONT_STYLE = Font.PLAIN;
    /** standard calculation font size */
    private static final int FONT_SIZE = 11;

    /** marker image path */
    private static final String MARKER_IMAGE_PATH = "pub/images/print_coordmarker_main.png";
    /** high resolution marker image path */
    private static final String MARKER_HIRES_IMAGE_PATH = "pub/images/print_coordmarker_main_hires.png";

    public static ImageResource renderCoordinateMarker(Resolution resolution, int width, int height, ICoordinate<Integer> center) {

        // Scale factor for every size and offset below; a resolution at twice the low DPI gives 2,
        // so the 11 pt font becomes 22 pt and a 100 x 40 request becomes a 200 x 80 canvas.
        float finesse = (float) (resolution.getDPI() / Resolution.LOW.getDPI());

        Font font = new Font(FONT_NAME, FONT_STYLE, Math.round((float) FONT_SIZE * finesse));

        int yB = Math.round(width * finesse);
        int hB = Math.round(height * finesse);

        ImageCanvas canvas = new ImageCanvas(yB, hB, resolution, ArgbColor.WHITE);

        // Any factor above 1 selects the high resolution icon, so a factor of 1.5 already uses it.
        String markerPath = (finesse > 1) ? MARKER_HIRES_IMAGE_PATH : MARKER_IMAGE_PATH;
        // The request is created with the IMG response type and its result is cast to an image
        // response; the anonymous subclass only supplies a GET connection with the short internal
        // timeout.
        ImageUrlResponse response = (ImageUrlResponse) new AbstractUrlRequest(markerPath, AUrlResponse.RESPONSE_TYPE.IMG) {
            @Override
            public ConnectionConfig getConnectionConfig() {
                return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
            }
        }.execute();

        ImageCanvas centerImage = new ImageCanvas(response.getImageBytes(), resolution, Optional.of(CoordinateMarkerImage.class.getSimpleName() + ": " + markerPath));

        // Half of the icon size is subtracted from the anchor point, so the icon's centre, not its
        // top-left corner, lands on that point.
        int overlayX = (int) Math.floor(centerImage.getWidth2() / 2);
        int overlayY = (int) Math.floor(centerImage.getHeight2() / 2);

        // Anchor point of the guide line and the icon, in canvas pixels: with a factor of 2 these
        // are 36 and 28.
        int horiX = Math.round(18f * finesse);
        int horiY = Math.round(14f * finesse);

        IMatrixTransform transform = MatrixTransform.instance();

        //landscape
        if (yB > hB) {
            int yS = horiY - overlayX;
            int xS = horiX - overlayY;
            canvas.drawText(String.valueOf(center.getX()), font, ArgbColor.BLACK, 30f * finesse, 13f * finesse, null);
            canvas.drawText(String.valueOf(center.getY()), font, ArgbColor.BLACK, 30f * finesse, 32f * finesse, null);
            canvas.drawLine(ArgbColor.BLACK, 0, horiX, yB, horiX);
            transform = MatrixTransform.instance().translate(yS, xS).scale(finesse, finesse);
            canvas.applyTransform(transform);
            canvas.drawImage(centerImage, yS, xS);
        } else {
            //portrait
            int xS = horiX - overlayX;
            int yS = horiY - overlayY;

            IMatrixTransform rotX = MatrixTransform.instance().translate(13f * finesse, hB - 30f * finesse).rotate(Math.PI / 2);
            canvas.drawText(String.valueOf(center.getX()), font, ArgbColor.BLACK, 0, 0, rotX);
            IMatrixTransform rotY = MatrixTransform.instance().translate(32f * finesse, hB - 30f * finesse).rotate(Math.PI / 2);
            canvas.drawText(String.valueOf(center.getY()), font, ArgbColor.BLACK, 0, 0, rotY);

            // The second translation divides the canvas height by the factor, which puts it in the
            // same unscaled units as the constants 18 and 14 next to it.
            transform = MatrixTransform.instance().translate(0d, 0d)
                    .scale(finesse, finesse)
                    .translate(18 - overlayX, hB / finesse - 14f - overlayY);
            canvas.applyTransform(transform);
            canvas.drawImage(centerImage, xS, yS);
            canvas.drawLine(ArgbColor.BLACK, horiX, 0, horiX, hB);
        }

        return OutputManager.createImage(canvas, EImageFormat.PNG24, 1, OutputFolder.OUTPUT.getTimeoutMillis(), OutputFolder.OUTPUT);
    }

}
