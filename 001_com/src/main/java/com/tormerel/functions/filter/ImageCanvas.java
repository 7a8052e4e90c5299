/*
 * Wraps one BufferedImage together with a Resolution as a drawable raster canvas. The image comes
 * from an existing buffer, a blank or colour-filled ARGB buffer, encoded bytes or a file. Each
 * drawing method opens its own Graphics2D on that image, sets it up, draws through the AWT shape
 * or image API or delegates to a symbol object, and disposes it, so transform, colour and
 * composite never carry over between calls. Vector geometry is turned into one GeneralPath before
 * a LineSymbol or PolygonSymbol draws it. blur and convolve do not change this canvas; they return
 * a new one that shares the same Resolution.
 */
package com.tormerel.functions.filter;

import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.matrix.IMatrixTransform;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorBits;
import com.tormerel.functions.impl.cache.CacheException;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.impl.symbol.halo.PointSymbol;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.DataBufferInt;
import java.awt.image.Kernel;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageCanvas implements DisplayInfo {
    private final Resolution resolution;
    private final RenderingHints renderingHints;

    private BufferedImage image;

    /**
     * Wraps the given buffer itself, not a copy, so later drawing on this canvas also changes the
     * caller's image; the null check runs after the shared constructor has already built the
     * rendering hints.
     */
    public ImageCanvas(BufferedImage buffImg, Resolution resolution) {
        this(resolution);
        if (buffImg == null) {
            throw new NullPointerException("buffImg");
        }
        this.image = buffImg;
    }

    /**
     * A new TYPE_INT_ARGB buffer starts with every int set to zero, which is alpha 0, so the
     * canvas is fully transparent until something is drawn.
     */
    public ImageCanvas(int width, int height, Resolution resolution) {
        this(resolution);
        ImageUtils.checkPixelMemory(width, height, 1);
        //use full transparent color as default fill (hex: 0 / int: 0)
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Sizes the canvas from another DisplayInfo and keeps its Resolution, then fills it with
     * bgColor.
     */
    public ImageCanvas(DisplayInfo displayInfo, ArgbColor bgColor) {
        this(displayInfo.getWidth2(), displayInfo.getHeight2(), displayInfo.getResolution(), bgColor);
    }

    /**
     * Fills the transparent buffer by building one row of bgColor and copying it into each row of
     * the backing int array; this works because a TYPE_INT_ARGB raster keeps pixel (x, y) at index
     * y * width + x. With width 3 and height 2 the row is copied to offsets 0 and 3.
     */
    public ImageCanvas(int width, int height, Resolution resolution, ArgbColor bgColor) {
        this(width, height, resolution);
        ImageUtils.checkPixelMemory(width, height, 1);
        final int[] rgb = new int[width];
        for (int i = 0; i < width; i++) {
            rgb[i] = bgColor.getArgb();
        }
        final int[] data = ((DataBufferInt) this.image.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < height; i++) {
            System.arraycopy(rgb, 0, data, i * width, width);
        }
    }

    /**
     * Decodes encoded image bytes in two passes. The first pass only probes the header, to
     * estimate decoded memory and, for PNG, read the tRNS colour; any failure there is logged and
     * decoding still goes ahead with the raw byte count as the estimate. The second pass decodes
     * the whole image. If decoding yields null, or a CacheException escapes, the constructor
     * returns normally and image stays null, so callers must check hasImage().
     */
    public ImageCanvas(byte[] imageBytes, Resolution resolution, Optional<String> resourceUri) {
        this(resolution);
        Validate.notNull(imageBytes);
        Validate.notNull(resourceUri);

        if (ArrayUtils.isEmpty(imageBytes)) {
            throw new IllegalArgumentException("empty imageBytes");
        }

        try {
            // Default estimate is the encoded size, e.g. a 5,000 byte file counts as 5,000, which
            // is below the header probe threshold.
            int memory = imageBytes.length; //nr of bytes in image -- depending of compression algorithms used -- depending on image-type this also includes meta info like height / width etc.
            Integer removePngTransparency = null;

            // This stream is consumed by the probe, which is why the decode below opens a fresh
            // stream over the same bytes.
            try (ImageInputStream stream = ImageIO.createImageInputStream(toInputStream(imageBytes))) {
                final Iterator<ImageReader> imageReaders = ImageIO.getImageReaders(stream);

                if (!imageReaders.hasNext()) {
                    // Throwing here leaves the probe early; the catch below logs it and the memory
                    // estimate stays at the byte count.
                    throw ThrowableUtil.create("FAILED :: can not read image data.");
                }

                final ImageReader reader = imageReaders.next();

                reader.setInput(stream, true, false); //seekForwardOnly=true, but ignoreMetadata=false required for png meta (transparency) info

                final EImageFormat format = ImageUtils.findFormat(reader.getFormatName());

                // Example: a 20,000 byte file of 1000 by 800 pixels gives 1000 * 800 * 4 =
                // 3,200,000. The long product capped at Integer.MAX_VALUE keeps very large
                // headers, such as 50,000 by 50,000 (10,000,000,000), from wrapping to a negative
                // int.
                if (imageBytes.length > 10_000) { //only estimate memory if image includes more than 10K of data
                    int imageHeight = reader.getHeight(0);
                    int imageWidth = reader.getWidth(0);
                    //guesstimate of 'memory' needed when stored in memory as a java.awt.image.BufferedImage (argb, 4 bytes per pixel)
                    memory = (int) Math.min(Integer.MAX_VALUE, (long) imageHeight * imageWidth * 4L);

                    if (Logs.MEMORY.isTraceEnabled()) {
                        Logs.MEMORY.trace("Image format: " + format + " - number of bytes: " + imageBytes.length + "- height: " + imageHeight + " - width: " + imageWidth + " - estimated memory needs: " + memory);
                    }
                }

                if (format != null && format == EImageFormat.PNG) {
                    //PNG with transparency given by a tRNS data chunk ... tRNS: rColor, gColor, bColor

                    try {
                        // The metadata is read for image index 0 only, and its fields are read by
                        // name from the concrete metadata class the reader returns.
                        final IIOMetadata imageMetadata = reader.getImageMetadata(0);

                        //the metadata fields are read by reflection to find out if the transparency field is set, and if it is, to get the real value(s)

                        final Field tRnsField = imageMetadata.getClass().getDeclaredField("tRNS_present");
                        final Object tRnsValue = tRnsField.get(imageMetadata);

                        // Packs the three tRNS channel values into one RGB int, which is later
                        // handed to the colour removal step.
                        if (tRnsValue.equals(Boolean.TRUE)) {
                            //it is a png with tRNS chunk in the header.
                            final Field tRnsRField = imageMetadata.getClass().getDeclaredField("tRNS_red");
                            final Field tRnsGField = imageMetadata.getClass().getDeclaredField("tRNS_green");
                            final Field tRnsBField = imageMetadata.getClass().getDeclaredField("tRNS_blue");
                            removePngTransparency = ColorBits.packRgb((int) tRnsRField.get(imageMetadata),
                                    (int) tRnsGField.get(imageMetadata),
                                    (int) tRnsBField.get(imageMetadata));
                        }
                    } catch (NoSuchFieldException ex) {
                        ThrowableUtil.create(ex).hideFromClient(); //if it is not found removePngTransparency stays null so it will get ignored and the original image is used "as-is"
                    }
                }
            } catch (Exception ex) {
                // Logged as a failover, not rethrown: the image is still decoded, but without a
                // size estimate or tRNS handling if the failure came first.
                ThrowableUtil.create("FAILED :: estimate the image size and/or check tRNS (png pixel transparency) header", ex, LOG_ERROR_CODE.FAILOVER).log();
            }

            // The memory check always runs, using either the header-based estimate or the raw byte
            // count.
            ImageUtils.checkByteMemory(memory, 1);

            final BufferedImage readerResult = ImageUtils.readImage(toInputStream(imageBytes));

            if (readerResult != null) {
                this.image = readerResult;

                // The colour removal runs only for a PNG whose tRNS values were read and whose
                // decoded image has no alpha channel. It is applied to this canvas, and the image
                // of the canvas it returns replaces the field; if it fails, the opaque decoded
                // image is kept.
                if (removePngTransparency != null && !image.getColorModel().hasAlpha()) {
                    try {
                        Logs.UTIL.debug("tRNS transparency was found in PNG image, applying extra filtering to image to restore transparency");
                        image = new RemoveColorTransform(removePngTransparency, 0xFFFFFF, 1, NoMatchMode.ORIGINAL_COLOR_NO_MATCH).apply(this).image;
                    } catch (Exception ex) {
                        ThrowableUtil.create("FAILED :: repair tRNS (png pixel transparency) png image", ex, LOG_ERROR_CODE.FAILOVER).log();
                    }
                }
            } else {
                Logs.NET.debug(String.format("FAILED :: image not available @ %s", resourceUri.orElse("n/a")));
            }
        } catch (CacheException ex) {
            ThrowableUtil.logWarning(Logs.UTIL, "FAILED :: image not available", ex);
        }
    }

    /**
     * Each call wraps the same array in a new stream, so the probe and the decode can each read
     * from the start.
     */
    private static BufferedInputStream toInputStream(byte[] imageBytes) {
        return new BufferedInputStream(new ByteArrayInputStream(imageBytes));
    }

    /**
     * Unlike the byte-array constructor, a CacheException from reading the file is rethrown
     * wrapped, so construction fails instead of leaving image null.
     */
    public ImageCanvas(Resolution resolution, String filePath) {
        this(resolution);

        try {
            this.image = ImageUtils.readImage(new File(filePath));
        } catch (CacheException ex) {
            throw ThrowableUtil.create(ex);
        }
    }

    /**
     * Shared by every public constructor. The quality rendering and bicubic interpolation hints
     * are applied only in the drawImage overloads, where they affect scaling; the other draw
     * methods use the Graphics2D defaults.
     */
    private ImageCanvas(Resolution resolution) {
        final Map<RenderingHints.Key, Object> hintsMap = new HashMap<>();
        hintsMap.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hintsMap.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        this.renderingHints = new RenderingHints(hintsMap);
        this.resolution = resolution;
    }

    public BufferedImage getImage() {
        return image;
    }

    public boolean hasImage() {
        return image != null;
    }

    /**
     * Both size getters read the image directly, so they need hasImage() to be true; toString
     * checks this before calling them.
     */
    @Override
    public int getWidth2() {
        return image.getWidth();
    }

    @Override
    public int getHeight2() {
        return image.getHeight();
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Returns the pixel as a default sRGB ARGB int, converted from the buffer's own colour model
     * where that differs.
     */
    public int getRgb(int x, int y) {
        return image.getRGB(x, y);
    }

    /**
     * Returns the block in row-major order with scan width imageWidth, so pixel (i, j) of the
     * block is at index j * imageWidth + i; a 4 by 3 block gives 12 ints.
     */
    public int[] getPixels(int x, int y, int imageWidth, int imageHeight) {
        final int[] pixels = new int[imageWidth * imageHeight];
        image.getRGB(x, y, imageWidth, imageHeight, pixels, 0, imageWidth);
        return pixels;
    }

    /**
     * pixels must use the same row-major layout as getPixels, with width as the scan width, and
     * hold at least width * height ints.
     */
    public void setPixels(int x, int y, int width, int height, int[] pixels) {
        image.setRGB(x, y, width, height, pixels, 0, width);
    }

    public void setPixel(int x, int y, int rgb) {
        this.image.setRGB(x, y, rgb);
    }

    /**
     * Rounds the brush size up to an odd number so the kernel has a centre cell: 4 gives 4 + 5 % 2
     * = 5, and 5 gives 5 + 6 % 2 = 5.
     */
    public ImageCanvas blur(int brushSize) {
        final int w = brushSize + (brushSize + 1) % 2; //make odd
        final int h = brushSize + (brushSize + 1) % 2; //make odd
        final float[] matrix = createBlurKernel(w);
        return convolve(w, h, matrix);
    }

    /**
     * matrix must hold at least w * h values in row-major order. ConvolveOp is built with the
     * default EDGE_ZERO_FILL, so border pixels the kernel cannot cover come out as zero, which is
     * fully transparent. Passing null as the destination makes the filter create a new image, so
     * this canvas is left unchanged.
     */
    public ImageCanvas convolve(int w, int h, float[] matrix) {
        final Kernel blurKernel = new Kernel(w, h, matrix);
        final BufferedImage bufferedImage = new ConvolveOp(blurKernel).filter(image, null);
        return new ImageCanvas(bufferedImage, getResolution());
    }

    public void applyTransform(IMatrixTransform transform) {
        if (transform != null) {
            final Graphics2D g2d = this.image.createGraphics();
            g2d.setTransform(transform.getAsAffineTransform());
            g2d.dispose();
        }
    }

    public void setAlpha(float alpha) {
        final Graphics2D g2d = this.image.createGraphics();
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g2d.dispose();
    }

    /**
     * Drawing is left entirely to the symbol; an invisible symbol skips it without creating a
     * Graphics2D.
     */
    public void drawSinglePoint(IPointCollSinglepoint singlePoint, PointSymbol<?> pointSymbol) {
        if (pointSymbol.isVisible()) {
            final Graphics2D g2d = this.image.createGraphics();
            pointSymbol.draw(g2d, singlePoint);
            g2d.dispose();
        }
    }

    /**
     * A null BufferedImageOp draws the source at its own size with its top-left corner at the
     * given point; parts that fall outside this canvas are clipped.
     */
    public void drawImage(ImageCanvas imageCanvas, int topLeftX, int topLeftY) {
        final Graphics2D g2d = this.image.createGraphics();

        g2d.setRenderingHints(renderingHints);
        g2d.drawImage(imageCanvas.getImage(), null, topLeftX, topLeftY);

        g2d.dispose();
    }

    public void drawImage(BufferedImage bufferedImage, int topLeftX, int topLeftY) {
        final Graphics2D g2d = this.image.createGraphics();

        g2d.setRenderingHints(renderingHints);
        g2d.drawImage(bufferedImage, null, topLeftX, topLeftY);

        g2d.dispose();
    }

    /**
     * Scales the source to fit targetWidth by targetHeight at the given point, which is where the
     * bicubic interpolation hint takes effect.
     */
    public void drawImage(ImageCanvas imageCanvas, int topLeftX, int topLeftY, int targetWidth, int targetHeight) {
        final Graphics2D g2d = this.image.createGraphics();

        g2d.setRenderingHints(renderingHints);
        g2d.drawImage(imageCanvas.getImage(), topLeftX, topLeftY, targetWidth, targetHeight, null);

        g2d.dispose();
    }

    public void drawSinglePoint(IPointCollSinglepoint singlePoint, TextSymbol textSymbol) {
        if (textSymbol.isVisible()) {
            final Graphics2D g2d = this.image.createGraphics();
            textSymbol.drawText(g2d, singlePoint);
            g2d.dispose();
        }
    }

    /**
     * A non-null transform replaces the default transform before drawing, so the text position is
     * given in the transformed space. The y value is the text baseline.
     */
    public void drawText(String text, Font font, ArgbColor argbColor, float bottomLeft_x, float bottomLeft_y,
                         final IMatrixTransform transform) {
        final Graphics2D g2d = image.createGraphics();

        if (transform != null) {
            final AffineTransform rotate = transform.getAsAffineTransform();
            g2d.setTransform(rotate);
        }

        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

        g2d.setFont(font);
        // Color(int) ignores the top byte, so the text is drawn fully opaque whatever alpha
        // argbColor holds; fillRect is the only method here that takes an alpha.
        g2d.setColor(new Color(argbColor.getArgb()));
        g2d.drawString(text, bottomLeft_x, bottomLeft_y);

        g2d.dispose();
    }

    /**
     * The outline is drawn with the default stroke in the transformed space when a transform is
     * given; as with drawText, the colour's alpha byte is dropped.
     */
    public void drawRect(final ArgbColor col, int x, int y, int w, int h, final IMatrixTransform transform) {
        final Graphics2D g2d = image.createGraphics();

        if (transform != null) {
            g2d.setTransform(transform.getAsAffineTransform());
        }

        g2d.setColor(new Color(col.getArgb()));
        g2d.draw(new java.awt.Rectangle(x, y, w, h));

        g2d.dispose();
    }

    /**
     * Uses double coordinates and no transform, so the line is drawn in pixel space.
     */
    public void drawLine(final ArgbColor col, double xA, double yA, double xB, double yB) {
        final Graphics2D g2d = image.createGraphics();

        g2d.setColor(new Color(col.getArgb()));
        g2d.draw(new Line2D.Double(xA, yA, xB, yB));

        g2d.dispose();
    }

    /**
     * Alpha comes from the alpha parameter through a SRC_OVER composite, not from fillArgb,
     * because the Color is built without its alpha byte.
     */
    public void fillRect(ArgbColor fillArgb, float alpha, int x, int y, int w, int h, final IMatrixTransform transform) {
        final Graphics2D g2d = image.createGraphics();

        if (transform != null) {
            g2d.setTransform(transform.getAsAffineTransform());
        }

        applyColorAndAlpha(g2d, fillArgb, alpha);
        g2d.fill(new Rectangle(x, y, w, h));

        g2d.dispose();
    }

    /**
     * The polyline is flattened into one path first, so the symbol strokes every part in a single
     * call.
     */
    public void drawPolyline(IPointCollPolyline polyline, LineSymbol lineSymbol) {
        if (lineSymbol.isVisible()) {
            final Graphics2D g2d = this.image.createGraphics();
            lineSymbol.drawPath(g2d, toPath(polyline));
            g2d.dispose();
        }
    }

    /**
     * As with polylines, all parts become sub-paths of one GeneralPath; its non-zero winding rule
     * decides how overlapping or nested rings are filled.
     */
    public void drawPolygon(IPointCollPolygon polygon, PolygonSymbol<?> polygonSymbol) {
        if (polygonSymbol.isVisible()) {
            final Graphics2D g2d = this.image.createGraphics();
            polygonSymbol.draw(g2d, toPath(polygon));
            g2d.dispose();
        }
    }

    /**
     * Maps unit coordinates in [0, 1] to pixels by clamping and then truncating. On a 200 pixel
     * wide canvas 0.5 gives 100, -0.3 gives 0, and any value at or above 1 gives 200, the width
     * itself. NaN passes the clamp unchanged and casts to 0.
     */
    public ICoordinate<Integer> toPixelCoordinate(double xUnit, double yUnit) {
        final double x = clamp01(xUnit);
        final double y = clamp01(yUnit);
        return Coordinate.xy((int) (x * getWidth2()), (int) (y * getHeight2()));
    }

    private static GeneralPath toPath(IPointCollPolyline polyline) {
        return toPath(PartCollectionUtil.toSinglepartPolylines(polyline));
    }

    private static GeneralPath toPath(IPointCollPolygon polygon) {
        return toPath(PartCollectionUtil.toSinglepartPolygons(polygon));
    }

    /**
     * Capacity is each part's point count plus one. Two parts with 4 and 3 points give 9, which
     * leaves room for every moveTo and lineTo without the path having to grow.
     */
    private static GeneralPath toPath(List<? extends IPointColl> parts) {
        //create a single GeneralPath, capable of holding all points from all parts -- view the docs for the GeneralPath GeneralPath(int rule, int initialCapacity) constructor
        int capacity = 0;

        for (IPointColl part : parts) {
            capacity += part.getPointCount() + 1;
        }

        final GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO, capacity);

        //add the parts to the general path
        for (IPointColl part : parts) {
            // Points come from the part's drawable iterator for the shared RestContext rather than
            // from the raw coordinates, and they are narrowed to float for the path.
            final Iterator<ICoordinate<Double>> coordinateIterator = part.getDrawablePointCollIterator(RestContext.getInstance());

            //add first point of part as starting point for next 'line-path'
            ICoordinate<Double> coordinate = coordinateIterator.next();
            path.moveTo(coordinate.getX().floatValue(), coordinate.getY().floatValue());

            //add the rest of the points of the part as individual lines to the general path
            while (coordinateIterator.hasNext()) {
                coordinate = coordinateIterator.next();
                path.lineTo(coordinate.getX().floatValue(), coordinate.getY().floatValue());
            }
        }

        return path;
    }

    /**
     * Sets the colour and composite on the caller's Graphics2D; they last until that graphics
     * object is disposed.
     */
    private static void applyColorAndAlpha(Graphics2D graphics2d, ArgbColor fillArgb, float alpha) {
        graphics2d.setColor(new Color(fillArgb.getArgb()));
        graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    /**
     * Only values below 0 or above 1 are replaced; a NaN fails both tests and is returned as it
     * is.
     */
    private static double clamp01(final double val) {
        return val < 0 ? 0 : (val > 1d ? 1 : val);
    }

    private static float[] createBlurKernel(int brushSize) {
        //the area is brushSize * brushSize -i.e the number of cells in the matrix
        int brushRadius = (brushSize - 1) / 2;
        float[] data = new float[brushSize * brushSize];

        // Fills only one eighth of the square kernel (y from -r to 0, x from y to 0) and mirrors
        // each value into the other seven symmetric cells. Cell weight is r - distance + 0.5
        // clamped to [0,1]; e.g. brushSize 5 gives r=2, centre 1, (0,-2) gives 0.5, (-2,-2) gives
        // 0 after clamping. Weights are then normalised, so the kernel sums to 1.
        for (int y = -brushRadius; y <= 0; y++) {
            for (int x = y; x <= 0; x++) {
                final double distance = Math.sqrt(y * y + x * x);

                float value = (float) (brushRadius - distance + 0.5);

                if (value > 1f) {
                    value = 1f;
                }
                if (value < 0f) {
                    value = 0f;
                }

                data[(y + brushRadius) * brushSize + x + brushRadius] = value;
                data[(x + brushRadius) * brushSize + y + brushRadius] = value;

                data[(brushRadius - y) * brushSize + brushRadius - x] = value;
                data[(brushRadius - x) * brushSize + brushRadius - y] = value;

                data[(brushRadius - y) * brushSize + x + brushRadius] = value;
                data[(brushRadius - x) * brushSize + y + brushRadius] = value;

                data[(y + brushRadius) * brushSize + brushRadius - x] = value;
                data[(x + brushRadius) * brushSize + brushRadius - y] = value;
            }
        }

        // The sum is always positive because the centre cell, at distance 0, gets r + 0.5, which
        // is clamped to 1. After the division the weights sum to 1, so blurring keeps overall
        // brightness and alpha.
        float sum = 0f;
        for (float v : data) {
            sum += v;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] /= sum;
        }

        return data;
    }

    /**
     * Multi-line output lists width and height only when an image is present, so a canvas with no
     * decoded image still prints without failing.
     */
    @Override
    public String toString() {
        ToStringBuilder str = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        if (image != null) {
            str.append("width", getWidth2());
            str.append("height", getHeight2());
        }

        return str.toString();
    }
}
