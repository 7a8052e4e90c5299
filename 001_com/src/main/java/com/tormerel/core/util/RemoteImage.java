/*
 * Holds an image with its width, height and resolution. The image comes either from decoded bytes
 * or a canvas, or is fetched later from a URL source. The byte constructors decode at once and
 * reject a result whose size differs from the expected one. The URL constructor keeps the given
 * dimensions and loads nothing. getImage, also reached through getFunction, reads the URL on its
 * first call and caches the result, so every later call returns the same value.
 */
package com.tormerel.core.util;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.impl.cache.CacheException;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RemoteImage implements ImageData {
    private final String source;
    private final int width;
    private final int height;
    private final Resolution resolution;
    /**
     * Null means not yet loaded, empty means a blank source or a failed read, and a present value
     * holds the canvas; getImage turns null into one of the other two states.
     */
    private Optional<ImageCanvas> image;

    public RemoteImage(int width, int height, String source, Resolution resolution) {
        super();
        this.width = width;
        this.height = height;
        this.source = source;
        this.resolution = resolution;
        // Null rather than empty, so the first getImage call fetches the image from source.
        this.image = null;
    }
    
    public RemoteImage(final int width, final int height, final byte[] imageBytes, final String source, final Resolution resolution) {
        // Decoded eagerly; the image's real size, not the one passed in, is stored in width and
        // height.
        final ImageCanvas imageCanvas = new ImageCanvas(imageBytes, resolution, Optional.of(this.getClass().getSimpleName() + ": " + source));
        this.image = Optional.of(imageCanvas);
        this.source = source;
        this.width = imageCanvas.getWidth2();
        this.height = imageCanvas.getHeight2();
        this.resolution = resolution;
        
        // For example, expecting 1024 x 768 but decoding 800 x 600 throws with the image-size
        // configuration error code; a difference in either dimension is enough.
        if ((this.width != width) || (this.height != height)) {
            throw new UncheckedException(String.format(
                    "Remote Image Dimension (%s x %s) does not correspond with expected (%s x %s). "
                    + "Please change the max. Image Dimension Value on the GIS Server for Service "
                    + "(including SynOutputService for Markup Export).", 
                    this.width, this.height, width, height), null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
        }
    }
    
    public RemoteImage(final int width, final int height, final byte[] imageBytes, final Resolution resolution) {
        // Source stays null, so getName returns null for such images.
        this(width, height, imageBytes, null, resolution);
    }
    
    /**
     * Dimensions come from the canvas itself; no expected size is checked here.
     */
    public RemoteImage(final ImageCanvas imageCanvas, final Resolution resolution) {
        this.width = imageCanvas.getWidth2();
        this.height = imageCanvas.getHeight2();
        this.source = null;
        this.image = Optional.of(imageCanvas);
        this.resolution = resolution;
    }

    @Override
    public Resolution getResolution() {
        return this.resolution;
    }
    
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getWidth2() {
        return getWidth();
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public int getHeight2() {
        return getHeight();
    }

    public String getSource() {
        return this.source;
    }

    /** The name of the image is its source. */
    @Override
    public String getName() {
        return getSource();
    }

    /** Same as {@link #getImage()}. */
    @Override
    public Optional<ImageCanvas> getFunction() {
        return getImage();
    }

    public Optional<ImageCanvas> getImage() {
        if (this.image == null) {
            if (StringUtils.isNotBlank(this.source)) {
                try {
                    // The URL is read only on the first call, and the result is kept in image for
                    // later calls.
                    this.image = Optional.of(new ImageCanvas(ImageUtils.readImage(new URL(this.source)), this.resolution));
                } catch (final CacheException | IOException ex) {
                    ThrowableUtil.logWarning(Logs.UTIL, 
                            String.format("FAILED :: read the image from source: %s", this.source), ex);
                    // A failed read is logged as a warning and cached as empty, so it is never
                    // retried.
                    this.image = Optional.empty();
                }
            } else {
                this.image = Optional.empty();
            }
        }
        return this.image;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        
        builder.append("source", this.source);
        builder.append("width", this.width);
        builder.append("height", this.height);
        builder.append("resolution", this.resolution);
        builder.append("image", this.image);
        
        return builder.toString();
    }
}
