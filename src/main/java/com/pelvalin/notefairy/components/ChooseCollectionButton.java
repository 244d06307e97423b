/*
 * Create-page button whose data is the id of the chosen collection, with the collection's title
 * kept alongside it in a separate field.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

public class ChooseCollectionButton extends CreatePageBaseButton<Long> {
    public String collectionTitle;
    /**
     * Stays 0 until setData is called.
     */
    public long collectionId = 0;

    public ChooseCollectionButton(Context context) {
        super(context);
    }

    public ChooseCollectionButton(Context context, AttributeSet attrs) { super(context, attrs); }


    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    @Override
    public Long getData() {
        return this.collectionId;
    }
    @Override
    public void setData(Long data) {
        // Passing null throws NullPointerException, because the Long is unboxed into the primitive
        // field.
        this.collectionId = data;
    }
}
