package com.tormerel.functions.impl.userqueries;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterResolver;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.fields.EmptyUserQueryFunction;
import com.tormerel.functions.impl.userqueries.fields.SearchFieldFunction;
import com.tormerel.functions.impl.userqueries.fields.UserQueryFunction;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Abstract class that contains all shared logic of the user query containers.
 *
 * @see UserQueryLayer
 */
public abstract class UserQueryContainer implements AuthorizationContext, DataSet, FilterResolver {

    /** lookup of every {@link DataField} that can be used directly from the containers configured attributes */
    private final Hashtable<String, DataField> fieldsByName = new Hashtable<>();

    /** remember exceptions for fields that have been attempted already */
    private final Hashtable<String, UncheckedException> errorsByName = new Hashtable<>();

    protected UserQueryContainer() {}

    /**
     * Source of the display name; null makes getDisplayName return null instead of translating.
     */
    protected abstract RESOURCE_BUNDLE getResourceBundle();

    public abstract UserQuery getUserQuery();

    /**
     * Returns null here, meaning this container selects no projection of its own.
     */
    public ProjectionSelectionResult getCrs() {
        return null;
    }

    public abstract QUERY_Config getQueryConfig();

    public abstract ApplicationLayer getApplicationLayer();

    /**
     * @return the application layer the container queries, see {@link #getApplicationLayer()}
     */
    public ApplicationLayer getProject() {
        return this.getApplicationLayer();
    }

    /**
     * @return the application layer the container queries, see {@link #getApplicationLayer()}
     */
    public ApplicationLayer getLayer() {
        return this.getApplicationLayer();
    }

    /**
     * @return the name of the application layer the container queries
     */
    public String getName() {
        return this.getApplicationLayer().getName();
    }

    /**
     * Same as {@link #combineWith(Filter2, FilterScope)}: the filter combined with the own filter of
     * this container for the scope.
     */
    public Filter2 applyFilter(final Filter2 filter, final FilterScope scope) {
        return this.combineWith(filter, scope);
    }

    public abstract boolean isQueryable();

    @Override
    public DataColumn getColumn(String key) {
        return this.getField(key);
    }

    @Override
    public DataColumn getPrimaryColumn() {
        // The primary column is resolved through getField, so it gets the same lookup, matching
        // and cached-error rules as any other field.
        return this.getColumn(this.getApplicationLayer().getPrimaryColumn().getName());
    }

    @Override
    public DataColumn getDisplayColumn() {
        // No display column is defined at this level.
        return null;
    }

    @Override
    public List<? extends DataColumn> getColumns() {
        // Builds one field per application layer column, in the layer's column order; a column
        // that getField cannot resolve makes this whole call throw.
        List<DataColumn> fields = new ArrayList<>();
        for (DataColumn column : this.getApplicationLayer().getColumns()) {
            fields.add(this.getField(column.getName()));
        }
        return fields;
    }

    public boolean hasNullValueDisplay() {
        // Reads the project-wide default, so every container gives the same answer within one
        // project session.
        return isShowNullValues();
    }

    public static boolean isShowNullValues() {
        return ProjectSession.getCurrent().getProject().getConfig(DEFAULTS_WEBGIS_Config.class).isShow_Null_Values();
    }

    public String getDisplayName() {

        // try to resolve from the configured alias
        RESOURCE_BUNDLE aliasBundle = this.getResourceBundle();
        if (aliasBundle == null) {
            return null;
        }
        return TextUtil2.translate(aliasBundle);
    }


    public ValueList queryPossibleValues(DataColumn column, ResultDescription query, Filter2 filter) {
        // A non-empty filter whose condition is the constant false can never match, so the
        // application layer is not asked for values.
        if (filter.isEmpty() == false && Boolean.FALSE.equals(filter.getCondition().evaluateConstant())) {
            // we already know that the filter will never match so we do not need to load any possible values...
            //... the filter condition is just considered as being false!
            return ValueList.empty();
        }
        // The filter is combined with this container's own filter under the attributive query
        // result scope before values are loaded.
        return this.getApplicationLayer().getPossibleValues(column, query, this.combineWith(filter, FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT));
    }

