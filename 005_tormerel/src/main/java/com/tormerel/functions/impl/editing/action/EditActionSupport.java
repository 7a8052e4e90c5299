/*
 * Records which GUI client each of a few edit actions is limited to. It answers whether an action
 * is supported in a client, and logs why an action was removed from the fallback GUI.
 */
package com.tormerel.functions.impl.editing.action;

import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.logging.Logs;

import java.util.EnumMap;
import java.util.Map;

public class EditActionSupport {
    /**
     * Only the four actions put below are restricted; every other action is unmapped.
     */
    private static final Map<EditAction, GuiClient> modeByAction = new EnumMap<>(EditAction.class);

    static {
        modeByAction.put(EditAction.ASSIGN, GuiClient.mobile);
        modeByAction.put(EditAction.COPY_FROM_TEMPLATE, GuiClient.core);
        modeByAction.put(EditAction.COPY_FROM_M, GuiClient.core);
        modeByAction.put(EditAction.EDIT_BY_M, GuiClient.core);
    }

    private EditActionSupport() {
        // Hide ctor
    }

    public static void logGuiRemoval(EditAction action) {
        if (Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
            // For an unmapped action the map lookup gives null, and that value is printed in the
            // message.
            Logs.FUNCTIONS_EDITING.debug(action + " removed from the " + GuiResolver.getFallbackGui() + " GUI, reason: supported only in the " + modeByAction.get(action));
        }
    }

    /**
     * Example: ASSIGN in the core client returns false, because only mobile is mapped; DELETE
     * returns true in any client, because it is unmapped.
     */
    public static boolean isSupportedIn(EditAction action, GuiClient mode) {
        if (!modeByAction.containsKey(action)) {
            // If no specific mode is specified, assume it is supported in all modes.
            return true;
        }
        return modeByAction.get(action) == mode;
    }

    /**
     * Uses the configured action's value(), lowercased. EDIT_BY_M therefore gives the same name as
     * EDIT.
     */
    public static String configName(EditAction action) {
        return action.getConfigAction().value().toLowerCase();
    }
}
