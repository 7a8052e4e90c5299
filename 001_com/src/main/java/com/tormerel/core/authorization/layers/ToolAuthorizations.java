/*
 * Holds the print, Esri print, ePaper and extract tools for a session user and exposes them as the
 * render pipeline's task factories. The constructor initializes the first three eagerly and logs
 * each step. Each init stores a tool, stores null when the project has no template, or stores the
 * exception it caught. The getters return the tool, throw the stored exception, or return null.
 * Extract tools are created lazily for each user key and cached. isToolStateChangeable retries
 * recoverable print and ePaper failures and refreshes the current user's extract tool.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.CurrentUserKey;
import com.tormerel.core.authorization.print.template.EpaperTemplateProvider;
import com.tormerel.core.authorization.print.template.EsriPrintTemplateProvider;
import com.tormerel.core.authorization.print.template.ExtractTemplateProvider;
import com.tormerel.core.authorization.print.template.PrintTemplateLoader;
import com.tormerel.core.authorization.print.template.SharedKey;
import com.tormerel.core.authorization.print.template.UserKey;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.tasks.Printable;
import com.tormerel.functions.geoserver.tasks.RenderPipeline;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskFactory;
import com.tormerel.functions.geoserver.tasks.epaper.EpaperTaskImpl;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskImpl;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskFactory;
import com.tormerel.functions.geoserver.tasks.extract.ExtractTaskImpl;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskImpl;
import com.tormerel.functions.impl.tool.ToolNames;

import java.util.HashMap;

public class ToolAuthorizations implements RenderPipeline {

    private final ProjectSession project;
    private final IUserToken userToken;

    /**
     * Each tool field is paired with the error from its last failed init. A successful init clears
     * the error, while a failed one leaves the previous tool value in place.
     */
    private PrintTemplateLoader printTool;
    private UncheckedException printError;

    private EsriPrintTemplateProvider esriPrintTool;
    private UncheckedException esriPrintError;

    private EpaperTemplateProvider epaperTool;
    private UncheckedException epaperError;

    /**
     * Keyed by UserKey equality; entries are never removed.
     */
    private final HashMap<UserKey, ExtractTemplateProvider> toolCache;

    public ToolAuthorizations(ProjectSession project, IUserToken token, TimedAction log) {
        this.project = project;
        this.userToken = token;

        log.append("Tool print, checking...");
        initPrintTool();
        log.append("Tool print, done!");

        log.append("Tool esri-print, checking...");
        initEsriPrintTool();
        log.append("Tool esri-print, done!");

        log.append("Tool epaper, checking...");
        initEpaperTool();
        log.append("Tool epaper, done!");

        // Created last, because the init methods never use the cache.
        toolCache = new HashMap<>();
    }

    protected ProjectSession getProject() {
        return project;
    }

    protected IUserToken getUserToken() {
        return userToken;
    }

    /**
     * Esri print is never retried, and print and ePaper are retried only when their stored error
     * is recoverable. The result is true when a retry yields a tool or the extract tool reports a
     * refresh. Any exception is logged, and the result gathered so far is returned.
     */
    public boolean isToolStateChangeable() {
        boolean canChange = false;
        try {
            if (printError != null && printError.isRecoverable()) {
                initPrintTool();
                if (printTool != null) {
                    canChange = true;
                }
            }
            if (epaperError != null && epaperError.isRecoverable()) {
                initEpaperTool();
                if (epaperTool != null) {
                    canChange = true;
                }
            }
            // Creates and caches the current user's extract tool if it is not yet cached.
            ExtractTemplateProvider tool = toolFor(new CurrentUserKey());
            if (tool != null && tool.refresh()) {
                canChange = true;
            }
        }
        catch (Exception e) {
            UncheckedException.thisShouldNeverHappen("isCanChangeToolState is supposed to never catch an error. " +
                                                             "please check the toolbar for any missing tools of type " +
                                                             "print|epaper|export", e).log();
        }
        return canChange;
    }

    private void initPrintTool() {
        try {
            // Any failure along the lookup chain, including the project itself, becomes printError
            // instead of propagating.
            final PrintTaskImpl template = this.getProject().getProject().getOutputServices().getPrintProject();
            if (template != null) {
                this.printTool = new PrintTemplateLoader(this.getProject(), this.getUserToken(), template);
            } else {
                this.printTool = null;
            }
            this.printError = null;
        } catch (Exception e) {
            this.printError = ThrowableUtil.create("failed to set ToolPrint in group project tool bar", e);
        }
    }

    private void initEsriPrintTool() {
        try {
            final EsriPrintTaskImpl template = this.getProject().getProject().getOutputServices().getEsriPrintProject();
            if (template != null) {
                this.esriPrintTool = new EsriPrintTemplateProvider(this.getProject(), this.getUserToken(), template);
            } else {
                this.esriPrintTool = null;
            }
            this.esriPrintError = null;
        } catch (Exception e) {
            this.esriPrintError = ThrowableUtil.create("failed to set ToolEsriPrint in group project tool bar", e);
        }
    }

    private void initEpaperTool() {
        try {
            final EpaperTaskImpl template = this.getProject().getProject().getOutputServices().getEpaperProject();
            if (template != null) {
                try {
                    // With no user token the ePaper tool is never blocked. Otherwise it is blocked
                    // when the WebOffice role flags lack the ePaper key.
                    if (this.isEpaperBlocked()) {
                        if(Logs.USER.isDebugEnabled()){
                            Logs.USER.debug("ePaper tool is not authorized to be used by current user");
                        }
                        this.epaperTool = null;
                    } else {
                        this.epaperTool = new EpaperTemplateProvider(this.getProject(), this.getUserToken(), template);
                    }
                } catch (Exception e) {
                    // This wrapped error is caught by the outer catch, so epaperError wraps it a
                    // second time.
                    throw ThrowableUtil.create("Cannot get role access flags for the WebOffice application", e);
                }
            } else {
                this.epaperTool = null;
            }
            this.epaperError = null;
        } catch (Exception e) {
            this.epaperError = ThrowableUtil.create("failed to set ToolEPaper in group project tool bar", e);
        }
    }

    private boolean isEpaperBlocked() throws UserMgmtException {
        UserManager.getInstance();
        if (this.getUserToken() != null && !this.getUserToken().getRoleAccessFlags("WebOffice").contains(ToolNames.getEpaperToolKey())) {
            return true;
        }
        return false;
    }

    /**
     * A null return means no template is configured. For ePaper it can also mean the user is
     * blocked.
     */
    public PrintTemplateLoader getPrintTool() {
        if (this.printTool != null) {
            return this.printTool;
        } else if (this.printError != null) {
            throw this.printError;
        }
        return null;
    }

    public EsriPrintTemplateProvider getEsriPrintTool() {
        if (this.esriPrintTool != null) {
            return this.esriPrintTool;
        } else if (this.esriPrintError != null) {
            throw this.esriPrintError;
        }
        return null;
    }

    public EpaperTemplateProvider getEpaperTool() {
        if (this.epaperTool != null) {
            return this.epaperTool;
        } else if (this.epaperError != null) {
            throw this.epaperError;
        }
        return null;
    }

    /**
     * Returns the extract tool for the given user, creating and caching it on first use;
     * known users get none.
     */
    public ExtractTemplateProvider toolFor(final UserKey user) {
        // Null results are not cached, so a known user, or a missing template, is checked again on
        // every call.
        if (!this.toolCache.containsKey(user)) {
            if (SessionUserResolver.isKnownUser(user.getUser())) {
                return null;
            }
            // The template is fetched with the shared key, not the user's key, so all users share
            // one template and differ only in their provider.
            final ExtractTaskImpl template = this.getProject().getProject().getOutputServices().getExtractProject(SharedKey.INSTANCE);
            if (template == null) {
                return null;
            }
            this.toolCache.put(user, new ExtractTemplateProvider(this.getProject(), user, this.getUserToken(), template));
        }
        return this.toolCache.get(user);
    }

    @Override
    public ExtractTaskFactory createExport(Printable user) {
        return toolFor((UserKey)user);
    }

    @Override
    public EpaperTaskFactory getEpaperTaskFactory() {
        // The factory getters delegate to the tool getters, so they may throw the stored init
        // error.
        return getEpaperTool();
    }

    @Override
    public EsriPrintTaskFactory getEsriPrintTaskFactory() {
        return getEsriPrintTool();
    }

    @Override
    public PrintTaskFactory getPrintTaskFactory() {
        return getPrintTool();
    }
}
