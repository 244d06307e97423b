package com.pelvalin.notefairy.widgetServices;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.TodoRemoteViewsFactory;

/** The widget's list service: the rows of TodoWidgetProvider's list come from TodoRemoteViewsFactory. */
public class TodoWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TodoRemoteViewsFactory(getApplicationContext(), intent);
    }
}
