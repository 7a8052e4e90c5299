/*
 * A mutable tree of arbitrary values in which each node knows its parent and keeps its children in
 * insertion order. Iterating a node walks only its direct children. addChild sets the parent link,
 * while removeLastChild only takes the node out of the list. toString prints the node's value and
 * then each child's text on new lines, indented by depth.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.file.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TreeNode implements Iterable<TreeNode> {

    private static final String EMPTY_VALUE = "";

    /**
     * Starts as an empty string so toString works on a fresh node; a null value makes toString
     * throw NullPointerException.
     */
    private Object value = EMPTY_VALUE;

    private TreeNode parent = null;

    private final List<TreeNode> children = new ArrayList<>();

    public void setValue(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * Counts parent links up to the root, so the root has depth 0.
     */
    public int getDepth() {
        int i = 0;
        TreeNode node = parent;
        while (node != null) {
            node = node.parent;
            i++;
        }
        return i;
    }

    public void addChild(final TreeNode node) {
        // The node is relinked here but not removed from a previous parent's list.
        node.parent = this;
        children.add(node);
    }

    public TreeNode addNewChild() {
        TreeNode result = new TreeNode();
        addChild(result);
        return result;
    }

    public TreeNode removeLastChild() {
        // Throws IndexOutOfBoundsException on a node with no children. The removed node keeps its
        // parent link.
        return children.remove(children.size() - 1);
    }

    @Override
    public Iterator<TreeNode> iterator() {
        return children.iterator();
    }

    @Override
    public String toString() {
        TreeNode node = this;
        int i = 0;
        while (node.getParent() != null) {
            node = node.getParent();
            i++;
        }
        char[] ca = new char[i * 2];
        Arrays.fill(ca, ' ');
        StringBuilder sb = new StringBuilder();
        sb.append(ca).append(getValue().toString());
        // Each child's text already starts with its own depth indent, and this node's indent is
        // added in front again. Under a root, a child therefore gets 2 spaces and a grandchild 6.
        for (Object s : children) {
            sb.append(FileUtil.LINE_SEPARATOR)
                    .append(ca).append(s.toString());
        }
        return sb.toString();
    }

}
