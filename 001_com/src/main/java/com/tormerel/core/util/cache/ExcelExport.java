/*
 * Builds a spreadsheet from a paged query result and writes it to this resource's file. persist
 * reads the session project's date format and audit-field setting and collects the filtered result
 * entries. It then writes a header row of labels, one row per pager position and the column
 * widths, and streams the sheet to getFile(). Each cell is typed: empty values become the null
 * text or a blank, entries with a field become links, and other columns are written as date,
 * number or text by their generic type. Numbers that cannot be parsed become text cells and are
 * logged together in one warning after all rows.
 */
package com.tormerel.core.util.cache;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectDateFormats;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TypeCasts;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.JavascriptUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultEntry;
import com.tormerel.functions.impl.querying.results.ResultFieldCollector;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.LayerGroup;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.featurevalues.AbstractColumnValue;
import com.tormerel.functions.featurevalues.DoubleColumnValue;
import com.tormerel.functions.featurevalues.LongColumnValue;
import com.tormerel.functions.featurevalues.RowColumnLookup;
import com.tormerel.gui.results.QueryResultDateFormatter;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * ExcelExport is a {@link OutputResource} that generates Excel tables from
 * query results.
 */
public class ExcelExport extends OutputResource {
    private AbstractQueryResult results;
    private LayerGroup<AbstractQueryResult, ClientRecordSet> pager;
    private FieldPrecision converter;
    private boolean useProjectFormat;
    private static final Pattern URL_PATTERN = Pattern.compile("^(http://|www.)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]$");
    /**
     * Cached text for empty cells, loaded on first use by getNullValueText.
     */
    private String nullValueText;
    /**
     * Collects values that could not be parsed as numbers for the current export; it is cleared
     * before the rows are written and reported after them.
     */
    private final ParseWarnings warnings;
    /**
     * Locale-dependent parser used as the source format when floating values are reformatted.
     */
    private final NumberParser defaultFormat;
    /**
     * Locale-independent parser used to reformat a value before it is parsed.
     */
    private final NumberParser formatHelper = NumberParser.standard();

    ExcelExport(OutputFolder outputFolder, String filename, long maxAge,
                AbstractQueryResult results, LayerGroup<AbstractQueryResult, ClientRecordSet> pager,
                FieldPrecision converter) {
        super(outputFolder, filename, maxAge);
        warnings = new ParseWarnings("Excel Export", Logs.GEOSERVER, //
                "These values will be exported as string cells.", //
                "Consider changing the type of the result field.");
        defaultFormat = NumberParser.localized();
        this.results = results;
        this.pager = pager;
        this.converter = converter;
        this.nullValueText = null;
    }

    @Override
    protected void persist() {
        try {
            ProjectSession session = ProjectSession.getCurrent();
            Project project = session.getProject();
            SimpleDateFormat sdf = project.getDateFormatter();
            // Stored in a field because formatDateCell reads it for every date cell written later
            // in this call.
            useProjectFormat = ProjectDateFormats.isHideTimeOnAuditFields(project);
            // Header, row and width passes all use this one list, so column i is the same entry in
            // each pass.
            List<ResultEntry> filteredEntries = ResultFieldCollector.collectFilteredEntries(results, session);
            ExcelSheetWriter writer = new ExcelSheetWriter(sdf);
            writer.createSheet(results.getDisplayName());
            writeHeaderRow(writer, filteredEntries);
            writeAllRows(writer, filteredEntries);
            // Runs after the rows are written, because auto-sizing measures the cells already in
            // the sheet.
            autoSizeColumns(writer, filteredEntries, sdf);
            try (FileOutputStream out = new FileOutputStream(getFile())) {
                writer.writeTo(out);
            }
        } catch (Exception e) {
            // Any failure, including the exception getEsriFormat throws for non-REST columns, is
            // wrapped with the file path.
            throw ThrowableUtil.create("failed to persist the resource: " + getAbsolutePath2(), e);
        }
    }

    private void writeAllRows(ExcelSheetWriter writer, List<ResultEntry> filteredEntries)
            throws ParseException {
        warnings.clear();
        // Rewinds the pager so the export always starts at the first position, whatever the pager
        // showed before.
        pager.reset();
        // A do-while is used so the current page is written before next2 is tried, which
        // means a single page is still exported.
        do {
            // Each pager position contributes exactly one sheet row.
            writeRowPage(writer, pager.getCurrent(), filteredEntries);
        } while (pager.next2());
        // Logs at most one warning for the whole export, listing every column with unparsed
        // values.
        warnings.report();
    }

