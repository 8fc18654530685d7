package androidx.databinding;

/**
 * Written by the data binding compiler in a real build: DataBindingUtil creates this class by
 * name. It joins the app's mapper (com.belvolio.AppDataBinderMapper), which brings in the mappers
 * of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvolio.AppDataBinderMapper());
    }
}
