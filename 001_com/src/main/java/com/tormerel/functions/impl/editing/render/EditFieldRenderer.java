/*
 * Builds the client-side control for one field of an edit layer and attaches it to a parent
 * component. render drives the work: it formats the raw value, fetches the field's possible
 * values, and picks a file, check box, slider, select, date, multi-line or plain text control from
 * the field's configured type and generic type. It then renders the matching dialog template and
 * sets attributes on its "editfield" object. Editable fields get input widgets with validation
 * expressions, while non-editable ones become escaped text blocks with a read-only style. The
 * check box test may rewrite the field's configured type, and that change stays on the shared
 * field config after rendering.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.Editfield_Type_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.connectivity.tibco.Variants;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.values.ValueLookupResult;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyType;
import com.tormerel.functions.impl.editing.gps.GpsAttribute;
import com.tormerel.functions.impl.editing.layers.CheckboxFieldChecks;
import com.tormerel.functions.impl.editing.layers.FieldPossibleValues;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui.InputType;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui5.selection.ComboOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Renders an edit field as one of the supported controls: text box, select (list box), date field, check box, slider, filename field
 * or upload file field.
 * 
 * 
 **/
public class EditFieldRenderer<T extends ServiceType> {

   /**
    * HTML character reference for a line feed; multi-line string values have their line breaks
    * replaced with it before being stored as the control value.
    */
   private static final String LINE_BREAK_ENTITY = "&#10;";

   /**
    * Per-render timed log named after the field; every log call is guarded by isEnabled, and
    * render closes it in its finally block only when it is enabled.
    */
   private final TimedAction logger;
   private final EditLayer<T> layer;
   private final EditInputField<T> field;
   /**
    * Its editable flag chooses between editable and read-only setup, and it also gates file
    * controls and the FlexFlash read-only width.
    */
   private final FieldVisibility context;
   private final Filter2 fieldHelper;
   /**
    * Raw field value as passed in; in multi-edit mode it may be the localized non-matching message
    * instead of real data.
    */
   private final Object value;
   /**
    * Used only to ask FieldPossibleValues for the values allowed in this edit action.
    */
   private final EditAction editMode;

   /**
    * The timed log starts here and render closes it at the end, so one instance serves one render
    * call.
    */
   protected EditFieldRenderer(final EditLayer<T> layer, final EditInputField<T> field, final FieldVisibility context,
         final Filter2 fieldHelper, final Object value, final EditAction editMode) {
      this.logger = new TimedAction("Rendering the edit field " + field.getName(), Logs.FUNCTIONS_EDITING);
      this.layer = layer;
      this.field = field;
      this.context = context;
      this.fieldHelper = fieldHelper;
      this.value = value;
      this.editMode = editMode;
   }

   protected FieldVisibility getContext() {
      return this.context;
   }

   protected Object getValue() {
      return this.value;
   }

   public EditInputField<T> getField() {
      return this.field;
   }

   protected EditLayer<T> getLayer() {
      return this.layer;
   }

   protected TimedAction getLogger() {
      return this.logger;
   }

   protected Filter2 getFieldHelper() {
      return this.fieldHelper;
   }

