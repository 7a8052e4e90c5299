/*
 * Keeps one protocol writer per thread, so code deep in an ePaper run can add values to the
 * protocol record without passing the writer along. create opens the configured protocol table,
 * requires it to be editable, checks the four required columns and returns their names. begin then
 * stores a new writer for the current thread. setFieldValue adds optional values, and
 * writeProtocol finally fills the fixed fields and inserts the record. The order matters: create,
 * then begin, then any setFieldValue calls, and writeProtocol last, all on one thread.
 */
package com.tormerel.functions.impl.epaper.protocol;

import com.tormerel.core.config.project.EPAPER_PROTOCOL_Config;
import com.tormerel.core.config.project.PROTOCOLFIELDLIST_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.editing2.AgsRestEditingService;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.Optional;

public class EpaperProtocolContext {

    /**
     * Holds one writer per thread; a later begin on the same thread replaces the earlier writer
     * and its collected values.
     */
    private static final ThreadLocal<EpaperProtocolWriter> current = new ThreadLocal<>();

    private EpaperProtocolContext() {
    }

    /**
     * Must run on the thread that later calls setFieldValue and writeProtocol; returns the writer
     * it just stored.
     */
    public static EpaperProtocolWriter begin(EpaperProtocolFieldNames fieldNames) {
        current.set(new EpaperProtocolWriter(fieldNames));
        return current.get();
    }

    /**
     * Writes creator, date, ePaper id and fidset, then sends the create request through
     * hasFeatures. Returns true when that request produced edit results, and throws when begin was
     * not called on this thread.
     */
    public static boolean writeProtocol(EpaperFunction epf) {
        EpaperProtocolWriter writer = current.get();
        if (writer != null) {
            writer.writeAll(epf);
            return writer.hasFeatures();
        }
        throw UncheckedException.thisShouldNeverHappen("thread local protocol is not set");
    }

    /**
     * Unlike writeProtocol, this does nothing when no writer is active or the resolver is empty
     * (for example ProtocolFieldResolver.EMPTY for a null config entry), so callers can set values
     * whether or not a protocol is running.
     */
    public static void setFieldValue(ProtocolFieldResolver fieldResolver, String value) {
        EpaperProtocolWriter writer = current.get();
        if (writer != null) {
            fieldResolver.resolve(writer.getFieldNames()).ifPresent(fieldName ->
                    writer.writeField(fieldName, value));
        }
    }

    /**
     * Both helpers below either return a present Optional or throw, so the final orElseThrow is
     * reached only if one of them returns empty.
     */
    public static EpaperProtocolFieldNames create(EPAPER_PROTOCOL_Config config) {
        return openEditableTable(config)
                .flatMap(t -> validateFields(config, t))
                .orElseThrow(() -> ThrowableUtil.create("could not create epaper protocol for unknown reasons"));
    }

    /**
     * Checks all four required columns before failing, so one exception reports every problem at
     * once. Example: if the creator column is missing and the date column exists as text, the
     * message gets two lines. Only the date column is type-checked; the other three are checked
     * only for presence.
     */
    static Optional<EpaperProtocolFieldNames> validateFields(EPAPER_PROTOCOL_Config config, AbstractRestTableLayer table) {
        PROTOCOLFIELDLIST_Config fieldList = config.getPROTOCOLFIELDLIST();

        final String userName = fieldList.getPROTOCOLFIELD_USER().getProtocolfield();
        final String dateField = fieldList.getPROTOCOLFIELD_DATE().getProtocolfield();
        final String epaperId = fieldList.getPROTOCOLFIELD_EPAPER().getProtocolfield();
        final String fidset = fieldList.getPROTOCOLFIELD_FIDSET().getProtocolfield();

        final StringBuilder message = new StringBuilder("failed to set up required epaper protocol field\n");
        boolean invalid = false;

        if (table.getColumn(userName) == null) {
            message.append("the configured CREATOR field was not found in the feature table " +
                    "(field: " + userName + ")" + "\n");
            invalid = true;
        }

        if (table.getColumn(dateField) == null) {
            message.append("the configured DATE field was not found in the feature table (field: " + dateField + ")" + "\n");
            invalid = true;
        } else if (table.getColumn(dateField).getFieldType() != EConcreteType.DATE) {
            message.append("the configured DATE field has the wrong type (field: " + dateField + ", " +
                    "type: " + table.getColumn(dateField).getFieldType() + ")" + "\n");
            invalid = true;
        }

        if (table.getColumn(epaperId) == null) {
            message.append("the configured EPAPER field was not found in the feature table " +
                    "(field: " + epaperId + ")" + "\n");
            invalid = true;
        }

        if (table.getColumn(fidset) == null) {
            message.append("the configured FIDSET field was not found in the feature table " +
                    "(field: " + fidset + ")" + "\n");
            invalid = true;
        }

        // The client error code PROTOCOL_FIELD_INVALID lets the caller tell configuration problems
        // apart from other failures.
        if (invalid) {
            throw ThrowableUtil.create(
                    message.toString(),
                    null,
                    CLIENT_ERROR_CODE.PROTOCOL_FIELD_INVALID);
        }

        // The field names read the same config entries checked above, so every name they hold
        // exists as a column.
        return Optional.of(new EpaperProtocolFieldNames(config, table));
    }

    /**
     * Resolves the layer mapped by the config and casts it to a table layer; a layer of another
     * type fails the cast. Never returns empty: a table that is not editable throws.
     */
    static Optional<AbstractRestTableLayer> openEditableTable(EPAPER_PROTOCOL_Config config) {
        final AbstractRestTableLayer table =
                (AbstractRestTableLayer) FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(config));
        // Editability is fetched only when it is not yet known, so a table whose state is already
        // cached is not asked again.
        if (table.getEditabilityInfo() == null)
            AgsRestEditingService.updateEditability(table);

        // If the fetch still leaves editability unknown, the table counts as not editable.
        if (table.getEditabilityInfo() != null && table.getEditabilityInfo().getEditability().isEditable()) {
            return Optional.of(table);
        }
        throw ThrowableUtil.create("could not create epaper protocol because the table " +
                "(" + LayerMappingFactory.createMapping(config) + ") is not editable, or one or more of " +
                "the required fields is missing");
    }
}
