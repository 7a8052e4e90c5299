/*
 * Turns a recordset of query results into a result body with one record per visible row. Each
 * record carries an element named "record" whose attributes hold the row's identity, selection
 * state, link URLs and formatted column values, plus an optional centroid and extent. The
 * constructor captures the query result and a row iterator. getBody drains that iterator through
 * collectRows, which also resets every column that has no value in the rows it checks, and then
 * passes the visible rows to the nested RecordBuilder. Attribute names for columns and links come
 * from the shared HeaderProvider. With the HeaderBuilder that ResultProvider passes in, link names
 * exist only after its getHeader has run.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Centroid;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Extent;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Record;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.lookup.DescriptionBuilder;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.gui.results.ResultValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds a {@link Type_Gui5_Result_Body} based on a {@link AbstractRecordset}
 * instance.
 * 
 */
class BodyBuilder implements BodyProvider {

    /**
     * May be null; getBody then returns an empty body without touching the row iterator.
     */
    private final AbstractQueryResult results;
    /**
     * Consumed once by collectRows, so a second getBody call finds no rows and returns a body
     * without records.
     */
    private final Iterator<? extends RecordSetView<?>> rows;

    /**
     * Supplies the attribute names under which column values and link URLs are written, so that
     * they match the header field names.
     */
    private final HeaderProvider headerSource;
    private final ResultValueFormatter formatter;

    /**
     * Factory method for BodyBuilder, which builds the complete
     * {@link Type_Gui5_Result_Body} object.
     * 
     * @throws NullPointerException
     *             if recordset = null
     */
    static BodyProvider create(AbstractRecordset<AbstractQueryResult, ?> recordset, HeaderProvider headerSource) {
        return new BodyBuilder(recordset, headerSource);
    }

    private BodyBuilder(AbstractRecordset<AbstractQueryResult, ?> recordset, HeaderProvider headerSource) {
        results = recordset.getRecordset();
        rows = recordset.iterateRecords();
        // Created once per builder and shared with every record that RecordBuilder formats.
        formatter = ResultValueFormatter.createWithZone(recordset, null);
        this.headerSource = headerSource;
    }

    /**
     * Returns the {@link Type_Gui5_Result_Body} instance.
     */
    @Override
    public Type_Gui5_Result_Body getBody() {

        Type_Gui5_Result_Body body = new Type_Gui5_Result_Body();
        // A null query result yields an empty body, and neither the formatter nor the row iterator
        // is used.
        if (results == null) {
            return body;
        }

        DescriptionBuilder descriptionBuilder = null;
        // A description builder is created only when user management is active and object access
        // is tracked. RecordBuilder then feeds each row into it, and its text is logged under
        // LogKey.OBJECT after all records are built.
        if (UserManager.isUserManagementActive()
                        && ApplicationLifecycle.getInstance().isObjectAccessTracked()) {
            descriptionBuilder = new DescriptionBuilder();
        }

        // collectRows runs before RecordBuilder reads any column, so the void columns are already
        // reset when records are formatted.
        RecordsProvider records = new RecordBuilder(collectRows(), results, headerSource, formatter, descriptionBuilder);
        body.getRecords().addAll(records.getRecords());

        if (descriptionBuilder != null) {
            LogKey.OBJECT.put(descriptionBuilder.toString());
        }

        return body;
    }

