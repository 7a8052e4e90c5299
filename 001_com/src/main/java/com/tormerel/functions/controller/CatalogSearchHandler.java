/*
 * Searches a catalog service over SOAP 1.2 for WMS entries and returns them to the client as
 * "record" elements. searchCatalog opens the connection and a timed log, and searchWithOperation
 * sends two GetRecords requests with different output schemas. requestRecords and parseRecords
 * turn each response into a WMS_LIST_Config through an XSL transform and JAXB, and addWmsEntries
 * merges the entries into one map keyed by getSyn_Username, where the first entry for a key is
 * kept. The searchLog field is shared by all helpers and is set by searchCatalog, so the helpers
 * can only run after it.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CATALOG_SEARCH_Client;
import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CATALOG_SEARCH_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.project.WMS_SERVICE_DESC_Config;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.soap.common.SoapConnection;
import com.tormerel.core.util.soap.v12.SoapResponse;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.core.util.xml.XmlRequestBuilder;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.functions.geoserver.csw.CswOutputSchema;
import com.tormerel.functions.geoserver.csw.GetRecordsRequest;
import com.tormerel.functions.geoserver.csw.OutputSchemaCsw202;
import com.tormerel.functions.geoserver.csw.OutputSchemaDc11;
import com.tormerel.functions.geoserver.csw.OutputSchemaIsoTc211;
import com.tormerel.gui.queries.WmsListData;
import com.tormerel.gui.results.DataClientFactory;
import com.tormerel.util.ByteUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CatalogSearchHandler extends AbstractRequestHandler {

    private static final long serialVersionUID = -4454078819347552529L;

    private static final Logger logger = Logs.GEOSERVER;

    /**
     * Stateless constants shared by all instances; searchWithOperation uses the first two together
     * in one pass and the Dublin Core schema alone in a second pass.
     */
    private static final CswOutputSchema csw202Format = new OutputSchemaIsoTc211();
    private static final CswOutputSchema isoTc211Format = new OutputSchemaCsw202();
    private static final CswOutputSchema dublinCoreFormat = new OutputSchemaDc11();

    /**
     * One binder, shared by all instances, both unmarshals each transformed response and marshals
     * it back for trace output.
     */
    private static final TypedXmlBinder<WMS_LIST_Config> wmsListJaxb = new TypedXmlBinder<WMS_LIST_Config>(null, WMS_LIST_Config.class);

    /**
     * Replaced on every searchCatalog call and written to by each helper when debug logging is on;
     * it is only flushed in the finally block of searchCatalog.
     */
    private TimedAction searchLog;

    /**
     * Any exception from the search is logged with CATALOG_REQUEST_FAILED and not rethrown, so the
     * caller's result then has no CATALOG_SEARCH set.
     */
    public void searchCatalog(GET_CATALOG_SEARCH_Client searchRequest, RES_Client result) {

        searchLog = new TimedAction("Searching for WMS entries on catalog service (CSW)", Logs.UTIL);

        SoapConnection service = ProjectSession.getCurrent().getProject().createCswConnection(CswOperation.SEARCH);

        if (Logs.GEOSERVER.isDebugEnabled()) {
            // With debug logging on, the log is replaced by one whose title names the search term
            // and the service URL.
            searchLog = new TimedAction("Searching for '" + searchRequest.getSearch_Term() + "' in catalog with URL '" + service.getServiceUrl() + "'", Logs.UTIL);
        }

        try {

            searchWithOperation(searchRequest, result, service);
        } catch (Exception ex) {
            logger.warn("failed to get the catalog response");

            if (Logs.GEOSERVER.isDebugEnabled()) {
                this.searchLog.addMessage("failed to get the catalog response: " + ex.getLocalizedMessage());
            }

            ThrowableUtil.create("failed to get the catalog response", ex, CLIENT_ERROR_CODE.CATALOG_REQUEST_FAILED).log();

        } finally {

            // The log is written out only when debug is enabled, matching the guard around every
            // addMessage.
            if (Logs.GEOSERVER.isDebugEnabled()) {
                this.searchLog.logTo(logger);
            }
        }
    }

    private void searchWithOperation(GET_CATALOG_SEARCH_Client searchRequest, final RES_Client result,
            SoapConnection service) {

        // Collects entries from both passes, keyed by the value of getSyn_Username.
        final HashMap<String, Record> resultingRecords = new HashMap<>();

        if (Logs.GEOSERVER.isDebugEnabled()) {
            this.searchLog.addMessage("Step 1: request for entries in 'CSW 2.0.2' or 'ISO/TC 211' data format");
        }

        CswOutputSchema outputSchema = csw202Format;
        // The first request asks for csw202Format, but its single response is parsed with the XSL
        // of both schemas, so entries in either shape are picked up.
        CswOutputSchema[] acceptedResponseFormats = new CswOutputSchema[] {csw202Format, isoTc211Format};

        final GetRecordsRequest getCSWRequest = new GetRecordsRequest(searchRequest, service, outputSchema);
        // A failure here is not caught in this method, so it ends the whole search in
        // searchCatalog; only the second pass below is optional.
        requestRecords(resultingRecords, getCSWRequest, acceptedResponseFormats);

        if (Logs.GEOSERVER.isDebugEnabled()) {
            this.searchLog.addMessage("Step 2: request for entries in 'Dublin Core 11' data format");
        }

        // If the server rejects the second request with a UrlCommunicatorException, the error is
        // handled and the entries from the first pass are still returned.
        try {
            outputSchema = dublinCoreFormat;
            acceptedResponseFormats = new CswOutputSchema[]{dublinCoreFormat};

            final GetRecordsRequest getCSWRequest2 = new GetRecordsRequest(searchRequest, service, outputSchema);

            requestRecords(resultingRecords, getCSWRequest2, acceptedResponseFormats);

        } catch (UrlCommunicatorException ex) {
            ErrorHandler2.handleThrowable(ex);

            this.searchLog.addMessage("The catalog server does not support searching for entries without a aoutput_schema (this feature is only supported by the Geoportal Server)");
        }

        final CATALOG_SEARCH_Client catalog_search_item = new CATALOG_SEARCH_Client();

        // data stays null until a first element is added, so an empty map yields a CATALOG_SEARCH
        // item with no data.
        Data_Client data = null;
        int recordCount = 0;
        // Iterates in HashMap order, so the order sent to the client does not follow the order of
        // the catalog responses.
        for (final Record record : resultingRecords.values()) {
            final AnyElement anyElement = toAnyElement(record);
            if (anyElement != null) {
                if (data == null) {
                    data = DataClientFactory.create();
                }
                data.getAnies().add(anyElement);
                recordCount++;
            }
        }

        catalog_search_item.setData(data);

        if (Logs.GEOSERVER.isDebugEnabled()) {
            this.searchLog.addMessage("Result: " + recordCount + " WMS entries have been found");
        }

        // With no data a NO_CATALOG_ENTRIES_FOUND user message is set, but the empty item is still
        // placed in the result.
        if (catalog_search_item.getData() == null || catalog_search_item.getData().getAnies().size() == 0) {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_CATALOG_ENTRIES_FOUND);
        }

        result.setCATALOG_SEARCH(catalog_search_item);
    }

    private void requestRecords(final HashMap<String, Record> resultingRecords, final GetRecordsRequest getRecords,
            final CswOutputSchema[] acceptedResponseTypes) {

        // The response is requested as SOAP_1_2, which is why it is cast to SoapResponse; its
        // content element is then parsed once for each accepted schema.
        final AUrlResponse response = UrlCommunicator.execute(getRecords, AUrlResponse.RESPONSE_TYPE.SOAP_1_2);

        final SoapResponse soapResponse = (SoapResponse) response;

        Element root = soapResponse.getContent();

        // Each schema's XSL runs on the same root; for example the first pass runs two transforms
        // on one response, and both feed the same map.
        for (final CswOutputSchema acceptedResponseType : acceptedResponseTypes) {

            parseRecords(resultingRecords, root, acceptedResponseType);
        }
    }

    private void parseRecords(HashMap<String, Record> resultingRecords,
            final Node root, final CswOutputSchema currentResponseType) {

        // Each schema supplies its own XSL for GET_RECORDS responses, which maps that schema's
        // record format to the WMS list XML the binder reads.
        final File xsl = currentResponseType.getFile(CswOutputSchema.CswResponseType.GET_RECORDS);

        final String csw_result = XmlRequestBuilder.transform(xsl, root);

        final WMS_LIST_Config wmsList = wmsListJaxb.unmarshalString(csw_result);

        // The three bundles of every entry are changed in place by applyTemplateLocale before
        // their texts are logged.
        for (final WMS_SERVICE_DESC_Config wms_list : wmsList.getWMS_SERVICE_DESCS()) {
            // the entry's texts (one resource each) in the languages of the project
            applyTemplateLocale(wms_list.getWms_Service_Name());
            applyTemplateLocale(wms_list.getWms_Service_Source_Name());
            applyTemplateLocale(wms_list.getWms_Service_Source_Url());

            logProgress(wms_list.getWms_Service_Name());

            logProgress(wms_list.getWms_Service_Source_Name());
            logProgress(wms_list.getWms_Service_Source_Url());
        }

        // Marshalling the whole list back to XML is costly, so it only happens at trace level.
        if (logger.isTraceEnabled()) {
            final String logXML = wmsListJaxb.marshal2(wmsList, new QName[]{});

            logger.trace("transformed csw_results (jaxb) with schema " + currentResponseType + ": " + logXML);
        }

        // An empty list only logs a count of 0; WmsListData is not called for it.
        if (wmsList.getWMS_SERVICE_DESCS().isEmpty()) {

            if (Logs.GEOSERVER.isDebugEnabled()) {
                this.searchLog.addMessage("transformation of csw_results (jaxb) with schema '" + currentResponseType + "' found " + 0 + " possible WMS entries");
            }
        } else {

            addWmsEntries(resultingRecords, currentResponseType, wmsList);
        }
    }

    private void addWmsEntries(final HashMap<String, Record> resultingRecords, final CswOutputSchema currentResponseType,
            WMS_LIST_Config wmsList) {

        // Converts the JAXB list into GUI records, whose fields are then checked and merged one by
        // one.
        final Data_GUI data = WmsListData.getWmsListData(wmsList);

        logProgress("transformation of csw_results (jaxb) with schema '" + currentResponseType + "' found " + data.getRecords().size() + " possible WMS entries");

        for (final Record record : data.getRecords()) {
            // An entry needs both a display text and a URL; for example, an entry with a name but
            // an empty URL is logged and never reaches the map.
            if (Objects.isVoid(record.getJsxtext()) || Objects.isVoid(record.getSyn_Url())) {
                logProgress("skipped the entry with UUID '" + record.getSyn_Username() + "' (" + record.getJsxtext()
                        + ") because either 'wms_service_source_name' or 'wms_url' is empty");
                continue;
            }

            // The first entry for a key wins: the first pass runs before the Dublin Core pass, so
            // an entry returned by both keeps the record from the first pass.
            if (resultingRecords.containsKey(record.getSyn_Username())) {
                logProgress("skipped WMS entry with UUID '" + record.getSyn_Username() + "' (" + record.getJsxtext()
                        + ") because id had been added already");
                continue;
            }

            resultingRecords.put(record.getSyn_Username(), record);

            logProgress("ADDED a WMS entry with UUID '" + record.getSyn_Username() + "' (" + record.getJsxtext() + ")");
        }
    }

    /**
     * Adds the message to the search log only when debug logging is enabled for the GEOSERVER
     * logger.
     */
    private void logProgress(String msg) {
        if (Logs.GEOSERVER.isDebugEnabled()) {
            this.searchLog.addMessage(msg);
        }
    }

    /**
     * Logs the text of a localized name of the WMS entry (in the language of the session).
     */
    private void logProgress(RESOURCE_BUNDLE msg) {
        if (Logs.GEOSERVER.isDebugEnabled()) {
            // Resolves the bundle's text for the session language, with an empty string as the
            // default.
            this.searchLog.addMessage(TextUtil.getI18nString(msg, ""));
        }
    }

    /**
     * Copies six record fields into attributes of a new "record" element, which is never null;
     * syn_uuid comes from getSyn_Username, the same value used as the duplicate key.
     */
    public AnyElement toAnyElement(final Record record) {
        final AnyElement anyElement = new AnyElement("record");

        anyElement.setAttribute("jsxid", record.getJsxid());
        anyElement.setAttribute("jsxtext", record.getJsxtext());
        anyElement.setAttribute("syn_url", record.getSyn_Url());
        anyElement.setAttribute("syn_info", record.getSyn_Info());
        anyElement.setAttribute("syn_infourl", record.getSyn_Infourl());
        anyElement.setAttribute("syn_uuid", record.getSyn_Username());

        return anyElement;
    }

    /**
     * Expects a bundle whose RESOURCES list holds exactly one entry: that value is decoded from
     * UTF-8 code points into a locale string, removed from the list, and the list is then
     * registered with the project under that locale. A null bundle is ignored, and any other count
     * logs a warning and leaves the bundle unchanged.
     */
    private void applyTemplateLocale(RESOURCE_BUNDLE resourceBundle) {
        if (resourceBundle != null) {
            final List<RESOURCE_Config> resources = resourceBundle.getRESOURCES();

            if (resources.size() == 1) {
                final String resourceLocale = TextUtil.decodeUtf8Ex(resources.get(0).getValue(), ByteUtil.ETextByteRetrieval.CODEPOINTS);

                resources.remove(0);

                ProjectSession.getCurrent().getProject().addLocalizedResources(resources, resourceLocale);
            } else {
                ThrowableUtil.logWarning(logger, "invalid number of template locales", null);
            }
        }
    }

    @Override
    public void process(Request request, RES_Client result) {
        // The cast assumes the dispatcher only routes catalog search requests here; any other
        // request type fails with a ClassCastException.
        this.searchCatalog((GET_CATALOG_SEARCH_Client) request, result);
    }
}
