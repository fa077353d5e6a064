/*
 * Only the constructor acts, adding a single mapper before any lookup can reach this instance.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands every lookup to the app's mapper,
 * which adds the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brisalor.robot.DataBinderMapperImpl());
  }
}
