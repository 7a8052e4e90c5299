package com.tormerel.functions.impl.tool;

import java.util.List;

/**
 * Interface for groups of functionalities like {@link IToolGroup}.
 * 
 */
public interface IToolGroup {

    /**
     * Finds and returns a {@link IToolGroup} instance with specified {@link EToolGroup}.
     * 
     * @param group EToolGroup to search for
     * @return IToolGroup instance, or null
     */
    public IToolGroup getToolGroup(EToolGroup group);

    /**
     * Returns default instance or null.
     * 
     * @return IFunctionality instance or null
     */
    public IFunctionality getDefault();

    /**
     * 
     * @param f IFunctionality to check
     * @return true if list of functionalities contains specified instance
     */
    public boolean contains(IFunctionality f);

    /**
     * 
     * @param f IFunctionality to check
     * @param prio priority (can be null for ALL)
     * @return true if list of functionalities contains specified instance and priority filter matches
     */
    public boolean contains(IFunctionality f, Boolean prio);

    /**
     * Searches for specified {@link IFunctionality} instance recursive.
     * 
     * @param f {@link IFunctionality} to check
     * @return true if list of functionalities contains specified instance
     */
    public boolean containsRecursive(IFunctionality f);

    /**
     * Searches for specified {@link IFunctionality} instance recursive.
     * 
     * @param f {@link IFunctionality} to check
     * @param prio priority (can be null for ALL)
     * @return true if list of functionalities contains specified instance and priority filter matches
     */
    public boolean containsRecursive(IFunctionality f, Boolean prio);

    /**
     * Checks whether group of {@link IFunctionality} contains a prioritized entry.
     * 
     * @return true if list of functionalities contains a functionality entry marked as prio
     */
    public boolean containsPrioTool();

    /**
     * Collects and returns tools for recursive search.
     * 
     * @return List that can be empty.
     */
    public List<TOOL> getTools();
}
