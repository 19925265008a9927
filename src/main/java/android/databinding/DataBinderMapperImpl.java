package android.databinding;

/**
 * What the data binding compiler generates as the app-wide mapper that DataBindingUtil creates in
 * its static initializer. It merges the app module's mapper, which in turn brings the base
 * adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new xd.sce.promotion.DataBinderMapperImpl());
  }
}
