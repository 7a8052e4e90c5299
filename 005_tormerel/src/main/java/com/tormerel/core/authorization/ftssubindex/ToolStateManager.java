/*
 * Holds one project's per-user state for two print tools, an epaper tool and extract templates,
 * and hands them out through GeoserverToolProvider. The constructor tries to build the first three
 * at once and stores any failure as an UncheckedException instead of throwing it. Each getter then
 * returns the tool, rethrows the stored failure, or returns null when the project has no such
 * tool. canChangeToolState retries recoverable failures and refreshes the default user's extract
 * templates, which are created lazily and cached per ExtractUser.
 */
package com.tormerel.core.authorization.ftssubindex;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.services.geoserver.tools.epaper.EpaperAccess;
import com.tormerel.core.authorization.services.geoserver.tools.extract.DefaultExtractUser;
import com.tormerel.core.authorization.services.geoserver.tools.extract.ExtractProfileKeys;
import com.tormerel.core.authorization.check.tools.templates.extract.ExtractTemplates;
import com.tormerel.core.authorization.services.geoserver.tools.extract.ExtractUser;
import com.tormerel.core.authorization.check.tools.templates.print.EsriPrintTemplates;
import com.tormerel.core.authorization.check.tools.templates.print.PrintTemplates;
import com.tormerel.core.authorization.user.UserIdParser;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.esriprint.EsriPrintTool;
import com.tormerel.functions.geoserver.tools.esriprint.EsriPrintToolSource;
import com.tormerel.functions.geoserver.extract.ExtractTool;
import com.tormerel.functions.geoserver.tools.extract.ExtractToolSource;
import com.tormerel.functions.geoserver.tools.epaper.EpaperTool;
import com.tormerel.functions.geoserver.tools.epaper.EpaperToolSource;
import com.tormerel.functions.geoserver.tools.ExtractRequest;
import com.tormerel.functions.geoserver.tools.GeoserverToolProvider;
import com.tormerel.functions.geoserver.print.PrintSettingsSource;
import com.tormerel.functions.geoserver.print.PrintTool;
import com.tormerel.functions.impl.tool.FlagUtils;

import java.util.HashMap;

public class ToolStateManager implements GeoserverToolProvider {

    private final AuthorizedProject context;

    private final IUserToken userToken;

    /**
     * Null either when the project has no print tool or when building it failed; printError tells
     * the two cases apart.
     */
    private PrintTemplates printTool;

    /**
     * Set by a failed initPrintTool and cleared by a later successful one.
     */
    private UncheckedException printError;

    private EsriPrintTemplates esriPrintTool;

    private UncheckedException esriPrintError;

    private EpaperAccess epaperTool;

    private UncheckedException epaperError;

    /**
     * Keyed by ExtractUser, so its equals and hashCode decide when templates are reused; entries
     * are only ever added.
     */
    private final HashMap<ExtractUser, ExtractTemplates> toolCache;

    public ToolStateManager(AuthorizedProject context, IUserToken userToken, ProgressLog logger) {
        this.context = context;
        this.userToken = userToken;

        // Each init method catches its own errors, so construction succeeds even if every tool
        // fails.
        logger.log("Tool print, checking...");
        initPrintTool();
        logger.log("Tool print, done!");
        logger.log("Tool esri-print, checking...");
        initEsriPrintTool();
        logger.log("Tool esri-print, done!");
        logger.log("Tool epaper, checking...");
        initEpaperTool();
        logger.log("Tool epaper, done!");

        toolCache = new HashMap<>();
    }

    protected AuthorizedProject getContext() {
        return this.context;
    }

    protected IUserToken getUserToken() {
        return this.userToken;
    }

    /**
     * Returns true on the first change found. That is a recoverable print failure that now yields
     * a tool, the same for epaper, or default-user extract templates that refreshIfChanged reports
     * as changed. The second print tool is never retried here. Any exception is logged and yields
     * false.
     */
    public boolean canChangeToolState() {
        try {
            if ((this.printError != null) && this.printError.isRecoverable()) {
                this.initPrintTool();
                if (this.printTool != null) {
                    return true;
                }
            }

            if ((this.epaperError != null) && this.epaperError.isRecoverable()) {
                this.initEpaperTool();
                if (this.epaperTool != null) {
                    return true;
                }
            }

            // getTool returns null for a missing user id, a system user or a project without an
            // extract tool, and null yields false here.
            ExtractTemplates tool = this.getTool(new DefaultExtractUser());
            if ((tool != null) && tool.refreshIfChanged()) {
                return true;
            }

            return false;
        } catch (final Exception e) {
            UncheckedException.thisShouldNeverHappen(
                    "the 'isCanChangeToolState' method is supposed to never catch an error. please check the toolbar for any missing tools of type print|epaper|export",
                    e).log();
            return false;
        }
    }

