/*
 * Collects one mapper per listed module, so a layout from any of them resolves through this single
 * mapper; all five are added once, when the constructor runs.
 */
package androidx.databinding;

/** The app's data-binding mapper: the modules whose layouts are bound. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elranix.lib_base.DataBinderMapperImpl());
        addMapper(new com.elranix.module_car.DataBinderMapperImpl());
        addMapper(new com.elranix.module_login.DataBinderMapperImpl());
        addMapper(new com.elranix.module_user.DataBinderMapperImpl());
        addMapper(new com.zenbevia.module_park.DataBinderMapperImpl());
    }
}