    /**
     * Returns the visible rows in iteration order and resets the columns judged empty. Only the
     * first visible row nominates candidates, and only if it needs no refresh; later rows can only
     * remove a candidate by having a value. Example: the first row has A and B empty and the
     * second row has A = "x", so only B is reset. If the first visible row's alternate identifier
     * needs refresh, no candidates are collected and no column is reset.
     */
    private List<RecordSetView<?>> collectRows() {
        if (!rows.hasNext()) {
            return Collections.emptyList();
        }

        List<RecordSetView<?>> visibleRows = new ArrayList<>();
        // Stays null until the first visible row is seen, and is set only from that row.
        Boolean allRecordsAreDatabased = null;
        List<ParameterizedField<?>> voidColumns = new ArrayList<>();
        boolean isFirst = true;
        while (rows.hasNext()) {
            RecordSetView<?> row = rows.next();
            // Invisible rows are skipped before isFirst is cleared, so the first visible row, not
            // the first row overall, decides the candidates.
            if (!row.isVisible()) {
                continue;
            }

            if (isFirst) {
                allRecordsAreDatabased = !row.getAlternateIdentifier().needsRefresh();
            }
            visibleRows.add(row);

            // determine if any columns can be omitted
            for (ParameterizedField<?> column : results.getColumns()) {
                if (column.isForced()) {
                    continue; // link (no value)
                }

                if (Objects.isVoid(row.getValue(column))) {
                    // value is null/empty
                    if (isFirst && Boolean.TRUE.equals(allRecordsAreDatabased)) {
                        // only the first visible row collects candidates for hiding
                        voidColumns.add(column);
                    }
                    // later rows never add candidates, they only unhide columns with a value

                } else if (!isFirst && voidColumns.contains(column)) {
                    // column has value and was hidden before: unhide it
                    voidColumns.remove(column);
                }
            }
            // Cleared only after a visible row, because invisible rows continue before reaching
            // this line.
            isFirst = false;
        }

        // Candidates that are left had no value in the first visible row and in every later
        // visible row.
        if (!voidColumns.isEmpty()) {
            if (Logs.CLIENT.isDebugEnabled()) {
                Logs.CLIENT.debug(
                                "following result fields contain no value and are not displayed (are hidden): " + voidColumns);
            }
            for (ParameterizedField<?> column : voidColumns) {
                // reset is called on the same column objects that results.getColumns() returned.
                column.reset();
            }
        }

        return visibleRows;
    }

    /**
     * Builds one Type_Gui5_Result_Record per collected row, from the query result's columns and
     * links and with the names from the header provider.
     */
    private static class RecordBuilder implements RecordsProvider {

        /**
         * Prepended to the fixed attributes this builder writes (jsxid, oid, record_name,
         * jsxselected, integrator_value, attachment_count). Column attributes use the header
         * labels without it.
         */
        private static final String PREFIX = "syn_";

        private final HeaderProvider headerSource;
        private final ResultValueFormatter formatter;

        private final List<RecordSetView<?>> rows;
        private final AbstractQueryResult results;
        /**
         * Captured at construction and used for link access checks and for the project's result
         * precision settings.
         */
        private final ProjectSession authorization;

        /**
         * Null unless object access tracking was enabled in getBody; otherwise each row is added
         * to it.
         */
        private final DescriptionBuilder debugLog;

        public RecordBuilder(
                        List<RecordSetView<?>> rows, AbstractQueryResult results,
                        HeaderProvider headerSource, ResultValueFormatter formatter,
                        DescriptionBuilder debugLog) {
            this.authorization = ProjectSession.getCurrent();
            this.rows = rows;
            this.results = results;
            this.headerSource = headerSource;
            this.formatter = formatter;
            this.debugLog = debugLog;
        }

        @Override
        public List<Type_Gui5_Result_Record> getRecords() {
            // A null or empty row list yields an empty list.
            if (CollectionUtils.isEmpty(rows)) {
                return Collections.emptyList();
            }

            List<Type_Gui5_Result_Record> records = new ArrayList<>(rows.size());

            for (RecordSetView<?> row : rows) {

                if (debugLog != null) {
                    debugLog.addColumn(row);
                }

                Type_Gui5_Result_Record record = new Type_Gui5_Result_Record();
                Type_Gui5_Result_Body_Field field = new Type_Gui5_Result_Body_Field();
                AnyElement fieldElement = new AnyElement("record");

                // Both stay null when no label-point or envelope column of the row holds a value.
                record.setCentroid(centroidOf(row));
                record.setExtent(extentOf(row));

                // The fixed attributes are written first, then the result-level link URLs, then
                // the column values or column link attributes.
                setBaseAttributes(row, fieldElement);
                setLinkValues(row, fieldElement);
                setFieldAttributes(row, fieldElement);

                field.getAnies().add(fieldElement);
                record.setFields(field);
                records.add(record);
            }
            return records;
        }

        private void setBaseAttributes(RecordSetView<?> view, AnyElement fieldElement) {
            fieldElement.setAttribute(PREFIX + "jsxid", view.getDescriptor().toString());
            fieldElement.setAttribute(PREFIX + "oid", view.getLabel());
            fieldElement.setAttribute(PREFIX + "record_name", view.getFormattedValue());

            // Only a ClientRecordSet can be marked selected; other views never get the jsxselected
            // attribute.
            if ((view instanceof ClientRecordSet) && ((ClientRecordSet) view).isSelected()) {
                fieldElement.setAttribute(PREFIX + "jsxselected", "1");
            }

            setIntegratorValue(view, fieldElement);
            setAttachmentCount(view, fieldElement);
        }

