/*
 * Supplies a ViewPager with three fixed pages, one per timer kind, each showing an image, a title
 * and an explanation taken from the LIBRARIES array. instantiateItem builds a page, tags it with
 * its position and adds it to the container. It then repaints every page present, giving the
 * selected background to the page whose tag equals selectPos. A tap on a page reports its position
 * to the listener. Because getItemPosition returns POSITION_NONE, a notifyDataSetChanged call
 * makes the pager rebuild its pages and so apply the highlight again.
 */
package com.lp.teckin.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.HorizontalPagerUtil;

public class HorizontalPagerAdapter  extends PagerAdapter {

	/**
	 * Strings are read from the application context when the adapter is built, so each page's text
	 * stays fixed for the adapter's lifetime. The first argument of each entry equals its array
	 * index.
	 */
	private final HorizontalPagerUtil.LibraryObject[] LIBRARIES = new HorizontalPagerUtil.LibraryObject[]{
			new HorizontalPagerUtil.LibraryObject(0,R.drawable.schedule_action,TeckinApplication.mCtx.getString(R.string.fixed_point),TeckinApplication.mCtx.getString(R.string.normal_timer_explation_teckin),false),
			new HorizontalPagerUtil.LibraryObject(1,R.drawable.schedule_period,TeckinApplication.mCtx.getString(R.string.cycle_timing),TeckinApplication.mCtx.getString(R.string.cycle_timer_explation_teckin),false),
			new HorizontalPagerUtil.LibraryObject(2,R.drawable.schedule_travel,TeckinApplication.mCtx.getString(R.string.random_timing),TeckinApplication.mCtx.getString(R.string.random_timer_explation_teckin),false)
	};

	private OnClickHPItemListener mClickLHpItemListener ;
	public void  setClickLHpItemListener(OnClickHPItemListener listener){
                mClickLHpItemListener = listener ;
	}

	public interface  OnClickHPItemListener{
          void  onHPItem(int pos);
	}

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	public HorizontalPagerAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return LIBRARIES.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The page is inflated unattached and added explicitly below; the returned view is the
		// object that isViewFromObject compares against.
		View itemView = mLayoutInflater.inflate(R.layout.item_horizontalpager, container, false);

		TextView textView = (TextView) itemView.findViewById(R.id.txt_title);
		textView.setText(LIBRARIES[position].getTitle());

		TextView txt_item = (TextView) itemView.findViewById(R.id.txt_item);
		txt_item.setText(LIBRARIES[position].getContent());

		ImageView img_item = (ImageView) itemView.findViewById(R.id.img_item);
		img_item.setImageResource(LIBRARIES[position].getRes());

		ConstraintLayout rootView = itemView.findViewById(R.id.containerView);
		// The tag holds the page position that updateItemBg compares with selectPos, and the page
		// is added before that call so it is repainted as well.
		itemView.setTag(position);
		container.addView(itemView);

		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mClickLHpItemListener != null){
				    mClickLHpItemListener.onHPItem(position);
				}
			}
		});

		// Repaints every page currently in the container, not only the new one.
		updateItemBg(container);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	/**
	 * Starts at 0, so the first page is highlighted until another position is set. Setting it
	 * repaints nothing by itself; backgrounds change only when pages are instantiated.
	 */
	private int selectPos;
	public  void  setSelectItemPos(int selectPos){
		 this.selectPos = selectPos ;
	 }



	 private void  updateItemBg(ViewGroup container){


		 for(int i = 0; i < container.getChildCount(); i++){
			 View  view = container.getChildAt(i);

			 ConstraintLayout rootView = (ConstraintLayout) view.findViewById(R.id.containerView);

		   if(rootView != null) {
			   if (view.getTag() != null) {
				   int bgRes = R.drawable.select_sechedule_normal_item_bg;
				   // Tags are set from int positions, so the cast unboxes an Integer. With
				   // selectPos 1, the page tagged 1 gets the selected drawable and pages 0 and 2
				   // get the normal one.
				   if ((int) view.getTag() == selectPos) {
					   bgRes = R.drawable.select_schedule_select_item_bg;
				   }

				   rootView.setBackgroundResource(bgRes);

			   } else {
				   rootView.setBackgroundResource(R.drawable.select_sechedule_normal_item_bg);
			   }
		   }
		 }
	 }

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages.
		return POSITION_NONE;
	}



}
