/*
 * Builds the same name-and-icon row as MaskItemView from the landscape layout. Two optional size
 * attributes, read as strings, resize the name text and the square icon after the text, color and
 * icon are set.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltano.clock.R;

public class MaskLandItemView extends LinearLayout {

    private TextView itemName;
    private ImageView itemIcon;

    public MaskLandItemView(Context context, AttributeSet set) {
        super(context, set);

        LayoutInflater.from(getContext()).inflate(R.layout.item_mask_land_view, this);

        // Shares the MaskItemView styleable, so both views read the same attributes.
        TypedArray ta = context.obtainStyledAttributes(set, R.styleable.MaskItemView);

        itemName = findViewById(R.id.item_name);
        itemIcon = findViewById(R.id.item_icon);

        itemName.setText(ta.getText(2));
        itemName.setTextColor(ta.getColor(1, Color.WHITE));
        itemIcon.setImageDrawable(ta.getDrawable(4));

        // Index 3 holds the text size and index 0 the icon size as plain strings; an absent or
        // empty value leaves the inflated layout's size.
        String name_size = ta.getString(3);
        String icon_size = ta.getString(0);

        if (name_size != null && !name_size.isEmpty()){
            // Only the "sp" suffix is stripped and the rest must parse as a float, or parseFloat
            // throws; "14sp" at a scaled density of 2 becomes 28px after truncation to int.
            float sp = Float.parseFloat(name_size.replace("sp", ""));

            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    sp,
                    context.getResources().getDisplayMetrics()
            );
            itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }

        if (icon_size != null && !icon_size.isEmpty()){
            // Likewise "24dp" at density 3 becomes 72px, used for both width and height.
            float dp = Float.parseFloat(icon_size.replace("dp", ""));
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.getResources().getDisplayMetrics()
            );

            ViewGroup.LayoutParams params = itemIcon.getLayoutParams();

            params.width = px;
            params.height = px;
            // Setting the params back makes the icon lay out again at the new size.
            itemIcon.setLayoutParams(params);
        }

        ta.recycle();
    }

}
