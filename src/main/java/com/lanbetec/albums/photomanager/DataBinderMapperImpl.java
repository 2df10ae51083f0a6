package com.lanbetec.albums.photomanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetec.albums.photomanager.databinding.ActivityLockPasswordBindingImpl;
import com.lanbetec.albums.photomanager.databinding.ActivitySecurityQuestionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOCKPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYSECURITYQUESTION = 2;

  /**
   * Maps R.layout ids to the local constants. An unlisted layout reads as 0, which getDataBinder
   * treats as unknown and answers with null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_password, LAYOUT_ACTIVITYLOCKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_question, LAYOUT_ACTIVITYSECURITYQUESTION);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper so its layouts resolve as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs the exact tag string below. A missing tag or any other tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCKPASSWORD: {
          if ("layout/activity_lock_password_0".equals(tag)) {
            return new ActivityLockPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYQUESTION: {
          if ("layout/activity_security_question_0".equals(tag)) {
            return new ActivitySecurityQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_question is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    static {
      SparseArray<String> sKeys = new SparseArray<String>(1);
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    static {
      HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
      // The keys are the same tag strings getDataBinder accepts.
      sKeys.put("layout/activity_lock_password_0", R.layout.activity_lock_password);
      sKeys.put("layout/activity_security_question_0", R.layout.activity_security_question);
    }
  }
}
