/*
 * Maps a layout resource id plus the tag of an inflated view to the generated binding class for
 * that layout, covering nine layouts. getDataBinder turns the layout id into a small index from 1
 * to 9 through layoutIdMap. The view's tag must then equal the exact "layout/<name>_0" string for
 * that index. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. layoutIdMap, the switch cases and InnerLayoutIdLookup have to stay in step,
 * so a new layout needs an entry in all three. collectDependencies adds the library base-adapters
 * mapper to this one.
 */
package jp.ixvibex.program.basic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import databinding.FileListItemBinding;
import databinding.InputNameDialogBinding;
import databinding.InputValueDialogBinding;
import databinding.MainFragmentBinding;
import databinding.OssDetailFragmentBinding;
import databinding.OssListItemBinding;
import databinding.RecyclerFragmentBinding;
import databinding.ReleaseNoteFragmentBinding;
import databinding.RunFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the indices used in the switch below
  private static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is the
    // value that means "not one of ours".
    layoutIdMap.put(LayoutIds.FILE_LIST_ITEM, 1);
    layoutIdMap.put(LayoutIds.INPUT_NAME_DIALOG, 2);
    layoutIdMap.put(LayoutIds.INPUT_VALUE_DIALOG, 3);
    layoutIdMap.put(LayoutIds.MAIN_FRAGMENT, 4);
    layoutIdMap.put(LayoutIds.OSS_DETAIL_FRAGMENT, 5);
    layoutIdMap.put(LayoutIds.OSS_LIST_ITEM, 6);
    layoutIdMap.put(LayoutIds.RECYCLER_FRAGMENT, 7);
    layoutIdMap.put(LayoutIds.RELEASE_NOTE_FRAGMENT, 8);
    layoutIdMap.put(LayoutIds.RUN_FRAGMENT, 9);
  }

  @Override
  public List collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // Returns one dependency: the base-adapters mapper from the data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: LayoutIds.RUN_FRAGMENT maps to 9, and case 9 requires the tag
    // "layout/run_fragment_0". An id that is not in the table gives 0, skips the switch and
    // returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view came from this layout, so an untagged view fails
      // with a RuntimeException instead of getting a wrong binding.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that does not match the layout id is an error (IllegalArgumentException), not a
          // null result.
          if ("layout/file_list_item_0".equals(tag)) {
            return new FileListItemBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for file_list_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/input_name_dialog_0".equals(tag)) {
            return new InputNameDialogBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for input_name_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/input_value_dialog_0".equals(tag)) {
            return new InputValueDialogBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for input_value_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/oss_detail_fragment_0".equals(tag)) {
            return new OssDetailFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for oss_detail_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/oss_list_item_0".equals(tag)) {
            return new OssListItemBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for oss_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/recycler_fragment_0".equals(tag)) {
            return new RecyclerFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for recycler_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/release_note_fragment_0".equals(tag)) {
            return new ReleaseNoteFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for release_note_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/run_fragment_0".equals(tag)) {
            return new RunFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for run_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0. For example, "layout/main_fragment_0" gives
    // LayoutIds.MAIN_FRAGMENT, and "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // The binding variables by id: 0 stands for all of them, then the names in alphabetical order.
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "body");
      sKeys.put(2, "content");
      sKeys.put(3, "message");
      sKeys.put(4, "name");
      sKeys.put(5, "title");
      sKeys.put(6, "value");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. As a nested holder class, its map is only built
   * the first time getLayoutId touches sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/file_list_item_0", LayoutIds.FILE_LIST_ITEM);
      sKeys.put("layout/input_name_dialog_0", LayoutIds.INPUT_NAME_DIALOG);
      sKeys.put("layout/input_value_dialog_0", LayoutIds.INPUT_VALUE_DIALOG);
      sKeys.put("layout/main_fragment_0", LayoutIds.MAIN_FRAGMENT);
      sKeys.put("layout/oss_detail_fragment_0", LayoutIds.OSS_DETAIL_FRAGMENT);
      sKeys.put("layout/oss_list_item_0", LayoutIds.OSS_LIST_ITEM);
      sKeys.put("layout/recycler_fragment_0", LayoutIds.RECYCLER_FRAGMENT);
      sKeys.put("layout/release_note_fragment_0", LayoutIds.RELEASE_NOTE_FRAGMENT);
      sKeys.put("layout/run_fragment_0", LayoutIds.RUN_FRAGMENT);
    }
  }
}
