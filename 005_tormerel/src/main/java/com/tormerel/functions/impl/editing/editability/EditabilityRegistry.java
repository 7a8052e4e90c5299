/*
 * Keeps two static maps of editability verdicts, one for creating and one for changing, keyed by
 * user group, project, service layer and table. The update methods derive a verdict from the
 * table's configured edit type. markChangeNotAllowed overrides the change verdict, and
 * clearChangeability drops all change verdicts. Queries return false for a null table or a table
 * without an entry, so a table counts as editable only after an update stored EDITABLE for it.
 * Keys are built from the current group project session, so a lookup matches only entries stored
 * under the same user group and project.
 */
package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.EditabilityKey;
import com.tormerel.functions.impl.editing.editability.EditabilityKeyBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements a registry for the editability of tables and their attributes.
 */
public class EditabilityRegistry {

    /**
     * Both maps are static and shared by all callers. The user group and project inside each key
     * keep the entries of different sessions apart.
     */
    private static Map<EditabilityKey, Editability> createabilityByKey = new HashMap<>();
    private static Map<EditabilityKey, Editability> changeabilityByKey = new HashMap<>();


    private EditabilityRegistry() {
        // no-op ctor
    }


    /**
     * Builds the key twice, once for the lookup test and once for the read. Each build reads the
     * current session.
     */
    public static boolean isCreatable(FeatureServiceEditing table) {
        if (table != null && createabilityByKey.containsKey(keyOf(table))) {
            return createabilityByKey.get(keyOf(table)).isEditable();
        } else {
            return false;
        }
    }



    public synchronized static boolean isChangeable(FeatureServiceEditing table) {
        if (table != null && changeabilityByKey.containsKey(keyOf(table))) {
            return changeabilityByKey.get(keyOf(table)).isEditable();
        } else {
            return false;
        }
    }


    public synchronized static void updateCreatability(FeatureServiceEditing table, ProgressLog log) {
        // The four listed edit types map to EDITABLE, and any other edit type maps to
        // ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT. The put always overwrites, so the latest
        // update decides the verdict.
        switch (table.getConfig().getEdit_Type()) {

            case ATTRIBUTES:
            case ATTRIBUTES_____GEOMETRY:
            case ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__:
            case DEFINED___BY___FEATURE:
                createabilityByKey.put(keyOf(table), Editability.EDITABLE);
                break;

            default:
                createabilityByKey.put(keyOf(table), Editability.ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT);
        }

        // Reads back the verdict just stored, only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("editability of table, attributes createability: " + createabilityByKey.get(keyOf(table)));
        }
    }



    public synchronized static void updateChangeability(FeatureServiceEditing table, ProgressLog log) {
        // Uses the same edit-type mapping as updateCreatability but writes to the change map.
        switch (table.getConfig().getEdit_Type()) {

            case ATTRIBUTES:
            case ATTRIBUTES_____GEOMETRY:
            case ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__:
            case DEFINED___BY___FEATURE:
                changeabilityByKey.put(keyOf(table), Editability.EDITABLE);
                break;

            default:
                changeabilityByKey.put(keyOf(table), Editability.ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT);
        }

        if (log.isDebugEnabled()) {
            log.debug("editability of table, attributes changeability: " + changeabilityByKey.get(keyOf(table)));
        }
    }


    /**
     * Marks the attributes of the given table as not changeable.
     */
    public synchronized static void markChangeNotAllowed(FeatureServiceEditing table) {
        // Replaces whatever updateChangeability stored for this key. A later updateChangeability
        // call would replace this verdict again.
        changeabilityByKey.put(keyOf(table), Editability.ATTRIBUTES_CHANGE_NOT_ALLOWED_IN_UM);
    }



    /**
     * Clears the changeability values.
     */
    public synchronized static void clearChangeability() {
        // Only the change map is emptied; creatability verdicts stay. Afterwards isChangeable
        // returns false for every table until it is updated again.
        changeabilityByKey.clear();
    }




    /**
     * The user group and project come from the session's group project, and the service layer and
     * table identifiers come from the feature service. The same table under another user group
     * therefore gets a separate entry.
     */
    public static EditabilityKey keyOf(FeatureServiceEditing featureService) {
        return new EditabilityKeyBuilder().userGroup(GroupProjectSession.requireGroupProject().getUserGroupName())
                .project(GroupProjectSession.requireGroupProject().getIdentifier())
                .serviceLayer(featureService.getServiceLayer().getIdentifier())
                .table(featureService.getIdentifier())
                .build();
    }

}
