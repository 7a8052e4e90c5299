/*
 * Turns a print configuration and up to three underlying templates into the field model that a
 * print dialog and print job work with. The constructor merges the elements of the base, parent
 * and fallback templates into one name map, with earlier templates winning. It then wraps the
 * configured elements (text, user and group properties, logos, north arrow, scale bars, legends,
 * scale and creation date) into containers. Each container removes the elements it uses from the
 * map, and the elements left over become hidden fields. The query methods then expose
 * configuration flags, the scale parsed from the formatted scale alias, the visible fields and a
 * lazily created TOC session.
 */
package com.tormerel.functions.impl.print.elements;

import at.co.synergis.usermgmt.itf.EGroupProperty;
import at.co.synergis.usermgmt.itf.EUserProperty;
import at.co.synergis.usermgmt.itf.IExtendedProperty;
import at.co.synergis.usermgmt.itf.IPrintProfile;

import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Reflect;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.config.project.PLOTCATEGORY_Config;
import com.tormerel.core.config.project.PRINT_COMMUNITY_LOGO_Config;
import com.tormerel.core.config.project.PRINT_COMPANY_LOGO_Config;
import com.tormerel.core.config.project.PRINT_CREATOR_Config;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.PRINT_DISCLAIMER_Config;
import com.tormerel.core.config.project.PRINT_DYNAMIC_LEGEND_Config;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENTS_Config;
import com.tormerel.core.config.project.PRINT_GENERIC_ELEMENT_Config;
import com.tormerel.core.config.project.PRINT_GROUP_ADDRESS_Config;
import com.tormerel.core.config.project.PRINT_GROUP_CITY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_COMPANY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_COUNTRY_Config;
import com.tormerel.core.config.project.PRINT_GROUP_DEPARTMENT_Config;
import com.tormerel.core.config.project.PRINT_GROUP_DIVISION_Config;
import com.tormerel.core.config.project.PRINT_GROUP_POSTAL_CODE_Config;
import com.tormerel.core.config.project.PRINT_INDEX_Config;
import com.tormerel.core.config.project.PRINT_ORGADR_Config;
import com.tormerel.core.config.project.PRINT_ORGNAME_Config;
import com.tormerel.core.config.project.PRINT_OUTPUTNAME_Config;
import com.tormerel.core.config.project.PRINT_SERIES_Config;
import com.tormerel.core.config.project.PRINT_TITLE_Config;
import com.tormerel.core.config.project.PRINT_USER_EMAIL_Config;
import com.tormerel.core.config.project.PRINT_USER_FAX_Config;
import com.tormerel.core.config.project.PRINT_USER_FIRSTNAME_Config;
import com.tormerel.core.config.project.PRINT_USER_LASTNAME_Config;
import com.tormerel.core.config.project.PRINT_USER_MOBILEPHONE_Config;
import com.tormerel.core.config.project.PRINT_USER_PHONE_Config;
import com.tormerel.core.config.project.Print_Textelement;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Textelement_Field_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicFieldDef;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ToolprintCaption;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.geoserver.tasks.print.PrintTaskInfo;
import com.tormerel.functions.impl.legend.LegendBuilder;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.output.PrintScales;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Passes the base template to OutputTemplate. It also acts as the UserTocServiceAccess whose
 * getTocService() supplies the sessions built in getToc.
 */
public class PrintTemplate extends OutputTemplate<PrintTask, PrintTaskInfo> implements PrintTaskInfo, UserTocServiceAccess {
  
  
  
  public static final String        OVERVIEW_SUFFIX                   = "_overview";
  
  
  
  public static final String        LEGEND_SUFFIX                     = "_legend";
  
  
  
  /**
   * Looked up first for the north arrow; SYN_NORTH_ARROW_ID is used only when no element carries
   * this name.
   */
  public static final String        NORTH_ARROW_ID                    = "northarrow";
  
  
  
  public static final String        SYN_NORTH_ARROW_ID                = "syn_northarrow";
  
  
  
  /**
   * Element name wrapped as a ValidationMessageField when the template provides it.
   */
  public static final String        SYN_COPYRIGHT_ID                  = "syn_copyright";
  
  
  
  /**
   * Element name wrapped as a ScaleBarField; unlike the ruler elements, it needs no page size.
   */
  public static final String        SYN_CLIENT_SCALEBAR_ID            = "syn_client_scalebar";


  /**
   * Becomes a CustomValueField only when the element has positive page width and height; otherwise
   * a warning is logged and the element stays unclaimed.
   */
  public static final String        SYN_COORD_MARKER_ID               = "syn_coord_marker";


  /**
   * The dynamic legend element is either kept in dynamicLegend or added to the ordinary
   * containers, depending on whether a fallback template exists.
   */
  public static final String        SYN_DYN_LEGEND_ID                 = "syn_dyn_legend";
  
  
  
  /**
   * Becomes a TextValueFunction only when the element has a positive page width and height.
   * Otherwise it stays in fieldMap and ends up as a hidden field.
   */
  private static final String       SYN_SCALEBAR_ID                   = "syn_scalebar";
  
  
  
  /**
   * Same size rule as SYN_SCALEBAR_ID, but the element is wrapped as a TextField.
   */
  private static final String       SYN_SCALEBAR_NMS_ID               = "syn_scalebar_nms";
  
  
  
  /**
   * Element name wrapped as a RotationValueField.
   */
  private static final String       SCALE_VALUE_OV_ID                 = "scale_value_ov";
  
  
  
  /**
   * Element name wrapped explicitly as a HiddenProjectField container, before the leftover pass.
   */
  private static final String       SYN_INDEX_ID                      = "syn_index";
  
  
  
  /**
   * Element name wrapped as a LegendField.
   */
  private static final String       SYN_LEGEND_ID                     = "syn_legend";
  
  
  
  /**
   * Element name wrapped as a ProjectionNameField.
   */
  private static final String       SYN_CRS_ID                        = "syn_crs";
  
  
  
  /**
   * Serves both as the template element name of the disclaimer value and as the profile property
   * key whose text becomes the disclaimer's fallback value.
   */
  private static final String       DISCLAIMER_VALUE_ID               = "disclaimer_value";
  
  
  
  /**
   * Non-null once the constructor has run. When no configuration is passed in, an empty one with a
   * freshly created UID takes its place.
   */
  private final PRINT_Config              printConfig;
  
  
  
  /**
   * STRING-typed containers in creation order. The field is null when the constructor built no
   * container at all, and getFields and getAllFields then fall back to the raw template elements.
   */
  private final List<ElementContainer>    userFields;
  
  
  
