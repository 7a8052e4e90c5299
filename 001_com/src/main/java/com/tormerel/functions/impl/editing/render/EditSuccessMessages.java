/*
 * Maps an edit action to a fixed message key and resolves that key through `Messages` in the
 * requested language, giving a translated success text for that action.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.editing.action.EditAction;

/**
 * HIgh level util for generating translated success messages for digtizing or editing actions
 */
public class EditSuccessMessages {
    private EditSuccessMessages() {
    }

    /**
     * Gets the key from `successKey`, then looks it up in the given language.
     */
    public static String localizedSuccess(EditAction action, Language language) {
        return Messages.getInstance().getMessage(language, successKey(action), true);
    }

    /**
     * `COPY_FROM` and `COPY_FROM_TEMPLATE` share one key. Any action without a case yields "",
     * which is still passed to the lookup. A null action throws `NullPointerException`, as any
     * switch on a null enum does.
     */
    private static String successKey(EditAction action) {

        switch (action) {
            case EDIT:
                return "TOOLEDIT.SUCCESS.EDIT";
            case COPY:
                return "TOOLEDIT.SUCCESS.COPY";
            case CREATE:
                return "TOOLEDIT.SUCCESS.CREATE";
            case DELETE:
                return "TOOLEDIT.SUCCESS.DELETE";
            case SPLIT:
                return "TOOLEDIT.SUCCESS.SPLIT";
            case CUT___MULTI_PART:
                return "TOOLEDIT.SUCCESS.CUT_MP";
            case MERGE:
                return "TOOLEDIT.SUCCESS.MERGE";
            case MERGE___MULTI_PART:
                return "TOOLEDIT.SUCCESS.MERGE_MP";
            case EXPLODE___MULTI_PART:
                return "TOOLEDIT.SUCCESS.EXPLODE_MP";
            case COPY_FROM:
                return "TOOLEDIT.SUCCESS.COPYFROM";
            case COPY_FROM_TEMPLATE:
                return "TOOLEDIT.SUCCESS.COPYFROM";
            default:
                return "";
        }
    }

}
