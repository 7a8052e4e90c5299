/*
 * Turns the project's network analysis route config into the routing tool description sent to the
 * GUI. execute passes the query straight to buildRouting without a cast, and prepare returns a
 * bare Type_Gui5_Qr, so no request fields are read. buildRouting walks the profiles, then each
 * profile's restrictions and their parameters, then its stop options. It copies only enabled
 * profiles and only parameters whose control type is not NONE.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Routing;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Routing_Parameter;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Routing_Profile;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Routing_Restriction;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Routing_Stops_Options;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.ROUTING_PARAMETER_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.config.project.ROUTING_RESTRICTION_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config;
import com.tormerel.core.config.project.ROUTING_STOPS_OPTIONS_SEQUENCE_Config;
import com.tormerel.core.config.project.Routing_Parameter_Control_Type_List;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoutingToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {
		return new HashSet<NamedBeanId>(); // routing tool does not require any dependencies to other namedbeans
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// The prepared query is a plain Type_Gui5_Qr with no data, and buildRouting never reads
		// it.
		return new Type_Gui5_Qr();
	}

	public Type_Gui5_Tool_Routing buildRouting(Gui5Page gui5Page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> callParameters) {
		Type_Gui5_Tool_Routing routing = new Type_Gui5_Tool_Routing();
		// The config is dereferenced right away, so the project must supply a
		// NETWORK_ANALYSIS_ROUTE_Config.
		NETWORK_ANALYSIS_ROUTE_Config projectNA = ProjectSession.getCurrent().getProject().getConfig(NETWORK_ANALYSIS_ROUTE_Config.class);
		
		// Without a profiles section the tool is returned with no profiles and no standard profile
		// id. With one, the standard id is copied as configured, whatever profiles are later
		// skipped as disabled.
		if (projectNA.getROUTING_PROFILES() != null) {
			
			/* Add standard profile id */
			routing.setStandard_Profile_Id(projectNA.getROUTING_PROFILES().getRef_Routing_Profile());
			
			// Profiles are added in config order, and aliases are resolved through TextUtil2
			// before they are sent.
			for (ROUTING_PROFILE_Config projectProfile : projectNA.getROUTING_PROFILES().getROUTING_PROFILES()) {
				
				/* Skip profiles that are disabled */
				if (projectProfile.isDisabled()) {
					continue;
				}
	
				Type_Gui5_Tool_Routing_Profile profile = new Type_Gui5_Tool_Routing_Profile();
				
				profile.setId(projectProfile.getRouting_Profile_Id());
				profile.setAlias(TextUtil2.resolve(projectProfile.getRouting_Profile_Alias()));			
				
				// Both the restrictions container and its list may be null, and either case leaves
				// the profile with no restriction lists.
				if (projectProfile.getROUTING_RESTRICTIONS() != null && projectProfile.getROUTING_RESTRICTIONS().getROUTING_RESTRICTIONS() != null) {
					
					for (ROUTING_RESTRICTION_Config profileRestriction : projectProfile.getROUTING_RESTRICTIONS().getROUTING_RESTRICTIONS()) {
						if (profileRestriction.getROUTING_PARAMETERS() != null) {
							// A restriction is added whenever its parameters container exists,
							// even when the inner list is null or every parameter is skipped, so
							// the GUI can receive empty restrictions.
							Type_Gui5_Tool_Routing_Restriction restriction = new Type_Gui5_Tool_Routing_Restriction();
							
							List<ROUTING_PARAMETER_Config> parameters = profileRestriction.getROUTING_PARAMETERS().getROUTING_PARAMETERS();
	
							if (parameters != null) {
								
								for(ROUTING_PARAMETER_Config routingParameter : parameters) {
									// Parameters whose control type is NONE are left out.
									if (Routing_Parameter_Control_Type_List.NONE != routingParameter.getControl_Type()) {
										Type_Gui5_Tool_Routing_Parameter restrictionParameter = new Type_Gui5_Tool_Routing_Parameter();
										
										// The name joins the restriction attribute and the
										// parameter with "@", so restriction attribute A and
										// parameter B give "A@B".
										restrictionParameter.setName(profileRestriction.getRestrictionAttributeName() + "@" + routingParameter.getName());
										restrictionParameter.setListvalues(routingParameter.getListvalues());
										restrictionParameter.setParameter_Note(TextUtil2.resolve(routingParameter.getParameter_Note()));
										// The control type goes out as its string form in lower
										// case.
										restrictionParameter.setControl_Type(String.valueOf(routingParameter.getControl_Type()).toLowerCase());
										restrictionParameter.setDefault_Value(routingParameter.getDefault_Value());
										
										restriction.getParameters().add(restrictionParameter);
									}
								}
							}
							
						profile.getRestrictions_Lists().add(restriction);
						}
					}
				}
				
				/* Create options */
				ROUTING_STOPS_OPTIONS_Config projectStopsOptions = projectProfile.getROUTING_STOPS_OPTIONS();
				
				// A stops options object is attached whenever the config has a stops section, even
				// when none of the four options below ends up set.
				if (projectStopsOptions != null) {
					
					Type_Gui5_Tool_Routing_Stops_Options stopsOptions = new Type_Gui5_Tool_Routing_Stops_Options();
					
					/* Option 1: Stops Options Sequence */
					ROUTING_STOPS_OPTIONS_SEQUENCE_Config routeOptionSequence = projectStopsOptions.getROUTING_STOPS_OPTIONS_SEQUENCE();
					
					if (routeOptionSequence != null) {
						// All four options follow one rule. An option is set only when Show_In_Gui
						// is exactly Boolean.TRUE, and it then takes its default value, with a
						// missing default sent as false. For example, show true with default null
						// gives false, while show null or false leaves the option unset.
						if (Boolean.TRUE.equals(routeOptionSequence.isShow_In_Gui())) {
							stopsOptions.setFindBestSequence(routeOptionSequence.isShow_In_Gui_Default_Value() == null ? Boolean.FALSE : routeOptionSequence.isShow_In_Gui_Default_Value());
						}
					}
					
					/* Option 2: Stops Options Preserve First Stop */
					ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config routePreserveFirstStop = projectStopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP();
					
					if (routePreserveFirstStop != null) {
						if (Boolean.TRUE.equals(routePreserveFirstStop.isShow_In_Gui())) {
							stopsOptions.setPreserveFirstStop(routePreserveFirstStop.isShow_In_Gui_Default_Value() == null ? Boolean.FALSE : routePreserveFirstStop.isShow_In_Gui_Default_Value());
						}
					}
	
					/* Option 3: Stops Options Preserve Last Stop */
					ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config routePreserveLastStop = projectStopsOptions.getROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP();
					
					if (routePreserveLastStop != null) {
						if (Boolean.TRUE.equals(routePreserveLastStop.isShow_In_Gui())) {
							stopsOptions.setPreserveLastStop(routePreserveLastStop.isShow_In_Gui_Default_Value() == null ? Boolean.FALSE : routePreserveLastStop.isShow_In_Gui_Default_Value());
						}
					}
	
					/* Option 4: Stops Options Return To First Stop */
					ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config routeReturnToFirstStop = projectStopsOptions.getROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP();
					
					if (routeReturnToFirstStop != null) {
						if (Boolean.TRUE.equals(routeReturnToFirstStop.isShow_In_Gui())) {
							stopsOptions.setReturnToFirstStop(routeReturnToFirstStop.isShow_In_Gui_Default_Value() == null ? Boolean.FALSE : routeReturnToFirstStop.isShow_In_Gui_Default_Value());
						}
					}
					
					/* Add created option object to profile */
					profile.setStops_Options(stopsOptions);
				}
				
				/* Add profile to tool */
				routing.getProfiles().add(profile);
			}
		}
		
		return routing;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// No cast is needed here, because buildRouting accepts any Type_Gui5_Qr.
		return buildRouting(gui5Page, qr, callParameters);
	}
}
