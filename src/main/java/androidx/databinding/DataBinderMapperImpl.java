package androidx.databinding;

/**
 * The app's merged mapper: this module's mapper and, through its dependencies, the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.talsarix.mediaprojection.DataBinderMapperImpl());
    }
}
