package com.tortavex.connect.utils.physical_distancing_probability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.tortavex.connect.R;

import java.util.HashMap;
import java.util.List;

/**
 * Groups are the map's keys in list order. Every group key must map to a non-null list, or the
 * child lookups throw.
 */
public class DistancingListAdapter extends BaseExpandableListAdapter {
    private HashMap<String, List<String>> children;
    private Context context;
    private List<String> groups;

    DistancingListAdapter(Context context, List<String> list, HashMap<String, List<String>> hashMap) {
        this.context = context;
        this.groups = list;
        this.children = hashMap;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int i, int i2) {
        return this.children.get(this.groups.get(i)).get(i2);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int i, int i2) {
        // Positions are used as ids, which is why hasStableIds returns false.
        return i2;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        String str = (String) getChild(i, i2);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.physical_distancing_list_item, null);
        }
        ((AppCompatTextView) view.findViewById(R.id.expandedListItem)).setText(HtmlCompat.fromHtml(str, 0));
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int i) {
        return this.children.get(this.groups.get(i)).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int i) {
        return i;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        String str = (String) getGroup(i);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.physical_distancing_list_group, null);
        }
        ((AppCompatTextView) view.findViewById(R.id.listTitle)).setText(str);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view.findViewById(R.id.border_layout);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.imgDropDown);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.image_header);
        // Header icons go by position: 0, 1 and 2 have their own icons, and any later group reuses
        // the first one.
        if (i == 0) {
            appCompatImageView2.setBackgroundResource(R.drawable.ic_how_it_works);
        } else if (i == 1) {
            appCompatImageView2.setBackgroundResource(R.drawable.ic_data_piracy);
        } else if (i != 2) {
            appCompatImageView2.setBackgroundResource(R.drawable.ic_how_it_works);
        } else {
            appCompatImageView2.setBackgroundResource(R.drawable.ic_disclaimer);
        }
        // z is the expanded state. It switches both the border and the arrow direction.
        if (z) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(this.context, R.drawable.social_distancing_header_border_runtime));
            appCompatImageView.setImageResource(R.drawable.ic_up_arrow);
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(this.context, R.drawable.social_distancing_expandable_list_background));
            appCompatImageView.setImageResource(R.drawable.ic_down_arrow);
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
