/*
 * Generic RecyclerView adapter that owns a list of items and leaves the layout, holder creation
 * and binding to subclasses. onCreateViewHolder inflates getLayoutId and passes the view to
 * createNewViewHolder; onBindViewHolder fetches the item at the position and calls onBind with
 * holder, item and position. Every addData overload ends in one of the two positional variants,
 * which clear first unless appending, then call onDataChanged, a hook whose default does nothing.
 */
package com.midario.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class SingleAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;

    /**
     * Returns the live backing list, so edits made through it skip onDataChanged.
     */
    public List<T> getData() {
        return mData;
    }

    public SingleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * Starts from an empty list and copies the collection in; a null or empty collection leaves it
     * empty.
     */
    public SingleAdapter(Context context, Collection<T> data) {
        this(context);
        addData(data, false);
    }

    public void addData(Collection<T> data, boolean append) {
        addData(-1, data, append);
    }

    public void addData(T[] data, boolean append) {
        List<T> dataList = Arrays.asList(data);
        addData(-1, dataList, append);
    }

    public void addData(T data, boolean append) {
        addData(-1, data, append);
    }

    /**
     * Clearing comes before the null check, so passing null with append false empties the list. A
     * negative position appends; otherwise the insert index must lie between 0 and the size after
     * clearing, e.g. with 3 items position 3 appends while 4 throws IndexOutOfBoundsException.
     */
    public void addData(int position, Collection<T> data, boolean append) {
        if (!append) {
            mData.clear();
        }
        if (data == null || data.isEmpty()) {
            onDataChanged();
            return;
        }
        if (position < 0) {
            mData.addAll(data);
        } else {
            mData.addAll(position, data);
        }
        onDataChanged();
    }

    /**
     * Same rules as the collection variant, for a single item.
     */
    public void addData(int position, T data, boolean append) {
        if (!append) {
            mData.clear();
        }
        if (data == null) {
            onDataChanged();
            return;
        }
        if (position < 0) {
            mData.add(data);
        } else {
            mData.add(position, data);
        }
        onDataChanged();
    }

    public void removeData(T data) {
        mData.remove(data);
        onDataChanged();
    }

    public void clearData() {
        mData.clear();
        onDataChanged();
    }

    /**
     * Runs after each change made through this class; the RecyclerView only learns of changes if a
     * subclass overrides this, for example with notifyDataSetChanged.
     */
    public void onDataChanged() {

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    @NonNull
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutId();
        // Passing the parent with attachToRoot false gives the view proper layout parameters while
        // leaving it to RecyclerView to attach.
        View view = mInflater.inflate(layoutId, parent, false);
        return createNewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        onBind(holder, mData.get(position), position);
    }

    protected abstract V createNewViewHolder(View view);

    protected abstract void onBind(V holder, T data, int position);

    protected abstract int getLayoutId();
}
