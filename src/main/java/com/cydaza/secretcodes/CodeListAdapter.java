/*
 * Fills one row per CodeListItems with its code and description, reusing a recycled row view when
 * the list offers one.
 */
package com.cydaza.secretcodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each code in tv_code with its description below it.
 */
public class CodeListAdapter extends ArrayAdapter<CodeListItems> {

    public CodeListAdapter(Context context, List<CodeListItems> codes) {
        // The layout resource is 0 because getView inflates code_list_item itself.
        super(context, 0, codes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.code_list_item, parent, false);
        }
        // Both views are looked up on every call, so the layout must hold tv_code and
        // tv_description.
        CodeListItems item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(item.getCode());
        ((TextView) convertView.findViewById(R.id.tv_description)).setText(item.getDescription());
        return convertView;
    }
}