    public boolean hasField(String key) {
        // Builds the field map on first use, the same way getField does, then looks up the exact key.
        if (this.fieldsByName.isEmpty()) {
            this.initFields(this.getQueryConfig() != null ? this.getQueryConfig().getSEARCHFIELDS() : null);
        }
        return this.fieldsByName.get(key) != null;
    }

    /**
     * Resolves a field by exact name, or else by a unique match against the known names. Failures
     * are cached by lower-cased key, while fields are looked up by their exact case.
     */
    public DataField getField(String key) {
        SEARCHFIELDS_Config searchFields = null;
        if (this.getQueryConfig() != null) {
            searchFields = this.getQueryConfig().getSEARCHFIELDS();
        }
        // check if we already hold an error about the requested field name
        UncheckedException previousException = this.errorsByName.get(key.toLowerCase());
        if (previousException != null) {
            if (previousException.isRecoverable() == false) {
                throw previousException;
            } else {
                this.errorsByName.remove(key.toLowerCase());
            }
        }
        // initialize lazy
        if (this.fieldsByName.isEmpty()) {
            this.initFields(searchFields);
        }
        DataField field = this.fieldsByName.get(key);
        if (field == null) {
            // try to match the name against the known field names
            List<String> match = TextUtil.match(this.fieldsByName.keySet(), key, ".");
            if (match.size() == 1) {
                // found exactly one matching field
                field = this.fieldsByName.get(match.get(0));
                if (field != null && Logs.UTIL.isDebugEnabled()) {
                    Logs.UTIL.debug("Matched the name " + key + " to the field " + field.toString());
                }
                return field;
            } else {
                // remember the failure for this field name
                UncheckedException exception = this.createFieldException(key, searchFields, match);
                // The key is stored in lower case, so later requests that differ only in case hit
                // the same cached error.
                this.errorsByName.put(key.toLowerCase(), exception);
                throw exception;
            }
        }
        return field;
    }

    /**
     * Builds the client error for a field name. When a configured search field has this exact
     * name, its alias is used for the client and a failed check becomes the cause.
     */
    private UncheckedException createFieldException(String key, SEARCHFIELDS_Config searchFields, List<String> match) {
        String fieldAlias = null;
        UncheckedException fieldException = null;
        if (searchFields != null) {
            for (SEARCHFIELD_Config search : searchFields.getSEARCHFIELDS()) {
                // The comparison is case-sensitive and stops at the first search field with this
                // exact name.
                if (search.getSelfield().equals(key) == false) {
                    continue;
                }
                try {
                    search.check();
                } catch (UncheckedException e) {
                    fieldException = e;
                }
                fieldAlias = TextUtil2.translate(search.getSelfieldalias());
                break;
            }
        }
        // Without a configured alias, the raw key is shown to the client.
        if (fieldAlias == null) {
            fieldAlias = key;
        }
        StringBuilder message = new StringBuilder("The field ").append(key).append(" can not be used in the search on ").append(this.toString());
        if (match.size() > 1) {
            message.append(". Possible matching values are: ").append(match.toString());
        }
        return new UncheckedException(message.toString(), fieldException, CLIENT_ERROR_CODE.MISSING_FIELD, fieldAlias);
    }

    /**
     * Configured search fields are registered first and take precedence. Every remaining layer
     * column is then added, as a query function if searchable and an empty function if not.
     */
    private void initFields(SEARCHFIELDS_Config searchFields) {
        List<DataColumn> fieldAttributes = new ArrayList<>();
        if (searchFields != null) {
            // the configured searchfields should be used for search
            for (SEARCHFIELD_Config search : searchFields.getSEARCHFIELDS()) {
                if (search.isDisabled()) {
                    continue;
                }
                DataColumn column = this.getApplicationLayer().getColumn(search.getSelfield());
                if (column == null) {
                    // A missing or non-searchable configured field is disabled on the shared
                    // config, so the isDisabled check skips it on later initialisations.
                    search.disable("The configured search field " + search.getSelfield() + " does not exist in " + this.getApplicationLayer().toString() + ". Remove it from the search.", null, LOG_ERROR_CODE.FIELD_DOES_NOT_EXIST);
                } else if (column.isSearchable()) {
                    // Fields are keyed by the column's own name, which may differ in case from the
                    // configured selfield.
                    this.fieldsByName.put(column.getName(), new SearchFieldFunction(search, this));
                    fieldAttributes.add(column);
                } else {
                    search.disable("The configured search field " + search.getSelfield() + " is not searchable in " + this.getApplicationLayer().toString() + ". Remove it from the search.", null, LOG_ERROR_CODE.FIELD_NOT_SEARCHABLE);
                }
            }
        }
        for (DataColumn column : this.getApplicationLayer().getColumns()) {
            // List.contains relies on DataColumn.equals, so a configured column is not registered
            // a second time.
            if (fieldAttributes.contains(column)) {
                continue;
            }

            UserQueryFunction query;
            if (column.isSearchable()) {
                query = new UserQueryFunction(column, this);
            } else {
                query = new EmptyUserQueryFunction(column, this);
            }
            // the column attributes are just appended as possible searchable fields if they are not defined in the search fields configuration.
            this.fieldsByName.put(column.getName(), query);
        }
    }

