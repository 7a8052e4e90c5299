/*
 * Converts query result record sets into FEATURE_LOCATIONS_Client responses for the client.
 * toFeatureLocations walks every record set and merges the per-layer outputs of
 * toLayerFeatureLocations into the first non-null one. Per layer, the visible fields are chosen
 * once, listed as JSON return keys, and then formatted for each record that has a label point,
 * with an optional query id and raster choice attached. The raster helpers are public so the
 * raster column and value can be resolved outside this flow.
 */
package com.tormerel.functions.controller.action.query;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.RASTERCHOICE_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_RESULT_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.DistanceResultField;
import com.tormerel.functions.lookup.RecordSetCollection;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for building a {@link FEATURE_LOCATIONS_Client} from query result record sets.
 */
public class QueryLocationConverter {

	private QueryLocationConverter() {
	}

	/**
	 * Returns null when the input is null or when no record set yields output; otherwise the first
	 * non-null layer result is reused and extended, so its lists end up holding the entries of all
	 * layers in iteration order.
	 */
	public static FEATURE_LOCATIONS_Client toFeatureLocations(RecordSetCollection<?, ?> in, boolean showEmptyValues) {
		if (in == null) {
			return null;
		}

		FEATURE_LOCATIONS_Client out = null;
		for (Iterator<?> i = in.getRecordSetIterator(); i.hasNext();) {
			FEATURE_LOCATIONS_Client t = toLayerFeatureLocations((AbstractRecordset<?, ?>) i.next(), showEmptyValues);
			if (t == null) {
				continue;
			}

			if (out == null) {
				out = t;
			} else {
				out.getJSON_RETURNKEIES().addAll(t.getJSON_RETURNKEIES());
				out.getQUERY_RETURNKEIES().addAll(t.getQUERY_RETURNKEIES());
				out.getFEATURE_LOCATIONS().addAll(t.getFEATURE_LOCATIONS());
			}
		}

		return out;
	}

	/**
	 * Returns null when the record set, its column source or the label point column is missing; a
	 * layer with the column but no located records still returns an object with return keys and no
	 * locations.
	 */
	public static FEATURE_LOCATIONS_Client toLayerFeatureLocations(AbstractRecordset<?, ?> result2, boolean showEmptyValues) {
		if (result2 == null) {
			return null;
		}
		ParameterColumn<?> result = result2.getRecordset();
		if (result == null) {
			return null;
		}

		final List<ParameterizedField> fields = new ArrayList<ParameterizedField>();
		for (ParameterizedField f : result.getColumns()) {
			// Fields whose value is null are dropped unless showEmptyValues is set.
			if (f.getValue() == null && !showEmptyValues) {
				continue;
			}

			// Internal fields are hidden, except the distance field, which passes through so it
			// appears in the output.
			if (f.isInternal() && !f.getIdentifier().equals(DistanceResultField.distanceField.getIdentifier())) {
				continue;
			}

			fields.add(f);
		}

		DataColumn pColumn = result.getColumn(ParameterColumn.LABEL_POINT_FIELD.getIdentifier());
		if (pColumn == null) {
			return null;
		}

		FEATURE_LOCATIONS_Client out = new FEATURE_LOCATIONS_Client();
		// A decimal count of -1 marks map results using Esri precision; the same ndec is handed to
		// GuiResultsBuilder.formatValue for every value.
		FieldPrecision numDigits = Project.fromParameter(result2.getParameter()).getPrecisionSettings().getResultPrecision();
		int ndec = numDigits.getNumberOfDecimalDigits();
		if (result2.isMap() && numDigits.isUsingEsriPrecision()) {
			ndec = -1;
		}

		String qid = null;
		// The query id is only known when a QUERY_Config child exists; otherwise qid stays null
		// and every location gets a null query id.
		if (result2.getParameter().getChild(QUERY_Config.class) != null) {
			QUERY_RETURNKEY_Client qr_client = new QUERY_RETURNKEY_Client();
			qid = result2.getParameter().getChild(QUERY_Config.class).getExtcallid();
			qr_client.setName(qid);
			out.getQUERY_RETURNKEIES().add(qr_client);
		}

		for (ParameterizedField f : fields) {
			Json_Returnkey j_client = buildJsonReturnkey(f);
			out.getJSON_RETURNKEIES().add(j_client);
		}

		for (Iterator<?> i = result2.iterateRecords(); i.hasNext();) {
			RecordSetView<?> line = (RecordSetView<?>) i.next();

			Object centroid = line.getValue(pColumn);
			// Records without a label point cannot be placed on the map and are skipped.
			if (centroid == null) {
				continue;
			}

			FEATURE_LOCATION_Client fl_client = buildFeatureLocation(result2, result, fields, ndec, qid, line, centroid);
			out.getFEATURE_LOCATIONS().add(fl_client);

		}

		return out;
	}

