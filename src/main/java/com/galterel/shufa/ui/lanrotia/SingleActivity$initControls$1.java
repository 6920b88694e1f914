/*
 * Pages the singles of SingleActivity.pendingSingles in a ViewPager2. Each page is inflated from
 * SingleItemBinding, and filling it is left to the activity's bindSingle.
 */
package com.galterel.shufa.ui.lanrotia;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galterel.shufa.databinding.SingleItemBinding;

/** The single viewer's pager adapter, one page per single of SingleActivity.pendingSingles. */
public final class SingleActivity$initControls$1 extends RecyclerView.Adapter<SingleActivity.SingleViewHolder> {
    private final SingleActivity activity;

    public SingleActivity$initControls$1(SingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public SingleActivity.SingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an inner class, so it is created against the activity instance.
        return activity.new SingleViewHolder(SingleItemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public int getItemCount() {
        // The page count reads the static list on each call, so the list must be set before the
        // pager asks for it.
        return SingleActivity.pendingSingles.size();
    }

    @Override
    public void onBindViewHolder(SingleActivity.SingleViewHolder holder, int position) {
        activity.bindSingle(holder, position);
    }
}
