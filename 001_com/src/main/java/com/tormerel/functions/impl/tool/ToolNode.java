package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Tree node holding tool entries; subclasses supply the child groups through findSubGroup and
 * iterateChildren.
 */
public abstract class ToolNode implements IToolGroup, Cloneable {

    /**
     * Default tool.
     */
    private ToolEntry defaultEntry;

    /**
     * Used and set for sub group types.
     */
    private EToolGroup group;

    /**
     * Entries belonging to this group.
     */
    protected HashSet<ToolEntry> entries;

    protected ToolNode(final EToolGroup group) {
        this.group = group;
        // Insertion-ordered set, so getFirstEntry returns the earliest added entry and copyTree
        // may cast its clone back to LinkedHashSet.
        entries = new LinkedHashSet<ToolEntry>();
    }

    /**
     * Finds the sub group of the given type.
     * 
     * @param group EToolGroup
     * @return ToolNode object or null
     */
    public abstract ToolNode findSubGroup(final EToolGroup group);

    /**
     * Returns default tool or null.
     * 
     * @return TOOL or null
     */
    public final TOOL getDefaultTool() {
        final ToolEntry entry = getDefaultEntry();
        if (entry == null) {
            return null;
        }
        return entry.getTool();
    }

    /**
     * Searches for specified {@link TOOL} instance recursive.
     * 
     * @param t {@link TOOL} to check
     * @return true if list of tools contains specified instance
     */
    @Override
    public final boolean containsRecursive(final IFunctionality t) {
        return containsRecursive(t, null);
    }

    @Override
    public final boolean containsRecursive(final IFunctionality t, final Boolean prio) {
        if (t == null) {
            return false;
        }
        if (!(t instanceof TOOL)) {
            throw new IllegalArgumentException("no TOOL instance");
        }
        // Only the one sub group matching the tool's own group is searched, and only at its direct
        // entries, not deeper.
        final ToolNode g = findSubGroup(((TOOL)t).getGroup());
        return contains(t, prio) || ((g != null) && g.contains(t, prio));
    }

    /**
     * 
     * @param f TOOL to check
     * @return true if list of tools contains specified instance
     */
    @Override
    public final boolean contains(final IFunctionality f) {
        return contains(f, null);
    }

    /**
     * 
     * @param f TOOL to check
     * @param prio priority (can be null for ALL)
     * @return true if the last matching entry matches the priority filter
     */
    @Override
    public boolean contains(final IFunctionality f, final Boolean prio) {
        if (entries == null) {
            return false;
        }
        boolean result = false;
        // No early exit: when several entries hold the same tool, the last one in iteration order
        // decides the priority match.
        for (final ToolEntry e : entries) {
            if (e.getTool() == f) {
                if (prio == null) {
                    result = true;
                } else {
                    result = prio == e.isPrioritized();
                }
            }
        }
        return result;
    }

