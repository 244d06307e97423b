/*
 * Stores a remark as the String data of a CreatePageBaseButton by reading and writing the public
 * text field, which starts as an empty string rather than null.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

public class RemarkButton extends CreatePageBaseButton<String> {

    public String text = "";

    public RemarkButton(Context context) {
        super(context);
    }

    public RemarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public String getData() {
        return text;
    }

    @Override
    public void setData(String data) {
        this.text = data;
    }
}
