/*
 * Builds a map layer from uploaded layer files. createLayer opens each upload entry whose path
 * ends in ".lyr" and keeps at most one layer per layer name. Two or more layers are wrapped in a
 * group layer named "upload", and the result is cached as an object reference so later calls
 * return it without reopening the files.
 */
package com.tormerel.upload.layer;

import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerFile;
import com.esri.arcgis.carto.LayerFile;
import com.tormerel.b.export.OutputDataSource;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;
import com.tormerel.serial.GroupLayerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LayerFileUploadLayer extends LayerUploadTask {

    /**
     * Cached reference to the built layer or group layer; it stays null until the first successful
     * createLayer call.
     */
    private IObjectReference layerReference;

    public LayerFileUploadLayer(Type_Map_Fragment_Upload request, Type_Style_Refs styleRefs, ISoeContext ctx)
    {
        super(request, styleRefs, ctx);
    }

    @Override
    protected boolean isNativeStyleEnabled() {
        return false;
    }

    @Override
    public ILayer createLayer(ISoeContext ctx)
    {
        try {
        // The files are opened only on the first call; later calls reuse the cached layer.
        if (layerReference == null) {
            OutputDataSource dataSource = getDataSource();

            List<ILayer> layers = new ArrayList<>();
            List<String> layerNames = new ArrayList<>();

            for (UploadUtil entry : (List<UploadUtil>) dataSource.getEntries())
            {
                String name = entry.getPath();
                if (name.endsWith(".lyr")) {
                    ILayerFile layerFile = ctx.createObject(ILayerFile.class, LayerFile.class);
                    layerFile.open(name);
                    ILayer layer = layerFile.getLayer();
                    // Layers are deduplicated by name in entry order, so if two files both hold a
                    // layer named "Roads" only the first is kept.
                    if (!layerNames.contains(layer.getName())) {
                        layers.add(layer);
                        layerNames.add(layer.getName());
                    }
                }
            }

            if (layers.size() > 1) {
                IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer("upload", ctx);
                for (ILayer layer: layers) {
                    groupLayer.add(layer);
                }
                layerReference = ctx.getObjectReference(groupLayer);
            } else if (layers.size() == 1) {
                layerReference = ctx.getObjectReference(layers.get(0));
            } else {
                throw ctx.getUncheckedException(null, ELogCode.ERROR_DATA, "no layers found in upload data");
            }
        }
        return (ILayer)layerReference.get();
        } catch (IOException ioe) {
            throw ctx.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to create the layer of the layer file upload");
        }
    }
}
