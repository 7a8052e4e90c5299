package com.tormerel.rest.api.webauthor.printing.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormerel.comm.CommSSC;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.plot.GET_LAYOUTS;
import com.tormerel.comm.beans.plot.LAYOUT;
import com.tormerel.comm.beans.plot.LAYOUTS;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Layouts;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.rest.api.webauthor.printing.service.dto.PrintTemplateDto;
import com.tormerel.rest.api.webauthor.printing.service.dto.PrintTemplatesDto;

import java.util.List;
import java.util.Optional;

/**
 * Reads the print templates from the ArcGIS server: the SOE's plot layouts (the request the plot
 * capability sends) or the result of the printing tools' layout templates task.
 */
public class PrintTemplateRestService implements IPrintTemplateRestService {

  private static final String EXECUTE = "execute";

  /**
   * Sends one plot-layouts request to the map service through the SOE and turns each layout into a
   * template, in the order the response lists them. Width and height stay null when a layout has
   * no pixel size. hasOverviewMap stays null when a layout has no layout info.
   */
  @Override
  public PrintTemplatesDto getSoeTemplates(final String mapServiceUrl, final Authentication authentication) {
    final ArcGisServiceClient service = new ArcGisServiceClient(mapServiceUrl, Optional.ofNullable(authentication));
    final Type_Subrequest_Woext_Plot_Layouts layoutsRequest = new Type_Subrequest_Woext_Plot_Layouts();
    final GET_LAYOUTS getLayouts = new GET_LAYOUTS();
    getLayouts.setLayout_Path(SscOperation.PROVIDED_BY_SOE);
    layoutsRequest.setGET_LAYOUTS(getLayouts);
    final EndpointMapServer endpoint = new EndpointMapServer(service.getServerUrl(), service.getServicePath(Enum_Server.MAP_SERVER));
    final CommSSC ssc = service.send(new CommSSC(RestContext.getInstance(), endpoint, service.getToken(), EFormat.JSON, layoutsRequest),
        RestOperationKind.OutputPrintVersionAndLayouts);
    final PrintTemplatesDto result = new PrintTemplatesDto();
    for (final LAYOUT layout : findLayouts(ssc.getSubresponses()).getLAYOUTS()) {
      final PrintTemplateDto template = layout.getPIXEL_SIZE() != null
          ? new PrintTemplateDto(layout.getPrintpage(), layout.getPIXEL_SIZE().getWidth(), layout.getPIXEL_SIZE().getHeight())
          : new PrintTemplateDto(layout.getPrintpage(), null, null);
      if (layout.getLAYOUTINFO() != null) {
        template.setHasOverviewMap(layout.getLAYOUTINFO().isHas_Overview_Map());
      }
      result.addTemplate(template);
    }
    return result;
  }

  /**
   * Returns the layouts of the first plot-layouts subresponse that carries any. Throws when the
   * list is null or empty, or when no such subresponse has layouts, so the caller never gets null.
   */
  private static LAYOUTS findLayouts(final List<Type_Subresponse_Ssc> subresponses) {
    if (subresponses != null) {
      for (final Type_Subresponse_Ssc subresponse : subresponses) {
        if (subresponse instanceof Type_Subresponse_Woext_Plot_Layouts) {
          // The error is checked before the layouts, so a subresponse with both counts as a
          // failure. An erroring plot-layouts subresponse met first aborts the call even if a
          // later one has layouts.
          if (subresponse.getError() != null) {
            throw ThrowableUtil.create("failed to retrieve layout information: " + subresponse.getError().getMessage(), null);
          }
          final LAYOUTS layouts = ((Type_Subresponse_Woext_Plot_Layouts) subresponse).getLAYOUTS();
          if (layouts != null) {
            return layouts;
          }
        }
      }
    }
    throw ThrowableUtil.create("no layout information was contained in response", null);
  }

  /**
   * Runs the task's execute and gathers the templates of every result parameter that has a
   * "value". A response without a "results" array throws. An empty array gives an empty list.
   */
  @Override
  public PrintTemplatesDto getGpTemplates(final String taskUrl, final Authentication authentication) {
    final ArcGisServiceClient task = new ArcGisServiceClient(taskUrl, Optional.ofNullable(authentication));
    final JsonObject answer = task.fetchJson(EXECUTE);
    final PrintTemplatesDto result = new PrintTemplatesDto();
    if (answer.has("results") && answer.get("results").isJsonArray()) {
      for (final JsonElement parameter : answer.getAsJsonArray("results")) {
        // Parameters that are not objects or have no value are skipped, not treated as errors.
        if (parameter.isJsonObject() && parameter.getAsJsonObject().has("value")) {
          addTemplates(result, parameter.getAsJsonObject().get("value"));
        }
      }
    } else {
      throw ThrowableUtil.create("the task " + taskUrl + " gave no results; is it the \"Get Layout Templates Info\" task of a printing service?", null);
    }
    return result;
  }

  /**
   * The value of the task's output parameter: a list of layout template infos (layoutTemplate,
   * pageSize, layoutOptions).
   */
  private static void addTemplates(final PrintTemplatesDto result, final JsonElement value) {
    // A value that is not an array adds nothing.
    if (!value.isJsonArray()) {
      return;
    }
    for (final JsonElement element : value.getAsJsonArray()) {
      if (!element.isJsonObject()) {
        continue;
      }
      final JsonObject info = element.getAsJsonObject();
      final JsonElement name = info.get("layoutTemplate");
      // Entries without a plain layoutTemplate name are skipped, so every template has a name.
      if (name == null || !name.isJsonPrimitive()) {
        continue;
      }
      final JsonArray pageSize = info.has("pageSize") && info.get("pageSize").isJsonArray() ? info.getAsJsonArray("pageSize") : null;
      // Fewer than two page size numbers leave both width and height null, and numbers past the
      // second are ignored. For example, [8.5, 11] gives width 8.5 and height 11.
      final boolean sized = pageSize != null && pageSize.size() >= 2;
      final PrintTemplateDto template = new PrintTemplateDto(name.getAsString(), sized ? pageSize.get(0).getAsDouble() : null,
          sized ? pageSize.get(1).getAsDouble() : null);
      if (info.has("layoutOptions") && info.get("layoutOptions").isJsonObject()) {
        final JsonElement hasLegend = info.getAsJsonObject("layoutOptions").get("hasLegend");
        // hasLegend is set only when the server states it, so null means unknown rather than
        // false.
        if (hasLegend != null && hasLegend.isJsonPrimitive()) {
          template.setHasLegend(hasLegend.getAsBoolean());
        }
      }
      result.addTemplate(template);
    }
  }
}
