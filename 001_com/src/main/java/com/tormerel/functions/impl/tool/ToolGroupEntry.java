package com.tormerel.functions.impl.tool;

import java.util.Iterator;
import java.util.List;

/**
 * Models the subsection of the toolbar which is of the type {@link EToolGroup}.
 * <p>
 * Instances of this class are only created, if there was configured a group for
 * a specific {@link EToolGroup group} and there is a {@link ToolEntry} available.
 */
public class ToolGroupEntry extends PrioritizedToolGroup {

    public static ToolGroupEntry create(EToolGroup group, List<ToolEntry> tools) {
        ToolGroupEntry entry = new ToolGroupEntry(tools, group);
        // Returns null when every tool was disabled, so a group always holds at least one entry,
        // which belongsTo relies on.
        if (entry.isEmpty()) {
            return null;
        }

        return entry;
    }

    /**
     * @param tools
     *            not null
     * @param group
     *            not null
     */
    private ToolGroupEntry(List<ToolEntry> tools, EToolGroup group) {
        super(tools, group);
    }

    public PrioritizedToolGroup findSubgroup(EToolGroup subgroup) {
        return null;
    }

    @Override
    protected Iterator<? extends PrioritizedToolGroup> iterateChildren() {
        return null;
    }

    boolean belongsTo(EToolGroup group) {
        // Group identity comes from the first entry's TOOL group, not from the group argument
        // given to create.
        return this.getFirstEntry().getTool().getGroup() == group;
    }

    @Override
    public ToolNode findSubGroup(EToolGroup subgroup) {
        return this.findSubgroup(subgroup);
    }

    @Override
    public IToolGroup getToolGroup(EToolGroup group) {
        return this.findSubgroup(group);
    }
}
