/*
 * Assembles into a new, empty document created at the generated path, together with a separately
 * created map named "SYN_ASSEMBLED_<uid>". On close the document contents are replaced with that
 * map and the document is saved in place.
 */
package com.tormerel.mxd;

import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMxdContents;
import com.esri.arcgis.carto.Map;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class NewMxdAssembler extends AbstractMxdAssembler {

    private final IMap assemblyMap;

    public NewMxdAssembler(final ISoeContext context) {
        super(context);

        // Created outside the document; it is written into the file only in saveDocument.
        assemblyMap = context.createObject(IMap.class, Map.class);
        assemblyMap.setName(StringUtil.getMessage("%s_%s", "SYN_ASSEMBLED", StringUtil.createUID()));
    }

    @Override
    protected final String getComments() {
        return new StringBuilder("generate date: ")
                .append(new SimpleDateFormat().format(new Date()))
                .append("\r\n")
                .append("generate path: ")
                .append(getPath())
                .toString();
    }

    /**
     * Creates the document at the generated path, which is where save() later writes.
     */
    @Override
    protected final void openDocument(final String path) throws IOException {
        mapDocument.esri_new(path);
    }

    /**
     * Returns the same map instance that saveDocument writes into the document on close.
     */
    public final IMap getMap2() {
        return assemblyMap;
    }

    /**
     * The map object must also implement IMxdContents for the cast; save then writes to the path
     * given to esri_new.
     */
    @Override
    protected final void saveDocument(final String path) throws IOException {
        mapDocument.replaceContents((IMxdContents) assemblyMap);
        mapDocument.save(false, false);
    }
}
