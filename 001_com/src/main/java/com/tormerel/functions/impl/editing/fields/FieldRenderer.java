/*
 * Builds the GUI bean that describes one edit field of an edit layer, or a geometry field for a
 * point collection. render first formats the current value and reads the field's possible values
 * for the row. It then decides whether the field is a file upload, check box or slider, and sets
 * the attributes every field gets. When the context is editable, exactly one control kind is
 * configured, which may rewrite the default value. Check-box detection can change the selection
 * type stored in the field definition's config, and isMultiline and configureTextOrSlider read
 * that type afterwards.
 */
package com.tormerel.functions.impl.editing.fields;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Edit_Control_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Editfield_Type_List;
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
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.fields.filter.HierarchyType;
import com.tormerel.functions.impl.editing.data.fields.values.ValueLookupResult;
import com.tormerel.functions.impl.editing.gps.GpsAttribute;
import com.tormerel.functions.impl.editing.layers.CheckboxFieldChecks;
import com.tormerel.functions.impl.editing.layers.FieldPossibleValues;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui5.selection.ComboOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FieldRenderer<T extends ServiceType> {
    /**
     * Field id given to the geometry field built by createGeometryField.
     */
    private static final String SHAPE_ID = "SHAPE";
    /**
     * Timed log for this field, created in the constructor with the field's alternate identifier
     * and closed in render's finally block when enabled.
     */
    private final TimedAction log;
    private final EditLayer<T> layer;
    private final EditInputField<T> fieldDef;
    private final FieldVisibility context;
    private final Filter2 dataSource;
    /**
     * Current value of the field; it may be a Date, a string, or the multi-edit message when the
     * selected rows disagree.
     */
    private final Object defaultValue;
    /**
     * Row passed to the possible-values lookup so the list can depend on the edited record.
     */
    private final EditAction rowSource;

    public FieldRenderer(
            final EditLayer<T> layer,
            final EditInputField<T> fieldDef,
            final FieldVisibility context,
            final Filter2 dataSource,
            final Object defaultValue,
            final EditAction oEditRow
    ) {
        // fieldDef is dereferenced here, so a null definition fails at construction.
        log = new TimedAction("Rendering the edit field " + fieldDef.getAlternateIdentifier(), Logs.FUNCTIONS_EDITING);
        this.layer = layer;
        this.fieldDef = fieldDef;
        this.context = context;
        this.dataSource = dataSource;
        this.defaultValue = defaultValue;
        this.rowSource = oEditRow;
    }

    /**
     * Builds a field with id SHAPE, type value "geometry" and the geometry's full coordinate
     * string as default; a null geometry throws IllegalArgumentException.
     */
    public static Type_Gui5_Edit_Field createGeometryField(final IPointColl geometry) {
        if (geometry == null) {
            throw new IllegalArgumentException("Geometry cannot be null!");
        }
        final Type_Gui5_Edit_Field geomField = new Type_Gui5_Edit_Field();
        geomField.setDefault_Value(geometry.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
        geomField.setId_Field(SHAPE_ID);
        geomField.setType_Value(EConcreteType.GEOMETRY.name().toLowerCase());
        return geomField;
    }

    public Type_Gui5_Edit_Field render() {
        Type_Gui5_Edit_Field oType_Gui5_Edit_Field = new Type_Gui5_Edit_Field();
        boolean isMultiedit = false;
        String multiEditMsg = "";
        // On a multi-edit layer, a default equal to the localized non-matching-values message
        // marks the field as multi-edit. This skips date formatting and decimal normalization, and
        // lets a select show the message as its current value.
        if (layer.isMultiEdit()) {
            multiEditMsg = Messages.getInstance().getMessage(Language.getCurrent(), "EDIT.MULTIEDIT.NON_MATCHING_VALUES", true);
            if (defaultValue != null && defaultValue.equals(multiEditMsg)) {
                isMultiedit = true;
            }
        }
        // Computed before the try so the catch block can decide between logging and rethrowing.
        boolean isEditable = canEdit();

        try {
            // The formatted string is what the configure methods may later rewrite before it is
            // set as the default.
            String sDefault = formatValue(defaultValue, isMultiedit);
            setType(oType_Gui5_Edit_Field);
            final FieldPossibleValues<T> possibleValues = new FieldPossibleValues<>(fieldDef, dataSource, log);
            final ValueList oValueList = possibleValues.getPossibleValues(rowSource);

            final boolean isFileUpload = isFileUpload();
            if (log.isEnabled()) {
                log.note("is file upload: " + isFileUpload);
            }
            final boolean isCheckBox = isCheckBox(oValueList);
            if (log.isEnabled()) {
                log.note("is check box: " + isCheckBox);
            }
            final boolean isSlider = isSlider();
            if (log.isEnabled()) {
                log.note("is slider: " + isSlider);
            }

            applyAlias(oType_Gui5_Edit_Field);
            // The mandatory flag is the same value as canEdit, so any field counted as editable is
            // also marked mandatory.
            setMandatory(isEditable, oType_Gui5_Edit_Field);

            applyGpsTypeIfPresent(oType_Gui5_Edit_Field);
            // A field becomes a select only when it is neither slider nor check box and has list
            // values or a hierarchy position.
            boolean isChangeable = !isSlider && !isCheckBox && (hasValue(oValueList) || hasHierarchyLevel());
            if (log.isEnabled()) {
                log.note("is changeable: " + getContext().getEditable());
            }

            // set these in all cases
            applyReadonly(oType_Gui5_Edit_Field);
            applyGroup(oType_Gui5_Edit_Field);

            // Only the editable path assigns a control type; a read-only field just gets the
            // multiline flag.
            if (getContext().getEditable()) {
                sDefault = configureEditable(isMultiedit, multiEditMsg, sDefault, isFileUpload, isCheckBox, isSlider, oValueList, isChangeable, oType_Gui5_Edit_Field);
            } else {
                final boolean isMultiLine = isMultiline(isCheckBox, isSlider, isChangeable);
                if (log.isEnabled()) {
                    log.note("is multiline: " + isMultiLine);
                }
                oType_Gui5_Edit_Field.setIs_Multiline(isMultiLine);
            }
            // Set after configuration because the date, decimal and select branches can replace
            // the formatted default.
            setDefaultValue(sDefault, oType_Gui5_Edit_Field);
            applyFieldId(oType_Gui5_Edit_Field);
        } catch (final Exception e) {
            if (log.isEnabled()) {
                log.note(e.toString());
            }
            final UncheckedException oUncheckedException = ThrowableUtil.create("Fail to display the edit field " + fieldDef + " from the layer " + layer.toString(), e, CLIENT_ERROR_CODE.MISSING_FIELD, fieldDef.getAlias());
            if (!isEditable) {
                oUncheckedException.log();
                oType_Gui5_Edit_Field = null;
            } else {
                throw oUncheckedException;
            }
        } finally {
            if (log.isEnabled()) {
                log.note("Done!");
                log.close();
            }
        }
        return oType_Gui5_Edit_Field;
    }

    private boolean hasHierarchyLevel() {
        // A negative index means the field is outside any hierarchy; index 0 counts as a level.
        return fieldDef.getHierarchyIndex() >= 0;
    }

    private void applyGpsTypeIfPresent(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        // The GPS type is set only when the layer maps this field to a GPS attribute.
        layer.findGpsAttribute(fieldDef).ifPresent(p -> applyGpsType(p, oType_Gui5_Edit_Field));
    }

    /**
     * A void value gives "", any non-Date gives String.valueOf (42 becomes "42"), and a Date gives
     * the display format unless multi-edit, where it stays "".
     */
    private static String formatValue(final Object value, final boolean isMultiedit) {
        String res = "";
        if (!Objects.isVoid(value)) {
            if (!(value instanceof Date)) {
                res = String.valueOf(value);
            } else if (!isMultiedit) {
                res = DateFormatter.getDisplayFormat().format((Date) value);
            }
        }
        return res;
    }

    private static boolean hasValue(final ValueList res) {
        // A null list counts as empty.
        return res != null && !res.isEmpty2();
    }

    /**
     * Editing needs an editable context; within it, a field counts as editable when its definition
     * is editable or it is hidden.
     */
    private boolean canEdit() {
        return getContext().getEditable()
                && (fieldDef.isEditableField() || !fieldDef.isVisible());
    }

    /**
     * The branches are checked in order and the first match wins, so a DATE field with list values
     * becomes a select, not a date control.
     */
    private String configureEditable(final boolean isMultiedit, final String multiEdit,
                                     String sDefault, final boolean isFileUpload,
                                     final boolean isCheckBox, final boolean isSlider, final ValueList oValueList,
                                     final boolean isChangeable, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (log.isEnabled()) {
            log.note("Configuring as editable field...");
        }
        if (isFileUpload) {
            configureFileUpload(oType_Gui5_Edit_Field);
        } else if (isCheckBox) {
            configureCheckBox(oType_Gui5_Edit_Field);
        } else if (isChangeable) {
            sDefault = configureSelect(isMultiedit, multiEdit, sDefault, oValueList, oType_Gui5_Edit_Field);
        } else if (fieldDef.getGenericType() == EGenericType.DATE) {
            sDefault = configureDate(isMultiedit, sDefault, oType_Gui5_Edit_Field);
        } else {
            sDefault = configureTextOrSlider(isMultiedit, sDefault, isSlider, oType_Gui5_Edit_Field);
        }
        return sDefault;
    }

    /**
     * Sets slider or text box, then a validation expression by generic type; the returned default
     * differs from the input only for floating numbers.
     */
    private String configureTextOrSlider(final boolean isMultiEdit, String sDefault, final boolean isSlider, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (isSlider) {
            if (log.isEnabled()) {
                log.note("Configuring as slider...");
            }
            setControlType(Enum_Gui5_Edit_Control_Type.SLIDER, oType_Gui5_Edit_Field);
        } else {
            if (log.isEnabled()) {
                log.note("Configuring as text box...");
            }
            setControlType(Enum_Gui5_Edit_Control_Type.TEXTBOX, oType_Gui5_Edit_Field);
        }
        String expression = "";
        switch (fieldDef.getGenericType()) {
            case NUMBER_FIXED:
                // Length 5 gives "^\d{0,5}$", which accepts zero to five digits including an empty
                // string; length 0 or less gives "^\d+$", which needs at least one digit.
                if (fieldDef.getLength() > 0) {
                    expression = "^\\d{0," + fieldDef.getLength() + "}$";
                } else {
                    expression = "^\\d+$";
                }
                break;
            case NUMBER_FLOATING:
                if (!isMultiEdit) {
                    // Normalization is skipped in multi-edit so the message text is not treated as
                    // a number.
                    sDefault = NumberParser.normalizeDecimal(sDefault);
                }
                // Optional leading minus, digits, then an optional dot or comma and more digits:
                // "-3,5" and "12." match, ".5" does not.
                expression = "^[-]?\\d+[.,]?\\d*$";
                break;
            case STRING:
                // For strings the field description is used as the regular expression when it is
                // set.
                if (fieldDef.getDescription() != null) {
                    expression = fieldDef.getDescription();
                }
                final boolean isMultiLine = fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.MULTILINE___TEXT___INPUT;
                if (log.isEnabled()) {
                    log.note("is multiline: " + isMultiLine);
                }
                oType_Gui5_Edit_Field.setIs_Multiline(isMultiLine);
                break;
            default:
                break;
        }
        // A slider always takes the description as its expression, replacing the pattern built
        // above even for number types.
        if (isSlider) {
            oType_Gui5_Edit_Field.setExpression_Value(fieldDef.getDescription());
        } else {
            oType_Gui5_Edit_Field.setExpression_Value(expression);
        }
        // Only string fields get a maximum length on the bean.
        if (fieldDef.getGenericType() == EGenericType.STRING) {
            oType_Gui5_Edit_Field.setLength_Value(fieldDef.getLength());
        }
        return sDefault;
    }

    private static void setControlType(final Enum_Gui5_Edit_Control_Type controlType, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setType(controlType);
    }

    private boolean isSlider() {
        final boolean isSlider;
        // Only number and string types can be sliders, and only when their selection type is
        // SLIDER.
        switch (fieldDef.getGenericType()) {
            case NUMBER_FIXED:
            case NUMBER_FLOATING:
            case STRING:
                isSlider = fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.SLIDER;
                break;
            default:
                isSlider = false;
        }
        return isSlider;
    }

    /**
     * For a number or string with selection type CHECKBOX, compatibility is tested first against
     * the coded list built from the data source, then against the possible values. When neither
     * fits, the config's selection type is rewritten: TEXT___INPUT when both lists are empty,
     * otherwise VALUE___LIST.
     */
    private boolean isCheckBox(final ValueList oValueList) {
        boolean isCheckBox = false;
        switch (fieldDef.getGenericType()) {
            case NUMBER_FIXED:
            case NUMBER_FLOATING:
            case STRING:
                if (fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.CHECKBOX) {
                    final ValueList valueList = fieldDef.buildFilter(dataSource);
                    if (CheckboxFieldChecks.isCheckboxCodeCompatible(valueList, fieldDef, log)) {
                        isCheckBox = true;
                    } else if (CheckboxFieldChecks.isCheckboxValueCompatible(oValueList, fieldDef)) {
                        isCheckBox = true;
                    } else if (CheckboxFieldChecks.isEmptyResult(valueList) && CheckboxFieldChecks.isEmptyResult(oValueList)) {
                        fieldDef.getConfig().setSelfieldtype(Editfield_Type_List.TEXT___INPUT);
                    } else {
                        fieldDef.getConfig().setSelfieldtype(Editfield_Type_List.VALUE___LIST);
                    }
                }
                break;
            default:
                break;
        }
        return isCheckBox;
    }

    private static void setDefaultValue(final String value, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setDefault_Value(value);
    }

    /**
     * Used only on the read-only path; it needs a string field of type MULTILINE___TEXT___INPUT
     * that is neither slider, check box nor select.
     */
    private boolean isMultiline(final boolean isCheckBox, final boolean isSlider, final boolean isChangeable) {
        return fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.MULTILINE___TEXT___INPUT && !isSlider && !isCheckBox && !isChangeable
                && fieldDef.getGenericType() == EGenericType.STRING;
    }

    /**
     * The expression is the display date pattern. Outside multi-edit, a Date default is formatted
     * directly and a string default is parsed with the parse pattern, then reformatted for
     * display.
     */
    private String configureDate(final boolean isMultiedit, String sDefault, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (log.isEnabled()) {
            log.note("Configuring as date field...");
        }
        // Copy of the incoming default, restored when the value is empty, "<NULL>" or fails to
        // parse.
        final String bckDefaultValue = new String(sDefault);
        setControlType(Enum_Gui5_Edit_Control_Type.DATE, oType_Gui5_Edit_Field);
        oType_Gui5_Edit_Field.setExpression_Value(DateFormatter.getDisplayFormat().getPattern());
        if (!isMultiedit) {
            if (defaultValue != null && !"".equals(defaultValue) && !"<NULL>".equals(defaultValue)) {
                try {
                    final SimpleDateFormat oSimpleDateFormat;
                    final Date oDate;
                    if (defaultValue instanceof Date) {
                        oDate = (Date) defaultValue;
                    } else {
                        oSimpleDateFormat = new SimpleDateFormat(DateFormatter.getParseFormat().getPattern());
                        oDate = oSimpleDateFormat.parse(bckDefaultValue);
                    }
                    sDefault = DateFormatter.getDisplayFormat().format(oDate);
                } catch (final Exception e) {
                    // A bad date is logged with the ignore-default code and not rethrown, so
                    // rendering continues with the unparsed text.
                    new UncheckedException("Can not set the value " + sDefault + " to the search date field " + fieldDef.toString(), e, LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE).log();
                    sDefault = bckDefaultValue;
                }
            } else {
                sDefault = bckDefaultValue;
            }
        }
        return sDefault;
    }

    /**
     * Fills a select with options and hierarchy links. The default becomes the matched list value,
     * or stays as given when the field has no list and no hierarchy.
     */
    private String configureSelect(final boolean isMultiedit, final String multiEdit, String sDefault,
                                   final ValueList oValueList, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (log.isEnabled()) {
            log.note("Configuring as select (list box)...");
        }
        final String bck = new String(sDefault);
        setControlType(Enum_Gui5_Edit_Control_Type.SELECT, oType_Gui5_Edit_Field);
        final ValueLookupResult codedValues;
        // Without list values or hierarchy, choices come from the field definition itself and the
        // control is forced read-only, overriding applyReadonly.
        if (!hasValue(oValueList) && !hasHierarchyLevel()) {
            codedValues = new ValueLookupResult(fieldDef, bck);
            oType_Gui5_Edit_Field.setIs_Readonly(true);
        } else {
            if (isMultiedit) {
                // In multi-edit the message is used as the current value so it can be shown as the
                // selection.
                codedValues = new ValueLookupResult(multiEdit, oValueList, multiEdit);
            } else {
                codedValues = new ValueLookupResult(bck, oValueList, multiEdit);
            }
            // The default becomes the list value that matches the current value, or null when
            // none matches.
            sDefault = codedValues.getSelectedValue().orElse(null);
        }
        // Each option array holds the value at index 0 and the label at index 1.
        for (final String[] oOption : ComboOptions.buildOptions(codedValues)) {
            final Type_Gui5_Choice oType_Gui5_Choice = new Type_Gui5_Choice();
            oType_Gui5_Choice.setValue(oOption[0]);
            oType_Gui5_Choice.setLabel(oOption[1]);
            oType_Gui5_Edit_Field.getValues().add(oType_Gui5_Choice);
        }
        // in any case
        List<EditInputField<T>> children = layer.getHierarchyChildren(fieldDef, HierarchyType.ANCESTORS);
        if (!Objects.isVoid(children)) {
            for (EditInputField child : children) {
                oType_Gui5_Edit_Field.getHierarchy_Parents().add(child.getIdentifier());
            }
        }

        // in any case
        children = layer.getHierarchyChildren(fieldDef, HierarchyType.SIBLINGS);
        if (!Objects.isVoid(children)) {
            for (EditInputField child : children) {
                oType_Gui5_Edit_Field.getHierarchy_Siblings().add(child.getIdentifier());
            }
        }
        // in any case
        children = layer.getHierarchyChildren(fieldDef, HierarchyType.DESCENDANTS);
        if (!Objects.isVoid(children)) {
            for (EditInputField child : children) {
                oType_Gui5_Edit_Field.getHierarchy_Childrens().add(child.getIdentifier());
            }
        }

        // Set even when the index is negative, so fields outside a hierarchy send that negative
        // level.
        oType_Gui5_Edit_Field.setHierarchy_Level(fieldDef.getHierarchyIndex());

        return sDefault;
    }

    /**
     * Sets a boolean control and picks the values written for checked and unchecked states.
     */
    private void configureCheckBox(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (log.isEnabled()) {
            log.note("Configuring as check box...");
        }
        setControlType(Enum_Gui5_Edit_Control_Type.BOOLEAN, oType_Gui5_Edit_Field);

        final ValueList valueList = fieldDef.buildFilter(dataSource);
        // Unless the coded list has exactly two entries, the check box falls back to "1" for
        // checked and "0" for unchecked.
        if (CheckboxFieldChecks.isEmptyResult(valueList) || valueList.size2() != 2) {
            if (log.isEnabled()) {
                log.note("Configuring as check box with values 0 and 1...");
            }
            oType_Gui5_Edit_Field.setSyn_Editvalue_Checked("1");
            oType_Gui5_Edit_Field.setSyn_Editvalue_Unchecked("0");
        } else {
            if (log.isEnabled()) {
                log.note("Configuring as check box with coded values...");
            }
            //code behaves like a boolean
            valueList.reset();
            do {
                final String value = String.valueOf(valueList.getCurrent().getValue(fieldDef));
                // The value whose domain code parses to 1 is the checked value, and any other is
                // unchecked; a non-integer code throws NumberFormatException into render's catch.
                if (Integer.parseInt(fieldDef.getDomain().getCode(value)) == 1) {
                    oType_Gui5_Edit_Field.setSyn_Editvalue_Checked(value);
                } else {
                    oType_Gui5_Edit_Field.setSyn_Editvalue_Unchecked(value);
                }
            } while (valueList.next2());
        }
    }

    /**
     * FILE___NAME maps to FILENAME and FILE___UPLOAD to FILEUPLOAD; every other type, such as
     * FILE___PATH, keeps FILEPATH.
     */
    private void configureFileUpload(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        if (log.isEnabled()) {
            log.note("Configuring as file upload control...");
        }
        Enum_Gui5_Edit_Control_Type controlType = Enum_Gui5_Edit_Control_Type.FILEPATH;
        if (fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___NAME) {
            controlType = Enum_Gui5_Edit_Control_Type.FILENAME;
        } else if (fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD) {
            controlType = Enum_Gui5_Edit_Control_Type.FILEUPLOAD;
        }
        setControlType(controlType, oType_Gui5_Edit_Field);
    }

    /**
     * Every editability check in this class goes through this overridable accessor rather than the
     * field.
     */
    protected FieldVisibility getContext() {
        return context;
    }

    protected void applyReadonly(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setIs_Readonly(!getContext().getEditable());
    }

    private void applyGroup(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        // The group id is the field definition's lookup value.
        oType_Gui5_Edit_Field.setId_Group(fieldDef.getLookup());
    }

    private void applyGpsType(final GpsAttribute gpsType, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setSyn_Gps_Attribute_Type(gpsType.name());
    }

    private static void setMandatory(final boolean isMandatory, final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setIs_Mandatory(isMandatory);
    }

    private void applyAlias(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setAlias(fieldDef.getAlias());
    }

    private void setType(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        // The type value is the lower-cased generic type name, so NUMBER_FIXED gives
        // "number_fixed".
        oType_Gui5_Edit_Field.setType_Value(fieldDef.getGenericType().name().toLowerCase());
    }

    private void applyFieldId(final Type_Gui5_Edit_Field oType_Gui5_Edit_Field) {
        oType_Gui5_Edit_Field.setId_Field(fieldDef.getIdentifier());
    }

    private boolean isFileUpload() {
        // True for any of the three file selection types, and only when the context is editable.
        return (fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___NAME || fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___PATH || fieldDef.getConfig().getSelfieldtype() == Editfield_Type_List.FILE___UPLOAD)
                && getContext().getEditable();
    }
}
