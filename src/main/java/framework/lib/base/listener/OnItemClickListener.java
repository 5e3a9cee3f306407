/*
 * Click callback receiving a row's position and that row's item.
 */
package framework.lib.base.listener;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
