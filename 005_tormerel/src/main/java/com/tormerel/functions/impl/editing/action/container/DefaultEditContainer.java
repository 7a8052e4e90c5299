/*
 * Keeps the ordered set of edit actions a layer offers, built from the layer's edit-action
 * configuration and then narrowed. The constructor loads every non-disabled configured action.
 * Geotagged-image upload layers get CREATE as their default, and EDIT is added as a fallback when
 * the set ends up empty. checkPossibilities removes actions ruled out by the geometry type,
 * editability, source layers, an inner join or the restricted edit type. checkUserRights removes
 * actions the current user's AccessRule forbids. Removal for possibility also passes the action to
 * disableConfiguredAction; removal for missing rights only logs. Either kind of removal clears a
 * matching default.
 */
package com.tormerel.functions.impl.editing.action.container;

import com.tormerel.core.authorization.check.rule.AccessRule;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.EDITACTION_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.Edittype_List;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geometry.type.GeometryType;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditContainer;
import com.tormerel.functions.impl.editing.editability.buttons.EditButtons;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DefaultEditContainer implements EditContainer {

    /**
     * Fallback actions, holding only EDIT, added when loading leaves the set empty.
     */
    private final static List<EditAction> defaultActions = new ArrayList<>();
    /**
     * Held weakly so the container does not keep the progress log alive. logInfo and logDebug drop
     * messages once the log is cleared.
     */
    private final WeakReference<ProgressLog> logger;
    /**
     * A LinkedHashSet keeps configuration order for getActionNames and toString, and stores a
     * repeated action only once.
     */
    private final Set<EditAction> actions;
    private final EditLayer<?> layer;
    /**
     * Null means there is no default. The last configured entry marked default sets it, the
     * upload-layer rule overrides it, and it is cleared whenever that action is removed.
     */
    private EditAction defaultAction;
    private boolean restricted;

    static {
        defaultActions.add(EditAction.EDIT);
    }

    public DefaultEditContainer(EditLayer<?> layer, ProgressLog log, EDITLAYER_Config config) {
        this.layer = layer;
        actions = new LinkedHashSet<>();
        defaultAction = null;
        logger = new WeakReference<>(log);

        // Calling equals on the constant side makes a null edit type give false instead of
        // throwing.
        restricted = Edittype_List.ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__.equals(config.getEdit_Type());

        // Order matters: addDefaultActions only acts when loadActions has left the set empty.
        loadActions();
        addDefaultActions();
    }

    private void loadActions() {
        if (layer.getConfig().getEDITACTIONS() != null) {
            for (EDITACTION_Config action : layer.getConfig().getEDITACTIONS().getEDITACTIONS()) {
                // A disabled entry is skipped entirely, so it cannot become the default either.
                if (action.isDisabled()) {
                    logInfo(action.getAction_Name() + " is disabled");
                    continue;
                }

                actions.add(EditAction.fromName(action.getAction_Name()));

                // When several enabled entries are marked default, the last one wins.
                if (action.isDefault_Action())
                    defaultAction = EditAction.fromName(action.getAction_Name());
            }
        }

        // Upload layers always get CREATE, which replaces any configured default.
        if (layer.getConfig().getParent() instanceof TOOL_UPLOAD_GEOTAGGED_IMAGES_Config) {
            actions.add(EditAction.CREATE);
            defaultAction = EditAction.CREATE;
        }
    }

    private void addDefaultActions() {
        // Runs only when no actions are configured or every configured action is disabled.
        if (!actions.isEmpty())
            return;

        StringBuilder b = new StringBuilder();

        b.append("no edit actions configured on layer (").append(layer.getGeoLayer().getName()).append("), appending default actions for that layer (");

        // Names are joined with "|". With the single EDIT entry, the log ends in "(EDIT)".
        for (int i = 0; i < defaultActions.size(); i++) {
            actions.add(defaultActions.get(i));

            if (i > 0)
                b.append("|");

            b.append(defaultActions.get(i).toString());
        }

        b.append(")");

        logInfo(b.toString());
    }

    /**
     * Used alone for MULTIPOINT layers. The returned reason is reused by disableMultiPartActions
     * so that all five removals share it.
     */
    public String disableSingleGeometryActions() {
        String reason = "invalid geometry type (" + layer.getGeometryType4() + ")";

        disableAction(EditAction.MERGE, reason);
        disableAction(EditAction.SPLIT, reason);

        return reason;
    }

    /**
     * For POINT layers: removes MERGE and SPLIT, then the three multipart actions.
     */
    public void disableMultiPartActions() {
        String reason = disableSingleGeometryActions();

        disableAction(EditAction.MERGE___MULTI_PART, reason);
        disableAction(EditAction.EXPLODE___MULTI_PART, reason);
        disableAction(EditAction.CUT___MULTI_PART, reason);
    }

    @Override
    public void checkUserRights() {
        AccessRule accessRule = layer.getAuthorization();

        // With no access rule there is no rights check, and every action is kept.
        if (accessRule == null)
            return;

        logInfo("Checking if the actions are allowed (in the context of current user " + SessionUserResolver.getCurrentUser().getIdentifier() + ")...");

        // The three branches are exclusive. Example: if geometry cannot be edited but attributes
        // can, only the middle branch runs; SPLIT and MERGE are removed, while EDIT survives
        // because it also changes attributes.
        if (!accessRule.canEditGeometry() && !accessRule.canEditAttributes()) {
            removeGeometryAndAttributeActions();

            EditButtons.updateGeometryButtons(layer);
            EditButtons.updateAttributeButtons(layer);
        } else if (!accessRule.canEditGeometry()) {
            removeGeometryActions();

            EditButtons.updateGeometryButtons(layer);
        } else if (!accessRule.canEditAttributes()) {
            removeAttributeActions();

            EditButtons.updateAttributeButtons(layer);
        }

        // Create and delete rights are checked independently of the edit rights above.
        if (!accessRule.canCreate())
            disableCreateActions();

        if (!accessRule.canDelete())
            disableDeleteActions();

        logInfo("Checking if the actions are allowed, done!");
    }

    private void removeGeometryActions() {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // EDIT changes both geometry and attributes, so it never matches here.
            if (action.changesGeometry() && !action.changesAttributes()) {
                removeWithoutRight(action, "edit geometry");

                // Removing through the iterator avoids a ConcurrentModificationException while the
                // set is being walked.
                it.remove();
            }
        }
    }

    private void removeGeometryAndAttributeActions() {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Matches EDIT, ASSIGN, SPLIT, MERGE and the multipart actions. CREATE, DELETE and the
            // copy variants stay.
            if (action.changesGeometry() || action.changesAttributes()) {
                removeWithoutRight(action, "edit both geometry and attributes");
                it.remove();
            }
        }
    }

    private void removeAttributeActions() {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Only ASSIGN changes attributes without geometry, so it is the one action removed
            // here.
            if (action.changesAttributes() && !action.changesGeometry()) {
                removeWithoutRight(action, "edit attributes");

                it.remove();
            }
        }
    }

    @Override
    public void disableGeometryActions(String reason) {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Removes CREATE, the copy variants, SPLIT, MERGE and the multipart actions. EDIT,
            // EDIT_BY_M, ASSIGN and DELETE stay.
            if ((action.isCreating() || action.changesGeometry()) && !action.changesAttributes()) {
                disableWithReason(action, reason);

                it.remove();
            }
        }
    }

    @Override
    public void disableAction(EditAction action, String reason) {
        // An action that is absent is a no-op, with no log and no config change.
        if (!actions.contains(action))
            return;

        disableWithReason(action, reason);

        actions.remove(action);
    }

    /**
     * Shared by every disable path: it logs, clears a matching default and passes the action to
     * disableConfiguredAction. The caller removes the action from the set.
     */
    private void disableWithReason(EditAction action, String reason) {
        logDebug(action + " disabled, reason: " + reason);

        clearDefaultIfMatches(action);
        disableConfiguredAction(action, reason);
    }

    public void disableAttributeOnlyWithReason(String reason) {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // As in removeAttributeActions, only ASSIGN matches, but this path also reaches the
            // configuration.
            if (action.changesAttributes() && !action.changesGeometry()) {
                disableWithReason(action, reason);

                it.remove();
            }
        }
    }

    @Override
    public void checkPossibilities() {
        logInfo("Checking if the actions are possible...");

        GeometryType geometryType = layer.getGeometryType4();

        // POINT loses the merge, split and multipart actions. MULTIPOINT loses only MERGE and
        // SPLIT. Other geometry types are untouched by this step.
        if (geometryType == GeometryType.POINT) {
            disableMultiPartActions();
        } else if (geometryType == GeometryType.MULTIPOINT) {
            disableSingleGeometryActions();
        }

        // Restricted layers skip this step so that split and multipart merge/explode stay
        // available. Their other actions are trimmed later by applyRestrictedType.
        if (!EditButtons.isGeometryEditable(layer) && !restricted)
            disableGeometryActions("geometry create or change is not possible");

        if (!EditButtons.isAttributeEditable(layer))
            disableAttributeOnlyWithReason("attributive editing (change) is not possible");

        // Affects COPY_FROM only. COPY_FROM_M depends on the source layers checked next.
        if (layer.isPartiallyRestricted())
            disableAction(EditAction.COPY_FROM, "no copyfrom layers available (not configured or invalidly configured or not allowed)");

        // Source layers come from the layer's edit authorizations. An empty list removes both _M
        // actions.
        if (!hasSourceLayers()) {
            disableAction(EditAction.COPY_FROM_M, "no source layers available (not configured or invalidly configured or not allowed)");
            disableAction(EditAction.EDIT_BY_M, "no source layers available (not configured or invalidly configured or not allowed)");
        }

        // An inner-join layer loses every action whose createsFeature is true, including SPLIT and
        // MERGE.
        if (hasInnerJoin()) {
            disableCreatingActions("layer based on inner join (keep only matching records)");
        }

        // Applied after the other checks. Of the actions the restricted type still allows, at most
        // EDIT, EDIT_BY_M, COPY_FROM_M, SPLIT, MERGE___MULTI_PART and EXPLODE___MULTI_PART can
        // remain.
        if (restricted)
            applyRestrictedType();

        logInfo("Checking if the actions are possible, done!");
    }

    private boolean hasSourceLayers() {
        return !layer.getEditAuthorizations().isEmpty();
    }

    //Disable creating actions when layer is based on inner join.
    private boolean hasInnerJoin() {
        // Requires the layer's geo layer to be a GeoserverLayer; any other type throws
        // ClassCastException.
        return ((GeoserverLayer) layer.getGeoLayer()).isInnerJoin();
    }

    /**
     * Unlike disableAction, this calls disableWithReason for each action whether or not it is
     * present. An absent action is still logged and passed to the config, and its set removal is a
     * no-op.
     */
    private void applyRestrictedType() {
        String REASON = "EditType 'Attributes + Split, Multipart merge, Multipart explode' doesnt allow this action";

        disableWithReason(EditAction.ASSIGN, REASON);
        actions.remove(EditAction.ASSIGN);

        disableWithReason(EditAction.COPY, REASON);
        actions.remove(EditAction.COPY);

        disableWithReason(EditAction.COPY_FROM, REASON);
        actions.remove(EditAction.COPY_FROM);

        disableWithReason(EditAction.COPY_FROM_TEMPLATE, REASON);
        actions.remove(EditAction.COPY_FROM_TEMPLATE);

        disableWithReason(EditAction.CREATE, REASON);
        actions.remove(EditAction.CREATE);

        disableWithReason(EditAction.DELETE, REASON);
        actions.remove(EditAction.DELETE);

        disableWithReason(EditAction.CUT___MULTI_PART, REASON);
        actions.remove(EditAction.CUT___MULTI_PART);

        disableWithReason(EditAction.MERGE, REASON);
        actions.remove(EditAction.MERGE);
    }

    @Override
    public List<Editaction_List> getActionNames() {
        List<Editaction_List> res = new ArrayList<>();

        for (EditAction action : actions) {
            res.add(action.getConfigAction());
        }

        return res;
    }

    private void clearDefaultIfMatches(EditAction action) {
        if (defaultAction == action) {
            logDebug("default action " + action + " will not be applied");

            defaultAction = null;
        }
    }

    /**
     * Does nothing when the layer has no EDITACTIONS block. Entries already disabled are skipped,
     * so none is disabled a second time.
     */
    public void disableConfiguredAction(EditAction action, String reason) {
        if (null == layer.getConfig().getEDITACTIONS())
            return;

        for (EDITACTION_Config ac : layer.getConfig().getEDITACTIONS().getEDITACTIONS()) {
            if (ac.getAction_Name().equals(action.getConfigAction()) && !ac.isDisabled()) {
                ac.disable("removing edit action \"" + action.toString() + "\" from edit container (" + layer.getGeoLayer().getName() + ") reason: " + reason, null, LOG_ERROR_CODE.EDIT_ACTION_NOT_POSSIBLE);
            }
        }
    }

    @Override
    public boolean containsAction(EditAction action) {
        return actions.contains(action);
    }

    @Override
    public boolean hasNoActions() {
        return actions.isEmpty();
    }

    @Override
    public Editaction_List getDefaultEditAction() {
        // Throws NullPointerException when no default is set, so hasDefaultAction must be checked
        // first.
        return defaultAction.getConfigAction();
    }

    @Override
    public boolean hasDefaultAction() {
        return defaultAction != null;
    }

    @Override
    public void disableCreatingActions(String reason) {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Same selection as disableCreateActions, but it reports a reason and reaches the
            // configuration.
            if (action.createsFeature()) {
                disableWithReason(action, reason);

                it.remove();
            }
        }
    }

    @Override
    public void disableDeletingActions(String reason) {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            if (action.deletesFeature()) {
                disableWithReason(action, reason);

                it.remove();
            }
        }
    }

    /**
     * Removal for missing rights: it logs and clears a matching default but never touches config
     * entries, unlike disableWithReason.
     */
    private void removeWithoutRight(EditAction action, String reason) {
        logDebug(action + " removed, reason: missing UM right (" + reason + ")");

        clearDefaultIfMatches(action);
    }

    public void disableDeleteActions() {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Only DELETE matches. This differs from disableDeletingActions in leaving the
            // configuration alone.
            if (action.deletesFeature()) {
                removeWithoutRight(action, "delete");

                it.remove();
            }
        }
    }

    public void disableCreateActions() {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Matches every action whose createsFeature is true, such as SPLIT and MERGE as well
            // as CREATE and the copies.
            if (action.createsFeature()) {
                removeWithoutRight(action, "create");

                it.remove();
            }
        }
    }

    @Override
    public void disableGeometryOrAttributeActions(String reason) {
        for (Iterator<EditAction> it = actions.iterator(); it.hasNext(); ) {
            EditAction action = it.next();

            // Same selection as removeGeometryAndAttributeActions, but each removal is also passed
            // to the configuration.
            if (action.changesGeometry() || action.changesAttributes()) {
                disableWithReason(action, reason);

                it.remove();
            }
        }
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    private void logInfo(String text) {
        // The message is silently dropped once the progress log has been garbage-collected.
        if (logger.get() == null)
            return;

        logger.get().info(text);
    }

    private void logDebug(String text) {
        if (logger.get() == null)
            return;

        logger.get().debug(text);
    }

    @Override
    public String toString() {
        // Lists the remaining actions in set order.
        return actions.toString();
    }
}
