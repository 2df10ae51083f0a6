// Stands in for the class the data-binding compiler writes into every app that uses data binding:
// DataBindingUtil looks it up by this name and it joins the app's own DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanbetec.albums.photomanager.DataBinderMapperImpl());
    }
}
