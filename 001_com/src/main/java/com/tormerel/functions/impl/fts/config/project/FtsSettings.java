package com.tormerel.functions.impl.fts.config.project;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.credentials.SessionCredential;

import java.math.BigInteger;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides the project specific full-text search parameters ({@link FULLTEXT_SEARCH_Config}).
 */
public class FtsSettings
{
    /**
     * The default maximum length of the object names in suggestions.
     */
    private static final int DEFAULT_SUGG_OBJECTNAME_LENGTH = 50;

    /**
     * The default maximum number of results to be expanded.
     */
    private static final int DEFAULT_MAX_RESULTS_TO_EXPAND = 40;

    /**
     * The default maximum length of the layer names in suggestions.
     */
    private static final int DEFAULT_SUGG_LAYERNAME_LENGTH = 15;

    private FtsSettings()
    {
        // hidden constructor
    }

    /**
     * @param project
     *            Project
     * @return {@code FULLTEXT_SEARCH_Config#use}; {@code false} if the project has no full-text search configuration
     */
    public static boolean isFtsUsed( Project project )
    {
        FULLTEXT_SEARCH_Config config = getFtsConfig( project );

        if ( config == null )
        {
            return false;
        }

        return config.isUse();
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#max_Features_Returned}. The value of {@code DEFAULTS_COMMON_Config} is taken
     *         as fallback if the value is not defined.
     */
    public static BigInteger getMaxFeaturesReturned( Project project )
    {
        FULLTEXT_SEARCH_Config config = getFtsConfig( project );

        // The fallback applies both when the project has no full-text search configuration and
        // when the field is unset, so a project always gets a limit.
        if ( config == null || config.getMax_Features_Returned() == null )
        {
            return project.getConfig( DEFAULTS_COMMON_Config.class ).getMaxfeaturesreturned();
        }

        return config.getMax_Features_Returned();
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#max_Results_To_Expand}. The default value
     *         {@link #DEFAULT_MAX_RESULTS_TO_EXPAND} is used as fallback if the project has no full-text search
     *         configuration.
     */
    public static int getMaxResultsToExpand( Project project )
    {
        FULLTEXT_SEARCH_Config config = getFtsConfig( project );

        if ( config == null )
        {
            return DEFAULT_MAX_RESULTS_TO_EXPAND;
        }

        return config.getMax_Results_To_Expand().intValue();
    }

    /**
     * Empty unless both user and password are non-blank; a user name without a password gives no
     * credentials rather than a half-filled one.
     */
    public static Optional<Credentials> getAgolCredentials( Project project )
    {
        FULLTEXT_SEARCH_Config config = getFtsConfig( project );

        if ( config != null )
        {
            String agol_User = config.getAgol_User();
            String pwd = config.getPwd();

            if ( StringUtils.isNotBlank( agol_User ) && StringUtils.isNotBlank( pwd ) )
            {
                return Optional.of( new SessionCredential( agol_User, new Password( pwd ) ) );
            }
        }

        return Optional.empty();
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#max_Suggestions}. The value of {@code DEFAULTS_COMMON_Config} is taken as
     *         fallback if the value is not defined.
     */
    public static int getMaxSuggestions( Project project )
    {
        FULLTEXT_SEARCH_Config config = getFtsConfig( project );

        if ( config == null || config.getMax_Suggestions() == null )
        {
            return project.getConfig( DEFAULTS_COMMON_Config.class ).getMax_Suggestions().intValue();
        }

        return config.getMax_Suggestions().intValue();
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#max_Sugg_Objectname_Length}. The default value
     *         {@link #DEFAULT_SUGG_OBJECTNAME_LENGTH} is used as fallback if the project has no full-text search
     *         configuration.
     */
    public static int getMaxSuggObjectnameLength( Project project )
    {
        // The configuration is fetched twice; each fetch of a null project logs the error again.
        if ( getFtsConfig( project ) == null )
        {
            return DEFAULT_SUGG_OBJECTNAME_LENGTH;
        }
        else
        {
            return getFtsConfig( project ).getMax_Sugg_Objectname_Length().intValue();
        }
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#max_Sugg_Layername_Length}. The default value
     *         {@link #DEFAULT_SUGG_LAYERNAME_LENGTH} is used as fallback if the project has no full-text search
     *         configuration.
     */
    public static int getMaxSuggLayernameLength( Project project )
    {
        if ( getFtsConfig( project ) == null )
        {
            return DEFAULT_SUGG_LAYERNAME_LENGTH;
        }
        else
        {
            return getFtsConfig( project ).getMax_Sugg_Layername_Length().intValue();
        }
    }

    /**
     * @return {@code FULLTEXT_SEARCH_Config#apply_Layer_Visibility}. Default is {@code false}.
     */
    public static boolean isApplyLayerVisibility( Project project )
    {
        if ( getFtsConfig( project ) == null )
        {
            return false;
        }
        else
        {
            return getFtsConfig( project ).isApply_Layer_Visibility();
        }
    }

    /**
     * @return the project specific {@link FULLTEXT_SEARCH_Config} or {@code null} if either the passed {@code project} is
     * {@code null} or the Project has no related full-text search configuration.
     */
    public static FULLTEXT_SEARCH_Config getFtsConfig( Project project )
    {
        // A null project is logged as an internal error but not thrown, so every caller gets null
        // and uses its own default.
        if ( project == null )
        {
            UncheckedException.thisShouldNeverHappen( "Error: Fts Parameter is fetched with an invalid project reference" ).log();

            return null;
        }

        return project.getConfig( FULLTEXT_SEARCH_Config.class );
    }

    /**
     * @return the value of {@code QUERY_Config#fts_Weighting} or {@code 1} if the configured value is smaller than or equal to {@code 0}.
     * In case of an invalid configured value, a warning is added to the query configuration using the error code
     * {@link LOG_ERROR_CODE#FTS_CONFIG_WEIGHT}.
     */
    public static double getFtsWeightingOrDefault( QUERY_Config aQuery )
    {
        double weight = aQuery.getFts_Weighting();
        // Zero and negative weights are both replaced, so the weight returned is always positive.
        if ( weight <= 0 )
        {
            String details = "The query with id=" + aQuery.getId_Query() + " has an invalid fts_weighting value configured (" + weight + "). "
                    + "The fts_weighting value has been set to 1.0 instead.";

            weight = 1d;

            // The warning is added only once per query and error code, so repeated lookups of the
            // same query do not pile up duplicate warnings.
            if ( !aQuery.hasWarning( LOG_ERROR_CODE.FTS_CONFIG_WEIGHT ) )
            {
                aQuery.addWarning( details, null, LOG_ERROR_CODE.FTS_CONFIG_WEIGHT );
            }

        }

        return weight;
    }

}
