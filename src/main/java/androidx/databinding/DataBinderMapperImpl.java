package androidx.databinding;

/**
 * The merged mapper that a normal build generates for the app: DataBindingUtil creates it and it
 * hands on to the app's own mapper (which adds the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.frank.dog.DataBinderMapperImpl());
  }
}