    private static void writeHeaderRow(ExcelSheetWriter writer,
            List<ResultEntry> filteredEntries) {
        writer.newRow();
        for (ResultEntry entry : filteredEntries) {
            String header = entry.label;
            writer.newCell();
            writer.writeStyledText(header);
        }
    }

    private void writeRowPage(ExcelSheetWriter writer,
                              RecordSetView<?> recordSet,
                              List<ResultEntry> filteredEntries)
            throws ParseException {
        writer.newRow();
        for (ResultEntry entry : filteredEntries) {
            writer.newCell();
            writeCell(writer, recordSet, entry);
        }
    }

    private void writeCell(ExcelSheetWriter writer, RecordSetView<?> recordSet, ResultEntry entry)
            throws ParseException {
        // The raw value is turned into text first, so null and empty values both take the
        // null-value branch below.
        String value = TextUtil.valueOf(recordSet.getValue(entry.column));
        if (Objects.isVoid(value)) {
            writeNullValue(writer);
        } else {
            // Entries with a field are written as links; plain columns are written by their column
            // type.
            if (entry.hasField()) {
                writeResultCell(writer, value, recordSet, entry);
            } else {
                writeTypedCell(writer, value, recordSet, entry.column);
            }
        }
    }

    private void writeResultCell(ExcelSheetWriter writer, String value, RecordSetView<?> recordSet, ResultEntry entry) {
        ExternalAppBase field = entry.field;
        Url link = field.createRequest(results, Collections.singleton(recordSet));
        // Javascript URLs are not written as hyperlinks; the cell keeps the value as plain text.
        if (link instanceof JavascriptUrl) {
            writer.writeText(value);
        } else {
            applyNetworkOptions(field, link);
            // Any failure while building or writing the link falls back to a plain text cell, so
            // one bad link does not stop the export.
            try {
                writeLink(writer, link, pickCellText(entry.column, value, field, link));
            } catch (Exception e) {
                writer.writeText(value);
            }
        }
    }

    private static void applyNetworkOptions(
            ExternalAppBase<?, ? extends ConfigParameter> field, Url url) {
        // The language and client parameters are added to the URL only when the field enables
        // them.
        if (field.isAddLanguageParam()) {
            UrlFactory.addLanguage(url);
        }
        if (field.isAddClientParam()) {
            UrlFactory.addClient(url);
        }
    }

    private static void autoSizeColumns(
            ExcelSheetWriter writer,
            List<ResultEntry> filteredEntries,
            SimpleDateFormat sdf) {
        // Column indexes follow the order of filteredEntries, matching the order in which the
        // header and data cells were created.
        int ind = 0;
        for (ResultEntry entry : filteredEntries) {
            writer.setColumnWidth(ind, computeColumnWidth(writer, ind, entry, sdf));
            ind++;
        }
    }

    private static String pickCellText(ParameterizedField<?> ppField, String value,
                                       ExternalAppBase<?, ? extends ConfigParameter> field, Url link) {
        String cellText = "";
        // With no link the cell text stays empty; for a secure field the column's domain name is
        // shown instead of the value.
        if (link != null) {
            if (field.isSecure()) {
                cellText = ppField.getDomainName();
            } else {
                cellText = value;
            }
        }
        return cellText;
    }

    private void writeTypedCell(ExcelSheetWriter writer, String value, RecordSetView<?> recordSet,
                                ParameterizedField<?> ppField)
            throws ParseException {
        EGenericType type = getColumnType(ppField);
        switch (type) {
            case DATE:
                writer.writeDateText(formatDateCell(value, ppField));
                break;
            case NUMBER_FIXED: {
                // The row's typed value is preferred, a long or else a double truncated by
                // longValue; the text is parsed only when neither exists, and a null result is
                // written as text.
                Long fromRowValue = findLongValue(recordSet, ppField)
                        .orElseGet(() -> parseLongCell(value, ppField));
                writeNumber(writer, fromRowValue, value);
                break;
            }
            case NUMBER_FLOATING: {
                // Same order as the fixed case: a double, else a long widened to double, else the
                // text parsed by parseNumberCell.
                Double fromRowValue = findDoubleValue(recordSet, ppField)
                        .orElseGet(() -> parseNumberCell(value, ppField));
                writeNumber(writer, fromRowValue, value);
                break;
            }
            default: {
                // Text values that look like URLs become hyperlinks whose target and text are both
                // the value.
                if (isUrl(value)) {
                    writeString(writer, value);
                } else {
                    writer.writeText(value);
                }
            }
        }
    }

