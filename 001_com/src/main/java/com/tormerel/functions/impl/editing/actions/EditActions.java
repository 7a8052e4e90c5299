package com.tormerel.functions.impl.editing.actions;

import com.tormerel.core.config.project.EDITACTION_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The edit actions available on an edit layer: the enabled actions of the layer's configuration
 * (EDIT when none is configured), less those that the layer's setup, editability or errors rule
 * out. A disabled action is removed here and its configured entry is disabled with the reason.
 */
public class EditActions {

    /**
     * Unmodifiable. It is copied into the set, so later removals from the set leave it untouched.
     */
    private static final List<EditAction> DEFAULT_ACTIONS = Collections.singletonList(EditAction.EDIT);

    private final EditLayer<?> layer;
    private final EDITLAYER_Config config;
    /**
     * The timer of the layer's initialisation; later disables are logged to it only while it is
     * enabled.
     */
    private final TimedAction timer;
    /**
     * No duplicates, in configuration order.
     */
    private final Set<EditAction> actions = new LinkedHashSet<>();
    /**
     * Errors of the layer's setup; any error disables all actions in {@link #validateActions()}.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Null when no enabled entry is marked as default, or once the default action has been
     * disabled. It is set only while loading and only cleared afterwards.
     */
    private EditAction defaultAction;

    public EditActions(final EditLayer<?> layer, final TimedAction timer, final EDITLAYER_Config config) {
        this.layer = layer;
        this.timer = timer;
        this.config = config;
        // Order matters: the defaults are added only after the configured actions turn out to be
        // empty.
        loadConfiguredActions();
        addDefaultActions();
    }

    private void loadConfiguredActions() {
        // No configuration or no action list leaves the set empty, so the defaults apply.
        if (config == null || config.getEDITACTIONS() == null) {
            return;
        }
        // A disabled entry is skipped. If several entries are marked as default, the last enabled
        // one wins.
        for (final EDITACTION_Config editAction : config.getEDITACTIONS().getEDITACTIONS()) {
            if (editAction.isDisabled()) {
                log(editAction.getAction_Name() + " is disabled");
                continue;
            }
            // Entries naming the same action collapse into one, which keeps the position of the
            // first.
            final EditAction action = EditAction.fromConfigAction(editAction.getAction_Name());
            actions.add(action);
            if (editAction.isDefault_Action()) {
                defaultAction = action;
            }
        }
    }

    /**
     * Defaults are only added when the configuration enabled nothing, so a configured list fully
     * replaces them.
     */
    private void addDefaultActions() {
        if (!actions.isEmpty()) {
            return;
        }
        actions.addAll(DEFAULT_ACTIONS);
        log("no edit actions configured on edit layer (" + layer.getIdentifier() + "), appending default actions " + DEFAULT_ACTIONS);
    }

    /**
     * Records an error of the layer's setup; the actions are disabled by {@link #validateActions()}.
     */
    public void addError(final String errorMessage) {
        errors.add(errorMessage);
    }

    /**
     * Disables every action when an error was recorded for the layer.
     */
    public void validateActions() {
        if (errors.isEmpty()) {
            return;
        }
        // All errors become one reason, e.g. "a; b" for two errors. A second call changes nothing
        // more, because the set is already empty.
        disable(String.join("; ", errors));
    }

    /**
     * Disables the actions whose kind of edit the layer does not allow.
     */
    public void checkActions() {
        log("Checking if the actions are possible...");
        if (!EditabilityRegistry.isAttributesChangeable(layer)) {
            // An action that changes both attributes and geometry matches neither this check nor
            // the geometry change check below, so it is kept.
            disableMatching("attributive editing (change) is not possible", a -> a.changesAttributes() && !a.changesGeometry());
        }
        if (!EditabilityRegistry.isGeometryCreatable(layer)) {
            disableMatching("geometry creation is not possible", EditAction::createsFeature);
        }
        if (!EditabilityRegistry.isGeometryChangeable(layer)) {
            disableMatching("geometry change is not possible", a -> a.changesGeometry() && !a.changesAttributes());
        }
        log("Checking if the actions are possible, done!");
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    public boolean isAvailable(final EditAction action) {
        return actions.contains(action);
    }

    /**
     * @return whether an available action creates or changes geometries
     */
    public boolean allowsGeometry() {
        for (final EditAction action : actions) {
            if (action.createsFeature() || action.changesGeometry()) {
                return true;
            }
        }
        return false;
    }

    public void disableCreate(final String errorMessage) {
        disableMatching(errorMessage, EditAction::createsFeature);
    }

    public void disableChange(final String errorMessage) {
        // Unlike the checks in checkActions, this also removes actions that change both attributes
        // and geometry.
        disableMatching(errorMessage, a -> a.changesGeometry() || a.changesAttributes());
    }

    public void disableDelete(final String errorMessage) {
        disableMatching(errorMessage, EditAction::deletesFeature);
    }

    /**
     * Disables all actions.
     */
    public void disable(final String errorMessage) {
        disableMatching(errorMessage, a -> true);
    }

    /**
     * Disabling an action that is not available changes nothing.
     */
    public void disable(final EditAction action, final String errorMessage) {
        disableMatching(errorMessage, a -> a == action);
    }

    public boolean hasDefaultAction() {
        return defaultAction != null;
    }

    /**
     * Throws a NullPointerException when no default action is set, so callers check
     * {@link #hasDefaultAction()} first.
     */
    public Editaction_List getDefaultAction() {
        return defaultAction.getConfigAction();
    }

    /**
     * @return the configured names of the available actions
     */
    public List<Editaction_List> getActionNames() {
        // A new list on each call, in the order of the set; changing it does not touch the
        // actions.
        final List<Editaction_List> names = new ArrayList<>();
        for (final EditAction action : actions) {
            names.add(action.getConfigAction());
        }
        return names;
    }

    private void disableMatching(final String reason, final java.util.function.Predicate<EditAction> matching) {
        // Removing through the iterator avoids a ConcurrentModificationException on the set.
        for (final Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
            final EditAction action = iterator.next();
            if (matching.test(action)) {
                log(action + " disabled, reason: " + reason);
                // Clearing the default keeps getDefaultAction from returning an action that is no
                // longer available.
                if (defaultAction == action) {
                    log("default action " + action + " will not be applied");
                    defaultAction = null;
                }
                disableConfigAction(action, reason);
                iterator.remove();
            }
        }
    }

    /**
     * Disables the matching configured entries instead of removing them.
     */
    private void disableConfigAction(final EditAction action, final String reason) {
        if (config == null || config.getEDITACTIONS() == null) {
            return;
        }
        for (final EDITACTION_Config editAction : config.getEDITACTIONS().getEDITACTIONS()) {
            // Every enabled entry naming the action is disabled, duplicates included. Entries
            // already disabled keep their first reason.
            if (editAction.getAction_Name() == action.getConfigAction() && !editAction.isDisabled()) {
                editAction.disable("removing edit action \"" + action + "\" from edit layer (" + layer.getIdentifier()
                        + ") reason: " + reason, null, LOG_ERROR_CODE.EDIT_ACTION_NOT_POSSIBLE);
            }
        }
    }

    private void log(final String message) {
        // Without an enabled timer the message is dropped and written nowhere.
        if (timer != null && timer.isEnabled()) {
            timer.addEntry(message);
        }
    }

    @Override
    public String toString() {
        return actions.toString();
    }
}
