/*
 * Connects to one configured geoprocessing task over REST and exposes it through the service
 * metadata interface, with task parameters standing in for layers. initialize must run first: it
 * queries the server description, checks that the configured task exists, then loads the task
 * parameters and groups them by direction, while recording the execution type and result map
 * service name that later calls read. Job calls each build a one-shot operation object, call
 * execute and then processResponse, so requests share only the fields set by initialize.
 * Initialization failures are stored and logged rather than thrown.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.UploadBinaryFileOperation;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpExecuteRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpJobRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpJobResultRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpParamsRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.operation.GpServerInitRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.JobResultHolder;
import com.tormerel.functions.impl.results.ParameterValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * geopocessing service configured with json connector
 */
public class GpServiceRest extends TokenServiceConnection implements ServiceMetadata<LocalServiceType> {

    private final static String JOBS_PATH = "/jobs/";

    private String displayName;
    /**
     * Set only by a successful initialize; a direction with no parameters has no key, because
     * groupingBy creates keys only for directions that occur.
     */
    private Map<ParameterDirection, List<GpParameter>> parametersByDirection;
    private Enum_Execution_Type executionType;
    /**
     * Result map service name read by initialize; getServiceId builds its URL from it.
     */
    private String serviceName;

    /**
     * create geoprocessing service
     */
    public GpServiceRest(final GpServiceRestEndpoint endpoint) {

        super(endpoint);
    }

    public GpServiceRestEndpoint getEndpoint() {

        return (GpServiceRestEndpoint) super.getService();
    }

    @Override
    public String getIdentifier() {

        return this.getEndpoint().getIdentifier();
    }

    @Override
    public String getHostType() {

        return displayName;
    }

    @Override
    public List<GpParameter2> getLayerDefinitions() {

        // Copies the input parameters into a new list, so changes to the returned list don't reach
        // the stored grouping.
        return new ArrayList<GpParameter2>(getParameters(ParameterDirection.INPUT));
    }

    @Override
    public Map<String, GpParameter2> getLayersByName() {

        return getParameterMap(ParameterDirection.INPUT);
    }

    @Override
    public Map<String, GpParameter2> getLayersById() {

        // Keyed by identifier like getLayersByName, but built from the output parameters.
        return getParameterMap(ParameterDirection.OUTPUT);
    }

    @Override
    public Optional<GpParameter2> findLayerByName(String name) {

        return findParameter(name, ParameterDirection.INPUT);
    }

    @Override
    public Optional<GpParameter2> findLayerById(String identifier) {

        return findParameter(identifier, ParameterDirection.OUTPUT);
    }

    private Optional<GpParameter2>  findParameter(final String name, final ParameterDirection direction) {

        // Exact, case-sensitive identifier match; the first parameter in server order wins.
        return getParameters(direction).stream().filter(parameter -> parameter.getIdentifier().equals(name)).map(GpParameter2.class::cast).findFirst();
    }

    private List<GpParameter> getParameters(final ParameterDirection direction) {

        // parametersByDirection is null until initialize succeeds, so this call fails before that;
        // a direction without entries yields an empty list.
        return Optional.ofNullable(parametersByDirection.get(direction)).orElse(Collections.emptyList());
    }

    protected Map<String, GpParameter2> getParameterMap(final ParameterDirection direction) {

        return toParameterMap(getParameters(direction));
    }

    protected static Map<String, GpParameter2> toParameterMap(final List<GpParameter> parameters) {

        // LinkedHashMap keeps list order; on duplicate identifiers the later parameter replaces
        // the value while the key keeps its first position, e.g. [a1, b, a2] gives {a=a2, b=b}.
        return parameters.stream().collect(Collectors.toMap(GpParameter2::getIdentifier, GpParameter2.class::cast, (x, y) -> y, LinkedHashMap::new));
    }

    @Override
    public JobResult execute(final Map<String, Type_Mixed_Value_Complex> parameters, final boolean synchronous) {

        // Uses the execution type captured by initialize; execute sends the request and
        // processResponse returns the parsed result, so the calls must come in this order.
        final GpExecuteRest operation = new GpExecuteRest(this, executionType, parameters, synchronous);
        operation.execute();
        return operation.processResponse();
    }

    @Override
    public JobResultHolder getLayerDetails(String jobId) {

        final GpJobRest operation = new GpJobRest(this, jobId);
        operation.execute();
        return operation.processResponse();
    }