  /**
   * IMAGE-typed containers (logos). Created and nulled together with userFields and hiddenFields.
   */
  private final List<ElementContainer>    iconFields;
  
  
  
  /**
   * Template elements that no container claimed, each wrapped as a HiddenProjectField.
   */
  private final List<HiddenProjectField>  hiddenFields;
  
  
  
  /**
   * Element name to template element. During construction, containers remove the names they use.
   * When any container was built, only unclaimed names remain afterwards.
   */
  private final Map<String, PrintTask>    fieldMap                          = new HashMap<String, PrintTask>();
  
  
  
  /**
   * Built from the configured print DPI and returned unchanged by getResolution.
   */
  private final Resolution                resolution;
  
  
  
  /**
   * Map view matching the configuration's repmodel. When it is null, getLegendConfig returns null
   * and getToc has no cached session to reuse.
   */
  private final MapViewNode               legendSource;
  
  
  
  /**
   * Created on the first getToc call that has a legend source, then reused. Selecting an
   * alternative map view changes this shared session.
   */
  private UserTocSession            tocUserCache;
  
  
  
  /**
   * True exactly when a series configuration exists. isSeriesEnabled additionally returns false
   * while isPrintFreeSr() is set.
   */
  private final boolean                   hasSeries;
  
  
  
  /**
   * Defaults to 1 when no series is configured.
   */
  private final int                       seriesMaxPages;

  
  /**
   * Defaults to 0 when no series is configured.
   */
  private final int                       seriesOverlap;
  
  
  
  private final boolean                   seriesOverviewPage;
  
  
  
  private final boolean                   seriesBordercolor;
  
  /**
   * Read from the dynamic legend configuration; it stays false unless the element, the
   * LegendBuilder and that configuration all exist.
   */
  private final boolean                   minimalModificationAllowed;

  /**
   * Can only become true when a fallback template exists, because that is the only branch that
   * reads it.
   */
  private final boolean                   legendModificationAllowed;

  /**
   * Taken from DynamicLegendField.isDynamicEnabled() of the legend built in the constructor.
   */
  private final boolean                   dynamicLegendMinimal;

  /**
   * Read only when legend modification is allowed; otherwise it stays false.
   */
  private final boolean                    modifiableLegendOn;



  // INDEX
  
  
  private final boolean                   hasIndex;
  
  
  
  /**
   * Defaults to 0 when no index is configured, unlike seriesMaxPages, which defaults to 1.
   */
  private final int                       indexMaxPages;
  
  
  
  private final boolean                   indexOverviewPage;
  
  
  
  private final boolean                   indexBordercolor;
  
  
  
  private final boolean                   indexSeamless;
  
  
  
  private final boolean                   useForSearchResult;
  
  
  
  private final double                    defaultRotation;
  
  
  
  /**
   * Second source of elements; isEmbedded and getCoordinate also delegate to it.
   */
  private final PrintTaskInfo             parentTemplate;
  
  
  
  /**
   * Third source of elements. Its presence decides whether the dynamic legend is kept apart from
   * the user fields.
   */
  private final PrintTaskInfo             fallbackTemplate;
  
  
  
  /**
   * Non-null only when a fallback template exists and the dynamic legend was built without an
   * exception.
   */
  private final DynamicLegendField        dynamicLegend;
  
  
  
  private boolean                         suppressCopyright;
  
  
  
  /**
   * Set by addOutputNameField. It is not part of userFields and uses no template element.
   */
  private CaptionValueField               outputNameField;
  
  
  
