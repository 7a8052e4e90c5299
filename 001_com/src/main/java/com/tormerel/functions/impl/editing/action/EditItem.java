package com.tormerel.functions.impl.editing.action;

import com.tormerel.functions.impl.editing.data.editor.ExternalEditNotification;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One change done by an edit (features created, updated or deleted) together with the notification
 * that tells an external application which objects were changed and their key values.
 */
public class EditItem {

    /**
     * Both fields are set only in the constructor and never checked for null.
     */
    private final EditAction2 action;
    private final ExternalEditNotification notification;

    public EditItem(final EditAction2 action, final ExternalEditNotification notification) {
        this.action = action;
        this.notification = notification;
    }

    public EditAction2 getAction() {
        return action;
    }

    public ExternalEditNotification getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        // Short prefix style prints e.g. EditItem[action=CREATE,notification=...], with <null> for
        // a missing field.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("action", action);
        builder.append("notification", notification);
        return builder.toString();
    }
}
