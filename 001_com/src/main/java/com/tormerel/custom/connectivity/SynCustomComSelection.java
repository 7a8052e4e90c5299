/*
 * Answers client selection requests with data rows, taking one of two paths by the runtime type of
 * the selection. A spatial selection is converted and handed to the external-call result
 * controller, which produces the response. A tabular selection carries its own database connection
 * and table name. Those are registered with the connection manager, the requested columns are
 * resolved on the table, and row limit and sort order are built. The inner TabularQuery then turns
 * the request's filters into a condition, and the table executes it; the result is converted into
 * the client data bean.
 */
package com.tormerel.custom.connectivity;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompBitwise;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.custom.SynCustomUtil;
import com.tormerel.custom.connectivity.client.Dbconnect;
import com.tormerel.custom.connectivity.client.REQ_SELECTION_Client;
import com.tormerel.custom.connectivity.client.RES_DATA_Client;
import com.tormerel.custom.connectivity.client.ResultDescriptionType;
import com.tormerel.custom.connectivity.client.SYN_BITWISE_AND_Client;
import com.tormerel.custom.connectivity.client.SYN_CONDITION_Client;
import com.tormerel.custom.connectivity.client.SYN_EQUALS_Client;
import com.tormerel.custom.connectivity.client.SYN_GREATER_EQ_Client;
import com.tormerel.custom.connectivity.client.SYN_LESS_EQ_Client;
import com.tormerel.custom.connectivity.client.Selection_Abstract;
import com.tormerel.custom.connectivity.client.Selection_Spatial;
import com.tormerel.custom.connectivity.client.Selection_Tabular;
import com.tormerel.custom.connectivity.client.Subfield;
import com.tormerel.custom.connectivity.client.Subfields;
import com.tormerel.custom.connectivity.client.Syn_Filter;
import com.tormerel.functions.controller.query.ExtCallResultController;
import com.tormerel.functions.table.RelationalTable;
import com.tormerel.functions.table.TableReferences;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the inner query class, so each call builds its own connection config, table
 * reference and query objects from the request alone.
 */
public final class SynCustomComSelection implements SynCustomCom<REQ_SELECTION_Client, RES_DATA_Client> {

