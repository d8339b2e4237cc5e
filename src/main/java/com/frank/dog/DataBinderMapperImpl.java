/*
 * Maps Android layout resources to their generated ViewDataBinding classes. A layout resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 14. The root
 * view's tag is then checked against that layout's expected tag string before the matching binding
 * class is built. getLayoutId runs the reverse path, from tag string to resource id, and
 * convertBrIdToString turns BR ids into property names. Both reverse tables live in nested holder
 * classes, so each is filled only on the first call that touches it.
 */
package com.frank.dog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.databinding.ActivityCarControlBindingImpl;
import com.frank.dog.databinding.ActivityContentBindingImpl;
import com.frank.dog.databinding.ActivityDogControlBindingImpl;
import com.frank.dog.databinding.ActivityMainBindingImpl;
import com.frank.dog.databinding.ActivityOptionsMenuBindingImpl;
import com.frank.dog.databinding.ActivityProgramBindingImpl;
import com.frank.dog.databinding.ActivityRemoteControlBindingImpl;
import com.frank.dog.databinding.ActivityStartBindingImpl;
import com.frank.dog.databinding.ActivityVoiceBindingImpl;
import com.frank.dog.databinding.FragmentControlBindingImpl;
import com.frank.dog.databinding.FragmentPathBindingImpl;
import com.frank.dog.databinding.ItemActionBindingImpl;
import com.frank.dog.databinding.ItemContentBindingImpl;
import com.frank.dog.databinding.ItemProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean that the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYCARCONTROL = 1;

  private static final int LAYOUT_ACTIVITYCONTENT = 2;

  private static final int LAYOUT_ACTIVITYDOGCONTROL = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYOPTIONSMENU = 5;

  private static final int LAYOUT_ACTIVITYPROGRAM = 6;

  private static final int LAYOUT_ACTIVITYREMOTECONTROL = 7;

  private static final int LAYOUT_ACTIVITYSTART = 8;

  private static final int LAYOUT_ACTIVITYVOICE = 9;

  private static final int LAYOUT_FRAGMENTCONTROL = 10;

  private static final int LAYOUT_FRAGMENTPATH = 11;

  private static final int LAYOUT_ITEMACTION = 12;

  private static final int LAYOUT_ITEMCONTENT = 13;

  private static final int LAYOUT_ITEMPRODUCT = 14;

  /**
   * Maps each resource id to its local layout number; it holds all 14 layouts and is filled once
   * in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_control, LAYOUT_ACTIVITYCARCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dog_control, LAYOUT_ACTIVITYDOGCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_options_menu, LAYOUT_ACTIVITYOPTIONSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program, LAYOUT_ACTIVITYPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_control, LAYOUT_ACTIVITYREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice, LAYOUT_ACTIVITYVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_path, LAYOUT_FRAGMENTPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action, LAYOUT_ITEMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.activity_main this yields 4, so the view's tag must equal
    // "layout/activity_main_0" and an ActivityMainBindingImpl is returned; any layout id not in
    // the table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required for any known layout, and a null tag throws instead of returning null,
      // so a missing tag stays distinct from an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in _0; a tag from another layout, or any
      // other value, throws IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARCONTROL: {
          if ("layout/activity_car_control_0".equals(tag)) {
            return new ActivityCarControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOGCONTROL: {
          if ("layout/activity_dog_control_0".equals(tag)) {
            return new ActivityDogControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dog_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPTIONSMENU: {
          if ("layout/activity_options_menu_0".equals(tag)) {
            return new ActivityOptionsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_options_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAM: {
          if ("layout/activity_program_0".equals(tag)) {
            return new ActivityProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONTROL: {
          if ("layout/activity_remote_control_0".equals(tag)) {
            return new ActivityRemoteControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICE: {
          if ("layout/activity_voice_0".equals(tag)) {
            return new ActivityVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if ("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPATH: {
          if ("layout/fragment_path_0".equals(tag)) {
            return new FragmentPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTION: {
          if ("layout/item_action_0".equals(tag)) {
            return new ItemActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, telling the caller that
    // this mapper does not handle the layout.
    return null;
  }

  /**
   * Variant for a layout given as several root views: a null or empty array returns null at once,
   * and only views[0] is checked for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this method returns null for every
      // layout id, including the 14 known ones.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; an unknown tag also gives 0 after the lookup.
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, which is turned into 0 instead of being unboxed, so
    // unboxing cannot throw here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5, so an unknown BR id yields null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list that holds the data binding library's base-adapters mapper as
    // this mapper's only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to property names, using the same six values as the BR constants; as a nested
   * static class, its table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "isConnect");
      sKeys.put(3, "model");
      sKeys.put(4, "onClick");
      sKeys.put(5, "programMode");
    }
  }

  /**
   * Maps tag strings to layout resource ids, the inverse of the tag checks in getDataBinder; the
   * table is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_car_control_0", R.layout.activity_car_control);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_dog_control_0", R.layout.activity_dog_control);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_options_menu_0", R.layout.activity_options_menu);
      sKeys.put("layout/activity_program_0", R.layout.activity_program);
      sKeys.put("layout/activity_remote_control_0", R.layout.activity_remote_control);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_voice_0", R.layout.activity_voice);
      sKeys.put("layout/fragment_control_0", R.layout.fragment_control);
      sKeys.put("layout/fragment_path_0", R.layout.fragment_path);
      sKeys.put("layout/item_action_0", R.layout.item_action);
      sKeys.put("layout/item_content_0", R.layout.item_content);
      sKeys.put("layout/item_product_0", R.layout.item_product);
    }
  }
}
