/*
 * Builds the routing dialog and fills its profile select box with one XML record for each enabled
 * routing profile in the network-analysis config. Each record carries the profile id, an
 * XML-escaped alias and a syn_routingoptions attribute. That attribute holds a script-style object
 * literal whose options array joins the restriction parameters from restrictionOptions with the
 * stop options from stopsOptions. Both helpers collect their entries through appendOption, which
 * writes one object per option, and quote, which turns void text into null. The selected value is
 * the configured default profile when it names an enabled profile, and otherwise the first enabled
 * one.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.ROUTING_PARAMETER_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICTIONS_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICTION_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_SEQUENCE_Config;
import com.tormerel.core.config.project.Routing_Parameter_Control_Type_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * intializes the JavaScript-Tool.
 * 
 * 
 */
public class RoutingToolComponent extends
        ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {	
  private static final long serialVersionUID = -5649230242469787274L;

  @Override
  public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client argumentObj,
          DynamicGuiPropertyHandler context)
  {
    final ProjectSession session = ProjectSession.getCurrent();
    final ComponentRenderer renderer = TibcoRenderer
            .render( DialogTemplate.TOOL_ROUTING );
    // get routing profiles
    final NETWORK_ANALYSIS_ROUTE_Config networkConfig = session.getProject()
            .getConfig(
                    NETWORK_ANALYSIS_ROUTE_Config.class );
    // When no profiles section is configured, the select box keeps whatever the template holds.
    if (networkConfig.getROUTING_PROFILES() != null) {
      
      // configure "routing_profiles_select"
      final Object_GUI routingProfilesGui = renderer.findObject( "routing_profiles_select" );
      String options = "<data jsxid=\"jsxroot\">";
      String defaultId = "";
      // Holds only the ids of enabled profiles, so a configured default that points at a disabled
      // or unknown profile can be detected below.
      List<String> validDefaultIds = new ArrayList<String>();
      for (ROUTING_PROFILE_Config profile : networkConfig.getROUTING_PROFILES()
              .getROUTING_PROFILES())
      {
        if (profile.isDisabled())
          continue;
        String tibcoRelevantProfileId = profile.getRouting_Profile_Id();
        // Only the first enabled profile sets defaultId; if every profile is disabled it stays the
        // empty string and the select box gets a data element with no records.
        if (defaultId.equals( "" ))
          defaultId = tibcoRelevantProfileId; // select first one by default
        validDefaultIds.add( tibcoRelevantProfileId );
        String tibcoRelevantProfileAlias = TextUtil2.escapeXml( profile
                .getRouting_Profile_Alias() );
        String restrictionsOptions = restrictionOptions( profile );
        String stopsOptions = stopsOptions( profile );
        // The option string is a script-style object literal; quotes are written as &quot; because
        // it sits inside a double-quoted XML attribute. Example: { id: &quot;p1&quot;, options: [
        // ... ]}.
        String currentOption = "{ ";
        currentOption += "id: &quot;" + tibcoRelevantProfileId + "&quot;, ";
        currentOption += "options: [ ";
        if (!Objects.isVoid( restrictionsOptions ))
          currentOption += restrictionsOptions;
        // A comma is added only when both parts are non-void; for example, restrictions alone give
        // options: [ { ... }] and both parts give options: [ { ... },{ ... }].
        if (!(Objects.isVoid( restrictionsOptions )
                || Objects.isVoid( stopsOptions )
                ))
          currentOption += ",";
        if (!Objects.isVoid( stopsOptions ))
          currentOption += stopsOptions;
        currentOption += "]";
        currentOption += "}";
        // currentOption can sit inside this double-quoted attribute because every quote in it is
        // written as &quot;, both here and in quote().
        options += "<record jsxid=\"" + tibcoRelevantProfileId + "\" jsxtext=\"" + tibcoRelevantProfileAlias
                + "\" syn_routingoptions=\"" + currentOption + "\"/>";
        }
      options += "</data>";
      routingProfilesGui.getStrings().setJsxxml( options );
      String defaultProfileFromConfig = networkConfig.getROUTING_PROFILES()
              .getRef_Routing_Profile();
      // A void configured default falls back silently to the first enabled profile; an unknown or
      // disabled one falls back as well but logs a config warning first.
      if (Objects.isVoid( defaultProfileFromConfig )) {
        defaultProfileFromConfig = defaultId;
      }
      else {
        if (!validDefaultIds.contains( defaultProfileFromConfig )) {
          ThrowableUtil.logWarning( Logs.CONFIG, "The default routing profile value '" + defaultProfileFromConfig
                  + "' is not valid. Either no profile with this id exists, or that profile has been disabled. " +
                          "The first valid profile entry ('" + defaultId + "') will be selected instead.", null );
          defaultProfileFromConfig = defaultId;
        }
      }
      // If no profile is enabled, defaultId is empty, and that empty string becomes the selected
      // value.
      routingProfilesGui.getStrings().setJsxvalue( defaultProfileFromConfig );
    }
    return renderer;
  }

  /**
   * Builds the comma-separated option objects for a profile's restriction parameters and returns
   * an empty string when the profile has no restrictions or every parameter is skipped. Each
   * option id joins the restriction attribute name and the parameter name with @, as in
   * attr@param. The control type is lower-cased to give the option type, and the list values and
   * default value are passed on to be quoted.
   */
  private static String restrictionOptions( final ROUTING_PROFILE_Config profileConfig )
  {
    final StringBuffer optionBuf = new StringBuffer();
    final ROUTING_RESTRICTIONS_Config restrictionConfigs = profileConfig.getROUTING_RESTRICTIONS();
    if (restrictionConfigs != null) {
      for (final ROUTING_RESTRICTION_Config restrictionConfig : restrictionConfigs
              .getROUTING_RESTRICTIONS())
      {
        // A restriction without parameters adds no option.
        if (Objects.isVoid( restrictionConfig.getROUTING_PARAMETERS() ))
          continue;
        for (final ROUTING_PARAMETER_Config parameter : restrictionConfig
                .getROUTING_PARAMETERS().getROUTING_PARAMETERS())
        {
          // Parameters whose control type is NONE get no control in the dialog and so no option
          // entry.
          if (Routing_Parameter_Control_Type_List.NONE == parameter.getControl_Type())
            continue;
          appendOption( optionBuf,
                  restrictionConfig.getRestrictionAttributeName() + "@" + parameter.getName(),
                  TextUtil2.escapeXml( parameter.getParameter_Note() ),
                  String.valueOf( parameter.getControl_Type() ).toLowerCase(),
                  "",
                  parameter.getListvalues(),
                  parameter.getDefault_Value()
                  );
        }
      }
    }
    return optionBuf.toString();
  }

  /**
   * Builds the option objects for the four stop settings in a fixed order: find best sequence,
   * preserve first stop, preserve last stop, return to first stop. Each setting is added only when
   * its config exists and its show-in-GUI flag is Boolean.TRUE, so a null flag counts as hidden.
   * Each becomes a checkbox whose alias and tip are messages translated into the current language,
   * and whose value is "true" or "false", with a null default giving "false".
   */
  private static String stopsOptions( final ROUTING_PROFILE_Config profileConfig )
  {
    final Messages translation = Messages.getInstance();
    final Language language = Language.getCurrent();
    final StringBuffer optionBuf = new StringBuffer();
    final ROUTING_STOPS_OPTIONS_Config stopsConfig = profileConfig.getROUTING_STOPS_OPTIONS();
    if (stopsConfig != null) {
      final ROUTING_STOPS_OPTIONS_SEQUENCE_Config findBestSequenceConfig = stopsConfig
              .getROUTING_STOPS_OPTIONS_SEQUENCE();
      if (findBestSequenceConfig != null
              && Boolean.TRUE.equals( findBestSequenceConfig.isShow_In_Gui() ))
      {
        appendOption(
                optionBuf,
                "findBestSequence",
                translation.getMessage( language, "ROUTING.OPTION.FINDBESTSEQUENCE", true ),
                "checkbox",
                translation.getMessage( language, "ROUTING.TIP.FINDBESTSEQUENCE", true ),
                null,
                String.valueOf( Boolean.TRUE.equals( findBestSequenceConfig
                        .isShow_In_Gui_Default_Value() ) )
                );
      }
      final ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config preserveFirstStopConfig = stopsConfig
              .getROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP();
      if (preserveFirstStopConfig != null
              && Boolean.TRUE.equals( preserveFirstStopConfig.isShow_In_Gui() ))
      {
        appendOption(
                optionBuf,
                "preserveFirstStop",
                translation.getMessage( language, "ROUTING.OPTION.PRESERVEFIRSTSTOP", true ),
                "checkbox",
                translation.getMessage( language, "ROUTING.TIP.PRESERVEFIRSTSTOP", true ),
                null,
                String.valueOf( Boolean.TRUE.equals( preserveFirstStopConfig
                        .isShow_In_Gui_Default_Value() ) )
                );
      }
      final ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config preserveLastStopConfig = stopsConfig
              .getROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP();
      if (preserveLastStopConfig != null
              && Boolean.TRUE.equals( preserveLastStopConfig.isShow_In_Gui() ))
      {
        appendOption(
                optionBuf,
                "preserveLastStop",
                translation.getMessage( language, "ROUTING.OPTION.PRESERVELASTSTOP", true ),
                "checkbox",
                translation.getMessage( language, "ROUTING.TIP.PRESERVELASTSTOP", true ),
                null,
                String.valueOf( Boolean.TRUE.equals( preserveLastStopConfig
                        .isShow_In_Gui_Default_Value() ) )
                );
      }
      final ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config returnToFirstStopConfig = stopsConfig
              .getROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP();
      if (returnToFirstStopConfig != null
              && Boolean.TRUE.equals( returnToFirstStopConfig.isShow_In_Gui() ))
      {
        appendOption(
                optionBuf,
                "returnToFirstStop",
                translation.getMessage( language, "ROUTING.OPTION.RETURNTOFIRSTSTOP", true ),
                "checkbox",
                translation.getMessage( language, "ROUTING.TIP.RETURNTOFIRSTSTOP", true ),
                null,
                String.valueOf( Boolean.TRUE.equals( returnToFirstStopConfig
                        .isShow_In_Gui_Default_Value() ) )
                );
      }
    }
    return optionBuf.toString();
  }

  /**
   * Appends one option object, preceded by ", " when the buffer already holds an entry, so callers
   * can append in a loop without tracking the first one. Example: id x, alias X, type checkbox, a
   * null tip, null options and value true give { id: &quot;x&quot;, alias: &quot;X&quot;, type:
   * &quot;checkbox&quot;, tip: null, options: null, value: &quot;true&quot;}.
   */
  private static void appendOption(
          final StringBuffer buf,
          final String id,
          final String alias,
          final String type,
          final String tip,
          final String options,
          final String value )
  {
    if (buf.length() > 0)
      buf.append( ", " );
    buf.append( "{ " );
    buf.append( "id: " + quote( id ) + ", " );
    buf.append( "alias: " + quote( alias ) + ", " );
    buf.append( "type: " + quote( type ) + ", " );
    buf.append( "tip: " + quote( tip ) + ", " );
    buf.append( "options: " + quote( options ) + ", " );
    buf.append( "value: " + quote( value ) );
    buf.append( "}" );
  }

  /**
   * Text that Objects.isVoid reports as void becomes the bare literal null, which is never quoted;
   * other text is wrapped in &quot; entities without any further escaping.
   */
  private static String quote( final String text )
  {
    if (Objects.isVoid( text ))
      return "null";
    return "&quot;" + text + "&quot;";
  }
}
