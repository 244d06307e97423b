/*
 * Static lookup from a layout tag string to its layout resource id, filled once when the class
 * loads. Each key is "layout/" plus a layout name plus "_0", and its value is the R.layout id of
 * that same name, so "layout/activity_main_0" gives R.layout.activity_main. The class only holds
 * this map; a tag not listed gets null from the HashMap.
 */
package app.callbacks;

import com.pelvalin.notefairy.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * An initial capacity of 21 rounds up to a 32-bucket table whose resize threshold of 24 holds
     * all 21 entries without resizing. The raw type means values come back as Object and must be
     * cast to Integer.
     */
    public final static HashMap layoutIds = new HashMap(21);

    static {
        // Keys must match exactly, including the "_0" suffix.
        layoutIds.put("layout/activity_collection_detail_0", R.layout.activity_collection_detail);
        layoutIds.put("layout/activity_edit_collection_0", R.layout.activity_edit_collection);
        layoutIds.put("layout/activity_edit_finish_todo_0", R.layout.activity_edit_finish_todo);
        layoutIds.put("layout/activity_edit_todo_0", R.layout.activity_edit_todo);
        layoutIds.put("layout/activity_finish_todo_0", R.layout.activity_finish_todo);
        layoutIds.put("layout/activity_finish_todo2_0", R.layout.activity_finish_todo2);
        layoutIds.put("layout/activity_main_0", R.layout.activity_main);
        layoutIds.put("layout/activity_new_finish_todo_0", R.layout.activity_new_finish_todo);
        layoutIds.put("layout/activity_new_todo_0", R.layout.activity_new_todo);
        layoutIds.put("layout/activity_new_todo_collection_0", R.layout.activity_new_todo_collection);
        layoutIds.put("layout/activity_new_todo_finished_0", R.layout.activity_new_todo_finished);
        layoutIds.put("layout/btn_task_type_0", R.layout.btn_task_type);
        layoutIds.put("layout/catalog_0", R.layout.catalog);
        layoutIds.put("layout/choose_todos_0", R.layout.choose_todos);
        layoutIds.put("layout/collection_list_item_view_0", R.layout.collection_list_item_view);
        layoutIds.put("layout/fragment_my_0", R.layout.fragment_my);
        layoutIds.put("layout/new_todo_bg_0", R.layout.new_todo_bg);
        layoutIds.put("layout/new_todo_calendar_info_card_date_0", R.layout.new_todo_calendar_info_card_date);
        layoutIds.put("layout/new_todo_calendar_info_card_time_0", R.layout.new_todo_calendar_info_card_time);
        layoutIds.put("layout/new_todo_tool_button_0", R.layout.new_todo_tool_button);
        layoutIds.put("layout/new_todo_tool_button2_0", R.layout.new_todo_tool_button2);
    }
}