    private void initPrintTool() {
        try {
            PrintTool ref = this.getContext()
                    .getProject()
                    .getGeoserverTools()
                    .getPrintTool();
            if (ref != null) {
                this.printTool = new PrintTemplates(this.getContext(), this.getUserToken(), ref);
            } else {
                this.printTool = null;
            }

            // Cleared even when the project has no print tool, so a null tool with a null error
            // means not configured.
            this.printError = null;
        } catch (final Exception e) {
            this.printError = ThrowableUtil.wrap("failed to set ToolPrint in group project tool bar", e);
        }
    }

    private void initEsriPrintTool() {
        try {
            EsriPrintTool ref = this.getContext()
                    .getProject()
                    .getGeoserverTools()
                    .getEsriPrintTool();
            if (ref != null) {
                this.esriPrintTool = new EsriPrintTemplates(this.getContext(), this.getUserToken(), ref);
            } else {
                this.esriPrintTool = null;
            }

            this.esriPrintError = null;
        } catch (final Exception e) {
            this.esriPrintError = ThrowableUtil.wrap("failed to set ToolEsriPrint in group project tool bar", e);
        }
    }

    private void initEpaperTool() {
        try {
            EpaperTool ref = this.getContext()
                    .getProject()
                    .getGeoserverTools()
                    .getEpaperTool();
            if (ref != null) {
                try {
                    // An unauthorized user gets a null tool and no stored error, the same outcome
                    // as an unconfigured tool.
                    if (this.isEpaperUnauthorized()) {
                        if (Logs.USER.isDebugEnabled()) {
                            Logs.USER.debug("ePaper tool is not authorized to be used by current user");
                        }
                        this.epaperTool = null;
                    } else {
                        this.epaperTool = new EpaperAccess(this.getContext(), this.getUserToken(), ref);
                    }
                } catch (Exception e) {
                    // Rewrapped here and then caught by the outer handler, which stores it in
                    // epaperError.
                    throw ThrowableUtil.wrap("Cannot get role access flags for the WebOffice application", e);
                }
            } else {
                this.epaperTool = null;
            }

            this.epaperError = null;
        } catch (final Exception e) {
            this.epaperError = ThrowableUtil.wrap("failed to set ToolEPaper in group project tool bar", e);
        }
    }

    /**
     * Checks whether the current user lacks the WebOffice role access flag needed for the ePaper tool.
     * 
     * @return true if the current user may not use ePaper, false otherwise
     */
    private boolean isEpaperUnauthorized() {
        UserManagementService.getInstance();
        // A null token counts as authorized; otherwise the role access flags for the named
        // application must contain FlagUtils.accessFlag.
        return (this.getUserToken() != null) && !this.getUserToken()
                .getRoleAccessFlags("WebOffice")
                .contains(FlagUtils.accessFlag());
    }

    /**
     * Returns the built tool first, otherwise rethrows the stored init error, otherwise null for
     * an unconfigured tool; the other two getters follow the same order.
     */
    public PrintTemplates getPrintTool() {
        if (this.printTool != null) {
            return this.printTool;
        }
        if (this.printError != null) {
            throw this.printError;
        }
        return null;
    }

    public EsriPrintTemplates getEsriPrintTool() {
        if (this.esriPrintTool != null) {
            return this.esriPrintTool;
        }
        if (this.esriPrintError != null) {
            throw this.esriPrintError;
        }
        return null;
    }

    public EpaperAccess getEpaperTool() {
        if (this.epaperTool != null) {
            return this.epaperTool;
        }
        if (this.epaperError != null) {
            throw this.epaperError;
        }
        return null;
    }

    public ExtractTemplates getTool(ExtractUser customer) {
        // A null user id returns before the cache, so sessions without a user never create
        // templates.
        if (customer.getUserId() == null) {
            if (Logs.USER.isDebugEnabled()) {
                Logs.USER.debug("There is no user set in current session. Extract tool cannot be correctly resolved and used.");
            }
            return null;
        }

        return this.resolveTool(customer);
    }

    private ExtractTemplates resolveTool(ExtractUser customer) {
        // The system-user and tool checks run only on a cache miss; a miss that returns null
        // stores nothing, so those checks repeat on the next call.
        if (!this.toolCache.containsKey(customer)) {
            if (UserIdParser.isSystemUser(customer.getUserId())) {
                // filter out system users
                return null;
            }

            ExtractTool ref = this.getContext()
                    .getProject()
                    .getGeoserverTools()
                    .getExtractTool(ExtractProfileKeys.DEFAULT);
            if (ref == null) {
                return null;
            }

            this.toolCache.put(customer, new ExtractTemplates(this.getContext(), customer, this.getUserToken(), ref));
        }
        return this.toolCache.get(customer);
    }

    @Override
    public ExtractToolSource getExtractToolSource(ExtractRequest request) {
        // The request must be an ExtractUser; any other ExtractRequest fails the cast.
        return this.getTool((ExtractUser) request);
    }

    @Override
    public EpaperToolSource getEpaperToolSource() {
        return this.getEpaperTool();
    }

    @Override
    public EsriPrintToolSource getEsriPrintToolSource() {
        return this.getEsriPrintTool();
    }

    @Override
    public PrintSettingsSource getPrintToolSource() {
        return this.getPrintTool();
    }
}