    @Override
    public JobResult executeWithOptions(final String jobId, final Map<String, String> parameters) {

        final JobResult jobResult = new JobResult();
        // Each map value is a result parameter name and the keys are ignored; one request is sent
        // per value, null results are skipped, and the job id is set only once a result arrives,
        // so an empty map returns a JobResult without a job id.
        for (final String value : parameters.values()) {

            final GpJobResultRest operation = new GpJobResultRest(this, jobId, value);
            operation.execute();

            final ParameterValue result = operation.processResponse();
            if (result != null) {

                jobResult.setJobId(jobId);
                jobResult.getParameters().add(result);
            }
        }
        return jobResult;
    }

    @Override
    public boolean isSynchronous() {

        // Always reports asynchronous, whatever flag execute receives.
        return false;
    }

    @Override
    public String sendRequest(final String name, final byte[] content) {

        final UploadBinaryFileOperation uploadOperation
            = new UploadBinaryFileOperation(this, name, content);
        uploadOperation.execute();

        // A false response result turns into an exception instead of a null item id.
        if (uploadOperation.processResponse()) {

            return uploadOperation.getItemId();
        } else {

            throw ThrowableUtil.create(String.format("FAILED :: upload '%s' to ArcGIS server", name), null);
        }
    }

    /**
     * GP needs task from settings
     */
    public String getTaskName() {

        return this.getEndpoint().getSetting(ServiceSetting.TASK);
    }

    @Override
    public Enum_Execution_Type getExecutionType() {

        return executionType;
    }

    /**
     * url of the result map service
     */
    @Override
    public String getServiceId() {

        // Joins the host URL, "/rest/services/", the result map name from initialize and the map
        // server suffix; serviceName is null until initialize has read it.
        return this.getEndpoint().getHost().getUrl() + "/rest/services/" + serviceName + "/" + Enum_Server.MAP_SERVER.value();
    }

    @Override
    public String getLayerMetadata(String jobId) {

        // Example: job id "j1" yields getServiceId() + "/jobs/j1".
        return getServiceId() + JOBS_PATH + jobId;
    }

    @Override
    public void initialize() {

        try {

            final GpServerInitRest initOperation = new GpServerInitRest(this);
            initOperation.execute();
            readVersion(initOperation);

            // Captured before the task check, so these two fields keep their values even when the
            // configured task turns out to be missing.
            this.executionType = initOperation.getExecutionTypeValue();
            this.serviceName = initOperation.getResultMapName();

            final List<String> tasks = initOperation.processResponse();
            final String requestedTask = this.getTaskName();
            // A missing task aborts before the parameter request; the exception ends up in the
            // catch below.
            if (!tasks.contains(requestedTask)) {

                throw buildUnavailableTaskException(tasks);
            }

            final GpParamsRest paramsOperation = new GpParamsRest(this);
            paramsOperation.execute();

            this.displayName = paramsOperation.processResponse();
            // Each raw declaration is wrapped in GpParameter and grouped into an EnumMap, which
            // iterates in enum order while each list keeps server order.
            this.parametersByDirection = paramsOperation.getParameters().stream().map(GpParameter::new)
                    .collect(Collectors.groupingBy(GpParameter::getDirection, () -> new EnumMap<>(ParameterDirection.class), Collectors.toList()));

            // Clears an error left by an earlier failed initialize before marking the service
            // available.
            this.setInitError((UncheckedException) null);
            this.markAvailable();

        } catch (final Exception error) {

            // Any failure, including the missing-task case, is wrapped, stored as the init error,
            // marks the service not alive and is logged; nothing is rethrown, so callers must
            // check the service state.
            final UncheckedException newError = ThrowableUtil.create("FAILED :: initialize GpServiceRest (" + this.getEndpoint() + ")", error);
            this.setInitError(newError);
            this.markNotAlive();
            ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize GpServiceRest (" + this.getEndpoint() + ")", newError);
        }
    }

    @Override
    public List<CapabilityInfo> getLayers() {

        return Collections.emptyList();
    }

    private UncheckedException buildUnavailableTaskException(final List<String> tasks) {

        // Example: tasks [A, B] appear as "A|B" in the message.
        final String availableTasks = String.join("|", tasks);
        return ThrowableUtil.create(String.format("gpservice '%s' is available, however the configured task (configured: '%s', available: '%s') could not be found in the service.",
                this.getEndpoint().createEndpoint().getServiceURL(), this.getTaskName(), availableTasks), null);
    }

    @Override
    public ServiceSettings getCapability() {

        // The endpoint serves both as the settings object and as the service.
        return this.getEndpoint();
    }

    @Override
    public ArcGisService getService() {

        return this.getEndpoint();
    }
}
