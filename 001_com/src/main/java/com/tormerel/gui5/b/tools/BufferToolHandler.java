/*
 * Builds the buffer tool bean by choosing the preselected layer and the starting buffer distance
 * from the buffer configuration behind the record set the request names. createRequest copies the
 * component's recordset_id into the request, and buildTool resolves that record set's parameter
 * through findBufferConfig. When no layer id mapping is configured, buildTool falls back to the
 * first entry of the layer tree passed as the first dependency. For a table that uses a joined
 * layer, the buffer comes from a queryable layer whose join targets one of the table's result
 * fields. A chain of static helpers finds that layer, passing the current result through each
 * loop.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolbuffer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolbuffer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.BUFFER_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BufferToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        dependencies.add(NamedBeanId.LAYERS_SELECT);
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List dependencies) {
        // Requires qr to be a Type_Gui5_Get_Toolbuffer, as built by prepare; any other request
        // type throws ClassCastException here.
        return buildTool(page, (Type_Gui5_Get_Toolbuffer) qr, dependencies);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List dependencies) {
        return createRequest(page, component, dependencies);
    }

    public Type_Gui5_Get_Toolbuffer createRequest(Gui5Page page,
        Type_Gui5_Qr dependencyQr,
        List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Get_Toolbuffer getRequest = new Type_Gui5_Get_Toolbuffer();

        // If this yields null, buildTool skips the record set lookup and keeps a default
        // BUFFER_Config.
        getRequest.setComponent_Id(dependencyQr.getPropertyValueByName("recordset_id"));

        return getRequest;
    }

    public Type_Gui5_Toolbuffer buildTool(Gui5Page page,
        Type_Gui5_Get_Toolbuffer getRequest,
        List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Toolbuffer tool = new Type_Gui5_Toolbuffer();

        RecordSetManager list = RecordSetManager.getRecordSetList();

        // This default is used when the request names no record set; the lookup below replaces it
        // otherwise.
        BUFFER_Config bufferConfig = new BUFFER_Config();
        if (getRequest.getComponent_Id() != null) {
            // Expects a record set to exist for a non-null id, and findBufferConfig throws for
            // parameter types other than layer, table or geolocator.
            bufferConfig = findBufferConfig(list.getRecordSet(getRequest.getComponent_Id()).getParameter());
        }

        // A configured layer id mapping takes precedence over the layer tree, and its numeric id,
        // turned into a string, becomes the preselected layer.
        if (bufferConfig.getRef_Layerid_Mapping() != null) {
            LAYERID_MAPPING_Config mapping = (LAYERID_MAPPING_Config)bufferConfig.getRef_Layerid_Mapping();
            tool.setSelected_Layer_Id(String.valueOf(mapping.getId_Layerid_Mapping()));
        } else {
            // Requires at least one dependency, and the first one must be the layer tree; if that
            // tree is empty, this code sets no Selected_Layer_Id.
            Type_Gui5_Spatialsearch_Layers layersRoot = (Type_Gui5_Spatialsearch_Layers) dependencies.get(0);
            if (!layersRoot.getSpatialsearch_Layers().isEmpty()) {
                Type_Gui5_Spatialsearch_Layer firstFolder = layersRoot.getSpatialsearch_Layers().get(0);

                // descend one level when the first entry is a folder
                if (!firstFolder.getSpatialsearch_Layers().isEmpty()) {
                    // For a tree whose first entry is a folder holding layers A and B, A's value
                    // is chosen. Only one level is descended, so if that first child were itself a
                    // folder, its own value would be used.
                    firstFolder = firstFolder.getSpatialsearch_Layers().get(0);
                }

                tool.setSelected_Layer_Id(String.valueOf(firstFolder.getValue()));
            }
        }

        // Runs even when no buffer was configured, so the distance of a default BUFFER_Config is
        // converted the same way.
        tool.setBuffer_Distance(DisplayDistance.of(bufferConfig.getBufferdistance()).getValue());

        tool.getNamed_Beans().addAll(dependencies);
        return tool;
    }

    /**
     * Maps a record set parameter to its buffer configuration. A null parameter, a layer without
     * BUFFER, a table not using its joined layer and a geolocator all yield a fresh default
     * BUFFER_Config, while any other non-null parameter type throws.
     */
    public static BUFFER_Config findBufferConfig(ConfigParameter config) {
        BUFFER_Config bufferConfig = new BUFFER_Config();
        if (config != null) {
            if (config instanceof LAYER_Config) {
                LAYER_Config layerConfig = (LAYER_Config)config;
                if (layerConfig.getBUFFER() != null) {
                    bufferConfig = layerConfig.getBUFFER();
                }
            } else if (config instanceof TABLE_Config) {
                TABLE_Config tableConfig = (TABLE_Config)config;
                if (tableConfig.isUse_Joined_Layer()) {
                    bufferConfig = findJoinedBufferConfig(tableConfig);
                }
            } else if (config instanceof GEOLOCATOR_Config) {
                bufferConfig = new BUFFER_Config();
            } else {
                throw ThrowableUtil.create("attempted to call a toolbuffer form for a selection which is not supported."
                    + " Supported buffer base selections: Layer, Join Table and Geolocator",
                    null);
            }
        }
        return bufferConfig;
    }

    // uses the buffer of a queryable layer whose join targets a result field of the table
    private static BUFFER_Config findJoinedBufferConfig(TABLE_Config tableConfig) {
        // A null table yields the default instead of failing.
        if (tableConfig == null) {
            return new BUFFER_Config();
        }

        // Scans every layer the current session may query attributively and checks each one that
        // has a BUFFER and at least one query result. The result is overwritten on each match, so
        // the last matching layer in iteration order wins: if layers A and B both join to a field
        // of this table and B comes later, B's buffer is returned.
        BUFFER_Config bufferConfig = new BUFFER_Config();
        for (UserQueryLayer queryLayer : ProjectSession.getCurrent().getLayers(
            EAuthorizableAction.QUERY_ATTRIBUTIVE, new Object[0])) {
            if (queryLayer.getLayerConfig() != null) {
                LAYER_Config otherLayer = queryLayer.getLayerConfig();
                if (otherLayer.getBUFFER() != null) {
                    if (otherLayer.getQUERY() != null
                        && otherLayer.getQUERY().getQUERYRESULTS() != null
                        && otherLayer.getQUERY().getQUERYRESULTS().getQUERYRESULTS() != null
                        && !otherLayer.getQUERY().getQUERYRESULTS().getQUERYRESULTS().isEmpty()) {
                        // The current result is passed in and comes back unchanged when this layer
                        // has no matching join, which is how an earlier match survives later
                        // layers that do not match.
                        bufferConfig = findBufferForJoins(tableConfig, bufferConfig, otherLayer);
                    }
                }

            }
        }

        return bufferConfig;
    }

    private static BUFFER_Config findBufferForJoins(TABLE_Config tableConfig,
        BUFFER_Config bufferConfig,
        LAYER_Config otherLayer) {
        // Only query results with at least one join are examined, and the threaded result is
        // replaced each time a deeper match is found.
        for (QUERYRESULT_Config queryresult : otherLayer.getQUERY().getQUERYRESULTS().getQUERYRESULTS()) {
            if (queryresult.getJOINS() != null && !queryresult.getJOINS().isEmpty()) {
                bufferConfig = findBufferForJoinResults(tableConfig, bufferConfig, otherLayer, queryresult);
            }
        }

        return bufferConfig;
    }

    private static BUFFER_Config findBufferForJoinResults(TABLE_Config tableConfig,
        BUFFER_Config bufferConfig,
        LAYER_Config otherLayer,
        QUERYRESULT_Config queryresult) {
        for (JOIN_Config join : queryresult.getJOINS()) {

            // Joins without a key target result field cannot link to the table and are skipped.
            if (join.getKEY_TARGET() != null && join.getKEY_TARGET().getRef_Resultfield() != null) {
                RESULTFIELD_Config targetResultField = (RESULTFIELD_Config)join.getKEY_TARGET().getRef_Resultfield();

                // The table must have non-empty query results for any field comparison to happen;
                // otherwise the threaded result stays as it was.
                if ((tableConfig.getQUERY() != null) && (tableConfig.getQUERY().getQUERYRESULTS() != null)
                    && (tableConfig.getQUERY().getQUERYRESULTS().getQUERYRESULTS() != null)
                    && (!tableConfig.getQUERY().getQUERYRESULTS().getQUERYRESULTS().isEmpty())) {
                    bufferConfig = findBufferForResultField(tableConfig, bufferConfig, otherLayer, targetResultField);
                }
            }
        }
        return bufferConfig;
    }

    private static BUFFER_Config findBufferForResultField(TABLE_Config tableConfig,
        BUFFER_Config bufferConfig,
        LAYER_Config otherLayer,
        RESULTFIELD_Config targetResultField) {
        // Compares the join target with every result field of every table query result. On a match
        // the other layer's BUFFER replaces the result, and further matches assign that same
        // buffer again.
        for (QUERYRESULT_Config tableResult : tableConfig.getQUERY().getQUERYRESULTS().getQUERYRESULTS()) {
            if (tableResult.getRESULTFIELDS() != null
                && tableResult.getRESULTFIELDS().getRESULTFIELDS() != null
                && !tableResult.getRESULTFIELDS().getRESULTFIELDS().isEmpty()) {

                for (RESULTFIELD_Config tableResultField : tableResult.getRESULTFIELDS().getRESULTFIELDS()) {
                    // equals on the RESULTFIELD_Config objects decides whether the join target is
                    // one of this table's fields.
                    if (targetResultField.equals(tableResultField)) {
                        bufferConfig = otherLayer.getBUFFER();
                    }
                }
            }
        }
        return bufferConfig;
    }
}
