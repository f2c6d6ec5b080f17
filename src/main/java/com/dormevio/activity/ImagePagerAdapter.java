/*
 * Supplies the image pages for the gallery pager. Each page is inflated on demand and loads the
 * URL at its position from the activity's imageList. The inflated view itself serves as the page
 * key, which is how isViewFromObject and destroyItem find it again.
 */
package com.dormevio.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    final PublishYellowPageImageActivity activity;
    private LayoutInflater inflater;

    /**
     * Pages are built from activity.imageList, not from the list passed in here.
     */
    ImagePagerAdapter(PublishYellowPageImageActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public void startUpdate(View container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = this.inflater.inflate(2130903052, container, false);
        // displayImage receives the URL at this position, so position must stay below getCount,
        // which follows the same list.
        this.activity.displayImage((ImageView) imageLayout.findViewById(2131361821), (String) this.activity.imageList.get(position));
        ((ViewPager) container).addView(imageLayout, 0);
        // Returning the view as the key is what lets isViewFromObject match it with equals.
        return imageLayout;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        // A null or empty list gives zero pages, so the pager shows nothing rather than failing.
        return (this.activity.imageList == null || this.activity.imageList.isEmpty() || this.activity.imageList.size() <= 0) ? 0 : this.activity.imageList.size();
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    // POSITION_NONE: pages are rebuilt on every notifyDataSetChanged
    public int getItemPosition(Object object) {
        return -2;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