    public boolean supportsLegacyQuery() {
        return false;
    }

    /**
     * @return the first found container that contains the given ConfigParameter or null if none
     */
    public static UserQueryContainer findByParameter(ConfigParameter param) {
        // Throws for a config type that carries no QUERY; returns null when the config has no
        // QUERY.
        QUERY_Config containerQuery = extractQueryConfig(param);
        if (containerQuery != null) {
            List<UserQueryContainer> userContainers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, null);
            for (UserQueryContainer userContainer : userContainers) {
                // Returns the first allowed container, in the order getAllowed returns them, whose
                // QUERY_Config equals the one on the parameter.
                if (userContainer.getQueryConfig() != null && userContainer.getQueryConfig().equals(containerQuery)) {
                    return userContainer;
                }
            }
        }
        return null;
    }

    private static QUERY_Config extractQueryConfig(ConfigParameter param) {
        QUERY_Config containerQuery;
        if (param instanceof LAYER_Config) {
            containerQuery = ((LAYER_Config) param).getQUERY();
        } else if (param instanceof TABLE_Config) {
            containerQuery = ((TABLE_Config) param).getQUERY();
        } else if (param instanceof FEATURE_TYPE_Config) {
            containerQuery = ((FEATURE_TYPE_Config) param).getQUERY();
        } else if (param instanceof GEOLOCATOR_Config) {
            containerQuery = ((GEOLOCATOR_Config) param).getQUERY();
        } else {
            throw ThrowableUtil.create("unhandled container config type: " + param.getClass(), null);
        }
        return containerQuery;
    }

    /**
     * @return the first user accessible container that contains the given resource
     */
    public static UserQueryContainer findForResource(AbstractRecordset<?, ?> resource) {
        UserQueryContainer fromResource = null;
        if (resource.getParameter() != null) {
            // first try using the parameter: it should have the right QUERY_Config
            fromResource = findByParameter(resource.getParameter());
        }
        // This fallback runs both when there is no parameter and when no container matched the
        // parameter; it only handles Layer2 layers.
        if (fromResource == null) {
            // fallback: find using the resource ApplicationLayer
            ApplicationLayer layer = resource.getRecordset().getDataContainer();
            if (layer instanceof Layer2) {
                fromResource = findForLayer((Layer2<?>) layer, null);
            }
        }
        return fromResource;
    }

    /**
     * @param layer search for
     * @return the first user accessible container that contains the given resource
     */
    public static UserQueryLayer findForLayer(Layer2<?> layer, EAuthorizableAction action) {
        // The action is passed through to getAllowed, and findForResource passes null.
        List<UserQueryContainer> allowed = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, action);
        for (UserQueryContainer container : allowed) {
            if (container instanceof UserQueryLayer) {
                UserQueryLayer userLayer = (UserQueryLayer) container;
                // Compares each container's layer object with the given layer using equals; the
                // first match wins.
                if (userLayer.getLayerObject().equals(layer)) {
                    return userLayer;
                }
            }
        }
        Logs.CONTROLLER.debug("Couldnt find AUserLayerQuery for ResourceLayer: " + layer + ", list of allowed userQueryContainers: " + allowed);
        return null;
    }

    @Override
    public ViewId getNewGenIdentifier() {
        // Uses the AuthorizationContext identifier, so two containers with the same identifier get
        // the same ViewId.
        return ViewId.of(this.getIdentifier());
    }

    @Override
    public String toString() {
        // Used in error and log messages, so it needs the application layer to be present.
        return this.getApplicationLayer().getName();
    }

}
