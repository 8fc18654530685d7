package androidx.databinding;

/**
 * Written by the data binding compiler in a real build: DataBindingUtil creates this class by
 * name. It joins the app's mapper (com.belvolio.AppDataBinderMapper), which brings in the mappers
 * of the modules it depends on. The app's mapper is loaded by name (MergedDataBinderMapper's own
 * by-name loading looks for "<name>.DataBinderMapperImpl", which is not the app mapper's name).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.belvolio.AppDataBinderMapper")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // the app's mapper is not in this build: no app layout is bound
        }
    }
}
