/*
 * Holds a map image together with its display size and resolution. The image is either supplied at
 * once, as decoded bytes or a ready MapImage, or loaded lazily from a URL string. Decoding bytes
 * throws an INSUFFICIENT_IMAGE_SIZE_CONFIG error when the decoded size differs from the expected
 * one. getImage fetches the URL image on its first call and caches the result. A blank source or a
 * failed fetch is cached as empty, so it is not retried.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.graphics.image.ImageFetcher;
import com.tormerel.functions.graphics.image.MapImage;
import com.tormerel.functions.impl.remote.RemoteAccessException;
import com.tormerel.unit.IResolution;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageSource implements RenderedMap {
    private final String source;
    private final int width;
    private final int height;
    private final IResolution resolution;
    // null until first requested; empty if the source could not be read
    private Optional<MapImage> image;

    /**
     * Nothing is fetched here, and width and height are stored as given without being compared
     * with the image that getImage loads later.
     */
    public ImageSource(int width, int height, String source, IResolution resolution) {
        this.width = width;
        this.height = height;
        this.source = source;
        this.resolution = resolution;
        this.image = null;
    }

    public ImageSource(int width, int height, byte[] data, String source, IResolution resolution) {
        // The label combines the class name and the source; with a null source the concatenation
        // yields "ImageSource: null".
        MapImage image = new MapImage(data, resolution, Optional.of(this.getClass().getSimpleName() + ": " + source));
        this.image = Optional.of(image);
        this.source = source;
        // The getters report the decoded size; the width and height parameters are only used for
        // the comparison below.
        this.width = image.getDisplayWidth();
        this.height = image.getDisplayHeight();
        this.resolution = resolution;
        // Example: expected 1024 x 768 but decoded 1000 x 768 throws, and the message lists the
        // decoded size first, then the expected one.
        if (this.width != width || this.height != height) {
            throw new UncheckedException(
                    String.format("Remote Image Dimension (%s x %s) does not correspond with expected (%s x %s). "
                            + "Please change the max. Image Dimension Value on the GIS Server for " + "Service (including SynOutputService for Markup Export).", this.width, this.height, width,
                            height),
                    null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
        }
    }

    public ImageSource(int width, int height, byte[] data, IResolution resolution) {
        // Passes a null source, so no lazy fetch can happen; the image is already set by decoding.
        this(width, height, data, null, resolution);
    }

    public ImageSource(MapImage image, IResolution resolution) {
        this.width = image.getDisplayWidth();
        this.height = image.getDisplayHeight();
        this.source = null;
        this.image = Optional.of(image);
        this.resolution = resolution;
    }

    @Override
    public IResolution getResolution() {
        return this.resolution;
    }

    @Override
    public int getDisplayWidth() {
        return this.width;
    }

    @Override
    public int getDisplayHeight() {
        return this.height;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public Optional<MapImage> getImage() {
        // Null means no load was tried yet, which keeps it apart from an empty Optional that
        // records a failed or impossible load.
        if (this.image == null) {
            if (StringUtils.isNotBlank(this.source)) {
                try {
                    // A malformed source makes new URL throw MalformedURLException, which is an
                    // IOException, so it also ends in the empty result.
                    this.image = Optional.of(new MapImage(ImageFetcher.fetch(new URL(this.source)), this.resolution));
                } catch (RemoteAccessException | IOException e) {
                    ThrowableUtil.logFailure(Logs.UTIL, String.format("FAILED :: read the image from source: %s", this.source), e);
                    // Caching the empty result means a failed fetch is logged once and later calls
                    // return empty without trying again.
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
        ToStringBuilder toStringcBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringcBuilder.append("source", this.source);
        toStringcBuilder.append("width", this.width);
        toStringcBuilder.append("height", this.height);
        toStringcBuilder.append("resolution", this.resolution);
        // Shows null when getImage was never called, and the Optional state after that.
        toStringcBuilder.append("image", this.image);
        return toStringcBuilder.toString();
    }
}
