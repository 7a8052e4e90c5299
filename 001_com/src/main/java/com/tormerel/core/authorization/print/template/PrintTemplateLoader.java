/*
 * Builds the print templates for a project session by matching the project's print configuration
 * against the templates the print service publishes, and reports template fields that have no
 * configured meaning. loadPrintTemplates, reached through buildTemplates, pairs each enabled
 * configured page with its main service template and its optional "_overview" and "_legend"
 * companions. Gaps in the configuration become warnings or disable the page. With no configured
 * pages it falls back to every discovered template that is not a companion. storeTemplates takes a
 * built list and writes one log message naming each template's non-reserved field identifiers.
 * Both methods read the shared object returned by getConfig, and loadPrintTemplates also switches
 * off overview flags on it when no overview template exists.
 */
package com.tormerel.core.authorization.print.template;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.PRINT_INDEX_Config;
import com.tormerel.core.config.project.PRINT_SERIES_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskImpl;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskInfo;
import com.tormerel.functions.impl.legend.LegendBuilder;
import com.tormerel.functions.impl.print.elements.CoordinateAreaComparator;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class PrintTemplateLoader extends AbstractTemplateProvider<PrintTask, PrintTaskInfo, PrintTemplate, PrintTaskImpl>
      implements PrintTaskFactory<PrintTemplate>
{
   /**
    * storeTemplates does not report these field identifiers: the corner coordinate names and the
    * marker and map view fields. Any other field in a template counts toward its warning.
    */
   protected final static Set<String> reservedFieldNames = new HashSet<String>(Arrays.asList("LLX", "LLY", "LRX",
         "LRY", "ULX", "ULY", "URX", "URY", "syn_coord_marker", "syn_mapview", "syn_mapview_caption"));

   public PrintTemplateLoader(ProjectSession p, IUserToken userToken, PrintTaskImpl printImpl)
   {
      super(p, userToken, printImpl);
   }

   @Override
   public VersionNumberMisc getVersion()
   {
      // The version comes from the same shared configuration object that loadPrintTemplates reads.
      return getConfig().getVersion();
   }

   @Override
   void storeTemplates(ProjectSession p, List<PrintTemplate> ts)
   {
      // Stays null until some template has a non-reserved field, so a null after the loop means
      // there is nothing to report and nothing is logged.
      StringBuilder sb = null;
      for (PrintTemplate t : ts)
      {
         // A set, so a field identifier repeated within one template is listed once.
         final Set<String> unused = new HashSet<String>();
         for (String fieldId : t.getFieldIdentifiers())
         {
            if (!reservedFieldNames.contains(fieldId)) unused.add(fieldId);
         }
         if (!CollectionUtils.isEmpty(unused))
         {
            if (sb == null) sb = new StringBuilder();
            final String[] fieldIds = unused.toArray(new String[unused.size()]);
            // Sorting makes the logged list independent of set iteration order: fields {"zoom",
            // "author"} give " - template X - fields: [author, zoom]".
            Arrays.sort(fieldIds);
            sb.append(FileUtil.LINE_SEPARATOR).append(" - template ")
               .append(t.getBaseIdentifier()).append(" - fields: ")
               .append(Arrays.toString(fieldIds));
         }
      }
      if (sb != null)
      {
         final TOOL_PRINT_Config printTemplates = getConfig().getConfig();
         // Severity depends on whether any print page is configured. With none, only an info line
         // is written. With some, the gap is logged as an error with
         // MISSING_PRINT_FIELD_CONFIGURATION.
         if (CollectionUtils.isEmpty(printTemplates.getPRINTS()))
         {
            Logs.CONFIG.info(String.format("some function fields in the projects print templates will not be filled with appropriate values"
                  + " because no print template configuration is available (project: %s, fields: %s)", p.getProject().getName(), sb.toString()));
         } else
         {
            ThrowableUtil.create(String.format("some function fields in the projects print templates will not be filled with appropriate values"
                  + " because function field configuration is incomplete (project: %s, fields: %s)", p.getProject().getName(), sb.toString()), null,
               LOG_ERROR_CODE.MISSING_PRINT_FIELD_CONFIGURATION).log();
         }
      }
   }

   ArrayList<PrintTemplate> loadPrintTemplates(ProjectSession p)
   {
      final ServiceList prints = getConfig().getLayers();
      // Returns null, not an empty list, when the service offers no template list; buildTemplates
      // passes that null on to its caller.
      if (prints == null) return null;
      final ArrayList<PrintTemplate> templates = new ArrayList<PrintTemplate>();
      final TOOL_PRINT_Config printConfig = getConfig().getConfig();
      // create printtemplate objects
      final List<PRINT_Config> printPages = printConfig.getPRINTS();
      // Configured pages take precedence; the discovery branch runs only when the page list is
      // null or empty.
      if (CollectionUtils.isNotEmpty(printPages)) for (final PRINT_Config printPage : printPages)
      {
         // A disabled page is skipped without a warning and yields no template.
         if (printPage.isDisabled()) continue;
         final PrintTaskInfo main = (PrintTaskInfo) prints.findByIdentifier(printPage.getPrintpage_Id());
         if (main != null)
         {
            PrintTaskInfo overview = null;
            PrintTaskInfo legend = null;
            final PRINT_SERIES_Config series = printPage.getPRINT_SERIES();
            if (series != null)
            {
               // The overview companion is named after the page id plus "_overview": page
               // "A4_portrait" looks for "A4_portrait_overview". A found template is kept even
               // when series overview printing is off.
               PrintTaskInfo fromFile = (PrintTaskInfo) prints.findByIdentifier(printPage.getPrintpage_Id() + "_overview");
               if (fromFile != null) overview = fromFile;
               if (overview == null && series.isSeries_Overview_Page())
               {
                  // Clears the flag on the shared configuration object, so later readers see
                  // overview printing as off; the page still yields a template.
                  series.setSeries_Overview_Page(false);
                  printPage.addWarning(String.format(
                     "A configured print template (project: %s, template: %s) has series printing with overview configured, but no overview template (%s_overview) is available, disabling series overview on the print template",
                     p.getProject().getName(), printPage.getPrintpage_Id(), printPage.getPrintpage_Id()), null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
               }
            }
            final PRINT_INDEX_Config index = printPage.getPRINT_INDEX();
            if (index != null)
            {
               // Index printing repeats the same lookup, so when both series and index are
               // configured they share one overview template.
               PrintTaskInfo fromFile = (PrintTaskInfo) prints.findByIdentifier(printPage.getPrintpage_Id() + "_overview");
               if (fromFile != null) overview = fromFile;
               if (overview == null && index.isIndex_Overview_Page())
               {
                  index.setIndex_Overview_Page(false);
                  printPage.addWarning(String.format(
                     "A configured print template (project: %s, template: %s) has index printing with overview configured, but no overview template (%s_overview) is available, disabling series overview on the print template",
                     p.getProject().getName(), printPage.getPrintpage_Id(), printPage.getPrintpage_Id()), null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
               }
            }
            try
            {
               // Any exception while checking the dynamic legend is caught below and logged as a
               // warning, so the page is still added, with a null legend.
               final LegendBuilder l = p.getLegend();
               // The legend companion is accepted only when the project has a legend builder, a
               // "<page id>_legend" template exists and that template has a layer named
               // "syn_dyn_legend". Each missing piece adds its own warning and leaves legend null.
               if (printPage.getPRINT_DYNAMIC_LEGEND() != null)
               {
                  if (l == null) printPage.addWarning(
                     "a configured print template (project: "
                     + p.getProject().getName() + ", template: " + printPage.getPrintpage_Id()
                     + ") has dynamic legend printing configured, but no dynamic legend configuration was made in the project, disabling dynamic legend on the print template",
                        null, LOG_ERROR_CODE.INVALID_CONFIG);
                  else
                  {
                     final PrintTaskInfo fromFile = (PrintTaskInfo) prints.findByIdentifier(printPage.getPrintpage_Id() + "_legend");
                     if (fromFile == null) printPage.addWarning(
                        "a configured print template (project: "
                        + p.getProject().getName() + ", template: " + printPage.getPrintpage_Id()
                        + ") has dynamic legend printing configured, but no legend template (" + printPage.getPrintpage_Id()
                        + "_legend) is available, disabling dynamic legend on the print template",
                           null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                     else if (fromFile.findLayer("syn_dyn_legend") != null) legend = fromFile;
                     else printPage.addWarning(
                        "a configured print template (project: " + p.getProject().getName()
                        + ", template: " + printPage.getPrintpage_Id()
                        + ") has dynamic legend printing configured, but the corresponding legend template ("
                        + printPage.getPrintpage_Id() + "_legend) does not provide a required dynamic field ("
                        + "syn_dyn_legend" + "), disabling dynamic legend on the print template",
                           null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
                  }
               }
            } catch (Exception e)
            {
               ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to set up dynamic legend (project: " + p.getIdentifier() + ")", e);
            }
            // overview and legend may still be null here; every template gets the print profile
            // from getPrintProfile.
            templates.add(new PrintTemplate(printPage, main, overview, legend, getPrintProfile(), p));
         } else
         {
            // A page with no matching service template is disabled with a reason instead of being
            // added.
            printPage.disable("a configured print template (" + printPage.getPrintpage_Id() + ") is not available in the service", null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
         }
      }
      else
      {
         // use discovered print templates if no templates are configured
         for (PrintTaskInfo task : (Iterable<PrintTaskInfo>) prints)
         {
            // Companion templates ending in "_overview" or "_legend" are not offered as pages of
            // their own; a template with a null identifier passes this check.
            if (task.getIdentifier() != null && (task.getIdentifier().matches("^.*_overview$") || task.getIdentifier().matches("^.*_legend$")))
            {
               continue;
            }
            templates.add(new PrintTemplate(null, task, null, null, getPrintProfile(), p));
         }
         // Discovered templates are ordered with CoordinateAreaComparator, while configured pages
         // keep their configuration order.
         Collections.sort(templates, new CoordinateAreaComparator());
      }
      if (CollectionUtils.isEmpty(templates))
      {
         // An empty result is logged with NO_TEMPLATE but is still returned as an empty list.
         new UncheckedException("printing is disabled because no templates are available", null, LOG_ERROR_CODE.NO_TEMPLATE).log();
      }
      return templates;
   }

   /**
    * Template building for the superclass is delegated to loadPrintTemplates, including its null
    * result.
    */
   @Override
   List<PrintTemplate> buildTemplates(ProjectSession p) { return loadPrintTemplates(p); }
}