  /**
   * All fields are settled here, so the other methods only read state, apart from the TOC cache
   * and the resets done in getVisibleUserFields.
   */
  public PrintTemplate(final PRINT_Config existingConfig, final PrintTaskInfo baseTemplate, final PrintTaskInfo parent, final PrintTaskInfo fallback, final IPrintProfile profile, final ProjectSession projectSession) {
    super(baseTemplate);
    this.parentTemplate = parent;
    this.fallbackTemplate = fallback;
    
    // Ensures printConfig is never null, so every later configuration access and getIdentifier
    // work without further checks.
    if (existingConfig == null) {
      printConfig = new PRINT_Config();
      printConfig.setId_Print(StringUtil.createUID());
    } else {
      printConfig = existingConfig;
    }
    
    final PRINT_Config config = getPrintConfig();
    
    resolution = new Resolution(config.getPrintdpi().intValue());
    
    String address = null;
    String communityName = null;
    String logoLocation = null;
    String mapTitle = null;
    String disclaimerValue = null;
    
    // Starts as an empty map so that the generic-element lookup further down never calls get on
    // null when there is no profile or it has no properties.
    Map<String, String> properties = new HashMap<String, String>();
    
    if (profile != null) {
      address = profile.getAdress();
      communityName = profile.getCommunityName();
      logoLocation = profile.getLogoLocation();
      mapTitle = profile.getMapTitel();
      
      // The disclaimer fallback text is read only when the profile carries a property map.
      if (profile.getProperties() != null) {
        properties = profile.getProperties();
        disclaimerValue = properties.get(DISCLAIMER_VALUE_ID);
      }
    }
 
    
    // Resolves the map view for the configured repmodel; the result feeds the legend configuration
    // and the TOC session.
    legendSource = projectSession.getMapViews().getMapViewByRepmodel((REPMODEL_Config) getPrintConfig().getRef_Repmodel());
    
    
    // Without a series configuration, a series means one page with no overlap.
    final PRINT_SERIES_Config seriesConfig = config.getPRINT_SERIES();
    if (seriesConfig != null) {
      hasSeries = true;
      seriesMaxPages = seriesConfig.getMax_Pages().intValue();
      seriesOverviewPage = seriesConfig.isSeries_Overview_Page();
      seriesBordercolor = seriesConfig.isDefine_Bordercolor();
      seriesOverlap = seriesConfig.getOverlap().intValue();
    } else {
      hasSeries = false;
      seriesMaxPages = 1;
      seriesOverviewPage = false;
      seriesBordercolor = false;
      seriesOverlap = 0;
    }
    
    final PRINT_INDEX_Config indexConfig = config.getPRINT_INDEX();
    if (indexConfig != null) {
      hasIndex = true;
      indexMaxPages = indexConfig.getMax_Pages().intValue();
      indexOverviewPage = indexConfig.isIndex_Overview_Page();
      indexBordercolor = indexConfig.isDefine_Bordercolor();
      indexSeamless = indexConfig.isSeamless();
    } else {
      hasIndex = false;
      indexMaxPages = 0;
      indexOverviewPage = false;
      indexBordercolor = false;
      indexSeamless = false;
    }
    
    useForSearchResult = printConfig.isUse_For_Searchresult();
    defaultRotation = printConfig.getDefault_Print_Rotation();
    suppressCopyright = printConfig.isSuppress_Copyright();
    
    // Base template elements go in first, and put overwrites, so a name repeated within the base
    // keeps its last element. Parent and fallback entries only fill names that are still missing.
    // For example, "title_value" in both base and parent resolves to the base element.
    for (final PrintTask currentField : getTemplate().getElements()) {
      fieldMap.put(currentField.getName(), currentField);
    }
    
    if (parentTemplate != null) {
      for (final PrintTask currentField : parentTemplate.getElements()) {
        if ( !fieldMap.containsKey(currentField.getName())) {
          fieldMap.put(currentField.getName(), currentField);
        }
      }
    }
    
    if (fallbackTemplate != null) {
      for (final PrintTask currentField : fallbackTemplate.getElements()) {
        if ( !fieldMap.containsKey(currentField.getName())) {
          fieldMap.put(currentField.getName(), currentField);
        }
      }
    }
    
    // The order of additions here becomes the order of userFields and of the list that getFields
    // returns.
    final List<ElementContainer> fields = new ArrayList<ElementContainer>();
    
    PRINT_TITLE_Config titleTe = config.getPRINT_TITLE();
    final boolean titleVisible;
    // A missing title configuration is replaced by an empty one with visible set to false. The
    // title is then still bound if the template has the element, but its absence logs no warning.
    if (titleTe == null) {
      titleTe = new PRINT_TITLE_Config();
      titleVisible = false;
    } else {
      titleVisible = true;
    }
    // The title value falls back to the profile's map title. createTextField wraps it in a
    // TitleField because the value name is "title_value".
    final ElementContainer titleField = createTextField(fieldMap, "title_caption", "title_value", mapTitle, titleTe.getTextelement_Caption(), titleTe.getTextelement_Field(), ToolprintCaption.TITLE_CAPTION, ToolprintCaption.TITLE_VALUE, titleTe.isUser_Changeable(), titleVisible);
    if (titleField != null) {
      fields.add(titleField);
    }
    
    PRINT_CREATOR_Config creatorTe = config.getPRINT_CREATOR();
    final boolean creatorVisible;
    if (creatorTe == null) {
      creatorTe = new PRINT_CREATOR_Config();
      creatorVisible = false;
    } else {
      creatorVisible = true;
    }
    // The creator value is wrapped as a UserNameField and has no fallback value.
    final ElementContainer creatorField = createDynamicField(fieldMap, "creator_caption", "creator_value", null, creatorTe.getTextelement_Caption(), creatorTe.getTextelement_Field(), ToolprintCaption.CREATOR_CAPTION, ToolprintCaption.CREATOR_VALUE, creatorTe.isUser_Changeable(), creatorVisible);
    if (creatorField != null) {
      fields.add(creatorField);
    }
    
    PRINT_ORGNAME_Config orgnameTe = config.getPRINT_ORGNAME();
    final boolean orgnameVisible;
    if (orgnameTe == null) {
      orgnameTe = new PRINT_ORGNAME_Config();
      orgnameVisible = false;
    } else {
      orgnameVisible = true;
    }
    // Organisation name and address pass no value caption key, only a caption key, with the
    // profile's community name or address as the fallback.
    final ElementContainer orgnameField = createTextField(fieldMap, "orgname_caption", "orgname_value", communityName, orgnameTe.getTextelement_Caption(), orgnameTe.getTextelement_Field(), ToolprintCaption.ORGNAME_CAPTION, null, orgnameTe.isUser_Changeable(), orgnameVisible);
    if (orgnameField != null) {
      fields.add(orgnameField);
    }
    
    PRINT_ORGADR_Config orgadrTe = config.getPRINT_ORGADR();
    final boolean orgadrVisible;
    if (orgadrTe == null) {
      orgadrTe = new PRINT_ORGADR_Config();
      orgadrVisible = false;
    } else {
      orgadrVisible = true;
    }
    final ElementContainer orgadrField = createTextField(fieldMap, "orgadr_caption", "orgadr_value", address, orgadrTe.getTextelement_Caption(), orgadrTe.getTextelement_Field(), ToolprintCaption.ORGADR_CAPTION, null, orgadrTe.isUser_Changeable(), orgadrVisible);
    if (orgadrField != null) {
      fields.add(orgadrField);
    }
    
    // Each call resolves a user or group property field by reflection. A failure for one type is
    // logged there and does not stop the others.
    addPrintField(fields, PRINT_USER_EMAIL_Config.class);
    addPrintField(fields, PRINT_USER_FAX_Config.class);
    addPrintField(fields, PRINT_USER_FIRSTNAME_Config.class);
    addPrintField(fields, PRINT_USER_LASTNAME_Config.class);
    addPrintField(fields, PRINT_USER_PHONE_Config.class);
    addPrintField(fields, PRINT_USER_MOBILEPHONE_Config.class);
    
    addPrintField(fields, PRINT_GROUP_ADDRESS_Config.class);
    addPrintField(fields, PRINT_GROUP_CITY_Config.class);
    addPrintField(fields, PRINT_GROUP_COMPANY_Config.class);
    addPrintField(fields, PRINT_GROUP_DEPARTMENT_Config.class);
    addPrintField(fields, PRINT_GROUP_DIVISION_Config.class);
    addPrintField(fields, PRINT_GROUP_POSTAL_CODE_Config.class);
    addPrintField(fields, PRINT_GROUP_COUNTRY_Config.class);
    
    // Stored in outputNameField rather than in the field list, so it takes part in neither the
    // claim check nor the type sorting below.
    addOutputNameField(config);
    
    PRINT_COMPANY_LOGO_Config companyLogoTe = config.getPRINT_COMPANY_LOGO();
    
    // When there is no logo configuration but the profile names a logo location, a minimal logo
    // configuration with an empty field configuration is created, so the profile logo can still be
    // bound.
    if (companyLogoTe == null && logoLocation != null) {
      final ObjectFactory factory = new ObjectFactory();
      companyLogoTe = factory.createPRINT_COMPANY_LOGO_Config();
      final Textelement_Field_Config field = factory.createTextelement_Field_Config();
      companyLogoTe.setTextelement_Field(field);
      projectSession.getProject().addLocalizedResources(field.getRESOURCES(), "");
    }
    
    if (companyLogoTe != null) {
      // An icon field needs both the "company_logo" template element and a field configuration;
      // otherwise a warning is logged and nothing is added.
      final IconField iconField = createIconField(TextUtil2.getText(projectSession.getProject().getProjectName()), getEstimatedSize(), fieldMap, "company_logo", logoLocation, companyLogoTe.getTextelement_Field());
      
      if (iconField != null) {
        fields.add(iconField);
      }
    }
    
    final PRINT_COMMUNITY_LOGO_Config communityLogoTe = config.getPRINT_COMMUNITY_LOGO();
    if (communityLogoTe != null) {
      // The community logo has no profile fallback, so it is bound only when both the
      // configuration and the template element exist.
      final IconField iconField = createIconField(TextUtil2.getText(projectSession.getProject().getProjectName()), getEstimatedSize(), fieldMap, "community_logo", null, communityLogoTe.getTextelement_Field());
      
      if (iconField != null) {
        fields.add(iconField);
      }
    }
    
    PrintTask current = fieldMap.get(NORTH_ARROW_ID);
    if (current == null) {
      current = fieldMap.get(SYN_NORTH_ARROW_ID);
    }
    if (current != null) {
      fields.add(new NorthArrowField(current));
    }
    
    current = fieldMap.get(SYN_CLIENT_SCALEBAR_ID);
    if (current != null) {
      fields.add(new ScaleBarField(current));
    }
    
    current = fieldMap.get(SYN_COPYRIGHT_ID);
    if (current != null) {
      fields.add(new ValidationMessageField(current));
    }
    
    current = fieldMap.get(SYN_SCALEBAR_ID);
    if (current != null) {
      // Ruler output needs exact sizing. An element without positive page width and height is left
      // unclaimed and, if any container exists, ends up as a hidden field.
      if (current.getPageWidth() > 0 && current.getPageHeight() > 0) {
        fields.add(new TextValueFunction(current));
      } else {
        ThrowableUtil.logWarning(Logs.CONFIG,
            "found a print field with an ID (" + SYN_SCALEBAR_ID + ") reserved for map ruler functionality, however that field did not provide the width and height information required for exact sizing. Therefore no ruler functionality will be offered for the respective print template (" + getBaseIdentifier() + ")", null);
      }
    }
    
    current = fieldMap.get(SYN_SCALEBAR_NMS_ID);
    if (current != null) {
      if (current.getPageWidth() > 0 && current.getPageHeight() > 0) {
        fields.add(new TextField(current));
      } else {
        ThrowableUtil.logWarning(Logs.CONFIG,
            "found a print field with an ID (" + SYN_SCALEBAR_NMS_ID + ") reserved for map ruler functionality, however that field did not provide a valid width and height information, required for exact sizing. Therefore no ruler functionality will be offered for the respective print template (" + getBaseIdentifier() + ")", null);
      }
    }

    current = fieldMap.get(SYN_COORD_MARKER_ID);
    if (current != null) {
      if (current.getPageWidth() > 0 && current.getPageHeight() > 0) {
        fields.add(new CustomValueField(current));
      } else {
        ThrowableUtil.logWarning(Logs.CONFIG,
            "found a print field with an ID (" + SYN_COORD_MARKER_ID + ") reserved for map raster (hektarmarken) functionality, however that field did not provide a valid width and height information, required for exact sizing. Therefore no raster functionality will be offered for the respective print template (" + getBaseIdentifier() + ")", null);
      }
    }
    
    current = fieldMap.get(SYN_INDEX_ID);
    if (current != null) {
      fields.add(new HiddenProjectField(current));
    }
    
    current = fieldMap.get(SYN_LEGEND_ID);
    if (current != null) {
      fields.add(new LegendField(current));
    }


    final PrintTask currentDyn = fieldMap.get(SYN_DYN_LEGEND_ID);
    DynamicLegendField dTmp = null;
    boolean modLgeend = false;
    boolean minimalModification = false;
    boolean dynMinimal = false;
    boolean dynlegendOn = false;

    // A dynamic legend is built only when the template has the element, the session has a
    // LegendBuilder and the configuration has a dynamic legend section.
    if (currentDyn != null) {
      try {
        final LegendBuilder legendBuilder = projectSession.getLegend();
        final PRINT_DYNAMIC_LEGEND_Config dynconfig = config.getPRINT_DYNAMIC_LEGEND();

        if (legendBuilder != null && dynconfig != null) {

          final DynamicLegendField ndTmp = new DynamicLegendField(currentDyn, legendBuilder, dynconfig);

          // With a fallback template, the legend is held separately and the modification flags are
          // read. Without one, it is treated like any other container and legend modification
          // stays false.
          if(fallbackTemplate != null){
            final PrintTask parentDyn = fallbackTemplate.findLayer(SYN_DYN_LEGEND_ID);
            dTmp = ndTmp;
            modLgeend = dynconfig.isAllow_Legend_Modification();
            // Whether the modifiable legend starts switched on matters only when modification is
            // allowed at all.
            if(modLgeend){  dynlegendOn = dynconfig.isModifiable_Legend_On(); }
          }
          else{
            fields.add(ndTmp);
          }

          minimalModification = dynconfig.isAllow_Minimal_Modification();
          dynMinimal = ndTmp.isDynamicEnabled();
        }

      } catch (Exception ex) {
        ThrowableUtil.logWarning(Logs.GEOSERVER,
             "failed to set up dynamic legend (project: " + projectSession.getIdentifier() + ", " + "template: " + getIdentifier() + ")", ex);
      }
    }


    // The final fields are assigned once from locals, because assigning them inside the try block
    // would not satisfy Java's definite assignment rules for the catch path.
    dynamicLegend = dTmp;
    legendModificationAllowed = modLgeend;
    minimalModificationAllowed  = minimalModification;
    dynamicLegendMinimal = dynMinimal;
    modifiableLegendOn = dynlegendOn;
    
    current = fieldMap.get(SYN_CRS_ID);
    if (current != null) {
      fields.add(new ProjectionNameField(current));
    }
    
    PRINT_DISCLAIMER_Config disclaimerTe = config.getPRINT_DISCLAIMER();
    final boolean visible;
    // As with the title, a missing disclaimer configuration is replaced by an empty one, so a
    // missing template element then causes no warning.
    if (disclaimerTe == null) {
      disclaimerTe = new PRINT_DISCLAIMER_Config();
      visible = false;
    } else {
      visible = true;
    }
    final ElementContainer disclaimerField = createTextField(fieldMap, "disclaimer_caption", DISCLAIMER_VALUE_ID, disclaimerValue, disclaimerTe.getTextelement_Caption(), disclaimerTe.getTextelement_Field(), ToolprintCaption.DISCLAIMER_CAPTION, null, disclaimerTe.isUser_Changeable(), visible);
    if (disclaimerField != null) {
      fields.add(disclaimerField);
    }
    
    final PRINT_GENERIC_ELEMENTS_Config textTe = config.getPRINT_GENERIC_ELEMENTS();
    if (textTe != null) {
      final List<PRINT_GENERIC_ELEMENT_Config> printElements = textTe.getPRINT_GENERIC_ELEMENTS();
      // Each generic element names its own caption and value elements. Its fallback value is the
      // profile property keyed by the value element name, and show is true, so a missing element
      // always logs a warning.
      for (final PRINT_GENERIC_ELEMENT_Config currentElem : printElements) {
        final String currentFId = currentElem.getTechnical_Name_Field();
        final ElementContainer currentTe = createTextField(fieldMap, currentElem.getTechnical_Name_Caption(), currentFId, properties.get(currentFId), currentElem.getTextelement_Caption(), currentElem.getTextelement_Field(), null, null, currentElem.isUser_Changeable(), true);
        if (currentTe != null) {
          fields.add(currentTe);
        }
      }
    }
    
    // The scale and creation date containers need only their value elements; captions fall back to
    // bundle captions.
    final ElementContainer scaleField = createScaleField(fieldMap);
    if (scaleField != null) {
      fields.add(scaleField);
    }
    
    current = fieldMap.get(SCALE_VALUE_OV_ID);
    if (current != null) {
      fields.add(new RotationValueField(current));
    }
    
    final ElementContainer createdAtField = createCreatedAtField(fieldMap);
    if (createdAtField != null) {
      fields.add(createdAtField);
    }
    
    // the dynamic legend is kept separately and must not end up among the hidden fields
    if (dynamicLegend != null) {
      // When the legend was added to the fields instead, the claim loop below removes its name
      // anyway.
      fieldMap.remove(SYN_DYN_LEGEND_ID);
    }
    
    // Each container claims its items by removing their names from fieldMap. A null result means
    // the name is not, or no longer, in the map. For example, a generic element reusing
    // "title_value" after the title container took it drops the whole generic container. Names
    // removed before the failing item stay removed and so do not become hidden fields.
    if (CollectionUtils.isNotEmpty(fields)) {
      userFields = new ArrayList<ElementContainer>();
      iconFields = new ArrayList<ElementContainer>();
      hiddenFields = new ArrayList<HiddenProjectField>();
      
      for (final ElementContainer field : fields) {
        boolean fail = false;
        for (final BasePrintField pField : field.getItems()) {
          if (fieldMap.remove(pField.getName()) == null) {
            fail = true;
            ThrowableUtil.logWarning(Logs.CONFIG,
                "a field (" + pField.getName() + ") is being referenced from more than one textelement in template (" + getBaseIdentifier() + "), textelement will be ignored, please adapt the configuration to avoid unpredictable results", null);
          }
        }
        
        if (fail == false) {
          // Any container type other than STRING or IMAGE throws here and aborts construction of
          // the whole template.
          if (field.getType() == ElementTypeMapping.STRING) {
            userFields.add(field);
          } else if (field.getType() == ElementTypeMapping.IMAGE) {
            iconFields.add(field);
          } else {
            throw ThrowableUtil.create("unrecognized field type: " + field.getType(), null);
          }
        }
      }
      
      // Whatever no container claimed is still printed, but it is not shown to the user.
      if (MapUtils.isNotEmpty(fieldMap)) {
        for (final Entry<String, PrintTask> currEntry : fieldMap.entrySet()) {
          hiddenFields.add(new HiddenProjectField(currEntry.getValue()));
        }
      }
    } else {
      // With no containers at all, fieldMap keeps every merged element, and callers fall back to
      // the template's own element list.
      userFields = null;
      iconFields = null;
      hiddenFields = null;
    }
  }


