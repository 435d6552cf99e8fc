/*
 * Contract for tracking selected photos: toggle one, clear all, count, list them and test
 * membership.
 */
package com.obvara.buisness.adapter;

import com.obvara.buisness.model.Photo;

import java.util.List;

public interface Selectable{
    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    List<Photo> getSelectedPhotos();
    boolean isSelected(Photo photo);

}
