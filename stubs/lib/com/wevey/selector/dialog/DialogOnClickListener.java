// Stand-in for the selector-dialog library's two-button callback (not served): NormalAlertDialog
// calls it with the tapped button.
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
