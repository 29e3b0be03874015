/*
 * Selection contract for photos: check, toggle or clear a photo's selection, and read the selected
 * count or list.
 */
package com.syvovan.haojinhuo.richeditor.event;

import com.syvovan.haojinhuo.richeditor.entity.Photo;

import java.util.List;

public interface Selectable {
    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    List<Photo> getSelectedPhotos();
}
