/*
 * Builds a downloadable XLSX or CSV file from the records a client selected and returns its URL.
 * handleExport resolves each selected feature key to its record through RecordSetManager and wraps
 * the records in a LayerGroup. It then passes them to OutputManager together with the query
 * result, the project's result precision and a file name. The response always contains one
 * Export_Document, whose URL is set only when a file was created.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.Export_Document;
import com.tormerel.comm.beans.wocomm_cs.Export_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.GET_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.OutputResource;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.LayerGroup;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Generates an export file (XLSX or CSV) from the selected records of an associated {@link AbstractQueryResult}
 */
public final class ExportController extends AbstractRequestHandler {

	private static final long serialVersionUID91 = -4063443865817519679L;
	/**
	 * Prefix for the file names of exports from relationship layers.
	 */
	private static final String RELATE_PREFIX = "Relate";

	public void handleExport(GET_EXPORT_Client ref, RES_Client aAnswer) {
		RecordSetManager recordsets = RecordSetManager.getInstance();

		Set<FeatureKey> selection = FeatureKey.fromSelection(ref.getSELECTION());
		Project project = ProjectSession.getCurrent().getProject();

		OutputResource outputRes = null;

		// An empty selection skips file creation entirely, which leaves the document without a
		// URL.
		Iterator<FeatureKey> iter = selection.iterator();

		if(iter.hasNext()) {
			LayerSelection queryResults = null;
			List records = new ArrayList();
			// Every key is looked up separately, but only the record set of the last key survives
			// the loop. The query result, and with it the file name, therefore come from that one
			// record set.
			while(iter.hasNext()) {
				FeatureKey key = iter.next();
				queryResults = recordsets.getRecordSetFor(key);
				records.add(queryResults.getRecord(key));
			}

			AbstractQueryResult layerResults = null;
			if(queryResults != null)
				layerResults = queryResults.getRecordset();

			String fileName = getExportFileName(layerResults);
			LayerGroup cursor = new LayerGroup(null, records);

			FieldPrecision fieldPrecision = project.getPrecisionSettings().getResultPrecision();
			OutputFolder outputFolder = OutputFolder.OUTPUT;
            // Any output type other than XLSX, including null, produces a CSV. That path casts the
            // query result to ParameterColumn and the layer group to Cursor.
            if(ref.getExportoutput() == Export_Output_Filetype_List.XLSX) {
                outputRes = OutputManager.createExcel(layerResults, cursor, fieldPrecision, outputFolder, fileName);
            }
            else {
                outputRes = OutputManager.createCsv((ParameterColumn) layerResults, (Cursor) cursor, fieldPrecision, outputFolder, fileName);
            }
		}

		EXPORT_Client export = new EXPORT_Client();
		Export_Document doc = new Export_Document();
		if(outputRes != null) {
			String url = OutputManager.getUrl(outputRes);
			doc.setUrl(url);
		}
		export.getEXPORT_DOCUMENTS().add(doc);
		aAnswer.setEXPORT(export);
	}

	/**
	 * A resource bundle takes precedence over a relationship layer. For example, a relationship
	 * layer titled "Owners" with no bundle gives the project-prefixed form of "Relate_Owners".
	 * Returns null when neither applies or when no query result was found.
	 */
	private static String getExportFileName(AbstractQueryResult layerResults) {
        String fileName = null;
        if(layerResults != null && layerResults.getResourceBundle() != null) {
            fileName = OutputManager.getBundleFileName(layerResults.getResourceBundle());
        }
        else if(layerResults != null && layerResults.getConfigDataset() instanceof RelationshipLayer) {
            RelationshipLayer relLayer = (RelationshipLayer)layerResults.getConfigDataset();
            fileName = OutputManager.prefixWithProjectName(RELATE_PREFIX + "_" + relLayer.getTitle());
        }
        return fileName;
    }

    @Override public void process(Request aRequest, RES_Client aResponse) {
		handleExport((GET_EXPORT_Client) aRequest, aResponse);
	}

}
