/*
 * A menu row that inflates its own icon-and-label layout into itself and lets callers set both in
 * one call.
 */
package com.dorlavan.mikutv.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavan.mikutv.R;

public class SideMenuItemView extends LinearLayout {

    ImageView ivIcon;
    TextView tvItemName;

    public SideMenuItemView(Context context) {
        super(context);
        init(context);
    }

    public SideMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this, so the icon and label views exist before setView is called.
     * Inflating with this as root attaches the layout as the row's children.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.side_menu_item_view, this);

        ivIcon = (ImageView) view.findViewById(R.id.iv_side_menu_item_icon);
        tvItemName = (TextView) view.findViewById(R.id.tv_side_menu_item_name);

    }

    /**
     * The int overload takes a string resource id; the other takes text that is already resolved.
     */
    public void setView(int resIdIcon, int resIdName) {
        ivIcon.setImageResource(resIdIcon);
        tvItemName.setText(resIdName);
    }

    public void setView(int resIdIcon, String name) {
        ivIcon.setImageResource(resIdIcon);
        tvItemName.setText(name);
    }
}
