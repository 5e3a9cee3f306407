/*
 * Merges this module's two binding mappers into one, so a binding lookup goes through both of the
 * mappers that the constructor adds.
 */
package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates: it joins this module's two mappers (and, through
 * their collectDependencies, the ones they name).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.britevan.voicelive.VoiceLiveDataBinderMapper());
        addMapper(new com.britevan.shortvideo.DataBinderMapperImpl());
    }
}