  /**
   * Builds the output file name entry from a synthetic string definition instead of a template
   * element, so it works even when the template has no such element.
   */
  private final void addOutputNameField(final PRINT_Config config) {
    final PRINT_OUTPUTNAME_Config pdfOutputElement = config.getPRINT_OUTPUTNAME();

    if (pdfOutputElement == null) {
      return;
    }

    final String userCaption = TextUtil2.resolve(pdfOutputElement.getTextelement_Caption());


    final DynamicFieldDef pdfOutputDef = new DynamicFieldDef("pdfFileNameFieldID", userCaption, "", Element_Type.STRING, 30L, 30L, 30L);
    final BasePrintField pdfOutputField = new BasePrintField(pdfOutputDef, pdfOutputElement.getTextelement_Field(), null, null);
    final TitleField titleField = new TitleField(pdfOutputField);

    // Because the caption key PDF_FILENAME is a non-null constant, createFieldBinding always takes
    // its bundle-caption branch and returns a CaptionValueField, which is what this cast expects.
    outputNameField = (CaptionValueField) createFieldBinding(null, titleField, pdfOutputElement.getTextelement_Caption(), ToolprintCaption.PDF_FILENAME, pdfOutputElement.isUser_Changeable());
  }


  public boolean isDynamicLegendMinimal() {
    return dynamicLegendMinimal;
  }


