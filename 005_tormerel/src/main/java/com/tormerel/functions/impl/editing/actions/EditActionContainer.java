package com.tormerel.functions.impl.editing.actions;

import com.tormerel.core.authorization.check.rules.AccessRule;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.EDITACTION_Config;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Set and modify the actions that are available on an active layer */
public class EditActionContainer implements EditContainer {

	private static final List<EditAction> defaultActions = new ArrayList<EditAction>();
	static {
		defaultActions.add(EditAction.EDIT);
	}

	private final FeatureServiceEditing layer;
	private final Set<EditAction> actions; // no duplicates allowed
	private EditAction defaultAction;
	private final WeakReference<ProgressLog> logger; // be careful to not block garbage collection

	public EditActionContainer(FeatureServiceEditing layer, ProgressLog logger) {
		this.layer = layer;
		this.actions = new LinkedHashSet<EditAction>(); // keep the insertion order
		this.defaultAction = null;
		this.logger = new WeakReference<ProgressLog>(logger);

		// set actions based on the configuration file
		loadConfiguredActions();

		// apply default actions when nothing was set
		addDefaultActions();
	}

	private void loadConfiguredActions() {

		if(layer.getConfig().getEDITACTIONS() != null) {
			// A disabled entry is skipped and never reaches the set. If several entries are marked
			// as default, the last enabled one wins.
			for (EDITACTION_Config editAction : layer.getConfig().getEDITACTIONS().getEDITACTIONS()) { // restliche Config-Werte ignorieren
				if (editAction.isDisabled()) {
					logInfo(editAction.getAction_Name() + " is disabled");
					continue;
				}
				// now the action is enabled
				actions.add(EditAction.fromName(editAction.getAction_Name()));
				if (editAction.isDefault_Action()) {
					defaultAction = EditAction.fromName(editAction.getAction_Name());
				}
			}
		}
	}

	/**
	 * Defaults are only added when the configuration enabled nothing, so a configured list fully
	 * replaces them. Example: with no config, the set becomes [EDIT] and the log ends in "(EDIT)".
	 */
	private void addDefaultActions() {
		if (!actions.isEmpty()) {
			return; // actions set by configuration
		}

		StringBuilder pLog = new StringBuilder();
		// there are no restrictions
		pLog.append("no edit actions configured on layer (")
			.append(layer.getGeoLayer().getName())
			.append("), appending default actions for that layer (");
		for (int i = 0; i < defaultActions.size(); i++) {
			actions.add(defaultActions.get(i));
			// The separator goes only between names, giving "A|B" for two defaults.
			if (i > 0) {
				pLog.append("|");
			}
			pLog.append(defaultActions.get(i).toString());
		}
		pLog.append(")");
		logInfo(pLog.toString());
	}

	/**
	 * Remove the actions from the layer which the current user is not allowed to perform on this layer.
	 */
	@Override
	public void checkUserRights() {
		// A null rule means no restriction, so every action is kept.
		final AccessRule rights = layer.getAuthorization();

		if (rights == null) {
			return;
		}
		logInfo("Checking if the actions are allowed (in the context of current user " + SessionUserResolver.getCurrentUser().getIdentifier() + ")...");
		// remove the actions not allowed on that layer, disable the editing as well
		if (!rights.canEditAttributes()) {
			removeUnauthorizedActions();
			// Besides removing the actions, this marks the layer as not changeable, so a later
			// checkPossibilities also disables attribute actions.
			EditabilityRegistry.markChangeNotAllowed(layer); // so editing is not allowed on this layer
		}
		if (!rights.canCreate()) {
			removeCreateActions();
		}
		if (!rights.canDelete()) {
			removeDeleteActions();
		}
		logInfo("Checking if the actions are allowed, done!");
	}

