package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Markup;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.endpoint.EndpointMapServer;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

/**
 * A markup export on its way from the program (CommSSC, as MarkupRequest sends it) to the server object
 * extension and back: the extension binds the request with its SSC binder, answers with the export's
 * subresponse, and the program reads href, size, scale and extent from it.
 */
public class CommSscExportTest {

	private final BackupContext context = new BackupContext();

	private static String quoted(final String json) {
		// Backslashes are escaped before quotes; the other order would double the backslashes just
		// added for the quotes.
		return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	@Test
	public void theExportAnswerOfTheExtensionIsReadWithItsImage() throws Exception {
		final Type_Subrequest_Markup markup = new Type_Subrequest_Markup();
		markup.setSyn_Id_Subrequest("m1");
		final Type_Map_Options_Syn mapOptions = new Type_Map_Options_Syn();
		mapOptions.setResolution(0.5);
		markup.setMapOptions(mapOptions);
		final CommSSC comm = new CommSSC(context, new EndpointMapServer("http://localhost/arcgis/rest/services", "Base/Parcels"), null,
				EFormat.JSON, markup);
		// Every CommSSC goes to the soe_base operation of the SynSOEGateway extension of the map
		// service.
		assertTrue(comm.getEndpointURL(), comm.getEndpointURL().endsWith("/Base/Parcels/MapServer/exts/SynSOEGateway/soe_base"));

		// the extension's side: the query binds as the markup subrequest with its map options
		final RequestSsc atTheExtension = BinderImplSsc.getInstance().bindString(context, EFormat.JSON, comm.getRequestRESTNonAuth().getSoe_Q());
		// soe_Q holds the serialized SSC request. Binding it with the extension's own binder shows
		// that both sides agree on the format.
		final TransactionImplSsc transaction = atTheExtension.getTransactions().get(0);
		final Type_Subrequest_Markup received = (Type_Subrequest_Markup) transaction.getRequest();
		assertEquals(Double.valueOf(0.5), received.getMapOptions().getResolution());

		final Type_Subresponse_Markup exported = new Type_Subresponse_Markup();
		exported.setHref("http://localhost/arcgis/rest/directories/arcgisoutput/markup_1.png");
		exported.setWidth(800);
		exported.setHeight(600);
		exported.setScale(2500.0);
		final Type_Envelope extent = new Type_Envelope();
		extent.setXmin(10.0);
		extent.setYmin(20.0);
		extent.setXmax(30.0);
		extent.setYmax(40.0);
		exported.setExtent(extent);
		// Built as the extension would answer: the response and the status COMPLETE are set on the
		// transaction before unbinding.
		transaction.setTransactionResponse(exported);
		transaction.setStatus(ETransactionStatus.COMPLETE);
		// This JSON reaches the program as the string value of "soe_r", next to "soe_f" naming its
		// format, hence the quoting below.
		final String answer = BinderImplSsc.getInstance().unbindString(context, EFormat.JSON, atTheExtension);

		// the program's side
		comm.handleResponse(context, ("{\"soe_f\":\"json\",\"soe_r\":" + quoted(answer) + "}").getBytes(StandardCharsets.UTF_8));
		final List<Type_Subresponse_Ssc> subresponses = comm.getSubresponses();
		assertEquals(1, subresponses.size());
		// The subresponse must bind to its concrete markup type, not just the base class, or the
		// cast below fails.
		assertTrue(String.valueOf(subresponses.get(0)), subresponses.get(0) instanceof Type_Subresponse_Markup);
		final Type_Subresponse_Ssc_Export image = (Type_Subresponse_Ssc_Export) subresponses.get(0);
		assertNull(image.getError());
		assertEquals("m1", image.getSyn_Id_Subresponse());
		assertEquals(exported.getHref(), image.getHref());
		assertEquals(Integer.valueOf(800), image.getWidth());
		assertEquals(Integer.valueOf(600), image.getHeight());
		assertEquals(Double.valueOf(2500.0), image.getScale());
		assertEquals(Double.valueOf(10.0), image.getExtent().getXmin());
		assertEquals(Double.valueOf(40.0), image.getExtent().getYmax());
	}

	/** The lists of a subrequest (layers to check, data source names) reach the extension with their items. */
	@Test
	public void theListsOfASubrequestReachTheExtension() throws Exception {
		// Two subrequests in one CommSSC become two transactions, in the order they were passed.
		// Their list fields must come through with their items.
		final Type_Subrequest_Edit_Check_Layers_Editability check = new Type_Subrequest_Edit_Check_Layers_Editability();
		check.setSyn_Id_Subrequest("e1");
		final Type_Layer_Info_Remote layer = new Type_Layer_Info_Remote();
		layer.setService_Name("Base/Parcels");
		layer.setLayerId(3);
		check.getLayer_Info_Remotes().add(layer);
		final Type_Subrequest_Upload_Protocol_Query query = new Type_Subrequest_Upload_Protocol_Query();
		query.setSyn_Id_Subrequest("u1");
		query.getSyn_Datasource_Names().add("parcels_upload");
		final CommSSC comm = new CommSSC(context, new EndpointMapServer("http://localhost/arcgis/rest/services", "Base/Parcels"), null,
				EFormat.JSON, check, query);

		final RequestSsc atTheExtension = BinderImplSsc.getInstance().bindString(context, EFormat.JSON, comm.getRequestRESTNonAuth().getSoe_Q());
		final Type_Subrequest_Edit_Check_Layers_Editability receivedCheck = (Type_Subrequest_Edit_Check_Layers_Editability) atTheExtension.getTransactions().get(0).getRequest();
		assertEquals(1, receivedCheck.getLayer_Info_Remotes().size());
		assertEquals(Integer.valueOf(3), receivedCheck.getLayer_Info_Remotes().get(0).getLayerId());
		// Index 1 is the second subrequest handed to CommSSC.
		final Type_Subrequest_Upload_Protocol_Query receivedQuery = (Type_Subrequest_Upload_Protocol_Query) atTheExtension.getTransactions().get(1).getRequest();
		assertEquals(List.of("parcels_upload"), receivedQuery.getSyn_Datasource_Names());
	}
}
