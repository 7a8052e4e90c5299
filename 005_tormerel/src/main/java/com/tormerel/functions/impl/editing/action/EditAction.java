/*
 * Lists the edit actions a layer can offer, each tied to its configured action and a flag saying
 * whether the edited feature is kept. Static lookups turn a subaction, a name string or a
 * configured action into a constant. Instance predicates classify what an action does to features,
 * geometry and attributes, and DefaultEditContainer filters its action set with them.
 */
package com.tormerel.functions.impl.editing.action;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.util.ThrowableUtil;

public enum EditAction {
    CREATE(Editaction_List.CREATE, true),
    EDIT(Editaction_List.EDIT, true),
    DELETE(Editaction_List.DELETE, false),
    COPY(Editaction_List.COPY, true),
    COPY_FROM(Editaction_List.COPY_FROM, true),
    COPY_FROM_TEMPLATE(Editaction_List.COPY_FROM_TEMPLATE, true),
    /**
     * COPY_FROM_M and EDIT_BY_M share their configured actions with COPY_FROM and EDIT. Lookups by
     * name or configured action scan in declaration order, so they return COPY_FROM or EDIT for
     * those names and never the _M constants.
     */
    COPY_FROM_M(Editaction_List.COPY_FROM, true),
    EDIT_BY_M(Editaction_List.EDIT, true),
    MERGE(Editaction_List.MERGE, false),
    MERGE___MULTI_PART(Editaction_List.MERGE___MULTI_PART, false),
    EXPLODE___MULTI_PART(Editaction_List.EXPLODE___MULTI_PART, false),
    SPLIT(Editaction_List.SPLIT, false),
    CUT___MULTI_PART(Editaction_List.CUT___MULTI_PART, false),
    ASSIGN(Editaction_List.ASSIGN, false);

    private final Editaction_List configAction;
    /**
     * True for CREATE, EDIT, every copy variant and EDIT_BY_M; false for DELETE, the merge, split
     * and multipart actions, and ASSIGN.
     */
    private final boolean keepsFeature;

    EditAction(Editaction_List configAction, boolean keepsFeature) {
        this.configAction = configAction;
        this.keepsFeature = keepsFeature;
    }

    public boolean isKeepsFeature() {
        return keepsFeature;
    }

    /**
     * Get edit action from subaction
     *
     * @param subactionList
     * @return edit action
     */
    public static EditAction fromSubaction(Subaction_List subactionList) {
        // Null is rejected up front with a message, before the switch is reached.
        if (subactionList == null) {
            throw ThrowableUtil.create("invalid subaction for conversion to edit-action (subaction: null)", null);
        }
        switch (subactionList) {
            // Both single and multi-feature edits map to EDIT. CREATE, ASSIGN, COPY_FROM_TEMPLATE,
            // COPY_FROM_M and EDIT_BY_M are never produced by this method.
            case EDIT___FEATURE, EDIT___MULTIFEATURE -> {
                return EDIT;
            }
            case DELETE___FEATURE -> {
                return DELETE;
            }
            case SPLIT___FEATURE -> {
                return SPLIT;
            }
            case MERGE___FEATURE -> {
                return MERGE;
            }
            case MERGE___MULTIPART___FEATURE -> {
                return MERGE___MULTI_PART;
            }
            case EXPLODE___MULTIPART___FEATURE -> {
                return EXPLODE___MULTI_PART;
            }
            case CUT___MULTIPART___FEATURE -> {
                return CUT___MULTI_PART;
            }
            case COPY___FEATURE -> {
                return COPY;
            }
            case COPYFROM___FEATURE -> {
                return COPY_FROM;
            }
            default ->
                    throw ThrowableUtil.create("invalid subaction for conversion to edit-action (subaction: " + subactionList + ")", null);
        }
    }

    /**
     * Get edit action from the name of its configured action, ignoring case
     *
     * @param editaction
     * @return edit action, or null if none matches
     */
    public static EditAction fromName(String editaction) {
        // Compares the configured constant's name() case-insensitively, so "copy_from" yields
        // COPY_FROM. A null or unknown string falls through and returns null.
        for (EditAction action : EditAction.values()) {
            if (action.getConfigAction().name().equalsIgnoreCase(editaction)) return action;
        }
        return null;
    }

    public static EditAction fromConfigAction(Editaction_List configAction) {
        for (EditAction action : values()) {
            if (action.getConfigAction().equals(configAction)) {
                return action;
            }
        }
        // Reached only when no constant carries the given configured action.
        throw new IllegalArgumentException("Not supported edit action " + configAction.name());
    }

    public Editaction_List getConfigAction() {
        return configAction;
    }

    /**
     * Besides the create and copy variants, SPLIT, MERGE, MERGE___MULTI_PART and
     * EXPLODE___MULTI_PART count as creating. EDIT, EDIT_BY_M, DELETE, CUT___MULTI_PART and ASSIGN
     * return false.
     */
    public boolean createsFeature() {
        switch (this) {
            case CREATE:
            case COPY:
            case COPY_FROM:
            case COPY_FROM_TEMPLATE:
            case COPY_FROM_M:
            case EXPLODE___MULTI_PART:
            case MERGE:
            case MERGE___MULTI_PART:
            case SPLIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Same answer as createsFeature.
     */
    public boolean isCreating() {
        return createsFeature();
    }

    public boolean deletesFeature() {
        switch (this) {
            case DELETE:
                return true;
            default:
                return false;
        }
    }

    /**
     * EDIT is the only action true both here and in changesAttributes. EDIT_BY_M is false in both.
     */
    public boolean changesGeometry() {
        switch (this) {
            case EXPLODE___MULTI_PART:
            case MERGE:
            case MERGE___MULTI_PART:
            case SPLIT:
            case EDIT:
            case CUT___MULTI_PART:
                return true;
            default:
                return false;
        }
    }

    public boolean changesAttributes() {
        switch (this) {
            case EDIT:
            case ASSIGN:
                return true;
            default:
                return false;
        }
    }
}
