/*
 * Decides which tools and other functionalities a project session may use by running ToolCheck
 * requirement checks against it. Non-tool functionalities come from baseRequirements through
 * updateFunctionalities, which fills an "all checked" list and an "enabled" list. Tools come from
 * updateToolbar: a copy of the supplied base catalog is pruned by toolRequirements, and the
 * visible and hidden catalogs are then derived from that pruned catalog. The getters rebuild all
 * three catalogs from the stored base catalog whenever isToolbarUpdateNeeded says so, so
 * updateToolbar must have been called with a non-null catalog first. A check failure with the
 * OUT_OF_DATE code aborts the run; any other failure is logged and treated as an invalid result.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.toolcheck.BufferToolCheck;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.authorization.toolcheck.CoordSearchToolCheck;
import com.tormerel.core.authorization.toolcheck.EsriPrintToolCheck;
import com.tormerel.core.authorization.toolcheck.ExtractToolCheck;
import com.tormerel.core.authorization.toolcheck.GeolocationToolCheck;
import com.tormerel.core.authorization.toolcheck.GeotaggedUploadToolCheck;
import com.tormerel.core.authorization.toolcheck.IdentifyLayerToolCheck;
import com.tormerel.core.authorization.toolcheck.IdentifyMaptipToolCheck;
import com.tormerel.core.authorization.toolcheck.K5LabelToolCheck;
import com.tormerel.core.authorization.toolcheck.LabelToolCheck;
import com.tormerel.core.authorization.toolcheck.MapExportToolCheck;
import com.tormerel.core.authorization.toolcheck.MapOverlayToolCheck;
import com.tormerel.core.authorization.toolcheck.MeasureToolCheck;
import com.tormerel.core.authorization.toolcheck.MultifeatureLabelToolCheck;
import com.tormerel.core.authorization.toolcheck.NettraceToolCheck;
import com.tormerel.core.authorization.toolcheck.PasswordChangeToolCheck;
import com.tormerel.core.authorization.toolcheck.PrintToolCheck;
import com.tormerel.core.authorization.toolcheck.RasterInfoToolCheck;
import com.tormerel.core.authorization.toolcheck.RoutingToolCheck;
import com.tormerel.core.authorization.toolcheck.SelectToolCheck;
import com.tormerel.core.authorization.toolcheck.ToolCheck;
import com.tormerel.core.authorization.toolcheck.UploadGeodataToolCheck;
import com.tormerel.core.authorization.toolcheck.webintegration.WebIntegrationAuthorizer;
import com.tormerel.core.authorization.toolcheck.edit.EditToolAuthorizer;
import com.tormerel.core.authorization.toolcheck.nettrace.NetworkTraceAuthorizer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ToolbarAuthorizer
{

    /**
     * Session that every requirement check and log message refers to.
     */
    private final ProjectSession                context;
    /**
     * Base catalog pruned by toolRequirements, with single-tool groups dropped.
     */
    private AuthorizedToolCatalog               toolsToolbar;
    /**
     * Pruned catalog reduced to visible tools.
     */
    private AuthorizedToolCatalog               visibleToolsToolbar;
    /**
     * Pruned catalog reduced to hidden tools.
     */
    private AuthorizedToolCatalog               hiddenToolsToolbar;
    /**
     * Unfiltered catalog last passed to updateToolbar; rebuilds start from it.
     */
    private AuthorizedToolCatalog               baseToolbar;
    /**
     * Every functionality of a configured base check, whether it was enabled or disabled.
     */
    private List<IFunctionality>                otherFunctionalities         = new ArrayList<>();
    /**
     * Only the functionalities whose configured base check was valid; this is a subset of
     * otherFunctionalities.
     */
    private List<IFunctionality>                enabledOtherFunctionalities  = new ArrayList<>();
    /**
     * Static and filled once at class load, so all instances share the same check objects.
     */
    private static final List<ToolCheck>        baseRequirements             = new ArrayList<>();
    /**
     * The order of this list is the order in which the checks run and remove tools.
     */
    private static final List<ToolCheck>        toolRequirements             = new ArrayList<>();

    static
    {
        // Routing is checked as a non-tool functionality, not as a toolbar tool.
        baseRequirements.add(new RoutingToolCheck());
    }

    static
    {
        toolRequirements.add(new PrintToolCheck());
        toolRequirements.add(new EsriPrintToolCheck());
        toolRequirements.add(new MapExportToolCheck());
        toolRequirements.add(new SelectToolCheck());
        toolRequirements.add(new BufferToolCheck());
        toolRequirements.add(new IdentifyLayerToolCheck());
        toolRequirements.add(new IdentifyMaptipToolCheck());
        toolRequirements.add(new LabelToolCheck());
        toolRequirements.add(new MultifeatureLabelToolCheck());
        toolRequirements.add(new K5LabelToolCheck());
        toolRequirements.add(new MapOverlayToolCheck());
        toolRequirements.add(new ExtractToolCheck());
        toolRequirements.add(new PasswordChangeToolCheck());
        toolRequirements.add(new NettraceToolCheck());
        toolRequirements.add(new NetworkTraceAuthorizer());
        toolRequirements.add(new RasterInfoToolCheck());
        toolRequirements.add(new EditToolAuthorizer());
        toolRequirements.add(new UploadGeodataToolCheck());
        toolRequirements.add(new GeolocationToolCheck());
        toolRequirements.add(new MeasureToolCheck());
        toolRequirements.add(new GeotaggedUploadToolCheck());
        toolRequirements.add(new CoordSearchToolCheck());
        // Custom tool checks from web integration are appended after the built-in ones, grouped
        // first and then ungrouped.
        toolRequirements.addAll(WebIntegrationAuthorizer.customToolAuthorizers());
        toolRequirements.addAll(WebIntegrationAuthorizer.ungroupedCustomToolAuthorizers());
    }

    public ToolbarAuthorizer(ProjectSession context, IUserToken userToken)
    {
        this.context = context;
    }

    protected ProjectSession getAuthorization()
    {
        return context;
    }

    /**
     * Updates the functionalities that are not part of the
     * {@link AuthorizedToolCatalog}, explicitly disabling those whose
     * requirements are not met.
     * 
     * @param timer
     *            TimedAction to log timing information
     */
    public void updateFunctionalities(TimedAction timer)
    {
        // Both lists are replaced on each call, so repeated updates do not accumulate duplicates.
        otherFunctionalities = new ArrayList<>();
        enabledOtherFunctionalities = new ArrayList<>();
        List<String> enabledFunctionalities = new ArrayList<>();
        for (ToolCheck toolCheck : baseRequirements)
        {
            CheckResult analyzeCheck;
            try
            {
                // Runs the requirement check against this session.
                analyzeCheck = toolCheck.check(getAuthorization());
            } catch (Exception e)
            {
                // A failed check turns into an internal-error result that carries the exception
                // text as its reason.
                analyzeCheck = CheckResult.internalError;
                analyzeCheck.addReason(e.toString());
                UncheckedException exception = ThrowableUtil.create("The requirements to use the functionality '"
                        + Arrays.toString(toolCheck.getFunctionalities()) + "' can not be checked", e,
                        LOG_ERROR_CODE.TOOL_CAN_NOT_BE_CHECKED);
                // OUT_OF_DATE errors propagate and stop the whole update; all other errors are
                // logged and the loop continues with the next check.
                if (exception.isCode(LOG_ERROR_CODE.OUT_OF_DATE))
                {
                    throw exception;
                }
                exception.log();
            }
            // Unconfigured results are skipped entirely, so their functionalities end up in
            // neither list, and isHidden and isEnabled both return false for them.
            if (analyzeCheck.isConfigured())
            {
                if (analyzeCheck.isValid())
                {
                    enabledFunctionalities.addAll(enableOtherFunctionalities(toolCheck, timer));
                }
                else
                {
                    // Disabled functionalities are recorded as known but not enabled.
                    disableOtherFunctionalities(toolCheck, analyzeCheck, timer);
                }
            }
        }
        // Only the names of enabled functionalities reach the summary.
        logAvailableFunctionalities(enabledFunctionalities, timer);
    }

    private void logAvailableFunctionalities(List<String> enabledFunctionalities, TimedAction timer)
    {
        // Names are comma-joined; for example, two enabled functionalities A and B give "A,B"
        // after the session line.
        String message = String.format("Functionalities (other than the tools) available in %s:%n%s",
                getAuthorization(), enabledFunctionalities.stream().collect(Collectors.joining(",")));
        timer.record(message);
        // The message is already recorded on the timer; the debug log is written only when
        // enabled.
        if (Logs.USER.isDebugEnabled())
        {
            Logs.USER.debug(message);
        }
    }

    /**
     * Adds every functionality of the check to both lists and returns their string forms for the
     * summary.
     */
    private List<String> enableOtherFunctionalities(ToolCheck toolCheck, TimedAction timer)
    {
        List<String> result = new ArrayList<>();
        for (IFunctionality functionality : toolCheck.getFunctionalities())
        {
            timer.record("Functionality (other than a tool) " + functionality + " enabled");
            otherFunctionalities.add(functionality);
            enabledOtherFunctionalities.add(functionality);
            result.add(String.valueOf(functionality));
        }
        return result;
    }

    private void disableOtherFunctionalities(ToolCheck toolCheck, CheckResult analyzeCheck, TimedAction timer)
    {
        for (IFunctionality functionality : toolCheck.getFunctionalities())
        {
            // The joined reasons of the check result explain each disablement in the timer log.
            timer.record("Functionality (other then a tool) " + functionality + " disabled, because "
                    + analyzeCheck.joinReasons());
            otherFunctionalities.add(functionality);
        }
    }

    /**
     * @return true if the toolbar needs to be updated.
     */
    protected synchronized boolean isToolbarUpdateNeeded()
    {
        // Either condition forces a rebuild: the access config allows the tool state to change, or
        // no query layer is authorized for IDENTIFY.
        boolean updateNeeded = false;
        // the game is over if the user could no longer login
        updateNeeded |= getAuthorization().getAccessConfig().isToolStateChangeable();
        updateNeeded |= !getAuthorization().getQueryLayers().hasAuthorizedLayers(EAuthorizableAction.IDENTIFY);
        return updateNeeded;
    }

    /**
     * Retrieve the toolbar.
     */
    public AuthorizedToolCatalog getToolsToolbar()
    {
        // Unlike the visible and hidden getters, a null toolsToolbar alone does not trigger a
        // rebuild, so this can return null before the first updateToolbar. A rebuild also
        // recomputes the visible and hidden catalogs.
        if (isToolbarUpdateNeeded())
        {
            // The timer is closed by try-with-resources once the rebuild finishes.
            try (TimedAction timer = new TimedAction("Toolbar Update of " + getAuthorization(), Logs.USER))
            {
                updateToolbar(baseToolbar, timer);
            }

        }
        return toolsToolbar;

    }

    /**
     * Returns the base toolbar <b>without</b> filtering for access rights.
     */
    public AuthorizedToolCatalog getBaseToolbar()
    {
        return baseToolbar;
    }

    /**
     * Retrieve the toolbar for visible tools.
     */
    public AuthorizedToolCatalog getVisibleToolsToolbar()
    {
        // A rebuild here also replaces toolsToolbar and hiddenToolsToolbar.
        if (visibleToolsToolbar == null || isToolbarUpdateNeeded())
        {
            try (TimedAction timer = new TimedAction("Visible Toolbar Update of " + getAuthorization(), Logs.USER))
            {
                updateToolbar(baseToolbar, timer);
            }

        }
        return visibleToolsToolbar;
    }

    /**
     * Retrieve the toolbar for invisible tools.
     */
    public AuthorizedToolCatalog getHiddenToolsToolbar()
    {
        if (hiddenToolsToolbar == null || isToolbarUpdateNeeded())
        {
            try (TimedAction timer = new TimedAction("Hidden Toolbar Update of " + getAuthorization(), Logs.USER))
            {
                updateToolbar(baseToolbar, timer);
            }
        }
        return hiddenToolsToolbar;
    }

    /**
     * Stores the base catalog and derives three catalogs from copies of it, so the base stays
     * unfiltered for later rebuilds and for getBaseToolbar.
     */
    public void updateToolbar(AuthorizedToolCatalog baseToolbar, TimedAction timer)
    {
        // A null catalog leaves every stored catalog unchanged; this is also what happens when a
        // getter rebuilds before any base catalog was set.
        if (baseToolbar == null)
        {
            return;
        }
        this.baseToolbar = baseToolbar;
        // This local variable shadows the field and holds the all-tools catalog; the copy keeps
        // pruning away from the base.
        AuthorizedToolCatalog visibleToolsToolbar = applyToolRequirements(baseToolbar.copyCatalog(),
                getAuthorization(), timer);
        // Logged before single-tool groups are dropped.
        logToolbar(visibleToolsToolbar, "Tools", timer);
        visibleToolsToolbar.dropSingleToolGroups();
        this.toolsToolbar = visibleToolsToolbar;

        // The visible and hidden catalogs start from the pruned catalog after its single-tool
        // groups were dropped, and are copied so their filters leave toolsToolbar intact.
        AuthorizedToolCatalog visibleToolbar = visibleToolsToolbar.copyCatalog();
        visibleToolbar.filterVisible();
        logToolbar(visibleToolbar, "Visible Tools", timer);
        visibleToolbar.dropSingleToolGroups();
        this.visibleToolsToolbar = visibleToolbar;

        // Hidden tools also come from the pruned catalog, so a tool removed by a failed
        // requirement is neither visible nor hidden.
        AuthorizedToolCatalog hiddenToolbar = visibleToolsToolbar.copyCatalog();
        hiddenToolbar.filterHidden();
        logToolbar(hiddenToolbar, "Hidden Tools", timer);
        hiddenToolbar.dropSingleToolGroups();
        this.hiddenToolsToolbar = hiddenToolbar;
    }

    private void logToolbar(AuthorizedToolCatalog visibleToolbar, String action, TimedAction timer)
    {
        // Message layout: the label, the session, then the catalog's string form on a new line.
        String message = String.format("%s available in %s:%n%s", action, getAuthorization(), visibleToolbar);
        timer.record(message);
        if (Logs.USER.isDebugEnabled())
        {
            Logs.USER.debug(message);
        }
    }

    /**
     * Removes the tools whose requirements are not met from the given toolbar.
     * 
     * @param baseToolbar
     *            the toolbar to filter
     * @param authorization
     *            the {@link ProjectSession} the tools need to be available in
     * @param timer
     *            TimedAction to log timing information
     * @return the filtered toolbar
     */
    private static AuthorizedToolCatalog applyToolRequirements(AuthorizedToolCatalog baseToolbar,
            ProjectSession authorization, TimedAction timer)
    {
        // The given catalog is modified in place and returned; callers pass a copy.
        AuthorizedToolCatalog toolbar = baseToolbar;
        for (ToolCheck toolCheck : toolRequirements)
        {
            // A check runs only if at least one of its functionalities is in the catalog, so
            // checks for absent tools are never evaluated.
            if (containsTool(toolCheck, toolbar))
            {
                CheckResult analyzeCheck;
                try
                {
                    analyzeCheck = toolCheck.check(authorization);
                } catch (Exception e)
                {
                    analyzeCheck = CheckResult.internalError;
                    analyzeCheck.addReason(e.toString());
                    UncheckedException exception = ThrowableUtil.create("The requirements to use the tools '"
                            + Arrays.toString(toolCheck.getFunctionalities()) + "' can not be checked", e,
                            LOG_ERROR_CODE.TOOL_CAN_NOT_BE_CHECKED);
                    // Same propagation rule as in updateFunctionalities: only OUT_OF_DATE aborts.
                    if (exception.isCode(LOG_ERROR_CODE.OUT_OF_DATE))
                    {
                        throw exception;
                    }
                    exception.log();
                }
                // There is no isConfigured test here, so any result that is not valid, including
                // an unconfigured one, removes the tools.
                if (analyzeCheck.isValid())
                {
                    logEnabledTools(toolCheck, timer, toolbar);
                }
                else
                {
                    logDisabledTools(toolCheck, analyzeCheck, timer, toolbar);
                }
            }
        }
        return toolbar;
    }

    /**
     * Stops at the first functionality found anywhere in the catalog tree.
     */
    private static boolean containsTool(ToolCheck toolCheck, AuthorizedToolCatalog toolbar)
    {
        for (IFunctionality functionality : toolCheck.getFunctionalities())
        {
            if (toolbar.containsRecursive(functionality))
            {
                Logs.CONFIG.debug(String.format("Tool '%s' found in toolbar '%s'", functionality, toolbar));
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is removed here; only the functionalities actually present are logged as enabled.
     */
    private static void logEnabledTools(ToolCheck toolCheck, TimedAction timer, AuthorizedToolCatalog toolbar)
    {
        for (IFunctionality functionality : toolCheck.getFunctionalities())
        {
            if (toolbar.containsRecursive(functionality))
            {
                Logs.CONFIG.debug(String.format("Tool '%s' enabled in toolbar '%s'", functionality, toolbar));
                timer.record("Tool " + functionality + " enabled");
            }
        }
    }

    private static void logDisabledTools(ToolCheck toolCheck, CheckResult analyzeCheck, TimedAction timer,
            AuthorizedToolCatalog toolbar)
    {
        for (IFunctionality functionality : toolCheck.getFunctionalities())
        {
            // Removes each functionality wherever it occurs; a message is written only when
            // something was actually removed.
            if (toolbar.removeRecursive(functionality))
            {
                Logs.CONFIG.debug(String.format("Tool '%s' disabled in toolbar '%s' :: %s", functionality, toolbar,
                        analyzeCheck.joinReasons()));
                timer.record("Tool " + functionality + " disabled, because " + analyzeCheck.joinReasons());
            }
        }
    }

    /**
     * Tools are looked up in the pruned catalog, and each call to getToolsToolbar can trigger a
     * rebuild; other functionalities depend on the last updateFunctionalities run.
     */
    public boolean isEnabled(IFunctionality functionality)
    {
        if (functionality instanceof TOOL)
        {
            if (getToolsToolbar() == null)
            {
                return false;
            }
            return getToolsToolbar().containsRecursive(functionality);
        }
        else
        {
            return enabledOtherFunctionalities.contains(functionality);
        }
    }

    /**
     * For tools this tests the unfiltered base catalog, not the pruned one; for other
     * functionalities it tests the list that holds both enabled and disabled results.
     */
    public boolean isHidden(IFunctionality functionality)
    {
        if (functionality instanceof TOOL)
        {
            if (getBaseToolbar() == null)
            {
                return false;
            }
            return getBaseToolbar().containsRecursive(functionality);
        }
        else
        {
            return otherFunctionalities.contains(functionality);
        }
    }

    /**
     * Removes the tool from the three derived catalogs under the instance lock, but not from the
     * base catalog, so a later rebuild brings the tool back. All three catalogs must already
     * exist.
     */
    public void removeTool(TOOL tool)
    {
        synchronized (this)
        {
            toolsToolbar.removeRecursive(tool);
            visibleToolsToolbar.removeRecursive(tool);
            hiddenToolsToolbar.removeRecursive(tool);
        }
    }
}
