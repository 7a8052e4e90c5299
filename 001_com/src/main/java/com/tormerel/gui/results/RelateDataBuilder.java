/*
 * Turns a query context into a RELATE_DATA_MAPTIP_Client: one Field_Meta_Data per collected result
 * entry, and one Related_Object per cursor row holding one Field_Value per entry in the same
 * order. Meta and values share ids built by buildFieldId, which is how the client matches a value
 * to its column. Plain columns are formatted with the project's number precision. Entries bound to
 * an external app resolve a URL from the cell text and send it as the link target.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Field_Meta_Data;
import com.tormerel.comm.beans.wocomm_cs.Field_Value;
import com.tormerel.comm.beans.wocomm_cs.RELATE_DATA_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.Related_Object;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalAppUrlResolver;
import com.tormerel.functions.impl.querying.results.ResultEntry;
import com.tormerel.functions.impl.querying.results.ResultFieldCollector;
import com.tormerel.functions.lookup.QueryContext;
import com.tormerel.gui5.ResultProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Factory for building {@link RELATE_DATA_MAPTIP_Client} objects from query context.
 * <p>
 * Iterates over all records in the resulting cursor, formats each field
 * according to the number precision settings, and resolves external application
 * (EXTERNALAPP) links via {@link ExternalAppUrlResolver}.
 * </p>
 * <p>
 * Each record is exported as a {@link Related_Object} containing
 * {@link Field_Value} entries with field IDs and formatted values.
 * </p>
 */
public class RelateDataBuilder {

	private RelateDataBuilder() {}

	/**
	 * Builds a {@link RELATE_DATA_MAPTIP_Client} from the given query context.
	 *
	 * @param context the query context containing layer name and result cursor
	 * @param project the project providing number precision settings
	 * @return a populated RELATE_DATA_MAPTIP_Client
	 */
	public static RELATE_DATA_MAPTIP_Client buildRelateData(QueryContext context, Project project) {
		String layerName = context.getLayerName();
		Cursor cursor = context.getDataset();

		// The entry list is built once and reused for the meta data and for every row, which keeps
		// the column order and the ids aligned between them.
		List<ResultEntry> fieldEntries = ResultFieldCollector.collectFieldEntries(
				context.getResult(), ProjectSession.getCurrent());

		List<Field_Meta_Data> fieldMetaEntries = fieldEntries.stream()
				.map(RelateDataBuilder::buildFieldMeta)
				.collect(Collectors.toList());

		// The project's precision settings feed both the formatter, as a resolved decimal-place
		// index, and every per-field formatValue call.
		FieldPrecision precision = ResultProvider.getSettingsOf(project);
		int decimalPlaces = ResultProvider.resolveIndex(precision);
		ResultValueFormatter formatter = new ResultValueFormatter(decimalPlaces, null);
		NumberParser numberParser = NumberParser.getInstance();

		List<Related_Object> relatedObjects = new ArrayList<>();
		forEachRecord(cursor, record -> relatedObjects.add(
				buildRelatedObject(record, fieldEntries, formatter, numberParser, precision)));

		RELATE_DATA_MAPTIP_Client result = new RELATE_DATA_MAPTIP_Client();
		// The relate name is left unset when the context has no layer name.
		if (layerName != null) {
			result.setRelate_Name(layerName);
		}
		result.getField_Meta_Datas().addAll(fieldMetaEntries);
		result.getRelated_Objects().addAll(relatedObjects);

		return result;
	}

	private static Related_Object buildRelatedObject(DataRow row, List<ResultEntry> fieldEntries,
			ResultValueFormatter formatter, NumberParser numberParser, FieldPrecision settings) {
		Related_Object relatedObject = new Related_Object();
		relatedObject.setId(row.getIdentifier());

		List<Field_Value> values = fieldEntries.stream()
				.map(fe -> buildFieldValue(fe, row, formatter, numberParser, settings))
				.collect(Collectors.toList());
		relatedObject.getValues().addAll(values);

		return relatedObject;
	}

	private static Field_Meta_Data buildFieldMeta(ResultEntry fieldEntry) {
		Field_Meta_Data meta = new Field_Meta_Data();
		meta.setId(buildFieldId(fieldEntry));
		meta.setAlias(fieldEntry.label);
		meta.setType(toAttributeType(fieldEntry.column.getType()));

		// External app meta data is attached only when the entry has a field; otherwise the meta
		// carries just the id, alias and type.
		Optional.ofNullable(fieldEntry.field)
				.map(ExternalAppsBuilder::buildExternalApp)
				.ifPresent(meta::setEXTERNALAPP);

		return meta;
	}

