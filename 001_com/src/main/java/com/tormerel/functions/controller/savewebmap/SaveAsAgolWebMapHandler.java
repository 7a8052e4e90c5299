/*
 * Saves a web map to an AGOL portal: the portal URL and credentials from the request build an
 * authenticated session, the request's title, summary, folder and tags fill a WebMapItem, and a
 * FunctionFactory adds the item to the portal. The portal's JSON reply decides the response: a
 * success carrying an id yields an AGOL_WEBMAP entry, and anything else is passed on as raw JSON
 * text inside a META element. Every failure along the way is wrapped in one exception with a
 * common message.
 */
package com.tormerel.functions.controller.savewebmap;

import com.tormerel.comm.beans.wocomm_cs.AGOL_WEBMAP_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SAVEAS_AGOL_WEBMAP_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.functions.impl.core.FunctionFactory;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class SaveAsAgolWebMapHandler extends AbstractRequestHandler {

    public SaveAsAgolWebMapHandler() {
    }

    private static final long serialVersionUID = 5102424762338499419L;

    public void saveAsAgolWebMap(SAVEAS_AGOL_WEBMAP_Client request, RES_Client response) {
        // The TimedAction is closed by try-with-resources whether publishing succeeds or throws;
        // "Done!" is recorded only on the success path.
        try (TimedAction timer = new TimedAction("HandlerSaveAsAgolWebMap, processing...", Logs.CONTROLLER)) {
            Pair<PortalUrl, PortalAuth> portal = createPortalSession(request);
            WebMapItem item = buildWebMapDefinition(request);
            writePublishResult(publishWebMap(portal.getLeft(), portal.getRight(), item), response);
            timer.record("Done!");
        } catch (Exception wocommError) {
            // Any exception, including one from the response writers, is rethrown wrapped with the
            // same message and the original as cause.
            throw ThrowableUtil.create("failed to save the AGOL web map", wocommError);
        }
    }

    private static Pair<PortalUrl, PortalAuth> createPortalSession(SAVEAS_AGOL_WEBMAP_Client request) {
        PortalUrl portalUrl = new PortalUrl(request.getPortal_Url());
        PortalAuth portalAuth = new PortalAuth(portalUrl, request.getPortal_Username(), new Password(request.getPortal_Password()));
        // The same PortalUrl instance goes into the auth and, through publishWebMap, into the
        // factory, so both address one portal.
        return Pair.of(portalUrl, portalAuth);
    }

    private static JsonResponse publishWebMap(PortalUrl portalUrl, PortalAuth portalAuth, WebMapItem item) {
        return new FunctionFactory(portalUrl, portalAuth).addItem(item);
    }

    private static WebMapItem buildWebMapDefinition(SAVEAS_AGOL_WEBMAP_Client request) {
        WebMapItem item = new WebMapItem();
        applyTitle(request, item);
        applySummary(request, item);
        applyFolder(request, item);
        applyTags(request, item);
        return item;
    }

    private static void applyTitle(SAVEAS_AGOL_WEBMAP_Client request, WebMapItem item) {
        item.setTitle(request.getTitle());
    }

    private static void applySummary(SAVEAS_AGOL_WEBMAP_Client request, WebMapItem item) {
        item.setSnippet(request.getSummary());
    }

    private static void applyFolder(SAVEAS_AGOL_WEBMAP_Client request, WebMapItem item) {
        // The raw folder string is wrapped as given, with no blank check unlike the tags.
        item.setFolder(new LabeledValue(request.getFolder()));
    }

    private static void applyTags(SAVEAS_AGOL_WEBMAP_Client request, WebMapItem item) {
        String tagString = request.getTags();
        // Blank or null tags add nothing. Otherwise the string is split on commas without
        // trimming, so "roads, rivers" gives "roads" and " rivers", "a,,b" gives an empty middle
        // tag, and a trailing comma adds nothing because String.split drops trailing empty
        // strings.
        if (!StringUtils.isBlank(tagString)) {
            for (String tag: tagString.split(",")) {
                item.addTag(tag);
            }
        }
    }

    private static void writePublishResult(JsonResponse publishResult, RES_Client response) {
        // A failed publish is not an exception here: the portal's reply reaches the client as META
        // content.
        if (publishResult.isSuccess()) {
            writeWebMapId(publishResult, response);
        } else {
            writeMetaResponse(publishResult, response);
        }
    }

    private static void writeWebMapId(JsonResponse publishResult, RES_Client response) {
        if (publishResult.getOptional("id").isPresent()) {
            AGOL_WEBMAP_Client webMap = new AGOL_WEBMAP_Client();
            // The id is read again with the String type argument, since the presence check above
            // is untyped.
            webMap.setId(publishResult.<String>getOptional("id").get());
            response.setAGOL_WEBMAP(webMap);
        } else {
            // without a web map id, pass the raw portal response on
            writeMetaResponse(publishResult, response);
        }
    }

    private static void writeMetaResponse(JsonResponse alternateContent, RES_Client response) {
        META_Client metaResponse = new META_Client();
        // The JSON text sits in an unnamed child of the AGOL_PORTAL_JSON_RESPONSE element, so the
        // META content nests two levels deep.
        AnyElement any = new AnyElement("AGOL_PORTAL_JSON_RESPONSE");
        AnyElement nested = new AnyElement("");
        nested.setTextContent(alternateContent.asString());
        any.appendChild(nested);
        metaResponse.setAny(any);
        response.setMETA(metaResponse);
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any request other than a SAVEAS_AGOL_WEBMAP_Client fails this cast before the timer
        // starts.
        saveAsAgolWebMap((SAVEAS_AGOL_WEBMAP_Client) request, response);
    }

}
