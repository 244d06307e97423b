package com.pelvalin.notefairy.widgetProviders;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.widgetServices.TodoWidgetService;
import com.umeng.analytics.MobclickAgent;

public class TodoWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onAppWidgetOptionsChanged(Context context,
                                                AppWidgetManager appWidgetManager, int appWidgetId,
                                                Bundle newOptions) {
        // Only delegates; the class keeps no per-widget state to adjust or clean up.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
                newOptions);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last widget instance is removed. The event is logged against the
        // application instance, not the passed context.
        MobclickAgent.onEvent(MyApplication.instance,"Remove_Activated_Todo_Widget");
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first widget instance is placed.
        MobclickAgent.onEvent(MyApplication.instance,"Add_Activated_Todo_Widget");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super dispatches standard widget broadcasts, such as update and enable, to the callbacks
        // here; item actions fall through to the checks below.
        super.onReceive(context, intent);
        Intent clickIntent = null;
        // The template set in onUpdate carries no action, so these action names come from each
        // list item's fill-in intent. Any other action launches nothing.
        if (intent.getAction() != null) {
            if (intent.getAction().equals("todos_widget_item_click")) {
                clickIntent = new Intent(context, EditTodoActivity.class);
                // NEW_TASK is needed because a broadcast receiver has no activity task; CLEAR_TOP
                // reuses an existing EditTodoActivity by clearing the activities above it.
                clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                clickIntent.setPackage(context.getPackageName());
                // isFrom is set before the broadcast's extras are copied, so an incoming extra
                // named isFrom would overwrite "Widget".
                clickIntent.putExtra("isFrom","Widget");
                // 设置单击 Item 实际启动目标
                if (intent.getExtras() != null)
                    clickIntent.putExtras(intent.getExtras());
                else
                    return;
                // Reached only when the broadcast had extras; without them the method returns and
                // nothing opens.
                context.startActivity(clickIntent);
            } else if (intent.getAction().equals("todos_widget_item_finish")) {
                // 这里处理完成指定数据项事件
                Intent finishIntent = new Intent(context, FinishTodoActivity.class);
                finishIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                finishIntent.setPackage(context.getPackageName());
                // Same pattern as the item click: isFrom first, then the item's extras, with no
                // launch when there are none.
                finishIntent.putExtra("isFrom","Widget");
               if (intent.getExtras() != null)
                   finishIntent.putExtras(intent.getExtras());
               else
                   return;
                // Opens FinishTodoActivity as its own screen rather than marking the item done
                // here.
                context.startActivity(finishIntent);
            }else if (intent.getAction().equals("todos_widget_item_collection_click")){
                //点击处理计划见合集事件

                Intent collectionDetailIntent = new Intent(context, CollectionDetailActivity.class);
                collectionDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                collectionDetailIntent.setPackage(context.getPackageName());
                // Same pattern as the item click, aimed at CollectionDetailActivity.
                collectionDetailIntent.putExtra("isFrom","Widget");
                if (intent.getExtras() != null)
                    collectionDetailIntent.putExtras(intent.getExtras());
                else
                    return;
                context.startActivity(collectionDetailIntent);
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
            // Each widget id gets its own adapter intent. The data URI built from the intent,
            // which includes the id extra, makes the intents differ under Intent.filterEquals
            // (which ignores extras), so each widget gets a separate list factory.
            for (int i = 0; i < appWidgetIds.length; i++) {
                // 创建启动 TodoWidgetService 的 Intent
                Intent intent = new Intent(MyApplication.instance, TodoWidgetService.class);
                // 将 appWidgetIds[i] 作为数据添加到 Intent 中
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
                // 将该 Intent 转换为 Uri 作为 Intent 的数据
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_newdo);
                // 为 lv_toDo 组件设置适配器
                remoteViews.setRemoteAdapter(R.id.lv_toDo, intent);
                // 设置 lv_toDo 组件显示空数据时显示的组件
                remoteViews.setEmptyView(R.id.lv_toDo, R.id.tv_empty);
                // 单击 tv_empty 和 iv_addNewTab 时打开 MainActivity
                Intent mainIntent = new Intent(context, MainActivity.class);
                // CLEAR_TASK with NEW_TASK makes MainActivity the new root, discarding any screens
                // already in the app's task.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.setPackage(context.getPackageName());

                // The view ids serve as request codes, so the empty view and the add button get
                // separate PendingIntents even though both wrap the same mainIntent.
                PendingIntent pendingEmpty = PendingIntent
                        .getActivity(context, R.id.tv_empty, mainIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.tv_empty, pendingEmpty);
                PendingIntent pendingAddNew = PendingIntent.getActivity(context, R.id.iv_addNewTab, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.iv_addNewTab, pendingAddNew);
                Intent newTodoIntent = new Intent(context, NewTodoActivity.class);
                newTodoIntent.putExtra("isFrom","Widget");
                newTodoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newTodoIntent.setPackage(context.getPackageName());
                // Each button uses its own view id as request code, keeping its PendingIntent
                // apart from the others; FLAG_UPDATE_CURRENT refreshes the extras on an existing
                // one.
                PendingIntent pendingIntentNewTodo = PendingIntent
                        .getActivity(context, R.id.iv_newTodo, newTodoIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.iv_newTodo, pendingIntentNewTodo);

                Intent finishedTodoIntent = new Intent(context, NewFinishedTodoActivity.class);
                finishedTodoIntent.putExtra("isFrom","Widget");
                finishedTodoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finishedTodoIntent.setPackage(context.getPackageName());
                PendingIntent pendingIntentFinishedTodo = PendingIntent
                        .getActivity(context, R.id.iv_newFinishedTodo, finishedTodoIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.iv_newFinishedTodo, pendingIntentFinishedTodo);

                Intent newCollectionIntent = new Intent(context, NewTodoCollectionActivity.class);
                newCollectionIntent.putExtra("isFrom","Widget");
                newCollectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newCollectionIntent.setPackage(context.getPackageName());
                PendingIntent pendingIntentNewCollection = PendingIntent
                        .getActivity(context, R.id.iv_newCollection, newCollectionIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.iv_newCollection, pendingIntentNewCollection);

                // 单击 lv_toDo 组件里的 Item 时发给本 Provider 的广播 Intent
                Intent itemClickIntent = new Intent(context, TodoWidgetProvider.class);
                // 将 appWidgetIds[i] 作为数据添加到 Intent 中
                itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        appWidgetIds[i]);

                // The template must be MUTABLE so each item's fill-in intent can add its action
                // and extras. Extras are ignored when PendingIntents are matched, so every widget
                // id maps to this one PendingIntent with request code 0, and FLAG_UPDATE_CURRENT
                // leaves it holding the id from the latest loop pass.
                PendingIntent itemClickPendingIntent = PendingIntent.getBroadcast(
                        context, 0, itemClickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setPendingIntentTemplate(R.id.lv_toDo, itemClickPendingIntent);
                // Replaces the widget's whole view set with the views built in this pass.
                appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
            }
    }

}