    @Override
    public RES_DATA_Client getResponse(REQ_SELECTION_Client request) {

        Selection_Abstract selection = request.getSELECTION();

        // Only the two known subclasses are handled; any other selection type ends in the
        // exception at the end of the method.
        if (selection instanceof Selection_Spatial) {
            // perform a select on the DB using a geometry

            GET_RESULTS_Client req = ExtCallResultController.fromSpatial((Selection_Spatial) selection);

            // The controller is created per call; process fills it from the converted request, and
            // the response is then read back from that same instance.
            ExtCallResultController ctrl = new ExtCallResultController();
            RES_Client res = new RES_Client();

            ctrl.process(req, res);

            // The returned bean comes from resolveUserMessage on the controller after processing;
            // res is not read again after process.
            RES_DATA_Client resDataCustom = ctrl.resolveUserMessage();

            return resDataCustom;
        } else if (selection instanceof Selection_Tabular) {
            // perform a select on the DB using specified columns

            Selection_Tabular tabular = (Selection_Tabular) selection;

            // The four connection values are read up front and checked in order URL, user name,
            // password, table name, so the first one missing decides which error is thrown.
            Dbconnect dbconnectCustom = tabular.getDBCONNECT();
            String dbUrl = dbconnectCustom.getDb_Url();
            String usrName = dbconnectCustom.getUsername();
            String pwd = dbconnectCustom.getPwd();
            String tabalename = dbconnectCustom.getTablename();

            // Each check uses Objects.isVoid, so a value that method treats as void counts as
            // missing.
            if (!Objects.isVoid(dbUrl)) {

                if (!Objects.isVoid(usrName)) {

                    if (!Objects.isVoid(pwd)) {

                        if (!Objects.isVoid(tabalename)) {

                            DBCONNECT_Config dbconnectConfig = new DBCONNECT_Config();
                            // The connection id joins the three values as url;user:pwd, so URL
                            // "db", user "u" and password "p" give the id "db;u:p". Requests with
                            // the same three values therefore share one id.
                            dbconnectConfig.setId_Dbconnect(dbUrl + ";" + usrName + ":" + pwd);
                            dbconnectConfig.setUrl(dbUrl);
                            dbconnectConfig.setUsrname(usrName);
                            dbconnectConfig.setPwd(pwd);
                            String technicalName = tabalename;

                            try {
                                // The connection is registered before the table config that refers
                                // to it is resolved into a table reference.
                                ConnectionManager.configure(new DBCONNECT_Config[]{dbconnectConfig});

                                TABLE_Config tableConfig = new TABLE_Config();
                                tableConfig.setRef_Dbconnect(dbconnectConfig);
                                tableConfig.setTechnical_Name(technicalName);

                                // The resulting table is used both to look up columns by name and
                                // to execute the query.
                                RelationalTable rTable = TableReferences.getTableReference(tableConfig).getApplication();


                                List<DataColumn> columnsToBeQueries = new ArrayList<DataColumn>();

                                Subfields subfields = tabular.getSUBFIELDS();

                                if (subfields != null) {

                                    // Each requested column is looked up by name; one that cannot
                                    // be resolved is logged as a warning and skipped, so one bad
                                    // name does not fail the request.
                                    for (Subfield subfield : subfields.getSUBFIELDS()) {
                                        try {
                                            DataColumn dc = rTable.getColumn(subfield.getName());
                                            columnsToBeQueries.add(dc);
                                        } catch (Exception e) {
                                            ThrowableUtil.logWarning(Logs.CUSTOM, "the specified column (" + subfield.getName() + ") could not be added to the result", e);
                                        }
                                    }

                                } else {
                                    // Only a missing subfields element reaches this throw. A
                                    // present but empty list, or one whose names all fail, leaves
                                    // the column list empty instead.
                                    throw ThrowableUtil.create("either no columns specified in Selection_Tabular or all column invalid", null);
                                }

                                // With no resolvable columns the method skips the query and falls
                                // through to return an empty data bean.
                                if (!columnsToBeQueries.isEmpty()) {

                                    DataColumn[] cols = columnsToBeQueries.toArray(new DataColumn[columnsToBeQueries.size()]);
                                    ResultFieldsQueryNoProject resFieldsDb = new ResultFieldsQueryNoProject(rTable, cols);
                                    ResultDescription resultDescription = ResultDescription.create();
                                    //set row limit and sorting
                                    ResultDescriptionType resultDescriptionType = tabular.getRESULT_DESCRIPTION();
                                    // Without a result description the query is limited to 500
                                    // rows and sorted by all selected columns in their given
                                    // order.
                                    if (resultDescriptionType == null) {
                                        resultDescription.setMaxRows(500);
                                        resultDescription.setSort(SortOrder.of(cols));
                                    } else {
                                        resultDescription.setMaxRows(tabular.getRESULT_DESCRIPTION().getMax_Rows());
                                        // Sorting comes from the request only when it lists at
                                        // least one sort field; otherwise the selected columns are
                                        // used as with the default.
                                        if (resultDescriptionType.getSORTFIELDS() != null && !resultDescriptionType.getSORTFIELDS().getSORFTFIELDS().isEmpty()) {
                                            // Each sort field becomes its own single-column sort
                                            // order with its own ascending flag. Fields "A"
                                            // ascending and "B" descending give two entries, kept
                                            // in request order.
                                            SortOrder[] sorts = new SortOrder[resultDescriptionType.getSORTFIELDS().getSORFTFIELDS().size()];
                                            for (int i = 0; i < resultDescriptionType.getSORTFIELDS().getSORFTFIELDS().size(); i++) {
                                                DataColumn[] tmpArr = new DataColumn[1];
                                                tmpArr[0] = rTable.getColumn(resultDescriptionType.getSORTFIELDS().getSORFTFIELDS().get(i).getName());
                                                sorts[i] = SortOrder.of(resultDescriptionType.getSORTFIELDS().getSORFTFIELDS().get(i).isIs_Ascending(), tmpArr);
                                            }
                                            resultDescription.setSorts(sorts);
                                        } else {
                                            resultDescription.setSort(SortOrder.of(cols));
                                        }
                                    }
                                    // The selected columns are also registered as lookup columns
                                    // on the result description.
                                    resultDescription.addLookupColumns(columnsToBeQueries);

                                    // The query runs with an internal display target, and the
                                    // table's result is converted to the client bean by the shared
                                    // utility.
                                    RES_DATA_Client resDataClient = SynCustomUtil.toResData(rTable.execute(new TabularQuery(DisplayTarget.INTERNAL, resultDescription, tabular, resFieldsDb)));

                                    return resDataClient;

                                }

                                return new RES_DATA_Client();

                            } catch (Exception e) {
                                // Any exception inside the try is wrapped with the URL and table
                                // name, so the caller sees which table failed.
                                throw ThrowableUtil.create("failed querying table (dbURL: " + dbUrl + ", table: " + technicalName + ")", e);
                            }
                        } else {
                            throw ThrowableUtil.create("no tablename specified in Selection_Tabular", null);
                        }
                    } else {
                        throw ThrowableUtil.create("no password specified in Selection_Tabular", null);
                    }
                } else {
                    throw ThrowableUtil.create("no username specified in Selection_Tabular", null);
                }
            } else {
                throw ThrowableUtil.create("no dbURL specified in Selection_Tabular", null);
            }
        } else {
            throw ThrowableUtil.create("unhandled type of selection (" + selection.getClass().getSimpleName() + ")", null);
        }
    }

    /**
     * Adapts a tabular selection to the query-function contract. It supplies the result
     * description as query options, the resolved columns as target and result fields, and a
     * condition built from the request's filters.
     */
    private final class TabularQuery extends AbstractQueryFunction {

        private final ResultDescription queryBuilder;
        private final Selection_Tabular tabular;
        private final ResultFieldsQueryNoProject resultFields;