  public boolean isModifiableLegendOn(){
    return modifiableLegendOn;
  }

  public boolean isLegendModificationAllowed(){
    return legendModificationAllowed;
  }

  public boolean isMinimalModificationAllowed() {
    return minimalModificationAllowed;
  }


  public DynamicLegendField getDynamicLegend() {
    return dynamicLegend;
  }


  public CaptionValueField getOutputName() {
    return outputNameField;
  }


  /**
   * The base template decides first, then the parent. The fallback template is not consulted.
   */
  @Override
  public boolean isEmbedded() {
    if (getTemplate().isEmbedded()) {
      return true;
    }
    
    if (parentTemplate != null) {
      return parentTemplate.isEmbedded();
    }
    
    return false;
  }
  
  
  
  /**
   * Returns whether a parent template was supplied.
   */
  public boolean hasFallbackTemplate() {
    return parentTemplate != null;
  }
  
  
  
  public boolean isSuppressCopyright() {
    return suppressCopyright;
  }
  
  
  
  /**
   * The free-Sr flag overrides a configured series.
   */
  public boolean isSeriesEnabled() {
    if (isPrintFreeSr()) {
      return false;
    }
    return hasSeries;
  }
  
  
  
  public int getSeriesMaxPages() {
    return seriesMaxPages;
  }

