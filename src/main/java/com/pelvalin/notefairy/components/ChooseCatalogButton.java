/*
 * Create-page button whose data is the text of its primary label, with a fallback string when that
 * label is empty.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvalin.notefairy.R;

public class ChooseCatalogButton extends CreatePageBaseButton<String> {
    public ChooseCatalogButton(Context context) {
        super(context);
    }

    public ChooseCatalogButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public String getData() {
        // An empty label returns the section_empty string, so callers never receive an empty
        // value; setData does nothing, so the value comes only from the label's text.
        return this.primaryText.getText().toString().isEmpty() ? this.getContext().getString(R.string.section_empty) : this.primaryText.getText().toString();
    }

    @Override
    public void setData(String data) {

    }
}
