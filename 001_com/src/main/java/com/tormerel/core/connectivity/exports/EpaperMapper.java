/*
 * Builds a GET_EPAPER_Client request from a ParameterList. build runs four helpers in a fixed
 * order: markup, then a selection in fid-set mode, then the extent, then one pass over the
 * parameters for scalar fields and dynamic fields. The client object is the only state the helpers
 * share, and each helper writes its part into it. Any parameter the pass does not recognise goes
 * to SubactionMapper.
 */
package com.tormerel.core.connectivity.exports;

import com.tormerel.comm.beans.wocomm_cs.DYNFIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.DYNFIELD_Client;
import com.tormerel.comm.beans.wocomm_cs.Epaper_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.Synservice_Format;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.Record_Type;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ExtentMapper;
import com.tormerel.core.connectivity.request.IntegerParser;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.core.connectivity.e.markup.MarkupParser;

public class EpaperMapper {

	private static final String PAGE_ID_KEY = "epaperpage_id";
	private static final String RECORD_TYPE_KEY = "record_type";
	private static final String OUTPUT_FORMAT_KEY = "outputformat";
	private static final String DPI_KEY = "dpi";
	private static final String SUPPRESS_COPYRIGHT_KEY = "suppress_copyright";
	private static final String DOCUMENT_NAME_KEY = "epaperdocument_name";
	private static final String ALLOW_FIELD_DIALOG_KEY = "allow_field_dialog";

	private EpaperMapper() {
	}

	public static GET_EPAPER_Client build(ParameterList parameterList) {
		GET_EPAPER_Client client = new GET_EPAPER_Client();

		attachMarkup(parameterList, client);
		attachSelection(parameterList, client);
		attachExtent(parameterList, client);
		attachFields(parameterList, client);

		return client;
	}

	private static void attachMarkup(ParameterList parameterList, GET_EPAPER_Client client) {
		MarkupParser.parse(parameterList).ifPresent(client::setMARKUP);
	}

	private static void attachSelection(ParameterList parameterList, GET_EPAPER_Client client) {
		client.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_FIDSET));
	}

	private static void attachExtent(ParameterList parameterList, GET_EPAPER_Client client) {
		Extent extent = ExtentMapper.toExtent(parameterList);
		// An extent that ExtentMapper reports as empty is not set, so EXTENT keeps whatever the
		// new client started with.
		if (!ExtentMapper.isEmpty(extent)) {
			client.setEXTENT(extent);
		}
	}

	private static void attachFields(ParameterList parameterList, GET_EPAPER_Client client) {
		// Holds a dynfield id that is still waiting for its value. Fields arrive as an id followed
		// by a value. With the sequence dynfield_id=a, dynfield_id=b, dynfield_value=1, only (b,1)
		// is stored, because the second id replaces the first before it is paired.
		DYNFIELD_Client currentField = null;

		for (Parameter2 parameter : parameterList) {
			if (PAGE_ID_KEY.equals(parameter.getName())) {
				client.setEpaperpage_Id(parameter.getValue());
				continue;
			}
			if (RECORD_TYPE_KEY.equals(parameter.getName())) {
				client.setRecord_Type(Record_Type.fromValue(parameter.getValue()));
				continue;
			}
			if (DPI_KEY.equals(parameter.getName())) {
				// The dpi value passes through IntegerParser and is then stored as text, so the
				// client never receives the raw string.
				client.setDpi(String.valueOf(IntegerParser.parseIntegerParameter(parameter)));
				continue;
			}
			if (OUTPUT_FORMAT_KEY.equals(parameter.getName())) {
				client.setFormat(Synservice_Format.fromValue(parameter.getValue()));
				continue;
			}
			if (DOCUMENT_NAME_KEY.equals(parameter.getName())) {
				client.setName(parameter.getValue());
				continue;
			}
			if (SUPPRESS_COPYRIGHT_KEY.equals(parameter.getName())) {
				// Boolean.valueOf yields true only for "true" in any case. Any other value,
				// including null, yields false.
				client.setSuppress_Copyright(Boolean.valueOf(parameter.getValue()));
				continue;
			}
			if ("dynfield_id".equals(parameter.getName())) {
				currentField = new DYNFIELD_Client();
				currentField.setDynfield_Id(parameter.getValue());
				continue;
			}
			if (ALLOW_FIELD_DIALOG_KEY.equals(parameter.getName())) {
				client.setAllow_Field_Dialog(Boolean.valueOf(parameter.getValue()));
				continue;
			}
			// A value with no pending id does not match this branch. It falls through to
			// SubactionMapper instead of being dropped.
			if ("dynfield_value".equals(parameter.getName()) && null != currentField) {
				currentField.setDynfield_Value(parameter.getValue());
				// The DYNFIELDS container is created only when the first pair completes, so it
				// stays unset when no pair does.
				if (null == client.getDYNFIELDS()) {
					client.setDYNFIELDS(new DYNFIELDS_Client());
				}
				client.getDYNFIELDS().getDYNFIELDS().add(currentField);
				// Clearing the pending field means a second dynfield_value without a new id cannot
				// be added to the list again.
				currentField = null;
				continue;
			}
			// Reached only when no key above matched, because every matched branch continues
			// before this line.
			SubactionMapper.applyParameter(parameter, client);
		}
	}

}
