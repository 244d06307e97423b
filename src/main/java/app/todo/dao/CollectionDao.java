package app.todo.dao;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewStub;

import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.m1_2;
import androidx.appcompat.widget.p3_2;

import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.sql.Converter.String2ListLongConverter;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;
import com.umeng.cconfig.R;

import background.BackgroundSchedulers;
import colorutil.ColorBlend;
import compat.ColorResources;
import dialog.DialogBtnClickListener;
import entity.CollectionEntity;
import mainthread.MainThreadSchedulers;
import reactive.ActionSource;
import roomdb.EntityAdapter;
import roomdb.RoomDatabaseHelper;
import roomdb.SqlStatement;
import sqlite.CompiledStatement;
import sqlstatement.SharedStatement;
import tasks.CollectionAction;
import tasks.CollectionResultConsumer;
import tasks.FailureConsumer;

import java.time.ZonedDateTime;
import java.util.ArrayList;

public final class CollectionDao implements DialogBtnClickListener {
    public Object database;
    public Object dialog;
    public Object cancelAction;
    public Object collection;
    public Object successAction;
    public final Object errorAction;

    public CollectionDao(final TodoDatabase database) {
        this.database = database;
        this.dialog = new EntityInsertAdapter(this, database, 0);
        this.cancelAction = new CollectionWriteAdapter(database, 0);
        this.collection = new CollectionWriteAdapter(database, 1);
        this.successAction = new CollectionUpdateStatement(database, 0);
        this.errorAction = new CollectionUpdateStatement(database, 1);
    }

    public static ColorStateList createTintList(final Context context, final int baseColor) {
        final int highlight = p3_2.c(context, R.attr.colorControlHighlight);
        final int disabled = p3_2.b(context, R.attr.colorButtonNormal);
        return new ColorStateList(new int[][]{p3_2.b, p3_2.d, p3_2.c_4, p3_2.f}, new int[]{disabled, ColorBlend.compositeColors(highlight, baseColor), ColorBlend.compositeColors(highlight, baseColor), baseColor});
    }

