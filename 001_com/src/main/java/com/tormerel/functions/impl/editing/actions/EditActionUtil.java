package com.tormerel.functions.impl.editing.actions;

import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.action.EditAction;

import java.util.EnumMap;
import java.util.Map;

/**
 * Restricts some edit actions to a single GUI client and gives the name under which an action is
 * listed to the client. Actions absent from the map are allowed in every client.
 */
public final class EditActionUtil {

    /**
     * Filled only in the static block and never changed afterwards. Values are never null, so a
     * lookup gives null only for an action without a restriction.
     */
    private static final Map<EditAction, GuiClient> clientByAction = new EnumMap<>(EditAction.class);

    static {
        clientByAction.put(EditAction.ASSIGN, GuiClient.mobile);
        clientByAction.put(EditAction.COPY_FROM_TEMPLATE, GuiClient.core);
        clientByAction.put(EditAction.COPY_FROM_M, GuiClient.core);
        clientByAction.put(EditAction.EDIT_BY_M, GuiClient.core);
    }

    private EditActionUtil() {
    }

    /**
     * @return whether the action can be offered in the given client
     */
    public static boolean isSupported(final EditAction action, final GuiClient client) {
        // An action with an entry is allowed only in exactly that client, so a null client never
        // matches a restricted action.
        if (!clientByAction.containsKey(action)) {
            return true;
        }
        return clientByAction.get(action) == client;
    }

    /**
     * Logs that an action is left out of the client's list because another client is needed.
     */
    public static void handleUnsupported(final EditAction action) {
        // Checking first avoids building the message when debug output is off.
        if (Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
            Logs.FUNCTIONS_EDITING.debug(action + " removed from the edit actions, reason: supported only in the "
                    + clientByAction.get(action) + " client");
        }
    }

    /**
     * Same as {@link #handleUnsupported(EditAction)}.
     */
    public static void logUnsupported(final EditAction action) {
        handleUnsupported(action);
    }

    /**
     * @return the configured name of the action in lower case, e.g. "copy_from", as listed to the
     *         client
     */
    public static String getLabel(final EditAction action) {
        return action.getConfigAction().value().toLowerCase();
    }

    /**
     * Same as {@link #getLabel(EditAction)}: the name under which a GUI edit layer lists the action.
     */
    public static String toGuiEditAction(final EditAction action) {
        return getLabel(action);
    }
}
