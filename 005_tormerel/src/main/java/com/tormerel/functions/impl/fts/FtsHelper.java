package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.impl.fts.admin.SubindexAdmin;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper for all tasks related to the full-text search.
 */
public class FtsHelper {

    /**
     * Charset name for the URL encoding of subindex names.
     */
    public static final String UTF8_ENCODING = "UTF-8";
    /** The separator string used to separate the different components of the subindex name */
    public static final String SEPARATOR = "//";


    /** Searchable field types */
    private static final Set<EConcreteType> SEARCHABLE_TYPES;
    /** Searchable field types in legacy mode */
    private static final Set<EConcreteType> SEARCHABLE_TYPES_LEGACY;
    /** Sortable field types */
    private static final Set<EConcreteType> SORTABLE_TYPES;
    /** Sortable field types in legacy mode */
    private static final Set<EConcreteType> SORTABLE_TYPES_LEGACY;

    static {
        // These are the types that are supported for fields that are searchable
        SEARCHABLE_TYPES = new LinkedHashSet<EConcreteType>(
                Arrays.asList(
                        EConcreteType.GLOBALID, EConcreteType.GUID, EConcreteType.OID,
                        EConcreteType.SINGLE, EConcreteType.DOUBLE, EConcreteType.DATE,
                        EConcreteType.INTEGER, EConcreteType.SMALL_INTEGER, EConcreteType.STRING));

        // These are the types that are supported in legacy mode
        SEARCHABLE_TYPES_LEGACY = new LinkedHashSet<EConcreteType>(
                Arrays.asList(
                        EConcreteType.INTEGER, EConcreteType.SMALL_INTEGER, EConcreteType.STRING));

        // These are the types that are supported for fields that are sortable
        SORTABLE_TYPES = new LinkedHashSet<EConcreteType>(
                Arrays.asList(
                        EConcreteType.GLOBALID, EConcreteType.GUID, EConcreteType.OID,
                        EConcreteType.SINGLE, EConcreteType.DOUBLE, EConcreteType.DATE,
                        EConcreteType.INTEGER, EConcreteType.SMALL_INTEGER, EConcreteType.STRING));

        // These are the types that are supported in legacy mode
        SORTABLE_TYPES_LEGACY = new LinkedHashSet<EConcreteType>(
                Arrays.asList(
                        EConcreteType.GLOBALID, EConcreteType.GUID, EConcreteType.OID,
                        EConcreteType.DOUBLE,
                        EConcreteType.INTEGER, EConcreteType.SMALL_INTEGER, EConcreteType.STRING));
    }

    private FtsHelper() {
    }

    /**
     * Get a set of field types that should be indexed as searchable. If the <code>supportAllFieldTypes</code> is set to
     * <code>false</code> only the legacy types are returned.
     */
    public static final Set<EConcreteType> getSearchableTypes() {
        // Copies are returned so that callers can change the set without touching the shared
        // constants.
        if (IndexSettings.isSupportAllFieldTypes()) {
            return new LinkedHashSet<EConcreteType>(SEARCHABLE_TYPES);
        } else {
            return new LinkedHashSet<EConcreteType>(SEARCHABLE_TYPES_LEGACY);
        }
    }

    /**
     * Get a set of field types that should be indexed as sortable. If the <code>supportAllFieldTypes</code> is set to
     * <code>false</code> only the legacy types are returned.
     */
    public static final Set<EConcreteType> getSortableTypes() {
        if (IndexSettings.isSupportAllFieldTypes()) {
            return new LinkedHashSet<EConcreteType>(SORTABLE_TYPES);
        } else {
            return new LinkedHashSet<EConcreteType>(SORTABLE_TYPES_LEGACY);
        }
    }


    /**
     * This function queries a layer for statistics.
     *
     * @return a map containing the statistics on the full-text search subindex.
     */
    public static Map<Enum_Statistic_Function, Long> fetchStatistics(SubindexAdmin subindexAdmin) {

        try {
            // Failures are logged as warnings and then rethrown, so callers still see the
            // exception.
            return subindexAdmin.getFtsStatistics().getStatistics((ConfigurableUserLayer) subindexAdmin.getQueryLayer());
        } catch (UncheckedException e) {
            ThrowableUtil.createLoggable("Error while querying statistics on the "
                    + "a layer for the full-text search subindex.", e, LOG_ERROR_CODE.FTS_WARNING)
                    .log();
            throw e;
        }
    }

