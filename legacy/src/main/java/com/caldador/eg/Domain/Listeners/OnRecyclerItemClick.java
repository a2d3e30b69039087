package com.caldador.eg.Domain.Listeners;

/**
 * listener to send click event to activity or fragment
 */
public interface OnRecyclerItemClick<T>
{
    /**
     * on item recycler view item click
     *
     * @param data, recycler item
     * @param position,recycler item position
     */
    void onItemClick(T data, int position);
}
