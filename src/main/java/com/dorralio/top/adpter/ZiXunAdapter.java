/*
 * Binds a list of Message items to news rows, choosing per item between a single-thumbnail layout
 * and a three-image layout. The view type from getItemViewType decides both the layout inflated
 * and which holder class is cached in the view tag, and getViewTypeCount lets the list recycle
 * each layout only into rows of the same type. Titles of items already opened are grayed using
 * click ids kept by the util helper, and tapping a row records the id and opens
 * ZiXunDetailActivity through skippage.
 */
package com.dorralio.top.adpter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.dorralio.top.R;
import com.dorralio.top.ZiXunDetailActivity;
import com.dorralio.top.bean.Message;
import com.dorralio.top.tools.TimeUtil;
import com.dorralio.top.tools.util;

import java.util.List;

public class ZiXunAdapter extends BaseAdapter {

	Context context;
	List<Message> list;
	String stime;
	TimeUtil timeUtil;
	BitmapUtils bitmapUtils;
	LayoutInflater inflater =null;
	util mutil;
	String digitalpwd="";
	String patternpwd="";
	int flag=0;
	/**
	 * View type constants; their values 0 and 1 must stay within the range 0 to getViewTypeCount()
	 * - 1.
	 */
	private final int zixun_TYPE=0;
	private final int zixun2_TYPE=1;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public ZiXunAdapter(Context context, List<Message> list,String time,int flag) {
		this.context = context;
		this.list = list;
		stime=time;
		this.flag=flag;
        inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		timeUtil=new TimeUtil();
		bitmapUtils=new BitmapUtils(context);
		mutil=new util(context);
	}
	

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// More than two image URLs selects the three-image layout: 3 URLs give type 1, while 1 or
		// 0 URLs give type 0. Only the first three URLs are ever shown.
		return list.get(position).getImage().length>2?zixun2_TYPE:zixun_TYPE;

	}
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, or a recycled view of
		// one layout could be handed to the other and the tag cast would fail.
		return 2;
	}
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		HolderView holderView;
		HolderView2 holderView2;
		int type= getItemViewType(position);
		switch (type){
			case zixun_TYPE:
				if (view==null){
					holderView=new HolderView();
					view=View.inflate(context,R.layout.zixun,null);
					holderView.zixunlayout=view.findViewById(R.id.zixunlayout);
					holderView.mescontent=view.findViewById(R.id.mescontent);
					holderView.sourceView=view.findViewById(R.id.looknumber);
					holderView.timeView=view.findViewById(R.id.looktime);
					holderView.icon=view.findViewById(R.id.zixunimage);
					view.setTag(holderView);
				}else {
					holderView=(HolderView)view.getTag();
				}
				holderView.mescontent.setText(list.get(position).getTitle());
				// Checked on every bind, with a color set in both branches, since a recycled row
				// may still carry the gray of an earlier item.
				if (mutil.isclickMessage(list.get(position).getId()+"")){
					holderView.mescontent.setTextColor(context.getResources().getColor(R.color.gray2));
				}else {
					holderView.mescontent.setTextColor(context.getResources().getColor(R.color.inky));
				}
				holderView.sourceView.setText(list.get(position).getSource());
				// With no image the thumbnail is hidden; otherwise only the first URL is loaded,
				// with the same placeholder shown while loading and on failure.
				if (list.get(position).getImage().length==0){
					holderView.icon.setVisibility(View.GONE);
				}else {
					holderView.icon.setVisibility(View.VISIBLE);
					bitmapUtils.configDefaultLoadingImage(R.mipmap.hc);
					bitmapUtils.configDefaultLoadFailedImage(R.mipmap.hc);
					bitmapUtils.display(holderView.icon,list.get(position).getImage()[0]);
				}

				// Rebound each time so the click uses this position's item. The click opens the
				// detail page, stores the id so later binds gray the title, and grays it at once
				// without waiting for a rebind.
				holderView.zixunlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.e("新闻点击新闻点击","新闻点击新闻点击");
						skippage(list.get(position).getTitle(),list.get(position).getUrl(),list.get(position).getType()+"详情",list.get(position).getId());
						mutil.storeClickMessageid(list.get(position).getId()+"");
						holderView.mescontent.setTextColor(context.getResources().getColor(R.color.gray2));
					}
				});
				// An empty date clears the text so a recycled row does not keep an older
				// timestamp; non-empty dates go through TimeUtil.format.
				if (!list.get(position).getDate().equals("")){
					holderView.timeView.setText(timeUtil.format(list.get(position).getDate()));
				}else {
					holderView.timeView.setText("");
				}
				break;
			case zixun2_TYPE:
				if (view==null){
					holderView2=new HolderView2();
					view=View.inflate(context,R.layout.zixun2,null);
					holderView2.zixunlayout2=view.findViewById(R.id.zixunlayout2);
					holderView2.mescontent=view.findViewById(R.id.mescontent);
					holderView2.sourceView=view.findViewById(R.id.looknumber);
					holderView2.timeView=view.findViewById(R.id.looktime);
					holderView2.image1=view.findViewById(R.id.image1);
					holderView2.image2=view.findViewById(R.id.image2);
					holderView2.image3=view.findViewById(R.id.image3);
					view.setTag(holderView2);
				}else {
					holderView2=(HolderView2)view.getTag();
				}
				holderView2.zixunlayout2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						skippage(list.get(position).getTitle(),list.get(position).getUrl(),list.get(position).getType()+"详情",list.get(position).getId());
						mutil.storeClickMessageid(list.get(position).getId()+"");
						holderView2.mescontent.setTextColor(context.getResources().getColor(R.color.gray2));
					}
				});
				holderView2.mescontent.setText(list.get(position).getTitle());
				if (mutil.isclickMessage(list.get(position).getId()+"")){
					holderView2.mescontent.setTextColor(context.getResources().getColor(R.color.gray2));
				}else {
					holderView2.mescontent.setTextColor(context.getResources().getColor(R.color.inky));
				}
				holderView2.sourceView.setText(list.get(position).getSource());
				bitmapUtils.configDefaultLoadingImage(R.mipmap.hc);
				bitmapUtils.configDefaultLoadFailedImage(R.mipmap.hc);
				// Indices 0 to 2 exist because this branch is reached only when the item has more
				// than two image URLs.
				bitmapUtils.display(holderView2.image1,list.get(position).getImage()[0]);
				bitmapUtils.display(holderView2.image2,list.get(position).getImage()[1]);
				bitmapUtils.display(holderView2.image3,list.get(position).getImage()[2]);
				if (!list.get(position).getDate().equals("")){
					holderView2.timeView.setText(timeUtil.format(list.get(position).getDate()));
				}else {
					holderView2.timeView.setText("");
				}
				break;
		}


		return view;
	}
	
	/**
	 * Packs the item into extras for ZiXunDetailActivity: the callers pass the item title as
	 * urltitle, the item type with a fixed suffix as title, plus the page URL and the numeric id.
	 */
	public void skippage(String urltitle,String weburl,String title,int id){
		Bundle bundle=new Bundle();
		bundle.putString("weburl", weburl);
		bundle.putString("title", title);
		bundle.putString("urltitle", urltitle);
		bundle.putInt("id", id);
		Intent intent=new Intent(context,ZiXunDetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	class HolderView {
		LinearLayout zixunlayout;
		TextView mescontent;
		TextView sourceView;
		TextView timeView;
		ImageView icon;
	}

	class HolderView2 {
		LinearLayout zixunlayout2;
		TextView mescontent;
		TextView sourceView;
		TextView timeView;
		ImageView image1;
		ImageView image2;
		ImageView image3;
	}

}
