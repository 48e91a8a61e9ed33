package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, as the data-binding compiler would generate it. It
 * hands layouts to the app's own mapper, which pulls in the base adapters' mapper itself
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding, such as DataBindingUtil, construct
     * it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.example.electionapplication.DataBinderMapperImpl());
    }
}
