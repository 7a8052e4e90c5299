/*
 * Builds one protocol record as type-checked values and inserts it into the protocol table.
 * writeField looks up a column, converts the text to that column's type and stores the value.
 * writeAll adds the four fixed fields, and hasFeatures sends the create request. Identifiers and
 * column lookups go to the table held by the field names.
 */
package com.tormerel.functions.impl.epaper.protocol;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.applyedits.CreateFeatures;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.lookup.RecordSetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class EpaperProtocolWriter extends TypeCheckedRecord {

    /**
     * One formatter per writer, since SimpleDateFormat keeps mutable state; each writer is used
     * from its own thread through EpaperProtocolContext.
     */
    private final SimpleDateFormat dateFormat;

    private final EpaperProtocolFieldNames fieldNames;

    public EpaperProtocolWriter(EpaperProtocolFieldNames fieldNames) {
        this.fieldNames = fieldNames;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses UTC so the stored date text does not depend on the server's time zone.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public EpaperProtocolFieldNames getFieldNames() {
        return fieldNames;
    }

    protected SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return getFieldNames().getTable().getNewGenIdentifier();
    }

    @Override
    public DataColumn getColumn(String columnName) {
        return findColumn(columnName);
    }

    public AbstractRestField findColumn(String columnName) {
        return getFieldNames().getTable().getColumn(columnName);
    }

    @Override
    public String getIdentifier() {
        return getFieldNames().getTable().getIdentifier();
    }

    /**
     * A protocol record is a table row with no geometry, so no point collection is given.
     */
    @Override
    public IPointColl getPointColl() {
        return null;
    }

    /**
     * The inherited convertValue turns the text into the column's type. An unknown column raises
     * PROTOCOL_FIELD_INVALID, but the catch below wraps every exception, including that one, in a
     * message naming the field, its type ("NA" when the column is unknown) and the text value.
     */
    public void writeField(String fieldName, String textValue) {
        AbstractRestField field = null;
        try {
            field = findColumn(fieldName);
            if (field != null) {
                EditInputField inputField = new EditInputField(getFieldNames().getTable(), field, null, new ArrayList<>());
                Object value = convertValue(inputField, textValue);
                getTypeCheckedValues().putValue(inputField, value);
            } else {
                throw ThrowableUtil.create(
                        String.format("the configured DYNAMIC field was not found in the feature table " +
                                        "(fieldname: %s)",
                                fieldName),
                        null,
                        CLIENT_ERROR_CODE.PROTOCOL_FIELD_INVALID,
                        fieldName);
            }
        } catch (Exception e) {
            throw ThrowableUtil.create(
                    String.format("failed to set epaper protocol value (fieldname: %s, fieldtype: %s, value: %s)",
                            fieldName,
                            field != null ? field.getFieldType() : "NA",
                            textValue),
                    e);
        }
    }

    protected String currentUserName() {
        return SessionUserResolver.getCurrentUser().getIdentifier();
    }

    /**
     * Records the identifier of the session's current user in the creator column.
     */
    protected void writeCreator() {
        final String userName = currentUserName();
        final String userField = ProtocolFieldType.CREATOR
                .resolve(getFieldNames()).orElseThrow(() -> ThrowableUtil.create("failed to get protocol creator field name"));
        writeField(userField, userName);
    }

    protected void writeDate() {
        // The date is written as text and converted back by writeField into the date column, which
        // validateFields requires to be of type DATE.
        final String dateValue = getDateFormat().format(new Date());
        final String dateField = ProtocolFieldType.DATE
                .resolve(getFieldNames()).orElseThrow(() -> ThrowableUtil.create("failed to get protocol date field name"));
        writeField(dateField, dateValue);
    }

    protected void writeEpaperId(EpaperFunction epf) {
        String epaperId = epf.getElementType().getIdentifier();
        String epaperField = ProtocolFieldType.EPAPER
                .resolve(getFieldNames()).orElseThrow(() -> ThrowableUtil.create("failed to get protocol epaper field name"));
        writeField(epaperField, epaperId);
    }

    /**
     * Joins the labels of all selected records with ";". Every record must come from the same
     * source as the first one, or this throws. The HashSet drops duplicate labels and gives no
     * fixed order: labels A, B, A yield "A;B" or "B;A". An empty selection gives an empty string.
     */
    protected String buildFidset(EpaperFunction epf) {
        Set<? extends RecordSetView> records = epf.getPosition().getSelectionSet().getAllRecords();

        Set<String> values = new HashSet<>();
        ViewId ident = null;
        for (RecordSetView rlr : records) {
            if (ident == null) {
                ident = rlr.getRecords();
            } else if (!rlr.getRecords().equals(ident)) {
                throw ThrowableUtil.create(String.format("unexpected layerid found while building ePaper protocol fidset (layerid: %s, conflicting layerid: %s)", ident, rlr.getRecords()), null);
            }
            values.add(rlr.getLabel());
        }
        return StringUtils.join(values, ";");
    }

    protected void writeFidset(EpaperFunction epf) {
        String fidset = buildFidset(epf);
        String fidsetField = ProtocolFieldType.FIDSET
                .resolve(getFieldNames()).orElseThrow(() -> ThrowableUtil.create("failed to get protocol fidset field name"));
        writeField(fidsetField, fidset);
    }

    /**
     * A failure in any step stops the later ones, and values written before it stay in the record.
     */
    public void writeAll(EpaperFunction epf) {
        writeCreator();
        writeDate();
        writeEpaperId(epf);
        writeFidset(epf);
    }

    /**
     * Despite the name, this performs the insert, so each call sends another create request.
     * Returns true when the request returned any edit result.
     */
    public boolean hasFeatures() {
        RestFeatureService service = (RestFeatureService) getFieldNames().getTable().getService();
        CreateFeatures createFeatures = new CreateFeatures(service, getFieldNames().getTable(), this);
        createFeatures.execute();
        return !createFeatures.getEditResults().isEmpty();
    }
}
