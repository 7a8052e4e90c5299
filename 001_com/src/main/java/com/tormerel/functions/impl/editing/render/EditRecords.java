/*
 * Turns edit configuration into record structures the client shows. `buildClientRecords` makes a
 * flat `Data_Client` of copy-from sources. `buildGuiData` makes a two-level tree of GUI records
 * from the editable layers and their children. `toRecord` fills each record, and for edit contexts
 * `setActions` adds a pipe-joined list of action labels. `ClientFacade` decides which extra fields
 * are filled for the detected client type.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.editing.EditContext;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.actions.EditActionUtil;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.layers.EditableLayers;
import com.tormerel.gui.results.DataClientFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class EditRecords {

    private EditRecords() {
    }

    /**
     * Each source becomes one "record" element, with jsxid set from its identifier and jsxtext
     * from its layer name. Only sources reporting themselves as default get jsxselected="1". An
     * empty list yields the factory's empty `Data_Client`.
     */
    public static Data_Client buildClientRecords(List<CopyFromSource> actions) {
        Data_Client data = DataClientFactory.create();

        for (CopyFromSource action : actions) {
            AnyElement element = new AnyElement("record");
            element.setAttribute("jsxid", action.getIdentifier());
            element.setAttribute("jsxtext", action.getLayerName());

            if(action.isDefaultSource())
                element.setAttribute("jsxselected", "1");

            data.getAnies().add(element);
        }
        return data;
    }

    /**
     * Each editable layer becomes one Record that holds one child Record per direct child element;
     * deeper descendants are not visited. With no editable layers, an empty `Data_GUI` is
     * returned.
     */
    public static Data_GUI buildGuiData() {
        List layers = EditableLayers.getEditableLayers();

        Data_GUI data = new Data_GUI();
        if (layers.isEmpty())
            return data;

        for (ElementNode layer : (List<ElementNode>) layers) {
            Record layerRecord = toRecord(layer);
            //now handle children
            for (ElementNode child : layer.getChildElements()) {
                Record features = toRecord(child);
                layerRecord.getRecords().add(features);
            }
            data.getRecords().add(layerRecord);
        }
        return data;
    }


    /**
     * Edit contexts get the full edit metadata. Any other node gets only its id (`getValue2` as a
     * string), its label and its own style.
     */
    private static Record toRecord(ElementNode e) {
        Record record = new Record();
        if (e instanceof EditContext) {
            EditContext r = (EditContext) e;
            record.setJsxid(r.toText());
            record.setJsxtext(r.getLabel2());
            setActions(r, record);

            // Booleans and numbers are stored as strings by concatenation, so true becomes "true".
            record.setSyn_Dimensioning("" + r.isMultiPart());
            record.setSyn_Default_Action(r.getLayerName());
            record.setSyn_Vertex_Snap_Tolerance("" + r.getSnapTolerance());
            record.setEdit_Extcallid(r.getStateId());
            // The edit-layer hint goes only to Flex Flash, Flex JS or mobile clients, and only
            // when the hint is not void.
            if ((ClientFacade.isFlexFlash() || ClientFacade.isFlexJs() || ClientFacade.isMobile()) && !Objects.isVoid(r.getEditLayerHint()))
                record.setSyn_Editlayer_Hint(r.getEditLayerHint());

            // Mobile clients also receive the selected feature's name, identifier and selection
            // key, plus four permission flags as strings. Each value goes into the record field it
            // is paired with here, and the client must read them by that same pairing.
            if (ClientFacade.isMobile()) {
                record.setSyn_Coord_Snap_Tolerance(r.getSelectedFeatureName());
                record.setSyn_Default_Profile(r.getSelectedFeatureIdentifier());
                record.setSyn_Snap_Profiles(r.getSelectionKey());
                record.setCan_Create_Attributes("" + r.isCreateAllowed());
                record.setCan_Create_Geometry("" + r.isDeleteAllowed());
                record.setCan_Edit_Attributes(""+r.isUpdateAllowed());
                record.setCan_Edit_Geometry(""+r.isMoveAllowed());
            }
            record.setJsximg(r.getGeometryTypeName());
            // A null repmodel id leaves the field unset rather than writing null.
            if(r.getRepModelId() != null)
                record.setSyn_Repmodel(r.getRepModelId());
            record.setIs_Simple(r.isAttributeEditable());
            // Edit contexts always carry an empty style, while plain nodes take their own.
            record.setJsxstyle("");
        } else {
            record.setJsxid(String.valueOf(e.getValue2()));
            record.setJsxtext(e.getLabel2());
            record.setJsxstyle(e.getStyle());
        }
        return record;
    }

    /**
     * Each configured action is converted and checked against the detected client. Unsupported
     * actions go to `handleUnsupported` and are skipped. The remaining labels are joined with "|",
     * so two supported actions give something like "Edit|Delete". With none supported, the result
     * is an empty string.
     */
    private static void setActions(EditContext r, Record record) {
        List<String> actionLabels = new ArrayList<>();
        GuiClient target = ClientFacade.detectCurrent();

        for (Editaction_List actionItem : r.getEditActions()) {
            EditAction action = EditAction.fromConfigAction(actionItem);
            if (!EditActionUtil.isSupported(action, target)) {
                EditActionUtil.handleUnsupported(action);
                continue;
            }
            actionLabels.add(EditActionUtil.getLabel(action));
        }
        record.setSyn_Actions(StringUtils.join(actionLabels, "|"));
    }
}
