/*
 * Outcome of a map export: it carries either the rendered image or an exception, plus the map
 * document that was requested. Success depends only on a non-null image. The exception constructor
 * leaves the image null, so it always yields isSuccess false.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapDocument;

public class MapImageResult extends BaseResult {

    private ImageData image;
    private final MapDocument<?> mapDescription;

    public MapImageResult(final String name, final ImageData image, final MapDocument<?> mapDescription) {
        super(name);
        this.image = image;
        this.mapDescription = mapDescription;
    }
    public MapImageResult(final String name, final UncheckedException exception, final MapDocument<?> mapDescription) {
        super(name, exception);
        this.mapDescription = mapDescription;
    }
    @Override
    public boolean isSuccess() {
        return image != null;
    }
    public ImageData getImage() {
        return image;
    }
    public MapDocument<?> getMapDescription() {
        return mapDescription;
    }
}