   public void render(ComponentRenderer component) {
      // In multi-edit mode a value equal to the localized non-matching message marks values that
      // differ across the edited features; the controls then show that message instead of a
      // formatted value.
      boolean nonMatching = false;
      String nonMatchingText = "";
      if (getLayer().isMultiEdit()) {
         nonMatchingText = Messages.getInstance().getMessage(Language.getCurrentLocale(), "EDIT.MULTIEDIT.NON_MATCHING_VALUES", true);
         if (getValue() != null && getValue().equals(nonMatchingText)) {
            nonMatching = true;
         }
      }
      // True when the field is editable and either required or not nullable; it drives the
      // mandatory marker and decides below whether a rendering failure is thrown or only logged.
      boolean readOnly = isReadOnly();
      try {
         String formatted = formatValue(nonMatching);
         ValueList values = new FieldPossibleValues<>(getField(), getFieldHelper(), getLogger()).getPossibleValues(this.editMode);
         boolean isFileUpload = isFileField();
         if (getLogger().isEnabled()) {
            getLogger().log("is file upload: " + isFileUpload);
         }
         // isCheckBox may change the field's configured type to text input or value list when the
         // values do not fit a check box, and the new type persists on the field config.
         boolean isCheckBox = isCheckBox(values);
         if (getLogger().isEnabled()) {
            getLogger().log("is check box: " + isCheckBox);
         }
         boolean isSlider = isSlider();
         if (getLogger().isEnabled()) {
            getLogger().log("is slider: " + isSlider);
         }
         // Template choice follows a fixed priority: file upload first, then check box, then
         // slider, else the plain edit field.
         ComponentRenderer control = createControl(isFileUpload, isCheckBox, isSlider);
         {
            Object_GUI gui = control.findObject("editfield");
            setGroupId(gui);
            configureAlias(control);
            configureMandatory(readOnly, control, gui);
            // A field tied to a GPS attribute gets the read-only style and its attribute type
            // name, in addition to the configuration that follows.
            getLayer().findGpsAttribute(getField()).ifPresent(e -> applyEditType(e, gui));
            if (getLogger().isEnabled()) {
               getLogger().log("Alias and mandatory attributes configured");
            }
            // A select is used only when neither slider nor check box applies and there is a
            // non-empty value list or the field sits in a hierarchy; file upload fields are not
            // excluded here.
            boolean isSelect = !isSlider && !isCheckBox && (hasValueList(values) || isHierarchical());
            if (getLogger().isEnabled()) {
               getLogger().log("is select (list box): " + isSelect);
            }
            boolean isMultiLine = isMultiline(isCheckBox, isSlider, isSelect);
            if (getContext().getEditable()) {
               configureEditable(nonMatching, nonMatchingText, formatted, isCheckBox, isSlider, isSelect, isMultiLine, values, gui);
            } else {
               configureNonEditable(formatted, isMultiLine, gui);
            }
            if (isMultiLine) {
               configureMultiline(gui);
            }
            // Runs after the read-only styling, so for non-slider fields its width replaces the
            // one applyReadonlyStyle sets on FlexFlash clients.
            applyWidth(isFileUpload, isSlider, gui);
            applyIdentifier(gui);

            // The rendered root component is handed to the caller's addHookin with 1; a null
            // component adds nothing.
            Object_GUI childGui = (Object_GUI) control.getComponent();
            if (childGui != null) {
               component.addHookin(1, childGui);
            }
         }
      } catch (final Exception ex) {
         logException(ex);

         // The error carries the field alias with the missing-field client code. When readOnly is
         // false the error is only logged, and the control is not attached because the hook-in is
         // the last step of the try block; when it is true the failure is thrown to the caller.
         UncheckedException error = ThrowableUtil.create(
               "Fail to display the edit field " + getField() + " from the layer " + getLayer().toString(), ex,
               CLIENT_ERROR_CODE.MISSING_FIELD, getField().getAlias());
         if (!readOnly) {
            error.log();
         } else {
            throw error;
         }

      } finally {
         if (getLogger().isEnabled()) {
            getLogger().log("Done!");
            getLogger().close();
         }
      }
   }

   private void logException(final Exception ex) {
      if (getLogger().isEnabled()) {
         getLogger().log(ex.toString());
      }
   }

   /**
    * Void values give an empty string, dates use the display format, floating numbers are rounded
    * to the project's editing precision, and anything else goes through String.valueOf.
    */
   private String formatValue(boolean nonMatching) {
      if (Objects.isVoid(getValue())) {
         return "";
      } else if (getValue() instanceof Date) {
         // For non-matching dates the text is empty; configureDate shows the message through its
         // own null label or date parts.
         if (!nonMatching) {
            return DateFormatter.getDisplayFormat().format((Date) getValue());
         } else {
            return "";
         }
      } else if (getField().getGenericType() == EGenericType.NUMBER_FLOATING) {
         // Example: the value "3.14159" with two configured decimal digits is parsed to a double
         // and formatted by NumberParser with 2. In the non-matching case the value is the message
         // text, parseDouble throws, the warning is logged and the message text is returned
         // unchanged.
         try {
            return NumberParser.getInstance().format(Double.parseDouble(String.valueOf(getValue())),
                  ProjectSession.getCurrent().getProject().getPrecisionSettings().getEditingPrecision().getNumberOfDecimalDigits());
         } catch (Exception ex) {
            Logs.FUNCTIONS_EDITING.warn("Cannot format the number value '" + getValue() + "' using configured precision '"
                  + ProjectSession.getCurrent().getProject().getPrecisionSettings().getEditingPrecision().getNumberOfDecimalDigits()
                  + "'. the original value will be used. Exception: " + ex);
            return String.valueOf(getValue());
         }
      } else {
         return String.valueOf(getValue());
      }
   }

