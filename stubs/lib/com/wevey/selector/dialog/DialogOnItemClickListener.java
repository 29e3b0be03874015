// Stand-in for the selector-dialog library's item callback (not served): MDSelectionDialog calls
// it with the tapped item's button and its position in the item list.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
