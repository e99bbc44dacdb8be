/*
 * Supplies an expandable list of titled sections whose bodies are HTML strings. The groups list
 * fixes the order and position of each section, and each title is the key used to find that
 * section's children in the map, so every title must have an entry there. Group rows choose their
 * icon by position and restyle their border and arrow from the expanded state. Child rows render
 * their text as HTML.
 */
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

public class DistancingListAdapter extends BaseExpandableListAdapter {
    private HashMap<String, List<String>> children;
    private Context context;
    private List<String> groups;

    /**
     * Package-private, so only code in this package builds it; the list and map are stored by
     * reference, not copied.
     */
    DistancingListAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        String childText = (String) getChild(groupPosition, childPosition);
        if (view == null) {
            // A recycled row is reused as it is, so everything that differs per row is set again
            // below on every call. The child text goes through legacy HTML parsing, so markup in
            // the strings is shown as formatting, not as raw tags.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.physical_distancing_list_item, null);
        }
        ((AppCompatTextView) view.findViewById(R.id.expandedListItem)).setText(HtmlCompat.fromHtml(childText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the same title-keyed list as getChild, so the count and the items always come
        // from one list.
        return this.children.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String groupTitle = (String) getGroup(groupPosition);
        if (view == null) {
            // As with child rows, a recycled group row keeps its old title, icon, border and arrow
            // until they are overwritten below.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.physical_distancing_list_group, null);
        }
        ((AppCompatTextView) view.findViewById(R.id.listTitle)).setText(groupTitle);
        LinearLayoutCompat borderLayout = view.findViewById(R.id.border_layout);
        AppCompatImageView dropDownArrow = view.findViewById(R.id.imgDropDown);
        AppCompatImageView headerIcon = view.findViewById(R.id.image_header);
        // Position 0 and any position past 2 share the how-it-works icon, while 1 and 2 get their
        // own. The icons therefore depend on the order of the groups list, not on the titles.
        if (groupPosition == 0) {
            headerIcon.setBackgroundResource(R.drawable.ic_how_it_works);
        } else if (groupPosition == 1) {
            headerIcon.setBackgroundResource(R.drawable.ic_data_piracy);
        } else if (groupPosition != 2) {
            headerIcon.setBackgroundResource(R.drawable.ic_how_it_works);
        } else {
            headerIcon.setBackgroundResource(R.drawable.ic_disclaimer);
        }
        // The expanded state switches both the border and the arrow direction.
        if (isExpanded) {
            borderLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.social_distancing_header_border_runtime));
            dropDownArrow.setImageResource(R.drawable.ic_up_arrow);
        } else {
            borderLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.social_distancing_expandable_list_background));
            dropDownArrow.setImageResource(R.drawable.ic_down_arrow);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts taps.
        return true;
    }
}
