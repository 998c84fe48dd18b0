/*
 * Supplies image pages to a JazzyViewPager from a list of PhotoItem. Each page is loaded through
 * GlideLoader, and the returned Glide target is kept per position so its request can be cleared
 * when the page is destroyed or the adapter is released. instantiateItem inflates a page, starts
 * the load and registers the page with the pager by position. destroyItem clears that load and
 * removes the page the pager maps to the position. getCount resizes the target array whenever the
 * list size changes, which keeps position indexes in range, and the selected list is only held and
 * handed back.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.syvizo.clean.R;
import com.syvizo.clean.core.GlideLoader;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.dao.PhotoItem;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.OutlineContainer;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

    private JazzyViewPager viewPager;
    private final LayoutInflater inflater;
    /**
     * One slot per item, indexed by page position; null after releaseImages until getCount
     * rebuilds it.
     */
    private Target[] imageRequests;

    private final List selectedItems;

    private List items;
    private Context context;

    public ImagePagerAdapter(JazzyViewPager jazzyViewPager,Context context, List items, List selectedItems) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.viewPager=jazzyViewPager;
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        Logger.logVerboseMessage("gallery count:"+items.size());
        imageRequests = new Target[items.size()];
    }

    public List getSelectedItems() {
        return selectedItems;
    }
    public void releaseImages() {
        if(imageRequests != null) {
            for(int i=0 ; i<imageRequests.length ; ++i) {
                if(imageRequests[i] != null) {
                    // Clearing the request stops or frees the image load held for that page.
                    imageRequests[i].getRequest().clear();
                }
            }
            imageRequests = null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.logVerboseMessage("gallery destroyItem::" + position);
        // Guarded because the array may have been released or the page may never have been loaded.
        if (imageRequests != null && imageRequests[position] != null) {
            imageRequests[position].getRequest().clear();
        }
        container.removeView(viewPager.findViewFromObject(position));
    }

    @Override
    public int getCount() {
        // If the item list changed size since the array was built, or releaseImages dropped it, all
        // requests are released and the array is rebuilt so positions stay in range. For example,
        // 5 items growing to 7 gives a new array of length 7 with every slot empty.
        if (imageRequests == null || imageRequests.length != items.size()) {
            releaseImages();
            imageRequests = new Target[items.size()];
        }
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        Logger.logMessage("gallery instantiateItem...."+position);
        PhotoItem item=(PhotoItem) items.get(position);

        final View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        imageRequests[position] = GlideLoader.loadImage(context, item.getBucketPath(), imageView);

        view.addView(imageLayout);
        // The pager needs this mapping for findViewFromObject in destroyItem.
        viewPager.setObjectForPosition(imageLayout, position);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // JazzyViewPager can wrap a page in an OutlineContainer, so the page is that container's
        // first child rather than the view itself.
        if(view instanceof OutlineContainer) {
            return ((OutlineContainer)view).getChildAt(0) == object;
        } else {
            return view == object;
        }
    }

}
