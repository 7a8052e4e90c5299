package com.tormerel.gui.eventandlistener;

import org.springframework.context.ApplicationEvent;

/**
 * Spring event published for module close in GUI.
 */
public class GuiModuleCloseEvent extends ApplicationEvent {

    /** generated '{@value}'. */
    private static final long serialVersionUID = -5745514443787148117L;

    private final ModuleCloseData data;

    /**
     * The source is the publisher; data is kept as given and is not checked for null.
     */
    public GuiModuleCloseEvent(Object source, ModuleCloseData data) {
        super(source);
        this.data = data;
    }

    /**
     * @return full data
     */
    public ModuleCloseData getData() {
        return data;
    }
}
