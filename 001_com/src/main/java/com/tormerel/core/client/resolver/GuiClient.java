/*
 * Enumerates the GUI clients and other request kinds the application tells apart, each with a
 * description for log output. Its factory methods turn project configuration values and plain
 * strings into constants, with differing strictness on unexpected input.
 */
package com.tormerel.core.client.resolver;

import com.tormerel.core.config.project.Client_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public enum GuiClient {
    flexflash("WebOffice flexible Adobe Flash client"),
    flexjs("WebOffice flexible Javascript client"),
    html("WebOffice TIBCO HTML client"),
    mobile("WebOffice mobile client"),
    core("WebOffice core HTML5 client"),
    umwebadmin("UserManagement Administration"),
    webauthor("WebOffice author"),
    adminbatch("WebOffice admin batch"),
    customxml("Custom XML request"),
    mapwidget("WebOffice map widget client"),
    synservice("WebOffice synservice API"),
    unknown("Unknown");

    public static final String FLEX_PREFIX = "flex";
    private static final String TIBCO_NAME = "tibco";

    private final String description;

    GuiClient(String description) {
        this.description = description;
    }

    /**
     * The trace check avoids building the message string when tracing is off.
     */
    public void traceMessage(String message) {
        if (Logs.GUI.isTraceEnabled()) {
            Logs.GUI.trace("GUI " + getDescription() + ": " + message);
        }
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }

    @Override
    public String toString() {
        return getName();
    }

    public boolean isNotMapWidget() {
        return this != mapwidget;
    }

    /**
     * Strict conversion: a null list throws IllegalArgumentException, and any value beyond the
     * five desktop clients throws the ThrowableUtil exception.
     */
    public static GuiClient fromClientList(Client_List list) {
        if (list == null)
            throw new IllegalArgumentException("Client_List argument is missing!");
        switch (list) {
            case HTML:
                return html;
            case FLEX:
                return flexflash;
            case FLEXJS:
                return flexjs;
            case MOBILE:
                return mobile;
            case CORE:
                return core;
            default:
                throw ThrowableUtil.create("Unsupported client (configured in the project): " + list.name());
        }
    }

    /**
     * Lenient counterpart of fromClientList: CORE and any unmapped value fall back to core instead
     * of throwing.
     */
    public static GuiClient fromDesktopConfig(SYNXML_Config config) {
        switch (config.getDefault_Desktop_Client()) {
            case HTML:
                return html;
            case FLEX:
                return flexflash;
            case FLEXJS:
                return flexjs;
            case MOBILE:
                return mobile;
            default:
                return core;
        }
    }

    /**
     * Matching is case-insensitive because the name is lowercased before valueOf and every
     * constant name is lowercase. For example, "FlexJS" gives flexjs and "Tibco" gives html. Blank
     * input and unknown names throw IllegalArgumentException.
     */
    public static GuiClient fromString(String name) {
        if (StringUtils.isBlank(name))
            throw new IllegalArgumentException("GUI argument is missing!");
        if (TIBCO_NAME.equalsIgnoreCase(name))
            return html;
        return valueOf(name.toLowerCase());
    }

}
