package com.tormerel.core.connectivity.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.wocomm_cs.GET_CREATE_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Extapp_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.ApplicationConfigFile;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.result2.ResultColumn;
import com.tormerel.functions.impl.result2.ResultSetModel;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * A result set that the client hands over to be shown (GET_CREATE_RESULT, parameter resultset_json):
 * read by the request parser, then modelled as CreateResultController does (ResultSetModel), with its
 * columns typed by their values and its external applications shown as their type says.
 */
public class CreateResultRequestTest {

	/**
	 * Three declared fields and two rows. In the second row area holds "n/a", and the third
	 * application names the field nosuchfield.
	 */
	private static final String RESULT_SET = "{\"Recordset_Meta_Data\":{\"alias\":\"Parcels\"},"
			+ "\"Field_Meta_Data\":[{\"id\":\"nr\",\"alias\":\"Number\",\"type\":\"number\"},{\"id\":\"area\",\"type\":\"number\"},"
			+ "{\"id\":\"owner\",\"type\":\"string\"}],"
			+ "\"Result\":[{\"Attribute\":[{\"id\":\"nr\",\"value\":\"12\"},{\"id\":\"area\",\"value\":\"1.5\"},{\"id\":\"owner\",\"value\":\"A\"}]},"
			+ "{\"Attribute\":[{\"id\":\"nr\",\"value\":\"13\"},{\"id\":\"area\",\"value\":\"n/a\"},{\"id\":\"owner\",\"value\":\"B\"}]}],"
			+ "\"Resultset_Extapp\":[{\"title\":\"Register\",\"externappurl\":\"http://localhost/register\",\"type\":\"iframe_left\","
			+ "\"Parameter\":[{\"id\":\"nr\",\"name\":\"parcel\"}]},"
			+ "{\"title\":\"Map\",\"externappurl\":\"http://localhost/map\",\"type\":\"popup\",\"Parameter\":[{\"id\":\"nr\"}]},"
			+ "{\"title\":\"Unknown field\",\"externappurl\":\"http://localhost/x\",\"type\":\"popup\",\"Parameter\":[{\"id\":\"nosuchfield\"}]}]}";

	/**
	 * The JSON follows resultset_json= unescaped in the '|'-separated query, so it holds no '|'.
	 */
	private static GET_CREATE_RESULT_Client parse(final String json) {
		return ClientRequestParser.parse("session_id=s1|request_id=1|serveraction=GET_CREATE_RESULT|resultset_json=" + json).getREQS().get(0)
				.getGET_CREATE_RESULT();
	}

	@Test
	public void theResultSetIsModelledWithTypedColumnsAndItsExternalApplications() {
		final GET_CREATE_RESULT_Client request = parse(RESULT_SET);
		// The raw text is kept only when the JSON cannot be read.
		assertNull(request.getResultset_Json_Raw());
		// "iframe_left" is read as IFRAME___LEFT.
		assertEquals(Resultset_Extapp_Type.IFRAME___LEFT, request.getResultset_Json().getResultset_Extapps().get(0).getType());

		// the root of a configuration file, as the project's SYNXML is
		final SYNXML_Config config = new SYNXML_Config();
		// The instance is not kept. Building it with config is what makes config the root of a
		// file before ResultSetModel uses it.
		new ApplicationConfigFile(new File("project.xml"), new ConfigParameter[] { config });
		final ResultSetModel model = new ResultSetModel(request.getResultset_Json(), DisplayTarget.RESULTS, config);
		assertEquals("Parcels", model.getName());
		assertEquals(2, model.getRows().size());
		final List<ResultColumn> columns = model.getColumns();
		assertEquals(3, columns.size());
		// nr, the first declared field, is the primary column here.
		assertEquals("nr", model.getPrimaryColumn().getIdentifier());
		// The declared type stays NUMBER even where the generic type below falls back to text.
		assertEquals(Enum_Gui5_Attribute_Type.NUMBER, ((ResultColumn) model.getColumn("area")).getAttributeType());
		// nr holds 12 and 13, whole numbers, yet is typed as floating.
		assertEquals(EGenericType.NUMBER_FLOATING, model.getColumn("nr").getGenericType());
		// a value that is no number makes the declared number column text
		assertEquals(EGenericType.STRING, model.getColumn("area").getGenericType());
		// A declared string column stays text.
		assertEquals(EGenericType.STRING, model.getColumn("owner").getGenericType());

		// the application with a parameter that names no column is left out
		final List<? extends ExternalAppBase<?, ?>> apps = ResultSetModel.createView(model).getResultFields();
		// Three applications were given, and nosuchfield drops the third.
		assertEquals(2, apps.size());
		assertEquals("Register", apps.get(0).getLabel());
		// iframe_left shows at the top left; popup shows floating.
		assertEquals(DisplayMode.IFRAME_TOP_LEFT, apps.get(0).getDisplayMode());
		assertEquals(DisplayMode.POPUP_FLOATING, apps.get(1).getDisplayMode());
	}

	@Test
	public void aResultSetThatCannotBeReadIsKeptRaw() {
		// Truncated JSON gives no exception and no parsed result set, only the raw text.
		final GET_CREATE_RESULT_Client request = parse("{\"Resultset_Extapp\":[{\"type\":");
		assertNull(request.getResultset_Json());
		assertNotNull(request.getResultset_Json_Raw());
	}

	@Test
	public void anUnknownDisplayTypeIsReportedAndFallsBackToAFloatingIframe() {
		// "tab" is no Resultset_Extapp_Type.
		final GET_CREATE_RESULT_Client request = parse("{\"Resultset_Extapp\":[{\"title\":\"X\",\"type\":\"tab\"}]}");
		// the app falls back to a floating iframe
		assertEquals(Resultset_Extapp_Type.IFRAME___FLOATING, request.getResultset_Json().getResultset_Extapps().get(0).getType());
		// The unknown type leaves exactly one WARNING bind event, which names the enum.
		assertEquals(1, request.getBind_Events().size());
		assertEquals("WARNING", request.getBind_Events().get(0).getLevel());
		assertTrue(request.getBind_Events().get(0).getMessage(), request.getBind_Events().get(0).getMessage().contains("Resultset_Extapp_Type"));
	}
}
