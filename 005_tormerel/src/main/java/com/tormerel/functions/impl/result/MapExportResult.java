/*
 * Result of a map export. Success depends only on whether an image is present, and the layer
 * description is kept on both the success and the failure path.
 */
package com.tormerel.functions.impl.result;

import com.tormerel.core.util.ImageResource;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;

public class MapExportResult extends BaseResult {

    private ImageResource image;
    private final Layer2<?> mapDescription;

    public MapExportResult(final String name, final ImageResource image,
                           final Layer2<?> mapDescription) {
        super(name);
        this.image = image;
        this.mapDescription = mapDescription;
    }

    /**
     * The failure constructor leaves image null, so isSuccess returns false while hasError returns
     * true.
     */
    public MapExportResult(final String name, final UncheckedException exception,
                           final Layer2<?> mapDescription) {
        super(name, exception);
        this.mapDescription = mapDescription;
    }

    @Override
    public boolean isSuccess() {
        return this.image != null;
    }

    public ImageResource getImage() {
        return this.image;
    }

    public Layer2<?> getMapDescription() {
        return this.mapDescription;
    }
}
