package androidx.databinding;

/**
 * Written by the data binding compiler in a real build: DataBindingUtil creates this class by
 * name. It joins the app's mapper (com.belvolio.AppDataBinderMapper), which brings in the mappers
 * of the modules it depends on. The app's mapper is named, not referenced: MergedDataBinderMapper
 * loads a named mapper the first time a layout is not found among the ones it has.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.belvolio.AppDataBinderMapper");
    }
}
