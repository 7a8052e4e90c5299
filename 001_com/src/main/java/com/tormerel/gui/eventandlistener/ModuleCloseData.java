package com.tormerel.gui.eventandlistener;

import com.tormerel.core.authorization.users.User;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Data class for {@link GuiModuleCloseEvent} to provide data to {@link GuiModuleEventListener}.
 */
public class ModuleCloseData {

    private final User user;
    private final String message;

    /**
     * @param user user who closed the module
     * @param message information on closed module
     */
    public ModuleCloseData(User user, String message) {
        this.user = user;
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Short prefix style gives class name and values, e.g. ModuleCloseData[u1,closed]; a null user
     * makes this throw.
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        b.append(user.getIdentifier());
        b.append(message);
        return b.toString();
    }
}
