package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_baral_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_baral_", propOrder = {
    "customtool_LEVEL_IDENTIFY",
    "customtool_LEVEL_ADVANCED",
    "customtool_LEVEL_SIMPLE",
    "customtool_LEVEL_STATIC"
})
@XmlSeeAlso({
    // Listing these subclasses here lets JAXB know them when the context is built from this type,
    // so an instance of any of them in a field typed as this class (or a supertype) marshals with
    // its xsi:type instead of being cut down to this class.
    TOOL_WEB_CODI_SAVE_SKETCH_Config.class,
    TOOL_WEB_CODI_LOAD_SKETCH_Config.class,
    TOOL_WEB_CODI_CALCULATE_LENGTH_Config.class,
    TOOL_WEB_CODI_CALCULATE_AREA_Config.class,
    TOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config.class,
    TOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config.class,
    TOOL_WEB_CODI_CONSTRUCTION_LINE_Config.class,
    TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config.class,
    TOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config.class,
    TOOL_WEB_CODI_CREATE_CIRCLE_Config.class,
    TOOL_WEB_CODI_CREATE_TEXT_Config.class,
    TOOL_WEB_CODI_CREATE_RECTANGLE_Config.class,
    TOOL_WEB_CODI_CREATE_AREA_Config.class,
    TOOL_WEB_CODI_CREATE_LINE_Config.class,
    TOOL_WEB_CODI_CREATE_SYMBOL_Config.class,
    TOOL_WEB_CODI_DESELECT_Config.class,
    TOOL_WEB_CODI_SELECT_Config.class,
    TOOL_WEB_CODI_IDENTIFY_Config.class,
    TOOL_WEB_CODI_OPTIONS_Config.class,
    TOOL_UT_SERVER_PARCELQUERY_Config.class,
    TOOL_UT_SERVER_ADDRESSQUERY_Config.class,
    TOOL_UT_SERVER_NETTRACE_Config.class,
    TOOL_UT_SERVER_OBJECTQUERY_Config.class,
    TOOL_UT_SERVER_OBJECTLISTS_Config.class,
    TOOL_UT_SERVER_OBJECTMGMR_Config.class,
    TOOL_UT_SERVER_EDITMGMR_Config.class,
    TOOL_UT_SERVER_SELECTION_RECTANGLE_Config.class,
    TOOL_UT_SERVER_OBJECTINFO_Config.class
})
public class Tool_Baral_
    extends Tool_Base_Standard
    implements Serializable
{

    // Every class in this family uses the same serialVersionUID, so changing the fields here
    // without changing it lets old serialized forms load with missing or default fields.
    private final static long serialVersionUID = 44441L;
    // The element names are upper case while the Java fields are mixed case, so renaming a field
    // is safe for XML only while this annotation keeps the name; the propOrder above must name the
    // field, not the element.
    @XmlElement(name = "CUSTOMTOOL_LEVEL_IDENTIFY")
    protected CUSTOMTOOL_LEVEL_IDENTIFY_Config customtool_LEVEL_IDENTIFY;
    // Each of the four CUSTOMTOOL_LEVEL_* elements is optional and stays null when absent. No
    // getter below substitutes a value for them.
    @XmlElement(name = "CUSTOMTOOL_LEVEL_ADVANCED")
    protected CUSTOMTOOL_LEVEL_ADVANCED_Config customtool_LEVEL_ADVANCED;
    // Unlike the other three, this element binds to Customtool_Simple_Level, whose name does not
    // follow the _Config pattern.
    @XmlElement(name = "CUSTOMTOOL_LEVEL_SIMPLE")
    protected Customtool_Simple_Level customtool_LEVEL_SIMPLE;
    @XmlElement(name = "CUSTOMTOOL_LEVEL_STATIC")
    protected CUSTOMTOOL_LEVEL_STATIC_Config customtool_LEVEL_STATIC;
    // The attributes below are all optional in the XML; an absent one stays null, and several
    // getters turn that null into a default.
    @XmlAttribute(name = "tool_callmode")
    protected Custom_Tool_Callmode_List tool_Callmode;
    // unload_callback has no default, so its getter returns null when the attribute is missing.
    @XmlAttribute(name = "unload_callback")
    protected String unload_Callback;
    @XmlAttribute(name = "call_mode")
    protected Externalapp_Call_Mode_List call_Mode;
    // externappurl_communication has no default either and reads back as null when absent.
    @XmlAttribute(name = "externappurl_communication")
    protected String externappurl_Communication;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    // This flag is read on its own by its getter. Nothing in this class ties it to
    // provide_usercontext.
    @XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
    protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;
    @XmlAttribute(name = "show_in_gui")
    protected Custom_Tool_Client_List show_In_Gui;

    /**
     * Gets the value of the customtool_LEVEL_IDENTIFY property.
     * 
     * @return
     *     possible object is
     *     {@link CUSTOMTOOL_LEVEL_IDENTIFY_Config }
     *     
     */
    public CUSTOMTOOL_LEVEL_IDENTIFY_Config getCUSTOMTOOL_LEVEL_IDENTIFY() {
        // Access is by field, so these upper-case getter names have no effect on the XML. The
        // element name comes from the annotation on the field.
        return customtool_LEVEL_IDENTIFY;
    }

    /**
     * Sets the value of the customtool_LEVEL_IDENTIFY property.
     * 
     * @param value
     *     allowed object is
     *     {@link CUSTOMTOOL_LEVEL_IDENTIFY_Config }
     *     
     */
    public void setCUSTOMTOOL_LEVEL_IDENTIFY(CUSTOMTOOL_LEVEL_IDENTIFY_Config value) {
        // Setting null removes the element from the next marshalled output.
        this.customtool_LEVEL_IDENTIFY = value;
    }

    /**
     * Gets the value of the customtool_LEVEL_ADVANCED property.
     * 
     * @return
     *     possible object is
     *     {@link CUSTOMTOOL_LEVEL_ADVANCED_Config }
     *     
     */
    public CUSTOMTOOL_LEVEL_ADVANCED_Config getCUSTOMTOOL_LEVEL_ADVANCED() {
        return customtool_LEVEL_ADVANCED;
    }

    /**
     * Sets the value of the customtool_LEVEL_ADVANCED property.
     * 
     * @param value
     *     allowed object is
     *     {@link CUSTOMTOOL_LEVEL_ADVANCED_Config }
     *     
     */
    public void setCUSTOMTOOL_LEVEL_ADVANCED(CUSTOMTOOL_LEVEL_ADVANCED_Config value) {
        this.customtool_LEVEL_ADVANCED = value;
    }

    /**
     * Gets the value of the customtool_LEVEL_SIMPLE property.
     * 
     * @return
     *     possible object is
     *     {@link Customtool_Simple_Level }
     *     
     */
    public Customtool_Simple_Level getCUSTOMTOOL_LEVEL_SIMPLE() {
        return customtool_LEVEL_SIMPLE;
    }

    /**
     * Sets the value of the customtool_LEVEL_SIMPLE property.
     * 
     * @param value
     *     allowed object is
     *     {@link Customtool_Simple_Level }
     *     
     */
    public void setCUSTOMTOOL_LEVEL_SIMPLE(Customtool_Simple_Level value) {
        this.customtool_LEVEL_SIMPLE = value;
    }

    /**
     * Gets the value of the customtool_LEVEL_STATIC property.
     * 
     * @return
     *     possible object is
     *     {@link CUSTOMTOOL_LEVEL_STATIC_Config }
     *     
     */
    public CUSTOMTOOL_LEVEL_STATIC_Config getCUSTOMTOOL_LEVEL_STATIC() {
        return customtool_LEVEL_STATIC;
    }

    /**
     * Sets the value of the customtool_LEVEL_STATIC property.
     * 
     * @param value
     *     allowed object is
     *     {@link CUSTOMTOOL_LEVEL_STATIC_Config }
     *     
     */
    public void setCUSTOMTOOL_LEVEL_STATIC(CUSTOMTOOL_LEVEL_STATIC_Config value) {
        this.customtool_LEVEL_STATIC = value;
    }

    /**
     * Gets the value of the tool_Callmode property.
     * 
     * @return
     *     possible object is
     *     {@link Custom_Tool_Callmode_List }
     *     
     */
    public Custom_Tool_Callmode_List getTool_Callmode() {
        // An absent tool_callmode reads as JAVA_SCRIPT, but the field stays null, so marshalling
        // again leaves the attribute out rather than writing the default.
        if (tool_Callmode == null) {
            return Custom_Tool_Callmode_List.JAVA_SCRIPT;
        } else {
            return tool_Callmode;
        }
    }

    /**
     * Sets the value of the tool_Callmode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Custom_Tool_Callmode_List }
     *     
     */
    public void setTool_Callmode(Custom_Tool_Callmode_List value) {
        // Passing null returns the getter to JAVA_SCRIPT and leaves tool_callmode out of the
        // output.
        this.tool_Callmode = value;
    }

    /**
     * Gets the value of the unload_Callback property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnload_Callback() {
        // May return null, because no default is applied.
        return unload_Callback;
    }

    /**
     * Sets the value of the unload_Callback property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnload_Callback(String value) {
        this.unload_Callback = value;
    }

    /**
     * Gets the value of the call_Mode property.
     * 
     * @return
     *     possible object is
     *     {@link Externalapp_Call_Mode_List }
     *     
     */
    public Externalapp_Call_Mode_List getCall_Mode() {
        // An absent call_mode reads as HTTP___GET; the field is not set, so the XML output still
        // leaves the attribute out.
        if (call_Mode == null) {
            return Externalapp_Call_Mode_List.HTTP___GET;
        } else {
            return call_Mode;
        }
    }

    /**
     * Sets the value of the call_Mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Externalapp_Call_Mode_List }
     *     
     */
    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        // Passing null makes the getter report HTTP___GET again and drops call_mode from the
        // output.
        this.call_Mode = value;
    }

    /**
     * Gets the value of the externappurl_Communication property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternappurl_Communication() {
        // May return null when the attribute is absent.
        return externappurl_Communication;
    }

    /**
     * Sets the value of the externappurl_Communication property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternappurl_Communication(String value) {
        this.externappurl_Communication = value;
    }

    /**
     * Gets the value of the provide_Usercontext property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isProvide_Usercontext() {
        // A missing provide_usercontext means false; returning the primitive also avoids an
        // unboxing NullPointerException at the call site.
        if (provide_Usercontext == null) {
            return false;
        } else {
            return provide_Usercontext;
        }
    }

    /**
     * Sets the value of the provide_Usercontext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setProvide_Usercontext(Boolean value) {
        // Setting null turns the reading back to false and omits the attribute on output.
        this.provide_Usercontext = value;
    }

    /**
     * Gets the value of the provide_Usercontext_As_Authorization_Basic_Header_Field property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isProvide_Usercontext_As_Authorization_Basic_Header_Field() {
        // A missing flag means false, so the Basic header route is off unless the XML turns it on.
        if (provide_Usercontext_As_Authorization_Basic_Header_Field == null) {
            return false;
        } else {
            return provide_Usercontext_As_Authorization_Basic_Header_Field;
        }
    }

    /**
     * Sets the value of the provide_Usercontext_As_Authorization_Basic_Header_Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setProvide_Usercontext_As_Authorization_Basic_Header_Field(Boolean value) {
        // Setting null turns the reading back to false and leaves the attribute out of the XML.
        this.provide_Usercontext_As_Authorization_Basic_Header_Field = value;
    }

    /**
     * Gets the value of the show_In_Gui property.
     * 
     * @return
     *     possible object is
     *     {@link Custom_Tool_Client_List }
     *     
     */
    public Custom_Tool_Client_List getShow_In_Gui() {
        // A missing show_in_gui reads as DESKTOP___CLIENTS___ONLY; only an explicit value puts the
        // tool in other clients.
        if (show_In_Gui == null) {
            return Custom_Tool_Client_List.DESKTOP___CLIENTS___ONLY;
        } else {
            return show_In_Gui;
        }
    }

    /**
     * Sets the value of the show_In_Gui property.
     * 
     * @param value
     *     allowed object is
     *     {@link Custom_Tool_Client_List }
     *     
     */
    public void setShow_In_Gui(Custom_Tool_Client_List value) {
        // Passing null puts the reading back to DESKTOP___CLIENTS___ONLY and omits show_in_gui on
        // output.
        this.show_In_Gui = value;
    }

}
