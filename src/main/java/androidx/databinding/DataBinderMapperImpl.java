package androidx.databinding;

/**
 * Created by DataBindingUtil: hands each of the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.jalrezo.users.DataBinderMapperImpl());
    }
}
