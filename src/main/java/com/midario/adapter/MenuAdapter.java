/*
 * Turns international class entries into list rows: ArrayAdapter inflates item_markclass, and the
 * text is then replaced with each entry's flname.
 */
package com.midario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midario.R;
import com.midario.bean.IternationBrandBean;

import java.util.List;

/**
 * 国际分类菜单
 */
public class MenuAdapter extends ArrayAdapter<IternationBrandBean.Lists> {

    public MenuAdapter(Context context, List<IternationBrandBean.Lists> list) {
        super(context, R.layout.item_markclass, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter built with only a layout resource returns that layout's root as a TextView,
        // so the cast holds.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // Setting the text here replaces the toString text that ArrayAdapter would show by
        // default.
        tv.setText(getItem(position).getFlname());
        return tv;
    }
}
