/*
 * Checks on the server whether the configured custom web integration tool can be used in a project
 * context. Two static factories each return an ordered set built from ten calls, numbered 1 to 10,
 * to create CustomToolSetA or CustomToolSetB instances. check looks up the project's tool entry
 * for the first tool the checker reports, casts its configuration to the custom tool type, and
 * then runs the user-context check followed by the static-link check. Both checks add messages to
 * one shared CheckResult, and any exception is turned into a single message instead of
 * propagating.
 */
package com.tormerel.core.authorization.customtool;

import com.tormerel.core.authorization.ProjectContext;
import com.tormerel.core.authorization.check.CheckResult;
import com.tormerel.core.authorization.check.ToolChecker;
import com.tormerel.core.authorization.user.GuestUser;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.user.UserInfo;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.tool.ITool;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Server side checker logic for the {@link Tool_Web_Integration_Customtool_}.
 * 
 * <p>Templates:<br>
 * 
 * {@link #createToolSetA()}<br>
 * {@link #createToolSetB()}<br>
 */
public abstract class CustomToolChecker implements ToolChecker {
	
	/**
	 * Number of checkers each factory creates; the indices passed are 1 through TOOL_COUNT.
	 */
	private static final int TOOL_COUNT = 10;
	
	/** Creates a collection for Custom Tools */
	public static Collection<ToolChecker> createToolSetA() {
		
		// LinkedHashSet keeps insertion order, so callers iterate the checkers in the order 1, 2,
		// … 10.
		Collection<ToolChecker> checkers = new LinkedHashSet<>();
		
		for(int i = 0; i < TOOL_COUNT; ++i)
			checkers.add(new CustomToolSetA(i + 1));
		
		return checkers;
	}
	
	/** Creates a collection for Custom Tools */
	public static Collection<ToolChecker> createToolSetB() {
		
		Collection<ToolChecker> checkers = new LinkedHashSet<>();
		
		for(int i = 0; i < TOOL_COUNT; ++i)
			checkers.add(new CustomToolSetB(i + 1));
		
		return checkers;
	}
	
	@Override
	public CheckResult check(ProjectContext pack) {
		
		CheckResult result = new CheckResult();
		
		try {
			
			// Only the first tool from getTools() and the first matching entry are used; if no
			// entry matches, next() throws NoSuchElementException, which the catch below reports.
			ToolEntry entry = (ToolEntry)pack.getProject().getToolManager()
					.findTools((ITool)this.getTools()[0], true).iterator().next();
			
			// A configuration of another type throws ClassCastException here, which the same catch
			// turns into a message.
			Tool_Web_Integration_Customtool_ webTool = 
					(Tool_Web_Integration_Customtool_)entry.getTool();
			
			checkUserContext(webTool, result);
			
			checkStaticLink(pack, webTool, result);
		}
		catch(Exception e) {
			// The message carries both the exception text and its stack traces.
			result.addMessage(
					"Custom web integration tool not available due to this " +
					"exception: " + e.toString() + " " +
					ThrowableUtil.stackTraces(e));
		}
		
		return result;
	}
	
	private static void checkUserContext(
			Tool_Web_Integration_Customtool_ toolConfig, CheckResult result) {
		
		// The credential check applies only when the tool is configured to provide the associated
		// login of the user context.
		if(!toolConfig.isProvide_Usercontext_Associated_Login())
			return;
		
		UserInfo info = UserContext.current();
		
		// No user, or a guest user, produces no message.
		if(info == null || info instanceof GuestUser)
			return;
		
		if(!info.hasAssociatedCredentials())
			result.addMessage(
					"Custom web integration tool expects a user with associated credentials");
	}
	
	private static void checkStaticLink(
			ProjectContext context,	
			Tool_Web_Integration_Customtool_ toolConfig, CheckResult result) {
		
		// Both the static level and its link must be set; otherwise nothing is checked and no
		// message is added.
		if(toolConfig.getCUSTOMTOOL_LEVEL_STATIC() != null &&
				toolConfig.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK() != null) {
						
			if(!context.isAuthorizedLink(
					toolConfig.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK()))
				result.addMessage(
						"The external application - static link - is not authorized to be used by this user");
		}
	}
}
