/*
 * Maps Android layout resource ids and root-view tags to the binding classes for this package's
 * layouts. A static table turns each R.layout id into an internal id from 1 to 35. getDataBinder
 * switches on that id, checks that the root view's tag names the same layout, and builds the
 * matching binding over the view. getLayoutId goes the other way, from a tag string to the
 * resource id, through a second table that must list the same 35 layouts with the same tag
 * strings. convertBrIdToString reads a one-entry table, and collectDependencies returns new
 * instances of two other mappers.
 */
package com.talsarix.mediaprojection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsarix.mediaprojection.databinding.ActionbarLayoutBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityAdLaunchBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityHomeBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityImageBrowserBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityImageDoodleBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityImageInfoBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityLocalImageBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityLocalVideoBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityRecordScreenBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivitySuccessBindingImpl;
import com.talsarix.mediaprojection.databinding.ActivityVideoBindingImpl;
import com.talsarix.mediaprojection.databinding.DeviceListItemBindingImpl;
import com.talsarix.mediaprojection.databinding.DialogImageBottomMenuBindingImpl;
import com.talsarix.mediaprojection.databinding.DialogPermissionRequestBindingImpl;
import com.talsarix.mediaprojection.databinding.DialogProjectionScreenDeviceListBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentLocalImageBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentLocalVideoBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentLookLookBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentPersonCenterBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentProjectionScreenTabBindingImpl;
import com.talsarix.mediaprojection.databinding.FragmentVideoTabBindingImpl;
import com.talsarix.mediaprojection.databinding.GridLayoutBindingImpl;
import com.talsarix.mediaprojection.databinding.ItemVideoPagerBindingImpl;
import com.talsarix.mediaprojection.databinding.ListLayoutBindingImpl;
import com.talsarix.mediaprojection.databinding.LocalChildImageItemBindingImpl;
import com.talsarix.mediaprojection.databinding.LocalChildVideoItemBindingImpl;
import com.talsarix.mediaprojection.databinding.LocalImageItemBindingImpl;
import com.talsarix.mediaprojection.databinding.LocalVideoItemBindingImpl;
import com.talsarix.mediaprojection.databinding.RecordScreenVideoChildBindingImpl;
import com.talsarix.mediaprojection.databinding.RecordScreenVideoGroupBindingImpl;
import com.talsarix.mediaprojection.databinding.RecordScreenshotChildBindingImpl;
import com.talsarix.mediaprojection.databinding.RecyclerLayoutBindingImpl;
import com.talsarix.mediaprojection.databinding.ViewRoomContainerBindingImpl;
import com.talsarix.mediaprojection.databinding.WindowMenuLayoutBindingImpl;
import com.talsarix.mediaprojection.databinding.WindowOverlayLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled once, when their class
 * is first initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 35 without gaps. They start at 1 because SparseIntArray.get returns
   * 0 for a key it lacks, so 0 must stay free to mean "not one of these layouts". A new layout
   * needs a fresh positive id here, an entry in both tables and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIONBARLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYADLAUNCH = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYIMAGEBROWSER = 4;

  private static final int LAYOUT_ACTIVITYIMAGEDOODLE = 5;

  private static final int LAYOUT_ACTIVITYIMAGEINFO = 6;

  private static final int LAYOUT_ACTIVITYLOCALIMAGE = 7;

  private static final int LAYOUT_ACTIVITYLOCALVIDEO = 8;

  private static final int LAYOUT_ACTIVITYRECORDSCREEN = 9;

  private static final int LAYOUT_ACTIVITYSUCCESS = 10;

  private static final int LAYOUT_ACTIVITYVIDEO = 11;

  private static final int LAYOUT_DEVICELISTITEM = 12;

  private static final int LAYOUT_DIALOGIMAGEBOTTOMMENU = 13;

  private static final int LAYOUT_DIALOGPERMISSIONREQUEST = 14;

  private static final int LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST = 15;

  private static final int LAYOUT_FRAGMENTLOCALIMAGE = 16;

  private static final int LAYOUT_FRAGMENTLOCALVIDEO = 17;

  private static final int LAYOUT_FRAGMENTLOOKLOOK = 18;

  private static final int LAYOUT_FRAGMENTPERSONCENTER = 19;

  private static final int LAYOUT_FRAGMENTPROJECTIONSCREENTAB = 20;

  private static final int LAYOUT_FRAGMENTVIDEOTAB = 21;

  private static final int LAYOUT_GRIDLAYOUT = 22;

  private static final int LAYOUT_ITEMVIDEOPAGER = 23;

  private static final int LAYOUT_LISTLAYOUT = 24;

  private static final int LAYOUT_LOCALCHILDIMAGEITEM = 25;

  private static final int LAYOUT_LOCALCHILDVIDEOITEM = 26;

  private static final int LAYOUT_LOCALIMAGEITEM = 27;

  private static final int LAYOUT_LOCALVIDEOITEM = 28;

  private static final int LAYOUT_RECORDSCREENVIDEOCHILD = 29;

  private static final int LAYOUT_RECORDSCREENVIDEOGROUP = 30;

  private static final int LAYOUT_RECORDSCREENSHOTCHILD = 31;

  private static final int LAYOUT_RECYCLERLAYOUT = 32;

  private static final int LAYOUT_VIEWROOMCONTAINER = 33;

  private static final int LAYOUT_WINDOWMENULAYOUT = 34;

  /**
   * The highest id, 35, equals the number of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WINDOWOVERLAYLAYOUT = 35;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above; a lookup of any other
   * resource id yields 0. The capacity of 35 matches the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each R.layout
    // key and each internal id appears exactly once, so the mapping is one-to-one in both
    // directions.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.actionbar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_ad_launch, LAYOUT_ACTIVITYADLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_image_browser, LAYOUT_ACTIVITYIMAGEBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_image_doodle, LAYOUT_ACTIVITYIMAGEDOODLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_image_info, LAYOUT_ACTIVITYIMAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_local_image, LAYOUT_ACTIVITYLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_local_video, LAYOUT_ACTIVITYLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_record_screen, LAYOUT_ACTIVITYRECORDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_success, LAYOUT_ACTIVITYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.device_list_item, LAYOUT_DEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.dialog_image_bottom_menu, LAYOUT_DIALOGIMAGEBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.dialog_permission_request, LAYOUT_DIALOGPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.dialog_projection_screen_device_list, LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_local_image, LAYOUT_FRAGMENTLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_local_video, LAYOUT_FRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_look_look, LAYOUT_FRAGMENTLOOKLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_person_center, LAYOUT_FRAGMENTPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_projection_screen_tab, LAYOUT_FRAGMENTPROJECTIONSCREENTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.fragment_video_tab, LAYOUT_FRAGMENTVIDEOTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.grid_layout, LAYOUT_GRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.item_video_pager, LAYOUT_ITEMVIDEOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.list_layout, LAYOUT_LISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.local_child_image_item, LAYOUT_LOCALCHILDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.local_child_video_item, LAYOUT_LOCALCHILDVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.local_image_item, LAYOUT_LOCALIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.local_video_item, LAYOUT_LOCALVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.record_screen_video_child, LAYOUT_RECORDSCREENVIDEOCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.record_screen_video_group, LAYOUT_RECORDSCREENVIDEOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.record_screenshot_child, LAYOUT_RECORDSCREENSHOTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.recycler_layout, LAYOUT_RECYCLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.view_room_container, LAYOUT_VIEWROOMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.window_menu_layout, LAYOUT_WINDOWMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talsarix.mediaprojection.R.layout.window_overlay_layout, LAYOUT_WINDOWOVERLAYLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. There are three outcomes: an
   * unknown layoutId gives null; a known layout whose root has no tag, or a different tag, throws;
   * and a known layout with the expected tag gives a new binding built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_home gives 3 (LAYOUT_ACTIVITYHOME), while a resource id that
    // is not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids 1 to 35 are the only positive values the table holds, so this test is true exactly for
    // the layouts listed here. Anything else skips the tag and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. It is compared with String.equals against a fixed
      // string, so a tag that is not a String never matches and reaches the throw in its case.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here with RuntimeException, before the switch,
      // instead of with the per-layout IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value that passes the test above is one of the 35 cases,
      // and each case either returns or throws, so no path leaves the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARLAYOUT: {
          // Putting the constant first means equals is never called on the tag itself. A tag of
          // "layout/actionbar_layout_0" returns the binding. Any other value, even one that names
          // a different layout in this table, throws with the received tag in the message.
          if ("layout/actionbar_layout_0".equals(tag)) {
            return new ActionbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADLAUNCH: {
          if ("layout/activity_ad_launch_0".equals(tag)) {
            return new ActivityAdLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          // Traced example: with layoutId R.layout.activity_home and a root tagged
          // "layout/activity_home_0", the lookup gives 3, this case matches, and an
          // ActivityHomeBindingImpl is returned. The same layoutId with the tag
          // "layout/activity_video_0" throws IllegalArgumentException here; it does not build
          // ActivityVideoBindingImpl.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEBROWSER: {
          if ("layout/activity_image_browser_0".equals(tag)) {
            return new ActivityImageBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEDOODLE: {
          if ("layout/activity_image_doodle_0".equals(tag)) {
            return new ActivityImageDoodleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_doodle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEINFO: {
          if ("layout/activity_image_info_0".equals(tag)) {
            return new ActivityImageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALIMAGE: {
          if ("layout/activity_local_image_0".equals(tag)) {
            return new ActivityLocalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALVIDEO: {
          if ("layout/activity_local_video_0".equals(tag)) {
            return new ActivityLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDSCREEN: {
          if ("layout/activity_record_screen_0".equals(tag)) {
            return new ActivityRecordScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUCCESS: {
          if ("layout/activity_success_0".equals(tag)) {
            return new ActivitySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEM: {
          if ("layout/device_list_item_0".equals(tag)) {
            return new DeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEBOTTOMMENU: {
          if ("layout/dialog_image_bottom_menu_0".equals(tag)) {
            return new DialogImageBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONREQUEST: {
          if ("layout/dialog_permission_request_0".equals(tag)) {
            return new DialogPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST: {
          // The check is an exact, case-sensitive match on the whole string, so a tag missing the
          // trailing "_0" or differing in one character is rejected like any other.
          if ("layout/dialog_projection_screen_device_list_0".equals(tag)) {
            return new DialogProjectionScreenDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projection_screen_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALIMAGE: {
          if ("layout/fragment_local_image_0".equals(tag)) {
            return new FragmentLocalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALVIDEO: {
          if ("layout/fragment_local_video_0".equals(tag)) {
            return new FragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKLOOK: {
          if ("layout/fragment_look_look_0".equals(tag)) {
            return new FragmentLookLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_look_look is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCENTER: {
          if ("layout/fragment_person_center_0".equals(tag)) {
            return new FragmentPersonCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECTIONSCREENTAB: {
          if ("layout/fragment_projection_screen_tab_0".equals(tag)) {
            return new FragmentProjectionScreenTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_projection_screen_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTAB: {
          if ("layout/fragment_video_tab_0".equals(tag)) {
            return new FragmentVideoTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDLAYOUT: {
          if ("layout/grid_layout_0".equals(tag)) {
            return new GridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPAGER: {
          if ("layout/item_video_pager_0".equals(tag)) {
            return new ItemVideoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLAYOUT: {
          if ("layout/list_layout_0".equals(tag)) {
            return new ListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCHILDIMAGEITEM: {
          if ("layout/local_child_image_item_0".equals(tag)) {
            return new LocalChildImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_child_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCHILDVIDEOITEM: {
          if ("layout/local_child_video_item_0".equals(tag)) {
            return new LocalChildVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_child_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALIMAGEITEM: {
          if ("layout/local_image_item_0".equals(tag)) {
            return new LocalImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEM: {
          if ("layout/local_video_item_0".equals(tag)) {
            return new LocalVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDSCREENVIDEOCHILD: {
          if ("layout/record_screen_video_child_0".equals(tag)) {
            return new RecordScreenVideoChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_screen_video_child is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDSCREENVIDEOGROUP: {
          if ("layout/record_screen_video_group_0".equals(tag)) {
            return new RecordScreenVideoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_screen_video_group is invalid. Received: " + tag);
        }
        // The tag string here must equal the key used for the same layout in InnerLayoutIdLookup,
        // so that getLayoutId on this tag returns the resource id that leads back to this case.
        case  LAYOUT_RECORDSCREENSHOTCHILD: {
          if ("layout/record_screenshot_child_0".equals(tag)) {
            return new RecordScreenshotChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_screenshot_child is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERLAYOUT: {
          if ("layout/recycler_layout_0".equals(tag)) {
            return new RecyclerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROOMCONTAINER: {
          if ("layout/view_room_container_0".equals(tag)) {
            return new ViewRoomContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_room_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWMENULAYOUT: {
          if ("layout/window_menu_layout_0".equals(tag)) {
            return new WindowMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_menu_layout is invalid. Received: " + tag);
        }
        // Last case, internal id 35. A layout added after it needs its own case ending in a return
        // or throw, so that the switch still covers every id the table can yield.
        case  LAYOUT_WINDOWOVERLAYLAYOUT: {
          if ("layout/window_overlay_layout_0".equals(tag)) {
            return new WindowOverlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_overlay_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case inside the
    // switch returns or throws.
    return null;
  }

  /**
   * Handles a layout given as an array of root views. A null or empty array returns null at once.
   * A known layout requires a tag on the first view and throws if there is none. No branch builds
   * a binding from an array, so every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can never index an empty array or dereference a null
    // one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for an unknown layoutId, 1 to 35 for a listed one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Example: an array holding one tagged view with layoutId R.layout.list_layout gives internal
    // id 24, passes the tag check, and still returns null here.
    return null;
  }

  /**
   * Reverses getDataBinder's lookup, going from a tag string to the R.layout resource id. It uses
   * 0 for "no such tag", the same not-found value as the other table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so a null call does not initialise
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys runs its static block, so the map is filled on
    // the first non-null call, not when this class loads. Keys need an exact match:
    // "layout/activity_home_0" gives R.layout.activity_home, while "layout/activity_home" or
    // "layout/activity_home_1" give nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The ternary avoids unboxing that null, which
    // would throw NullPointerException, and turns a missing tag into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric BR id into its name through InnerBrLookup. Id 0 is the only one known and
   * gives "_all"; any other id gets null from SparseArray.get, which is returned to the caller as
   * is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list with fresh mapper instances on every call; nothing is cached, so two calls
   * return distinct lists holding distinct mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the data binding library comes first, because the list keeps
    // the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second mapper, from another package of the program, is added after the library one.
    result.add(new com.eldaren.privacyagreement.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first use, which is the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; it is the only BR id this mapper can convert.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource table read by getLayoutId. It must list the same 35 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, and each key must equal the tag string tested in that layout's case
   * of getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 35, the entry count. Keys are compared with String.equals, so every character must
     * match.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the layout's resource name plus "_0", the same pattern used in
      // every tag check above. Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps
      // back to an internal id.
      sKeys.put("layout/actionbar_layout_0", com.talsarix.mediaprojection.R.layout.actionbar_layout);
      sKeys.put("layout/activity_ad_launch_0", com.talsarix.mediaprojection.R.layout.activity_ad_launch);
      sKeys.put("layout/activity_home_0", com.talsarix.mediaprojection.R.layout.activity_home);
      sKeys.put("layout/activity_image_browser_0", com.talsarix.mediaprojection.R.layout.activity_image_browser);
      sKeys.put("layout/activity_image_doodle_0", com.talsarix.mediaprojection.R.layout.activity_image_doodle);
      sKeys.put("layout/activity_image_info_0", com.talsarix.mediaprojection.R.layout.activity_image_info);
      sKeys.put("layout/activity_local_image_0", com.talsarix.mediaprojection.R.layout.activity_local_image);
      sKeys.put("layout/activity_local_video_0", com.talsarix.mediaprojection.R.layout.activity_local_video);
      sKeys.put("layout/activity_record_screen_0", com.talsarix.mediaprojection.R.layout.activity_record_screen);
      sKeys.put("layout/activity_success_0", com.talsarix.mediaprojection.R.layout.activity_success);
      sKeys.put("layout/activity_video_0", com.talsarix.mediaprojection.R.layout.activity_video);
      sKeys.put("layout/device_list_item_0", com.talsarix.mediaprojection.R.layout.device_list_item);
      sKeys.put("layout/dialog_image_bottom_menu_0", com.talsarix.mediaprojection.R.layout.dialog_image_bottom_menu);
      sKeys.put("layout/dialog_permission_request_0", com.talsarix.mediaprojection.R.layout.dialog_permission_request);
      sKeys.put("layout/dialog_projection_screen_device_list_0", com.talsarix.mediaprojection.R.layout.dialog_projection_screen_device_list);
      sKeys.put("layout/fragment_local_image_0", com.talsarix.mediaprojection.R.layout.fragment_local_image);
      sKeys.put("layout/fragment_local_video_0", com.talsarix.mediaprojection.R.layout.fragment_local_video);
      sKeys.put("layout/fragment_look_look_0", com.talsarix.mediaprojection.R.layout.fragment_look_look);
      sKeys.put("layout/fragment_person_center_0", com.talsarix.mediaprojection.R.layout.fragment_person_center);
      sKeys.put("layout/fragment_projection_screen_tab_0", com.talsarix.mediaprojection.R.layout.fragment_projection_screen_tab);
      sKeys.put("layout/fragment_video_tab_0", com.talsarix.mediaprojection.R.layout.fragment_video_tab);
      sKeys.put("layout/grid_layout_0", com.talsarix.mediaprojection.R.layout.grid_layout);
      sKeys.put("layout/item_video_pager_0", com.talsarix.mediaprojection.R.layout.item_video_pager);
      sKeys.put("layout/list_layout_0", com.talsarix.mediaprojection.R.layout.list_layout);
      sKeys.put("layout/local_child_image_item_0", com.talsarix.mediaprojection.R.layout.local_child_image_item);
      sKeys.put("layout/local_child_video_item_0", com.talsarix.mediaprojection.R.layout.local_child_video_item);
      sKeys.put("layout/local_image_item_0", com.talsarix.mediaprojection.R.layout.local_image_item);
      sKeys.put("layout/local_video_item_0", com.talsarix.mediaprojection.R.layout.local_video_item);
      sKeys.put("layout/record_screen_video_child_0", com.talsarix.mediaprojection.R.layout.record_screen_video_child);
      sKeys.put("layout/record_screen_video_group_0", com.talsarix.mediaprojection.R.layout.record_screen_video_group);
      sKeys.put("layout/record_screenshot_child_0", com.talsarix.mediaprojection.R.layout.record_screenshot_child);
      sKeys.put("layout/recycler_layout_0", com.talsarix.mediaprojection.R.layout.recycler_layout);
      sKeys.put("layout/view_room_container_0", com.talsarix.mediaprojection.R.layout.view_room_container);
      sKeys.put("layout/window_menu_layout_0", com.talsarix.mediaprojection.R.layout.window_menu_layout);
      // Last entry; with it the map holds 35 keys, one per internal id from 1 to 35.
      sKeys.put("layout/window_overlay_layout_0", com.talsarix.mediaprojection.R.layout.window_overlay_layout);
    }
  }
}