        /**
         * For each non-forced column, picks a value, turns it into text and writes it either as
         * link attributes or as a single attribute named by the header label. A floating-point
         * column without a format string uses getValue when the precision settings apply to its
         * source and getRawValue otherwise. Every other column uses getValue.
         */
        private void setFieldAttributes(RecordSetView<?> view,
                        AnyElement fieldElement) {

            // Looked up once per row and then reused for every column's formatting.
            FieldPrecision precision = authorization.getProject().getPrecisionSettings()
                            .getResultPrecision();
            // write all columns as attributes
            for (ParameterizedField column : results.getColumns()) {
                if (column.isForced()) {
                    continue; // link (no value)
                }

                Object value = null;
                String valueStr = null;
                EGenericType genType = column.getGenericType();

                // floating point fields without a format string: the precision settings decide which value is used
                if (genType == EGenericType.NUMBER_FLOATING && column.getFormat() == null) {
                    if (precision.usesEsriPrecision(column.getSource())) {
                        value = view.getValue(column);
                    } else {
                        value = view.getRawValue(column);
                    }
                } else {
                    value = view.getValue(column);
                }

                // Calendar values are turned into text by DateUtil; everything else, null
                // included, goes through TextUtil.valueOf.
                if (value instanceof GregorianCalendar) {
                    valueStr = DateUtil.format((GregorianCalendar) value);
                } else {
                    valueStr = TextUtil.valueOf(value);
                }

                // A column with no accessible, mobile-enabled link falls through to the plain
                // attribute. A linked column gets only link attributes, so the same filter in
                // HeaderBuilder.columnFields keeps header and body consistent.
                if (!setLinkAttributes(view, fieldElement, column, valueStr)) {
                    // is single field
                    fieldElement.setAttribute(headerSource.getHeaderFieldLabel(column),
                                    formatter.formatValue(valueStr, column, genType,
                                                    NumberParser.standard(), precision));
                }
            }
        }

        /**
         * Writes two attributes for each accessible, mobile-enabled link of the column: the link
         * label holding the content, and the label plus "_target" holding the URL. A built URL
         * keeps the source text as content, or the column's domain name if the link is secure.
         * With no URL, a closable link gets its target set to null, and any other link shows the
         * default null text. Returns whether any link qualified.
         */
        private boolean setLinkAttributes(RecordSetView<?> view,
                        AnyElement fieldElement, ParameterizedField<RESULTFIELD_Config> column, String source) {
            boolean isLinked = false;
            if (CollectionUtils.isEmpty(column.getParameters())) {
                return false;
            }

            for (ExternalAppBase<?, RESULTFIELD_Config> link : column.getParameters()) {
                if (!authorization.isAccessible(link) || !link.isMobileEnabled()) {
                    continue;
                }

                isLinked = true;

                String label = headerSource.getHeaderExtappLabel(link);
                String target = headerSource.getHeaderExtappLabel(link)
                                + "_target";

                // The request is built for this single row, so the URL refers only to the current
                // record.
                Url url = link.createRequest(results, Collections.singleton(view));
                String content = source;

                applyLinkOptions(link, url);
                if (url != null) {
                    fieldElement.setAttribute(target, url.toUrlString());
                    if (link.isSecure()) {// map source value to domain name
                        content = column.getDomainName();
                    }
                } else if (link.isClosable()) {
                    fieldElement.setAttribute(target, null);
                } else {
                    content = ResultValueFormatter.defaultNullText();
                }

                fieldElement.setAttribute(label, content);
            }

            return isLinked;
        }

        /**
         * Adds the language and client parameters to the URL according to the link's own flags.
         */
        private static void applyLinkOptions(
                        ExternalAppBase<?, RESULTFIELD_Config> link, Url url) {
            if (link.isAddLanguageParam()) {
                UrlFactory.addLanguage(url);
            }
            if (link.isAddClientParam()) {
                UrlFactory.addClient(url);
            }
        }

        /**
         * Sets the outbound links of the result; selectable links also get
         * the centroid x,y values of the result feature.
         */
        private void setLinkValues(RecordSetView<?> view,
                        AnyElement fieldElement) {
            // Handles the result-level links from getResultFields, not the per-column links. A
            // link whose request yields no URL for this row writes no attribute.
            for (ExternalAppBase link : results.getResultFields()) {
                if (!authorization.isAccessible(link) || !link.isMobileEnabled()) {
                    continue;
                }

                Url url = link.createRequest(results, Collections.singleton(view));
                if (url == null) {
                    // link is not available for this record.
                    continue;
                }

                applyLinkOptions(link, url);
                String targetAttrName = headerSource.getHeaderExtappLabel(link);

                // Coordinates are added before toUrlString, so xorig and yorig appear in the
                // written URL.
                if (link.isSelectable()) {
                    putCoordinates(view, url);
                }
                fieldElement.setAttribute(targetAttrName, url.toUrlString());
            }
        }

