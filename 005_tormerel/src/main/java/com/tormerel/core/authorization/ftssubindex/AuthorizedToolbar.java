/*
 * Filters a project's configured toolbar down to the tools the authorized project may use, and
 * separately tracks functionalities that are not tools. updateToolbar copies the source toolbar
 * and runs each static ToolChecker whose functionalities appear in it. Tools of failing checks are
 * removed from the copy, and sealed visible and hidden subsets are then derived from the filtered
 * result. updateFunctionalities runs the base checks and fills the two functionality lists that
 * isAvailable and isVisible consult for non-TOOL functionalities. Errors thrown by checks are
 * logged and turned into a failed result, except errors carrying the OUT_OF_DATE code, which are
 * rethrown.
 */
package com.tormerel.core.authorization.ftssubindex;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.tools.edit.EditToolAuthorizer;
import com.tormerel.core.authorization.tools.geonis.GeonisTraceAuthorizer;
import com.tormerel.core.authorization.tools.output.EsriPrintAuthorizer;
import com.tormerel.core.authorization.tools.output.ExtractAuthorizer;
import com.tormerel.core.authorization.tools.output.PrintAuthorizer;
import com.tormerel.core.authorization.tools.BufferToolCheck;
import com.tormerel.core.authorization.tools.CoordSearchToolCheck;
import com.tormerel.core.authorization.tools.GeoprocessingToolCheck;
import com.tormerel.core.authorization.tools.IdentifyLayerToolCheck;
import com.tormerel.core.authorization.tools.IdentifyMaptipToolCheck;
import com.tormerel.core.authorization.tools.K5LabelToolCheck;
import com.tormerel.core.authorization.tools.LabelToolCheck;
import com.tormerel.core.authorization.tools.MapExportToolCheck;
import com.tormerel.core.authorization.tools.MapOverlayToolCheck;
import com.tormerel.core.authorization.tools.MeasureToolCheck;
import com.tormerel.core.authorization.tools.MultifeatureLabelToolCheck;
import com.tormerel.core.authorization.tools.NetworkAnalysisToolCheck;
import com.tormerel.core.authorization.tools.ReportToolCheck;
import com.tormerel.core.authorization.tools.RoutingToolCheck;
import com.tormerel.core.authorization.tools.SnapToolCheck;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.core.authorization.tools.ToolbarAccessCheck;
import com.tormerel.core.authorization.tools.UploadGeodataToolCheck;
import com.tormerel.core.authorization.webintegration.CustomWebIntegrationAuthorization;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.client.exceptions.AgsRestException;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.Toolbar2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AuthorizedToolbar {

    /**
     * Project against whose permissions and layers every check runs; fixed at construction.
     */
    private final AuthorizedProject context;

    /**
     * Filtered, sealed toolbar from the last updateToolbar call; null until that method has run
     * with a non-null source.
     */
    private Toolbar2 tools;

    /**
     * Copy of tools reduced to its visible entries and sealed.
     */
    private Toolbar2 visibleTools;

    /**
     * Copy of tools reduced to its hidden entries and sealed.
     */
    private Toolbar2 hiddenTools;

    /**
     * Unfiltered toolbar last passed to updateToolbar; the getters rebuild from it, and
     * isAvailable checks TOOL functionalities against it.
     */
    private Toolbar2 sourceToolbar;

    /**
     * Every functionality of a configured base check, whether it passed or not; replaced by a new
     * list on each updateFunctionalities call.
     */
    private List<IFunctionality> functionalities = new ArrayList<>();

    /**
     * Only the functionalities whose base check passed; isVisible reads this for non-TOOL
     * functionalities.
     */
    private List<IFunctionality> enabledFunctionalities = new ArrayList<>();

    // Not tools or not predicated on any tool to be available
    private static final List<ToolChecker> baseRequirements = new ArrayList<>();

    static {
        // Run only by updateFunctionalities, never by the toolbar filter.
        baseRequirements.add(new NetworkAnalysisToolCheck());
    }

    /**
     * Checks applied by filterToolbar in this order; each runs only if at least one of its
     * functionalities occurs somewhere in the toolbar being filtered.
     */
    private static final List<ToolChecker> toolRequirements;

    static {
        toolRequirements = new ArrayList<>();

        toolRequirements.add(new PrintAuthorizer());
        toolRequirements.add(new EsriPrintAuthorizer());
        toolRequirements.add(new MapExportToolCheck());
        toolRequirements.add(new GeoprocessingToolCheck());

        toolRequirements.add(new BufferToolCheck());
        toolRequirements.add(new IdentifyLayerToolCheck());
        toolRequirements.add(new IdentifyMaptipToolCheck());
        toolRequirements.add(new LabelToolCheck());
        toolRequirements.add(new MultifeatureLabelToolCheck());
        toolRequirements.add(new K5LabelToolCheck());
        toolRequirements.add(new MapOverlayToolCheck());
        toolRequirements.add(new ExtractAuthorizer());

        toolRequirements.add(new RoutingToolCheck());
        toolRequirements.add(new ReportToolCheck());

        toolRequirements.add(new GeonisTraceAuthorizer());

        toolRequirements.add(new SnapToolCheck());

        toolRequirements.add(new EditToolAuthorizer());

        toolRequirements.add(new UploadGeodataToolCheck());

        toolRequirements.add(new MeasureToolCheck());
        toolRequirements.add(new ToolbarAccessCheck());
        toolRequirements.add(new CoordSearchToolCheck());

        // Web-integration checks are appended last, grouped before ungrouped, so they run after
        // every built-in check.
        toolRequirements.addAll(CustomWebIntegrationAuthorization.groupedAuthorizations());
        toolRequirements.addAll(CustomWebIntegrationAuthorization.ungroupedAuthorizations());
    }

    public AuthorizedToolbar(AuthorizedProject context) {
        this.context = context;
    }

    protected AuthorizedProject getContext() {
        return this.context;
    }

    /**
     * Starts both lists empty and runs each base check against the context. A result that is not
     * configured adds nothing, so its functionalities are neither available nor visible. A
     * configured, valid result adds them to both lists. A configured, invalid result adds them
     * only to the list of all functionalities.
     */
    public void updateFunctionalities(ProgressLog progress) {
        this.functionalities = new ArrayList<>();
        this.enabledFunctionalities = new ArrayList<>();

        final List<String> enabledTools = new ArrayList<String>();

        for (final ToolChecker check : baseRequirements) {
            ToolCheckResult result;
            try {
                result = check.check(this.getContext());
            } catch (final Exception e1) {
                // A throwing check becomes INTERNAL_ERROR with the exception text as its reason,
                // so one broken check does not stop the loop over the others.
                result = ToolCheckResult.INTERNAL_ERROR;
                result.addReason(e1.toString());
                final UncheckedException e = ThrowableUtil.wrap(
                        "The requirements to use the functionality '" + Arrays.toString(check.getFunctionalities()) + "' can not be checked", e1,
                        LOG_ERROR_CODE.TOOL_CAN_NOT_BE_CHECKED);

                // OUT_OF_DATE aborts the whole update by propagating; every other code is only
                // logged.
                if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                } else {
                    e.log();
                }
            }
            if (result.isConfigured()) {
                if (result.isValid()) {
                    enabledTools.addAll(this.enableFunctionalities(check, progress));
                } else {
                    this.disableFunctionalities(check, result, progress);
                }
            }
        }

        // Logs only the enabled names, joined with commas.
        this.logFunctionalities(enabledTools, progress);
    }

    /**
     * Always writes to the progress log; the user log receives the message only at debug level.
     */
    private void logFunctionalities(List<String> enabledTools, ProgressLog progress) {
        final String message = String.format("Functionalities (other than the tools) available in %s:%n%s", this.getContext(),
                enabledTools.stream().collect(Collectors.joining(",")));
        progress.log(message);
        if (Logs.USER.isDebugEnabled()) {
            Logs.USER.debug(message);
        }
    }

    /**
     * Returns the string form of each functionality for the summary line that logFunctionalities
     * writes.
     */
    private List<String> enableFunctionalities(ToolChecker check, ProgressLog progress) {
        final List<String> enabledTools = new ArrayList<String>();
        for (final IFunctionality functionality : check.getFunctionalities()) {
            progress.log("Functionality (other than a tool) " + functionality + " enabled");
            this.functionalities.add(functionality);
            this.enabledFunctionalities.add(functionality);
            enabledTools.add(String.valueOf(functionality));
        }
        return enabledTools;
    }

    /**
     * Adds to functionalities but not to enabledFunctionalities, so isAvailable reports true while
     * isVisible reports false.
     */
    private void disableFunctionalities(ToolChecker check, ToolCheckResult result, ProgressLog progress) {
        for (final IFunctionality functionality : check.getFunctionalities()) {
            progress.log("Functionality (other then a tool) " + functionality + " disabled, because " + result.getReasonText());
            this.functionalities.add(functionality);
        }
    }

    /**
     * True when the WMS capabilities report online or IDENTIFY is not authorized on the project's
     * layers. While either holds, every getter rebuilds from sourceToolbar on each call.
     */
    protected synchronized boolean needsUpdate() {
        boolean needsUpdate = false;
        needsUpdate |= this.getContext().getWmsCapabilities().isOnline();
        needsUpdate |= !this.getContext().getLayers().getAuthorization().isAuthorized(EAuthorizableAction.IDENTIFY);
        return needsUpdate;
    }

    /**
     * Unlike the visible and hidden getters, a null field does not trigger a rebuild here, so this
     * returns null until updateToolbar has stored a result.
     */
    public Toolbar2 getTools() {
        if (needsUpdate()) {
            try (ProgressLog logger = new ProgressLog("Toolbar Update of " + this.getContext(), Logs.USER)) {
                this.updateToolbar(this.sourceToolbar, logger);
            }
        }
        return this.tools;
    }

    public Toolbar2 getSourceToolbar() {
        return this.sourceToolbar;
    }

    public Toolbar2 getVisibleTools() {
        // A null field also forces a rebuild; if sourceToolbar is still null, updateToolbar
        // returns at once and this still returns null.
        if (this.visibleTools == null || this.needsUpdate()) {
            try (ProgressLog logger = new ProgressLog("Visible Toolbar Update of " + this.getContext(), Logs.USER)) {
                this.updateToolbar(this.sourceToolbar, logger);
            }
        }
        return this.visibleTools;
    }

    public Toolbar2 getHiddenTools() {
        if (this.hiddenTools == null || this.needsUpdate()) {
            try (ProgressLog logger = new ProgressLog("Hidden Toolbar Update of " + this.getContext(), Logs.USER)) {
                this.updateToolbar(this.sourceToolbar, logger);
            }
        }
        return this.hiddenTools;
    }

    /**
     * A null source leaves all previously built toolbars untouched. Otherwise filtering works on a
     * copy, so the stored source keeps every tool for isAvailable and later rebuilds. The visible
     * and hidden sets are copied from the filtered toolbar, so a tool removed by a check appears
     * in neither. Each result is logged and sealed before it is stored in its field.
     */
    public void updateToolbar(Toolbar2 source, ProgressLog progress) {
        if (source == null) {
            // We have nothing to do
            return;
        }
        this.sourceToolbar = source;
        final Toolbar2 tools = filterToolbar(source.copy(), this.getContext(), progress);
        this.logToolbar(tools, "Tools", progress);
        tools.seal();
        this.tools = tools;

        final Toolbar2 visibleTools = tools.copy();
        visibleTools.retainVisible();
        this.logToolbar(visibleTools, "Visible Tools", progress);
        visibleTools.seal();
        this.visibleTools = visibleTools;

        final Toolbar2 hiddenTools = tools.copy();
        hiddenTools.retainHidden();
        this.logToolbar(hiddenTools, "Hidden Tools", progress);
        hiddenTools.seal();
        this.hiddenTools = hiddenTools;
    }

    private void logToolbar(Toolbar2 toolbar, String label, ProgressLog progress) {
        String message = String.format("%s available in %s:%n%s", label, this.getContext(), toolbar);
        progress.log(message);

        if (Logs.USER.isDebugEnabled()) {
            Logs.USER.debug(message);
        }
    }

    /**
     * Filters the given toolbar in place and returns that same object. Because containsTool looks
     * at the toolbar as earlier checks left it, a check runs only if one of its tools survived
     * those checks. Example: for a check covering A and B where A was already removed, the check
     * still runs because B remains.
     */
    private static Toolbar2 filterToolbar(Toolbar2 toolbar, AuthorizedProject context, ProgressLog progress) {
        Toolbar2 filteredToolbar = toolbar;
        for (ToolChecker check : toolRequirements) {
            if (containsTool(check, toolbar)) {
                applyRequirements(context, check, progress, filteredToolbar);
            }
        }
        return filteredToolbar;
    }

    /**
     * A passing check only logs its tools; a failing check removes them from the toolbar.
     */
    private static void applyRequirements(AuthorizedProject context, ToolChecker check, ProgressLog progress, Toolbar2 toolbar) {
        ToolCheckResult result = checkRequirements(context, check);

        if (result.isValid()) {
            logEnabledTools(check, progress, toolbar);
        } else {
            logDisabledTools(check, result, progress, toolbar);
        }

    }

    /**
     * Both catch branches go to handleCheckError, so an exception becomes a failed result instead
     * of escaping, unless it carries OUT_OF_DATE.
     */
    private static ToolCheckResult checkRequirements(AuthorizedProject context, ToolChecker check) {
        try {
            return check.check(context);
        } catch (AgsRestException ex) {
            return handleCheckError(check, ex);
        } catch (Exception e1) {
            return handleCheckError(check, e1);
        }
    }

    /**
     * Wraps the exception with TOOL_CAN_NOT_BE_CHECKED and returns INTERNAL_ERROR carrying the
     * exception text as its reason.
     */
    private static ToolCheckResult handleCheckError(ToolChecker check, Exception e1) {
        final ToolCheckResult result = ToolCheckResult.INTERNAL_ERROR;
        result.addReason(e1.toString());
        final UncheckedException e = ThrowableUtil.wrap("The requirements to use the tools '" + Arrays.toString(check.getFunctionalities()) + "' can not be checked",
                e1, LOG_ERROR_CODE.TOOL_CAN_NOT_BE_CHECKED);

        if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
            throw e;
        } else {
            e.log();
        }

        return result;
    }

    /**
     * Returns true as soon as any one of the check's functionalities is found at any depth. A
     * check with no functionalities gets false and is never run.
     */
    private static boolean containsTool(ToolChecker check, Toolbar2 toolbar) {
        for (IFunctionality functionality : check.getFunctionalities()) {
            if (toolbar.containsRecursive(functionality)) {
                if (Logs.CONFIG.isDebugEnabled()) {
                    Logs.CONFIG.debug(String.format("Tool '%s' found in toolbar '%s'", functionality, toolbar));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Logs only the functionalities actually present; the toolbar is not changed.
     */
    private static void logEnabledTools(ToolChecker check, ProgressLog progress, Toolbar2 toolbar) {
        for (final IFunctionality functionality : check.getFunctionalities()) {
            if (toolbar.containsRecursive(functionality)) {
                if (Logs.CONFIG.isDebugEnabled()) {
                    Logs.CONFIG.debug(String.format("Tool '%s' enabled in toolbar '%s'", functionality, toolbar));
                }
                progress.log("Tool " + functionality + " enabled");
            }
        }
    }

    /**
     * Logs only functionalities that remove reports as removed, so tools already absent produce no
     * disabled message.
     */
    private static void logDisabledTools(ToolChecker check, ToolCheckResult result, ProgressLog progress, Toolbar2 toolbar) {
        for (final IFunctionality functionality : check.getFunctionalities()) {
            if (toolbar.remove(functionality)) {
                if (Logs.CONFIG.isDebugEnabled()) {
                    Logs.CONFIG.debug(String.format("Tool '%s' disabled in toolbar '%s' :: %s", functionality, toolbar, result.getReasonText()));
                }
                progress.log("Tool " + functionality + " disabled, because " + result.getReasonText());
            }
        }
    }

    /**
     * A TOOL counts when the filtered toolbar contains it, and reading it through getTools may
     * trigger a rebuild. Any other functionality counts when its base check passed. With no
     * filtered toolbar yet, the result is false.
     */
    public boolean isVisible(IFunctionality functionality) {
        if (functionality instanceof TOOL) {
            if (this.getTools() == null) {
                return false;
            }
            return this.getTools().containsRecursive(functionality);
        } else {
            return this.enabledFunctionalities.contains(functionality);
        }
    }

    /**
     * Measures presence before filtering. A TOOL is checked against the unfiltered source toolbar.
     * Any other functionality is checked against every configured base-check functionality,
     * whether it passed or not.
     */
    public boolean isAvailable(IFunctionality functionality) {
        if (functionality instanceof TOOL) {
            if (this.getSourceToolbar() == null) {
                return false;
            }
            return this.getSourceToolbar().containsRecursive(functionality);
        } else {
            return this.functionalities.contains(functionality);
        }
    }

    /**
     * Removes the given tool from the tools, the visible tools and the hidden tools.
     *
     * @param tool the tool to remove
     */
    public void removeTool(TOOL tool) {
        // Uses the same monitor as needsUpdate. All three fields are dereferenced, so
        // updateToolbar must already have run with a non-null source.
        synchronized (this) {
            this.tools.remove(tool);
            this.visibleTools.remove(tool);
            this.hiddenTools.remove(tool);
        }
    }
}