    public CollectionDao() {
        this.database = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.dialog = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.cancelAction = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, 2131230835, 2131230836, 2131230837};
        this.collection = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.successAction = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.errorAction = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, com.davemorrissey.labs.subscaleview.R.drawable.abc_btn_check_material_anim, com.davemorrissey.labs.subscaleview.R.drawable.abc_btn_radio_material_anim};
    }

    public static void applyTint(final Drawable drawable, final int color, final PorterDuff.Mode mode) {
        // reading the field makes sure m1_2 is initialized
        final int[] stateSet = m1_2.a;
        drawable.mutate().setColorFilter(a0_2.c(color, mode == null ? a0_2.b : mode));
    }

    public static boolean containsId(final int[] array, final int id) {
        for (int length = array.length, index = 0; index < length; ++index) {
            if (array[index] == id) {
                return true;
            }
        }
        return false;
    }

    public CollectionDao(final ViewStub database) {
        this.errorAction = new androidx.databinding.f_2(0, this);
        (this.database = database).setOnInflateListener((ViewStub.OnInflateListener)this.errorAction);
    }

    public CollectionDao(final CustomDialog dialog, final CollectionEntity collection, final Runnable successAction, final Runnable errorAction) {
        this.database = null;
        this.dialog = dialog;
        this.cancelAction = null;
        this.collection = collection;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public ColorStateList getTintList(final Context context, final int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            final int[][] stateSets;
            final int[][] states = stateSets = new int[3][];
            final int[] colors = {0, 0, 0};
            final ColorStateList thumbColors = p3_2.d(context, R.attr.colorSwitchThumbNormal);
            if (thumbColors != null && thumbColors.isStateful()) {
                colors[0] = thumbColors.getColorForState(states[0] = p3_2.b, 0);
                states[1] = p3_2.e;
                colors[1] = p3_2.c(context, R.attr.colorControlActivated);
                states[2] = p3_2.f;
                colors[2] = thumbColors.getDefaultColor();
            }
            else {
                states[0] = p3_2.b;
                colors[0] = p3_2.b(context, R.attr.colorSwitchThumbNormal);
                states[1] = p3_2.e;
                colors[1] = p3_2.c(context, R.attr.colorControlActivated);
                states[2] = p3_2.f;
                colors[2] = p3_2.c(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(stateSets, colors);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, p3_2.c(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return createTintList(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createTintList(context, p3_2.c(context, R.attr.colorAccent));
        }
        if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_spinner);
        }
        if (containsId((int[])this.dialog, resId)) {
            return p3_2.d(context, R.attr.colorControlNormal);
        }
        if (containsId((int[])this.successAction, resId)) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsId((int[])this.errorAction, resId)) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (resId == R.drawable.abc_seekbar_thumb_material) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    public CollectionEntity getCollectionById(final long id) {
        final SqlStatement query = SqlStatement.acquire(1, "select * from collectionentity where id = ?");
        query.bindLong(1, id);
        ((RoomDatabaseHelper)this.database).checkAccess();
        final Cursor cursor = com.bumptech.glide.e_2.I((RoomDatabaseHelper)this.database, query);
        try {
            final int idColumn = com.bumptech.glide.d_2.h(cursor, "id");
            final int titleColumn = com.bumptech.glide.d_2.h(cursor, "title");
            final int todosColumn = com.bumptech.glide.d_2.h(cursor, "todos");
            final int updateTimeColumn = com.bumptech.glide.d_2.h(cursor, "updateTime");
            final int fileTimeColumn = com.bumptech.glide.d_2.h(cursor, "fileTime");
            final int stateColumn = com.bumptech.glide.d_2.h(cursor, "state");
            CollectionEntity collectionEntity = null;
            if (cursor.moveToFirst()) {
                final CollectionEntity created = collectionEntity = new CollectionEntity();
                created.setId(cursor.getLong(idColumn));
                created.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                created.setTodos(String2ListLongConverter.fromString(fromString));
                created.setUpdateTime(cursor.getLong(updateTimeColumn));
                created.setFileTime(cursor.getLong(fileTimeColumn));
                created.setState(cursor.getInt(stateColumn));
            }
            return collectionEntity;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public ArrayList getActiveCollections() {
        final SqlStatement query = SqlStatement.acquire(0, "select * from collectionentity where state != -1 and state != 1");
        ((RoomDatabaseHelper)this.database).checkAccess();
        final Cursor cursor = com.bumptech.glide.e_2.I((RoomDatabaseHelper)this.database, query);
        try {
            final int idColumn = com.bumptech.glide.d_2.h(cursor, "id");
            final int titleColumn = com.bumptech.glide.d_2.h(cursor, "title");
            final int todosColumn = com.bumptech.glide.d_2.h(cursor, "todos");
            final int updateTimeColumn = com.bumptech.glide.d_2.h(cursor, "updateTime");
            final int fileTimeColumn = com.bumptech.glide.d_2.h(cursor, "fileTime");
            final int stateColumn = com.bumptech.glide.d_2.h(cursor, "state");
            final ArrayList list = new ArrayList<CollectionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CollectionEntity entity = new CollectionEntity();
                entity.setId(cursor.getLong(idColumn));
                entity.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                entity.setTodos(String2ListLongConverter.fromString(fromString));
                entity.setUpdateTime(cursor.getLong(updateTimeColumn));
                entity.setFileTime(cursor.getLong(fileTimeColumn));
                entity.setState(cursor.getInt(stateColumn));
                list.add(entity);
            }
            return (ArrayList)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public ArrayList getCompletedCollections() {
        final SqlStatement query = SqlStatement.acquire(0, "select * from collectionentity where state == 1");
        ((RoomDatabaseHelper)this.database).checkAccess();
        final Cursor cursor = com.bumptech.glide.e_2.I((RoomDatabaseHelper)this.database, query);
        try {
            final int idColumn = com.bumptech.glide.d_2.h(cursor, "id");
            final int titleColumn = com.bumptech.glide.d_2.h(cursor, "title");
            final int todosColumn = com.bumptech.glide.d_2.h(cursor, "todos");
            final int updateTimeColumn = com.bumptech.glide.d_2.h(cursor, "updateTime");
            final int fileTimeColumn = com.bumptech.glide.d_2.h(cursor, "fileTime");
            final int stateColumn = com.bumptech.glide.d_2.h(cursor, "state");
            final ArrayList list = new ArrayList<CollectionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CollectionEntity entity = new CollectionEntity();
                entity.setId(cursor.getLong(idColumn));
                entity.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                entity.setTodos(String2ListLongConverter.fromString(fromString));
                entity.setUpdateTime(cursor.getLong(updateTimeColumn));
                entity.setFileTime(cursor.getLong(fileTimeColumn));
                entity.setState(cursor.getInt(stateColumn));
                list.add(entity);
            }
            return (ArrayList)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public void saveCollection(final CollectionEntity collectionEntity) {
        ((RoomDatabaseHelper)this.database).checkAccess();
        ((RoomDatabaseHelper)this.database).beginTransaction();
        try {
            ((EntityAdapter)this.collection).handle(collectionEntity);
            ((RoomDatabaseHelper)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabaseHelper)this.database).endTransaction();
        }
    }

    @Override
    public void onCancelClick() {
        if (com.bumptech.glide.e_2.z()) {
            if (this.database != null) {
                ((Runnable)this.database).run();
            }
            ((CustomDialog)this.dialog).dismissDialog();
        }
    }

    @Override
    public void onConfirmClick() {
        if (com.bumptech.glide.e_2.z()) {
            if (this.cancelAction != null) {
                ((Runnable)this.cancelAction).run();
            }
            final CollectionEntity collectionEntity = (CollectionEntity)this.collection;
            final Runnable onSuccess = (Runnable)this.successAction;
            final Runnable onError = (Runnable)this.errorAction;
            final long toEpochMilli = ZonedDateTime.now().toInstant().toEpochMilli();
            final CollectionAction action = new CollectionAction(collectionEntity, toEpochMilli, 0);
            new ActionSource(1, action).subscribeOn(BackgroundSchedulers.worker).observeOn(MainThreadSchedulers.main()).subscribe(new CollectionResultConsumer(collectionEntity, toEpochMilli, onSuccess, 0), new FailureConsumer(onError, 0));
            ((CustomDialog)this.dialog).dismissDialog();
        }
    }

    @Override
    public void onSelected(final int first, final int second) {
    }

    public void setInflateBinding(androidx.databinding.f_2 collection) {
        if ((ViewStub)this.database != null) {
            this.collection = collection;
        }
    }

    public void updateCollectionTimes(final long id, final long time) {
        ((RoomDatabaseHelper)this.database).checkAccess();
        final SharedStatement shared = (SharedStatement)this.successAction;
        final CompiledStatement statement = shared.acquire();
        statement.bindLong(1, 0);
        statement.bindLong(2, 0L);
        statement.bindLong(3, time);
        statement.bindLong(4, id);
        try {
            ((RoomDatabaseHelper)this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabaseHelper)this.database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabaseHelper)this.database).endTransaction();
            }
        }
        finally {
            shared.release(statement);
        }
    }
}
