package androidx.databinding;

/**
 * The app-level mapper that the data-binding compiler generates. DataBindingUtil creates it by this
 * name and asks it for every binding; it hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tortavex.connect.DataBinderMapperImpl());
  }
}
