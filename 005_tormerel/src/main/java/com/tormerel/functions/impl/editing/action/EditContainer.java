/*
 * Declares the operations on a layer's set of edit actions: filter it by possibility and by user
 * rights, disable actions with a reason, and query the remaining actions, the default action and
 * the restricted flag.
 */
package com.tormerel.functions.impl.editing.action;

import com.tormerel.core.config.project.Editaction_List;

import java.util.List;

public interface EditContainer {

    void checkPossibilities();

    void disableGeometryActions(String reason);

    void disableCreatingActions(String reason);

    void disableDeletingActions(String reason);

    void disableGeometryOrAttributeActions(String reason);

    void disableAction(EditAction action, String reason);

    void checkUserRights();

    Editaction_List getDefaultEditAction();

    List<Editaction_List> getActionNames();

    boolean hasDefaultAction();

    boolean containsAction(EditAction action);

    boolean hasNoActions();

    boolean isRestricted();
}