	/**
	 * Entries with a field get the entry index appended. For example, column OWNER at index 2
	 * becomes OWNER_externalApp_2, so two such entries on one column with different indexes get
	 * different ids.
	 */
	private static String buildFieldId(ResultEntry fieldEntry) {
		String columnId = fieldEntry.column.getIdentifier();
		if (fieldEntry.hasField()) {
			return columnId + "_externalApp_" + fieldEntry.index;
		}
		return columnId;
	}

	private static Field_Value buildFieldValue(ResultEntry fieldEntry, DataRow row,
			ResultValueFormatter formatter, NumberParser numberParser, FieldPrecision numberSettings) {
		Field_Value fieldValue = new Field_Value();
		fieldValue.setId(buildFieldId(fieldEntry));

		// String.valueOf turns a null cell into the text "null", so the null test below works on
		// the string form of every value.
		String content = String.valueOf(row.getValue(fieldEntry.column));
		if (ResultValueFormatter.isNullValue(content)) {
			fieldValue.setValue(null);
		} else if (fieldEntry.hasField()) {
			// Any URL actions run on the resolved Url before getUrl is read for the link target.
			Optional<Url> url = lookupExternalApp(fieldEntry.field, content);
			if (url.isPresent()) {
				applyExternalAppActions(fieldEntry, url);
			}
			// No link target is set when no URL resolves, and the display value is then the empty
			// string.
			String value = resolveDisplayValue(fieldEntry.column, content, fieldEntry.field, url.orElse(null));
			fieldValue.setValue(value);
			url.map(Url::getUrl).ifPresent(fieldValue::setLink_Target);
		} else {
			String formatted = formatter.formatValue(content, fieldEntry.column,
					fieldEntry.column.getType(), numberParser, numberSettings);
			fieldValue.setValue(formatted);
		}
		return fieldValue;
	}

	/**
	 * Called only when a URL is present, so the url.get calls here cannot fail on an empty
	 * Optional.
	 */
	private static void applyExternalAppActions(ResultEntry fieldEntry, Optional<Url> url) {
		if (fieldEntry.field.isAddLanguageParam()) {
			UrlFactory.addLanguage(url.get());
		}
		if (fieldEntry.field.isAddClientParam()) {
			UrlFactory.addClient(url.get());
		}
	}

	private static Optional<Url> lookupExternalApp(ExternalAppBase<?, ? extends ConfigParameter> externalApp,
			String content) {
		// Only URL-resolver apps can yield a link. Other app kinds, a null app, or a null from
		// resolve all give an empty Optional.
		if (externalApp instanceof ExternalAppUrlResolver) {
			ExternalAppUrlResolver urlFactory = (ExternalAppUrlResolver) externalApp;
			return Optional.ofNullable(urlFactory.resolve(content));
		} else {
			return Optional.empty();
		}
	}

	private static String resolveDisplayValue(ParameterizedField<?> field, String clickValue,
			ExternalAppBase<?, ? extends ConfigParameter> externalApp, Url url) {
		String result = "";
		if (url != null) {
			// A secure app shows the field's domain name instead of the clicked cell text.
			if (externalApp.isSecure()) {
				result = field.getDomainName();
			} else {
				result = clickValue;
			}
		}
		return result;
	}

	private static Enum_Gui5_Attribute_Type toAttributeType(EGenericType attributeType) {
		// Both number kinds collapse to NUMBER. Any other type throws while the meta data is
		// built, before any row is read.
		switch (attributeType) {
		case DATE:
			return Enum_Gui5_Attribute_Type.DATE;
		case BOOLEAN:
			return Enum_Gui5_Attribute_Type.BOOLEAN;
		case NUMBER_FIXED:
		case NUMBER_FLOATING:
			return Enum_Gui5_Attribute_Type.NUMBER;
		case STRING:
			return Enum_Gui5_Attribute_Type.STRING;
		default:
			throw ThrowableUtil.create("Unsupported field type for Maptip Relate: " + attributeType.toString());
		}
	}

	private static void forEachRecord(Cursor cursor, Consumer<? super DataRow> callback) {
		// The emptiness check is needed because the do-while would otherwise call getCurrent once
		// on a cursor with no rows.
		if (cursor.isEmpty2()) {
			return;
		}
		// Rewinding first makes the walk start at the first row, whatever position earlier use
		// left the cursor at. The loop then runs until next2 returns false.
		cursor.reset();
		do {
			callback.accept(cursor.getCurrent());
		} while (cursor.next2());
	}

}