  public int getSeriesOverlap() {
    return seriesOverlap;
  }

  /**
   * Same override as isSeriesEnabled, applied to the index.
   */
  public boolean isIndexEnabled() {
    if (isPrintFreeSr()) {
      return false;
    }
    return hasIndex;
  }
  
  
  
  public int getIndexMaxPages() {
    return indexMaxPages;
  }
  
  
  
  public boolean isSeriesOverviewPage() {
    return seriesOverviewPage;
  }
  

  
  public boolean isIndexOverviewPage() {
    return indexOverviewPage;
  }
  
  
  
  public boolean isSeriesBordercolor() {
    return seriesBordercolor;
  }
  
  
  
  public boolean isIndexBordercolor() {
    return indexBordercolor;
  }

  
  
  public boolean isIndexSeamless() {
    return indexSeamless;
  }
  
  
  
  public double getDefaultRotation() {
    return defaultRotation;
  }
  
  
  
  /**
   * The identifier from OutputTemplate. It is used for getName and in log messages, while
   * getIdentifier returns the print configuration id.
   */
  public String getBaseIdentifier() {
    return super.getIdentifier();
  }
  
  
  
  @Override
  public String getName() {
    return getBaseIdentifier();
  }
  
  
  
  @Override
  public String getIdentifier() {
    // String.valueOf turns a null id into the text "null" instead of throwing.
    return String.valueOf(getPrintConfig().getId_Print());
  }
  
  
  
  /**
   * Live view of fieldMap's keys. After construction with containers, it holds only the names of
   * unclaimed elements, and the names of all merged elements otherwise.
   */
  public Set<String> getFieldIdentifiers() {
    return fieldMap.keySet();
  }
  
  
  
  @Override
  protected RESOURCE_BUNDLE getBundle() {
    // printConfig is null only before this constructor assigns it, for example during a call made
    // while the superclass is being constructed.
    if (printConfig != null) {
      return printConfig.getPrintpage_Alias();
    }
    return null;
  }
  
  
  
  /**
   * The formatted scale list for this configuration, read by getLayout and getScale.
   */
  private String getAlias() {
    return PrintScales.formatScales(printConfig);
  }
  
  
  
  @Override
  public String getLayout() {
    // A non-blank scale alias takes priority over the template's own layout.
    final String alias = getAlias();
    
    if (StringUtils.isNotBlank(alias)) {
      return alias;
    }
    
    // Defaults to showing the list when the current project has no DISPLAY configuration. This
    // relies on ProjectSession.getCurrent() being available.
    boolean showLodlist = true;
    final DISPLAY_Config display = ProjectSession.getCurrent().getProject().getConfig(DISPLAY_Config.class);
    if (display != null) {
      showLodlist = display.isShow_Lodlist();
    }
    
    if (showLodlist) {
      return getTemplate().getLayout();
    } else {
      return "";
    }
  }
  
  
  
  /**
   * Takes the first pipe-separated entry of the scale alias if it is numeric. For example,
   * "1000|2500" gives 1000.0, while "auto|1000" or a blank alias gives null.
   */
  @Override
  public Double getScale() {
    final String originalScale = getAlias();
    String scale = null;
    
    if (StringUtils.isNotBlank(originalScale)) {
      final String[] tScale = originalScale.split("\\|");
      if (ArrayUtils.isNotEmpty(tScale) && NumberUtils.isNumber(tScale[0])) {
        scale = tScale[0];
      }
    }
    
    return scale != null ? Double.valueOf(scale) : null;
  }
  
  
  
  /**
   * With containers, it returns the enabled user containers, or all of them when includeAll is
   * set. Without containers, it copies the template elements so the removal below leaves the
   * template's list untouched.
   */
  public List<? extends PrintTask> getFields(final boolean includeAll) {
    if (userFields != null) {
      return getVisibleUserFields(includeAll);
    }
    
    final List<PrintTask> printFields = new ArrayList<PrintTask>(getTemplate().getElements());
    
    for (final Iterator<PrintTask> i = printFields.iterator(); i.hasNext();) {
      // Elements whose caption equals "syn_mapview_caption" are dropped from the fallback list.
      if ("syn_mapview_caption".equals(i.next().getCaption(null))) {
        i.remove();
      }
    }
    
    return printFields;
  }
  
  
  
  /**
   * Resets each returned string container on every call, so callers receive the default values
   * again. A failing reset is logged, and the container is still returned.
   */
  private List<ElementContainer> getVisibleUserFields(final boolean includeAll) {
    final List<ElementContainer> visibleFields = new ArrayList<ElementContainer>();
    
    for (final ElementContainer curr : userFields) {
      if (curr.isEnabled() || includeAll) {
        if (curr.getType() == ElementTypeMapping.STRING) {
          try {
            curr.reset();
          } catch (UncheckedException ex) {
            ThrowableUtil.create("Unsupported field default value for the template " + getBaseIdentifier(), ex).log();
          }
        }
        
        visibleFields.add(curr);
      }
    }
    
    return visibleFields;
  }
  
  
  
  /**
   * Only enabled fields, never the full set.
   */
  @Override
  public List<? extends PrintTask> getItems() {
    return getFields(false);
  }
  
  
  
  /**
   * Flattens the user and icon containers into their items and appends the hidden fields.
   * iconFields and hiddenFields are non-null here because the constructor creates all three lists
   * together.
   */
  public List<? extends PrintTask> getAllFields() {
    if (userFields != null) {
      // create a copy of all fields
      final List<PrintTask> visibleFields = new ArrayList<PrintTask>();
      
      for (final ElementContainer curr : userFields) {
        visibleFields.addAll(curr.getItems());
      }
      
      for (final ElementContainer curr : iconFields) {
        visibleFields.addAll(curr.getItems());
      }
      
      visibleFields.addAll(hiddenFields);
      
      return visibleFields;
    }
    
    // Without containers, it returns the template's element list itself rather than a copy.
    return getTemplate().getElements();
  }
  
  
  
  @Override
  public boolean isAutoRotate() {
    // Auto rotation follows the configuration's hires flag.
    return printConfig.isHires();
  }
  
  
  
  public boolean isPrintFreeScale() {
    return printConfig.isPrint_Free_Scale();
  }
  
  
  
  public boolean isPrintFreeSr() {
    return printConfig.isPrint_Free_Sr();
  }
  
  
  
