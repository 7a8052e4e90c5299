/*
 * Records external-app values for one feature as an edit. The request's editaction text is mapped
 * to a pair of EditAction and EditAction2 values. If the layer has an external app, the current
 * values of that app's parameter fields are queried for the requested feature id. Those values are
 * packed into an ExternalEditNotification and wrapped in a single EditItem. That item drives the
 * search index update and the entry edit task, and the result bean is attached to the response
 * last.
 */
package com.tormerel.functions.controller.e.extvalues;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EXTVALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EDIT_EXTVALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.ExternalEditNotification;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EditExtValuesController
        extends EditProcessorBase<GET_EDIT_EXTVALUES_Client, EDIT_EXTVALUES_Client> {

    private static final long serialVersionUID = -949244732322760490L;

    @Override
    public <T extends ServiceType> void execute(GET_EDIT_EXTVALUES_Client request, RES_Client response,
            EditLayer<T> layer) {
        EditAction action;
        EditAction2 action2;

        // The match is exact and case-sensitive: "edit" becomes EDIT with UPDATE, "create" becomes
        // CREATE with CREATE, and "copy" and "copyfrom" keep their own EditAction but share
        // CREATE. Any other text throws.
        if (request.getEditaction().equals("edit")) {
            action = EditAction.EDIT;
            action2 = EditAction2.UPDATE;
        } else if (request.getEditaction().equals("create")) {
            action = EditAction.CREATE;
            action2 = EditAction2.CREATE;
        } else if (request.getEditaction().equals("copy")) {
            action = EditAction.COPY;
            action2 = EditAction2.CREATE;
        } else if (request.getEditaction().equals("copyfrom")) {
            action = EditAction.COPY_FROM;
            action2 = EditAction2.CREATE;
        } else {
            throw ThrowableUtil.create("" +
                    "invalid action for edit_extvalues request (" + request.getEditaction() + ")", null);
        }
        // values stays null when the layer has no external app, and that null is what gets stored
        // for the feature id.
        Map<INPUTFIELD_Config, String> values = null;

        // read the current values of the external app's input fields
        if (layer.getExternalApp() != null) {
            // Each parameter config is mapped to the layer column named by its input field.
            Map<INPUTFIELD_Config, DataColumn> cols = new HashMap<>();
            for (INPUTFIELD_Config inputField : layer.getExternalApp().getParameters()) {
                cols.put(inputField, layer.getColumn(inputField.getInputfield()));
            }

            // The column order follows HashMap iteration, not parameter order; the values are read
            // back below by column object, so the order does not matter.
            DataColumn[] colsArr = cols.values().toArray(new DataColumn[cols.values().size()]);
            // The query is limited to the single requested feature id and asks only for the
            // parameter columns.
            ResultFieldsQueryConfig fieldsQuery = new ResultFieldsQueryConfig(layer.getFeatureLayer(),
                    layer.getSource(), Collections.singletonList(request.getFeatureid()), false,
                    colsArr);
            // The service is resolved from the layer's source. queryFeatures returns results keyed
            // by query config, so the cursor is taken out with the same fieldsQuery.
            Cursor records = (Cursor) ((ServiceQueries) ServiceDispatcher.INSTANCE
                    .resolveService((ServiceDefinition) layer.getSource()))
                    .queryFeatures(LayerQuery.ofSingle(fieldsQuery))
                    .get(fieldsQuery);

            // Only the cursor's current row is read; any other rows are ignored.
            DataRow row = records.getCurrent();
            values = new HashMap<>();
            for (INPUTFIELD_Config field : cols.keySet()) {
                // A null cell is passed on as an empty value, not as the text "null".
                values.put(field, Objects.toString(row.getValue(cols.get(field)), ""));
            }
        }

        ExternalEditNotification builder = ExternalEditNotification.build();
        builder.putValues(request.getFeatureid(), values);
        // The list always holds this one item.
        List<EditItem> updates = new ArrayList<>();
        updates.add(new EditItem(action2, builder));

        EDIT_EXTVALUES_Client resExt = new EDIT_EXTVALUES_Client();
        // The result bean is handed to the task before it is attached to the response below.
        updateFtsIndex(layer, updates);
        EntryEditTask.create(action, layer, request, resExt, updates).run();

        response.setEDIT_EXTVALUES(resExt);
    }

}
