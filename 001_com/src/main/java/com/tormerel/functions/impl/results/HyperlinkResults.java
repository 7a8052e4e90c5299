/*
 * Presents the columns of a GP result table as a query result whose fields may carry external
 * hyperlinks. At construction it scans the REST service's output parameter configs: any config
 * flagged for hyperlink search turns hyperlinks on and adds its comma-separated column names.
 * getResults lazily builds one ParameterResults over the table. It wraps each column in a
 * ResultFieldAdapter, with a hyperlink when the column is listed, or, when no columns are listed,
 * when it is a string column. getQueryOptions and getTarget both reuse that cached result.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config;
import com.tormerel.core.config.project.Display_Mode_Popup;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.KEY_HYPER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.gpresult.GpResultTable;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hyperlink query results.
 */
public class HyperlinkResults extends AbstractQueryFunction {

    /**
     * Popup window options given to the popup display mode of every hyperlink this class creates.
     */
    private static final String DEFAULT_POPUP_OPTIONS = "resizable,scrollbars,toolbar,location,menubar,status,directories";

    private final GpResultTable service;

    private ParameterResults results;
    private ResultDescription query;
    /**
     * Names gathered from all flagged output parameters; an empty list while hyperlinks are on
     * means that every string column gets a hyperlink.
     */
    private List<String> hyperlinkColumns = new ArrayList<>();
    /**
     * Set when at least one output parameter is flagged for hyperlink search; without it no column
     * gets a hyperlink, whatever the column lists say.
     */
    private boolean hyperlinkEnabled;

    /**
     * Creates a new hyperlink query for a GP result table.
     *
     * @param service The service to use.
     */
    public HyperlinkResults(GpResultTable service) {
        super(DisplayTarget.RESULTS);
        this.service = service;
        // Runs in the constructor so that the flag and column list are fixed before getResults
        // first uses them.
        readOutputParameters(service);
    }

    private void readOutputParameters(GpResultTable gpResult) {
        for (AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config outputConfig : gpResult.getRestService().getAGS_REST_GPSERVICE_OUTPUT_PARAMETERS()) {
            if (outputConfig.isSearch_Result_For_Hyperlinks()) {
                hyperlinkEnabled = true;

                if (outputConfig.getComma_Separated_Column_List() != null) {
                    // The regex removes spaces around each comma, so "ID , Url,Name" yields "ID",
                    // "Url" and "Name"; a config with no list leaves this parameter's names out.
                    hyperlinkColumns.addAll(Arrays.asList(outputConfig.getComma_Separated_Column_List().split("\\s*,\\s*")));
                }
            }
        }
    }

    @Override
    public ServiceSource<?> getGeometryGroup() {
        return null;
    }

    @Override
    public ResultDescription getQueryOptions() {
        if (query == null) {
            // The query is built once from the cached results, and later calls return the same
            // instance.
            query = buildQuery(service, getResults(), 0);
        }
        return query;
    }

    @Override
    public ApplicationLayer getColumn2() {
        return getLinkedLayer();
    }

    public GpResultTable getLinkedLayer() {
        return service;
    }

    @Override
    public ConfigParameter getParameter() {
        return null;
    }

    @Override
    public ParameterColumn getTarget() {
        return getResults();
    }

    @Override
    public Condition getCondition() {
        return null;
    }

    /**
     * Returns the query results.
     *
     * @return The results, never <code>null</code>.
     */
    public AbstractQueryResult getResults() {
        // Built on first use and cached, so hyperlink decisions depend on the table's columns at
        // the moment of that first call.
        if (results == null) {
            // create external hyperlink field
            Map<String, ResultFieldAdapter> fields = new LinkedHashMap<>();
            for (DataColumn f : getLinkedLayer().getColumns()) {
                ExternalappHyperlink h = createFieldFor(f);
                ResultFieldAdapter fa = new ResultFieldAdapter(f, h);
                fields.put(f.getIdentifier(), fa);
            }

            // create result table
            results = new ParameterResults(service, new QUERYRESULT_Config(), null, DisplayTarget.RESULTS, FieldUsage.DONT_USE);
            // addFields skips the primary column, so that column never gets one of these adapters.
            results.addFields(fields.values());
        }
        return results;
    }

    private ExternalappHyperlink createFieldFor(DataColumn field) {
        // With hyperlinks on and the list "url", a column named "URL" gets a link; with hyperlinks
        // on and no list, every STRING column gets one; otherwise the adapter has no link.
        if (hyperlinkEnabled && (isHyperlinkColumn(field) || isStringColumn(field))) {
            return createHyperlinkField(field);
        }
        return null;
    }

    private boolean isStringColumn(DataColumn field) {
        // Applies only when no column names were configured, which makes every STRING column a
        // hyperlink candidate.
        return hyperlinkColumns.isEmpty() && EGenericType.STRING.equals(field.getType());
    }

    private boolean isHyperlinkColumn(DataColumn field) {
        // Matching is by column name, not identifier, and ignores case.
        return !hyperlinkColumns.isEmpty() && hyperlinkColumns.stream().filter(c -> c.equalsIgnoreCase(field.getName())).findFirst().isPresent();
    }

    private static ExternalappHyperlink createHyperlinkField(DataColumn field) {
        EXTERNALAPP_HYPERLINK_Config cfg = new EXTERNALAPP_HYPERLINK_Config();

        RESULTFIELD_Config sourceField = new RESULTFIELD_Config();
        // The hyperlink key points at the column by its identifier, and field names are not shown
        // next to the link value.
        sourceField.setSelfield(field.getIdentifier());

        KEY_HYPER_Config key = new KEY_HYPER_Config();
        key.setRef_Resultfield(sourceField);
        key.setShow_Fieldnames(false);
        cfg.setKEY_HYPER(key);

        Display_Mode_Popup popup = new Display_Mode_Popup();
        popup.setPopup_Options(DEFAULT_POPUP_OPTIONS);
        cfg.setDISPLAY_MODE_POPUP(popup);
        // The link is placed next to the field name with no buttons and opens in a popup that uses
        // the default options.
        cfg.setPlaced_Next_To_Fieldname(true);
        cfg.setProvide_Buttons(false);

        return ExternalappFactory.createHyperlink(cfg, DisplayTarget.RESULTS);
    }

}
