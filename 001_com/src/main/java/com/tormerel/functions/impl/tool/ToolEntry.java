/*
 * Pairs a TOOL with its configuration, together with an optional priority and a toolbar visibility
 * flag. The factory rejects null arguments, returns null for disabled configurations (callers drop
 * these with addIgnoreNull), and builds a CustomToolEntry for custom and Baral configurations.
 * Equality and hashing depend only on the configuration id and the exact class.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ToolEntry {

    /**
     * Stays null until setPriority is called; null means the entry is not prioritized.
     */
    private Integer priority;
    private final TOOL tool;
    private final Tool_Base config;
    private final boolean visibleInToolbar;

    static ToolEntry create(TOOL tool, Tool_Base config) {
        return create(tool, config, true);
    }

    static ToolEntry create(TOOL tool, Tool_Base config, boolean visibleInToolbar) {
        if (tool == null) {
            throw new NullPointerException("function");
        }

        if (config == null) {
            throw new NullPointerException("configuration");
        }

        // Returning null instead of throwing lets catalog building simply skip disabled tools.
        if (!config.isUse()) {
            // disabled
            return null;
        }

        // custom tools and Baral tools are represented by a CustomToolEntry
        if (!(config instanceof Tool_Web_Integration_Customtool_ || config instanceof Tool_Baral_)) {
            return new ToolEntry(tool, config, visibleInToolbar);
        }
        return new CustomToolEntry(tool, config, visibleInToolbar);
    }

    /**
     * @param tool
     *            mandatory, the function
     * @param config
     *            mandatory, the configuration of this function
     * @param visibleInToolbar set to {@code false} to prevent the tool from showing in the toolbar during runtime
     */
    ToolEntry(TOOL tool, Tool_Base config, boolean visibleInToolbar) {
    	this.tool = tool;
    	this.config = config;
    	this.visibleInToolbar = visibleInToolbar;
    }

    void setPriority(int priority) {
        this.priority = new Integer(priority);
    }

    public Integer getPriority() {
        return this.priority;
    }

    /**
     * Convenient method
     *
     * @return true, if a priority is defined
     */
    public boolean isPrioritized() {
        return this.getPriority() != null;
    }

    public TOOL getTool() {
        return this.tool;
    }

    public Tool_Base getConfig() {
        return this.config;
    }

    public boolean isVisibleInToolbar() {
        return visibleInToolbar;
    }

    @Override
    public int hashCode() {

        HashCodeBuilder b = new HashCodeBuilder();
        // Only the configuration id is hashed, which matches equals, so entries with the same id
        // land in the same hash bucket.
        b.append(config.getId_Tool_Base());

        return b.hashCode();

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // The exact class is compared, so a ToolEntry and a CustomToolEntry with the same
        // configuration id are not equal.
        if (obj.getClass() != getClass()) {
            return false;
        }
        ToolEntry rhs = (ToolEntry) obj;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.config.getId_Tool_Base(), rhs.config.getId_Tool_Base());
        return builder.isEquals();

    }

    @Override
    public String toString() {
        // Produces the tool name, a space and the configuration id, with " (prio)" appended once a
        // priority is set.
        String str = this.tool.name() + " " + this.config.getId_Tool_Base();
        if (this.isPrioritized()) {
            str += " (prio)";
        }
        return str;
    }

}
