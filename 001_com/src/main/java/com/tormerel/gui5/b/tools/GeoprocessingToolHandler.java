/*
 * Turns a request that names a geoprocessing tool into a GUI description of that tool's inputs and
 * outputs. `prepare` copies the request's "id_tool" property into a get request, and `execute`
 * uses that id to build the tool. To build it, the code looks up the tool configuration in the
 * current project session and resolves the service metadata. It then converts every service
 * parameter into an input field, and every configured, user-changeable output parameter into a
 * text field that holds its alias. Each input field gets a control type chosen from the
 * parameter's data type. For most types it also gets a choice list and a default value, taken from
 * the configuration when an entry exists and otherwise from the parameter's own value. Several
 * methods call `ProjectSession.getCurrent()`, so a current session must exist while a tool is
 * built.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Linearunit;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Input_Control_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Dependency_Multi_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Dependent_Input_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolgeoprocessing;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Input_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Multi_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolgeoprocessing;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_PARAMETER_Config;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingConfigs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.Choice;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.DependentChoices;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.FieldGroup;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.GuiFieldFactory;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class GeoprocessingToolHandler implements QrProcessor {

   /**
    * Allows an optional minus sign, at least one digit, then one optional '.' or ',' followed by
    * more digits. For example "-3,5" and "12." match, but ".5" does not, because a digit must come
    * before the separator.
    */
   private static final String FLOATING_NUMBER_PATTERN = "^[-]?\\d+[.,]?\\d*$";
   /**
    * Only whole numbers with an optional minus sign match: "-42" matches, while "+42" and "4.0" do
    * not.
    */
   private static final String INTEGER_PATTERN         = "^[-]?\\d+$";
   /**
    * number pattern "-123.356", "123.456", "123336"
    *
    */
   protected static final String NUMBER_PATTERN = "[-]?\\d+[.]?\\d*";

   /**
    * non-capturing group around a single number, e.g. "-123", "234"
    *
    */
   protected static final String NUMBER_GROUP_PATTERN = "(?:" + NUMBER_PATTERN + ")";

   /**
    * validation for "[-123, 234, 567, 890 ]"
    *
    */
   protected static final String NUMBER_ARRAY_PATTERN = "^\\[\\s*" + NUMBER_GROUP_PATTERN + "(\\s*,\\s*" + NUMBER_GROUP_PATTERN + ")*\\s*\\]$";

   /**
    * Each call returns a new set that holds only the snap-profiles bean, so a caller may change it
    * without affecting later calls.
    */
   @Override
   public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
      Set<NamedBeanId> deps = new HashSet<>();
      deps.add(NamedBeanId.PROFILES_SNAP);
      return deps;
   }

   /**
    * The get request carries only the tool id, read from the "id_tool" property of the user
    * request. `execute` receives this object back and casts it.
    */
   public Type_Gui5_Get_Toolgeoprocessing createGetRequest(Gui5Page page, Type_Gui5_Qr userRequest, List<Type_Gui5_Named_Bean> namedBeans) {

      Type_Gui5_Get_Toolgeoprocessing getTool = new Type_Gui5_Get_Toolgeoprocessing();
      getTool.setToolId(userRequest.getPropertyValueByName("id_tool"));
      return getTool;

   }

   /**
    * Steps run in this order: find the configuration and service, set the translated name and
    * description, add one input field per service parameter, add the output alias fields, and
    * finally append the named beans passed in by the caller.
    */
   public Type_Gui5_Toolgeoprocessing buildToolgeoprocessing(Gui5Page request, Type_Gui5_Get_Toolgeoprocessing userRequest, List<Type_Gui5_Named_Bean> namedBeans) {
      // create GP service
      String toolId = userRequest.getToolId();
      ProjectSession session = ProjectSession.getCurrent();
      TOOL_GEOPROCESSING_Config config = GeoprocessingConfigs.findTool(toolId, session);
      ServiceMetadata service = GeoprocessingConfigs.resolveService(config);
      Type_Gui5_Toolgeoprocessing tool = new Type_Gui5_Toolgeoprocessing();
      tool.setId_Tool(toolId);
      tool.setName(TextUtil2.translate(config.getGeoprcessing_Tool_Name()));
      tool.setDescription(TextUtil2.translate(config.getTool_Description()));
      Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> inputParameters = GeoprocessingConfigs.getParameterConfigs(config);

      // The field list follows the service's parameters, not the configuration. A parameter with
      // no configuration entry is still shown, and its values come from the service alone.
      List<Type_Gui5_Input_Field> fields = toInputFields(inputParameters, service.getLayerDefinitions());
      tool.getInputFields().addAll(fields);
      List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> outputParameters = getOutputParameters(config);

      // Configured output parameters are matched against this map by name. Names the service does
      // not offer are skipped in `toOutputFields`.
      Map<String, GpParameter2> layersById = service.getLayersById();
      List<Type_Gui5_Input_Field> outputFields = toOutputFields(outputParameters, layersById);
      tool.getOutputAliasNames().addAll(outputFields);
      tool.getNamed_Beans().addAll(namedBeans);

      return tool;

   }

   /**
    * Produces exactly one field per parameter, in the collection's order. The map is keyed by
    * parameter identifier and only refines fields whose identifier it contains.
    */
   public static List<Type_Gui5_Input_Field> toInputFields(Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> inputParameters, Collection<GpParameter2> allParameters) {

      return allParameters.stream()
                       .map(param -> toInputField(param, inputParameters))
                       .collect(Collectors.toList());
   }

   private static List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> getOutputParameters(TOOL_GEOPROCESSING_Config config) {

      return config.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_OUTPUT_PARAMETERS();
   }

   /**
    * The list is sized for every configured output, but it can come out shorter. Outputs that the
    * service lacks, or that the user may not change, produce no field. Each field produced is a
    * visible, optional string text box whose default is the translated configured alias.
    */
   private static List<Type_Gui5_Input_Field> toOutputFields(List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> outputParameterIds, Map<String, ? extends GpParameter2> allParameters) {

      List<Type_Gui5_Input_Field> outputFields = new ArrayList<>(outputParameterIds.size());
      for (AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config config : outputParameterIds) {
         GpParameter2 gpParameter2 = allParameters.get(config.getName());
         if (gpParameter2 == null) {
            // Only a debug message is written, and `continue` keeps processing the remaining
            // outputs, so a mismatch in configuration never aborts the build.
            ThrowableUtil.logDebug(Logs.CONFIG, "Configured OutputParameter from TOOL_GEOPROCESSING_Config not available on GpService - ignored.", null);
            continue;
         }
         // Outputs the user may not change get no field at all, rather than a hidden one.
         if (config.isUser_Changeable()) {
            Type_Gui5_Input_Field outputField = new Type_Gui5_Input_Field();
            outputField.setId_Field(config.getName());
            outputField.setAlias(gpParameter2.getDisplayName());
            outputField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
            outputField.setIs_Hidden(false);
            outputField.setIs_Mandatory(false);
            outputField.setType_Value(EGenericType.STRING.name().toLowerCase());
            outputField.setDefault_Value(TextUtil2.translate(config.getGp_Output_Parameter_Alias()));
            outputFields.add(outputField);
         }
      }
      return outputFields;
   }

   /**
    * Field groups are handed to the factory before any session value is read, so they skip the
    * data-type switch and the hiding rule below. Every other parameter first gets its required
    * flag, id, alias and description. The switch then picks the control, and a configuration
    * entry, if there is one, finally decides visibility.
    */
   private static Type_Gui5_Input_Field toInputField(GpParameter2 param, Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> inputParameters) {

      if (param instanceof FieldGroup) {
         return GuiFieldFactory.createFieldGroup((FieldGroup) param);
      }

      // These three lookups run for every non-group parameter, even though only the length-unit
      // branch uses the precision and the unit.
      FieldPrecision fieldPrecision = ProjectSession.getCurrent().getProject().getPrecisionSettings().getEditingPrecision();
      DEFAULTS_WEBGIS_Config defaults = ProjectSession.getCurrent().getProject().getConfig(DEFAULTS_WEBGIS_Config.class);
      LengthUnit measureUnit = DisplayManager.getInstance().getLengthUnit2();
      // Empty when no configuration entry has this identifier. The geometry count, the default
      // source and the hiding rule all fall back to service values in that case.
      Optional<AGS_REST_GPSERVICE_PARAMETER_Config> config = Optional.ofNullable(inputParameters.get(param.getIdentifier()));
      Type_Gui5_Input_Field gpField = new Type_Gui5_Input_Field();

      gpField.setIs_Mandatory(param.isRequired());
      gpField.setId_Field(param.getIdentifier());
      gpField.setAlias(param.getDisplayName());
      gpField.setDescription(param.getDescription());

      // ***** define data type
      switch (param.getDataType()) {
         // When the data type reports itself as multi-valued, the field lists the parameter's
         // choices as checkable entries. Otherwise it becomes a text box, and its choices and
         // default are applied as for the other types.
         case MULTI_VALUE:
            if (param.getDataType().isMultiValue()) {
               gpField.setType(Enum_Gui5_Input_Control_Type.MULTIVALUE);
               gpField.getValues().addAll(buildChoices(param));
            } else {
               gpField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
               getExpressionPattern(param).ifPresent(gpField::setExpression_Value);
               applyDefault(param, gpField, config, defaults);
            }

            break;
         // Calls to `applyDefault` can still replace the control type chosen here with SELECT.
         // This happens whenever the parameter offers a non-empty choice list, in this branch and
         // in every later branch that calls it.
         case DATAFILE:
            gpField.setType(Enum_Gui5_Input_Control_Type.FILEUPLOAD);
            applyDefault(param, gpField, config, defaults);
            break;
         // Both layer kinds become a geometry input with no choices or default. The maximum count
         // comes from the configuration, or is 1 when no entry exists. The shape type is set only
         // when the parameter's symbol kind maps to a core shape.
         case RECORDSET_LAYER:
         case FEATURE_RECORDSET_LAYER:
            gpField.setType(Enum_Gui5_Input_Control_Type.GEOMETRY);
            gpField.setGeometry_Maxcount(config.map(AGS_REST_GPSERVICE_PARAMETER_Config::getGeometry_Maxcount).orElse(1));
            getGeometryType(param).ifPresent(gpField::setGeometry_Type);
            break;
         // The default is the service's linear-unit distance, converted into the display length
         // unit and formatted with the editing precision. Neither configuration values nor choices
         // are applied in this branch.
         case LENGTH_UNIT:
            getLengthDefault(param, measureUnit, fieldPrecision).ifPresent(gpField::setDefault_Value);
            gpField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
            gpField.setType_Value(EGenericType.NUMBER_FLOATING.name().toLowerCase());
            gpField.setIs_Unit_Dependent(Boolean.TRUE);
            break;
         // Integer fields are checked on input with `INTEGER_PATTERN`, so a configured default
         // such as "4.0" would not pass that check.
         case NUMBER_FIXED:
            gpField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
            gpField.setType_Value(EGenericType.NUMBER_FIXED.name().toLowerCase());
            gpField.setExpression_Value(INTEGER_PATTERN);
            applyDefault(param, gpField, config, defaults);            
            break;
         // For floating fields the configured or service default is also normalized by
         // `formatDefault` before it is used as the default.
         case NUMBER_FLOATING:
            gpField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
            gpField.setType_Value(EGenericType.NUMBER_FLOATING.name().toLowerCase());
            gpField.setExpression_Value(FLOATING_NUMBER_PATTERN);
            applyDefault(param, gpField, config, defaults);
            break;
         // Date defaults pass through `parseDate`, so whatever format the source uses, the field
         // receives the default date format or no default at all.
         case DATE:
            gpField.setType(Enum_Gui5_Input_Control_Type.DATE);
            gpField.setType_Value(EGenericType.DATE.name().toLowerCase());
            applyDefault(param, gpField, config, defaults);
            break;
         case BOOLEAN:
            gpField.setType(Enum_Gui5_Input_Control_Type.BOOLEAN);
            gpField.setType_Value(EGenericType.BOOLEAN.name().toLowerCase());
            applyDefault(param, gpField, config, defaults);
            break;
         // Strings and every data type not listed above become plain string text boxes.
         default:
            gpField.setType(Enum_Gui5_Input_Control_Type.TEXTBOX);
            gpField.setType_Value(EGenericType.STRING.name().toLowerCase());
            applyDefault(param, gpField, config, defaults);
            break;
      }

      // Visibility is set only when a configuration entry exists. A field the user may not change
      // is hidden and also forced non-mandatory, even when the service marks it required.
      config.ifPresent(configured -> {
         boolean hidden = !configured.isUser_Changeable();
         if (hidden) {
            gpField.setIs_Mandatory(false);
         }
         gpField.setIs_Hidden(hidden);
      });

      return gpField;
   }

   // floating point parameters accept a bracketed, comma separated list of numbers
   private static Optional<String> getExpressionPattern(GpParameter2 param) {
      Optional<String> expressionValue = Optional.empty();
      if (param.getDataType() == DataType.NUMBER_FLOATING) {
         expressionValue = Optional.of(NUMBER_ARRAY_PATTERN);
      }
      return expressionValue;
   }

   /**
    * Empty when the parameter's complex value is not a linear unit. Otherwise the distance is
    * converted and then formatted as text.
    */
   private static Optional<String> getLengthDefault(GpParameter2 param, LengthUnit measureUnit, FieldPrecision fieldPrecision) {
      return getComplexValue(param, Type_Gp_Value_Linearunit.class).map(linearunit -> convertDistance(linearunit, measureUnit))
                                                                   .map(fieldPrecision::formatNumber);
   }

   /**
    * Empty when the symbol kind is null or has no matching core shape type.
    */
   private static Optional<Enum_Gui5_Shape_Type> getGeometryType(GpParameter2 param) {
      return Optional.of(param)
                     .map(GpParameter2::getSymbolKind)
                     .flatMap(SymbolKind::getCoreShapeType);
   }

   /**
    * Returns empty at the first missing link (parameter, value or complex part), or when the
    * complex part is of another class than the one requested.
    */
   private static <T extends Type_Mixed_Value_Complex> Optional<T> getComplexValue(GpParameter2 param, Class<T> aType) {
      return Optional.ofNullable(param)
                     .map(GpParameter2::getValue)
                     .map(Type_Mixed_Value_Complex::getComplex)
                     .filter(aType::isInstance)
                     .map(aType::cast);
   }

   /**
    * The service reports its unit as text, and `fromRestUnit` maps that text to a length unit
    * before the distance is converted into the display unit.
    */
   private static double convertDistance(Type_Gp_Value_Linearunit linearunit, LengthUnit measureUnit) {
      LengthUnit gpUnit = LengthUnit.fromRestUnit(linearunit.getUnits());
      return UnitUtil.convertLength(linearunit.getDistance(), gpUnit, measureUnit);

   }

   /**
    * One entry per choice, labelled with the choice text. An entry is checked when the parameter's
    * simple value, read as a string, contains the choice as a substring. For example, the value
    * "A;B" checks "A" and "B" but not "C", and the value "AB" also checks "A".
    */
   private static List<Type_Gui5_Multi_Choice> buildChoices(GpParameter2 param) {
      List<Type_Gui5_Multi_Choice> result = new ArrayList<>(param.getChoices()
                                                                 .size());

      for (String currentChoice : param.getChoices()) {
         Boolean isOn = Boolean.FALSE;
         if (hasSimpleValue(param)) {
            String value = getSimpleValue(param).toString();
            isOn = value.contains(currentChoice);
         }

         Type_Gui5_Multi_Choice choice = new Type_Gui5_Multi_Choice();
         choice.setLabel(currentChoice);
         choice.setChecked(isOn);
         result.add(choice);
      }
      return result;
   }

   /**
    * Expects a non-null parameter value, which `hasSimpleValue` confirms before this is called.
    */
   private static Object getSimpleValue(GpParameter2 param) {
      return param.getValue()
                  .getSimple();
   }

   private static boolean hasSimpleValue(GpParameter2 param) {
      return param.getValue() != null && getSimpleValue(param) != null;
   }

   /**
    * A configuration entry alone decides the source. If one exists, only its value (after the user
    * placeholder is resolved) is used, even when that value is null, and the service's value is
    * ignored. Without an entry, the service's simple value is used. A non-null result is then
    * shaped by `formatDefault`.
    */
   private static String getDefaultValue(GpParameter2 param, Optional<AGS_REST_GPSERVICE_PARAMETER_Config> config) {
      String defaultValue = null;
      if (config.isPresent()) {
         defaultValue = getResolvedValue(config).orElse(null);
      } else {
         defaultValue = getSimpleString(param);
      }
      if (defaultValue == null) {
         return null;
      }
      return formatDefault(defaultValue, param);
   }

   private static Optional<String> getResolvedValue(Optional<AGS_REST_GPSERVICE_PARAMETER_Config> config) {
      return config.map(AGS_REST_GPSERVICE_PARAMETER_Config::getValue)
                   .map(GeoprocessingToolHandler::resolveUser);
   }

   /**
    * Only floating-point and date values are changed. A date that cannot be parsed logs a warning
    * and yields null, so `applyDefault` leaves the field without a default.
    */
   private static String formatDefault(String defaultValue, GpParameter2 param) {

      if (param.getDataType() == DataType.NUMBER_FLOATING) {
         defaultValue = NumberParser.normalizeDecimal(defaultValue);
      } else if (param.getDataType() == DataType.DATE) {
         String parsedDate = parseDate(defaultValue);
         if (parsedDate == null) {
            ThrowableUtil.logWarning(Logs.CONFIG, String.format("unable to parse the default date value '%s' for GP parameter '%s'", defaultValue, param.getDisplayName()), null);
         }
         defaultValue = parsedDate;
      }
      return defaultValue;
   }

   /**
    * Only the exact text "<%user%>" is replaced, by the current user's identifier. With no current
    * user, the placeholder is returned unchanged.
    */
   private static String resolveUser(String defaultValue) {

      if ((SessionUserResolver.getCurrentUser() != null) && "<%user%>".equals(defaultValue)) {
         defaultValue = SessionUserResolver.getCurrentUser()
                                           .getIdentifier();
      }
      return defaultValue;
   }

   /**
    * Null when the parameter has no value or no simple part. Otherwise the simple part is returned
    * as a string.
    */
   private static String getSimpleString(GpParameter2 param) {
      Type_Mixed_Value_Complex value = param.getValue();
      if (value != null && value.getSimple() != null) {
         return value.getSimple()
                     .toString();
      }
      return null;
   }

   /**
    * Returns null when no reading succeeds. Any date that does parse is written back in the
    * default format, so one date always yields the same text whichever form it arrived in. A
    * signed number such as "-5" also counts as milliseconds.
    */
   private static String parseDate(String aDate) {
      Date date = null;
      try {
         // A value made only of digits is read as epoch milliseconds. Any other text falls through
         // to the project's display format and then to the default format (yyyy-MM-dd), and the
         // first one that parses wins.
         date = new Date(Long.parseLong(aDate));
      } catch (NumberFormatException e) {
         date = parseOrNull(DateFormatter.getDisplayFormat(), aDate);
         if (date == null) {
            date = parseOrNull(DateFormatter.getDefault(), aDate);
         }
      }
      if (date == null) {
         return null;
      }
      return DateFormatter.getDefault()
                          .format(date);
   }

   /**
    * The date of the text in the formatter's pattern, null if the text is no such date.
    */
   private static Date parseOrNull(DateFormatter formatter, String aDate) {
      try {
         return formatter.parse(aDate);
      } catch (UncheckedException e) {
         return null;
      }
   }

   /**
    * Acts only when the parameter has a non-empty choice list, and in that case it overrides
    * whatever control type the caller set with SELECT. Parameters with dependent choices get
    * entries that list their dependent fields, and all others get plain label/value entries.
    */
   private static void applyValues(GpParameter2 param, Type_Gui5_Input_Field gpField, DEFAULTS_WEBGIS_Config defaults) {
      List<String> choices = param.getChoices();
      if (choices != null && !choices.isEmpty()) {
         gpField.setType(Enum_Gui5_Input_Control_Type.SELECT);
         if (param instanceof DependentChoices) {
            gpField.getValues().addAll(toDependencyChoices(choices, (DependentChoices) param, defaults.isShow_Null_Values()));
         } else {
            gpField.getValues().addAll(toChoices(choices, defaults.isShow_Null_Values()));
         }
      }
   }

   /**
    * Builds one dependency entry per choice, in the same order as the choices.
    */
   private static Collection<Type_Gui5_Dependency_Multi_Choice> toDependencyChoices(List<String> choices, DependentChoices dependentChoices, boolean isShow_Null_Values) {

      return choices.stream()
               .map(value -> toDependencyChoice(value, dependentChoices, isShow_Null_Values))
               .collect(Collectors.toList());
   }

   private static List<Type_Gui5_Multi_Choice> toChoices(List<String> choices, boolean isShow_Null_Values) {

      return choices.stream()
                    .map(value -> toChoice(value, isShow_Null_Values))
                    .collect(Collectors.toList());
   }

   /**
    * Only the label may be blanked. The value keeps the raw text, so a "null" choice still carries
    * "null" as its value.
    */
   private static Type_Gui5_Multi_Choice toChoice(String currentChoice, boolean is_Show_Null_Values) {

      Type_Gui5_Multi_Choice choice = new Type_Gui5_Multi_Choice();
      String label = nullLabel(currentChoice, is_Show_Null_Values);
      choice.setLabel(label);
      choice.setValue(currentChoice);
      return choice;
   }


   /**
    * The entry's value comes from the dependent-choices mapping rather than the raw text. Its
    * dependencies are the fields named by the choices that `getChoices` returns for this value.
    */
   private static Type_Gui5_Dependency_Multi_Choice toDependencyChoice(String value, DependentChoices dependentChoices, boolean isShow_Null_Values) {
      Type_Gui5_Dependency_Multi_Choice choice = new Type_Gui5_Dependency_Multi_Choice();
      choice.setLabel(nullLabel(value, isShow_Null_Values));
      choice.setValue(dependentChoices.toValue(value));
      Collection<Type_Gui5_Dependent_Input_Field> dependantFields = getDependentFields(value, dependentChoices);
      choice.getDependencies().addAll(dependantFields);
      return choice;
   }

   private static Collection<Type_Gui5_Dependent_Input_Field> getDependentFields(String value, DependentChoices dependentChoices) {

      List<Choice> dependentChoicesList = dependentChoices.getChoices(value);
      return dependentChoicesList.stream()
                          .map(GeoprocessingToolHandler::toDependentField)
                          .collect(Collectors.toList());
   }

   /**
    * Only the field id is filled, taken from the choice's value.
    */
   private static Type_Gui5_Dependent_Input_Field toDependentField(Choice choice) {
      Type_Gui5_Dependent_Input_Field dependentField = new Type_Gui5_Dependent_Input_Field();
      dependentField.setId_Field(choice.getValue());
      return dependentField;
   }

   /**
    * Replaces the label "null" by a blank unless null values are to be shown.
    * 
    * @param currentChoice
    * @param isShowNullValues
    * @return " " for "null" values if they are not shown
    */
   private static String nullLabel(String currentChoice, boolean isShowNullValues) {
      String label = currentChoice;
      // The comparison ignores case, so "NULL" with null values hidden also becomes " ".
      if ("null".equalsIgnoreCase(currentChoice)) {
         label = isShowNullValues ? currentChoice : " ";
      }
      return label;
   }

   /**
    * Choices are applied before the default. The default is set only when one was found, so a
    * missing default never clears the field.
    */
   private static void applyDefault(GpParameter2 param, Type_Gui5_Input_Field gpField, Optional<AGS_REST_GPSERVICE_PARAMETER_Config> config, DEFAULTS_WEBGIS_Config defaults) {
      applyValues(param, gpField, defaults);
      String defaultValue = getDefaultValue(param, config);
      if (defaultValue != null) {
         gpField.setDefault_Value(defaultValue);
      }
   }

   /**
    * The incoming object is cast to the get request that `prepare` builds. Any other type of
    * request makes this cast throw `ClassCastException`.
    */
   @Override
   public Type_Gui5_Qr execute(Gui5Page request, Type_Gui5_Qr overall, List namedBeans) {
      return buildToolgeoprocessing(request, (Type_Gui5_Get_Toolgeoprocessing) overall, namedBeans);
   }

   @Override
   public Type_Gui5_Qr prepare(Gui5Page request, Type_Gui5_Qr userRequest, List namedBeans) {
      return createGetRequest(request, userRequest, namedBeans);
   }
}
