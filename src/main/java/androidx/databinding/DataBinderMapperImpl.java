/*
 * Registers the app module's mapper, so lookups for the app's layouts go through the merged
 * mapper's delegation.
 */
package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} creates by name: it merges the app module's mapper, as the
 * data binding compiler would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorberia.thrive.DataBinderMapperImpl());
  }
}