   /**
    * Returns true only for editable fields that are required or not nullable; render uses it as
    * the mandatory flag, so non-editable fields are never marked.
    */
   protected boolean isReadOnly() {
      return getContext().getEditable() && (getField().isRequired() || !getField().isNullable());
   }

   private void applyEditType(GpsAttribute attribute, Object_GUI gui) {
      applyReadonlyStyle(gui);
      gui.getStrings().setSyn_Gps_Attribute_Type(attribute.name());
   }

   private void applyIdentifier(Object_GUI gui) {
      gui.getStrings().setJsxname(String.valueOf(getField().getIdentifier()));
   }

   /**
    * File controls and other controls take different scroll widths; on FlexFlash a non-editable
    * field uses the read-only scroll width instead. Sliders get no width here.
    */
   private void applyWidth(final boolean isFileUpload, final boolean isSlider, final Object_GUI gui) {
      String width = isFileUpload ? "@syn_editfieldwidth_file_scroll" : "@syn_editfieldwidth_scroll";
      if (ClientFacade.isFlexFlash() && !getContext().getEditable()) {
         width = "@syn_editfieldwidth_readonly_scroll_fx";
      }
      if (!isSlider) {
         gui.getDynamics().setJsxwidth(width);
      }
   }

   /**
    * Applied after the editable or non-editable setup, so these attributes are added to whatever
    * that setup chose, including the read-only Block.
    */
   private void configureMultiline(Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring multi-line field...");
      }
      gui.getVariants().setJsxtype("1");
      gui.getVariants().setJsxoverflow("1");
      gui.getStrings().setJsxwrap("1");
      gui.getDynamics().setJsxheight("editfield_multiline.height");
   }

   /**
    * Shows the text as an HTML-escaped read-only Block and returns the escaped text as displayed.
    * Escaping runs before the <br> insertion, so the inserted tags stay markup.
    */
   protected String configureNonEditable(final String text, final boolean breakLines, final Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring non-editable field...");
      }
      String x = StringEscapeUtils.escapeHtml4(text);
      gui.setType("jsx3.gui.Block");
      if (breakLines && !Objects.isVoid(x)) {
         // Pairs are replaced before single characters, so "a\r\nb" yields a single break,
         // "a<br>b", instead of two.
         x = x.replaceAll("\r\n", "<br>").replaceAll("\n\r", "<br>").replaceAll("\n", "<br>").replaceAll("\r", "<br>");
      }
      gui.getStrings().setJsxtext(String.valueOf(x));
      applyReadonlyStyle(gui);
      return x;
   }

   /**
    * Uses the default style override, or on FlexFlash the fx style together with a fixed width and
    * height.
    */
   private static void applyReadonlyStyle(final Object_GUI gui) {
      String styleOverride = "@syn_editfield_readonly";
      if (ClientFacade.isFlexFlash()) {
         styleOverride = "@syn_editfield_readonly_fx";
         gui.getDynamics().setJsxwidth("@syn_editfieldwidth_readonly_fx");
         gui.getDynamics().setJsxheight("editfield_readonly_fx.height");
      }
      gui.getDynamics().setJsxstyleoverride(styleOverride);
   }

   /**
    * Picks one editor by priority: check box, then select, then date for DATE fields, else text
    * box or slider. Returns the value written into the control, which for selects may differ from
    * the incoming text.
    */
   protected String configureEditable(final boolean nonMatching, final String nonMatchingText, final String text, final boolean isCheckBox,
         boolean isSlider, final boolean isSelect, final boolean isMultiline, final ValueList values, final Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as editable field...");
      }
      if (isCheckBox) {
         configureCheckBox(text, gui);
         return text;
      } else if (isSelect) {
         return configureSelect(nonMatching, nonMatchingText, values, text, gui);
      } else if (getField().getGenericType() == EGenericType.DATE) {
         configureDate(nonMatching, nonMatchingText, text, gui);
         return text;
      } else {
         return configureTextBox(nonMatching, isSlider, isMultiline, text, gui);
      }
   }

   private String configureTextBox(final boolean nonMatching, final boolean isSlider, final boolean isMultiline, final String text,
         Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as text box or slider...");
      }
      String x = new String(text);
      String pattern = "";
      // Builds the client validation expression from the generic type; other types keep an empty
      // pattern.
      switch (getField().getGenericType()) {
      case NUMBER_FIXED:
         if (getField().getLength() > 0) {
            // For a length of 5 the pattern is ^\d{0,5}$, which accepts up to five digits,
            // including none.
            pattern = "^\\d{0," + getField().getLength() + "}$";
         } else {
            pattern = "^\\d+$";
         }
         break;
      case NUMBER_FLOATING:
         if (!nonMatching) {
            // The placeholder text is left alone in the non-matching case. The pattern accepts an
            // optional minus, digits, and an optional dot or comma with further digits, so "-12,5"
            // passes while ".5" does not.
            x = NumberParser.getInstance().toInputFormat(x);
         }
         pattern = "^[-]?\\d+[.,]?\\d*$";
         break;
      case STRING:
         // For string fields the description, when set, serves as the validation expression.
         if (getField().getDescription() != null) {
            pattern = getField().getDescription();
         }
         if (!nonMatching && isMultiline && !Objects.isVoid(x)) {
            // Line breaks become the &#10; entity so the multi-line value survives being written
            // as an attribute; a lone "\r" is left as it is.
            x = x.replaceAll("\r\n", LINE_BREAK_ENTITY).replaceAll("\n\r", LINE_BREAK_ENTITY).replaceAll("\n", LINE_BREAK_ENTITY);
         }
         break;
      default:
         break;
      }
      // Sliders get their validation expression on the slider object in createControl instead.
      if (!isSlider) {
         gui.getStrings().setJsxvalidationexpression(pattern);
      }
      // String fields always get a maximum length from the field length, written even when it is
      // zero.
      if (getField().getGenericType() == EGenericType.STRING) {
         gui.getVariants().setJsxmaxlength(String.valueOf(getField().getLength()));
      }

      gui.getStrings().setJsxvalue(x);
      return x;
   }

   private void configureDate(final boolean nonMatching, final String nonMatchingText, final String text, Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as date field...");
      }
      // The date control takes day, month and year as separate attributes and shows them with the
      // display pattern.
      gui.setType(InputType.DATE.getJsxClass());
      final String format = DateFormatter.getDisplayFormat().getPattern();
      gui.getStrings().setJsxformat(format);
      final Variants variants = gui.getVariants();
      // Mobile clients show the non-matching message in each date part; other clients show it as
      // the null label.
      if (nonMatching) {
         gui.setType(InputType.DATE.getJsxClass());
         if (ClientFacade.isMobile()) {
            variants.setJsxdate(nonMatchingText);
            variants.setJsxmonth(nonMatchingText);
            variants.setJsxyear(nonMatchingText);
         } else {
            gui.getStrings().setJsxnulllabel(nonMatchingText);
         }
      } else if (getValue() == null || "".equals(getValue()) || "<NULL>".equals(getValue())) {
         // nothing to set for an empty value.
      } else {
         try {
            // Date values are used directly; other values are parsed from the text with the parse
            // format. Calendar.MONTH is zero-based, so 15 March 2021 sets date 15, month 2, year
            // 2021.
            final Calendar xDate = Calendar.getInstance();
            if (getValue() instanceof Date) {
               xDate.setTime((Date) getValue());
            } else {
               xDate.setTime(new SimpleDateFormat(DateFormatter.getParseFormat().getPattern()).parse(text));
            }
            variants.setJsxdate(String.valueOf(xDate.get(Calendar.DAY_OF_MONTH)));
            variants.setJsxmonth(String.valueOf(xDate.get(Calendar.MONTH)));
            variants.setJsxyear(String.valueOf(xDate.get(Calendar.YEAR)));
         } catch (final Exception cause) {
            // A value that cannot be parsed is logged with the ignore-default-value code and the
            // date parts stay unset, so rendering continues.
            new UncheckedException("Can not set the value " + text + " to the search date field " + getField().toString(), cause,
                  LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
         }
      }
   }

   /**
    * Builds a list box whose options are written as XML into jsxxml, selects the current value and
    * records the hierarchy links the client uses for dependent lists.
    */
   private String configureSelect(final boolean nonMatching, final String nonMatchingText, final ValueList values, final String text,
         Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as select (list box)...");
      }
      String x = new String(text);
      gui.setType("jsx3.gui.Select");
      gui.getStrings().setJsxtype("1");

      // Create the list box content
      ValueLookupResult lookup;
      // Without a value list or hierarchy the box holds only the current value, is disabled and
      // carries the too-many-values tip.
      if (!hasValueList(values) && !isHierarchical()) {
         lookup = new ValueLookupResult(getField(), x);
         gui.getVariants().setJsxenabled("0");
         gui.getStrings().setJsxtip(Messages.getInstance().getMessage(Language.getCurrentLocale(), "TOOLEDIT.TIP.TOOMANYVALUES", true));
      } else {
         // In the non-matching case the message becomes the selected entry; the lookup's selected
         // value then replaces x, which is null when nothing was selected.
         if (nonMatching) {
            lookup = new ValueLookupResult(nonMatchingText, values, nonMatchingText);
         } else {
            lookup = new ValueLookupResult(x, values, nonMatchingText);
         }
         x = lookup.getSelectedValue().orElse(null);
      }

      // Apply the list box content.
      Data_GUI dataGui = buildRecords(lookup);
      final Strings strings = gui.getStrings();

      // Identifiers of ancestor, sibling and descendant fields are stored only when non-void; a
      // field with descendants also gets a select handler so the client fetches the dependent
      // values.
      String parent = EditProcessorBase.joinIdentifiers(getLayer(), getField(), HierarchyType.ANCESTORS);
      if (!Objects.isVoid(parent)) {
         strings.setSyn_Editparent(parent);
      }
      String sibling = EditProcessorBase.joinIdentifiers(getLayer(), getField(), HierarchyType.SIBLINGS);
      if (!Objects.isVoid(sibling)) {
         strings.setSyn_Editsibling(sibling);
      }
      String sub = EditProcessorBase.joinIdentifiers(getLayer(), getField(), HierarchyType.DESCENDANTS);
      if (!Objects.isVoid(sub)) {
         strings.setSyn_Editsub(sub);
         gui.getEvents().setJsxselect("tools.ToolEdit.getHierarchicalValues(this);");
      }
      strings.setJsxxml(dataGui.toXML());

      gui.getStrings().setJsxvalue(x);
      return x;
   }

   /**
    * False for a null list and for one that isEmpty2 reports as empty.
    */
   private static boolean hasValueList(final ValueList values) {
      return values != null && !values.isEmpty2();
   }

   /**
    * Floating-point options keep the raw value as id but show a label rounded to the editing
    * precision, so the rounding does not alter the submitted value. Other types use the standard
    * option builder.
    */
   private Data_GUI buildRecords(ValueLookupResult lookup) {
      if (getField().getGenericType() != EGenericType.NUMBER_FLOATING) {
         return GuiResultsBuilder.buildGuiOptions(lookup);
      } else {
         int precision = ProjectSession.getCurrent().getProject().getPrecisionSettings().getEditingPrecision().getNumberOfDecimalDigits();
         Data_GUI dataGui = new Data_GUI();
         for (String[] option : ComboOptions.buildOptions(lookup)) {
            Record record = new Record();
            record.setJsxid(option[0]);
            // Blank entries are kept as they are, without number formatting.
            if (StringUtils.isBlank(option[1])) {
               record.setJsxtext(option[1]);
            } else {
               try {
                  record.setJsxtext(NumberParser.getInstance().format(Double.parseDouble(String.valueOf(option[1])), precision));
               } catch (Exception ex) {
                  Logs.FUNCTIONS_EDITING.warn("Cannot format the number value '" + option[1] + "' using configured precision '" + precision
                        + "'. the original value will be used. Exception: " + ex);
                  record.setJsxtext(option[1]);
               }
            }
            dataGui.getRecords().add(record);
         }
         return dataGui;
      }
   }

   /**
    * With exactly two coded values from the field filter, each code's domain label decides its
    * state: label 1 marks the checked code, any other number the unchecked one. Example: codes Y
    * with label 1 and N with label 0 give checked value Y and unchecked N, and the box starts
    * ticked when the text is Y.
    */
   private void configureCheckBox(final String text, Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as check box...");
      }
      ValueList values = getField().buildFilter(getFieldHelper());
      if (!CheckboxFieldChecks.isEmptyResult(values) && values.size2() == 2) {
         if (getLogger().isEnabled()) {
            getLogger().log("Configuring as check box with coded values...");
         }
         values.reset();
         // The do-while handles the current entry before calling next2 and stops once next2
         // returns false. A non-numeric label makes parseInt throw, which reaches render's catch.
         do {
            String code = String.valueOf(values.getCurrent().getValue(getField()));
            if (Integer.parseInt(getField().getDomain().getLabel(code)) == 1) {
               gui.getStrings().setSyn_Editvalue_Checked(code);
               if (text.equals(code)) {
                  gui.getVariants().setJsxchecked("1");
               }
            } else {
               gui.getStrings().setSyn_Editvalue_Unchecked(code);
            }
         } while (values.next2());
      } else {
         if (getLogger().isEnabled()) {
            getLogger().log("Configuring as check box with values 0 and 1...");
         }
         // Without two coded values the box stores 1 when ticked and 0 otherwise.
         gui.getStrings().setSyn_Editvalue_Checked("1");
         gui.getStrings().setSyn_Editvalue_Unchecked("0");
         // Floating values are checked numerically because the formatted text may be "1.00" rather
         // than "1"; isFloatingOne reads the raw value instead.
         if ("1".equals(text) || (getField().getGenericType() == EGenericType.NUMBER_FLOATING && isFloatingOne())) {
            gui.getVariants().setJsxchecked("1");
         }
      }
   }

   /**
    * Compares the raw value numerically with 1, so 1.0 counts; a null value becomes "null", fails
    * to parse and yields false.
    */
   private boolean isFloatingOne() {
      try {
         return Double.parseDouble(String.valueOf(getValue())) == 1;
      } catch (NumberFormatException ex) {
         return false;
      }
   }

   /**
    * Shows the mandatory marker and sets the required flag when the flag is true; hides the marker
    * and clears the required flag otherwise.
    */
   protected void configureMandatory(final boolean isReadOnly, final ComponentRenderer component, final Object_GUI gui) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring 'mandatory' property...");
      }
      if (isReadOnly) {
         component.findObject("editfield_mandatory").getStrings().setJsxdisplay("");
         gui.getVariants().setJsxrequired("1");
      } else {
         component.findObject("editfield_mandatory").getStrings().setJsxdisplay("none");
         gui.getVariants().setJsxrequired("0");
      }
   }

   protected void setGroupId(final Object_GUI gui) {
      // The field's lookup is exposed to the client as the group id.
      gui.getStrings().setSyn_Group_Id(getField().getLookup());
   }

   protected void configureAlias(final ComponentRenderer component) {
      // The alias label gets the field alias as text and the name "alias_" plus the field name,
      // e.g. alias_ROAD for a field named ROAD.
      component.findObject("editfield_alias").getStrings().setJsxtext(getField().getAlias());
      component.findObject("editfield_alias").getStrings().setJsxname("alias_" + getField().getName());
   }

   protected ComponentRenderer createControl(final boolean isFileUpload, final boolean isCheckBox, final boolean isSlider) {
      if (isFileUpload) {
         ComponentRenderer control = TibcoRenderer.render(DialogTemplate.EDITFIELD_FILE);
         configureFileUpload(control);
         return control;
      } else if (isCheckBox) {
         return TibcoRenderer.render(DialogTemplate.EDITFIELD_CHECKBOX);
      } else if (isSlider) {
         ComponentRenderer control = TibcoRenderer.render(DialogTemplate.EDITFIELD_SLIDER);
         // The slider takes the field description as its validation expression.
         control.findObject("editfield_slider").getStrings().setJsxvalidationexpression(getField().getDescription());
         return control;
      } else {
         return TibcoRenderer.render(DialogTemplate.EDITFIELD);
      }
   }

   private void configureFileUpload(final ComponentRenderer control) {
      if (getLogger().isEnabled()) {
         getLogger().log("Configuring as file upload control...");
      }
      // File controls default to filepath; FILE___NAME gives filename, and FILE___UPLOAD gives
      // fileupload and names the upload block "upload_" plus the field identifier.
      String fieldType = "filepath";
      if (getField().getConfig().getSelfieldtype() == Editfield_Type_List.FILE___NAME) {
         fieldType = "filename";
      } else if (getField().getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
         fieldType = "fileupload";
         control.findObject("edit_upload_block").getStrings().setJsxname("upload_" + getField().getIdentifier());
      }
      control.findObject("editfield").getStrings().setSyn_Fieldtype_File(fieldType);
   }

   protected boolean isFileField() {
      // File controls apply only to editable fields; a non-editable file field is rendered through
      // configureNonEditable like any other read-only field.
      return (getField().getConfig().getSelfieldtype() == Editfield_Type_List.FILE___NAME
            || getField().getConfig().getSelfieldtype() == Editfield_Type_List.FILE___PATH
            || getField().getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) && getContext().getEditable();
   }

   protected boolean isSlider() {
      // Only fixed numbers, floating numbers and strings can be sliders, and only when configured
      // as SLIDER.
      switch (getField().getGenericType()) {
      case NUMBER_FIXED:
      case NUMBER_FLOATING:
      case STRING:
         return getField().getConfig().getSelfieldtype() == Editfield_Type_List.SLIDER;
      default:
         break;
      }
      return false;
   }

   protected boolean isCheckBox(final ValueList values) {
      // A check box needs a CHECKBOX-configured number or string field whose filter codes fit a
      // coded box or whose possible values fit a 0/1 box. Otherwise the configured type is
      // rewritten: to text input when both lists are empty, to value list when some value exists.
      // This write stays on the field config and affects later renders.
      switch (getField().getGenericType()) {
      case NUMBER_FIXED:
      case NUMBER_FLOATING:
      case STRING:
         if (getField().getConfig().getSelfieldtype() != Editfield_Type_List.CHECKBOX) {
            return false;
         }
         final ValueList filtered = getField().buildFilter(getFieldHelper());
         if (CheckboxFieldChecks.isCheckboxCodeCompatible(filtered, getField(), getLogger())) {
            return true;
         }
         if (CheckboxFieldChecks.isCheckboxValueCompatible(values, getField())) {
            return true;
         }
         if (CheckboxFieldChecks.isEmptyResult(filtered) && CheckboxFieldChecks.isEmptyResult(values)) {
            // if there is no value at all set to the 'just input' mode.
            getField().getConfig().setSelfieldtype(Editfield_Type_List.TEXT___INPUT);
         } else {
            // if some value, but it does not match any of the previous option, we need to turn this field to a select box.
            getField().getConfig().setSelfieldtype(Editfield_Type_List.VALUE___LIST);
         }
         return false;
      default:
         break;
      }
      return false;
   }

   protected boolean isMultiline(final boolean isCheckBox, final boolean isSlider, final boolean isSelect) {
      // Multi-line applies only to string fields configured as multi-line text input that are
      // rendered as neither slider, check box nor select.
      if (getField().getConfig().getSelfieldtype() != Editfield_Type_List.MULTILINE___TEXT___INPUT) {
         return false;
      }
      return !isSlider && !isCheckBox && !isSelect && getField().getGenericType() == EGenericType.STRING;
   }

   private boolean isHierarchical() {
      // A hierarchy index of 0 or more puts the field in a hierarchy; a negative index does not,
      // leaving the select decision to the value list alone.
      return getField().getHierarchyIndex() >= 0;
   }
}
