/*
 * Supplies the pages of a ViewPager guide, one page per layout id in the activity's guideImageIds
 * array. instantiateItem inflates each layout and gives its background the activity's shared
 * layoutParams on every page except the last. It shows the start button only on the last page,
 * where a StartClickListener handles it. Pages are added to the pager at index 0 and removed again
 * in destroyItem, and getItemPosition makes the pager rebuild every page whenever the data set
 * changes.
 */
package com.dormevio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.dormevio.R;

class GuidePagerAdapter extends PagerAdapter {

	final ADormeVioFirstActivity activity;
	
	private LayoutInflater inflater;

	GuidePagerAdapter(ADormeVioFirstActivity alakeduoFirstActivity) {
		activity = alakeduoFirstActivity;
		inflater = alakeduoFirstActivity.getLayoutInflater();
	}

	@Override
    public void destroyItem(View collection, int position, Object view) {
		((ViewPager)collection).removeView((View) view);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    ((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public void finishUpdate(View container) {
    }
    
	@Override
	public int getCount() {
		return activity.guideImageIds.length;
	}
	
	@Override
    public int getItemPosition (Object object){
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys every page and re-inflates it.
        return POSITION_NONE;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(activity.guideImageIds[position], container, false);         
        ImageView guide_bg = (ImageView)view.findViewById(R.id.guide_bg); 
        // Only pages before the last one get the shared params; with 4 layouts, positions 0 to 2
        // are resized and position 3 keeps the params it was inflated with.
        if (position != activity.guideImageIds.length-1){
        	guide_bg.setLayoutParams(activity.layoutParams);
        }
        
        final ImageView startButton=((ImageView)view.findViewById(R.id.start));
        if (position==activity.guideImageIds.length-1){
        	startButton.setVisibility(View.VISIBLE);
        	startButton.setOnClickListener(new StartClickListener(this));
        }else{
        	startButton.setVisibility(View.GONE);	
        }
        
        ((ViewPager) container).addView(view, 0);
        
        return view;
    }
 
    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View v, Object o) {
    	// Each page view serves as its own key, because instantiateItem returns the inflated view
    	// itself.
    	return v.equals(o); 
	}
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) { }

	@Override
	public Parcelable saveState() { return null;}

	@Override
	public void startUpdate(View container) {}

}
