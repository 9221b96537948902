/*
 * Routes data binding's mapper lookups through MergedDataBinderMapper to the app's own mapper,
 * which the constructor registers.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; a binding compiler would generate it. It
 * hands on to the app's own mapper, which lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calveria.vpn.DataBinderMapperImpl());
    }
}
