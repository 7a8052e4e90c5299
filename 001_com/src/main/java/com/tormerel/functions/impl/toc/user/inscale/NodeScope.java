package com.tormerel.functions.impl.toc.user.inscale;

/**
 * Scope of a node.
 */
public enum NodeScope {
    /**
     * This node only.
     */
    THIS_NODE_ONLY,
    /**
     * This node and parent nodes.
     */
    THIS_NODE_AND_PARENT_NODES
}
