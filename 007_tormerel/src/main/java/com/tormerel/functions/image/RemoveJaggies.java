package com.tormerel.functions.image;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.functions.graphics.color.ColorUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Remove jaggies image filter
 */
public class RemoveJaggies implements ImageFilter {

    /** Minimum level **/
    private static final int MIN_LEVEL = 0;
    /** Level one **/
    private static final int LEVEL_ONE = 1;
    /** Level two **/
    private static final int LEVEL_TWO = 2;
    /** Level three **/
    private static final int LEVEL_THREE = 3;

    /** Byte shift zero **/
    private static final int BYTE_SHIFT_NONE = 0;
    /** Byte shift 8 **/
    private static final int BYTE_SHIFT_8 = 8;
    /** Byte shift 16 **/
    private static final int BYTE_SHIFT_16 = 16;
    /** Byte shift 24 **/
    private static final int BYTE_SHIFT_24 = 24;

    /** Number of color channels **/
    private static final int CHANNEL_COUNT = 3;
    /** Step size **/
    private static final int STEP = 1;

    /**
     * Runs in three passes: grey plus alpha per pixel, then a 3x3 neighbourhood trimap, then
     * recolouring. Each pass reads what the one before it packed into the same int array.
     */
    @Override
    public RasterImage apply(RasterImage image) {
        /** Set up logger **/
        Log log = new Log("remove jaggies", Logs.UTIL);
        log.log("set up");
        /** calculate source image dimensions **/
        final int sourceImageWidth = image.getDisplayWidth();
        final int sourceImageHeight = image.getDisplayHeight();
        /** set up interim data structures **/
        int[] in = new int[sourceImageWidth * sourceImageHeight];
        /** 1) convert to grayscale and get transparency **/
        log.log("convert to grayscale and get transparency");
        for (int x = 0; x < sourceImageWidth; x++) {
            for (int y = 0; y < sourceImageHeight; y++) {
                // Index is row-major (x + y * width), so a pixel at x=2, y=1 in a 10-wide image
                // lands at 12. Every pass must use this same formula.
                final int pixelIndex = x + y * sourceImageWidth;
                final int color = image.getPixel(x, y);
                final int r = ColorUtil.getRed(color);
                final int g = ColorUtil.getGreen(color);
                final int b = ColorUtil.getBlue(color);
                final int gray = (int) ((r * ColorUtil.WEIGHTS[0]) + (g * ColorUtil.WEIGHTS[1]) + (b * ColorUtil.WEIGHTS[2]));
                final int alpha = ColorUtil.getAlpha(color);
                // Packs the source alpha into bits 24..31 and grey into bits 0..7. Grey is assumed
                // to fit in 0..255 under the WEIGHTS in ColorUtil.
                in[pixelIndex] = alpha << BYTE_SHIFT_24 | gray << BYTE_SHIFT_NONE;
            }
        }
        /** 2) Evaluate grey reference values and variance **/
        int[] greyReferences = new int[256];
        log.log("evaluate grey reference values and variance");
        for (int x = 0; x < sourceImageWidth; x++) {
            for (int y = 0; y < sourceImageHeight; y++) {
                final int pixelIndex = x + y * sourceImageWidth;
                // extract alpha and grey value from input image
                final int inAlpha = 0xff & in[pixelIndex] >> BYTE_SHIFT_24;
                final int inGrey = 0xff & in[pixelIndex] >> BYTE_SHIFT_NONE;
                // generate output grey and alpha values
                int outGrey = 255;
                int outAlpha = 0;
                // calculate for non-transparent pixels
                if (inAlpha > 0) {
                    // generate histogram for this pixel
                    int[] histogram = new int[256];
                    boolean hasWhite = false;
                    int grayF = 0;
                    // Scans the 3x3 block around the pixel, itself included. The bounds check
                    // trims it at edges, so grayF is 4 at a corner, 6 on an edge and 9 inside.
                    for (int x2 = x - 1; x2 <= x + 1; x2++) {
                        for (int y2 = y - 1; y2 <= y + 1; y2++) {
                            if (x2 >= 0 && x2 < sourceImageWidth && y2 >= 0 && y2 < sourceImageHeight) {
                                // Marks presence, not a count, so each distinct grey value in the
                                // neighbourhood is set to 1 no matter how often it occurs.
                                histogram[0xff & in[x2 + y2 * sourceImageWidth] >> BYTE_SHIFT_NONE] = 1;
                                if ((0xff & in[x2 + y2 * sourceImageWidth] >> BYTE_SHIFT_NONE) == 0xff) {
                                    hasWhite = true;
                                }
                                grayF++;
                            }
                        }
                    }
                    // Only neighbourhoods that touch pure white (255) get a reference grey and
                    // alpha. All others keep outGrey 255 and outAlpha 0.
                    if (hasWhite) {
                        int colors = 0;
                        // find pixel reference value
                        int k = 0;
                        // The reference value is the darkest grey in the neighbourhood. k stays at
                        // that index, so the next loop counts the distinct greys from there
                        // upwards.
                        for (; k < histogram.length; k++) {
                            if (histogram[k] == 1) {
                                outGrey = k;
                                break;
                            }
                        }
                        // find out how many different grey values surround this pixel
                        for (; k < histogram.length; k++) {
                            colors += histogram[k];
                        }
                        // determine the scaling factor based on the number of
                        // neighbouring pixels
                        float scale = 255f / grayF;
                        // calculate alpha if the pixel is supposed to be jagged
                        if (colors >= 3) {
                            // Needs at least three distinct greys. Example: 4 distinct values
                            // among 9 neighbours gives (4-1) * 255/9 = 85.
                            outAlpha = (int) ((colors - 1) * scale);
                        }
                    }
                }
                /** Store trimap into array **/
                in[pixelIndex] = inAlpha << BYTE_SHIFT_24 | outAlpha << BYTE_SHIFT_16 | outGrey << BYTE_SHIFT_8 | inGrey << BYTE_SHIFT_NONE;
            }
        }
        /** 3) create target buffered image **/
        log.log("create target buffered image");
        BufferedImage bufferedImage = new BufferedImage(sourceImageWidth, sourceImageHeight, BufferedImage.TYPE_INT_ARGB_PRE);
        /** 4) calculate new transparency and brightness values **/
        log.log("calculate new transparency and brightness values");
        // This pass only changes pixels with a nonzero trimap alpha (bits 16..23). Every other
        // pixel is copied unchanged from the source.
        for (int x = 0; x < sourceImageWidth; x++) {
            for (int y = 0; y < sourceImageHeight; y++) {
                final int pixelIndex = x + y * sourceImageWidth;
                final int srcColor = image.getPixel(x, y);
                final int ia = (0xff & in[pixelIndex] >> BYTE_SHIFT_16);
                // calculate for pixels with non-transparent alpha component
                if (ia > 0) {
                    // calculate new alpha
                    float a = 255f - (0xff & in[pixelIndex] >> BYTE_SHIFT_8);
                    // a is 255 minus the darkest neighbour grey. It is never zero here, because a
                    // nonzero trimap alpha needs at least three distinct greys, so the darkest is
                    // below 255. Example: darkest 55 and own grey 155 give a=200 and pa=0.5.
                    float pa = (255f - (0xff & in[pixelIndex] >> BYTE_SHIFT_NONE)) / a;
                    int na = (int) (255f * pa);
                    // set to full transparency if the orginal image is totally
                    // transparent
                    if (ColorUtil.getAlpha(srcColor) == 0) {
                        na = 0;
                    }
                    // calculate new brightness
                    // XXX: make parameter
                    float lightValueIncrement = 0.2f;
                    // Lifts brightness towards 1 as pa falls. With pa=0.5 and an increment of 0.2,
                    // v = 0.5 + 0.5*0.2 = 0.6.
                    float v = pa + (1f - pa) * lightValueIncrement;
                    final float backgroundBrighteningCoefficient = 1;
                    float saturationIntensifyCoeff = backgroundBrighteningCoefficient * 255F / 255F;
                    // HSB 0..1
                    float[] hsbvals = Color.RGBtoHSB(ColorUtil.getRed(srcColor), ColorUtil.getGreen(srcColor), ColorUtil.getBlue(srcColor), null);
                    // HSBtoRGB returns an opaque colour, so its alpha byte is masked off and
                    // replaced by na.
                    bufferedImage.setRGB(x, y, na << BYTE_SHIFT_24
                            | Color.HSBtoRGB(hsbvals[0], hsbvals[1] * saturationIntensifyCoeff, hsbvals[CHANNEL_COUNT - 1] * v) & 0xFFFFFF);
                } else {
                    // use original pixel
                    bufferedImage.setRGB(x, y, srcColor);
                }
            }
        }
        log.log("done");
        log.finish();
        return new RasterImage(bufferedImage, image.getResolution());
    }

    /**
     * This filter keeps no state to undo, so reversing is not supported.
     */
    @Override
    public void reverse(RasterImage image) {
        throw new UnsupportedOperationException();
    }

}