    @Override
    public final boolean containsPrioTool() {
        for (final TOOL t : TOOL.values()) {
            if (contains(t, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an iterator for the implementor's children. May be null if no child groups are defined.
     * 
     * @return ToolNode iterator
     */
    protected abstract Iterator<? extends ToolNode> iterateChildren();

    protected final void addEntry(final ToolEntry e) {
        entries.add(e);
    }

    protected final void setDefaultEntry(final ToolEntry e) {
        if (e == null) {
            return;
        }
        // A default is kept only when its tool is reachable here or in the matching sub group;
        // otherwise the earlier default stays.
        if (containsRecursive(e.getTool())) {
            defaultEntry = e;
        }
    }

    /**
     * Remove and return the boolean status whether removing was successful.
     * 
     * @param f
     * @return boolean removed (status)
     */
    protected final boolean removeFunctionality(final IFunctionality f) {
        boolean removed = false;
        for (final Iterator<ToolEntry> i = entries.iterator(); i.hasNext();) {
            final ToolEntry e = i.next();
            if (e.getTool() == f) {
                i.remove();
                removed = true;
            }
        }
        final Iterator<? extends ToolNode> iter = iterateChildren();
        if (iter != null) {
            while (iter.hasNext()) {
                final ToolNode gsub = iter.next();
                // Every child is visited, so a tool is removed from the whole subtree, not only
                // from its first holder.
                removed |= gsub.removeFunctionality(f);
            }
        }
        return removed;
    }

    /**
     * Recursively removes given {@link TOOL} and empty {@link ToolNode}s.
     * 
     * @param f {@link TOOL} to remove
     * @return true if {@link TOOL} was removed at least once
     */
    public final boolean removeRecursive(final IFunctionality f) {
        boolean removed = false;
        // The children go first: removeFunctionality recurses, so a child that it emptied would no
        // longer report the tool here and would stay in the tree.
        final Iterator<? extends ToolNode> iter = iterateChildren();
        if (iter != null) {
            while (iter.hasNext()) {
                final ToolNode gsub = iter.next();
                if (gsub.removeFunctionality(f)) {
                    removed = true;
                    if (gsub.isEmpty()) {
                        iter.remove();
                    }
                    break;
                }
            }
        }
        if (removeFunctionality(f)) {
            removed = true;
        }
        return removed;
    }

    /**
     * Recursive search for specified {@link TOOL} entities.
     * 
     * @param t {@link TOOL} to discover
     * @param recursive true if also recursively
     * @return List of entries (can be empty, but not null)
     */
    public Collection<ToolEntry> findEntries(final TOOL t, final boolean recursive) {
        final List<ToolEntry> elist = new ArrayList<ToolEntry>();
        for (final ToolEntry e : entries) {
            if (e.getTool() == t) {
                elist.add(e);
            }
        }
        if (recursive) {
            final Iterator<? extends ToolNode> iter = iterateChildren();
            if (iter != null) {
                while (iter.hasNext()) {
                    final ToolNode gsub = iter.next();
                    elist.addAll(gsub.findEntries(t, recursive));
                }
            }
        }
        return elist;
    }

    /**
     * Searches non recursively for associated {@link Tool_Base} objects.
     * 
     * @param tb Tool_Base bean
     * @return {@link TOOL} or null
     */
    public TOOL findToolByBase(final Tool_Base tb) {
        return findToolByBase(tb, false);
    }

    /**
     * Searches for associated {@link Tool_Base} objects.
     * 
     * @param tb Tool_Base bean
     * @param recursive
     * @return {@link TOOL} or null
     */
    public TOOL findToolByBase(final Tool_Base tb, final boolean recursive) {
        for (final ToolEntry e : entries) {
            // Identity comparison: only the same Tool_Base instance matches, not an equal one.
            if (e.getConfig() == tb) {
                return e.getTool();
            }
        }
        if (recursive) {
            final Iterator<? extends ToolNode> iter = iterateChildren();
            if (iter != null) {
                while (iter.hasNext()) {
                    final ToolNode gsub = iter.next();
                    final TOOL t = gsub.findToolByBase(tb, recursive);
                    if (t != null) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns first entry of this instance or null.
     * 
     * @return ToolEntry or null
     */
    public final ToolEntry getFirstEntry() {
        if (CollectionUtils.isEmpty(entries)) {
            return null;
        }
        return entries.iterator().next();
    }

    /**
     * Tells whether this instance is empty.
     * 
     * @return true if all tool entries and all group children are empty respectively null
     */
    protected final boolean isEmpty() {
        if (!entries.isEmpty()) {
            return false;
        }
        final Iterator<? extends ToolNode> iter = iterateChildren();
        if (iter != null) {
            while (iter.hasNext()) {
                if (!iter.next().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public final int size() {
        return entries.size();
    }

    /**
     * 
     * @return ToolEntry object
     */
    public final ToolEntry getDefaultEntry() {
        return defaultEntry;
    }

    private void clearDefault() {
        defaultEntry = null;
    }

    @Override
    public final List<TOOL> getTools() {
        final List<TOOL> tools = new ArrayList<TOOL>();
        for (final TOOL t : TOOL.values()) {
            if (containsRecursive(t)) {
                tools.add(t);
            }
        }
        Collections.sort(tools, TOOL.getComparator());
        return tools;
    }

    /**
     * 
     * @return Collection<ToolEntry>
     */
    Collection<ToolEntry> entryCollection() {
        return entries;
    }

    /**
     * Returns an iterator for direct entries contained by this instance.
     * 
     * @return Iterator<ToolEntry>
     */
    final Iterator<ToolEntry> entryIterator() {
        return entries.iterator();
    }

    /**
     * Keeps only entries visible in the toolbar; children are filtered only if entries remain.
     */
    public void filterVisible() {
        for (final Iterator<ToolEntry> i = entries.iterator(); i.hasNext();) {
            final ToolEntry e = i.next();
            if (!e.isVisibleInToolbar()) {
                i.remove();
            }
        }
        if (CollectionUtils.isEmpty(entries)) {
            clearDefault();
        } else {
            final ToolEntry e = getDefaultEntry();
            if ((e != null) && entries.contains(e)) {
                // Re-checked through setDefaultEntry, so a default whose tool is no longer
                // reachable is kept rather than cleared.
                setDefaultEntry(e);
            } else {
                clearDefault();
            }
            // Children are filtered only when this node keeps entries; under an emptied node they
            // stay unfiltered.
            final Iterator<? extends ToolNode> iter = iterateChildren();
            if (iter != null) {
                while (iter.hasNext()) {
                    final ToolNode gsub = iter.next();
                    gsub.filterVisible();
                }
            }
        }
    }

    /**
     * Keeps only entries hidden in the toolbar; children are filtered only if entries remain.
     */
    public void filterHidden() {
        for (final Iterator<ToolEntry> i = entries.iterator(); i.hasNext();) {
            final ToolEntry e = i.next();
            if (e.isVisibleInToolbar()) {
                i.remove();
            }
        }
        if (CollectionUtils.isEmpty(entries)) {
            clearDefault();
        } else {
            final ToolEntry e = getDefaultEntry();
            if ((e != null) && entries.contains(e)) {
                setDefaultEntry(e);
            } else {
                clearDefault();
            }
            final Iterator<? extends ToolNode> iter = iterateChildren();
            if (iter != null) {
                while (iter.hasNext()) {
                    final ToolNode gsub = iter.next();
                    gsub.filterHidden();
                }
            }
        }
    }

    final String describe(final String sep) {
        final StringBuilder sb = new StringBuilder((group == null) ? "TOOLS" : group.toString());
        if (defaultEntry != null) {
            // Assumes the default entry always has a config; a null config throws here.
            sb.append(" (default: ").append(defaultEntry.getConfig().getId_Tool_Base()).append(")");
        }
        sb.append(" :: ").append(entries);
        final Iterator<? extends ToolNode> iter = iterateChildren();
        if (iter != null) {
            while (iter.hasNext()) {
                final ToolNode gsub = iter.next();
                sb.append(sep).append(gsub.describe(sep));
            }
        }
        return sb.toString();
    }

    /**
     * 
     * @return the copy
     */
    protected ToolNode copyTree() {
        ToolNode gcopy;
        try {
            // Shallow copy: child nodes and the ToolEntry objects are shared with the original,
            // only the entry set is new.
            gcopy = (ToolNode)super.clone();
            // Safe cast only because the constructor always creates a LinkedHashSet; assigning
            // another HashSet to entries would break it.
            final LinkedHashSet<ToolEntry> ecopy = (LinkedHashSet<ToolEntry>)entries.clone();
            gcopy.entries = ecopy;
        } catch (final CloneNotSupportedException e) {
            throw UncheckedException.newMessageBuilder(e.toString());
        }
        return gcopy;
    }

    @Override
    public final String toString() {
        return describe(FileUtil.LINE_SEPARATOR);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyTree();
    }

    @Override
    public IFunctionality getDefault() {
        return getDefaultTool();
    }

    @Override
    public IToolGroup getToolGroup(EToolGroup group) {
        return findSubGroup(group);
    }
}
