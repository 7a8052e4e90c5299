/*
 * Turns the client's selected records into an export file and returns its URL. Each selected key
 * is resolved to its session selection and record. The query result of the last resolved selection
 * names the file and is handed to FileStore with the records. The file is written as XLSX or as a
 * table export, depending on the requested output type. The response always carries exactly one
 * export document, whose URL is set only when at least one key was selected.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.Export_Document;
import com.tormerel.comm.beans.wocomm_cs.Export_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.GET_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.export.ExportOutput;
import com.tormerel.core.util.export.ExportTarget;
import com.tormerel.core.util.export.FileStore;
import com.tormerel.functions.common.export.LayerDisplaySettings;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.RecordsetWrapper;
import com.tormerel.functions.data.key.RecordKey;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer2;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ExportController extends AbstractRequestController {
	
	private static final long serialVersionUID = -4063443865817519679L;
	
	/**
	 * Used only for relationship results, joined to the related table name by an underscore; a
	 * related table "Owners" gives "Relate_Owners" before FileStore.toFileName is applied.
	 */
	private static final String RELATE_PREFIX = "Relate";

	public ExportController() {
		//
	}
	
    public void exportSelection(GET_EXPORT_Client req, RES_Client res) {
        
        RecordSetSelectionManager manager = ClientSessionHolder.getInstance();
        
        //get all keys from selection
        Set<RecordKey> keys = RecordKey.keysOf(req.getSELECTION());
        
        //get project
        Project prj = GroupProjectSession.requireGroupProject().getProject();
        
        //export hyperlink after creaeteing file
        ExportOutput exportOutput = null;
        
        // With no keys, no file is written, yet a document without a URL is still returned.
        if (keys.iterator().hasNext()) {
        
        	AbstractSelection selection = null;
        	List<DataRecord> records = new ArrayList<DataRecord>();
        	
			// Every key is looked up on its own, and selection is overwritten on each pass, so
			// after the loop it holds the selection of the last key in the set's iteration order.
			for (Iterator<RecordKey> it = keys.iterator(); it.hasNext(); ) {
				//iterate through keys
				RecordKey key = it.next();
				
				//find corresponding selection
				selection = manager.findSelection(key);
				
				//collect all the corresponding records (features)
				records.add(selection.getRecordForKey(key));
			}
			
			//prepare query result
			QueryResult result = null;
			
			if (selection != null) {
				result = selection.getQueryResult();
			}
			
			// May be null when the result has neither an export name nor a relationship source
			// layer.
			String fileName = buildExportName(result);
			
			//the cursor producing records
			RecordsetWrapper<?> cursor = new RecordsetWrapper<>(null, records);
			
			//get display settings
			LayerDisplaySettings settings = prj.getCopyrightInfo().getExportSettings();
			
			//define general export target
			ExportTarget target = ExportTarget.OUTPUT;

			// Only XLSX takes the spreadsheet path; every other requested file type goes to
			// exportTable.
			if (req.getExportoutput() == Export_Output_Filetype_List.XLSX) {
				
				exportOutput = FileStore.exportXlsx(result, cursor, settings, target, fileName);
			} else {
				
				exportOutput = FileStore.exportTable(result, cursor, settings, target, fileName);
			}
        }
        
        EXPORT_Client eClient = new EXPORT_Client();
        Export_Document doc = new Export_Document();
        
        if (exportOutput != null) //if exportOutput is defined, set the exportOutput Url
        	doc.setUrl(FileStore.getUrl(exportOutput));
        // Added whether or not an export happened, so the client always finds one document.
        eClient.getEXPORT_DOCUMENTS().add(doc);
        res.setEXPORT(eClient);
    }
    
    /**
     * Prefers the query result's own export name and falls back to the relationship naming; any
     * other case, including a null result, gives null.
     */
    private static String buildExportName(QueryResult result) {
    	
    	String name = null;
    	
    	if (result != null
    		&& result.getExportName() != null) {
    		
    		//normal query result
    		name = FileStore.toFileName(result.getExportName());
    	} else if (result != null
    		&& result.getSourceLayer() instanceof RelationshipLayer2) {
    		
    		//relationship query result - prepend RELATE_PREFIX
    		RelationshipLayer2 rLayer = (RelationshipLayer2) result.getSourceLayer();
    		
    		name = FileStore.toFileName(ExportController.RELATE_PREFIX + "_" + rLayer.getRelatedTableName());
    	}
    	
    	return name;
    }

	@Override
	public void process(Request req, RES_Client res) {
		// Casts blindly; only GET_EXPORT requests must reach this controller.
		exportSelection((GET_EXPORT_Client)req, res);
	}
}
