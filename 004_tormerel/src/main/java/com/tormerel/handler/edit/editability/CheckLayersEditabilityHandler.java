/*
 * Answers an editability check for a list of remote layers, producing one Type_Layer_Editability
 * per requested layer in request order. For each entry it checks the service and map names,
 * resolves a MapWrapper, finds the layer in that map's layer tree and asks LayerEditability.create
 * for the status. MapWrappers are cached per service and map pair for the duration of the request.
 * An entry that fails a lookup gets NOT___EDITABLE___MISCONFIGURED without templates, while a
 * resolved layer also gets feature templates built from its edit templates and editable field
 * names. A RuntimeException anywhere aborts the whole check as an ERROR_EDIT unchecked exception.
 */
package com.tormerel.handler.edit.editability;

import com.esri.arcgis.carto.IEditTemplate;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Enum_Feature_Edit_Tool;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Feature_Template_Prototype;
import com.tormerel.comm.beans.ssc.Enum_Editability;
import com.tormerel.comm.beans.ssc.Field_Info;
import com.tormerel.comm.beans.ssc.Type_Layer_Editability;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.comm.json.JsonFieldKeyValuesUtil;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CheckLayersEditabilityHandler extends BaseHandler {

    /**
     * Taken from the request at construction; handle reads this list and does not use its request
     * parameter.
     */
    private final List remotes;

    public CheckLayersEditabilityHandler(final Type_Subrequest_Edit_Check_Layers_Editability request,
                                         final ISoeContext context) {
        super(request, context);
        remotes = request.getLayer_Info_Remotes();
    }

    /**
     * Looks the wrapper up under mapKey in the request-local cache and creates it through
     * MapWrapperRegistry on a miss. A RuntimeException during creation is logged and gives null
     * without caching, so a later layer on the same service and map tries again; a created wrapper
     * is stored and reused for later layers of that pair.
     */
    private MapWrapper getMapWrapper(final String serviceName,
                                                final String mapName,
                                                final Map mapCache) {
        MapWrapper map = (MapWrapper)mapCache.get(mapKey(serviceName, mapName));
        if (map == null) {
            try {
                map = MapWrapperRegistry.getOtherServiceWrapper(getContext(), serviceName, mapName);
            } catch (RuntimeException e) {
                getContext().getLog().fine(ELogCategory.HANDLER, "cannot create map wrapper for service %s and map %s: %s",
                                           new Object[]{serviceName,mapName,e.toString()});
                return null;
            }
            mapCache.put(mapKey(serviceName, mapName), map);
        }
        return map;
    }


    private static String mapKey(final String service, final String map) {
        return service + "@@@" + map;
    }

    /**
     * Builds one Feature_Template per edit template of the layer, in the layer's order, each with
     * defaults for the same editable field names. An IOException from the layer or from any
     * template is logged at debug level and returns an empty list, discarding templates already
     * built.
     */
    private List getFeatureTemplates(ConfigurableLayer layer){
        try {
            final List featureTemplates = new ArrayList();
            final List editTemplates = layer.getEditTemplates();
            final List fieldNames = layer.getEditableFieldNames(getContext());

            // edit tool GUIDs mapped to the drawing tools
            final HashMap toolTypeOfGuid = new HashMap();
            toolTypeOfGuid.put("8f79967b-66a0-4a1c-b884-f44bc7e26921", Enum_Feature_Edit_Tool.ESRI_FEATURE_EDIT_TOOL_POLYGON);
            toolTypeOfGuid.put("0a7c16b9-1cfd-467f-8ece-6ba376192431", Enum_Feature_Edit_Tool.ESRI_FEATURE_EDIT_TOOL_FREEHAND);
            toolTypeOfGuid.put("af2dbf8f-280e-44db-8860-e399d0b30cf1", Enum_Feature_Edit_Tool.ESRI_FEATURE_EDIT_TOOL_LINE);
            toolTypeOfGuid.put("2a8b3331-5238-4025-972e-452a69535b06", Enum_Feature_Edit_Tool.ESRI_FEATURE_EDIT_TOOL_POINT);
            toolTypeOfGuid.put("8f79967b-66a0-4a1c-b884-f44bc7e26921", Enum_Feature_Edit_Tool.ESRI_FEATURE_EDIT_TOOL_POLYGON);

            // The work happens in the update clause: each step converts the next edit template and
            // appends the result.
            for (Iterator it = editTemplates.iterator(); it.hasNext(); featureTemplates.add(
                  createFeatureTemplate((IEditTemplate) it.next(), fieldNames, toolTypeOfGuid)));

            return featureTemplates;
        } catch (IOException e) {
            getContext().getLog().debug(ELogCategory.HANDLER, "Failed to get FeatureTemplates for layer: %s, reason: ", new Object[]{layer.getName(), e});
            return new ArrayList();
        }
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.EDIT_CHECK_LAYERS_EDITABILITY;
    }

    private Type_Layer_Editability createLayerEditability(final String serviceName,
                                                                     final String mapName,
                                                                     final int layerId,
                                                                     final LayerEditability editability,
                                                                     final Collection editTemplates) {

        final Type_Layer_Editability info = new Type_Layer_Editability();
        info.setService_Name(serviceName);
        info.setMap_Name(mapName);
        info.setLayerId(layerId);
        // Workspace info is created only when an editability object is given; its type and
        // connection come from the descriptor inside it and may themselves be null.
        final Type_Workspace_Info wsi;
        if (editability == null) {
            wsi = null;
        } else {
            wsi = new Type_Workspace_Info();
            wsi.setWorkspace_Type(editability.getWorkspaceType(getContext()));
            wsi.setConnection(editability.getConnection());
        }
        info.setWorkspace_Info(wsi);
        info.setEditability(editability == null ? null : editability.getEditability());
        // Templates are copied only when Objects.isVoid rejects the collection as non-void; every
        // misconfigured path passes null here.
        if (!Objects.isVoid(editTemplates)) {
            info.getEdit_Templates().addAll(editTemplates);
        }
        // Each editable field becomes a Field_Info with its default converted by
        // JsonFieldKeyValuesUtil; only the EDITABLE result of LayerEditability.create is built
        // with fields, so other statuses add no field infos.
        if (editability.getEditableFields() != null && !editability.getEditableFields().isEmpty()) {
            for (Iterator it = editability.getEditableFields().iterator(); it.hasNext();) {
                final FieldInfo field = (FieldInfo) it.next();
                final Field_Info fi = new Field_Info();
                fi.setDefault_Value(JsonFieldKeyValuesUtil.valueOf(field.getDefaultValue()));
                fi.setField_Name(field.getName());
                fi.setNullable(field.isNullable());
                fi.setEditable(field.isEditable());
                info.getFields_Infos().add(fi);
            }
        }
        return info;
    }

    /**
     * Copies the name and description, maps the tool GUID to a drawing tool, and fills the
     * prototype attributes with one key/value per editable field name, taking the value from the
     * template's default for that field. Any IOException from the template propagates to
     * getFeatureTemplates.
     */
    private static Feature_Template createFeatureTemplate(IEditTemplate t, List editableFields, Map toolTypeOfGuid) throws IOException {
        final Feature_Template featureTemplate = new Feature_Template();
        featureTemplate.setName(t.getName());
        featureTemplate.setDescription(t.getDescription());
        // ToolType
        featureTemplate.setDrawingTool((Enum_Feature_Edit_Tool)toolTypeOfGuid.get(t.getTool().toString()));
        // Template-Prototype Attributes
        final Type_Kvs atts = new Type_Kvs();
        for(Iterator it = editableFields.iterator(); it.hasNext();){
            final String fieldName = (String)it.next();
            // Every editable field name gets exactly one entry, in the order of the list.
            atts.getKvs().add(CommBeansUtil.createType_Kv(fieldName, t.getDefaultValue(fieldName)));
        }
        // set prototype with attributes
        final Feature_Template_Prototype prototype = new Feature_Template_Prototype();
        prototype.setAttributes(atts);
        featureTemplate.setPrototype(prototype);
        return featureTemplate;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Edit_Check_Layers_Editability();
    }

    @Override
    protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
        final Type_Subresponse_Edit_Check_Layers_Editability response = (Type_Subresponse_Edit_Check_Layers_Editability)res;
        getContext().getLog().fine(ELogCategory.HANDLER, "checking for editability of the layers...");
        // Entries are gathered locally and copied into the response only after the loop ends, so
        // an aborted check adds no partial entries.
        final List infos = new ArrayList();
        try {
            // Lives for this call only, so wrappers are shared between layers of one request but
            // not across requests.
            final Map mapCache = new HashMap();
            for (Iterator it = remotes.iterator(); it.hasNext(); ) {
                final Type_Layer_Info_Remote layerInfoRemote = (Type_Layer_Info_Remote)it.next();
                final String serviceName = layerInfoRemote.getService_Name();
                final String mapName = layerInfoRemote.getMap_Name();
                final int layerId = layerInfoRemote.getLayerId();
                // Four checks run in order: service name, map name, map wrapper, then layer. The
                // first one to fail logs, adds a MISCONFIGURED entry and skips the rest for that
                // layer.
                if (Objects.isVoid(serviceName)) {
                    getContext().getLog().fine(ELogCategory.HANDLER, "Missing service name, layer identifier %s", new Object[]{layerInfoRemote.getLayerId()});
                    infos.add(
                                 createLayerEditability(serviceName, mapName, layerId,
                                                        new LayerEditability(Enum_Editability.NOT___EDITABLE___MISCONFIGURED),
                                                        null)
                    );
                    continue;
                }
                if (Objects.isVoid(mapName)) {
                    getContext().getLog().fine(ELogCategory.HANDLER, "Missing name of the map (dataframe), layer identifier %s", new Object[]{layerInfoRemote.getLayerId()});
                    infos.add(
                                 createLayerEditability(serviceName,mapName, layerId, new LayerEditability(
                                       Enum_Editability.NOT___EDITABLE___MISCONFIGURED),
                           null)
                    );
                    continue;
                }
                MapWrapper map = getMapWrapper(serviceName, mapName, mapCache);
                if (map == null) {
                    getContext().getLog().fine(ELogCategory.HANDLER, "Map wrapper not creatable. Maybe the service %s is not configured on this host, layer identifier %s", new Object[]{serviceName, layerInfoRemote.getLayerId()});
                    infos.add(
                                 createLayerEditability(serviceName,mapName, layerId, new LayerEditability(
                                       Enum_Editability.NOT___EDITABLE___MISCONFIGURED),
                           null)
                    );
                    continue;
                }
                // The node is cast to ConfigurableLayer; a node of another type throws
                // ClassCastException, which is caught below and ends the whole check.
                ConfigurableLayer layer = (ConfigurableLayer)map.getLayerTree().getNode(layerId);
                if (layer == null) {
                    getContext().getLog().fine(ELogCategory.HANDLER, "Missing layer, layer identifier %s", new Object[]{layerInfoRemote.getLayerId()});
                    infos.add(createLayerEditability(serviceName,mapName, layerId, new LayerEditability(Enum_Editability.NOT___EDITABLE___MISCONFIGURED), null));
                    continue;
                }

                // The status comes from LayerEditability.create, which turns its own exceptions
                // into an UNKNOWN verdict. The templates come from getFeatureTemplates, which
                // turns IOExceptions into an empty list.
                infos.add(createLayerEditability(serviceName,mapName, layerId, LayerEditability.create(getContext(), layer, layerInfoRemote),
                                                 getFeatureTemplates(layer))
                );
            }

            response.getLayer_Editabilities().addAll(infos);
        } catch (RuntimeException e) {
            throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT, "failed to check for editability of the layers");
        } finally {
            getContext().getLog().fine(ELogCategory.HANDLER, "checking for editability of the layers, done!");
        }
    }
}
