/*
 * Maps this app's five data-bound layouts to their generated binding classes. getDataBinder turns
 * an R.layout id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the expected layout/<name>_0 string, and builds the matching binding. getLayoutId runs
 * the reverse lookup from tag to layout id through InnerLayoutIdLookup, so the tag strings in both
 * places must stay identical. collectDependencies names the base-adapters mapper as the one other
 * mapper.
 */
package com.lanbetec.albums.photomanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanbetec.albums.photomanager.databinding.ActivityLockPasswordBindingImpl;
import com.lanbetec.albums.photomanager.databinding.ActivitySecurityQuestionBindingImpl;
import com.lanbetec.albums.photomanager.databinding.DialogAlbumNameInputBindingImpl;
import com.lanbetec.albums.photomanager.databinding.DialogSelectEncryptedFolderBindingImpl;
import com.lanbetec.albums.photomanager.databinding.EncryptedAlbumsListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, which
   * getDataBinder treats as not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYLOCKPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYSECURITYQUESTION = 2;

  private static final int LAYOUT_DIALOGALBUMNAMEINPUT = 3;

  private static final int LAYOUT_DIALOGSELECTENCRYPTEDFOLDER = 4;

  private static final int LAYOUT_ENCRYPTEDALBUMSLISTITEM = 5;

  /**
   * Capacity 5 matches the five entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_password, LAYOUT_ACTIVITYLOCKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_question, LAYOUT_ACTIVITYSECURITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_album_name_input, LAYOUT_DIALOGALBUMNAMEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_encrypted_folder, LAYOUT_DIALOGSELECTENCRYPTEDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.encrypted_albums_list_item, LAYOUT_ENCRYPTEDALBUMSLISTITEM);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.dialog_album_name_input gives 3, so the tag must be
    // layout/dialog_album_name_input_0; an unmapped layout gives 0 and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCKPASSWORD: {
          if ("layout/activity_lock_password_0".equals(tag)) {
            return new ActivityLockPasswordBindingImpl(bindingComponent, view);
          }
          // A tag that differs in any way, such as another suffix than _0, throws instead of
          // returning null.
          throw new IllegalArgumentException("The tag for activity_lock_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYQUESTION: {
          if ("layout/activity_security_question_0".equals(tag)) {
            return new ActivitySecurityQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALBUMNAMEINPUT: {
          if ("layout/dialog_album_name_input_0".equals(tag)) {
            return new DialogAlbumNameInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_album_name_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTENCRYPTEDFOLDER: {
          if ("layout/dialog_select_encrypted_folder_0".equals(tag)) {
            return new DialogSelectEncryptedFolderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_encrypted_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ENCRYPTEDALBUMSLISTITEM: {
          if ("layout/encrypted_albums_list_item_0".equals(tag)) {
            return new EncryptedAlbumsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for encrypted_albums_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout here has a merge root, so none binds several views.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null or unknown tags give 0, and the null check comes before unboxing so a missing key
    // cannot throw; e.g. layout/activity_lock_password_0 gives R.layout.activity_lock_password.
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is known, giving _all; any other id gives SparseArray's null.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tags checked in getDataBinder, so a tag resolves to a layout id that
     * getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_lock_password_0", R.layout.activity_lock_password);
      sKeys.put("layout/activity_security_question_0", R.layout.activity_security_question);
      sKeys.put("layout/dialog_album_name_input_0", R.layout.dialog_album_name_input);
      sKeys.put("layout/dialog_select_encrypted_folder_0", R.layout.dialog_select_encrypted_folder);
      sKeys.put("layout/encrypted_albums_list_item_0", R.layout.encrypted_albums_list_item);
    }
  }
}
