/*
 * Binds a list of comment beans to rows of the discussitem layout for a list view, showing avatar,
 * name, time and text, plus a quoted parent comment when the comment is a reply. Rows are recycled
 * through a HolderView stored as the view tag, so every bind must reset each visible field.
 * Tapping a row's message area opens PopwindowActivity with the resource id given at construction
 * and the tapped comment's id.
 */
package com.dorralio.top.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.dorralio.top.PopwindowActivity;
import com.dorralio.top.R;
import com.dorralio.top.bean.comment;
import com.dorralio.top.widget.RoundImageView;

import java.util.List;

public class DiscussAdapter extends BaseAdapter {

    Context context;
    List<comment> comments;
    BitmapUtils bitmapUtils;
    /**
     * Id of the resource these comments belong to; it is passed unchanged to PopwindowActivity
     * under the "id" key.
     */
    int resourceId;
    public DiscussAdapter(Context context, List<comment> comments, int resourceId) {
        this.context=context;
        this.comments=comments;
        bitmapUtils=new BitmapUtils(context);
        this.resourceId=resourceId;

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // A null view means there is nothing to recycle, so a fresh row is inflated, its child
        // views are looked up once and cached in the tag; otherwise the cached holder is reused.
        if (view==null){
            holderView=new HolderView();
            view= LayoutInflater.from(context).inflate(R.layout.discussitem,null);
            holderView.headImage=view.findViewById(R.id.headimage);
            holderView.userName=view.findViewById(R.id.username);
            holderView.date=view.findViewById(R.id.date);
            holderView.content=view.findViewById(R.id.content);
            holderView.parentLayout=view.findViewById(R.id.parentLayout);
            holderView.parentMessage=view.findViewById(R.id.parentName);
            holderView.messageLayout=view.findViewById(R.id.messageLayout);
            view.setTag(holderView);
        }else {
            holderView=(HolderView)view.getTag();
        }
        bitmapUtils.configDefaultLoadingImage(R.mipmap.hc);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.hc);
        bitmapUtils.display(holderView.headImage,comments.get(position).getUser_icon());
        holderView.userName.setText(comments.get(position).getUser_name());
        holderView.date.setText(comments.get(position).getComment_time());
        holderView.content.setText(comments.get(position).getComment());
        // A parent id of "0" marks a top-level comment, and any other value is a reply shown as
        // "parentName:parentText", e.g. "Ann:hello". Both branches set the visibility because a
        // recycled row may still show the previous item's state. The parent id must not be null.
        if (!comments.get(position).getParent_comment_id().equals("0")){
            holderView.parentLayout.setVisibility(View.VISIBLE);
            holderView.parentMessage.setText(comments.get(position).getParent_user_name()+":"+comments.get(position).getParent_comment());
        }else {
            holderView.parentLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures the current position rather than
        // the one the recycled row first showed.
        holderView.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PopwindowActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("id",resourceId);
                bundle.putString("parent_comment_id",comments.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class HolderView {
        RoundImageView headImage;
        TextView userName;
        TextView date;
        TextView content;
        LinearLayout parentLayout;
        TextView parentMessage;
        LinearLayout messageLayout;
    }
}