    private static Optional<Long> findLongValue(RecordSetView<?> recordSet, ParameterizedField<?> ppField) {
        Optional<Long> fromRowLong = lookupLongValue(recordSet, ppField);
        if (fromRowLong.isPresent()) {
            return fromRowLong;
        }
        return lookupDoubleValue(recordSet, ppField).map(Double::longValue);
    }

    private static Optional<Double> findDoubleValue(RecordSetView<?> recordSet, ParameterizedField<?> ppField) {
        Optional<Double> fromRowDouble = lookupDoubleValue(recordSet, ppField);
        if (fromRowDouble.isPresent()) {
            return fromRowDouble;
        }
        return lookupLongValue(recordSet, ppField).map(Long::doubleValue);
    }

    private static Optional<Long> lookupLongValue(RecordSetView<?> recordSet, ParameterizedField<?> ppField) {
        // Yields a value only when the row holds a LongColumnValue for this column; any other
        // value type gives empty.
        return RowColumnLookup.findValue(recordSet, ppField)//
                .flatMap(value -> TypeCasts.castIfInstance(LongColumnValue.class, value))//
                .map(AbstractColumnValue::getValue);
    }

    private static Optional<Double> lookupDoubleValue(RecordSetView<?> recordSet, ParameterizedField<?> ppField) {
        return RowColumnLookup.findValue(recordSet, ppField)//
                .flatMap(value -> TypeCasts.castIfInstance(DoubleColumnValue.class, value))//
                .map(AbstractColumnValue::getValue);
    }

    private static EGenericType resolveType(ExternalAppBase<?, ?> field, ParameterizedField<?> ppField) {
        EGenericType type;
        // Secure fields are sized as text, whatever type the column has.
        if (field != null && field.isSecure()) {
            type = EGenericType.STRING;
        } else {
            type = getColumnType(ppField);
        }
        return type;
    }

    /**
     * A configured field type is already part of the column's generic type (ConfiguredResultField).
     */
    private static EGenericType getColumnType(ParameterizedField<?> ppField) {
        EGenericType type = ppField.getGenericType();
        return type;
    }

    private void writeNullValue(ExcelSheetWriter writer) {
        String text = getNullValueText();
        // An empty null-value text gives a blank cell rather than an empty string cell.
        if (Objects.isVoid(text)) {
            writer.writeBlank();
        } else {
            writer.writeText(text);
        }
    }

    private static void writeNumber(ExcelSheetWriter writer, Number number, String rawValue) {
        // A null number means parsing failed, so the original text is kept instead of the cell
        // being left empty.
        if (number != null) {
            writer.writeNumber(number.doubleValue());
        } else {
            writer.writeText(rawValue);
        }
    }

    protected static void writeString(ExcelSheetWriter writer, String string) {
        writer.writeLink(string, string);
    }

    protected static void writeLink(ExcelSheetWriter writer, Url url,
                                    String cellText) {
        String urlString = Optional.ofNullable(url).map(Url::getUrl).orElse(null);
        writer.writeLink(urlString, cellText);
    }

    @Deprecated
    private String formatDateCell(String cellText, ParameterizedField<?> ppField) {
        // Depends on converter and on useProjectFormat, which persist sets before any row is
        // written.
        return new QueryResultDateFormatter()//
                .setValue(cellText)//
                .setSource(ppField)//
                .setFormat(converter)//
                .setLongFormat(useProjectFormat)//
                .format();
    }

    @Deprecated
    private Long parseLongCell(String cellText, ParameterizedField<?> ppField) {
        try {
            // The text is normalized before parsing; a NumberFormatException is recorded as a
            // warning and null makes the cell a text cell.
            return Long.parseLong(NumberParser.normalizeInteger(cellText));
        } catch (NumberFormatException e) {
            warnings.recordUnparsed(ppField, cellText);
            return null;
        }
    }

    private String getNullValueText() {
        // Loaded once per export; if the message lookup returns null it is looked up again on the
        // next call.
        if (nullValueText == null) {
            nullValueText = Messages.getInstance().getMessage(Language.getDefault(), "RESULT.NULLVALUE", true);
        }
        return nullValueText;
    }

