/*
 * Interned reference to a session registry that also collects the project groups attached to it.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.sessionmanagement.SessionRegistry;

import java.util.ArrayList;
import java.util.List;

public class SessionGroup extends ReferenceCache<SessionRegistry> {
    private final List<SessionProjectGroup> groups = new ArrayList<>();

    protected SessionGroup() {
    }


    /**
     * Adds a group only once, judged by equals, meaning the same class and identifier.
     */
    void addGroup(SessionProjectGroup group) {
        if (!groups.contains(group)) {
            this.groups.add(group);
        }
    }

    @Override
    protected Class<SessionRegistry> getType() {
        return SessionRegistry.class;
    }
}
