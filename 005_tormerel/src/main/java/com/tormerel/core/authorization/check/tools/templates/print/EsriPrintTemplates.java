/*
 * Presents a print tool's pages as EsriPrintTemplate objects and tracks which one is selected.
 * When the tool config lists no templates, getTemplates wraps every page the tool offers and sets
 * the selection to MAP_ONLY. Otherwise it keeps only configured templates whose page id matches a
 * tool page, disables the configs that have no match, and selects the first template it kept. The
 * selection is therefore set as a side effect of getTemplates, and setSelectedTemplate can
 * overwrite it afterwards.
 */
package com.tormerel.core.authorization.check.tools.templates.print;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.tools.templates.AbstractToolAuthorization;
import com.tormerel.core.config.project.ESRI_PRINT_TEMPLATE_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.functions.geoserver.agsrest.map.printing.pages.AgsPrintPage;
import com.tormerel.functions.geoserver.esriprint.EsriPrintOptions;
import com.tormerel.functions.geoserver.templates.esriprint.EsriPrintPage;
import com.tormerel.functions.geoserver.templates.esriprint.EsriPrintSource;
import com.tormerel.functions.geoserver.esriprint.EsriPrintTool;
import com.tormerel.functions.impl.plot.esriprint.EsriPrintTemplate;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class EsriPrintTemplates
      extends AbstractToolAuthorization<EsriPrintOptions, EsriPrintPage, EsriPrintTemplate, EsriPrintTool>
      implements EsriPrintSource<EsriPrintTemplate>
{
   private static final String MAP_ONLY_MODE = "MAP_ONLY";
   /**
    * Stays null until getTemplates or setSelectedTemplate runs. It is left unchanged when
    * templates are configured but none of them match a page.
    */
   private String selectedTemplate;

   //----------------------------------------
   // CONSTRUCTOR
   //----------------------------------------

   public EsriPrintTemplates(final AuthorizedProject authorizer, final IUserToken userToken, final EsriPrintTool tool)
   {
      super(authorizer, userToken, tool);
   }

   private EsriPrintPage findPrintTemplate(final ESRI_PRINT_TEMPLATE_Config esriPrintTemplateConfig)
   {
      final EsriPrintTool tool = getTool();
      // Linear search over the tool's pages; the first page with an equal identifier is returned,
      // and null when none match.
      for (final EsriPrintPage printTemplate : tool.getPages())
      {
         // Compares with String.equals, so the match is exact and case-sensitive.
         if (esriPrintTemplateConfig.getPrintpage_Id().equals(printTemplate.getIdentifier()))
         {
            return printTemplate;
         }
      }
      return null;
   }

   //----------------------------------------
   // PUBLIC Methods
   //----------------------------------------

   @Override
   public VersionNumberMisc getVersion()
   {
      return getTool().getVersion();
   }

   @Override
   public void setTemplates(final AuthorizedProject authorizer,
                            final List<EsriPrintTemplate> templates)
   {
      // not needed
   }

   @Override
   public List<EsriPrintTemplate> getTemplates(final AuthorizedProject authorizer)
   {
      final List<EsriPrintTemplate> printTemplates = new ArrayList<>();
      if (getTool().getConfig().getESRI_PRINT_TEMPLATES().isEmpty())
      {
         for (final EsriPrintPage printTemplate : getTool().getPages())
         {
            // The cast requires every page from the tool to be an AgsPrintPage; any other type
            // throws ClassCastException. No config is attached, so the template is built from the
            // page alone.
            printTemplates.add(new EsriPrintTemplate(null, (AgsPrintPage) printTemplate));
         }
         // without configured templates MAP_ONLY is selected
         selectedTemplate = MAP_ONLY_MODE;
      }
      else
      {
         // only add configured templates which are available in the printing tools
         for (final ESRI_PRINT_TEMPLATE_Config printTemplateConfig : getTool().getConfig().getESRI_PRINT_TEMPLATES())
         {
            final EsriPrintPage printPage = findPrintTemplate(printTemplateConfig);
            if (printPage == null)
            {
               // The unmatched config is disabled with a logged reason and left out of the result;
               // processing continues with the next config.
               printTemplateConfig.disable("a configured esri print template (" + printTemplateConfig.getPrintpage_Id() + ") is not available in the printing tools", null, LOG_ERROR_CODE.UNKNOWN_TEMPLATE);
               continue;
            }
            final EsriPrintTemplate printTemplate = new EsriPrintTemplate(printTemplateConfig, (AgsPrintPage) printPage);
            printTemplates.add(printTemplate);
         }
         if (!printTemplates.isEmpty())
         {
            // select the first available template
            selectedTemplate = printTemplates.get(0).getIdentifier();
         }
      }

      return printTemplates;
   }

   public String getSelectedTemplate()
   {
      return selectedTemplate;
   }

   public void setSelectedTemplate(final String templateBaseIdentifier)
   {
      selectedTemplate = templateBaseIdentifier;
   }
}