  @Override
  public String getTitle() {
    // Both title and subtitle come from the referenced plot category: the title is its resolved
    // alias and the subtitle its identifier. Both are null without a category.
    final PLOTCATEGORY_Config plotCategory = (PLOTCATEGORY_Config) printConfig.getRef_Plotcategory();
    if (plotCategory == null) {
      return null;
    }
    return TextUtil2.resolve(plotCategory.getPlotcategory_Alias());
  }
  
  
  
  @Override
  public String getSubtitle() {
    final PLOTCATEGORY_Config plotCategory = (PLOTCATEGORY_Config) printConfig.getRef_Plotcategory();
    if (plotCategory == null) {
      return null;
    }
    return plotCategory.getIdentifier();
  }
  
  
  
  @Override
  public Resolution getResolution() {
    return resolution;
  }
  
  
  
  @Override
  public boolean isDraft() {
    // Draft mode follows the configuration's minimal legend flag.
    return printConfig.isMinimal_Legend();
  }
  
  
  
  public boolean isUseForSearchResult() {
    return useForSearchResult;
  }
  
  
  
  /**
   * Null when there is no legend source or that map view has no legend.
   */
  public LEGEND_Config getLegendConfig() {
    if (legendSource != null && legendSource.getLegend() != null) {
      return legendSource.getLegend();
    }
    
    return null;
  }
  
  
  
  /**
   * Returns the cached repmodel TOC session, created lazily per template, optionally switched to
   * the requested map view. Note that switching the view mutates the cached session. If there is
   * neither a legend source nor a matching view, a new session in its default state is returned.
   */
  public UserTocSession getToc(final String alternativeMapViewId) {
    final ProjectSession session = ProjectSession.getCurrent();
    UserTocSession toc = null;
    
    if (legendSource != null) {
      // Initialize this session - the basic repmodel.
      if (tocUserCache == null) {
        // The cached session is bound once to the legend source's repmodel id.
        tocUserCache = getTocService().createSession(session);
        tocUserCache.setRepmodelId((String) legendSource.getConfig().getId_Repmodel());
      }
      
      toc = tocUserCache;
    }
    
    if (StringUtils.isNotBlank(alternativeMapViewId)) {
      // check if a different map view was requested
      for (final TocConfigView current : session.getMapViews().getMapViews().values()) {
        if (current.getIdentifier().equals(alternativeMapViewId)) {
          if (toc == null) {
            // Without a legend source, a fresh, uncached session is created just for the requested
            // view.
            toc = getTocService().createSession(session);
          }
          
          toc.setConfigView(current);
          
          break;
        }
      }
    }
    
    if (toc != null) {
      return toc;
    }
    
    // toc is not available
    return getTocService().createSession(session);
  }
  
  
  
  /**
   * Delegates to the parent template's center at the given resolution; null without a parent.
   */
  public ICoordinate<Integer> getCoordinate(final Resolution forResolution) {
    if (parentTemplate != null) {
      return parentTemplate.getCenter(forResolution);
    }
    
    return null;
  }
  
  
  
  @SuppressWarnings("unchecked")
  private <T extends Print_Textelement> void addPrintField(final List<ElementContainer> fields, final Class<T> fieldClass) {
    try {
      T config = getPrintConfig().getChild(fieldClass);
      final boolean fromDefault;
      
      if (config == null) {
        // An unconfigured type is tried with a default instance, so a template element alone can
        // still produce the field, but a missing element then raises no warning.
        config = fieldClass.newInstance();
        fromDefault = true;
      } else if (config.hasWarning(LOG_ERROR_CODE.PRINT_FIELD_NOT_IN_TEMPLATE)) {
        // A configuration already flagged as missing from the template is skipped, so the warning
        // added below is recorded on it at most once.
        return;
      } else {
        fromDefault = false;
      }
      
      boolean userChangeable = false;
      try {
        // Failure to read the flag is logged and leaves the field not user-changeable.
        final Method isUserChanged = fieldClass.getMethod("isUser_Changeable");
        userChangeable = ((Boolean) isUserChanged.invoke(config)).booleanValue();
      } catch (Exception ex) {
        ThrowableUtil.create("Can not read the property 'user_changeable' on " + config.toString(), ex, LOG_ERROR_CODE.FAILOVER).log();
      }
      
      // find the names of the captions and values for the current element
      final Field captionNameField = fieldClass.getDeclaredField("TECHNICAL___NAME___CAPTION");
      final String captionName = (String) captionNameField.get(null);
      final Field valueNameField = fieldClass.getDeclaredField("TECHNICAL___NAME___FIELD");
      final String valueName = (String) valueNameField.get(null);
      
      final String rootElementName = Reflect.getRootElementName(fieldClass);
      // Removes the "PRINT_" prefix from the root element name. If that name were
      // PRINT_USER_EMAIL, the property would be USER_EMAIL and the caption constant
      // USER_EMAIL_CAPTION; an unknown constant throws and is logged below.
      final String propertyName = rootElementName.substring("PRINT_".length());
      final ToolprintCaption caption = ToolprintCaption.valueOf(propertyName + "_CAPTION");
      
      final PrintTask currentField = fieldMap.get(valueName);
      if (currentField != null) {
        final PrintTask correspondingCaption = fieldMap.get(captionName);
        
        Object parsedProperty = null;
        
        // The property name is matched against the user properties first; EGroupProperty.valueOf
        // throws when neither enum knows the name.
        for (final EUserProperty currProperty : EUserProperty.values()) {
          if (currProperty.name().equals(propertyName)) {
            parsedProperty = currProperty;
            break;
          }
        }
        
        if (parsedProperty == null) {
          parsedProperty = EGroupProperty.valueOf(propertyName);
        }
        
        fields.add(createFieldBinding(correspondingCaption, new ExtendedPropertyField(currentField, config.getTextelement_Field(), (IExtendedProperty) parsedProperty), config.getTextelement_Caption(), caption, userChangeable));
      } else if (fromDefault == false) {
        config.addWarning("a configured dynamic field (" + valueName + ") is not available in the print template (" + getBaseIdentifier() + ")", null, LOG_ERROR_CODE.PRINT_FIELD_NOT_IN_TEMPLATE);
      }
    } catch (Exception ex) {
      ThrowableUtil.create("Failed to set the print field of type " + fieldClass.getSimpleName(), ex, LOG_ERROR_CODE.FAILOVER).log();
    }
  }
  
  
  
  private PRINT_Config getPrintConfig() {
    return printConfig;
  }
  
  
  
