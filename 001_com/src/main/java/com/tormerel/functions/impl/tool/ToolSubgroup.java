/*
 * Holds the authorized part of one ToolGroupEntry as a leaf group with no nested groups. The
 * factory returns null when no tool of the source group is authorized, which AuthorizedToolCatalog
 * checks before using the result.
 */
package com.tormerel.functions.impl.tool;

import java.util.Iterator;
import java.util.Set;

/**
 * Instances of this class model a group holding the authorized tools of a
 * {@link ToolGroupEntry}.
 */
public final class ToolSubgroup extends ClientFilteredToolGroup {

    private ToolSubgroup(ToolGroupEntry toolgroup, Set<TOOL> alwaysTools, EToolGroup group) {
        super(toolgroup, alwaysTools, group);
    }

    public static ToolSubgroup create(ToolGroupEntry toolgroup, Set<TOOL> alwaysTools, EToolGroup group) {
        ToolSubgroup thisGroup = new ToolSubgroup(toolgroup, alwaysTools, group);

        if (thisGroup.isEmpty()) {
            return null;
        }

        return thisGroup;
    }

    /**
     * A null iterator means the group has no children; callers such as collectAllTools check for
     * null.
     */
    @Override
    protected Iterator<? extends ToolSubgroup> iterateChildren() {
        // no nested groups
        return null;
    }

    /**
     * Always null, since a subgroup never contains another group.
     */
    public ToolSubgroup findChild(EToolGroup child) {
        return null;
    }

    @Override
    public ToolNode findSubGroup(EToolGroup subgroup) {
        return this.findChild(subgroup);
    }

    @Override
    public IToolGroup getToolGroup(EToolGroup group) {
        return this.findChild(group);
    }
}
