/*
 * Static helpers that navigate the input-field part of the project configuration. A field's parent
 * is either its field list or a group whose parent is that list, and the list's parent is the edit
 * layer. getFieldList hides this one-or-two-hop difference, and getEditLayer and getSortOrderOf
 * build on it. The lookup search starts from a field, climbs to its edit layer, checks that
 * layer's own lookup list, and then checks the query of the layer that refers to the same layer-id
 * mapping. createDefaultInputField fakes the parent chain so that a field with no configured list
 * can still reach its edit layer.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELDLIST_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.INPUTFIELD_GROUP_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.impl.lookup.LookupDefs;
import com.tormerel.functions.impl.lookup.definition.resolver.LookupContext;
import com.tormerel.functions.impl.lookup.definition.resolver.LookupValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class InputFieldConfigs {

  private InputFieldConfigs() {
  }

  /**
   * Duplicates are dropped by equals because groups pass through a HashSet, so the result does not
   * keep configuration order; a null list gives a new empty list.
   */
  public static List<INPUTFIELD_GROUP_Config> getInputFieldGroups(final INPUTFIELDLIST_Config fieldListConfig) {
    if (fieldListConfig == null) {
      return new ArrayList<>();
    }
    final Set<INPUTFIELD_GROUP_Config> set = new HashSet<>();
    for (final ConditionConfig j : fieldListConfig.getINPUTFIELDSAndINPUTFIELD_GROUPS()) {
      if (j instanceof INPUTFIELD_GROUP_Config) {
        set.add((INPUTFIELD_GROUP_Config) j);
      }
    }
    return new ArrayList<>(set);
  }

  /**
   * Flattens groups one level deep and keeps configuration order, for example [A, group(B, C), D]
   * becomes [A, B, C, D]; an entry that is neither a group nor an INPUTFIELD_Config causes a
   * ClassCastException at the cast.
   */
  public static List<INPUTFIELD_Config> getAllInputFields(final INPUTFIELDLIST_Config fieldListConfig) {
    if (fieldListConfig == null) {
      return new ArrayList<>();
    }
    final List<INPUTFIELD_Config> list = new ArrayList<>();
    for (final ConditionConfig field : fieldListConfig.getINPUTFIELDSAndINPUTFIELD_GROUPS()) {
      if (field instanceof INPUTFIELD_GROUP_Config) {
        for (final INPUTFIELD_Config fld : ((INPUTFIELD_GROUP_Config) field).getINPUTFIELDS()) {
          list.add(fld);
        }
      } else {
        list.add((INPUTFIELD_Config) field);
      }
    }
    return list;
  }

  /**
   * Null means the field sits directly in a list, or has no parent at all.
   */
  public static INPUTFIELD_GROUP_Config getGroupOf(final INPUTFIELD_Config inputField) {
    if (inputField.getParent() instanceof INPUTFIELD_GROUP_Config) {
      return (INPUTFIELD_GROUP_Config) inputField.getParent();
    } else {
      return null;
    }
  }

  /**
   * Precondition: the parent is either the list itself or a group whose parent is the list; a null
   * parent throws NullPointerException and any other parent type throws ClassCastException.
   */
  private static INPUTFIELDLIST_Config getFieldList(final INPUTFIELD_Config fld) {
    if (fld.getParent() instanceof INPUTFIELDLIST_Config) {
      return (INPUTFIELDLIST_Config) fld.getParent();
    } else {
      return (INPUTFIELDLIST_Config) fld.getParent().getParent();
    }
  }

  /**
   * The resulting field has the chain field, synthetic list, editlayer, so getEditLayer returns
   * the given editlayer after its usual two hops.
   */
  public static INPUTFIELD_Config createDefaultInputField(final EDITLAYER_Config editlayer) {
    return new DefaultInputField(editlayer);
  }

  private static class DefaultInputField extends INPUTFIELD_Config {

    /**
     * The synthetic list is created once per default field and is the only thing getParent ever
     * returns.
     */
    private final INPUTFIELDLIST_Config list;

    public DefaultInputField(final EDITLAYER_Config editlayer) {
      this.list = new DefaultInputFieldList(editlayer);
    }

    @Override
    public ConfigParameter getParent() {
      return this.list;
    }
  }

  private static class DefaultInputFieldList extends INPUTFIELDLIST_Config {

    private final EDITLAYER_Config layer;

    public DefaultInputFieldList(final EDITLAYER_Config editlayer) {
      this.layer = editlayer;
    }

    @Override
    public ConfigParameter getParent() {
      return this.layer;
    }

  }

  /**
   * The cast requires the list's parent to be an edit layer; a null list parent passes the cast
   * and comes back as null, which findLookupDef checks.
   */
  static EDITLAYER_Config getEditLayer(final INPUTFIELD_Config fld) {
    return (EDITLAYER_Config) getFieldList(fld).getParent();
  }

  /**
   * An absent field falls back to ASCENDING; a present field uses the sort order of its enclosing
   * list.
   */
  static Sortorder_List getSortOrderOf(final Optional<INPUTFIELD_Config> opt) {
    if (opt.isPresent()) {
      return getFieldList(opt.get()).getSortorder();
    } else {
      return Sortorder_List.ASCENDING;
    }
  }

  /**
   * A missing lookup definition is passed to LookupValidator.createFor as null, and an empty
   * result from createFor is returned as null rather than as an Optional.
   */
  static LookupContext findLookupResolver(final INPUTFIELD_Config config) {
    return LookupValidator.createFor(findLookupDef(config).orElseGet(() -> null)).orElseGet(() -> null);
  }

  /**
   * Find the closest {@link LOOKUP_DEF_Config} for the given {@link INPUTFIELD_Config}.
   * If the {@link LOOKUP_DEF_Config} has been referenced in one of the {@link QUERY_Config} with the same <code>layer_id</code> than the tool and the
   * {@link LOOKUP_DEF_Config} will be located is this one and only {@link QUERY_Config}, otherwise an empty {@link Optional} will be returned.
   */
  private static Optional<LOOKUP_DEF_Config> findLookupDef(final INPUTFIELD_Config inputField) {
    // The guard is needed because getEditLayer would throw NullPointerException on a field without
    // a parent.
    if (inputField == null || inputField.getParent() == null) {
      return Optional.empty();
    }

    final EDITLAYER_Config editLayerConfig = getEditLayer(inputField);
    if (editLayerConfig == null) {
      return Optional.empty();
    }

    return findLookupInLayer(editLayerConfig, inputField);
  }

  private static Optional<LOOKUP_DEF_Config> findLookupInLayer(final EDITLAYER_Config editLayerConfig, final INPUTFIELD_Config inputField) {
    // The same field name is used as the key in both places that are searched, so a lookup
    // declared on the edit layer overrides one with that name on the query.
    final String fieldName = inputField.getInputfield();

    // search in the edit layer
    final Optional<LOOKUP_DEF_Config> declaredLookupDef = LookupDefs.findLookupDef(editLayerConfig.getLOOKUP_LIST(), fieldName);
    if (declaredLookupDef.isPresent()) {
      return declaredLookupDef;
    }

    // ... or in the one and only query
    final LAYERID_MAPPING_Config layerIdMapping = (LAYERID_MAPPING_Config) editLayerConfig.getRef_Layerid_Mapping();
    if (layerIdMapping != null) {
      return findLookupInReferers(fieldName, layerIdMapping);
    }

    return Optional.empty();
  }

  private static Optional<LOOKUP_DEF_Config> findLookupInReferers(final String lookupInputField, final LAYERID_MAPPING_Config layeridMapping) {
    // 'uses' relation of the editlayer itself is only 0..1, the 0..n is from the other side of the relation,
    // so this is why we need to fetch all the query referrers which should be 0..n in theory, but indeed only 0..1 in practice
    final List<?> operatingLayerReferers = layeridMapping.getReferers(LAYER_Config.class);
    // The assert only runs when assertions are enabled; otherwise, if there are several referring
    // layers, only the first one in the returned list is searched.
    if (!operatingLayerReferers.isEmpty()) {
      assert operatingLayerReferers.size() == 1 : "Layers referencing the same " + layeridMapping.toString();
      // optionally return the lookup from the operating layer
      final QUERY_Config query = ((LAYER_Config) operatingLayerReferers.get(0)).getQUERY();
      // A referring layer without a query ends the search with an empty result.
      if (query != null) {
        return LookupDefs.findLookupDef(query.getLOOKUP_LIST(), lookupInputField);
      }
    }
    return Optional.empty();
  }

}
