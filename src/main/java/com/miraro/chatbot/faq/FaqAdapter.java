/*
 * Feeds a list view with the titles of ChatMessage items, each title highlighted by the static
 * highlightText that every adapter instance shares. Rows are recycled through a ViewHolder kept as
 * the view's tag, so only a new row pays for inflation and the view lookup.
 */
package com.miraro.chatbot.faq;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miraro.chatbot.data.message.ChatMessage;
import com.miraro.chatbot.utils.ResourceUtil;
import com.miraro.chatbot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends BaseAdapter {
    private Context context;
    private List<ChatMessage> items;
    /**
     * Because this is static, changing it affects every FaqAdapter list at its next getView.
     */
    public static String highlightText = "";

    public FaqAdapter(Context c) {
        items = new ArrayList<ChatMessage>();
        context = c;
    }

    /**
     * Null or empty input keeps the current items and does not refresh the list, so this cannot
     * clear it.
     */
    public void replaceItems(List<ChatMessage> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when replaceItems reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // inflate layout for each row and recycle views when exist
        ViewHolder holder;
        View res = null;
        // Layout and view ids are looked up by name at run time, and the row is inflated without a
        // parent.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            res = inflater.inflate(ResourceUtil.getLayoutId(context, "ab_alertlistviewitem_view"), null);
            holder = new ViewHolder();
            holder.titleView = (TextView) res.findViewById(ResourceUtil.getResourceId(context, "id", ("tv_alert_faq_item")));
            res.setTag(holder);
        } else {
            res = convertView;
            holder = (ViewHolder) res.getTag();
        }
        SpannableString sp= StringUtils.highlight(items.get(i).getTitle(), highlightText);
        holder.titleView.setText(sp);

        return res;
    }

    public static class ViewHolder {
        TextView titleView;
    }
}