    @Deprecated
    private Double parseNumberCell(String value, ParameterizedField<?> ppField) {
        // Columns using the precision of their source are parsed with that field's DecimalFormat;
        // a failed parse or a missing format returns null without recording a warning.
        if (converter.usesEsriPrecision(ppField.getSource())) {
            DecimalFormat esriFormat = getEsriFormat(ppField);
            if (esriFormat != null) {
                try {
                    return esriFormat.parse(value).doubleValue();
                } catch (ParseException e) {
                    ThrowableUtil.logDebug(Logs.GEOSERVER, //
                            "ExcelExport: failed to parse String " + value //
                                    + " as number with the configured Mxd-NumberFormat. " //
                                    + "Falling back to exporting the value as String.", //
                            e);
                    return null;
                }
            } else {
                ThrowableUtil.logTrace(Logs.GEOSERVER, //
                        "ExcelExport: Mxd-NumberFormat not available. " //
                                + "Falling back to exporting the value as String.", //
                        null);
                return null;
            }
        } else {
            return parseFloatingValue(value, ppField);
        }
    }

    @Deprecated
    protected Double parseFloatingValue(String cellText, ParameterizedField<?> ppField) {
        String normalized = NumberParser.normalizeDecimal(cellText);

        int decimalDigits = getDecimalDigits(ppField);

        // Converts from the localized format to the standard one, using the column's decimal
        // digits; null means the text could not be read.
        String formated = formatHelper.reformat(normalized, defaultFormat, decimalDigits);

        if (formated == null) {
            warnings.recordUnparsed(ppField, cellText);
            return null;
        }

        // The standard parser reads the reformatted text; a null parse result is recorded as a
        // warning like a failed reformat.
        Double result = Optional.ofNullable(//
                NumberParser.standard().parse(formated))//
                .map(Number::doubleValue)//
                .orElse(null);
        if (result == null) {
            warnings.recordUnparsed(ppField, cellText);
        }
        return result;
    }

    private int getDecimalDigits(ParameterizedField<?> ppField) {
        DataColumn column = null;
        // Only AUserResultField supplies a source column; for other fields null is passed to
        // resolveDecimalDigits.
        if (ppField instanceof AUserResultField) {
            column = ((AUserResultField<?>) ppField).getSource();
        }
        Integer decimalDigits = converter.resolveDecimalDigits(column);
        // No configured digits is treated as zero decimal digits.
        if (decimalDigits == null) {
            decimalDigits = 0;
        }
        return decimalDigits;
    }

    @SuppressWarnings("static-method")
    private static DecimalFormat getEsriFormat(ParameterizedField<?> ppField) {
        if (ppField.getSource() instanceof AbstractRestField) {
            return ((AbstractRestField) ppField.getSource()).getNumberFormat();
        } else {
            // This exception is not caught in parseNumberCell and ends persist with a wrapped
            // error.
            throw ThrowableUtil.create("Esri format is only supported for columns based on REST fields: " //
                    + ppField.getName());
        }
    }

    private static int computeColumnWidth(ExcelSheetWriter writer,
                    int columnIndex, ResultEntry filteredField, SimpleDateFormat sdf) {
        ExternalAppBase field = filteredField.field;
        ParameterizedField<?> ppField = filteredField.column;
        String label = filteredField.label;

        // A blank label counts as length 0, so the estimate below becomes 0 for non-date columns.
        int labelLength = StringUtils.isBlank(label) ? 0 : label.length();
        EGenericType type = resolveType(field, ppField);

        double factor;
        if (type == EGenericType.DATE) {
            // Date columns are estimated from the date pattern length instead of the label, e.g. a
            // 10-character pattern with factor 7 gives about 1.43 times the base width.
            labelLength = sdf.toPattern().length();
            factor = 7.0;
        } else {
            factor = 5.0;
        }

        int baseWidth = writer.getColumnWidth(columnIndex);
        // The factor is a double, so the division is not truncated: a base width of 2000 and a
        // 10-character label give 2000 * (10 / 5.0) = 4000.
        int avgWidth = (int) Math.round(baseWidth * (labelLength / factor));
        // The width before auto-sizing is read first, because autoSizeColumn replaces it.
        writer.autoSizeColumn(columnIndex);
        int autoWidth = writer.getColumnWidth(columnIndex);
        int columnWidth;
        if (type == EGenericType.DATE) {
            // Date columns take the wider of the auto-sized width and the estimate.
            columnWidth = Math.max(autoWidth, avgWidth);
        } else {
            // narrow auto-sized columns fall back to the label based estimate
            columnWidth = autoWidth < 100 ? avgWidth : autoWidth;
        }
        return columnWidth;
    }
    protected static boolean isUrl(String value) {
        boolean isUrl = false;
        Matcher matcher = URL_PATTERN.matcher(value);

        if (matcher.find()) {
            isUrl = true;
        }
        return isUrl;
    }
}
