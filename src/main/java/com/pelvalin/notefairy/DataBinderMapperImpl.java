/*
 * Turns an inflated layout's root view into the matching data-binding object for this app's
 * layouts. The static table translates each R.layout id into a small local code from 1 to 21. Both
 * getDataBinder overloads look the code up, require the root view's tag to equal the expected
 * "layout/<name>_0" string, and build the binding class for that case. A layout missing from the
 * table yields null. getLayoutId runs the other way, from a tag string to an id through
 * LayoutIdMap.layoutIds, and collectDependencies adds the library's base-adapter mapper.
 */
package com.pelvalin.notefairy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.callbacks.LayoutIdMap;
import app.databinding.CalendarPageBinding;
import app.databinding.NewTodoToolButtonBindingImpl;
import app.databinding.NewTodoToolButton2BindingImpl;
import databinding.ChooseTodosBinding;
import databinding.CollectionDetailBinding;
import databinding.CollectionListItemViewBinding;
import databinding.EditCollectionBinding;
import app.databinding.FragmentHostContentBinding;
import databinding.FragmentMyBinding;
import app.databinding.IconRowBinding;
import app.databinding.IconStubBinding;
import app.databinding.ImageStubBinding;
import app.databinding.NoteEditBinding;
import app.databinding.NoteEditorBinding;
import app.databinding.QuadImageBinding;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.TaskDetailFullBinding;
import app.databinding.TaskDetailSimpleBinding;
import app.databinding.TitledImageBinding;
import app.databinding.TodoTaskBinding;
import app.databinding.WheelPickerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static INTERNAL_LAYOUT_ID_LOOKUP table,
 * so instances are interchangeable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as "not one of ours". A new layout needs a fresh positive
   * code, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCOLLECTIONDETAIL = 1;

  private static final int LAYOUT_ACTIVITYEDITCOLLECTION = 2;

  private static final int LAYOUT_ACTIVITYEDITFINISHTODO = 3;

  private static final int LAYOUT_ACTIVITYEDITTODO = 4;

  private static final int LAYOUT_ACTIVITYFINISHTODO = 5;

  private static final int LAYOUT_ACTIVITYFINISHTODO2 = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYNEWFINISHTODO = 8;

  private static final int LAYOUT_ACTIVITYNEWTODO = 9;

  private static final int LAYOUT_ACTIVITYNEWTODOCOLLECTION = 10;

  private static final int LAYOUT_ACTIVITYNEWTODOFINISHED = 11;

  private static final int LAYOUT_BTNTASKTYPE = 12;

  private static final int LAYOUT_CATALOG = 13;

  private static final int LAYOUT_CHOOSETODOS = 14;

  private static final int LAYOUT_COLLECTIONLISTITEMVIEW = 15;

  private static final int LAYOUT_FRAGMENTMY = 16;

  private static final int LAYOUT_NEWTODOBG = 17;

  private static final int LAYOUT_NEWTODOCALENDARINFOCARDDATE = 18;

  private static final int LAYOUT_NEWTODOCALENDARINFOCARDTIME = 19;

  private static final int LAYOUT_NEWTODOTOOLBUTTON = 20;

  private static final int LAYOUT_NEWTODOTOOLBUTTON2 = 21;

  /**
   * Initial capacity 21 equals the number of put calls below; a larger table still works, since
   * SparseIntArray grows as needed.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are the generated resource ids and values are the local codes above; each resource id
    // appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_detail, LAYOUT_ACTIVITYCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_collection, LAYOUT_ACTIVITYEDITCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_finish_todo, LAYOUT_ACTIVITYEDITFINISHTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_todo, LAYOUT_ACTIVITYEDITTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_todo, LAYOUT_ACTIVITYFINISHTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_todo2, LAYOUT_ACTIVITYFINISHTODO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_finish_todo, LAYOUT_ACTIVITYNEWFINISHTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_todo, LAYOUT_ACTIVITYNEWTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_todo_collection, LAYOUT_ACTIVITYNEWTODOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_todo_finished, LAYOUT_ACTIVITYNEWTODOFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_task_type, LAYOUT_BTNTASKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog, LAYOUT_CATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_todos, LAYOUT_CHOOSETODOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_list_item_view, LAYOUT_COLLECTIONLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_todo_bg, LAYOUT_NEWTODOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_todo_calendar_info_card_date, LAYOUT_NEWTODOCALENDARINFOCARDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_todo_calendar_info_card_time, LAYOUT_NEWTODOCALENDARINFOCARDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_todo_tool_button, LAYOUT_NEWTODOTOOLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_todo_tool_button2, LAYOUT_NEWTODOTOOLBUTTON2);
  }

  @Override
  public List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(View view, int layoutId) {
    // For a layout id absent from the table this is 0, so the test below fails and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the root view names the layout variant it was inflated from, and the switch
      // compares it against that expected string. A view with no tag is rejected before any case
      // runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, R.layout.catalog maps to 13, which
      // matches only "layout/catalog_0" and then yields a QuadImageBinding. Any other tag throws
      // IllegalArgumentException with the received tag appended to the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECTIONDETAIL: {
          if ("layout/activity_collection_detail_0".equals(tag)) {
            return new CollectionDetailBinding(view);
          }
          // util.CommonUtils.concat joins the message prefix and the tag object to build the text;
          // the same pattern repeats in every case below.
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_collection_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYEDITCOLLECTION: {
          if ("layout/activity_edit_collection_0".equals(tag)) {
            return new EditCollectionBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_edit_collection is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYEDITFINISHTODO: {
          if ("layout/activity_edit_finish_todo_0".equals(tag)) {
            return new NoteEditBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_edit_finish_todo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYEDITTODO: {
          if ("layout/activity_edit_todo_0".equals(tag)) {
            return new TodoTaskBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_edit_todo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFINISHTODO: {
          if ("layout/activity_finish_todo_0".equals(tag)) {
            return new TaskDetailSimpleBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_finish_todo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFINISHTODO2: {
          if ("layout/activity_finish_todo2_0".equals(tag)) {
            return new TaskDetailFullBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_finish_todo2 is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWFINISHTODO: {
          if ("layout/activity_new_finish_todo_0".equals(tag)) {
            return new NoteEditorBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_new_finish_todo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWTODO: {
          if ("layout/activity_new_todo_0".equals(tag)) {
            return new IconStubBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_new_todo is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWTODOCOLLECTION: {
          if ("layout/activity_new_todo_collection_0".equals(tag)) {
            return new ImageStubBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_new_todo_collection is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWTODOFINISHED: {
          if ("layout/activity_new_todo_finished_0".equals(tag)) {
            return new IconRowBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for activity_new_todo_finished is invalid. Received: ", tag));
        }
        case  LAYOUT_BTNTASKTYPE: {
          if ("layout/btn_task_type_0".equals(tag)) {
            return new TitledImageBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for btn_task_type is invalid. Received: ", tag));
        }
        case  LAYOUT_CATALOG: {
          if ("layout/catalog_0".equals(tag)) {
            return new QuadImageBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for catalog is invalid. Received: ", tag));
        }
        case  LAYOUT_CHOOSETODOS: {
          if ("layout/choose_todos_0".equals(tag)) {
            return new ChooseTodosBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for choose_todos is invalid. Received: ", tag));
        }
        case  LAYOUT_COLLECTIONLISTITEMVIEW: {
          if ("layout/collection_list_item_view_0".equals(tag)) {
            return new CollectionListItemViewBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for collection_list_item_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for fragment_my is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOBG: {
          if ("layout/new_todo_bg_0".equals(tag)) {
            return new FragmentHostContentBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_bg is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOCALENDARINFOCARDDATE: {
          if ("layout/new_todo_calendar_info_card_date_0".equals(tag)) {
            return new CalendarPageBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_calendar_info_card_date is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOCALENDARINFOCARDTIME: {
          if ("layout/new_todo_calendar_info_card_time_0".equals(tag)) {
            return new WheelPickerBinding(view);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_calendar_info_card_time is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOTOOLBUTTON: {
          if ("layout/new_todo_tool_button_0".equals(tag)) {
            // The two tool-button bindings are built from a View array, so the single root view is
            // wrapped in a one-element array to reuse the constructor that the multi-view overload
            // below also calls.
            return new NewTodoToolButtonBindingImpl(new View[]{view});
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_tool_button is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOTOOLBUTTON2: {
          if ("layout/new_todo_tool_button2_0".equals(tag)) {
            return new NewTodoToolButton2BindingImpl(new View[]{view});
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_tool_button2 is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in the table; a known id either returns a binding or
    // throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // An empty array returns null at once, which keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is handed to the binding
      // constructor unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two tool-button layouts have cases here. Any other known layout skips the switch
      // and falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_NEWTODOTOOLBUTTON: {
          if ("layout/new_todo_tool_button_0".equals(tag)) {
            return new NewTodoToolButtonBindingImpl(views);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_tool_button is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWTODOTOOLBUTTON2: {
          if ("layout/new_todo_tool_button2_0".equals(tag)) {
            return new NewTodoToolButton2BindingImpl(views);
          }
          throw new IllegalArgumentException(util.CommonUtils.concat("The tag for new_todo_tool_button2 is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, matching the 0 used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map value is cast to Integer. A missing tag gives null and then 0, while a found one is
    // unboxed into the int result.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
