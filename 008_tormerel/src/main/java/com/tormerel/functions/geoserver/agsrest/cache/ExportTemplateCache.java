package com.tormerel.functions.geoserver.agsrest.cache;

import com.tormerel.core.authorization.services.arcgis.project.access.ProjectAccessKey;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.map.MapContext;
import com.tormerel.functions.geoserver.agsrest.map.export.template.ExportTemplates;
import com.tormerel.functions.geoserver.agsrest.map.operation.export.ExportServiceInfoOperation;
import com.tormerel.functions.geoserver.agsrest.map.operation.export.ExportTemplatesOperation;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maintains a cache which retrieves and holds the available export templates from arcgis server.
 */
public class ExportTemplateCache extends AbstractCache<MapContext> {

    /**
     * Minimum delay in milliseconds after a failure before a new attempt to load the templates is made.
     */
    static final long RETRY_DELAY_MS = 300000L;

    /**
     * All four maps are keyed by the same project access key; templates and failures for one key
     * never both remain after a successful load.
     */
    private final Map<ProjectAccessKey, ExportTemplates> templates = new ConcurrentHashMap<>();
    private final Map<ProjectAccessKey, UncheckedException> failures = new ConcurrentHashMap<>();
    private final Map<ProjectAccessKey, Long> failureTimes = new ConcurrentHashMap<>();
    private final Map<ProjectAccessKey, Object> locks = new ConcurrentHashMap<>();

    public ExportTemplateCache(final MapContext context) {

        super(context, ToolType.SYN_WEBOFFICE_EXTRACT);
    }

    /**
     * Returns the templates for user/group, project.
     *
     * @param key
     *            the arcgis project key
     * @return the cached/newly created templates for the arcgis project
     */
    public ExportTemplates getTemplates(final ProjectAccessKey key) {

        ExportTemplates templates = this.templates.get(key);

        /*
         * if there are already export templates for the current key, we may safely return them...
         */
        if (templates == null) {

            loadTemplates(key);
            templates = this.templates.get(key);
        }

        return templates;
    }

    /**
     * Loads the available export templates from the configured rest endpoint and caches them by the given
     * {@link ProjectAccessKey}, which is used to differentiate by user/group and project.
     * <p>
     * The cached templates may be retrieved subsequently by calling {@link #getTemplates(ProjectAccessKey)}.
     *
     * @param key
     *            the user and group access credentials
     * @return the version number (which was fetched in order to be able to parse the response correctly)
     */
    public VersionNumberMisc loadTemplates(final ProjectAccessKey key) {

        // Fetched before taking the key lock, so a failing version lookup throws before any
        // failure is recorded for the key.
        final VersionNumberMisc version = getVersion();

        // One lock object per key, so loads for different keys run in parallel while concurrent
        // loads for the same key are serialised.
        final Object existingLock = this.locks.computeIfAbsent(key, unused -> new Object());

        synchronized (existingLock) {

            // Checked again under the lock because another thread may have finished loading while
            // this one waited.
            if (this.templates.containsKey(key)) {

                /*
                 * fast exit, another thread loaded the templates in the meantime...
                 */
                return version;
            }

            final UncheckedException previousFailure = this.failures.get(key);
            final Long previousFailureTime = this.failureTimes.get(key);

            // A failure without a recorded time is never replayed; once the delay has passed the
            // load is tried again.
            if (previousFailure != null && (previousFailureTime != null && (now() - previousFailureTime) < RETRY_DELAY_MS)) {

                /*
                 * fast exit, a previous failure within the retry delay is rethrown instead of retrying...
                 */
                throw previousFailure;
            }

            try {

                /*
                 * create a new export template instance matching for the given user/group parameters and project...
                 */
                final ExportTemplates templates = createTemplate(key, version);

                this.templates.put(key, templates);

                // A success clears any earlier failure, so a later removal of the templates leads
                // to a fresh load rather than a stale error.
                this.failures.remove(key);
                this.failureTimes.remove(key);

            } catch (final Exception e) {

                final String msg = buildErrorMessage(key, this.getEndpoint());

                /*
                 * remember the failure and its time for the given key...
                 */
                final UncheckedException ex = ThrowableUtil.wrapWithCode(msg, e, LOG_ERROR_CODE.REST_CAPABILITY_PENDING);
                this.failures.put(key, ex);
                // The time is taken from now(), which subclasses can override to control the retry
                // delay.
                this.failureTimes.put(key, now());

                ex.log();

                /*
                 * rethrow, the same exception is thrown for further requests for this key until the retry delay has
                 * passed...
                 */
                throw ex;
            }
        }

        return version;
    }

    static String buildErrorMessage(final ProjectAccessKey key, final String endpoint) {

        final String message = String.format(
                "failed to load the export templates for user '%s' (group '%s', project '%s') from %s" +
                        " :: the export tool is not available for this user, login and project start continue without it" +
                        " :: next attempt in %s minutes at the earliest", key.getUser(), key.getGroup(), key
                        .getProject(), endpoint, 5L
        );

        return message;
    }

    protected ExportTemplates createTemplate(final ProjectAccessKey key, final VersionNumberMisc version) {

        final ExportTemplatesOperation request = new ExportTemplatesOperation(this.getContext(), key);
        request.execute();

        return new ExportTemplates(this.getContext(), version, request.getTemplateInfo(), request.getParameterInfo());
    }

    protected long now() {

        return System.currentTimeMillis();
    }

    @Override
    protected VersionNumberMisc fetchVersion() {

        try {

            final ExportServiceInfoOperation request = new ExportServiceInfoOperation(this.getContext());
            request.execute();

            final String vString = request.getServiceInfo().getVersion();
            final VersionNumberMisc version = VersionNumberMisc.parse(vString);

            return version;

        } catch (final Exception e) {

            // Any failure while fetching the service info or parsing its version is wrapped with
            // the endpoint for the log.
            throw ThrowableUtil.wrap("FAILED :: initialize ToolOutputExtractRest (" + this.getEndpoint() + ")", e);
        }
    }
}