    /**
     * This function queries a layer for the total number of features.
     *
     * @return the number of features present on a layer
     */
    public static int countFeatures(SubindexAdmin subindexAdmin) {

        try {
            return subindexAdmin.getFtsStatistics().countForFilter(subindexAdmin.getQueryLayer());
        } catch (UncheckedException e) {
            ThrowableUtil.createLoggable("Error while counting the present features on "
                    + "a layer for the full-text search subindex.", e, LOG_ERROR_CODE.FTS_WARNING)
                    .log();
            throw e;
        }
    }

    /**
     * Check if full-text search is enabled for the given {@link UserLayer}
     *
     * @param ul the given {@link UserLayer}
     * @param ftsType the full-text search type
     * @return <code>true</code> if full-text search is enabled, otherwise <code>false</code>.
     */
    public static boolean isFtsEnabled(UserLayer ul, FtsScope ftsType) {
        // Only AUserLayerImpl layers with a data source and an enabled configuration take part in
        // the full-text search.
        if (!(ul instanceof AUserLayerImpl)) {
            return false;
        }
        if (ul.getDataSource() == null || ul.getConfig().isDisabled()) {
            return false;
        }
        boolean globalFts = ul.getConfig().isEnable_Fts();
        boolean thematicFts = hasThematicFts(ul);
        boolean result = true;
        switch (ftsType) {
            case THEMATIC:
                result = thematicFts;
                break;
            case GLOBAL:
                result = globalFts;
                break;
            case ANY:
                result = thematicFts || globalFts;
                break;
            default:
                // Reached only if a new FtsScope constant is added without a matching case.
                throw UncheckedException.ni("invalid state, ftsType must not be '" + ftsType + "'");
        }
        return result;
    }

    /**
     * Check if the given {@link UserLayer} has thematic full-text search functionality configured.
     *
     * @param ul the given {@link UserLayer}
     * @return <code>true</code> if the given {@link UserLayer} has thematic full-text search functionality configured,
     *         otherwise <code>false</code>.
     */
    private static boolean hasThematicFts(UserLayer ul) {
        return ul.getConfig().getTHEMATIC_FTS() != null
                && !ul.getConfig().getTHEMATIC_FTS().isDisabled();
    }

    /**
     * Get subindex name for the given {@link THEMATIC_FTS_Config}
     *
     * @param thematicFtsConfig the given {@link THEMATIC_FTS_Config}
     * @param project the {@link Project}
     * @return the subindex id
     */
    public static String getThematicSubindexName(THEMATIC_FTS_Config thematicFtsConfig,
            Project project) {
        // The parent of a thematic configuration is taken to be a QUERY_Config; its extcallid is
        // appended to the project identifier, joined by an underscore.
        if (thematicFtsConfig == null || thematicFtsConfig.getParent() == null
                || project == null) {
            return null;
        }
        return project.getIdentifier()
                + "_" + ((QUERY_Config) thematicFtsConfig.getParent()).getExtcallid();
    }

    /**
     * Get the subindex id for the given {@link UserQuery}
     *
     * @param uq the given {@link UserQuery}
     * @param project the {@link Project}
     * @return the subindex id
     */
    public static String getQuerySubindexName(UserQuery uq,
            Project project) {
        if (uq == null || project == null) {
            return null;
        }
        return project.getIdentifier()
                + "_" + uq.getName();
    }

    /**
     * Get the subindex id for the given {@link DataSource}
     *
     * @param dsi the given {@link DataSource}
     * @return the subindex id
     */
    public static String getLayerSubindexId(DataSource dsi) {
        // Only FeatureLayerRest sources have a subindex id, formed as map service identifier, "//"
        // and layer config id; any other source throws.
        if (dsi instanceof FeatureLayerRest) {
            FeatureLayerRest flri = (FeatureLayerRest) dsi;
            String mapService = ((FeatureLayerRest) dsi).getMapService().getIdentifier();
            String layer = flri.getConfigID();
            return mapService + SEPARATOR + layer;
        }   throw UncheckedException.ni();
    }

    /**
     * Encode a {@code subindexName} using UTF-8. In contrast to the URLEncoder, the
     * '/' is not encoded.
     *
     * @param subindexName the subindexName
     * @return the encoded name.
     */
    public static String encodeSubindexName(String subindexName) {
        String encoded = null;
        if (subindexName != null) {
            try {
                // URLEncoder encodes "/" and "|", so both are turned back here; the "//" separator
                // therefore stays readable in the encoded name. Spaces still become "+".
                encoded = URLEncoder.encode(subindexName, UTF8_ENCODING).replaceAll("%2F", "/").replaceAll("%7C", "|");
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log(e);
                throw UncheckedException.thisShouldNeverHappen("The given encoding UTF-8 is not supported on this system. Therefore, the subindexName cannot be encoded."
                        + "Error: " + e.getMessage());
            }
        }
        return encoded;
    }

