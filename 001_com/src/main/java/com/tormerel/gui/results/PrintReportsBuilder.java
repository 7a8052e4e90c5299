/*
 * Turns the print reports configured on a query result into a client list of print template
 * records. buildPrintReports gathers the print configs referenced by the PRINT_REPORTS settings
 * and passes them to buildPrintData. buildPrintData fetches the current session's print tool,
 * looks each config up in the tool's template list by its print id, and writes one record per
 * template found. Both steps return null when nothing can be offered, so callers get null rather
 * than an empty client.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_REPORTS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.PrintTemplateLoader;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.PRINT_REPORTS_Config;
import com.tormerel.core.config.project.PRINT_REPORT_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class PrintReportsBuilder {

	private PrintReportsBuilder()
	{}

	public static PRINT_REPORTS_Client buildPrintReports(AbstractQueryResult results)
	{
		List<PRINT_Config> templates = new ArrayList<>();
		// Without a query result config no templates are gathered and null is returned;
		// buildPrintData reads the config's id without checking it.
		if (results.getQueryResultConfig() != null)
		{
			PRINT_REPORTS_Config config = results.getQueryResultConfig().getPRINT_REPORTS();
			if (config != null)
				for (PRINT_REPORT_Config prc : config.getPRINT_REPORTS())
					templates.add((PRINT_Config) prc.getRef_Print());

			if (templates.size() > 0)
			{
				Data_Client builtData = buildPrintData(results, templates);
				if (builtData != null)
				{
					PRINT_REPORTS_Client printReports = new PRINT_REPORTS_Client();
					printReports.setData(builtData);

					return printReports;
				}
			}
		}

		return null;
	}

	static Data_Client buildPrintData(AbstractQueryResult results, List<PRINT_Config> printTemplates)
	{
		ProjectSession session = ProjectSession.getCurrent();
		String queryResultId = String.valueOf(results.getQueryResultConfig().getId_Queryresult());

		// optional
		PrintTemplateLoader print = null;
		try
		{
			print = session.getAccessConfig().getPrintTool();
		}
		catch (Throwable t)
		{
			ThrowableUtil.logWarning(Logs.CLIENT,
					"disabling print reports on queryresult (id: " + queryResultId
							+ ") due to error while retrieving tool print",
					t);
		}
		finally
		{
			// Runs both when retrieval threw and when it returned null, and in either case the
			// method returns null, so the result offers no print reports.
			if (print == null)
				return null;
		}

		ServiceList serviceList = print.getLayers();
		if (serviceList == null)
			return null;

		Data_Client printData = DataClientFactory.create();

		boolean someAdded = false;
		for (PRINT_Config printConfig : printTemplates)
		{
			PrintTemplate template = (PrintTemplate) serviceList
					.findByIdentifier(String.valueOf(printConfig.getId_Print()));

			if (template != null)
			{
				AnyElement n = new AnyElement("record");
				n.setAttribute("jsxid", template.getIdentifier());
				n.setAttribute("jsxtext", template.getEstimatedSize());
				n.setAttribute("is_mulitpage", template.isSeriesEnabled() ? "true" : "false");

				// True only when the template has index enabled and the result's dataset is a
				// MapLayer of polyline geometry; for any other dataset or geometry it stays false.
				boolean indexObjects = false;
				if (template.isIndexEnabled() && results.getConfigDataset() instanceof MapLayer)
				{
					MapLayer l = (MapLayer) results.getConfigDataset();

					indexObjects = l.getGeometryType() == SymbolKind.POLYLINE;
				}

				n.setAttribute("is_index_by_geometry", String.valueOf(indexObjects));
				printData.getAnies().add(n);

				someAdded = true;
			}
			else
			{
				// A missing template is logged and skipped, so one unresolved reference does not
				// drop the others.
				ThrowableUtil.logWarning(Logs.CONFIG,
						"the printpage (" + printConfig.getPrintpage_Id() + ") being referred from a queryresult ("
								+ queryResultId + ") does not exist in the template list",
						null);
			}
		}

		if (!someAdded)
			ThrowableUtil.logWarning(Logs.CONFIG,
					"none of the print templates configured for a queryresult (" + queryResultId
							+ ") could be resolved, printing from that queryresult will not be available",
					null);

		// Null when no template was found, which makes buildPrintReports return null as well.
		return someAdded ? printData : null;
	}

}