        /**
         * Adds xorig and yorig for each label-point column that holds a value with a non-null X.
         * Unlike centroidOf it does not stop at the first match.
         */
        private void putCoordinates(RecordSetView<?> view, Url url) {
            for (ParameterizedField<?> column : results.getColumns()) {
                if (!ParameterColumn.LABEL_POINT_FIELD.getIdentifier()
                                .equals(column.getIdentifier())) {
                    continue;
                }

                Object value = view.getValue(column);
                if (Objects.isVoid(value)) {
                    continue;
                }

                ICoordinate coord = (ICoordinate) value;
                Number x = coord.getX();
                Number y = coord.getY();
                if (x == null) {
                    continue;
                }

                url.addParam("xorig", String.valueOf(x));
                url.addParam("yorig", String.valueOf(y));
            }
        }

        /**
         * Uses the first label-point column with a non-void value. The coordinate's X and Y are
         * cast to Double, so they must be Double or null.
         */
        private Type_Gui5_Centroid centroidOf(RecordSetView<?> view) {
            Type_Gui5_Centroid centroid = null;
            for (ParameterizedField<?> column : results.getColumns()) {
                if (!ParameterColumn.LABEL_POINT_FIELD.getIdentifier()
                                .equals(column.getIdentifier())) {
                    continue;
                }

                Object value = view.getValue(column);
                if (Objects.isVoid(value)) {
                    continue;
                }

                ICoordinate coord = (ICoordinate) value;
                centroid = new Type_Gui5_Centroid();
                centroid.setX((Double) coord.getX());
                centroid.setY((Double) coord.getY());
                break;

            }
            return centroid;
        }

        /**
         * Uses the first envelope column with a non-void value and copies its min corner to xmin
         * and ymin and its max corner to xmax and ymax.
         */
        private Type_Gui5_Extent extentOf(RecordSetView<?> view) {
            Type_Gui5_Extent extent = null;
            for (ParameterizedField<?> column : results.getColumns()) {
                if (!ParameterColumn.ENVELOPE_FIELD.getIdentifier()
                                .equals(column.getIdentifier())) {
                    continue;
                }

                Object value = view.getValue(column);
                if (Objects.isVoid(value)) {
                    continue;
                }

                EnvelopeSyn envelope = (EnvelopeSyn) value;
                extent = new Type_Gui5_Extent();
                extent.setXmin(envelope.getMin().getX());
                extent.setYmin(envelope.getMin().getY());
                extent.setXmax(envelope.getMax().getX());
                extent.setYmax(envelope.getMax().getY());
                break;

            }
            return extent;
        }

        /**
         * Sets the value of the integrator field of the query as
         * integrator_value attribute.
         */
        private void setIntegratorValue(RecordSetView<?> view, AnyElement fieldElement) {

            // With no query binding nothing is written. Otherwise every non-forced column whose
            // field name equals the binding field's name sets integrator_value from its value.
            FieldBinding binding = results.getQueryType();
            for (ParameterizedField<?> column : results.getColumns()) {
                if (column.isForced()) {
                    continue; // link (no value)
                }
                if ((binding == null) || !binding.getField()
                                .getFieldName().equals(column.getFieldName())) {
                    continue;
                }

                fieldElement.setAttribute(PREFIX + "integrator_value",
                                TextUtil.valueOf(view.getValue(column)));
            }

        }

        /**
         * A MultiLayerResult is unwrapped once to reach the inner row. Only a MapServiceQuery row
         * writes attachment_count, set to its layer id, and an empty layer id writes nothing.
         */
        private static void setAttachmentCount(RecordSetView<?> view, AnyElement fieldElement) {
            DataRow dataRow = view.getRecord();
            if (dataRow instanceof MultiLayerResult) {
                dataRow = ((MultiLayerResult) dataRow).getRecord();
            }
            if (dataRow instanceof MapServiceQuery) {
                ((MapServiceQuery) dataRow).getLayerId().map(String::valueOf).ifPresent(
                                v -> fieldElement.setAttribute(PREFIX + "attachment_count", v));
            }
        }

    }

}