	/**
	 * Each selected field is written twice with the same formatted value, once as a return key
	 * that also carries the field's value as postfix, and once as a search result column.
	 */
	private static FEATURE_LOCATION_Client buildFeatureLocation(AbstractRecordset<?, ?> result2, ParameterColumn<?> result, List<ParameterizedField> fields, int ndec, String qid,
			RecordSetView<?> line, Object centroid) {
		FEATURE_LOCATION_Client fl_client = new FEATURE_LOCATION_Client();

		// The centroid must be an ICoordinate whose X and Y are Double values, or these casts
		// throw.
		final ICoordinate cn = (ICoordinate) centroid;
		fl_client.setX((Double) cn.getX());
		fl_client.setY((Double) cn.getY());
		fl_client.setQueryID(qid);

		for (ParameterizedField f : fields) {
			final String result_value = GuiResultsBuilder.formatValue(f, line, ndec);
			final String rv_name = f.getFieldName();
			FEATURE_RETURNKEY_Client r_client = new FEATURE_RETURNKEY_Client();
			r_client.setPostfix(f.getValue());
			r_client.setName(rv_name);
			r_client.setValue(result_value);
			fl_client.getFEATURE_RETURNKEIES().add(r_client);

			final SEARCH_RESULT_Client s_client = new SEARCH_RESULT_Client();
			s_client.setColumn_Name(rv_name);
			s_client.setColumn_Value(result_value);
			fl_client.getSEARCH_RESULTS().add(s_client);
		}
		// Raster choice is attached only for AbstractQueryResult sources whose layer config
		// defines either raster choice variant.
		if (result instanceof AbstractQueryResult) {
			LAYER_Config lc = ((AbstractQueryResult) result).getLayerConfig();

			if (lc != null) {
				if (lc.getRASTERCHOICE() != null || lc.getRASTERCHOICE_POLYFC() != null) {
					fl_client.setRASTERCHOICE(buildRasterChoice(result2, line, lc));
				}
			}
		}
		return fl_client;
	}

	public static RASTERCHOICE_Client buildRasterChoice(AbstractRecordset<?, ?> result2, RecordSetView<?> line, LAYER_Config lc) {
		final DataColumn rc = getRasterColumn(lc, result2);

		RASTERCHOICE_Client rasterClient = new RASTERCHOICE_Client();
		// String.valueOf turns a null cell into the text "null" rather than failing.
		rasterClient.setRaster_Target_Value(String.valueOf(line.getValue(rc)));
		return rasterClient;
	}

	/**
	 * When both variants are configured, RASTERCHOICE wins and the primary column is used;
	 * otherwise the column is looked up by the selfield of the polygon key source's result field.
	 */
	public static DataColumn getRasterColumn(LAYER_Config lc, AbstractRecordset<?, ?> result2) {

		DataColumn rc;
		if (lc.getRASTERCHOICE() != null) {
			rc = result2.getPrimaryColumn();
		} else {
			/* POLYGONFC */
			rc = result2.getColumn(((RESULTFIELD_Config) lc.getRASTERCHOICE_POLYFC().getKEY_SOURCE().getRef_Resultfield()).getSelfield());
		}

		return rc;
	}

	private static Json_Returnkey buildJsonReturnkey(ParameterizedField<?> f) {
		Json_Returnkey j_client = new Json_Returnkey();
		j_client.setPostfix(f.getValue());
		j_client.setName(f.getFieldName());
		return j_client;
	}

}
