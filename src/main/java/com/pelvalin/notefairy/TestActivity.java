package com.pelvalin.notefairy;

import android.os.Bundle;

import d.CompatActivity;

public class TestActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558609);
    }
}