    /**
     * Decode the given {@code subindexName} from UTF-8.
     *
     * @param subindexName the encoded subindex name
     * @return the decoded subindex name
     */
    public static String decodeSubindexName(String subindexName) {
        if (subindexName != null) {
            try {
                subindexName = URLDecoder.decode(subindexName, UTF8_ENCODING);
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log(e);
                throw UncheckedException.thisShouldNeverHappen(""
                        + "The given encoding UTF-8 is not supported on this system. Therefore, the subindexName cannot be decoded."
                        + "Error: " + e.getMessage());

            }
        } else {
            // Null input gives null output.
            subindexName = null;
        }
        return subindexName;
    }

    /**
     * Check if the given {@code GET_RESULTS_Client} contains a valid subindex id.
     *
     * @param GET_RESULTS_Client the given {@code GET_RESULTS_Client}
     * @return <code>true</code> if the {@code subindex-id} parameter is in the valid format, otherwise <code>false</code>
     */
    private static boolean hasSubindexId(GET_RESULTS_Client GET_RESULTS_Client) {
        // The literal "false" is treated the same as a missing subindex id.
        return !"false".equals(GET_RESULTS_Client.getSubindex_Id()) && !Objects.isVoid(GET_RESULTS_Client.getSubindex_Id());
    }

    /**
     * Check if the given {@code GET_RESULTS_Client} contains the {@code subaction} parameter.
     *
     * @param GET_RESULTS_Client the given {@code GET_RESULTS_Client}
     * @return <code>true</code> if the given {@code GET_RESULTS_Client} contains the {@code subaction} parameter, otherwise <code>false</code>
     */
    public static boolean isSubactionSearch(GET_RESULTS_Client GET_RESULTS_Client) {
        // Subaction and plain search exclude each other; both need a valid subindex id.
        return hasSubindexId(GET_RESULTS_Client) && GET_RESULTS_Client.getSubaction() != null;
    }

    /**
     * Check if the given {@code GET_RESULTS_Client} is a plain search, i.e. it does not contains any {@code subaction} parameter.
     *
     * @param GET_RESULTS_Client the given {@code GET_RESULTS_Client}
     * @return <code>true</code> if the given {@code GET_RESULTS_Client} is a plain search, otherwise <code>false</code>
     */
    public static boolean isPlainSearch(GET_RESULTS_Client GET_RESULTS_Client) {
        return hasSubindexId(GET_RESULTS_Client) && GET_RESULTS_Client.getSubaction() == null;
    }

    /**
     * Find an user query by name.
     *
     * @param extcallid the name of the user query
     * @return an {@link UserQuery} if an user query with the given id exists
     * @return <code>null</code> if the given id does not exists in the users user queries
     */
    public static UserQuery findUserQueryByName(String extcallid) {
        // Only queries the current user is authorised for are searched; with no logged-in user
        // this throws. Matching is case-sensitive, and extcallid must not be null.
        List<UserQuery> userQueries = SessionUserResolver.getCurrentUserOrThrow().getAuthorizedObjects(UserQuery.class, EAuthorizableAction.ANY);
        if (!Objects.isVoid(userQueries)) {
            for (UserQuery q : userQueries) {
                if (extcallid.equals(q.getName())) {
                    return q;
                }
            }
        }
        return null;
    }

    /**
     * Check if the "show detailed results" option in the user query configuration with given {@code queryName} is
     * enabled.
     *
     * @param queryName the given query name
     * @return <code>true</code> if for the user query with the given {@code queryName} is the "show detailed results"
     * option enabled, otherwise <code>false</code>
     */
    public static boolean showDetailedResults(String queryName) {
        UserQuery uq = FtsHelper.findUserQueryByName(queryName);
        if (uq == null) {
            Logs.FTS_QUERY.warn("No query with the name '" + queryName
                    + "' could be found. The thematic full-text search will not work.");
            // Unusual: assume "show detail" is enabled
            return true;
        }
        // Assumes the found query has a thematic configuration; the call fails if it does not.
        return uq.getConfig().getTHEMATIC_FTS().isShow_Detailed_Result();
    }

    public static void clearQueryContainers() {
        // Drops the query containers cached in the subsession, so the next search builds them
        // anew.
        SubsessionManager.removeAttribute(SessionAttribute.ID.FTS_QUERY_CONTAINERS);
    }
}