	/**
	 * Unlike the disable* methods, this removes actions without marking the configured entries as
	 * disabled.
	 */
	private void removeUnauthorizedActions() {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			// Actions that change both geometry and attributes are kept, and only attribute-only
			// actions are removed.
			if ((action.changesAttributes()) && (!action.changesGeometry())) { // atomize geometry and attribute editing
				removeAction(action, "edit attributes");
				// Removing through the iterator avoids a ConcurrentModificationException while
				// looping over the set.
				iterator.remove();
			}
		}
	}

	/**
	 * Disables the actions that create or change geometry without changing attributes.
	 */
	@Override
	public void disableGeometryActions(String errorMessage) {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			// Only actions that leave attributes unchanged are disabled here, so combined actions
			// are kept.
			if ((action.isCreating()) || (action.changesGeometry())) {
				if (!action.changesAttributes()) {
					disableActionLogged(action, errorMessage);
					iterator.remove();
				}
			}
		}
	}

	@Override
	public void disableAction(EditAction action, String errorMessage) {
		// Disabling an action that is not in the set changes nothing and writes no log entry.
		if (!actions.contains(action)) {
			return; // don't log a disable action nobody should care about
		}
		disableActionLogged(action, errorMessage);
		actions.remove(action);
	}

	private void disableActionLogged(EditAction action, String errorMessage) {
		logWarning(action + " disabled, reason: " + errorMessage);
		// Clears the default if it was this action, then marks the matching configured entries as
		// disabled.
		clearDefaultAction(action);
		disableConfigAction(action, errorMessage);
	}

	/**
	 * Disables the actions that change attributes without changing geometry.
	 *
	 * @see #checkPossibilities()
	 */
	public void disableAttributeActions(String errorMessage) {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			if ((action.changesAttributes()) && (!action.changesGeometry())) { // atomize geometry and attribute editing
				disableActionLogged(action, errorMessage);
				iterator.remove();
			}
		}
	}

	/**
	 * Disable the actions when their functionality is not possible on the active layer.
	 */
	@Override
	public void checkPossibilities() {
		logInfo("Checking if the actions are possible...");
		// disable the actions that edit attributes when no attributes can be changed
		if (!EditabilityRegistry.isChangeable(layer)) {
			disableAttributeActions("attributive editing (change) is not possible");
		}
		// no features can be created on layers based on an inner join
		if (isInnerJoinLayer()) {
			disableCreatingActions("layer based on inner join (keep only matching records)");
		}
		logInfo("Checking if the actions are possible, done!");
	}

	private boolean isInnerJoinLayer() {
		// Assumes the layer's geo layer is a GeoserverLayer; any other type throws a
		// ClassCastException.
		return ((GeoserverLayer) layer.getGeoLayer()).isInnerJoin();
	}

	@Override
	public List<Editaction_List> getActionNames() {
		List<Editaction_List> res = new ArrayList<Editaction_List>();
		Iterator<EditAction> iter = actions.iterator();
		while (iter.hasNext()) {
			res.add(iter.next().getConfigAction());
		}
		return res;
	}

	private void clearDefaultAction(EditAction action) {
		// Compares by identity, so the default is only cleared for the exact same action instance.
		if (defaultAction != action) {
			return;
		}
		logWarning("default action " + action + " will not be applied");
		defaultAction = null;
	}

	/*
	 * Disables the matching configured actions instead of removing them.
	 */
	public void disableConfigAction(EditAction action, String reason) {
		if (null == layer.getConfig().getEDITACTIONS()) {
			return;
		}

		for (EDITACTION_Config editAction : layer.getConfig().getEDITACTIONS().getEDITACTIONS()) {
			// Every configured entry with a matching name is disabled, and entries that are
			// already disabled are left untouched.
			if (editAction.getAction_Name().equals(action.getConfigAction())) {
				if (!editAction.isDisabled()) {
					editAction.disable("removing edit action \"" + action.toString()
							+ "\" from edit container (" + layer.getGeoLayer().getName() + ") reason: "
							+ reason, null, LOG_ERROR_CODE.EDIT_ACTION_NOT_POSSIBLE);
				}
			}
		}
	}

	@Override
	public boolean isRestricted() {
		return false;
	}

	@Override
	public boolean containsAction(EditAction action) {
		return actions.contains(action);
	}

	/**
	 * @return true if no action is available for the layer
	 */
	@Override
	public boolean hasNoActions() {
		return actions.isEmpty();
	}

	/**
	 * Throws a NullPointerException when no default action is set, so callers check
	 * hasDefaultAction first.
	 */
	@Override
	public Editaction_List getDefaultEditAction() {
		return defaultAction.getConfigAction();
	}

	@Override
	public boolean hasDefaultAction() {
		return defaultAction != null;
	}



	@Override
	public void disableCreatingActions(String errorMessage) {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			if (action.createsFeature()) {
				disableActionLogged(action, errorMessage);
				iterator.remove();
			}
		}
	}

	@Override
	public void disableDeletingActions(String errorMessage) {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			if (action.deletesFeature()) {
				disableActionLogged(action, errorMessage);
				iterator.remove();
			}
		}
	}

	/**
	 * do not disable actions here
	 */
	private void removeAction(EditAction action, String reason) {
		logWarning(action + " removed, reason: missing UM right (" + reason + ")");
		clearDefaultAction(action);
	}

	public void removeDeleteActions() {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			if (action.deletesFeature()) {
				removeAction(action, "delete");
				iterator.remove();
			}
		}
	}

	public void removeCreateActions() {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			if (action.createsFeature()) {
				removeAction(action, "create");
				iterator.remove();
			}
		}
	}

	@Override
	public void disableGeometryOrAttributeActions(String reason) {
		for (Iterator<EditAction> iterator = actions.iterator(); iterator.hasNext();) {
			EditAction action = iterator.next();
			// Any action that changes either geometry or attributes is disabled, which covers
			// combined actions as well.
			if (action.changesGeometry() || action.changesAttributes()) {
				disableActionLogged(action, reason);
				iterator.remove();
			}
		}
	}

	private void logInfo(String message) {
		// The logger is held weakly; once it has been collected, log messages are dropped
		// silently.
		if (logger.get() == null) {
			return; // avoid NullPointerExceptions, when Garbage collector has already cleaned
		}
		logger.get().info(message);
	}

	private void logWarning(String message) {
		if (logger.get() == null) {
			return; // avoid NullPointerExceptions, when Garbage collector has already cleaned
		}
		logger.get().warn(message);
	}

	@Override
	public String toString() {
		return actions.toString();
	}
}
