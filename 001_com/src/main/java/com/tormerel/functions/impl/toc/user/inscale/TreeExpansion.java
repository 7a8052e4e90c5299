package com.tormerel.functions.impl.toc.user.inscale;

/**
 * Expansion status of a tree.
 */
public enum TreeExpansion {

    /**
     * Get everything COLLAPSED.
     */
    NONE(false, false),
    /**
     * Get the PARENT node expanded, but no children.
     */
    PARTIAL_FLAT(true, false),
    /**
     * Get the PARENT node expanded and ALL subsequent nodes.
     */
    PARTIAL_TREE(true, true),
    /**
     * Get ALL subsequent nodes expanded.
     */
    FULL_TREE(false, true);

    /**
     * The two flags split the four constants: partial marks the parent node as expanded, tree
     * marks all subsequent nodes as expanded, and NONE clears both.
     */
    private final boolean partial;

    private final boolean tree;

    private TreeExpansion(boolean part, boolean t) {
        this.partial = part;
        this.tree = t;
    }

    public boolean isPartial() {
        return partial;
    }

    /**
     * @see #isPartial()
     */
    public boolean isTree() {
        return tree;
    }
}
