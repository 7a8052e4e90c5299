/*
 * A display name paired with a changeable on/off flag. Its identifier is a UID generated per
 * instance, so two toggles with the same name and state still have different identifiers.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.core.util.Identifiable;
import com.tormerel.util.StringUtil;

public class NamedToggle implements Identifiable {

    private final String uid = StringUtil.createUID();
    private final String displayName;
    private boolean enabled;

    @Override
    public String getIdentifier() {
        return uid;
    }

    public NamedToggle(String displayName, boolean enabled) {
        this.displayName = displayName;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