        protected TabularQuery(DisplayTarget target, ResultDescription queryBuilder, Selection_Tabular tabular, ResultFieldsQueryNoProject resultFields) {
            super(target);

            // The fields are assigned before the distinct check below, because isDistinct reads
            // tabular and would fail on an unset field.
            this.queryBuilder = queryBuilder;
            this.tabular = tabular;
            this.resultFields = resultFields;
            // the query options carry whether only distinct values are returned
            if (isDistinct()) {
                queryBuilder.setDistinct();
            }
        }

        @Override
        public Condition getCondition() {

            SYN_CONDITION_Client synCondition = tabular.getSYN_CONDITION();

            // No condition element or an empty filter list means no condition, so all rows qualify
            // up to the row limit.
            if (synCondition == null || synCondition.getFilters().isEmpty())
                return null;

            CompBase condition = null;
            BooleanExpression be = null;
            // The type starts as STRING and is only overwritten, never reset. A filter that gives
            // no type reuses the type from the previous filter that did.
            EGenericType type = EGenericType.STRING;

            // The boolean expression is only needed when there is more than one filter. With a
            // single filter the connective is built but the lone condition is returned instead.
            if (synCondition.getBool() != null) {
                // connective for combining multiple conditions
                be = new BooleanExpression(BooleanConnective.valueOf(synCondition.getBool().name()), false);
            } else if (synCondition.getFilters().size() > 1) {
                // no connective given: all conditions must hold
                be = new BooleanExpression(BooleanConnective.AND, false);
            }

            // Filter values are read positionally from PS: index 0 is the compared value and index
            // 1, when present, names the generic type.
            for (Syn_Filter filter : synCondition.getFilters()) {

                // Create equals filter
                if (filter instanceof SYN_EQUALS_Client) {
                    SYN_EQUALS_Client equalsFilter = (SYN_EQUALS_Client) filter;

                    // A type name at index 1 must match an EGenericType constant; valueOf throws
                    // otherwise.
                    if (equalsFilter.getPS().size() > 1)
                        type = EGenericType.valueOf(equalsFilter.getPS().get(1));
                    condition = new CompOneParam(new FakeField(equalsFilter.getRef_Attr(), null, type),
                            ComparisonOperator.EQUAL, false, equalsFilter.getPS().get(0));
                }

                // Create greater-equal filter
                else if (filter instanceof SYN_GREATER_EQ_Client) {
                    SYN_GREATER_EQ_Client greaterEqFilter = (SYN_GREATER_EQ_Client) filter;

                    if (greaterEqFilter.getPS().size() > 1)
                        type = EGenericType.valueOf(greaterEqFilter.getPS().get(1));
                    condition = new CompOneParam(new FakeField(greaterEqFilter.getRef_Attr(), null, type),
                            ComparisonOperator.GREATER_EQUAL, false, greaterEqFilter.getPS().get(0));
                }

                // Create smaller-than-or-equals filter
                else if (filter instanceof SYN_LESS_EQ_Client) {
                    SYN_LESS_EQ_Client lessEqFilter = (SYN_LESS_EQ_Client) filter;

                    if (lessEqFilter.getPS().size() > 1)
                        type = EGenericType.valueOf(lessEqFilter.getPS().get(1));
                    condition = new CompOneParam(new FakeField(lessEqFilter.getRef_Attr(), null, type),
                            ComparisonOperator.SMALLER_EQUAL, false, lessEqFilter.getPS().get(0));
                } else if (filter instanceof SYN_BITWISE_AND_Client) {
                    // The bitwise filter reads two integers from PS indexes 0 and 1, so both must
                    // be present and numeric or parsing fails. Its field type is whatever the
                    // earlier filters left, STRING by default.
                    SYN_BITWISE_AND_Client bitwiseFilter = (SYN_BITWISE_AND_Client) filter;
                    condition = new CompBitwise(new FakeField(bitwiseFilter.getRef_Attr(), null, type),
                            LogicalOperator.AND, false, Integer.parseInt(bitwiseFilter.getPS().get(0)), Integer.parseInt(bitwiseFilter.getPS().get(1)));
                }
                // With several filters each built condition is added to the expression right away,
                // so the order of the filters is kept.
                if (synCondition.getFilters().size() > 1) {
                    be.add(condition);
                }

            }

            // One filter yields its condition directly; two or more yield the combined expression.
            if (synCondition.getFilters().size() == 1) {
                return condition;
            } else {
                return be;
            }
        }

        /**
         * The tabular query supplies no config parameter, second column or geometry group, so
         * these three return null.
         */
        @Override
        public ConfigParameter getParameter() {
            return null;
        }

        @Override
        public ApplicationLayer getColumn2() {
            return null;
        }

        @Override
        public ServiceSource<?> getGeometryGroup() {
            return null;
        }

        @Override
        public ResultDescription getQueryOptions() {
            return queryBuilder;
        }

        /**
         * The same column set is used both as result fields and as target.
         */
        public ResultFieldsQueryNoProject getResultFields() {
            return resultFields;
        }

        /**
         * The distinct flag comes straight from the request and is read once in the constructor.
         */
        public boolean isDistinct() {
            return tabular.isShould_Return_Distinct_Values();
        }

        @Override
        public ParameterColumn getTarget() {
            return getResultFields();
        }

    }
}