  /**
   * The caption element is optional and the value element required. show only controls whether a
   * missing value element is logged, and "title_value" is additionally wrapped as a TitleField.
   */
  private ElementContainer createTextField(final Map<String, PrintTask> fields, final String captionName, final String valueName, final String fallbackValue, final RESOURCE_BUNDLE captionBundle, final RESOURCE_BUNDLE valueBundle, final ToolprintCaption captionI18n, final ToolprintCaption valueI18n, final boolean editable, final boolean show) {
    final PrintTask correspondingCaption = fields.get(captionName);
    
    final PrintTask currentField = fields.get(valueName);
    if (currentField != null) {
      BasePrintField field = new BasePrintField(currentField, valueBundle, fallbackValue, valueI18n);
      if ("title_value".equals(valueName)) {
        field = new TitleField(field);
      }
      return createFieldBinding(correspondingCaption, field, captionBundle, captionI18n, editable);
    } else if (show) {
      ThrowableUtil.logWarning(Logs.CONFIG, "a configured dynamic field (" + valueName + ") is not available in the print template (" + getBaseIdentifier() + ")", null);
    }
    
    return null;
  }
  
  
  
  /**
   * Same lookup as createTextField, but the value is wrapped as a UserNameField and never as a
   * TitleField.
   */
  private ElementContainer createDynamicField(final Map<String, PrintTask> fields, final String captionName, final String valueName, final String fallbackValue, final RESOURCE_BUNDLE captionBundle, final RESOURCE_BUNDLE valueBundle, final ToolprintCaption captionI18n, final ToolprintCaption valueI18n, final boolean editable, final boolean show) {
    final PrintTask correspondingCaption = fields.get(captionName);
    
    final PrintTask currentField = fields.get(valueName);
    if (currentField != null) {
      final BasePrintField pField = new UserNameField(currentField, valueBundle, fallbackValue, valueI18n);
      return createFieldBinding(correspondingCaption, pField, captionBundle, captionI18n, editable);
    } else if (show) {
      ThrowableUtil.logWarning(Logs.CONFIG, "a configured dynamic field (" + valueName + ") is not available in the print template (" + getBaseIdentifier() + ")", null);
    }
    
    return null;
  }
  
  
  
  /**
   * Returns null and logs a warning when either the template element or the value configuration is
   * missing.
   */
  private static IconField createIconField(final String project, final String template, final Map<String, PrintTask> fields, final String fieldName, final String fallbackValue, final Textelement_Field_Config valueConfig) {
    final PrintTask currentField = fields.get(fieldName);
    
    if (currentField != null) {
      
      if (valueConfig != null) {
        return new IconField(currentField, valueConfig, fallbackValue);
      } else {
        ThrowableUtil.logWarning(Logs.CONFIG,
            "the field referencing an icon field (project: " + project + ", template: " + template + ", field: " + fieldName + ") must have a resource_bundle configured, please adapt the configuration to avoid unpredictable results", null);
      }
    } else {
      ThrowableUtil.logWarning(Logs.CONFIG,
          "the field referencing an icon field (project: " + project + ", template: " + template + ", field: " + fieldName + ") must be available in the print template, please adapt the configuration to avoid unpredictable results", null);
    }
    
    return null;
  }
  
  
  
  /**
   * Three cases: a template caption element gives a caption and value pair, and so does a caption
   * bundle or key on its own, using a bundle caption. With no caption at all, the bare value field
   * is returned and made visible only when editable. For example, a generic element without a
   * caption element or bundle becomes a bare value, shown only if it is user-changeable.
   */
  private static ElementContainer createFieldBinding(final PrintTask currentCaptionField, final BasePrintField currentValueField, final RESOURCE_BUNDLE captionBundle, final ToolprintCaption captionI18n, final boolean editable) {
    ElementContainer currentTe;
    
    if (currentCaptionField != null) {
      final BasePrintField captionField = new BasePrintField(currentCaptionField, captionBundle, null, captionI18n);
      currentTe = new CaptionValueField(captionField, currentValueField, editable);
    } else if (captionBundle != null || captionI18n != null) {
      final BundleField captionField = new BundleField(captionBundle, captionI18n);
      currentTe = new CaptionValueField(captionField, currentValueField, editable);
    } else {
      currentValueField.setVisible(editable);
      currentTe = currentValueField;
    }
    
    return currentTe;
  }
  
  
  
  private static ElementContainer createScaleField(final Map<String, PrintTask> fields) {
    // the scale value always gets a caption, falling back to a bundle caption
    final PrintTask captionField = fields.get("scale_caption");
    
    final PrintTask valueField = fields.get("scale_value");
    
    if (valueField != null) {
      // The scale pair is never editable.
      final ScaleValueField valueFieldWrapped = new ScaleValueField(valueField);
      
      if (captionField != null) {
        final BasePrintField captionTe = new BasePrintField(captionField, null, null, ToolprintCaption.SCALE_CAPTION);
        return new CaptionValueField(captionTe, valueFieldWrapped, false);
      } else {
        final BundleField captionTe = new BundleField(null, ToolprintCaption.SCALE_CAPTION);
        return new CaptionValueField(captionTe, valueFieldWrapped, false);
      }
    }
    
    return null;
  }
  
  
  
  private static ElementContainer createCreatedAtField(final Map<String, PrintTask> fields) {
    final PrintTask captionField = fields.get("createdat_caption");
    
    final PrintTask valueField = fields.get("createdat_value");
    
    if (valueField != null) {
      // Same shape as the scale field, with a CurrentDateField value and the CREATEDAT caption
      // key.
      final CurrentDateField valueFieldWrapped = new CurrentDateField(valueField);
      
      if (captionField != null) {
        final BasePrintField captionTe = new BasePrintField(captionField, null, null, ToolprintCaption.CREATEDAT_CAPTION);
        return new CaptionValueField(captionTe, valueFieldWrapped, false);
      } else {
        final BundleField captionTe = new BundleField(null, ToolprintCaption.CREATEDAT_CAPTION);
        return new CaptionValueField(captionTe, valueFieldWrapped, false);
      }
    }
    
    return null;
  }
  
  
  
  public String getExtCallId() {
    return printConfig.getExtcallid();
  }
  
  
  
  /**
   * Counts are reported as 0 when the lists are null, meaning the template has no containers.
   */
  @Override
  public final String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("name", getEstimatedSize());
    builder.append("user print fields count", userFields != null ? userFields.size() : 0);
    builder.append("icon print fields count", iconFields != null ? iconFields.size() : 0);
    builder.append("hidden print fields count", hiddenFields != null ? hiddenFields.size() : 0);
    
    return builder.toString();
  }
  
  
}
