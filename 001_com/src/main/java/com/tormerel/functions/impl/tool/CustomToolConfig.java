/*
 * Holds one custom tool's settings: its per-level configurations, call modes, display texts,
 * flags, name and tool base. All of them are set once by the protected constructor and exposed
 * through getters.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_ADVANCED_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_IDENTIFY_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_SKETCH_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_STATIC_Config;
import com.tormerel.core.config.project.Custom_Tool_Callmode_List;
import com.tormerel.core.config.project.Customtool_Simple_Level;
import com.tormerel.core.config.project.Externalapp_Call_Mode_List;
import com.tormerel.core.config.project.Tool_Base;

public class CustomToolConfig {

    private final CUSTOMTOOL_LEVEL_IDENTIFY_Config identifyConfig;
    private final CUSTOMTOOL_LEVEL_ADVANCED_Config advancedConfig;
    private final Customtool_Simple_Level simpleConfig;
    private final CUSTOMTOOL_LEVEL_STATIC_Config staticConfig;
    private final CUSTOMTOOL_LEVEL_SKETCH_Config sketchConfig;
    private final Custom_Tool_Callmode_List callModes;
    private final String label;
    private final Externalapp_Call_Mode_List externalCallModes;
    private final String tooltip;
    private final String description;
    /**
     * The flags are kept boxed, and the matching getters unbox them into primitive booleans.
     */
    private final Boolean enabled;
    private final Boolean visible;
    private final Boolean editable;
    private final String name;
    private final Tool_Base toolBase;

    /**
     * Stores every argument as given, with no checks, so nulls are accepted here and only matter
     * when a getter unboxes or dereferences them.
     */
    protected CustomToolConfig(CUSTOMTOOL_LEVEL_IDENTIFY_Config identifyConfig,
            CUSTOMTOOL_LEVEL_ADVANCED_Config advancedConfig, Customtool_Simple_Level simpleConfig,
            CUSTOMTOOL_LEVEL_STATIC_Config staticConfig, CUSTOMTOOL_LEVEL_SKETCH_Config sketchConfig,
            Custom_Tool_Callmode_List callModes, String label, Externalapp_Call_Mode_List externalCallModes, String tooltip,
            String description, Boolean enabled, Boolean visible, Boolean editable, String name, Tool_Base toolBase) {
        super();
        this.identifyConfig = identifyConfig;
        this.advancedConfig = advancedConfig;
        this.simpleConfig = simpleConfig;
        this.staticConfig = staticConfig;
        this.sketchConfig = sketchConfig;
        this.callModes = callModes;
        this.label = label;
        this.externalCallModes = externalCallModes;
        this.tooltip = tooltip;
        this.description = description;
        this.enabled = enabled;
        this.visible = visible;
        this.editable = editable;
        this.name = name;
        this.toolBase = toolBase;
    }

    public CUSTOMTOOL_LEVEL_IDENTIFY_Config getIdentifyConfig() {
        return identifyConfig;
    }

    public CUSTOMTOOL_LEVEL_ADVANCED_Config getAdvancedConfig() {
        return advancedConfig;
    }

    public Customtool_Simple_Level getSimpleConfig() {
        return simpleConfig;
    }

    public CUSTOMTOOL_LEVEL_STATIC_Config getStaticConfig() {
        return staticConfig;
    }

    public CUSTOMTOOL_LEVEL_SKETCH_Config getSketchConfig() {
        return sketchConfig;
    }

    public Custom_Tool_Callmode_List getCallModes() {
        return callModes;
    }

    public String getLabel() {
        return label;
    }

    public Externalapp_Call_Mode_List getExternalCallModes() {
        return externalCallModes;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Auto-unboxing means a config built with a null enabled flag throws NullPointerException
     * here; isVisible and isEditable behave the same way.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * This getter is package-private, unlike the others, so only classes in this package can read
     * the visibility flag.
     */
    boolean isVisible() {
        return visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getName() {
        return name;
    }

    /**
     * Dereferences toolBase, so a config created with a null tool base throws NullPointerException
     * here. The id is handed back untyped, as whatever getId_Tool_Base returns.
     */
    public Object getToolBaseId() {
        return toolBase.getId_Tool_Base();
    }
}
