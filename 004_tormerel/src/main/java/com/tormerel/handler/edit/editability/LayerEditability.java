/*
 * Holds the editability verdict for one layer, together with its workspace kind, its connection
 * string and its editable fields, and derives that verdict in create. create opens a FeatureTable
 * on the layer's feature classes, describes its workspace and then picks a status. An SDE or FGDB
 * table that cannot be edited is READONLY, a server geodatabase is LICENSE, FGDB is WORKSPACE, and
 * the remaining SDE case is EDITABLE with its fields. Any other workspace kind is WORKSPACE. An
 * Exception gives UNKNOWN, and the table is released in finally.
 */
package com.tormerel.handler.edit.editability;

import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.tormerel.comm.beans.ssc.Enum_Editability;
import com.tormerel.comm.beans.ssc.Enum_Workspace_Type;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.e.table.ConnectionProperties;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.WorkspaceCredentials;
import com.tormerel.e.table.WorkspaceKind;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LayerEditability {
    private final Enum_Editability editability;

    private final WorkspaceDescriptor workspace;

    /**
     * Filled only by the constructor; getEditableFields returns this same list object, which is
     * never null and is empty when no fields were passed.
     */
    private final List editableFields = new ArrayList();


    LayerEditability(final Enum_Editability editability) {
        this(editability, null);
    }

    LayerEditability(final Enum_Editability editability, final WorkspaceDescriptor workspace) {
        this(editability, workspace, null);
    }

    LayerEditability(final Enum_Editability editability, final WorkspaceDescriptor workspace, final List fields) {
        this.editability = editability;
        this.workspace = workspace;
        collectEditableFields(fields);
    }

    /**
     * Keeps, in the given order, the fields whose type reports isEditable; a null list leaves
     * editableFields empty. The do/while(true) with a break walks the iterator once.
     */
    private void collectEditableFields(final List fields) {
        if (fields == null) {
            return;
        }
        final Iterator it = fields.iterator();
        do {
            if (!it.hasNext()) {
                break;
            }
            final FieldInfo fi = (FieldInfo)it.next();
            if (fi.getType().isEditable()) {
                editableFields.add(fi);
            }
        } while (true);
    }

    final Enum_Editability getEditability() {
        return editability;
    }

    /**
     * Maps the descriptor's WorkspaceKind to the response enum case by case. A missing descriptor
     * or type gives null, and a kind without a case is logged at info level and reported as
     * UNKNOWN; the context is used only for that log.
     */
    final Enum_Workspace_Type getWorkspaceType(ISoeContext context) {
        final WorkspaceKind t = workspace == null ? null : workspace.getType();
        if (t == null) {
            return null;
        }
        switch (t) {
            case SDE:
                return Enum_Workspace_Type.SDE;
            case FGDB:
                return Enum_Workspace_Type.FGDB;
            case PGDB:
                return Enum_Workspace_Type.PGDB;
            case FILE:
                return Enum_Workspace_Type.FILE;
            case UNKNOWN:
                return Enum_Workspace_Type.UNKNOWN;
        }
        context.getLog().info(ELogCategory.HANDLER,
                              "workspace type %s is not defined in EWorkspaceType.java...",
                              new Object[]{t.name()});
        return Enum_Workspace_Type.UNKNOWN;
    }

    /**
     * Null when no descriptor was given, as for every MISCONFIGURED verdict built by the
     * editability handler.
     */
    public final String getConnection() {
        return workspace == null ? null : workspace.getConnection();
    }

    public final List getEditableFields() {
        return editableFields;
    }


    // --- static ---

    static LayerEditability create(final ISoeContext context, final ConfigurableLayer layer, final Type_Layer_Info_Remote remote) {
        // Declared outside the try so the catch can release the table and can still report the
        // descriptor if it was built before the failure.
        FeatureTable table = null;
        WorkspaceDescriptor wsd = null;
        try {
            final IGeoFeatureLayer featureLayer = (IGeoFeatureLayer)layer.getLayer(context);
            table = new FeatureTable(featureLayer.getFeatureClass(), featureLayer.getDisplayFeatureClass(),
                                            WorkspaceCredentials.fromLayerInfo(remote),
                                            context);
            final ConnectionProperties cp;
            // The connection string is the ConnectionProperties' toString, or null when the
            // workspace has no properties.
            wsd = new WorkspaceDescriptor(table.getWorkspace().getKind(),
                                          (cp = table.getWorkspace().getProperties()) == null ? null : cp.toString());
            // Only SDE and FGDB are examined further; e.g. a PGDB layer logs and returns WORKSPACE
            // without calling canEdit.
            if (wsd.getType() == WorkspaceKind.SDE || wsd.getType() == WorkspaceKind.FGDB) {
                if (!table.canEdit(context)) {
                    return new LayerEditability(Enum_Editability.NOT___EDITABLE___READONLY, wsd);
                }
                // Checked after canEdit, so a server geodatabase that cannot be edited reports
                // READONLY rather than LICENSE.
                if (table.getWorkspace().isServerGeodatabase(context)) {
                    return new LayerEditability(Enum_Editability.NOT___EDITABLE___LICENSE, wsd);
                }
                // Of the two kinds reaching this point, FGDB is WORKSPACE and only SDE is
                // EDITABLE, the sole case that passes table.getAllFields for field collection.
                return wsd.getType() == WorkspaceKind.FGDB ? new LayerEditability(Enum_Editability.NOT___EDITABLE___WORKSPACE,
                                                                                         wsd) : new LayerEditability(Enum_Editability.EDITABLE,
                                                                                                                            wsd, table.getAllFields());
            } else {
                context.getLog().fine(ELogCategory.HANDLER,
                                      "Unsupported workspace type %s, service name %s, layer identifier %s. Layer might be uneditable in a project.",
                                      new Object[]{wsd.getType().name(), remote.getService_Name(), remote.getLayerId()});
                return new LayerEditability(Enum_Editability.NOT___EDITABLE___WORKSPACE, wsd);
            }
        } catch (final Exception t) {
            if (table != null) {
                table.release(context);
            }
            // The wrapped exception is logged as a warning instead of thrown, so an Exception
            // yields an UNKNOWN verdict; wsd is still null if the failure happened before the
            // descriptor was built.
            context.getLog().warn(ELogCategory.HANDLER, context.getUncheckedException(t,
                                                                                      ELogCode.ERROR_EDIT,
                                                                                      "Failed to get the editability information for the layer identifier %s",
                                                                                      new Object[]{remote.getLayerId()}));
            return new LayerEditability(Enum_Editability.NOT___EDITABLE___UNKNOWN, wsd);
        } finally {
            // Runs on every return path where a table was created, including the early READONLY,
            // LICENSE and WORKSPACE returns.
            if (table != null) {
                table.release(context);
            }
        }
    }

}
