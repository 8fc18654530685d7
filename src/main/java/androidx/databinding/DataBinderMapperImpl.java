package androidx.databinding;

/**
 * Written by the data binding compiler in a real build: DataBindingUtil creates this class by
 * name. It joins the app's mapper (com.belvolio.AppDataBinderMapper), which brings in the mappers
 * of the modules it depends on. (MergedDataBinderMapper's addMapper(String) takes a feature's
 * package and loads "<package>.DataBinderMapperImpl", so the app's mapper is added as an object.)
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvolio.AppDataBinderMapper());
    }
}
