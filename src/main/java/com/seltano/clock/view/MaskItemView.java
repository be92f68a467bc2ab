/*
 * Inflates a name-and-icon row into itself and fills it from the MaskItemView attributes given in
 * XML.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltano.clock.R;

public class MaskItemView extends LinearLayout {

    private TextView itemName;
    private ImageView itemIcon;

    public MaskItemView(Context context, AttributeSet set) {
        super(context, set);

        LayoutInflater.from(getContext()).inflate(R.layout.item_mask_view, this);

        // Read by index: 2 gives the name text, 1 its color with white as the default, and 4 the
        // icon drawable.
        TypedArray ta = context.obtainStyledAttributes(set, R.styleable.MaskItemView);

        itemName = findViewById(R.id.item_name);
        itemIcon = findViewById(R.id.item_icon);

        itemName.setText(ta.getText(2));
        itemName.setTextColor(ta.getColor(1, Color.WHITE));
        itemIcon.setImageDrawable(ta.getDrawable(4));

        // Recycled only after every read, since the TypedArray must not be used afterwards.
        ta.recycle();

    }

}
