/*
 * Assembles into a copy of an existing map document: the document is opened from originalPath, its
 * comments record the generation date and both paths, and close writes it to the generated output
 * path with saveAs. findSpatialReference lets callers read a map's spatial reference by its exact
 * name.
 */
package com.tormerel.mxd;

import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ExistingMxdAssembler extends AbstractMxdAssembler {

    private final String originalPath;

    public ExistingMxdAssembler(final ISoeContext context, final String originalPath) {
        super(context);
        this.originalPath = originalPath;
    }

    /**
     * Date uses the default SimpleDateFormat pattern of the current locale; lines are separated by
     * CRLF.
     */
    @Override
    protected final String getComments() {
        return new StringBuilder("generate date: ")
                .append(new SimpleDateFormat().format(new Date()))
                .append("\r\n")
                .append("generate path: ")
                .append(getPath())
                .append("\r\n")
                .append("original path: ").append(originalPath)
                .toString();
    }

    /**
     * The generated path argument is ignored; the original document is read instead.
     */
    @Override
    protected final void openDocument(final String path) throws IOException {
        mapDocument.open(originalPath, null);
    }

    /**
     * Unlike isTargetMap, the name must match exactly and with case respected; the first match's
     * spatial reference is returned and no match throws unchecked. The document must already be
     * open, so call it after initialize.
     */
    public final ISpatialReference findSpatialReference(final String mapName, final ISoeContext context) {
        try {
        IMap map;
        for (int index = 0, mapCount = mapDocument.getMapCount(); index < mapCount; index++) {
            map = mapDocument.getMap(index);
            if (map.getName().equals(mapName)) {
                if (map != null) {
                    return map.getSpatialReference();
                } else {
                    throw context.getUncheckedException(null, ELogCode.ERROR_MXD, StringUtil.getMessage("failed to retrieve required map from mapDocument (map: %s, mxd: %s)", mapName, originalPath));
                }
            }
        }
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, StringUtil.getMessage("failed to retrieve required map from mapDocument (map: %s, mxd: %s)", mapName, originalPath));
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_MXD, "failed to find spatial reference");
        }
    }

    /**
     * Writes to the generated path passed in by close.
     */
    @Override
    protected final void saveDocument(final String path) throws IOException {
        mapDocument.saveAs(path, false, false);
    }
}
