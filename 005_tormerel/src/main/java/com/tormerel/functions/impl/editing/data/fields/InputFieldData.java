package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.data.AbstractFieldData;
import com.tormerel.functions.impl.lookup.LookupDefs;
import com.tormerel.functions.impl.lookup.definition.resolver.LookupValidator;

import java.util.List;
import java.util.Optional;

/**
 * Field data backed by an input field config; the lookup validator is resolved once at
 * construction from the closest lookup definition, or null when none is found.
 */
public class InputFieldData extends AbstractFieldData<INPUTFIELD_Config> {

  public InputFieldData(final INPUTFIELD_Config config) {
    // Both Optionals collapse to null, so a field without a lookup definition gets a null
    // validator rather than failing.
    super(config, LookupValidator.createFor(findLookupDef(config).orElse(null)).orElse(null));
  }

  @Override
  public String getInputfieldName() {
    return this.getOptionalConfig().map(INPUTFIELD_Config::getInputfield).orElse(null);
  }

  @Override
  protected Sortalgorithm_List getSortAlgorithm() {
    // Without a config the sort falls back to the field type.
    return getOptionalConfig().map(INPUTFIELD_Config::getSortmode).orElse(Sortalgorithm_List.FIELDTYPE);
  }

  @Override
  protected Sortorder_List getSortOrder() {
    // The sort order comes from the enclosing input field list, not the field itself; see
    // InputFieldConfigs.getSortOrderOf.
    return InputFieldConfigs.getSortOrderOf(getOptionalConfig());
  }

  @Override
  public RESOURCE_BUNDLE getAlias() {
    return getOptionalConfig().map(INPUTFIELD_Config::getInputfieldalias).orElse(null);
  }

  /**
   * Find the closest {@link LOOKUP_DEF_Config} for the given {@link INPUTFIELD_Config}.
   * If the {@link LOOKUP_DEF_Config} has been referenced in one of the {@link QUERY_Config} with the same <code>layer_id</code> than the tool and the
   * {@link LOOKUP_DEF_Config} will be located is this one and only {@link QUERY_Config}, otherwise an empty {@link Optional} will be returned.
   */
  private static Optional<LOOKUP_DEF_Config> findLookupDef(final INPUTFIELD_Config inputField) {
    // A field without a parent cannot reach its edit layer, so no lookup can be found.
    if (inputField == null || inputField.getParent() == null) {
      return Optional.empty();
    }

    final EDITLAYER_Config editLayerConfig = InputFieldConfigs.getEditLayer(inputField);
    if (editLayerConfig == null) {
      return Optional.empty();
    }

    final String fieldName = inputField.getInputfield();

    // search in the edit layer
    final Optional<LOOKUP_DEF_Config> declaredLookupDef = LookupDefs.findLookupDef(editLayerConfig.getLOOKUP_LIST(), fieldName);
    // A lookup declared on the edit layer wins over one declared on the referenced query.
    if (declaredLookupDef.isPresent()) {
      return declaredLookupDef;
    }

    // ... or in the one and only query
    final LAYERID_MAPPING_Config layerIdMapping = (LAYERID_MAPPING_Config) editLayerConfig.getRef_Layerid_Mapping();
    if (layerIdMapping != null) {
      return findLookupInLayers(fieldName, layerIdMapping);
    }

    return Optional.empty();
  }

  /**
   * Looks in the query of the single layer referring to the mapping; an empty referer list or a
   * layer without query yields empty.
   */
  private static Optional<LOOKUP_DEF_Config> findLookupInLayers(final String lookupInputField, final LAYERID_MAPPING_Config layeridMapping) {
    // 'uses' relation of the editlayer itself is only 0..1, the 0..n is from the other side of the relation,
    // so this is why we need to fetch all the query referrers which should be 0..n in theory, but indeed only 0..1 in practice
    final List<?> operatingLayerReferers = layeridMapping.getReferers(LAYER_Config.class);
    if (!operatingLayerReferers.isEmpty()) {
      // Only checked when assertions are enabled; otherwise the first referer is used silently.
      assert operatingLayerReferers.size() == 1 : "Layers referencing the same " + layeridMapping.toString();
      // optionally return the lookup from the operating layer
      final QUERY_Config query = ((LAYER_Config) operatingLayerReferers.get(0)).getQUERY();
      if (query != null) {
        return LookupDefs.findLookupDef(query.getLOOKUP_LIST(), lookupInputField);
      }
    }
    return Optional.empty();
  }
}
