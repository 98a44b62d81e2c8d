package androidx.databinding;

/**
 * The build's merged mapper, which DataBindingUtil instantiates by this name. It consults the
 * app's own mapper, which in turn lists the library's base adapters mapper as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talnotia.DataBinderMapperImpl());
  }
}
