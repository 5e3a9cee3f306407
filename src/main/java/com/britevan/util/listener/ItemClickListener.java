/*
 * Callback that receives the item a user tapped.
 */
package com.britevan.util.listener;

public interface ItemClickListener<T> {
    void onClick(T item);
}
