/*
 * Shows new_todo_layout with no further setup.
 */
package com.pelvalin.notefairy;

import android.os.Bundle;

import base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_todo_layout);
    }
}
